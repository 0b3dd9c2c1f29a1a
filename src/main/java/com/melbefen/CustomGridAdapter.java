/*
 * Supplies a grid with one centred, white-on-purple TextView cell per label. The grid may hand
 * back a cell from an earlier position, so every property is set again on each call and a reused
 * cell never keeps another label.
 */
package com.melbefen;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The grid's adapter: one cell per label, each in the script typeface that main loads.
 */
public class CustomGridAdapter extends BaseAdapter {
	private final Context context;
	private final String[] labels;

	public CustomGridAdapter(Context context, String[] labels) {
		this.context = context;
		this.labels = labels;
	}

	public int getCount() {
		return labels.length;
	}

	public Object getItem(int position) {
		return labels[position];
	}

	public long getItemId(int position) {
		// The position itself is the id, which holds only while the labels array never changes
		// order.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on any recycled view having come from this adapter, so it is always a
		// TextView.
		TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
		// main.Fonts.SCRIPT is read on every bind, so each cell takes whatever typeface it holds
		// at that moment.
		cell.setTypeface(main.Fonts.SCRIPT);
		cell.setText(labels[position]);
		cell.setTextSize(22);
		cell.setTextColor(0xFFFFFFFF);
		cell.setBackgroundColor(0xFF6A1B9A);
		cell.setGravity(Gravity.CENTER);
		cell.setMinHeight(96);
		return cell;
	}
}
