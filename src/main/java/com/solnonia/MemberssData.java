/*
 * Lists the members of one group whose name arrives in the "mem_lom" extra, reading them from the
 * local SolnoNia_db table zonesMembers. Four queries run in a fixed order (presidents,
 * secretaries, JCRT, then JRJC), each limited to rows whose management column is 'NO'. Their rows
 * are appended to three parallel lists of names, designations and decoded pictures. The lists feed
 * CustomZoneList in a ListView, and tapping a row opens Memberss with that member's name; the
 * layout's search button and text field are hidden here.
 */
package com.solnonia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnonia.adapters.CustomZoneList;

import java.util.ArrayList;

public class MemberssData extends Activity{
	TextView tv;
	RelativeLayout relback;
	SQLiteDatabase db;
	Button search;
	EditText ed;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.memberss);
		// The database stays open only while the four queries run and is closed before the list is
		// built, so the click handler works only from the in-memory lists.
		db = openOrCreateDatabase("SolnoNia_db", MODE_PRIVATE, null);
		relback = (RelativeLayout) findViewById(R.id.relback);
		tv = (TextView) findViewById(R.id.texttext);
		search = (Button) findViewById(R.id.buttonsearch);
		ed = (EditText) findViewById(R.id.editText1);
		search.setVisibility(View.GONE);
		ed.setVisibility(View.GONE);
		ed.setHint("Enter Keyword");
		// If the extra is absent, name is null, and String.valueOf(name) in the queries then turns
		// it into the four-letter text null.
		String name = getIntent().getStringExtra("mem_lom");
		tv.setText(name);
		relback.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		// The three lists are parallel: index i in each holds the name, designation and picture of
		// the same row. CustomZoneList and the click handler rely on that alignment.
		ArrayList<String> zone_names = new ArrayList<String>();
		ArrayList<String> zone_desig = new ArrayList<String>();
		ArrayList<Bitmap> zone_imgs = new ArrayList<Bitmap>();
		// Query order sets display order: all presidents first, then secretaries, JCRT and JRJC.
		// No ORDER BY is given, so within one designation the order is whatever SQLite returns.
		Cursor c = db.rawQuery("select * from zonesMembers where zone_members_lom=? and zone_members_designation='PRESIDENT' and zone_members_management='NO'",new String[]{String.valueOf(name)});
		if(c.getCount()>0)
		{
			// The first row is read here and the rest by the while loop below; moveToNext after
			// the last row returns false and ends it.
			c.moveToFirst();
			zone_names.add(c.getString(c.getColumnIndex("zone_members_name")));
			zone_desig.add(c.getString(c.getColumnIndex("zone_members_designation")));
			byte[] imgdata = c.getBlob(c.getColumnIndex("zone_members_profile_picture"));
			// The picture is stored as a BLOB and decoded to a Bitmap. decodeByteArray returns
			// null for bytes it cannot decode, and that null is still added, which keeps the three
			// lists aligned.
			Bitmap bit = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
			zone_imgs.add(bit);
			while(c.moveToNext())
			{
				zone_names.add(c.getString(c.getColumnIndex("zone_members_name")));
				zone_desig.add(c.getString(c.getColumnIndex("zone_members_designation")));
				imgdata = c.getBlob(c.getColumnIndex("zone_members_profile_picture"));
				bit = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
				zone_imgs.add(bit);
			}
		}
		c.close();
		
		// Same read as for presidents, this time for secretaries; the cursor variable is reused
		// after the previous cursor was closed.
		c = db.rawQuery("select * from zonesMembers where zone_members_lom=? and zone_members_designation='SECRETARY' and zone_members_management='NO'",new String[]{String.valueOf(name)});
		if(c.getCount()>0)
		{
			c.moveToFirst();
			zone_names.add(c.getString(c.getColumnIndex("zone_members_name")));
			zone_desig.add(c.getString(c.getColumnIndex("zone_members_designation")));
			byte[] imgdata = c.getBlob(c.getColumnIndex("zone_members_profile_picture"));
			Bitmap bit = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
			zone_imgs.add(bit);
			while(c.moveToNext())
			{
				zone_names.add(c.getString(c.getColumnIndex("zone_members_name")));
				zone_desig.add(c.getString(c.getColumnIndex("zone_members_designation")));
				imgdata = c.getBlob(c.getColumnIndex("zone_members_profile_picture"));
				bit = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
				zone_imgs.add(bit);
			}
		}
		c.close();
		
		c = db.rawQuery("select * from zonesMembers where zone_members_lom=? and zone_members_designation='JCRT' and zone_members_management='NO'",new String[]{String.valueOf(name)});
		if(c.getCount()>0)
		{
			c.moveToFirst();
			zone_names.add(c.getString(c.getColumnIndex("zone_members_name")));
			zone_desig.add(c.getString(c.getColumnIndex("zone_members_designation")));
			byte[] imgdata = c.getBlob(c.getColumnIndex("zone_members_profile_picture"));
			Bitmap bit = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
			zone_imgs.add(bit);
			while(c.moveToNext())
			{
				zone_names.add(c.getString(c.getColumnIndex("zone_members_name")));
				zone_desig.add(c.getString(c.getColumnIndex("zone_members_designation")));
				imgdata = c.getBlob(c.getColumnIndex("zone_members_profile_picture"));
				bit = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
				zone_imgs.add(bit);
			}
		}
		c.close();
		
		c = db.rawQuery("select * from zonesMembers where zone_members_lom=? and zone_members_designation='JRJC' and zone_members_management='NO'",new String[]{String.valueOf(name)});
		if(c.getCount()>0)
		{
			c.moveToFirst();
			zone_names.add(c.getString(c.getColumnIndex("zone_members_name")));
			zone_desig.add(c.getString(c.getColumnIndex("zone_members_designation")));
			byte[] imgdata = c.getBlob(c.getColumnIndex("zone_members_profile_picture"));
			Bitmap bit = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
			zone_imgs.add(bit);
			while(c.moveToNext())
			{
				zone_names.add(c.getString(c.getColumnIndex("zone_members_name")));
				zone_desig.add(c.getString(c.getColumnIndex("zone_members_designation")));
				imgdata = c.getBlob(c.getColumnIndex("zone_members_profile_picture"));
				bit = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
				zone_imgs.add(bit);
			}
		}
		c.close();	
		db.close();
		
		CustomZoneList cg = new CustomZoneList(getApplicationContext(),zone_names, zone_imgs, zone_desig);
		ListView gv = (ListView) findViewById(R.id.listView1);
		gv.setAdapter(cg);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3)
			{
				Intent i = new Intent(getApplicationContext(),Memberss.class);
				// pos indexes zone_names directly because the adapter was built from that list
				// without filtering.
				i.putExtra("mem_name", zone_names.get(pos));
				startActivity(i);
			}
		});
	}
}
