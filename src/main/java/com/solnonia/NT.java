/*
 * Shows the national-trainer zones stored locally in table ntzones as a grid, and opens NTMembers
 * for the tapped zone. onCreate creates the table if needed, reads every row into three parallel
 * lists, closes the database and hands the names to CustomGrid. The tap handler then uses the grid
 * position to pick the zone's name and id from those lists.
 */
package com.solnonia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class NT extends Activity{
	RelativeLayout relback;
	TextView tv,back;
	SQLiteDatabase db;
	ArrayList<String> zone_names;
	ArrayList<String> zone_id;
	ArrayList<String> zone_url;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		db = openOrCreateDatabase("SolnoNia_db", MODE_PRIVATE, null);
		// Both back and relback finish the activity, returning to the screen that started it.
		back = (TextView) findViewById(R.id.back);
		tv = (TextView) findViewById(R.id.textView1);
		tv.setText("National Trainers");
		relback = (RelativeLayout) findViewById(R.id.relback);
		relback.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		zone_names = new ArrayList<String>();
		zone_id = new ArrayList<String>();
		zone_url = new ArrayList<String>();
		// Before the first download the table is made empty, so the grid shows no zone
		db.execSQL("create table if not exists ntzones(national_trainers_zone_id varchar primary key,national_trainers_zone_name varchar,national_trainers_members varchar)");
		Cursor c = db.rawQuery("select * from ntzones",null);
		// moveToFirst reads the first row and the loop below reads the rest. On an empty table,
		// moveToFirst and moveToNext both return false, so the lists stay empty.
		if(c.moveToFirst())
		{
		zone_names.add(c.getString(c.getColumnIndex("national_trainers_zone_name")));
		zone_id.add(c.getString(c.getColumnIndex("national_trainers_zone_id")));
		zone_url.add(c.getString(c.getColumnIndex("national_trainers_members")));
		}
		while(c.moveToNext())
		{
			zone_names.add(c.getString(c.getColumnIndex("national_trainers_zone_name")));
			zone_id.add(c.getString(c.getColumnIndex("national_trainers_zone_id")));
			zone_url.add(c.getString(c.getColumnIndex("national_trainers_members")));
		}
		c.close();
		db.close();
		// zone_names is passed for both of CustomGrid's list arguments.
		CustomGrid cg = new CustomGrid(getApplicationContext(),zone_names, zone_names);
		GridView gv = (GridView) findViewById(R.id.grid);
		gv.setAdapter(cg);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3)
			{
				Intent i = new Intent(getApplicationContext(),NTMembers.class);
				i.putExtra("zone_names", zone_names.get(pos));
				// The id selects which zone NTMembers loads, and it also forms part of that
				// screen's per-zone download flag key.
				i.putExtra("zone_id", zone_id.get(pos));
				startActivity(i);
			}
		});
	}
}
