/*
 * Builds the home grid from the section titles and opens the chosen section's screen. The grid's
 * adapter receives the title list twice, for both of its lists. A tapped position picks the
 * activity class from screens. The title bar and the back label both finish the activity.
 */
package com.solnonia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home screen that Splash opens: one grid entry per section, each starting that section's
 * screen.
 */
public class HomePage extends Activity {
	ArrayList<String> sections = new ArrayList<String>(Arrays.asList("Zones", "National Trainers",
			"Past NGB", "Current NGB", "Committees", "Events", "Search", "About"));
	// In the order of sections, so a grid position indexes both.
	Class<?>[] screens = { Zones.class, NT.class, PastNGB.class, CurrentNGB.class,
			Committe.class, EventsData.class, Search.class, About.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		TextView tv = (TextView) findViewById(R.id.textView1);
		tv.setText("Home");
		// One listener is shared by both back views, so each of them simply closes the home
		// screen.
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(R.id.relback).setOnClickListener(close);
		findViewById(R.id.back).setOnClickListener(close);
		GridView gv = (GridView) findViewById(R.id.grid);
		// The same list is passed for both of CustomGrid's lists, so each cell shows the section
		// title.
		gv.setAdapter(new CustomGrid(getApplicationContext(), sections, sections));
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// The position indexes screens directly: tapping "Events" at position 5 starts
				// EventsData. A grid longer than screens would throw here.
				startActivity(new Intent(getApplicationContext(), screens[pos]));
			}
		});
	}
}
