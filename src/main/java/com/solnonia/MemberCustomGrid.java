/*
 * Adapter for a member grid. Each cell shows a name with a "Name : " prefix, a designation, a
 * family picture that zooms in on every bind, and a profile picture. All four lists are read at
 * the same position and getCount uses the size of web, so desig must be at least as long as web.
 * The picture lists may be shorter, because a lookup that throws is caught and replaced by the
 * founder drawable.
 */
package com.solnonia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MemberCustomGrid extends BaseAdapter {
	private Context mContext;
	private final ArrayList<String> web;
	private final ArrayList<Bitmap> imgs,imgs_family;
	private final ArrayList<String> desig;
	/**
	 * grid holds whichever view was returned last and is overwritten on each getView call, so it
	 * does not track any particular row.
	 */
	View grid;Animation zoom_in,zoom_out;
	public MemberCustomGrid(Context c,ArrayList<String> web,ArrayList<Bitmap> zone_imgs,
			ArrayList<Bitmap> family_pic,ArrayList<String> designation) {
		mContext = c;
		this.web = web;
		imgs=zone_imgs;
		imgs_family=family_pic;
		desig=designation;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (convertView == null) {
			grid=inflater.inflate(R.layout.membercustomboards, null, true);
		} else {
			grid = convertView;
		}
		// The animations are loaded anew for every bound cell, so each cell runs its own zoom.
		zoom_in=AnimationUtils.loadAnimation(mContext, R.anim.zoom);
		zoom_out=AnimationUtils.loadAnimation(mContext, R.anim.zoomout);
		TextView textView = (TextView) grid.findViewById(R.id.board_name);
		TextView textdesig = (TextView) grid.findViewById(R.id.board_name1);
		ImageView img=(ImageView)grid.findViewById(R.id.textView1);
		CustomImageView img1=(CustomImageView)grid.findViewById(R.id.customImageView1);
		textView.setText("Name : "+web.get(position));
		textdesig.setText(desig.get(position));
		// Missing pictures fall back to the default drawable
		try{
			// A null entry in the list does not throw, so it clears the image instead of taking
			// the fallback.
			img.setImageBitmap(imgs_family.get(position));
			img.startAnimation(zoom_in);
		}catch(Exception e){img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.founder));}
		try{
			img1.setImageBitmap(imgs.get(position));
		}catch(Exception e){img1.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.founder));}
		return grid;
	}

}
