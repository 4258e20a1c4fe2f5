/*
 * Adapter that shows each string of web as the board_name text of a customboards view. Its count
 * comes from web alone, and getItem and getItemId return fixed placeholders, so callers must look
 * items up by position in their own lists.
 */
package com.solnonia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomGrid extends BaseAdapter {
	private Context mContext;
	private final ArrayList<String> web;
	private final ArrayList<String> ids;
	public CustomGrid(Context c,ArrayList<String> web,ArrayList<String> ids) {
		mContext = c;
		this.web = web;
		this.ids= ids;
	}

	public int getCount() {
		return web.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View grid;
		
		// A recycled view is reused as it is, and only its text and background are reset, so any
		// other state set on it carries over to the new row.
		if (convertView == null) {
			grid = inflater.inflate(R.layout.customboards, null);
		} else {
			grid = convertView;
		}
		TextView textView = (TextView) grid.findViewById(R.id.board_name);
		textView.setText(web.get(position));
	
		grid.setBackgroundColor(Color.TRANSPARENT);
		return grid;
	}

}
