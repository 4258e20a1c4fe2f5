/*
 * Array adapter for search results that pairs each entry of web with the entry at the same index
 * in gid, shown in two texts of list_singlesearch. The row count comes from the list given to
 * ArrayAdapter, which is web, so gid must be at least as long.
 */
package com.solnonia.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solnonia.R;

import java.util.ArrayList;

public class CustomListSearch extends ArrayAdapter<String> 
{
	ArrayList<String> mem1 = new ArrayList<String>();
	ArrayList<String> gid = new ArrayList<String>();
	private final Activity context;
	public CustomListSearch(Activity context, ArrayList<String> web,ArrayList<String> gid) 
	{
		super(context, R.layout.list_singlesearch, web);
		this.context = context;
		this.mem1 = web;
		this.gid = gid;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call and the recycled view is ignored, so no stale text
		// can carry over.
		View rowView= inflater.inflate(R.layout.list_singlesearch, null, true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.custsearch);
		TextView txtTitle2=(TextView) rowView.findViewById(R.id.textView3);
		txtTitle.setText(mem1.get(position));
		txtTitle2.setText(gid.get(position));
		return rowView;
	}
}
