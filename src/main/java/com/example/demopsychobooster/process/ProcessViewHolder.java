/*
 * Holds the child views of one process row, so ProcessListAdapter.getView can rebind a recycled
 * row without searching its layout again.
 */
package com.example.demopsychobooster.process;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ProcessViewHolder{
    final ProcessListAdapter adapter;
    ImageView icon;
    CheckBox checkBox;
    TextView title;
    TextView memory;
    TextView cpu;

    ProcessViewHolder(ProcessListAdapter processListAdapter){
        this.adapter = processListAdapter;
    }
}
