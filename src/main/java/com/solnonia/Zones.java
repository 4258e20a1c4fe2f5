/*
 * Shows every zone stored in the local zones table as a grid and opens ZoneMembers for the tapped
 * zone, passing its name and id. onCreate creates the table if absent and reads all rows into
 * parallel name, id and url lists. It closes the database before building the grid, so every value
 * the grid and tap handler use comes from those lists.
 */
package com.solnonia;

import android.app.Activity;
import android.content.Context;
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

public class Zones extends Activity {
	ArrayList<String> zone_names;
	ArrayList<String> zone_id;
	ArrayList<String> zone_url;
	SQLiteDatabase db;
	TextView back, tv;
	RelativeLayout relback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		db = openOrCreateDatabase("SolnoNia_db", Context.MODE_PRIVATE,
				null);
		back = (TextView) findViewById(R.id.back);
		tv = (TextView) findViewById(R.id.textView1);
		tv.setText("Zones");
		relback=(RelativeLayout) findViewById(R.id.relback);
		relback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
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
		db.execSQL("create table if not exists zones(zone_id varchar primary key,zone_name varchar,zone_members varchar)");
		// The first row is read after moveToFirst and the rest in the while loop; with no rows
		// both calls return false and the lists stay empty.
		Cursor c = db.rawQuery("select * from zones", null);
		if(c.moveToFirst()){
		zone_names.add(c.getString(c.getColumnIndex("zone_name")));
		zone_id.add(c.getString(c.getColumnIndex("zone_id")));
		zone_url.add(c.getString(c.getColumnIndex("zone_members")));
		}
		while(c.moveToNext()){
			zone_names.add(c.getString(c.getColumnIndex("zone_name")));
			zone_id.add(c.getString(c.getColumnIndex("zone_id")));
			zone_url.add(c.getString(c.getColumnIndex("zone_members")));
		}
		c.close();
		db.close();
		// The name list is passed as both list arguments.
		CustomGrid cg=new CustomGrid(getApplicationContext(), zone_names,zone_names);
		GridView gv= (GridView) findViewById(R.id.grid);
		gv.setAdapter(cg);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped position indexes zone_names and zone_id, which were filled in the
				// same order.
				Intent i=new Intent(getApplicationContext(),ZoneMembers.class);
				i.putExtra("zone_name", zone_names.get(arg2));
				i.putExtra("zone_id", zone_id.get(arg2));
				startActivity(i);				
			}
		});
	}

}
