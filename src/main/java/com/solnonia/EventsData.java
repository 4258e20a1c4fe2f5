/*
 * Lists every row of the local events table as a name and date pair. onCreate reuses the memberss
 * layout with its search box and button hidden, then creates the table if needed. It reads all
 * rows into two parallel lists and closes the database. It then hands the lists to a CustomEvents
 * adapter wrapped in two swing-in animation adapters.
 */
package com.solnonia;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnonia.adapters.CustomEvents;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;

public class EventsData extends Activity{
	ArrayList<String> event_name, event_date;
	TextView tv,back;SQLiteDatabase db;RelativeLayout relback;
	EditText ed;Animation anim;
	Button search;
	protected void onCreate(Bundle s) {
		super.onCreate(s);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.memberss);
		db=openOrCreateDatabase("SolnoNia_db", MODE_PRIVATE, null);
		anim=AnimationUtils.loadAnimation(this, R.anim.animation);
		tv=(TextView)findViewById(R.id.texttext);
		back=(TextView)findViewById(R.id.back);
		search=(Button)findViewById(R.id.buttonsearch);
		ed=(EditText)findViewById(R.id.editText1);
		relback=(RelativeLayout)findViewById(R.id.relback);
		// The hint is set on a field that is hidden on the next lines, so it only shows if the
		// field is made visible again.
		ed.setHint("Enter Keyword");
		
		ed.setVisibility(View.GONE);
		search.setVisibility(View.GONE);
		relback.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		tv.setText("Events");
		tv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Index i of event_name and of event_date come from the same row, and the "Event : " and
		// "Date : " prefixes are added here, not in the adapter.
		event_name = new ArrayList<String>();
		event_date = new ArrayList<String>();
		// Before the first download the table is made empty, so the list shows no event
		db.execSQL("create table if not exists events(event_id varchar primary key,event_name varchar,event_date varchar)");
		// With an empty table, moveToFirst is false and the loop adds nothing, so the list shows
		// no rows.
		Cursor c=db.rawQuery("select * from events",null);
		// The first row is read before the loop and the rest through moveToNext, keeping table
		// order.
		if(c.moveToFirst()){
		event_name.add("Event : "+c.getString(c.getColumnIndex("event_name")));
		event_date.add("Date : "+c.getString(c.getColumnIndex("event_date")));
		}
		while(c.moveToNext()){
			event_name.add("Event : "+c.getString(c.getColumnIndex("event_name")));
			event_date.add("Date : "+c.getString(c.getColumnIndex("event_date")));
		}
		c.close();
		db.close();
		ListView lv = (ListView) findViewById(R.id.listView1);
		CustomEvents adap = new CustomEvents(getApplicationContext(), event_name, event_date);
		lv.setAdapter(adap);
		// SwingRightInAnimationAdapter wraps the plain adapter and SwingBottomInAnimationAdapter
		// wraps that, so rows get both animations. setAbsListView must be called before the outer
		// wrapper becomes the list's adapter, which replaces the plain adapter set just above.
		AnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(new
				SwingRightInAnimationAdapter(adap)); 
				animAdapter.setAbsListView(lv);
				lv.setAdapter(animAdapter);
	}

	
}
