/*
 * Shows the past national governing boards stored locally in table pastngb as a grid, and opens
 * PastNGBMembers for the tapped board. The table is created if needed and all its rows are read
 * into three parallel lists of names, ids and member fields. The database is closed before the
 * grid is built, so the tap handler works only from the lists.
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

public class PastNGB extends Activity{
	TextView tv,back;
	RelativeLayout relback;
	SQLiteDatabase db;
	ArrayList<String> ngb_names;
	ArrayList<String> ngb_id;
	ArrayList<String> ngb_url;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		db = openOrCreateDatabase("SolnoNia_db", MODE_PRIVATE, null);
		tv = (TextView) findViewById(R.id.textView1);
		back = (TextView) findViewById(R.id.back);
		relback = (RelativeLayout) findViewById(R.id.relback);
		relback.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		tv.setText("Past NGB");
		// The title text, the back text and the relback layout each close the screen.
		tv.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
		
		ngb_names = new ArrayList<String>();
		ngb_id = new ArrayList<String>();
		ngb_url = new ArrayList<String>();
		// Before the first download the table is made empty, so the grid shows no board
		db.execSQL("create table if not exists pastngb(pastngb_id varchar primary key,pastngb_name varchar,pastngb_members varchar)");
		Cursor c = db.rawQuery("select * from pastngb",null);
		// The first row is read here and the rest in the loop below. On an empty table both calls
		// return false and nothing is added.
		if(c.moveToFirst())
		{
		ngb_names.add(c.getString(c.getColumnIndex("pastngb_name")));
		ngb_id.add(c.getString(c.getColumnIndex("pastngb_id")));
		ngb_url.add(c.getString(c.getColumnIndex("pastngb_members")));
		}
		while(c.moveToNext())
		{
			ngb_names.add(c.getString(c.getColumnIndex("pastngb_name")));
			ngb_id.add(c.getString(c.getColumnIndex("pastngb_id")));
			ngb_url.add(c.getString(c.getColumnIndex("pastngb_members")));
		}
		c.close();
		db.close();
		
		// ngb_names fills both list arguments of CustomGrid.
		CustomGrid cg = new CustomGrid(getApplicationContext(),ngb_names, ngb_names);
		GridView gv = (GridView) findViewById(R.id.grid);
		gv.setAdapter(cg);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{
				Intent i = new Intent(getApplicationContext(),PastNGBMembers.class);
				// arg2 is the grid position. It indexes ngb_names and ngb_id alike, because both
				// lists were filled from the same cursor rows in the same order.
				i.putExtra("Pastngb_name", ngb_names.get(arg2));
				i.putExtra("Pastngb_id", ngb_id.get(arg2));
				startActivity(i);
			}
		});
	}
}
