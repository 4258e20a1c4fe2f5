/*
 * Shows the members stored for one pastngb id, passed in the launching Intent, as an animated list
 * that can be searched. A SharedPreferences flag per id decides the path. On a first visit,
 * LoadNGBMembers downloads the members as XML, saves them in the SQLite table pastngbMembers,
 * clears the flag and calls showView. On later visits, onCreate calls showView directly, which
 * reads that table. The search button toggles a text field whose watcher filters the list, and
 * tapping a row plays an animation before opening PastNGBDetails with that member's name.
 */
package com.solnonia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnonia.adapters.CustomListOne;
import com.solnonia.adapters.XMLGettersSetters;
import com.solnonia.adapters.XMLHandler;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PastNGBMembers extends Activity {

	Dialog dia;
	SQLiteDatabase db;
	XMLGettersSetters data;
	TextView tv;
	Animation anim;
	RelativeLayout relback;
	EditText ed;
	Button search;
	/**
	 * True while the search field is shown; onAnimationEnd uses it to choose between newArr and
	 * the full name list.
	 */
	boolean srch;
	ArrayList<String> newArr;
	/**
	 * Parallel to newArr: index k holds the designation of the name at newArr index k. Both stay
	 * null until the first text change.
	 */
	ArrayList<String> newArrlom;
	
	/**
	 * Toggle state of the search button: 0 means the field is hidden, 1 means it is shown.
	 */
	int i=0;
	/** Set once showView has downloaded an empty board again; it does so only once. */
	boolean reloaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.memberss);
		
		// This id keys both the SharedPreferences flag and the pastngb_id column of the stored
		// rows.
		String id = getIntent().getStringExtra("Pastngb_id");
		
		// The same handle is used by showView on the UI thread and by LoadNGBMembers in the
		// background.
		db = openOrCreateDatabase("SolnoNia_db", Context.MODE_PRIVATE, null);						// Opening the database 

		TextView back = (TextView) findViewById(R.id.back);
		tv = (TextView) findViewById(R.id.texttext);
		relback = (RelativeLayout) findViewById(R.id.relback);
		search = (Button) findViewById(R.id.buttonsearch);
		ed = (EditText) findViewById(R.id.editText1);
		ed.setTextColor(Color.WHITE);
		ed.setHint("Enter Keyword");
		
		
		anim=AnimationUtils.loadAnimation(this,R.anim.animation);

		relback.setOnClickListener(new OnClickListener() {			// Back button listeners

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// The first press shows the field and the keyboard; the next press hides both and
				// clears the text.
				if(i==0)
				{
					
					srch=true;
					tv.setVisibility(View.INVISIBLE);
					relback.setVisibility(View.INVISIBLE);
					
					ed.setVisibility(View.VISIBLE);
			        ed.requestFocus();
			        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			        imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
					
			        i=1;
				}
				else
				{
					srch=false;
					tv.setVisibility(View.VISIBLE);
					relback.setVisibility(View.VISIBLE);
					
					ed.setVisibility(View.INVISIBLE);
			        
					
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
					
					// Clearing fires the watcher added by showView. An empty query is contained in
					// every name, so newArr again holds the full list.
					ed.setText("");
					i=0;
				}
				
				
			}
		});
		
		
		
		String name = getIntent().getStringExtra("Pastngb_name");
		tv.setText(name);
		
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		SharedPreferences sh = getSharedPreferences("PastNGB", MODE_PRIVATE);

		// The default of true treats an id that was never loaded as a first visit; for id "7" the
		// key is "PastNGB7".
		boolean appFirst = sh.getBoolean("PastNGB" + id, true);
		
		if (appFirst) {
			// First time only get the data remaining times we have to show from SQLite db

			if (Splash.isOnline(getApplicationContext())) {

				new LoadNGBMembers().execute(id);
			} else {
				// The flag stays true, so the next visit tries the download again.
				Toast.makeText(getApplicationContext(), "Please check your Internet connection", Toast.LENGTH_SHORT).show();
			}
		} else {
			showView(id);
		}
	}

	public void showView(final String id) {

		ArrayList<String> pastngb_names = new ArrayList<String>();
		ArrayList<String> pastngb_designation = new ArrayList<String>();
		
		Cursor c = db.rawQuery("select * from pastngbMembers where pastngb_id=?", new String[]{String.valueOf(id)});
		// moveToFirst reads the first row and moveToNext the rest, filling the two lists in step.
		if (c.getCount() > 0) {
			c.moveToFirst();

			pastngb_names.add(c.getString(c.getColumnIndex("pastngb_members_name")));
			pastngb_designation.add(c.getString(c.getColumnIndex("pastngb_members_designation")));

			while (c.moveToNext()) {
				
				pastngb_names.add(c.getString(c.getColumnIndex("pastngb_members_name")));
				pastngb_designation.add(c.getString(c.getColumnIndex("pastngb_members_designation")));
			}
		} else {
			// If there is no data available in DB(For Empty List)
			if (!reloaded && Splash.isOnline(getApplicationContext())) 
			{
				reloaded = true;
				new LoadNGBMembers().execute(id);
			}
		}
		c.close();

		// This adapter is replaced below by the animated wrapper around the same cg.
		final CustomListOne cg = new CustomListOne(getApplicationContext(), pastngb_names, pastngb_designation);
		final ListView gv = (ListView) findViewById(R.id.listView1);
		gv.setAdapter(cg);
		
		ed.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				newArr = new ArrayList<String>();
				newArrlom = new ArrayList<String>();
				
				ed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				int textlength = ed.getText().length();
				newArr.clear();
				newArrlom.clear();
				// Keeps each entry whose lowercased name contains the trimmed, lowercased query,
				// with its designation at the same index. For example, "an" keeps "Anand".
				for (int i = 0; i < pastngb_names.size(); i++) 
				{
					// The length is taken before trimming, so the query "ab " (3 characters) skips
					// the name "ab" even though the trimmed "ab" would match.
					if (textlength <= pastngb_names.get(i).length()) 
					{
						if (pastngb_names.get(i).toLowerCase().contains(ed.getText().toString().toLowerCase().trim())) 
						{
							
							newArr.add(pastngb_names.get(i));
							newArrlom.add(pastngb_designation.get(i));
						}
					}

				}
				// Once this runs, list positions index newArr and no longer the animated adapter.
				gv.setAdapter(new CustomListOne(PastNGBMembers.this,newArr,newArrlom));
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});

		// Rows swing in from both the bottom and the right. setAbsListView must be given the list
		// before the wrapper is set as its adapter.
		AnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(new SwingRightInAnimationAdapter(cg));
		animAdapter.setAbsListView(gv);
		gv.setAdapter(animAdapter);

		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int pos, long arg3) {
				
				// The listener is set again on each click so that it sees the current pos. The
				// details screen opens only when the animation ends.
				anim.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						
						// While searching, pos indexes the filtered newArr. Otherwise it indexes
						// pastngb_names, which after a cleared search has the same order as
						// newArr.
						if(srch==true && newArr!=null)
						{
							Intent i = new Intent(getApplicationContext(),PastNGBDetails.class);
							i.putExtra("pastngb_mem_name", newArr.get(pos));
							
							startActivity(i);
						}
						else
						{
							Intent i = new Intent(getApplicationContext(),PastNGBDetails.class);
							i.putExtra("pastngb_mem_name", pastngb_names.get(pos));
							startActivity(i);
						}
					}
				});
				
				arg1.startAnimation(anim);
			}
		});
	}

	private class LoadNGBMembers extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			// Kept in a field so onPostExecute can dismiss it. It fills the screen and cannot be
			// cancelled by touch or back.
			dia = new Dialog(PastNGBMembers.this);
			dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dia.setContentView(R.layout.loading);
			dia.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

			dia.setCanceledOnTouchOutside(false);
			dia.setCancelable(false);
			dia.onBackPressed();

			dia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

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
				// Do not resolve external entities; ignored where the parser does not support it
				try {
					xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The request URL is Configuration.past_ngb_members with the id appended.
				URL url = new URL(Configuration.past_ngb_members + params[0]);
				
				XMLHandler myXMLHandler = new XMLHandler();
				xmlR.setContentHandler(myXMLHandler);
				try (InputStream xml = url.openStream()) { xmlR.parse(new InputSource(xml)); }

				// The handler fills a static field during parse, so it is read only after parse
				// returns.
				data = XMLHandler.data;

				// Created before any member is stored, so showView finds the table even for a board with
				// no members. "if not exists" makes later downloads do nothing here.
				db.execSQL("create table if not exists pastngbMembers(pastngb_id varchar,pastngb_members_id varchar primary key,pastngb_members_name varchar,pastngb_members_mobile varchar,pastngb_members_email varchar,pastngb_members_address varchar,pastngb_members_designation varchar)");
				// Each list from data is read at index i, so each must be at least as long as
				// getid().
				for (int i = 0; i < data.getid().size(); i++) {

					String id = data.getid().get(i);
					String name = data.getname().get(i);
					String mobile = data.getmobile().get(i);
					String email = data.getemail().get(i);
					String address = data.getaddress().get(i);
					String designation = data.getdesignation().get(i);
					
					// A ten-digit number gets a leading zero: 0 + "1234567890" is string
					// concatenation and gives "01234567890".
					if(mobile.length()==10)
					{
						mobile = 0 + mobile;
						
					}

					// The primary key on pastngb_members_id makes a repeated download overwrite
					// members instead of duplicating them. params[0] is stored as pastngb_id so
					// the query in showView finds these rows.
					db.execSQL("insert or replace into pastngbMembers values(?,?,?,?,?,?,?)",
							new Object[]{params[0], id, name.trim(), mobile.trim(), email, address, designation});

				}

			} catch (Exception e) {
				// Any network, parse or SQL failure lands here. Rows inserted before the failure
				// stay in the table.
				e.printStackTrace();
				// Nothing arrived: onPostExecute leaves the group to be downloaded on the next visit
				return null;
			}

			// The id tells onPostExecute which flag to clear and which rows to show.
			return params[0];
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result leaves the flag true, so the next visit downloads again.
			if (result == null)
				Toast.makeText(getApplicationContext(), "Please check your Internet connection", Toast.LENGTH_SHORT).show();
			else
			{

			SharedPreferences sh = getSharedPreferences("PastNGB", MODE_PRIVATE);

			SharedPreferences.Editor ed = sh.edit();
			// From now on, onCreate for this id reads SQLite instead of the network.
			ed.putBoolean("PastNGB" + result, false); /* Mark the members of this id as loaded */
			ed.commit(); /* Commit the edits in Shared Preference*/

			// If the download stored no rows, showView may start one more download, guarded by
			// reloaded.
			showView(result);
			}

			try {
				dia.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
