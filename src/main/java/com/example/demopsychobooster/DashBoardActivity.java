/*
 * Runs the main dashboard. setupActionBar finds the views, starts banner and interstitial ad
 * loads, advances a launch counter that decides when the rating dialog appears, then fills three
 * ArcProgress gauges through refreshMemoryInfo and loadStorageInfo. Each gauge animates on its own
 * Timer, and a Handler posts DashBoardRefreshRunnable after five seconds; onDestroy removes it.
 * The memory-boost button kills background processes of non-system apps and, while the boost
 * status preference is "0", opens a popup that runs MemoryBoostTask. Back press resets that
 * status.
 */
package com.example.demopsychobooster;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cachecleanertask.AdUnitIds;
import com.example.cachecleanertask.JunkCleanerActivity;
import com.example.demopsychobooster.network.AdPolicy;
import com.example.demopsychobooster.settings.AppConstants;
import com.example.demopsychobooster.settings.LockableDialog;
import com.example.demopsychobooster.settings.PrefsHelper;
import com.example.demopsychobooster.storage.StorageInfo;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import phone.cleaner.speedoptimizer.R;

public class DashBoardActivity extends AppCompatActivity implements
        View.OnClickListener {
    public LayoutInflater inflater;

    /**
     * Static tick counters, shared by every instance of this activity and kept after it is
     * destroyed.
     */
    static int adTickCount = 0;
    static int ramArcTickCount = 0;
    static int freeArcTickCount = 0;
    static int usedArcTickCount = 0;
    ArcProgress ramArc;
    Timer freeArcTimer;
    Timer usedArcTimer;
    Timer ramArcTimer;
    ArcProgress freeStorageArc;
    ArcProgress usedStorageArc;
    ActivityManager activityManager;
    ArrayList processList;
    Handler handler = null;
    int scanIndex = 0;
    float runningAppsMemoryMb = 0.0f;
    ImageView shareIcon;
    ImageView likeIcon;
    ImageView rateIcon;
    TextView headerTitle;
    private AdView topAdView;
    AdRequest adRequest;
    LinearLayout topAdContainer;
    AdPolicy networkChecker;
    Button appManagerButton;
    private Button junkCleanButton;
    private Button memoryBoostButton;
    private Button netBoostButton;
    private Button batteryBoostButton;

    Boolean adsEnabled = false;
    private InterstitialAd interstitialAd;
    final String votedKey = "voted";
    private String memoryMessage;
    PrefsHelper prefStore;
    int rateCount = 0;
    long totalRamMb;
    long availRamMb;
    LockableDialog popupWindow;
    Button popupOkButton;
    ProgressBar popupProgress;
    TextView popupMessage;
    Drawable progressDrawable = null;
    private AdView popupAdView;
    LinearLayout popupAdContainer;

    /**
     * Created with the field, so it exists before loadStorageInfo posts it and before onDestroy
     * removes it.
     */
    Runnable animationTask = new DashBoardRefreshRunnable(this);

    /**
     * Receives the external free-storage percent from loadStorageInfo; the body is empty, so that
     * value has no effect.
     */
    public void onExternalStoragePercent(int percent) {
    }

    /**
     * Exact, case-sensitive match of processName against ten fixed names. The list is rebuilt on
     * every call, and a null name throws NullPointerException at equals.
     */
    public boolean isSystemProcess(String processName) {
        boolean isSystem = false;
        ArrayList<String> systemProcesses = new ArrayList<String>();
        systemProcesses.add("com.android.launcher2");
        systemProcesses.add("com.android.launcher");
        systemProcesses.add("com.android.systemui");
        systemProcesses.add("com.android.inputmethod.latin");
        systemProcesses.add("com.android.phone");
        systemProcesses.add("com.android.wallpaper");
        systemProcesses.add("com.google.process.gapps");
        systemProcesses.add("android.process.acore");
        systemProcesses.add("android.process.media");
        systemProcesses.add("system");

        for (int i = 0; i < systemProcesses.size(); i++) {
            if (processName.equals(systemProcesses.get(i))) {
                isSystem = true;
                break;
            }
        }
        return isSystem;
    }

    /**
     * Each call creates a new Timer whose task first runs after 1000 ms and repeats every 20 ms,
     * with target as its goal. The field holds only the latest timer.
     */
    public void animateFreeArc(int target) {
        // TimerTask
        freeArcTimer = new Timer();
        freeArcTimer.schedule(new ProgressTimerTaskOne(this,
                        target), 1000L,
                20L);
    }

    public void animateUsedArc(int target) {
        // TimerTask
        usedArcTimer = new Timer();
        usedArcTimer.schedule(new ProgressTimerTaskTwo(this,
                        target), 1000L,
                20L);
    }

    /**
     * Unlike the storage arcs, the RAM arc is reset to 0 before its timer starts, so each call
     * animates from empty.
     */
    public void animateRamArc(int target) {
        // TimerTask
        ramArcTimer = new Timer();
        ramArc.setProgress(0);
        ramArcTimer.schedule(new ProgressTimerTaskThree(this, target),
                1000L, 20L);
    }

    /**
     * Keeps the Handler in a field so onDestroy can remove animationTask. This runs from onCreate,
     * so handler is set before onDestroy uses it.
     */
    public void loadStorageInfo() {

        handler = new Handler();
        handler.postDelayed(animationTask, 5000);
        StorageInfo storageInfo = new StorageInfo(
                getApplicationContext());
        String totalInternalMemory = Formatter.formatFileSize(getApplicationContext(),
                StorageInfo.getTotalInternalBytes());
        String availableInternalMemory = Formatter.formatFileSize(getApplicationContext(),
                StorageInfo.getAvailableInternalBytes());
        freeStorageArc.setBottomText(availableInternalMemory);
        usedStorageArc.setBottomText(StorageInfo.getFormattedUsedSpace());
        // Bottom text of Ram Arc is set in another method

        String totalExternalMemory = Formatter.formatFileSize(getApplicationContext(),
                StorageInfo.getTotalExternalBytes());
        String availableExternalMemory = Formatter.formatFileSize(getApplicationContext(),
                StorageInfo.getAvailableExternalBytes());

        // Percent Calculation Starts
        long freeMemory = StorageInfo.getAvailableInternalBytes();
        long totalInternalMemoryBytes = StorageInfo.getTotalInternalBytes();
        // The free percent is computed in float and truncated: 8 GB free of 32 GB gives 25.0, so
        // 25.
        int internalStorageMemoryPercent = (int) (((float) freeMemory / (float) totalInternalMemoryBytes) * 100.0f);
        updateArcs(internalStorageMemoryPercent);
        // Percent Calculation Ends

        freeMemory = StorageInfo.getAvailableExternalBytes();
        totalInternalMemoryBytes = StorageInfo.getTotalExternalBytes();
        // Same formula for external storage; the result only reaches the empty
        // onExternalStoragePercent.
        int externalStoragePercent = (int) (((float) freeMemory / (float) totalInternalMemoryBytes) * 100.0f);
        onExternalStoragePercent(externalStoragePercent);

    }

    public void updateArcs(int freeStorage) {
        String retrievedString = Integer.toString(freeStorage) + "%";
        // Used is the complement of free, so 25 free gives 75 used, and the two arcs always sum to
        // 100.
        int usedStorage = 100 - freeStorage;
        int usedArcEndAngle = (int) (usedStorage * 3.6);
        int freeArcEndAngle = (int) (freeStorage * 3.6);

        animateFreeArc(freeStorage);
        animateUsedArc(usedStorage);
    }

    public void showRamUsage(long totalRAM, long availableRAM) {

        // Ratio of available to total: 1536 MB of 4096 MB gives 0.375.
        double ratio = (double) availableRAM / (double) totalRAM;
        DecimalFormat df = new DecimalFormat("#.##");
        DecimalFormat df1 = new DecimalFormat("#.#%");
        System.out.println("mmmm   ratio = " + df.format(ratio));
        System.out.println("mmmmm  percent = " + df1.format(ratio));
        System.out.println("mmmmm  ratio withou decimal  = " + ratio);
        // Multiplying by 100 and casting truncates, so 0.375 becomes "37", which is parsed back
        // for animateRamArc.
        String per = String.valueOf((int) (ratio * 100));

        long percentage = (availableRAM / totalRAM) * 100;

        System.out.println("mmmm percentage : " + per);
        animateRamArc(Integer.parseInt(per));
        // The bottom text uses the availRamMb field rather than the availableRAM argument; both
        // callers set the field to that same value before calling.
        ramArc.setBottomText(availRamMb + " MB");
    }

    /**
     * Used when MemoryInfo.totalMem is unavailable. Reads the first two lines of /proc/meminfo and
     * returns MemTotal in bytes, or 0 if the file cannot be read.
     */
    public long readTotalMemoryBytes() {
        long result = 0;
        try {
            FileReader fstream = new FileReader("/proc/meminfo");
            BufferedReader in = new BufferedReader(fstream, 8192);
            // The "tag" prefix makes the split give tag, MemTotal:, value, kB, MemFree:, value,
            // kB, which puts the two values at indexes 2 and 5.
            String str = "tag";
            for (int i = 0; i < 2; i++) {
                str = str + " " + in.readLine();
            }

            String[] tokens = str.split("\\s+");
            for (String token : tokens) {
                Log.i(str, token + "\t");
            }
            // A non-numeric value here throws NumberFormatException, which the IOException handler
            // does not catch.
            result = Integer.valueOf(tokens[2]);
            // meminfo values are in kB
            long free = Integer.valueOf(tokens[5]) / 1024L;
            Log.d("MEM", "FREE " + free + " MB");
            Log.d("MEM", "INIT " + (result * 1024) + " MB");
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Converts kB to bytes: 2048000 kB becomes 2097152000. After an IOException, result is
        // still 0, so 0 is returned.
        return result * 1024;
    }

    // Steps the popup progress bar once per running process
    final void animateAppScan() {
        // Blocks the calling thread 200 ms per running process, so 30 processes take 6 seconds.
        // popupProgress must already be set by showRamPopup.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        popupProgress.setMax(processes.size());
        for (int i = 0; i < processes.size(); i++) {
            popupProgress.setProgress(i);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The process list is reloaded only after the progress animation has finished.
        startProcessListThread();
    }

    private void startProcessListThread() {
        // Clearing first means RunningAppsLoader fills processList from empty on each scan.
        processList.clear();
        new Thread(new RunningAppsLoader(this)).start();
    }

    public void showRamPopup() {
        // Dismisses a popup left from an earlier call before the field is replaced.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        View layout = inflater.inflate(R.layout.ram_poptoast, null);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Full screen width and content height, with true as the last LockableDialog argument.
        popupWindow = new LockableDialog(this, layout,
                metrics.widthPixels, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Not cancelable, so back press and outside taps do not close it.
        popupWindow.setCancelable(false);

        popupMessage = (TextView) layout.findViewById(R.id.tvMessage);
        popupProgress = (ProgressBar) layout.findViewById(R.id.progressX);
        popupOkButton = (Button) layout.findViewById(R.id.btnOk);
        popupAdContainer = (LinearLayout) layout
                .findViewById(R.id.m_adContainer);
        progressDrawable = this.getResources().getDrawable(
                R.drawable.greenprogressbar);

        // Uses the adsEnabled value read in setupActionBar. The ad view comes from the popup
        // layout rather than being created here.
        if (adsEnabled) {
            popupAdView = (AdView) layout.findViewById(R.id.ad);
            // Request for ads
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            popupAdView.loadAd(adRequest);

        } else {
            Toast.makeText(getApplicationContext(), "Internet Connection not available",
                    Toast.LENGTH_SHORT).show();
        }

        popupMessage.setVisibility(View.VISIBLE);
        // OK stays hidden while the progress runs; its listener is attached now so it works once
        // the button is shown.
        popupOkButton.setVisibility(View.GONE);
        popupProgress.setVisibility(View.VISIBLE);
        popupOkButton.setOnClickListener(new StartBoostClickListener(this));
        MemoryBoostTask task = new MemoryBoostTask(
                DashBoardActivity.this);
        // MemoryBoostTask gets this activity, and execute is passed an empty Context array.
        task.execute(new Context[0]);

        // Any exception from showing the dialog is caught and ignored, so a failure leaves no
        // popup instead of crashing.
        try {
            if (!popupWindow.isShowing()) {
                popupWindow.show();
            }
        } catch (Exception e) {
        }
    }

    private String buildMemoryMessage() {
        String memoryMessageText = "";

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        // MemoryInfo.totalMem exists only from API 16, so API 15 and below read /proc/meminfo
        // instead. 1048576 bytes make one MB, so an availMem of 1610612736 gives 1536.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            totalRamMb = mi.totalMem / 1048576L;
        } else {
            totalRamMb = readTotalMemoryBytes() / 1048576L;
        }
        availRamMb = mi.availMem / 1048576L;
        // "Memory Cleared" reports the currently available memory, and used is total minus
        // available: 4096 total and 1536 available report 2560 used.
        memoryMessageText = "Your mobile RAM memory is now optimized. Your device shall now perform faster. \n\nMemory Cleared: "
                + availRamMb
                + " MB" + "\n\nTotal Memory: " + totalRamMb + " MB"
                + "\n\nUsed Memory: " + (totalRamMb - availRamMb) + " MB";

        return memoryMessageText;

    }

    public void killBackgroundApps() {

        System.gc();

        PackageManager packageManager = getPackageManager();

        List<ApplicationInfo> apps = packageManager
                .getInstalledApplications(0);

        ActivityManager mAm = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        Iterator<ApplicationInfo> iterator = apps.iterator();
        while (iterator.hasNext()) {
            ApplicationInfo packageInfo = iterator.next();
            // FLAG_SYSTEM is bit value 1, so this skips system apps. The app's own package is
            // skipped next, and every other installed package gets killBackgroundProcesses.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
                continue;
            if (packageInfo.packageName.equals(getPackageName()))
                continue;
            mAm.killBackgroundProcesses(packageInfo.packageName);
        }

    }

    public void showInterstitial() {
        // Show the ad if it's ready
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void showVotePopup() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        // rateCount is the stored launch counter "i" plus one; the default here is 0, while
        // setupActionBar defaults it to 1.
        rateCount = prefs.getInt("i", 0);
        rateCount = rateCount + 1;
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // Window features must be requested before setContentView, so FEATURE_NO_TITLE comes
        // first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.rate_popup_layout);
        // A transparent window, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        System.out.println("xxx Dialog Show");
        Button voteButton = (Button) dialog.findViewById(R.id.btnVote);
        // Both buttons get listeners built with prefs and the dialog; the cancel button is
        // relabelled Later.
        voteButton.setOnClickListener(new RateClickListener(this,
                prefs, dialog));

        Button cancelButton = (Button) dialog
                .findViewById(R.id.btnCancel);
        cancelButton.setText("Later");
        cancelButton.setOnClickListener(new SaveCountClickListener(this,
                prefs, dialog));
        dialog.show();

    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.actionbar_view);
        // Shows the custom view plus home. The header views are looked up in that custom view and
        // the rest in the content layout, so setContentView must already have run.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
        headerTitle = (TextView) actionBar.getCustomView().findViewById(
                R.id.tvHeaderTitle);
        shareIcon = (ImageView) actionBar.getCustomView().findViewById(R.id.ivShare);
        likeIcon = (ImageView) actionBar.getCustomView().findViewById(R.id.ivLike);
        rateIcon = (ImageView) actionBar.getCustomView().findViewById(R.id.ivRateUs);
        appManagerButton = (Button) findViewById(R.id.btnAppManager);
        junkCleanButton = (Button) findViewById(R.id.btnJunkClean);
        memoryBoostButton = (Button) findViewById(R.id.btnMemoryBoost);
        netBoostButton = (Button) findViewById(R.id.btnNetBoost);
        batteryBoostButton = (Button) findViewById(R.id.btnBatteryBooster);
        freeStorageArc = (ArcProgress) findViewById(R.id.arcFreeStorage);
        usedStorageArc = (ArcProgress) findViewById(R.id.arcUsedStorage);
        ramArc = (ArcProgress) findViewById(R.id.arcRamMemory);

        prefStore = new PrefsHelper(getApplicationContext());
        inflater = getLayoutInflater();
        networkChecker = new AdPolicy(getApplicationContext());
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        processList = new ArrayList();
        // Connectivity is checked once here, and adsEnabled also governs the popup ad in
        // showRamPopup.
        adsEnabled = networkChecker.isNetworkAvailable();

        if (adsEnabled) {
            topAdView = new AdView(this);
            topAdView.setAdUnitId(AdUnitIds.bannerAdUnitId);
            topAdView
                    .setAdSize(AdSize.SMART_BANNER);
            // Uses the adRequest field, which onCreate builds before calling this method.
            topAdView.loadAd(adRequest);

            topAdContainer = (LinearLayout) findViewById(R.id.m_adContainer);
            topAdContainer.addView(topAdView);
        } else {
            Toast.makeText(getApplicationContext(),
                    "Internet Connection not available", Toast.LENGTH_SHORT)
                    .show();
        }

        // Create the interstitial.
        interstitialAd = new InterstitialAd(
                this);
        // The interstitial starts loading now; showInterstitial shows it only once loading has
        // finished.
        interstitialAd.setAdUnitId(AdUnitIds.interstitialAdUnitId);

        // Create ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequestBuilder.build());

        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        final SharedPreferences.Editor edit = prefs.edit();
        boolean voted = prefs.getBoolean(votedKey, false);
        // Launch counter: a missing value counts as 1. Values up to 8 are increased and stored, 9
        // resets to 0, and at 0 the vote dialog shows unless already voted. Trace: 1 becomes 2,
        // and so on until 9 becomes 0, and the next launch shows the popup. Once voted, 0 goes
        // through the increment branch to 1.
        int i = prefs.getInt("i", 1);

        if (!voted && i == 0) {

            // This branch writes nothing, so i stays 0 here.
            showVotePopup();

        } else if (i <= 8) {
            i++;
            edit.putInt("i", i);
            edit.commit();

        } else {

            i = 0;
            edit.putInt("i", i);

            edit.commit();
        }

        // Runs after ramArc and the storage arcs are looked up above, since both calls animate
        // them.
        refreshMemoryInfo();

        loadStorageInfo();

    }

    final void refreshMemoryInfo() {

        // A status of 1 shows the values stored under the total and available keys. Any other
        // value, including the default "0", reads memory live.
        if (Integer.parseInt(prefStore.getString(
                AppConstants.boostStatusColumn, "0")) != 1) {

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                totalRamMb = mi.totalMem / 1048576L;
            } else {
                totalRamMb = readTotalMemoryBytes() / 1048576L;
            }

            availRamMb = mi.availMem / 1048576L;
            showRamUsage(totalRamMb, availRamMb);
        } else {
            // The stored strings must be present, because the empty default makes Long.parseLong
            // throw NumberFormatException.
            totalRamMb = Long.parseLong(prefStore.getString(
                    AppConstants.totalMemYColumn, ""));
            availRamMb = Long.parseLong(prefStore.getString(
                    AppConstants.availMemYColumn, ""));
            showRamUsage(totalRamMb, availRamMb);
        }

        String memoryMessageText = "Your mobile RAM memory is now optimized. Your device shall now perform faster. \n\nMemory Cleared: "
                + availRamMb + " MB" + "\n\nTotal Memory: " + totalRamMb
                + " MB" + "\n\nUsed Memory: " + (totalRamMb - availRamMb)
                + " MB";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is added, so the overlay action bar is
        // requested before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);
        // Request for ads
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Built before setupActionBar, which reads this field for the top banner.
        adRequest = adRequestBuilder.build();
        setContentView(R.layout.activity_dashboard);
        setupActionBar();
        appManagerButton.setOnClickListener(new OpenTaskListListener(
                this));

        batteryBoostButton.setOnClickListener(this);
        junkCleanButton.setOnClickListener(this);
        memoryBoostButton.setOnClickListener(this);
        netBoostButton.setOnClickListener(this);
        likeIcon.setOnClickListener(new ComingSoonClickListener(
                this));
        shareIcon.setOnClickListener(new LikeClickListener(this));
        rateIcon.setOnClickListener(new RateClickListener2(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resetting to "0" makes the next dashboard read live memory and allows another boost
        // popup.
        prefStore.putString(AppConstants.boostStatusColumn, "0");
        prefStore.save();
        showInterstitial();
    }

    @Override
    protected void onDestroy() {
        // Stops the 5 s refresh, so a dashboard that is gone no longer reads memory.
        handler.removeCallbacks(animationTask);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMemoryBoost:
                // Processes are killed before the message is built, so the available figure is
                // read after the kill.
                killBackgroundApps();
                memoryMessage = buildMemoryMessage();

                if (!TextUtils.isEmpty(memoryMessage)) {
                    // Only status "0" opens the popup; any other value shows the already-boosted
                    // toast instead.
                    if (Integer.parseInt(prefStore.getString(
                            AppConstants.boostStatusColumn, "0")) == 0) { // not boosted yet

                        showRamPopup();

                    } else {
                        // already boosted.
                        Toast.makeText(
                                        getApplicationContext(),
                                        "Dear! You have Already Boost Memory.\nTry Again Later :)",
                                        Toast.LENGTH_SHORT).show();
                    }

                }

                break;

            case R.id.btnJunkClean:

                Intent jcIntent = new Intent(getApplicationContext(),
                        JunkCleanerActivity.class);
                startActivity(jcIntent);
                // The dashboard finishes when the junk cleaner opens, while the battery and
                // network entries leave it on the back stack.
                finish();
                break;
            case R.id.btnBatteryBooster:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.btnNetBoost:
                Intent networkIntent = new Intent(getApplicationContext(),
                        BoosterWifiActivity.class);
                startActivity(networkIntent);
                break;
            default:
                break;
        }
    }

}
