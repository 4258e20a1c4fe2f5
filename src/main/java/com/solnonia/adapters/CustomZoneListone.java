/*
 * Row adapter with no designation: each row shows a web entry in white over the aboutt background,
 * with the picture at the same index in zone_imgs. The row count follows web only.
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

public class CustomZoneListone extends BaseAdapter 
{
	private Context mContext;
	private final ArrayList<String> web;
	private final ArrayList<Bitmap> imgs;
	

	public CustomZoneListone(Context context, ArrayList<String> web, ArrayList<Bitmap> zone_imgs)
	{
		mContext = context;
		this.web = web;
		this.imgs = zone_imgs;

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
			grid = inflater.inflate(R.layout.customzoneone, null);
		} 
		else 
		{
			grid = convertView;
		}

		TextView textView = (TextView) grid.findViewById(R.id.board_name);
		RelativeLayout rel=(RelativeLayout) grid.findViewById(R.id.relbackground);
		CustomImageView textView1 = (CustomImageView) grid.findViewById(R.id.textView1);
		textView.setText(web.get(position));
		// Colour and background are set on every call so a reused row never keeps another row's
		// styling.
		textView.setTextColor(Color.parseColor("#ffffff"));
		
		rel.setBackgroundResource(R.drawable.aboutt);
		
		// If imgs has no entry for this position, or setting it throws, the row shows the launcher
		// icon decoded from resources; with three names and two bitmaps, for example, the third
		// row gets the icon.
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
