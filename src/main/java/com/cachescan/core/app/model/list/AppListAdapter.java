/*
 * Keeps the full list of cache-holding entries given by setItems, plus a second list of the rows
 * actually shown, which each sort call rebuilds by filtering on name and then ordering. The
 * ListView reads only the shown list through getCount, getItem and getView, so nothing on screen
 * changes until sort runs again and calls notifyDataSetChanged.
 */
package com.cachescan.core.app.model.list;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cachescan.core.app.model.AppEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import phone.cleaner.speedoptimizer.R;

/**
 * Rows of apps with their cache size, sorted and filtered by name.
 */
public class AppListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Holds the caller's list itself, not a copy, so later edits to that list only appear after
	 * the next sort call.
	 */
	private List<AppEntry> allItems = new ArrayList<AppEntry>();
	private final List<AppEntry> shownItems = new ArrayList<AppEntry>();

	public AppListAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<AppEntry> items, SortOrder sortOrder, String filter) {
		allItems = items;
		sort(sortOrder, filter);
	}

	/**
	 * Keeps the entries whose name contains filter ("" keeps all): APP_NAME orders them by name,
	 * CACHE_SIZE by cache size, largest first.
	 */
	public void sort(SortOrder sortOrder, String filter) {
		shownItems.clear();
		for (AppEntry entry : allItems) {
			// contains is case-sensitive, but the APP_NAME ordering ignores case. An empty filter
			// keeps every entry.
			if (entry.getName().contains(filter)) {
				shownItems.add(entry);
			}
		}
		Comparator<AppEntry> comparator = sortOrder == SortOrder.APP_NAME
				? (a, b) -> a.getName().compareToIgnoreCase(b.getName())
				: (a, b) -> Long.compare(b.getCacheSize(), a.getCacheSize());
		Collections.sort(shownItems, comparator);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shownItems.size();
	}

	@Override
	public AppEntry getItem(int position) {
		return shownItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the row position, so a re-sort gives an entry a new id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflates only when the ListView passes no recycled row. attachToRoot is false
			// because the ListView attaches the row itself.
			view = LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false);
		}
		AppEntry entry = getItem(position);
		((ImageView) view.findViewById(R.id.imgAppIcon)).setImageDrawable(entry.getIcon());
		((TextView) view.findViewById(R.id.tvAppName)).setText(entry.getName());
		((TextView) view.findViewById(R.id.tvCacheSize)).setText(
				Formatter.formatShortFileSize(context, entry.getCacheSize()));
		return view;
	}
}
