package com.solnonia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.solnonia.adapters.CustomListSearch;

import java.util.ArrayList;

/**
 * Search screen that looks up one text across five member tables by name, address or mobile
 * number. It lists the matches with a subtitle per row and opens the matching detail screen on
 * tap.
 */
public class Search extends Activity {
	SQLiteDatabase db;
	Spinner srch; // Spinner for search selection criterion, such as 'Name',
					// 'Address', 'Mobile Number'
	ListView srchlst; // listView for results
	EditText ed; // EditText for user input
	Button back; // Back Button for getting back to previous activity
	ProgressBar progress; // To display the progress of loading data from DB
	TextView nodata; // To display the message when no data is found
	TextView tv; // to get back to previous activity
	Button search_btn;
	String search;
	Animation anim;
	// Arraylist of different tables', individual data
	ArrayList<String> List_Name;
	ArrayList<String> List_Name1;
	/**
	 * Ids from the zonesMembers matches. GroupId1 to GroupId4 hold ids from the other four tables
	 * in search order, so each label loop reads back only its own table.
	 */
	ArrayList<String> GroupId;
	ArrayList<String> GroupId1;
	ArrayList<String> GroupId2;
	ArrayList<String> GroupId3;
	ArrayList<String> GroupId4;
	ArrayList<String> GroupName;
	CustomListSearch adapter;
	/**
	 * Parallel to List_Name and GroupName. Each result row gets a tag, "one" to "five", naming the
	 * table it came from, and the item click handler reads the tag at the clicked position to
	 * choose which detail screen to open. These lists only stay index-aligned if every table block
	 * appends names, labels and tags in the same order.
	 */
	ArrayList<String> numbers;
	/**
	 * Order matters: index 0 to 2 select the search cases in the switch, and the last entry is the
	 * hidden placeholder that is selected at start.
	 */
	private String[] state = { "Name", "Address", "Mobile Number",
			"Select to Search" }; // Spinner content
	ArrayList<String> prf_data;
	ArrayList<String> bld_data;
	ArrayList<String> adsclick;
	ArrayList<Bitmap> bitimg = new ArrayList<Bitmap>();

	/**
	 * Wires up the views, the three back controls, the criterion spinner and the result click
	 * handler. All searching happens later, in the listeners installed here.
	 */
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		// The database is opened by name in private mode. It is read here but never created or
		// filled, so the tables searched below must already exist in it.
		db = openOrCreateDatabase("SolnoNia_db", MODE_PRIVATE, null); // creating
																		// or
																		// using
																		// the
																		// existing
																		// database
		anim = AnimationUtils.loadAnimation(this, R.anim.animation);
		srch = (Spinner) findViewById(R.id.Searchspinner); // getting the ID of
															// the corresponding
															// search Spinner
		srchlst = (ListView) findViewById(R.id.srchlist); // getting the ID of
															// the
															// corresponding
															// result Listview
		ed = (EditText) findViewById(R.id.editText1); // getting the ID of the
														// corresponding
														// EditText View
		ed.setHintTextColor(Color.WHITE);
		back = (Button) findViewById(R.id.backsearch); // getting the ID of the
														// corresponding Button
														// View
		tv = (TextView) findViewById(R.id.searchtextonclick); // getting the ID
																// of the
																// corresponding
																// TextView
		search_btn = (Button) findViewById(R.id.searchbuton); // getting the ID
																// of the
																// corresponding
																// Button for
																// searching
		nodata = (TextView) findViewById(R.id.nodata); // getting the ID of the
														// corresponding
														// TextView View
		progress = (ProgressBar) findViewById(R.id.progressBar1); // getting
																	// the id of
																	// the
																	// progress
																	// bar
		progress.getIndeterminateDrawable().setColorFilter(Color.RED,
				PorterDuff.Mode.MULTIPLY); // Setting the
											// color of the
											// ProgressBar
		search_btn.setBackgroundResource(R.drawable.search); // Setting the
																// background
																// of the search
																// button

		final RelativeLayout rel = (RelativeLayout) findViewById(R.id.relback); // relative
																				// layout
																				// to
																				// get
																				// back
																				// to
																				// previous
																				// layout
		rel.setOnClickListener(new OnClickListener() { // Setting the
														// OnClickListener on the
														// RelativeLayout

					public void onClick(View v) {
						// The layout behind the header, the back button and the title text all
						// close this screen the same way.
						finish();
					}
				});
		back.setOnClickListener(new OnClickListener() { // Setting the
														// OnClickListener on
														// the Back Button

					public void onClick(View v) {
						finish();
					}
				});
		tv.setOnClickListener(new OnClickListener() { // Setting the
														// OnClickListener on
														// the Text
														// search
														// view and finish
														// the current activity

					public void onClick(View arg0) {
						finish();
					}
				});
		final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, // Setting
																				// the
																				// layout
																				// of
																				// the
																				// Spinner
																				// data
																				// to
																				// adapter
																				// of
																				// type
																				// String
				R.layout.spinner_item, state) {
			// Code block to hide the last item of values in the Spinner.
			public int getCount() {
				// The last entry of state, "Select to Search", is hidden by reporting one item
				// fewer than the array holds, so the dropdown lists only the three real criteria.
				// With the four entries here the spinner shows 3 rows. The guard keeps an empty
				// array at a count of 0 rather than -1.
				int count = super.getCount();
				return count > 0 ? count - 1 : count;
			}
		};
		// The closed spinner uses spinner_item, while the open dropdown uses the platform's
		// standard dropdown row.
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // Setting the
																							// data
																							// layout
																							// for
																							// the
																							// Spinner
		srch.setAdapter(dataAdapter); // setting the data to the Spinner

		// state.length - 1 is 3, the hidden "Select to Search" entry. The spinner opens showing
		// that placeholder while no real criterion is picked. Position 3 matches no case in the
		// switch below, so the field and the search button keep their layout state until the user
		// picks a criterion.
		srch.setSelection(state.length - 1); // setting the selection of the
												// Spinner to the last element
												// of the added data
		srch.setOnItemSelectedListener(new OnItemSelectedListener() { // setting
																		// on
																		// item
																		// selected
																		// listener
																		// on
																		// the
																		// Spinner
																		// object

				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// Clears the previous results whenever the criterion changes. adapter is only
					// assigned by the address and mobile searches, so before one of those has
					// found results the field is null. The empty catch then absorbs the exception
					// and the switch still runs.
					try {
						adapter.clear();
						adapter.notifyDataSetChanged();
					} catch (Exception e) {

					}
					// Positions 0, 1 and 2 match the first three entries of state. Any other
					// position, including the hidden placeholder 3, leaves the field, the button
					// and the listener as they were.
					switch (position) {
					case 0:

						ed.setVisibility(View.VISIBLE); // setting the
														// visibility of the
														// EditText for
														// getting user
														// input (search
														// criterion)
						search_btn.setVisibility(View.VISIBLE);
						ed.setHint("Enter Name to search"); // Setting the hint
															// of the EditText
															// View
						ed.setHintTextColor(Color.parseColor("#009ADA"));
						ed.setTextColor(Color.parseColor("#009ADA"));
						// Every case installs its own listener on the same search button,
						// replacing the one set before. The button therefore always runs the
						// search for the criterion selected last, not the one active when the text
						// was typed.
						search_btn.setOnClickListener(new OnClickListener() { // SEtting
																				// On
																				// OnClickListener
																				// on
																				// the
																				// Search
																				// Button
																				// for
																				// getting
																				// result
																				// from
																				// various
																				// tables
							@Override
							public void onClick(View v) {
								progress.setVisibility(View.VISIBLE);
								// All result lists are recreated on each click, so results from an
								// earlier search never pile up with the new ones. The lists handed
								// to the adapter at the end of this click are these new instances.
								List_Name = new ArrayList<String>();

								GroupId = new ArrayList<String>();
								GroupId1 = new ArrayList<String>();
								GroupName = new ArrayList<String>();
								GroupId2 = new ArrayList<String>();
								GroupId3 = new ArrayList<String>();
								GroupId4 = new ArrayList<String>();
								numbers = new ArrayList<String>();
								try {
									// An empty field skips every query and goes straight to the
									// "No details found" branch. Input made only of spaces has a
									// length above zero, so it still runs the queries.
									if (ed.getText().toString().length() > 0) {
										// if string length of the user input
										// has data, then the below postcode
										// will be executed
										progress.setVisibility(View.VISIBLE); // showing
																				// progress
																				// bar
										nodata.setVisibility(View.GONE);
										try {
											// The text is wrapped in % on both sides and passed as
											// a bound argument, so it matches anywhere inside the
											// column. For "ram" the pattern is "%ram%". SQLite's
											// LIKE ignores case for ASCII letters, and any % or _
											// the user types also acts as a wildcard.
											Cursor cn = db.rawQuery(
													"select * From zonesMembers where zone_members_name LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., name
											 */
											if (cn.getCount() > 0) { // following
																		// part
																		// of
																		// the
																		// code
																		// is
																		// used
																		// to
																		// get
																		// the
																		// uid
																		// of
																		// the
																		// data
																		// fetched
																		// from
																		// the
																		// table
																		// 'zonesMembers'
												cn.moveToFirst();
												// The first row is read before the loop because
												// moveToFirst has already placed the cursor on it.
												// moveToNext then walks the remaining rows, so every
												// match is read exactly once.
												GroupId.add(cn.getString(cn
														.getColumnIndex("zone_members_id")));
												List_Name.add(cn
														.getString(cn
																.getColumnIndex("zone_members_name")));
												while (cn.moveToNext()) {
													GroupId.add(cn
															.getString(cn
																	.getColumnIndex("zone_members_id")));
													List_Name
															.add(cn.getString(cn
																	.getColumnIndex("zone_members_name")));

												}
												cn.close();
												// Second pass over the ids collected from this
												// table. Each id is queried again to build the
												// subtitle shown under the name. Because all names
												// of this table are appended before any of its
												// labels, name i and label i of the table still land
												// at the same index in List_Name and GroupName. With
												// N matches this costs N extra queries.
												for (int i = 0; i < GroupId
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c1 = db
															.rawQuery(
																	"SELECT * from zonesMembers where zone_members_id='"
																			+ GroupId
																					.get(i)
																			+ "'",
																	null);
													c1.moveToFirst();

													GroupName
															.add("Zones - Designation :"
																	+ c1.getString(c1
																			.getColumnIndex("zone_members_designation")));
													// The tag is appended in this loop, once per id, so
													// numbers grows in step with GroupName and lines up
													// with List_Name by position.
													numbers.add("one"); // setting
																		// 'one'
																		// for
																		// representing
																		// it's
																		// of
																		// 'zonesMember'
																		// table
																		// data
																		// for
																		// intent
																		// using
																		// in
																		// list
																		// view
																		// item
																		// click
																		// event
													c1.close();
												}
											} else {
												cn.close();
											}
										} catch (Exception e) {

										}
										try {
											Cursor cn1 = db.rawQuery(
													"select * From pastngbMembers where pastngb_members_name LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., name
											 */
											if (cn1.getCount() > 0) { // following
																		// part
																		// of
																		// the
																		// code
																		// is
																		// used
																		// to
																		// get
																		// the
																		// uid
																		// of
																		// the
																		// data
																		// fetched
																		// from
																		// the
																		// table
																		// 'pastngbMembers'
												cn1.moveToFirst();
												GroupId1.add(cn1
														.getString(cn1
																.getColumnIndex("pastngb_members_id")));
												List_Name
														.add(cn1.getString(cn1
																.getColumnIndex("pastngb_members_name")));
												while (cn1.moveToNext()) {
													GroupId1.add(cn1
															.getString(cn1
																	.getColumnIndex("pastngb_members_id")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("pastngb_members_name")));

												}
												cn1.close();
												for (int i = 0; i < GroupId1
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c2 = db
															.rawQuery(
																	"SELECT * from pastngbMembers where pastngb_members_id='"
																			+ GroupId1
																					.get(i)
																			+ "'",
																	null);
													c2.moveToFirst();

													GroupName
															.add("Past NGB - Designation :"
																	+ c2.getString(c2
																			.getColumnIndex("pastngb_members_designation")));
													numbers.add("two"); // setting
																		// 'two'
																		// for
																		// representing
																		// it's
																		// of
																		// 'pastngb'
																		// table
																		// data
																		// for
																		// intent
																		// using
																		// in
																		// list
																		// view
																		// item
																		// click
																		// event
													c2.close();
												}
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										try {
											Cursor cn1 = db.rawQuery(
													"select * From ntzonesMembers where nt_members_name LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., name
											 */
											if (cn1.getCount() > 0) { // following
																		// part
																		// of
																		// the
																		// code
																		// is
																		// used
																		// to
																		// get
																		// the
																		// uid
																		// of
																		// the
																		// data
																		// fetched
																		// from
																		// the
																		// table
																		// 'ntzonesMembers'
												cn1.moveToFirst();
												GroupId2.add(cn1.getString(cn1
														.getColumnIndex("nt_id")));
												List_Name
														.add(cn1.getString(cn1
																.getColumnIndex("nt_members_name")));
												while (cn1.moveToNext()) {
													GroupId2.add(cn1
															.getString(cn1
																	.getColumnIndex("nt_id")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("nt_members_name")));
												}
												cn1.close();
												for (int i = 0; i < GroupId2
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c2 = db
															.rawQuery(
																	"SELECT * from ntzones where national_trainers_zone_id='"
																			+ GroupId2
																					.get(i)
																			+ "'",
																	null);
													c2.moveToFirst();

													// The id taken from nt_id is matched against
													// national_trainers_zone_id in a different table,
													// ntzones. The label shows the zone name from that
													// table, not a designation from ntzonesMembers.
													GroupName
															.add("National Trainers : "
																	+ c2.getString(c2
																			.getColumnIndex("national_trainers_zone_name")));
													numbers.add("three"); // setting
																			// 'three'
																			// for
																			// representing
																			// it's
																			// of
																			// 'nt'
																			// table
																			// data
																			// for
																			// intent
																			// using
																			// in
																			// list
																			// view
																			// item
																			// click
																			// event
													c2.close();
												}
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										try {
											// The current NGB table keys rows by c_ngb_mid. The
											// label loop below looks rows up by that same column.
											Cursor cn1 = db.rawQuery(
													"select * From currentngbmembers where c_ngb_name LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., name
											 */
											if (cn1.getCount() > 0) {
												/*
												 * following part of the code is
												 * used to get the uid of the
												 * data fetched from the table
												 * 'currentngbmembers'
												 */
												cn1.moveToFirst();
												GroupId3.add(cn1.getString(cn1
														.getColumnIndex("c_ngb_mid")));
												List_Name
														.add(cn1.getString(cn1
																.getColumnIndex("c_ngb_name")));
												while (cn1.moveToNext()) {
													GroupId3.add(cn1
															.getString(cn1
																	.getColumnIndex("c_ngb_mid")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("c_ngb_name")));
												}
												cn1.close();
												for (int i = 0; i < GroupId3
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c2 = db
															.rawQuery(
																	"SELECT * from currentngbmembers where c_ngb_mid='"
																			+ GroupId3
																					.get(i)
																			+ "'",
																	null);
													c2.moveToFirst();

													GroupName
															.add("Current NGB - Designation :"
																	+ c2.getString(c2
																			.getColumnIndex("c_ngb_designation")));
													numbers.add("four"); // setting
																			// 'four'
																			// for
																			// representing
																			// it's
																			// of
																			// 'currentngb'
																			// table
																			// data
																			// for
																			// intent
																			// using
																			// in
																			// list
																			// view
																			// item
																			// click
																			// event
													c2.close();
												}
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										// Unlike the four blocks above, this committee query has
										// no try of its own. Any exception here leaves through the
										// outer catch of the click handler, so the result list and
										// the "No details found" text below are not updated on
										// that click.
										Cursor cn1 = db
												.rawQuery(
														"select * From committe where committe_name LIKE ?",
														new String[] { "%"
																+ ed.getText()
																		.toString()
																+ "%" });
										/*
										 * rawquery is used for fetching the
										 * data from the database. Filter is
										 * used for getting the selective data
										 * based on search criterion i.e., name
										 */
										if (cn1.getCount() > 0) {
											/*
											 * following part of the code is
											 * used to get the uid of the data
											 * fetched from the table
											 * 'committe'
											 */
											cn1.moveToFirst();
											GroupId4.add(cn1.getString(cn1
													.getColumnIndex("committe_id")));
											List_Name.add(cn1.getString(cn1
													.getColumnIndex("committe_name")));
											while (cn1.moveToNext()) {
												GroupId4.add(cn1.getString(cn1
														.getColumnIndex("committe_id")));
												List_Name.add(cn1.getString(cn1
														.getColumnIndex("committe_name")));

											}
											cn1.close();
											// Committee matches come last, so their rows always
											// appear at the end of the list.
											for (int i = 0; i < GroupId4.size(); i++) { // using
																						// the
																						// fetched
																						// uid
																						// in
																						// search
																						// and
																						// thus
																						// getting
																						// the
																						// group
																						// name
																						// of
																						// the
																						// uid
																						// for
																						// better
																						// representation
																						// in
																						// results
												Cursor c2 = db
														.rawQuery(
																"SELECT * from committe where committe_id ='"
																		+ GroupId4
																				.get(i)
																		+ "'",
																null);
												c2.moveToFirst();

												// The committee label joins two columns,
												// committe_committename and committe_designation.
												// The other tables use a fixed prefix plus one
												// column.
												GroupName
														.add(""
																+ c2.getString(c2
																		.getColumnIndex("committe_committename"))
																+ " - Designation : "
																+ c2.getString(c2
																		.getColumnIndex("committe_designation")));
												numbers.add("five"); // setting
																		// 'five'
																		// for
																		// representing
																		// it's
																		// of
																		// 'commitee'
																		// table
																		// data
																		// for
																		// intent
																		// using
																		// in
																		// list
																		// view
																		// item
																		// click
																		// event
												c2.close();
											}

										} else {
											cn1.close();
										}

										// The branch depends on List_Name only, which collects
										// names from all five tables. One match in any table is
										// enough to show the list.
										if (List_Name.size() > 0) {
											/*
											 * Condition when resultant data is
											 * found.
											 */
											progress.setVisibility(View.GONE);
											nodata.setVisibility(View.GONE);
											// The list is made visible only after the "no data"
											// text is hidden, so the two never show at the same
											// time after a search.
											srchlst.setVisibility(View.VISIBLE);
											/*
											 * setting the data to the listView
											 * through custom adapter(setting
											 * name and designation)
											 */
											adapter = new CustomListSearch(
													Search.this, List_Name,
													GroupName);
											srchlst.setAdapter(adapter);
										} else {

											srchlst.setVisibility(View.GONE);
											progress.setVisibility(View.GONE);
											nodata.setVisibility(View.VISIBLE);
											// Same null handling as in the spinner listener:
											// adapter may not yet be assigned, and the catch
											// absorbs that case.
											try {
												adapter.clear();
												adapter.notifyDataSetChanged();
											} catch (Exception e) {

											}
											nodata.setText("No details found");

										}
									} else {
										// Empty input lands here. It hides the list and shows the
										// same "No details found" message as a search with no
										// matches.
										srchlst.setVisibility(View.GONE);
										progress.setVisibility(View.GONE);
										nodata.setVisibility(View.VISIBLE);
										try {
											adapter.clear();
											adapter.notifyDataSetChanged();
										} catch (Exception e) {

										}
										nodata.setText("No details found");
									}
								} catch (Exception e) {

								}

							}

						});
						break;
					// The address search mirrors the name search, with two differences. It filters
					// on the address column of each table, and it skips rows whose address is
					// empty before collecting them.
					case 1:
						ed.setHint("Enter Address to search");
						ed.setVisibility(View.VISIBLE);
						ed.setHintTextColor(Color.parseColor("#009ADA"));
						ed.setTextColor(Color.parseColor("#009ADA"));
						search_btn.setVisibility(View.VISIBLE);
						search_btn.setOnClickListener(new OnClickListener() { // SEtting
																				// On
																				// OnClickListener
																				// on
																				// the
																				// Search
																				// Button
																				// for
																				// getting
																				// result
																				// from
																				// various
																				// tables

							@Override
							public void onClick(View v) {
								progress.setVisibility(View.VISIBLE);
								// List_Name1 collects the matched address beside each name, in the
								// same order as List_Name.
								List_Name = new ArrayList<String>();
								List_Name1 = new ArrayList<String>();
								GroupId = new ArrayList<String>();
								GroupId1 = new ArrayList<String>();
								GroupId2 = new ArrayList<String>();
								GroupId3 = new ArrayList<String>();
								GroupId4 = new ArrayList<String>();
								GroupName = new ArrayList<String>();
								numbers = new ArrayList<String>();
								try {
									if (ed.getText().toString().length() > 0) {
										// if string length of the user input
										// has data, then the below postcode
										// will be executed
										nodata.setVisibility(View.GONE);
										// The same five tables are searched in the same order as
										// the name search: zones, past NGB, national trainers,
										// current NGB and committee. The result list is grouped in
										// that order.
										try {
											Cursor cn11 = db.rawQuery(
													"select * From zonesMembers where zone_members_address LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., address
											 */
											if (cn11.getCount() > 0) { // following
																		// part
																		// of
																		// the
																		// code
																		// is
																		// used
																		// to
																		// get
																		// the
																		// uid
																		// of
																		// the
																		// data
																		// fetched
																		// from
																		// the
																		// table
																		// 'zonesMembers'
												cn11.moveToFirst();
												// Rows whose address equals "" are left out
												// entirely: no id, name or address is collected for
												// them. The label loop below then sees only the kept
												// ids, so alignment between names and labels holds.
												if (!cn11.getString(
														cn11.getColumnIndex("zone_members_address"))
														.equalsIgnoreCase("")) {
													GroupId.add(cn11
															.getString(cn11
																	.getColumnIndex("zone_members_id")));
													List_Name1.add(cn11
															.getString(cn11
																	.getColumnIndex("zone_members_address")));
													List_Name
															.add(cn11.getString(cn11
																	.getColumnIndex("zone_members_name")));
												}
												while (cn11.moveToNext()) {
													if (!cn11
															.getString(
																	cn11.getColumnIndex("zone_members_address"))
															.equalsIgnoreCase(
																	"")) {
														GroupId.add(cn11
																.getString(cn11
																		.getColumnIndex("zone_members_id")));
														List_Name1
																.add(cn11.getString(cn11
																		.getColumnIndex("zone_members_address")));
														List_Name
																.add(cn11.getString(cn11
																		.getColumnIndex("zone_members_name")));
													}
												}
												cn11.close();
												// The loop runs over GroupId only, so it re-reads
												// just the rows that passed the empty-address check
												// above.
												for (int i = 0; i < GroupId
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c1 = db
															.rawQuery(
																	"SELECT * from zonesMembers where zone_members_id='"
																			+ GroupId
																					.get(i)
																			+ "'",
																	null);
													c1.moveToFirst();
													GroupName
															.add("Zones - Designation :"
																	+ c1.getString(c1
																			.getColumnIndex("zone_members_designation")));
													numbers.add("one"); // setting
																		// 'one'
																		// for
																		// representing
																		// it's
																		// of
																		// 'zonesMember'
																		// table
																		// data
																		// for
																		// intent
																		// using
																		// in
																		// list
																		// view
																		// item
																		// click
																		// event
													c1.close();
												}
											} else {
												cn11.close();
											}
										} catch (Exception e) {

										}
										try {
											Cursor cn1 = db.rawQuery(
													"select * From pastngbMembers where pastngb_members_address LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., address
											 */
											if (cn1.getCount() > 0) { // following
																		// part
																		// of
																		// the
																		// code
																		// is
																		// used
																		// to
																		// get
																		// the
																		// uid
																		// of
																		// the
																		// data
																		// fetched
																		// from
																		// the
																		// table
																		// 'pastngbMembers'
												cn1.moveToFirst();
												if (!cn1.getString(
														cn1.getColumnIndex("pastngb_members_address"))
														.equalsIgnoreCase("")) {
													List_Name1.add(cn1
															.getString(cn1
																	.getColumnIndex("pastngb_members_address")));
													GroupId1.add(cn1
															.getString(cn1
																	.getColumnIndex("pastngb_members_id")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("pastngb_members_name")));
												}
												while (cn1.moveToNext()) {
													if (!cn1.getString(
															cn1.getColumnIndex("pastngb_members_address"))
															.equalsIgnoreCase("")) {
														List_Name1
																.add(cn1.getString(cn1
																		.getColumnIndex("pastngb_members_address")));
														GroupId1.add(cn1
																.getString(cn1
																		.getColumnIndex("pastngb_members_id")));
														List_Name
																.add(cn1.getString(cn1
																		.getColumnIndex("pastngb_members_name")));
													}

												}
												cn1.close();
												for (int i = 0; i < GroupId1
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c2 = db
															.rawQuery(
																	"SELECT * from pastngbMembers where pastngb_members_id='"
																			+ GroupId1
																					.get(i)
																			+ "'",
																	null);
													c2.moveToFirst();

													GroupName
															.add("Past NGB - Designation :"
																	+ c2.getString(c2
																			.getColumnIndex("pastngb_members_designation")));
													numbers.add("two"); // setting
																		// 'two'
																		// for
																		// representing
																		// it's
																		// of
																		// 'pastngb'
																		// table
																		// data
																		// for
																		// intent
																		// using
																		// in
																		// list
																		// view
																		// item
																		// click
																		// event
													c2.close();
												}
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										try {
											Cursor cn1 = db.rawQuery(
													"select * From ntzonesMembers where nt_member_address LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., address
											 */
											if (cn1.getCount() > 0) { // following
																		// part
																		// of
																		// the
																		// code
																		// is
																		// used
																		// to
																		// get
																		// the
																		// uid
																		// of
																		// the
																		// data
																		// fetched
																		// from
																		// the
																		// table
																		// 'ntzonesMembers'
												cn1.moveToFirst();
												// The address column in this table is
												// nt_member_address, singular, while the name column
												// is nt_members_name. The LIKE query above and this
												// check must use the same column name.
												if (!cn1.getString(
														cn1.getColumnIndex("nt_member_address"))
														.equalsIgnoreCase("")) {
													List_Name1
															.add(cn1.getString(cn1
																	.getColumnIndex("nt_member_address")));
													GroupId2.add(cn1
															.getString(cn1
																	.getColumnIndex("nt_id")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("nt_members_name")));
												}
												while (cn1.moveToNext()) {
													if (!cn1.getString(
															cn1.getColumnIndex("nt_member_address"))
															.equalsIgnoreCase("")) {
														List_Name1
																.add(cn1.getString(cn1
																		.getColumnIndex("nt_member_address")));
														GroupId2.add(cn1
																.getString(cn1
																		.getColumnIndex("nt_id")));
														List_Name
																.add(cn1.getString(cn1
																		.getColumnIndex("nt_members_name")));
													}
												}
												cn1.close();
												for (int i = 0; i < GroupId2
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c2 = db
															.rawQuery(
																	"SELECT * from ntzones where national_trainers_zone_id='"
																			+ GroupId2
																					.get(i)
																			+ "'",
																	null);
													c2.moveToFirst();

													GroupName
															.add("National Trainer : "
																	+ c2.getString(c2
																			.getColumnIndex("national_trainers_zone_name")));
													numbers.add("three"); // setting
																			// 'three'
																			// for
																			// representing
																			// it's
																			// of
																			// 'nt'
																			// table
																			// data
																			// for
																			// intent
																			// using
																			// in
																			// list
																			// view
																			// item
																			// click
																			// event
													c2.close();
												}
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										try {
											Cursor cn1 = db.rawQuery(
													"select * From currentngbmembers where c_ngb_address LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., address
											 */
											if (cn1.getCount() > 0) {
												/*
												 * following part of the code is
												 * used to get the uid of the
												 * data fetched from the table
												 * 'currentngbmembers'
												 */
												cn1.moveToFirst();
												if (!cn1.getString(
														cn1.getColumnIndex("c_ngb_address"))
														.equalsIgnoreCase("")) {
													List_Name1.add(cn1
															.getString(cn1
																	.getColumnIndex("c_ngb_address")));
													GroupId3.add(cn1
															.getString(cn1
																	.getColumnIndex("c_ngb_mid")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("c_ngb_name")));
												}
												while (cn1.moveToNext()) {
													if (!cn1.getString(
															cn1.getColumnIndex("c_ngb_address"))
															.equalsIgnoreCase("")) {
														List_Name1.add(cn1
																.getString(cn1
																		.getColumnIndex("c_ngb_address")));
														GroupId3.add(cn1
																.getString(cn1
																		.getColumnIndex("c_ngb_mid")));
														List_Name
																.add(cn1.getString(cn1
																		.getColumnIndex("c_ngb_name")));
													}
												}
												cn1.close();
												for (int i = 0; i < GroupId3
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c2 = db
															.rawQuery(
																	"SELECT * from currentngbmembers where c_ngb_mid='"
																			+ GroupId3
																					.get(i)
																			+ "'",
																	null);
													c2.moveToFirst();

													GroupName
															.add("Current NGB - Designation :"
																	+ c2.getString(c2
																			.getColumnIndex("c_ngb_designation")));
													numbers.add("four"); // setting
																			// 'four'
																			// for
																			// representing
																			// it's
																			// of
																			// 'currentngb'
																			// table
																			// data
																			// for
																			// intent
																			// using
																			// in
																			// list
																			// view
																			// item
																			// click
																			// event
													c2.close();
												}
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										try {
											Cursor cn1 = db
													.rawQuery(
															"select * From committe where committe_address LIKE ?",
															new String[] { "%"
																	+ ed.getText()
																			.toString()
																	+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., address
											 */
											if (cn1.getCount() > 0) {
												/*
												 * following part of the code is
												 * used to get the uid of the
												 * data fetched from the table
												 * 'committe'
												 */
												cn1.moveToFirst();
												if (!cn1.getString(
														cn1.getColumnIndex("committe_address"))
														.equalsIgnoreCase("")) {
													List_Name1.add(cn1
															.getString(cn1
																	.getColumnIndex("committe_address")));
													GroupId4.add(cn1
															.getString(cn1
																	.getColumnIndex("committe_id")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("committe_name")));
												}
												while (cn1.moveToNext()) {
													if (!cn1.getString(
															cn1.getColumnIndex("committe_address"))
															.equalsIgnoreCase("")) {
														List_Name1.add(cn1
																.getString(cn1
																		.getColumnIndex("committe_address")));
														GroupId4.add(cn1
																.getString(cn1
																		.getColumnIndex("committe_id")));
														List_Name
																.add(cn1.getString(cn1
																		.getColumnIndex("committe_name")));
													}
												}
												cn1.close();
												for (int i = 0; i < GroupId4
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c2 = db
															.rawQuery(
																	"SELECT * from committe where committe_id ='"
																			+ GroupId4
																					.get(i)
																			+ "'",
																	null);
													c2.moveToFirst();

													GroupName
															.add(""
																	+ c2.getString(c2
																			.getColumnIndex("committe_committename"))
																	+ " Designation : "
																	+ c2.getString(c2
																			.getColumnIndex("committe_designation")));
													numbers.add("five"); // setting
																			// 'five'
																			// for
																			// representing
																			// it's
																			// of
																			// 'commitee'
																			// table
																			// data
																			// for
																			// intent
																			// using
																			// in
																			// list
																			// view
																			// item
																			// click
																			// event
													c2.close();
												}
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										// In this mode the new adapter is stored in the adapter
										// field. A later change of criterion or an empty search
										// can then clear the rows shown here.
										if (List_Name.size() > 0) {
											/*
											 * Condition when resultant data is
											 * found.
											 */
											progress.setVisibility(View.GONE);
											nodata.setVisibility(View.GONE);
											srchlst.setVisibility(View.VISIBLE);
											/*
											 * setting the data to the listView
											 * through custom adapter(setting
											 * name and designation)
											 */
											adapter = new CustomListSearch(
													Search.this, List_Name,
													GroupName);
											// The catch here only prints the trace. The progress
											// and "no data" views have already been set for the
											// result case above.
											try {
												// The list view is looked up again from the same id
												// it was bound to in onCreate.
												srchlst = (ListView) findViewById(R.id.srchlist);
												// A transparent cache colour hint keeps the list
												// background from being painted over while it
												// scrolls.
												srchlst.setCacheColorHint(android.R.color.transparent);

												srchlst.setAdapter(adapter); // setting
																				// the
																				// adapter
																				// to
																				// the
																				// listview
											} catch (Exception e) {
												e.printStackTrace();
											}
										} else {
											srchlst.setVisibility(View.GONE);
											progress.setVisibility(View.GONE);
											nodata.setVisibility(View.VISIBLE);
											try {
												adapter.clear();
												adapter.notifyDataSetChanged();
											} catch (Exception e) {

											}
											nodata.setText("No details found");
										}

									} else {

										srchlst.setVisibility(View.GONE);
										progress.setVisibility(View.GONE);
										nodata.setVisibility(View.VISIBLE);
										try {
											adapter.clear();
											adapter.notifyDataSetChanged();
										} catch (Exception e) {

										}
										nodata.setText("No details found");
									}
								} catch (Exception e) {

								}

							}
						});
						break;

					// The mobile number search follows the address search, filtering on each
					// table's mobile column and skipping rows with an empty number. The number is
					// matched as text by LIKE, so a partial number such as the last few digits
					// also matches.
					case 2:
						ed.setVisibility(View.VISIBLE); // setting the
														// visibility of the
														// EditText for
														// getting user
														// input (search
														// criterion)
						search_btn.setVisibility(View.VISIBLE);
						ed.setHint("Enter Mobile Number to search"); // Setting
																		// the
																		// hint
																		// of
																		// the
																		// EditText
																		// View
						ed.setHintTextColor(Color.parseColor("#009ADA"));
						ed.setTextColor(Color.parseColor("#009ADA"));
						search_btn.setOnClickListener(new OnClickListener() { // SEtting
																				// On
																				// OnClickListener
																				// on
																				// the
																				// Search
																				// Button
																				// for
																				// getting
																				// result
																				// from
																				// various
																				// tables
							@Override
							public void onClick(View v) {
								progress.setVisibility(View.VISIBLE);
								List_Name = new ArrayList<String>();
								List_Name1 = new ArrayList<String>();
								GroupName = new ArrayList<String>();
								GroupId = new ArrayList<String>();
								GroupId1 = new ArrayList<String>();
								GroupId2 = new ArrayList<String>();
								GroupId3 = new ArrayList<String>();
								GroupId4 = new ArrayList<String>();
								numbers = new ArrayList<String>();
								try {
									if (ed.getText().toString().length() > 0) {
										// if string length of the user input
										// has data, then the below postcode
										// will be executed
										nodata.setVisibility(View.GONE);
										try {
											// The text from the field is matched as typed, with no
											// stripping of spaces or a country prefix. The stored
											// number has to contain the input exactly as entered.
											Cursor cn1 = db.rawQuery(
													"select * From zonesMembers where zone_members_mobile LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., mobile number
											 */
											if (cn1.getCount() > 0) {
												cn1.moveToFirst();
												/*
												 * following part of the code is
												 * used to get the uid of the
												 * data fetched from the table
												 * 'zonesMembers'
												 */
												if (!cn1.getString(
														cn1.getColumnIndex("zone_members_mobile"))
														.equalsIgnoreCase("")) {
													GroupId.add(cn1
															.getString(cn1
																	.getColumnIndex("zone_members_id")));
													List_Name1.add(cn1
															.getString(cn1
																	.getColumnIndex("zone_members_mobile")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("zone_members_name")));
												}
												while (cn1.moveToNext()) {
													if (!cn1.getString(
															cn1.getColumnIndex("zone_members_mobile"))
															.equalsIgnoreCase("")) {
														GroupId.add(cn1
																.getString(cn1
																		.getColumnIndex("zone_members_id")));
														List_Name1
																.add(cn1.getString(cn1
																		.getColumnIndex("zone_members_mobile")));
														List_Name
																.add(cn1.getString(cn1
																		.getColumnIndex("zone_members_name")));
													}
												}
												cn1.close();
												for (int i = 0; i < GroupId
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c1 = db
															.rawQuery(
																	"SELECT * from zonesMembers where zone_members_id='"
																			+ GroupId
																					.get(i)
																			+ "'",
																	null);
													c1.moveToFirst();
													GroupName
															.add("Zones - Designation :"
																	+ c1.getString(c1
																			.getColumnIndex("zone_members_designation")));
													numbers.add("one"); // setting
																		// 'one'
																		// for
																		// representing
																		// it's
																		// of
																		// 'zonesMember'
																		// table
																		// data
																		// for
																		// intent
																		// using
																		// in
																		// list
																		// view
																		// item
																		// click
																		// event
													c1.close();
												}
												// Focus returns to the input field only when the
												// zones table had matches. The other tables do not
												// do this.
												ed.requestFocus();
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										try {
											Cursor cn1 = db.rawQuery(
													"select * From pastngbMembers where pastngb_members_mobile LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., mobile number
											 */
											if (cn1.getCount() > 0) { // following
																		// part
																		// of
																		// the
																		// code
																		// is
																		// used
																		// to
																		// get
																		// the
																		// uid
																		// of
																		// the
																		// data
																		// fetched
																		// from
																		// the
																		// table
																		// 'pastngbMembers'
												cn1.moveToFirst();
												if (!cn1.getString(
														cn1.getColumnIndex("pastngb_members_mobile"))
														.equalsIgnoreCase("")) {
													List_Name1.add(cn1
															.getString(cn1
																	.getColumnIndex("pastngb_members_mobile")));
													GroupId1.add(cn1
															.getString(cn1
																	.getColumnIndex("pastngb_members_id")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("pastngb_members_name")));
												}
												while (cn1.moveToNext()) {
													if (!cn1.getString(
															cn1.getColumnIndex("pastngb_members_mobile"))
															.equalsIgnoreCase("")) {
														List_Name1
																.add(cn1.getString(cn1
																		.getColumnIndex("pastngb_members_mobile")));
														GroupId1.add(cn1
																.getString(cn1
																		.getColumnIndex("pastngb_members_id")));
														List_Name
																.add(cn1.getString(cn1
																		.getColumnIndex("pastngb_members_name")));
													}
												}
												cn1.close();
												for (int i = 0; i < GroupId1
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c2 = db
															.rawQuery(
																	"SELECT * from pastngbMembers where pastngb_members_id='"
																			+ GroupId1
																					.get(i)
																			+ "'",
																	null);
													c2.moveToFirst();

													GroupName
															.add("Past NGB - Designation :"
																	+ c2.getString(c2
																			.getColumnIndex("pastngb_members_designation")));
													numbers.add("two"); // setting
																		// 'two'
																		// for
																		// representing
																		// it's
																		// of
																		// 'pastngb'
																		// table
																		// data
																		// for
																		// intent
																		// using
																		// in
																		// list
																		// view
																		// item
																		// click
																		// event
													c2.close();
												}
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										try {
											Cursor cn1 = db.rawQuery(
													"select * From ntzonesMembers where nt_member_mobile LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., mobile number
											 */
											if (cn1.getCount() > 0) { // following
																		// part
																		// of
																		// the
																		// code
																		// is
																		// used
																		// to
																		// get
																		// the
																		// uid
																		// of
																		// the
																		// data
																		// fetched
																		// from
																		// the
																		// table
																		// 'ntzonesMembers'
												cn1.moveToFirst();
												if (!cn1.getString(
														cn1.getColumnIndex("nt_member_mobile"))
														.equalsIgnoreCase("")) {
													List_Name1
															.add(cn1.getString(cn1
																	.getColumnIndex("nt_member_mobile")));
													GroupId2.add(cn1
															.getString(cn1
																	.getColumnIndex("nt_id")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("nt_members_name")));
												}
												while (cn1.moveToNext()) {
													if (!cn1.getString(
															cn1.getColumnIndex("nt_member_mobile"))
															.equalsIgnoreCase("")) {
														List_Name1
																.add(cn1.getString(cn1
																		.getColumnIndex("nt_member_mobile")));
														GroupId2.add(cn1
																.getString(cn1
																		.getColumnIndex("nt_id")));
														List_Name
																.add(cn1.getString(cn1
																		.getColumnIndex("nt_members_name")));
													}
												}
												cn1.close();
												for (int i = 0; i < GroupId2
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c2 = db
															.rawQuery(
																	"SELECT * from ntzones where national_trainers_zone_id='"
																			+ GroupId2
																					.get(i)
																			+ "'",
																	null);
													c2.moveToFirst();

													GroupName
															.add("National Trainer : "
																	+ c2.getString(c2
																			.getColumnIndex("national_trainers_zone_name")));
													numbers.add("three"); // setting
																			// 'three'
																			// for
																			// representing
																			// it's
																			// of
																			// 'nt'
																			// table
																			// data
																			// for
																			// intent
																			// using
																			// in
																			// list
																			// view
																			// item
																			// click
																			// event
													c2.close();
												}
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										try {
											Cursor cn1 = db.rawQuery(
													"select * From currentngbmembers where c_ngb_mobile LIKE ?",
													new String[] { "%"
															+ ed.getText()
																	.toString()
															+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., mobile number
											 */
											if (cn1.getCount() > 0) {
												/*
												 * following part of the code is
												 * used to get the uid of the
												 * data fetched from the table
												 * 'currentngbmembers'
												 */
												cn1.moveToFirst();
												if (!cn1.getString(
														cn1.getColumnIndex("c_ngb_mobile"))
														.equalsIgnoreCase("")) {
													List_Name1.add(cn1
															.getString(cn1
																	.getColumnIndex("c_ngb_mobile")));
													GroupId3.add(cn1
															.getString(cn1
																	.getColumnIndex("c_ngb_mid")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("c_ngb_name")));
												}
												while (cn1.moveToNext()) {
													if (!cn1.getString(
															cn1.getColumnIndex("c_ngb_mobile"))
															.equalsIgnoreCase("")) {
														List_Name1.add(cn1
																.getString(cn1
																		.getColumnIndex("c_ngb_mobile")));
														GroupId3.add(cn1
																.getString(cn1
																		.getColumnIndex("c_ngb_mid")));
														List_Name
																.add(cn1.getString(cn1
																		.getColumnIndex("c_ngb_name")));
													}

												}
												cn1.close();
												for (int i = 0; i < GroupId3
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c2 = db
															.rawQuery(
																	"SELECT * from currentngbmembers where c_ngb_mid='"
																			+ GroupId3
																					.get(i)
																			+ "'",
																	null);
													c2.moveToFirst();

													GroupName
															.add("Current NGB Designation :"
																	+ c2.getString(c2
																			.getColumnIndex("c_ngb_designation")));
													numbers.add("four"); // setting
																			// 'four'
																			// for
																			// representing
																			// it's
																			// of
																			// 'currentngb'
																			// table
																			// data
																			// for
																			// intent
																			// using
																			// in
																			// list
																			// view
																			// item
																			// click
																			// event
													c2.close();
												}
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										try {
											Cursor cn1 = db
													.rawQuery(
															"select * From committe where committe_mobile LIKE ?",
															new String[] { "%"
																	+ ed.getText()
																			.toString()
																	+ "%" });
											/*
											 * rawquery is used for fetching the
											 * data from the database. Filter is
											 * used for getting the selective
											 * data based on search criterion
											 * i.e., mobile number
											 */
											if (cn1.getCount() > 0) {
												/*
												 * following part of the code is
												 * used to get the uid of the
												 * data fetched from the table
												 * 'committe'
												 */
												cn1.moveToFirst();
												if (!cn1.getString(
														cn1.getColumnIndex("committe_mobile"))
														.equalsIgnoreCase("")) {
													List_Name1.add(cn1
															.getString(cn1
																	.getColumnIndex("committe_mobile")));
													GroupId4.add(cn1
															.getString(cn1
																	.getColumnIndex("committe_id")));
													List_Name
															.add(cn1.getString(cn1
																	.getColumnIndex("committe_name")));
												}
												while (cn1.moveToNext()) {
													if (!cn1.getString(
															cn1.getColumnIndex("committe_mobile"))
															.equalsIgnoreCase("")) {
														List_Name1.add(cn1
																.getString(cn1
																		.getColumnIndex("committe_mobile")));
														GroupId4.add(cn1
																.getString(cn1
																		.getColumnIndex("committe_id")));
														List_Name
																.add(cn1.getString(cn1
																		.getColumnIndex("committe_name")));
													}

												}
												cn1.close();
												for (int i = 0; i < GroupId4
														.size(); i++) { // using
																		// the
																		// fetched
																		// uid
																		// in
																		// search
																		// and
																		// thus
																		// getting
																		// the
																		// group
																		// name
																		// of
																		// the
																		// uid
																		// for
																		// better
																		// representation
																		// in
																		// results
													Cursor c2 = db
															.rawQuery(
																	"SELECT * from committe where committe_id ='"
																			+ GroupId4
																					.get(i)
																			+ "'",
																	null);
													c2.moveToFirst();

													GroupName
															.add(""
																	+ c2.getString(c2
																			.getColumnIndex("committe_committename"))
																	+ " Designation : "
																	+ c2.getString(c2
																			.getColumnIndex("committe_designation")));
													numbers.add("five"); // setting
																			// 'five'
																			// for
																			// representing
																			// it's
																			// of
																			// 'commitee'
																			// table
																			// data
																			// for
																			// intent
																			// using
																			// in
																			// list
																			// view
																			// item
																			// click
																			// event
													c2.close();
												}
											} else {
												cn1.close();
											}
										} catch (Exception e) {

										}
										// Same outcome handling as the other two modes: one match
										// from any table shows the list, otherwise the "No details
										// found" text is shown.
										if (List_Name.size() > 0) {
											/*
											 * Condition when resultant data is
											 * found.
											 */
											progress.setVisibility(View.GONE);
											nodata.setVisibility(View.GONE);
											srchlst.setVisibility(View.VISIBLE);
											/*
											 * setting the data to the listView
											 * through custom adapter(setting
											 * name and designation)
											 */
											adapter = new CustomListSearch(
													Search.this, List_Name,
													GroupName);
											try {
												// Same re-lookup and transparent cache hint as in
												// the address search before the adapter is set.
												srchlst = (ListView) findViewById(R.id.srchlist);
												srchlst.setCacheColorHint(android.R.color.transparent);
												srchlst.setAdapter(adapter); // setting
																				// data
																				// to
																				// the
																				// list
																				// view
																				// through
																				// adpater
											} catch (Exception e) {
												e.printStackTrace();
											}
										} else {

											// Progress is hidden before the "no data" text is
											// shown, in the same order as the empty-input branch
											// below.
											progress.setVisibility(View.GONE);
											srchlst.setVisibility(View.GONE);
											nodata.setVisibility(View.VISIBLE);
											try {
												adapter.clear();
												adapter.notifyDataSetChanged();
											} catch (Exception e) {

											}
											nodata.setText("No details found");
										}

									} else {

										progress.setVisibility(View.GONE);
										srchlst.setVisibility(View.GONE);
										nodata.setVisibility(View.VISIBLE);
										try {
											adapter.clear();
											adapter.notifyDataSetChanged();
										} catch (Exception e) {

										}
										nodata.setText("No details found");
									}
								} catch (Exception e) {

								}

							}
						});
						break;
					}
				}

				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

		// The click handler uses the numbers list filled by the search that built the current
		// adapter, so the two must come from the same search.
		srchlst.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				// The listener is replaced on every click. The shared animation therefore
				// navigates only for the row clicked last, even if an earlier animation had not
				// yet finished.
				anim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					// Dispatch on the tag stored for the clicked row: "one" opens Memberss, "two"
					// PastNGBDetails, "three" NTDetails and "four" CurrentNGBDetails. Any other
					// value falls through to CommitteDetails. Each target gets its own extra key,
					// so a new table needs both a new tag here and the matching key the target
					// activity reads.
					@Override
					public void onAnimationEnd(Animation animation) {
						// Intent controller for viewing different table data
						// at a time
						if (numbers.get(position).equalsIgnoreCase("one")) {
							Intent i = new Intent(getApplicationContext(),
									Memberss.class);
							// The extra holds the string form of the adapter's item at this
							// position. The detail screen looks the record up by that value rather
							// than by id.
							i.putExtra("mem_name", srchlst
									.getItemAtPosition(position).toString());
							startActivity(i);
						} else if (numbers.get(position).equalsIgnoreCase("two")) {
							Intent i = new Intent(getApplicationContext(),
									PastNGBDetails.class);
							i.putExtra("pastngb_mem_name", srchlst
									.getItemAtPosition(position).toString());
							startActivity(i);
						} else if (numbers.get(position).equalsIgnoreCase(
								"three")) {
							Intent i = new Intent(getApplicationContext(),
									NTDetails.class);
							i.putExtra("nt_mem_name", srchlst
									.getItemAtPosition(position).toString());
							startActivity(i);
						} else if (numbers.get(position).equalsIgnoreCase(
								"four")) {
							Intent i = new Intent(getApplicationContext(),
									CurrentNGBDetails.class);
							i.putExtra("currentngb_name", srchlst
									.getItemAtPosition(position).toString());
							startActivity(i);
						} else {
							// Reached for tag "five" and for any other tag value, so committee
							// details are the default target.
							Intent i = new Intent(getApplicationContext(),
									CommitteDetails.class);
							i.putExtra("Committe_Name", srchlst
									.getItemAtPosition(position).toString());
							startActivity(i);
						}
					}
				});
				// Navigation is deferred until the animation on the clicked row ends. The detail
				// screen opens after the animation has played, not at the moment of the tap.
				arg1.startAnimation(anim);
			}
		});
	}

	// function to set first string to upper case other than uppercase strings
	public String properCase(String inputVal) {
		// Empty strings should be returned as-is.

		if (inputVal.length() == 0)
			return "";

		// Strings with only one character uppercased.

		if (inputVal.length() == 1)
			return inputVal.toUpperCase();

		// Otherwise uppercase first letter, lowercase the rest.
		return inputVal.substring(0, 1).toUpperCase()
				+ inputVal.substring(1).toLowerCase();

	}

	// Every search reads the database, so it stays open until the screen goes
	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
}
