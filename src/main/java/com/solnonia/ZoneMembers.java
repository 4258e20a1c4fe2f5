/*
 * Shows the members of one zone, chosen by the "zone_id" and "zone_name" extras, as two lists read
 * from the local zonesMembers table: management rows with picture and designation, and the
 * distinct lom values of the other rows. On a zone's first visit, flagged by a per-zone boolean in
 * the "Zone" preferences, LoadMembers downloads the members as XML and stores each row with its
 * picture as PNG bytes. It then clears the flag and calls showView and listSearch; later visits
 * call those two directly. listSearch toggles a search view that filters all of the zone's members
 * by name as text is typed. Each list tap plays the shared animation and opens Memberss or
 * MemberssData when it ends.
 */
package com.solnonia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnonia.adapters.CustomZoneList;
import com.solnonia.adapters.CustomZoneListone;
import com.solnonia.adapters.XMLGettersSetters;
import com.solnonia.adapters.XMLHandler;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ZoneMembers extends Activity {
	/**
	 * Opened in onCreate and used by showView, listSearch and the LoadMembers background inserts.
	 */
	SQLiteDatabase db;
	TextView back, tv;
	CustomZoneList cg;
	CustomZoneListone cg1;
	XMLGettersSetters data;
	/**
	 * zone_names, zone_imgs, zone_managment and zone_desg are parallel lists for the management
	 * list, matched by position to the rows of gv.
	 */
	ArrayList<String> zone_names;
	ArrayList<Bitmap> zone_imgs;
	ArrayList<String> zone_managment;
	/**
	 * True while the search view is shown; the search result click handler reads it.
	 */
	boolean srch;
	Button search;
	/**
	 * Parallel lists behind the lom list gv1; showView clears them before each rebuild.
	 */
	ArrayList<String> zone_names1;
	ArrayList<Bitmap> zone_imgs1;
	ArrayList<String> zone_managment1;
	/**
	 * Every member of the zone, filled each time the search view opens; the text watcher filters
	 * from these lists.
	 */
	ArrayList<String> search_names;
	ArrayList<Bitmap> search_image;
	ArrayList<String> search_desg;
	RelativeLayout relback;
	ListView gv, gv1;
	/**
	 * Filtered copies built on each text change; newArr stays null until the first change, which
	 * the result click handler checks.
	 */
	ArrayList<String> newArr, newArrlom, newManage;
	ArrayList<Bitmap> bitimg1;
	String name;
	/**
	 * One Animation shared by all three lists; each tap replaces its listener, so only the
	 * listener of the latest tap runs at its end.
	 */
	Animation anim;
	ListView search_list;
	ArrayList<String> zone_desg;
	/**
	 * Search toggle state: 0 while the lists are shown, 1 while the search view is shown; each
	 * search button press flips it.
	 */
	int i = 0;
	/** Set once showView has downloaded the zone again; it does so only once. */
	boolean reloaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zonememberss);
		// The zone id keys both the table queries and the preference flag; for example, id "7"
		// uses the key "Zone7".
		final String id = getIntent().getStringExtra("zone_id");
		db = openOrCreateDatabase("SolnoNia_db", Context.MODE_PRIVATE,
				null);
		back = (TextView) findViewById(R.id.back);
		tv = (TextView) findViewById(R.id.texttext);
		zonename = (Button) findViewById(R.id.zonenames);
		relback = (RelativeLayout) findViewById(R.id.relback);
		search = (Button) findViewById(R.id.buttonsearch);
		ed = (EditText) findViewById(R.id.editText1);
		search_list = (ListView) findViewById(R.id.listView3);
		gv = (ListView) findViewById(R.id.listView1);
		gv1 = (ListView) findViewById(R.id.listView2);
		ed.setTextColor(Color.WHITE);
		ed.setHint("Enter Keyword");
		ed.setHintTextColor(Color.WHITE);
		zone_managment=new ArrayList<String>();
		zone_desg = new ArrayList<String>();
		zone_imgs = new ArrayList<Bitmap>();
		zone_names1 = new ArrayList<String>();
		zone_managment1=new ArrayList<String>();
		zone_imgs1 = new ArrayList<Bitmap>();
		search_names = new ArrayList<String>();
		search_desg = new ArrayList<String>();
		search_image = new ArrayList<Bitmap>();
		anim = AnimationUtils.loadAnimation(this, R.anim.animation);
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

		name =getIntent().getStringExtra("zone_name");
		tv.setText(name);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The members of a zone are downloaded only on the first visit, later visits read the local table
		SharedPreferences sh = getSharedPreferences("Zone", MODE_PRIVATE);
		// The default true makes an unseen zone count as a first visit; only a successful
		// LoadMembers writes false.
		boolean appFirst = sh.getBoolean("Zone" + id, true);
		if (appFirst) {
			// Offline on a first visit, the lists stay empty and listSearch is not called, so the
			// search button has no listener.
			if (Splash.isOnline(getApplicationContext())) {

				new LoadMembers().execute(id);
			} else {
				Toast.makeText(getApplicationContext(),
						"Please check your Internet connection", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			showView(id);
			listSearch(id);
		}
	}

	/**
	 * Fills gv with the zone's management rows (picture decoded from the stored blob) and gv1 with
	 * its distinct non-management lom values. It then wraps both adapters for animation and sets
	 * the tap handlers that open the detail screens.
	 */
	public void showView(String id) {
		zone_names = new ArrayList<String>();
		zone_names1.clear();
		zone_managment1.clear();
		zone_imgs1.clear();
		Cursor c = db.rawQuery(
				"select * from zonesMembers where zone_id=? and zone_members_management='YES'", new String[] { id });
		// Reads the first row after moveToFirst, then the remaining rows in the while loop; an
		// empty cursor skips both.
		if (c.getCount() > 0) {
			c.moveToFirst();
			zone_names.add(c.getString(c.getColumnIndex("zone_members_name")));
			zone_managment.add(c.getString(c.getColumnIndex("zone_members_management")));
			zone_desg.add(c.getString(c.getColumnIndex("zone_members_designation")));
			// LoadMembers stores PNG bytes in every row it writes, so decoding here gets a bitmap
			// for each stored member.
			byte[] imgdata = c.getBlob(c
					.getColumnIndex("zone_members_profile_picture"));
			Bitmap bit = BitmapFactory.decodeByteArray(imgdata, 0,
					imgdata.length);
			zone_imgs.add(bit);
			while (c.moveToNext()) {
				zone_names.add(c.getString(c
						.getColumnIndex("zone_members_name")));
				zone_managment.add(c.getString(c.getColumnIndex("zone_members_management")));
				zone_desg.add(c.getString(c.getColumnIndex("zone_members_designation")));
				byte[] imgdata1 = c.getBlob(c
						.getColumnIndex("zone_members_profile_picture"));
				Bitmap bit1 = BitmapFactory.decodeByteArray(imgdata1, 0,
						imgdata1.length);
				zone_imgs.add(bit1);
			}
		} else {
			// With no management rows cached for this zone, the members are fetched again once if
			// the device is online.
			if(!reloaded && Splash.isOnline(getApplicationContext())){
				reloaded = true;
				new LoadMembers().execute(id);}
		}
		c.close();
		// The launcher icon is shown beside every lom entry.
		Bitmap bm=BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		Cursor c1 = db.rawQuery(
				"select distinct zone_members_lom from zonesMembers where zone_id=? and zone_members_management='NO' ORDER BY zone_members_lom COLLATE NOCASE;", new String[] { id });
		if (c1.getCount() > 0) {
			c1.moveToFirst();
			zone_names1.add(c1.getString(c1.getColumnIndex("zone_members_lom")));
			// Every lom entry is marked "NO", which the gv1 click handler requires before opening
			// MemberssData.
			zone_managment1.add("NO");
			zone_imgs1.add(bm);
			while (c1.moveToNext()) {
				zone_names1.add(c1.getString(c1
						.getColumnIndex("zone_members_lom")));
				zone_managment1.add("NO");
				zone_imgs1.add(bm);
			}
		}
		c1.close();
		cg = new CustomZoneList(getApplicationContext(), zone_names,
				zone_imgs, zone_desg);
		cg1 = new CustomZoneListone(getApplicationContext(), zone_names1,
				zone_imgs1);
		zonename.setVisibility(View.VISIBLE);
		zonename.setText("Loms of " + name);
		gv.setAdapter(cg);
		gv1.setAdapter(cg1);
		// The plain adapters set just above are replaced by these wrappers, which animate rows
		// sliding in from the right and bottom; setAbsListView ties each wrapper to its list.
		AnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(new SwingRightInAnimationAdapter(cg));
        animAdapter.setAbsListView(gv);
		gv.setAdapter(animAdapter);
		AnimationAdapter animAdapter1=new SwingBottomInAnimationAdapter(new SwingRightInAnimationAdapter(cg1));
        animAdapter1.setAbsListView(gv1);
		gv1.setAdapter(animAdapter1);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
					long arg3) {
				// arg2 is final so the listener, which runs after the animation, still knows which
				// row was tapped.
				anim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						// Only management rows open Memberss, passing the member's name as
						// "mem_name".
						if(zone_managment.get(arg2).equals("YES")){
							Intent i = new Intent(getApplicationContext(),
									Memberss.class);
							i.putExtra("mem_name",
									zone_names.get(arg2));
							startActivity(i);
						}
						
					}
				});
				arg1.startAnimation(anim);
			}
		});

		gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
					long arg3) {
				anim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						// Opens MemberssData with the tapped lom value as "mem_lom".
						if(zone_managment1.get(arg2).equals("NO")){
							Intent i = new Intent(getApplicationContext(),
									MemberssData.class);
							i.putExtra("mem_lom",
									zone_names1.get(arg2));
							startActivity(i);
						}
						
					}
				});
				arg1.startAnimation(anim);
			}
		});
	}

	/**
	 * Wires the search button to toggle between the two lists and the search view, and wires the
	 * text watcher that filters the search list. It also wires the result tap that opens Memberss.
	 */
	public void listSearch(final String id) {
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opening the search view hides the lists and title, shows the keyboard, and loads
				// every member of the zone regardless of management.
				if (i == 0) {

					srch = true;
					tv.setVisibility(View.INVISIBLE);
					relback.setVisibility(View.INVISIBLE);
					gv1.setVisibility(View.INVISIBLE);
					gv.setVisibility(View.INVISIBLE);
					zonename.setVisibility(View.INVISIBLE);
					search_list.setVisibility(View.VISIBLE);
					ed.setVisibility(View.VISIBLE);
					ed.requestFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
					i = 1;
					search_names.clear();
					search_desg.clear();
					search_image.clear();
					// The second search list takes zone_members_lom, so each search result shows
					// the member's lom under the name.
					Cursor c = db.rawQuery(
							"select * from zonesMembers where zone_id=? ", new String[] { id });
					if (c.getCount() > 0) {
						c.moveToFirst();
						search_names.add(c.getString(c
								.getColumnIndex("zone_members_name")));
						search_desg.add(c.getString(c
								.getColumnIndex("zone_members_lom")));
						byte[] imgdata = c.getBlob(c
								.getColumnIndex("zone_members_profile_picture"));
						Bitmap bit = BitmapFactory.decodeByteArray(imgdata, 0,
								imgdata.length);
						search_image.add(bit);
						while (c.moveToNext()) {
							search_names.add(c.getString(c
									.getColumnIndex("zone_members_name")));
							search_desg.add(c.getString(c
									.getColumnIndex("zone_members_lom")));
							byte[] imgdata1 = c.getBlob(c
									.getColumnIndex("zone_members_profile_picture"));
							Bitmap bit1 = BitmapFactory.decodeByteArray(imgdata1, 0,
									imgdata1.length);
							search_image.add(bit1);
						}
					}
					c.close();
					// cg now points at the search adapter; the text watcher later notifies and
					// replaces this one.
					cg = new CustomZoneList(ZoneMembers.this,
							search_names,
							search_image, search_desg);
					search_list.setAdapter(cg);
				} else {

					srch = false;
					tv.setVisibility(View.VISIBLE);
					relback.setVisibility(View.VISIBLE);
					gv1.setVisibility(View.VISIBLE);
					gv.setVisibility(View.VISIBLE);
					zonename.setVisibility(View.VISIBLE);
					search_list.setVisibility(View.GONE);
					ed.setVisibility(View.INVISIBLE);
					// Clearing the text fires onTextChanged, which rebuilds the filter from empty
					// text while the search list is hidden.
					ed.setText("");
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
					i = 0;
				}
			}
		});

		ed.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				newArr = new ArrayList<String>();
				newArrlom = new ArrayList<String>();
				bitimg1 = new ArrayList<Bitmap>();

				ed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						0);
				// The length check uses the untrimmed text, but the match uses trimmed lowercase
				// text; for example, typing "an" keeps "Anand" and "Joan".
				int textlength = ed.getText().length();
				newArr.clear();
				bitimg1.clear();
				newArrlom.clear();
				for (int i = 0; i < search_names.size(); i++) {
					if (textlength <= search_names.get(i).length()) {

						if (search_names.get(i)
								.toLowerCase()
								.contains(
										ed.getText().toString()
												.toLowerCase().trim())) {
							newArr.add(search_names.get(i));
							bitimg1.add(search_image.get(i));
							newArrlom.add(search_desg.get(i));

						}
					}
				}
				// Notifies the previous adapter, then a new adapter over the filtered lists
				// replaces it.
				cg.notifyDataSetChanged();
				cg = new CustomZoneList(ZoneMembers.this,
						newArr, bitimg1,
						newArrlom);
				search_list.setAdapter(cg);

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
					long arg3) {
				anim.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						// Before anything is typed the list still shows the unfiltered names
						if (srch && newArr != null) {
							Intent i = new Intent(
									getApplicationContext(),
									Memberss.class);
							// Positions in the filtered list match newArr, since both were built
							// in the same loop.
							i.putExtra("mem_name",newArr.get(arg2));
							startActivity(i);
						} else {
							Intent i = new Intent(
									getApplicationContext(),
									Memberss.class);
							i.putExtra("mem_name",
									search_names.get(arg2));
							startActivity(i);
						}
					}
				});
				arg1.startAnimation(anim);
			}
		});
	}

	Button zonename;
	/**
	 * The search field, shown only while the search view is open.
	 */
	EditText ed;
	/**
	 * Loading dialog shown in onPreExecute and dismissed in onPostExecute.
	 */
	Dialog dia;

	/**
	 * Takes the zone id, downloads and caches its members off the UI thread, and returns the id on
	 * success or null on any failure.
	 */
	private class LoadMembers extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			// Full-screen, transparent and not cancellable, so the user waits until onPostExecute
			// dismisses it.
			dia = new Dialog(ZoneMembers.this);
			dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dia.setContentView(R.layout.loading);
			dia.getWindow().setLayout(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			dia.setCanceledOnTouchOutside(false);
			dia.setCancelable(false);
			dia.onBackPressed();
			dia.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			try {
				dia.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				SAXParserFactory saxPF = SAXParserFactory.newInstance();
				SAXParser saxP = saxPF.newSAXParser();
				XMLReader xmlR = saxP.getXMLReader();
				// The member feed address is Configuration.zone_members with the zone id appended.
				URL url = new URL(Configuration.zone_members + params[0]);
				XMLHandler myXMLHandler = new XMLHandler();
				xmlR.setContentHandler(myXMLHandler);
				// The parse fills the static XMLHandler.data, which is read right after.
				try (InputStream xml = url.openStream()) { xmlR.parse(new InputSource(xml)); }
				data = XMLHandler.data;
				// Created before any member is stored, so showView finds the table even for a zone with
				// no members. "if not exists" makes later runs do nothing.
				db.execSQL("create table if not exists zonesMembers(zone_id varchar,zone_members_id varchar primary key,zone_members_name varchar,zone_members_designation varchar,zone_members_address varchar,zone_members_mobile varchar,zone_members_email varchar,zone_members_profile_picture blob,zone_members_lom varchar,zone_members_management varchar)");
				// The handler's lists are parallel: entry i of each belongs to the member with id
				// i.
				for (int i = 0; i < data.getid().size(); i++) {
					String id = data.getid().get(i);
					String name = data.getname().get(i);
					String designation = data.getdesignation().get(i);
					String address = data.getaddress().get(i);
					String mobile = data.getmobile().get(i);
					String email = data.getemail().get(i);
					String profile_picture = data.getprofile_pic()
							.get(i);
					String lom=data.getlom().get(i);
					String manage=data.getmanage().get(i);

					byte[] byteArray = null;
					address = address.replace("'", "'");
					// A ten-digit number gets a leading zero; for example, "1234567890" is stored
					// as "01234567890".
					if (mobile.length() == 10) {
						mobile = 0 + mobile;
					}
					// Members without a picture URL, or whose picture fails to download, get the
					// launcher icon, so the picture column always holds PNG bytes.
					if (!profile_picture.equalsIgnoreCase("")) {
						try {
						URL pro_pic = new URL(profile_picture);
						HttpURLConnection urlConnection = (HttpURLConnection) pro_pic
								.openConnection();
						urlConnection.setDoInput(true);
						urlConnection.connect();
						InputStream inputStream = urlConnection.getInputStream();
						Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// PNG is lossless, so the quality value 80 has no effect on the bytes.
						bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
						byteArray = stream.toByteArray();
						inputStream.close();
						urlConnection.disconnect();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (byteArray == null) {
						Bitmap bitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.ic_launcher);
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
						byteArray = stream.toByteArray();
					}
					// Keyed on zone_members_id, so reloading a zone replaces its members' rows
					// instead of duplicating them.
					String sql = "insert or replace into zonesMembers (zone_id,zone_members_id,zone_members_name,zone_members_designation,zone_members_address,zone_members_mobile,zone_members_email,zone_members_profile_picture,zone_members_lom,zone_members_management) VALUES(?,?,?,?,?,?,?,?,?,?)";
					SQLiteStatement insertStmt = db
							.compileStatement(sql);
					insertStmt.clearBindings();
					insertStmt.bindString(1, params[0]);
					insertStmt.bindString(2, id);
					insertStmt.bindString(3, name.trim());
					insertStmt.bindString(4, designation);
					insertStmt.bindString(5, address);
					insertStmt.bindString(6, mobile.trim());
					insertStmt.bindString(7, email);
					insertStmt.bindBlob(8, byteArray);
					insertStmt.bindString(9, lom);
					insertStmt.bindString(10, manage);
					insertStmt.executeInsert();
					insertStmt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Nothing arrived: onPostExecute leaves the zone to be downloaded on the next visit
				return null;
			}
			// The id is returned so onPostExecute knows which zone to flag and show.
			return params[0];

		}

		@Override
		protected void onPostExecute(String result) {
			if (result == null)
				Toast.makeText(getApplicationContext(),
						"Please check your Internet connection", Toast.LENGTH_SHORT)
						.show();
			else {
			// Runs only after a successful download, so later visits read the cached table
			// instead.
			SharedPreferences sh = getSharedPreferences("Zone", MODE_PRIVATE);
			SharedPreferences.Editor ed = sh.edit();
			ed.putBoolean("Zone" + result, false);
			ed.commit();
			showView(result);
			listSearch(result);
			zonename.setVisibility(View.VISIBLE);
			}
			try {
				// Guarded because the dialog may fail to dismiss, for example once the activity's
				// window is gone.
				dia.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
