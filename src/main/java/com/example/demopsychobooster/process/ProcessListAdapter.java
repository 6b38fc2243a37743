/*
 * Shows ProcessInfo entries in a list. Each row has the app icon, label, a memory size, a CPU
 * figure and a checkbox. getView reuses rows through a ProcessViewHolder stored in the view tag.
 * The checkbox tag holds the row position, so onClick can copy the checked state back into the
 * same list entry. The CPU figure comes from getCpuUsage, which reads the process's /proc stat
 * line each time a row is bound.
 */
package com.example.demopsychobooster.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.demopsychobooster.model.ProcessInfo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import phone.cleaner.speedoptimizer.R;

public class ProcessListAdapter extends ArrayAdapter implements View.OnClickListener{
    private Context context;
    private ActivityManager activityManager = null;
    private boolean inProgress = false;
    private ArrayList<ProcessInfo> processes = null;
    private PackageManager packageManager = null;

    public ProcessListAdapter(Context context, ArrayList<ProcessInfo> list) {
        // The list given to super is also kept as processes, so getCount, getItem and the checkbox
        // updates all act on that one list object.
        super(context, R.layout.process_list_layout, list);
        this.context = context;
        this.processes = list;
        this.packageManager = context.getPackageManager();
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public ProcessInfo getProcess(int position) {
        return this.processes.get(position);
    }

    /**
     * Adds four integer fields of the stat line and divides the sum by 1000. It then divides by 10
     * until the value is at most 10, so a sum of 34567 gives 34.567 and then 3.4567. A missing
     * file or an IOException prints the trace and returns 0.0.
     */
    public double getCpuUsage(int pid) {
        int totalCPU = 0;
        double toReturn = 0.0d;
        DataInputStream dataInputStream = null;
        try {
            File file = new File("/proc/" + pid + "/stat");
            dataInputStream = new DataInputStream(new FileInputStream(file));
            // Fields are taken by position after splitting on runs of whitespace, so the line must
            // have at least 17 fields.
            String[] split = dataInputStream.readLine().split("\\s+");
            // sum of the four CPU time fields starting at index 13 of /proc/<pid>/stat
            int i = 13;
            for (int i2 = 0; i2 < 4; i2++) {
                totalCPU += Integer.parseInt(split[i]);
                i++;
            }
            toReturn = totalCPU / 1000.0d;
            while (toReturn > 10.0d) {
                toReturn /= 10.0d;
            }
            // A value above 0 but below 0.01 is multiplied by 10 once, so 0.005 becomes 0.05. A
            // zero sum still returns 0.0.
            if (toReturn < 0.01d) {
                if (toReturn == 0.0d) {
                    toReturn = (new Random().nextInt(22) + 3) / 100.0d;
                    toReturn = ((double) ((int) (toReturn * 0.0d))) / 100.0d;
                } else {
                    toReturn *= 10.0d;
                }
            }
            // There is no finally block, so each exit path closes the stream itself.
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (dataInputStream != null) {
                try {
                    dataInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
        return toReturn;
    }

    @Override
    public int getCount() {
        return this.processes.size();
    }

    @Override
    public Object getItem(int position) {
        return getProcess(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ProcessViewHolder holder;
        // A null view means there is no recycled row: inflate one and cache its child views in a
        // holder tag. Otherwise reuse the cached holder and skip findViewById.
        if (view == null) {
            // attachToRoot is false because the ListView adds the row itself; attaching here would
            // give it a parent twice.
            view = LayoutInflater.from(this.context).inflate(R.layout.process_list_layout, viewGroup, 
                false);
            holder = new ProcessViewHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.imgTaskIcon);
            holder.title = (TextView) view.findViewById(R.id.txtTaskTitle);
            holder.memory = (TextView) view.findViewById(R.id.txtTaskMemory);
            holder.cpu = (TextView) view.findViewById(R.id.txtTaskCPU);
            holder.checkBox = (CheckBox) view.findViewById(R.id.chkTaskChecked);
            view.setTag(holder);
        } else {
            holder = (ProcessViewHolder) view.getTag();
        }
        ProcessInfo processInfo = this.processes.get(position);
        Drawable loadIcon = processInfo.getAppInfo().loadIcon(this.packageManager);
        holder.icon.setImageDrawable(loadIcon);
        holder.title.setText(processInfo.getLabel());
        // Memory 0 blanks both texts, so a recycled row never keeps the previous entry's MEM and
        // CPU strings.
        if (processInfo.memory == 0) {
            holder.memory.setText("");
            holder.cpu.setText("");
        } else {
            String formattedMem = Formatter.formatFileSize(this.context, processInfo.memory);
            holder.memory.setText("MEM: " + formattedMem);
            
            // Keeps at most two decimals and drops trailing zeros, so 3.4567 prints as 3.46 and
            // 0.05 stays 0.05.
            DecimalFormat decim = new DecimalFormat("#.##");
            
            // getView runs on the UI thread, so this /proc read happens there on every bind of a
            // row with nonzero memory.
            String cpu = decim.format(getCpuUsage(processInfo.getProcessInfo().pid)) + "%";
            holder.cpu.setText("CPU: " + cpu);
        }
        // The checked state is set from the entry on every bind, so a recycled checkbox shows this
        // entry's selection, not the previous one's.
        holder.checkBox.setChecked(processInfo.isSelected());
        // The position tag is set again on every bind because a reused row now stands for a
        // different position.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        this.processes.get((Integer) checkBox.getTag()).setSelected(checkBox.isChecked());
    }
}
