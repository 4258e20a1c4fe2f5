/*
 * Adapter for rows that show a name, a designation and a picture on a rounded background, taking
 * entry i from three parallel lists. web sets the row count and manage, stored as desig, must be
 * at least as long, while imgs may be shorter because a failed picture lookup falls back to the
 * launcher icon.
 */
package com.solnonia.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnonia.CustomImageView;
import com.solnonia.R;

import java.util.ArrayList;

public class CustomZoneList extends BaseAdapter 
{
	private Context mContext;
	private final ArrayList<String> web;
	private final ArrayList<Bitmap> imgs;
	private final ArrayList<String> desig;

	public CustomZoneList(Context context, ArrayList<String> web, ArrayList<Bitmap> zone_imgs, ArrayList<String> manage) 
	{
		mContext = context;
		this.web = web;
		this.imgs=zone_imgs;
		this.desig = manage;

	}

	@Override
	public int getCount()
	{
		return web.size();
	}

	@Override
	public Object getItem(int position) 
	{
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
		if (convertView == null) 
		{
			grid = inflater.inflate(R.layout.customzone, null);
		} 
		else 
		{
			grid = convertView;
		}
		
		TextView textView = (TextView) grid.findViewById(R.id.board_name);
		TextView textdesig=(TextView) grid.findViewById(R.id.board_name1);
		RelativeLayout rel=(RelativeLayout) grid.findViewById(R.id.relbackground);
		CustomImageView textView1 = (CustomImageView) grid.findViewById(R.id.textView1);
		textView.setText(web.get(position));
		textdesig.setText(desig.get(position));
		// Title colour and background are reapplied on every call, so recycled rows keep the same
		// look.
		textView.setTextColor(Color.parseColor("#009ADA"));
		rel.setBackgroundResource(R.drawable.roundcorner);
		
		// Any exception from fetching or setting the bitmap, such as an index past the end of
		// imgs, is caught, and the launcher icon is decoded from resources instead; that decode
		// runs again each time the fallback is hit.
		try
		{
			textView1.setImageBitmap(imgs.get(position)); 
		}
		catch (Exception e)
		{
			textView1.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
	                R.drawable.ic_launcher));
		}
		
		return grid;
	}


}
