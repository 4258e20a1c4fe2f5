/*
 * Adapter that shows each web entry with the data entry at the same index in the txt and
 * bottomtext views of the customlist_one layout. The row count comes from web only, so data needs
 * at least that many entries.
 */
package com.solnonia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnonia.R;

import java.util.ArrayList;

public class CustomListOne extends BaseAdapter
{
	private Context mContext;
	private final ArrayList<String> web;
	private final ArrayList<String> data;

	public CustomListOne(Context context, ArrayList<String> web, ArrayList<String> data) 
	{
		mContext = context;
		this.web = web;
		this.data = data;

	}

	@Override
	public int getCount()
	{
		return web.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Null item and a fixed id of 0, so selection code must go by position alone.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View grid;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Recycled rows are reused as they are, which is why both texts and the background are
		// overwritten each time.
		if (convertView == null) 
		{
			grid = inflater.inflate(R.layout.customlist_one, null);
		} 
		else 
		{
			grid = convertView;
		}

		TextView textView = (TextView) grid.findViewById(R.id.txt);
		TextView textView1 = (TextView) grid.findViewById(R.id.bottomtext);
		textView.setText(web.get(position));
		textView1.setText(data.get(position)); 
		grid.setBackgroundColor(Color.TRANSPARENT);
		return grid;
	}
}
