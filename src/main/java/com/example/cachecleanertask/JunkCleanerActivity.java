/*
 * Screen that scans installed apps for cached data and then shows the cache size, free internal
 * storage, a sortable app list and a button that opens the RAM cleaner. In onCreate it looks up
 * two hidden package manager methods by reflection and hides every panel except the progress one.
 * It then either starts a scan task or, when the launching intent carries a nonzero refresh extra,
 * skips the scan and shows the finished summary at once. The scan task writes the app list and
 * cache total into this activity's fields and later calls back into it to fill the views.
 */
package com.example.cachecleanertask;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.BidiFormatter;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cachescan.core.app.model.list.AppListAdapter;
import com.cachescan.core.app.model.list.SortOrder;
import com.example.demopsychobooster.DashBoardActivity;
import com.example.demopsychobooster.network.AdPolicy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.triggertrap.seekarc.SeekArc;

import java.lang.reflect.Method;
import java.util.List;

import phone.cleaner.speedoptimizer.R;

public class JunkCleanerActivity extends Activity {
	
	LinearLayout mainLayout;
	LinearLayout secondLayout;
	LinearLayout adContainer;
	LinearLayout adContainerSecond;
	LinearLayout thirdLayout;
	LinearLayout progressLayout;
	Button cacheCleanButton;
	private Button thanksButton;
	ListView appListView;
	private TextView mainDetailText;
	private TextView internalStorageText;
	private TextView cachePercentText;
	private SeekArc seekArc;
	TextView progressText;
	private SharedPreferences prefs;
	/**
	 * Set once in onCreate and left null if the lookup fails; the scan task invokes it once for
	 * each installed package.
	 */
	Method getPackageSizeInfoMethod;
	private Method freeStorageMethod;
	private String sortKeyPref;
	AppListAdapter appAdapter;
	AdPolicy adHelper;
	AdView adView;
	AdRequest adRequest;
	/**
	 * Cache bytes of the listed apps: the scan task resets it to zero at the start, and each stats
	 * callback adds to it.
	 */
	long totalCacheSize = 0;
	/**
	 * Replaced with a new list at the start of each scan; stats callbacks add entries to it while
	 * holding its lock.
	 */
	List appList;
	boolean isScanning = false;
	private boolean isReady = false;
	Boolean showAds = false;
	/**
	 * Read from the intent's refresh extra; 0, which is also the value when the extra is missing,
	 * means run a fresh scan.
	 */
	int refreshMode = 0; 
	final String votedKey = "voted";
	int counter = 0;	
	/**
	 * Saves the order's name under the sort key and re-sorts the adapter immediately.
	 */
	private void saveSortOrder(SortOrder sortOrder) {
		prefs.edit().putString(sortKeyPref, sortOrder.toString()).apply();
		appAdapter.sort(sortOrder, "");
	}

	/**
	 * Must run after setContentView, because every lookup here reads the inflated layout.
	 */
	private void initViews() {
		sortKeyPref = getString(R.string.sort_by_key);
		mainLayout = (LinearLayout) findViewById(R.id.llMain);
		secondLayout = (LinearLayout) findViewById(R.id.llSecondLayout);
		adContainer = (LinearLayout) findViewById(R.id.m_adContainer);
		adContainerSecond = (LinearLayout) findViewById(R.id.m_adContainer_second);
		thirdLayout = (LinearLayout) findViewById(R.id.llThirdLayout);
		progressLayout = (LinearLayout) findViewById(R.id.llProgressBar);
		mainDetailText = (TextView) findViewById(R.id.tvMainDetail);
		internalStorageText = (TextView) findViewById(R.id.tvInternalStorage);
		cachePercentText = (TextView) findViewById(R.id.tvCachePercent);
		progressText = (TextView) findViewById(R.id.tvProgressBar);
		seekArc = (SeekArc) findViewById(R.id.pw_spinnerx);
		cacheCleanButton = (Button) findViewById(R.id.btnCacheClean);
		thanksButton = (Button) findViewById(R.id.btnThanks);
		appListView = (ListView) findViewById(R.id.lvAppList);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The adapter has to exist before the next call, because saveSortOrder sorts it.
		appAdapter = new AppListAdapter(this);
		// APP_NAME is written as the saved order on every create, so loadSortOrder later reads
		// APP_NAME back unless something changes it in between.
		saveSortOrder(SortOrder.APP_NAME);
		adHelper = new AdPolicy(getApplicationContext());
	}

	/**
	 * Reads the size and free space of the data partition from StatFs and shows the free space and
	 * the cache total gathered by the scan.
	 */
	final void updateStorageInfo() {
		String cacheSizeText;
		String availableFree;
		StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
		// Casting before the multiply keeps a large block count times the block size from
		// overflowing int.
		long totalSpace = ((long) statFs.getBlockCount() * statFs.getBlockSize());
		long totalCacheSpace = getTotalCacheSize();
		long availableBlocks = statFs.getAvailableBlocks();
		// availableBlocks is already a long, so this product is also computed in long.
		long availableSpace = statFs.getBlockSize() * availableBlocks;
		// Used space counts neither cache nor free space; for example, 16 GB total, 2 GB of cache
		// and 5 GB free give 9 GB.
		long usedSpace = totalSpace - totalCacheSpace - availableSpace;
		final BidiFormatter instance = BidiFormatter.getInstance();
		availableFree = instance.unicodeWrap(Formatter.formatShortFileSize(this, availableSpace));
		internalStorageText.setText("Internal Storage Free " + getString(R.string.apps_list_header_memory, availableFree));
		cachePercentText.setText("CLEAN YOUR CACHE REGULARLY");
		// In refresh mode no scan runs, so this shows the field's initial value of zero.
		cacheSizeText = instance.unicodeWrap(Formatter.formatShortFileSize(this, totalCacheSpace));
		mainDetailText.setText(getString(R.string.apps_list_header_memory, cacheSizeText));
		String usedFree = instance.unicodeWrap(Formatter.formatShortFileSize(this, usedSpace));
	}

	/**
	 * Falls back to CACHE_SIZE when nothing is stored or the stored value is not a String.
	 */
	final SortOrder loadSortOrder() {
		SortOrder sortOrder;
		try {
			sortOrder = SortOrder.valueOf(prefs.getString(sortKeyPref, SortOrder.CACHE_SIZE.toString()));
		} catch (ClassCastException e) {
			sortOrder = SortOrder.CACHE_SIZE;
		}
		return sortOrder;
	}

	public long getTotalCacheSize() {
		return this.totalCacheSize;
	}
	
	/**
	 * After the default back handling finishes this screen, it starts the dashboard, so back from
	 * here always leads there.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();		
		Intent intent = new Intent(getApplicationContext(),
				DashBoardActivity.class);
		startActivity(intent);
		finish();
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before setContentView adds content, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		adRequest = new AdRequest.Builder().build();
		super.onCreate(savedInstanceState);
		setContentView (R.layout.activity_junk_cleaner);

		initViews(); 								
		
		try {
			// Looks up hidden PackageManager methods on the runtime class; if one is missing, the
			// exception is only logged and its field stays null.
			getPackageSizeInfoMethod = getPackageManager().getClass().getMethod("getPackageSizeInfo", new Class[] { String.class, IPackageStatsObserver.class });
			freeStorageMethod = getPackageManager().getClass().getMethod("freeStorageAndNotify", new Class[] { Long.TYPE, IPackageDataObserver.class });
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
		// Only the progress panel stays visible until the scan result or the refresh branch below
		// switches the panels.
		progressLayout.setVisibility(View.VISIBLE);
		mainLayout.setVisibility(View.GONE);
		secondLayout.setVisibility(View.GONE);
		thirdLayout.setVisibility(View.GONE);
		adContainer.setVisibility(View.GONE);
		adContainerSecond.setVisibility(View.GONE);		
		appListView.setVisibility(View.GONE);
		
		try {
			// With no extras, getExtras() returns null and this throws; the empty catch leaves
			// refreshMode at 0.
			refreshMode = this.getIntent().getExtras().getInt("refresh");
		} catch (Exception	e) {			
		}
			
		// 0 starts a scan whose result step sets the panels. Any other value, such as the 1 sent
		// by the RAM cleaner's buttons, shows the summary at once with no list and no clean
		// button.
		if(refreshMode == 0){
			ScanAppsTask scanTask = new ScanAppsTask(this);
			scanTask.execute();
		}else{
			updateStorageInfo();
			mainLayout.setVisibility(View.VISIBLE);
			cacheCleanButton.setVisibility(View.GONE);
			secondLayout.setVisibility(View.VISIBLE);
			thirdLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			appListView.setVisibility(View.GONE);
			adContainerSecond.setVisibility(View.VISIBLE);
			adContainer.setVisibility(View.GONE);
			
			
			 // The banner is added only when the ad policy allows it, and it goes in the second
			 // container used by the summary layout.
			 showAds = adHelper.shouldShowAds();
			if (showAds) {
				adView = new AdView(this);
				adView.setAdUnitId(AdUnitIds.bannerAdUnitId);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.loadAd(adRequest);
				adContainerSecond.addView(adView);
			}			
		}	
		// Listeners are attached in both branches, so the buttons work whether or not a scan runs.
		cacheCleanButton.setOnClickListener(new OpenRamCleanerListener(this));
		thanksButton.setOnClickListener(new OpenDashboardListener(this)); //Go Back Button
	}

}
