/*
 * Shows the national-trainer members of one zone, downloading them on the first visit and reading
 * them from the local ntzonesMembers table afterwards. onCreate checks a per-zone flag in the
 * "NTZone" preferences. While the flag is true, LoadMembers fetches an XML list in the background,
 * stores each member, clears the flag and calls showView; once it is false, showView reads
 * straight from the database. showView builds an animated list sorted by name, attaches a keyword
 * filter to the search field, and opens NTDetails for the tapped member. The static database
 * handle is opened in onCreate and shared by the task and showView.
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
import android.view.ViewGroup.LayoutParams;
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

import com.solnonia.adapters.CustomNTList;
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

public class NTMembers extends Activity{
	public static SQLiteDatabase db;
	XMLGettersSetters data;
	RelativeLayout relback;
	TextView tv;
	Dialog dia;
	Button search;
	EditText ed;
	Animation anim;
	/**
	 * Holds the filtered names from the last keystroke. It stays null until the user types, and
	 * the click handler uses it only while the search field is showing.
	 */
	ArrayList<String> newArr;
	String id;
	/**
	 * True while the search field is shown; together with newArr it decides which list a tapped
	 * position indexes.
	 */
	boolean srch;
	/**
	 * Toggle state for the search button: 0 means the title is shown, 1 means the search field is
	 * shown.
	 */
	int i=0;
	/** Set once showView has downloaded an empty zone again; it does so only once. */
	boolean reloaded;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.memberss);
		tv = (TextView) findViewById(R.id.texttext);
		relback = (RelativeLayout) findViewById(R.id.relback);
		search = (Button) findViewById(R.id.buttonsearch);
		ed = (EditText) findViewById(R.id.editText1);
		ed.setTextColor(Color.WHITE);
		ed.setHint("Enter Keyword");
		anim = AnimationUtils.loadAnimation(this, R.anim.animation);
		relback.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		search.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The first press hides the title and back area, shows the field and raises the
				// keyboard.
				if(i==0)
				{
					srch = true;
					tv.setVisibility(View.INVISIBLE);
					relback.setVisibility(View.INVISIBLE);
					ed.setVisibility(View.VISIBLE);
					ed.requestFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
					i=1;
				}
				else
				{
					// The second press restores the title, hides the keyboard and clears the text.
					// Clearing fires the TextWatcher, which refills newArr with every name, since
					// the empty string is contained in each.
					srch = false;
					tv.setVisibility(View.VISIBLE);
					relback.setVisibility(View.VISIBLE);
					ed.setVisibility(View.INVISIBLE);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
					ed.setText("");
					i=0;
				}
			}
		});
		
		String name = getIntent().getStringExtra("zone_names");
		tv.setText(name);
		tv.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		id = getIntent().getStringExtra("zone_id");
		db = openOrCreateDatabase("SolnoNia_db", MODE_PRIVATE, null);
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		SharedPreferences sh = getSharedPreferences("NTZone", MODE_PRIVATE);
		// The default true means a zone with no saved flag is treated as not yet downloaded. For
		// example, zone id 7 reads the key NTZone7.
		boolean appFirst = sh.getBoolean("NTZone"+id, true);
		if(appFirst==true)
		{
			// When the device is offline on the first visit, nothing is loaded and showView is
			// never called, so the list stays empty until the screen is opened again.
			if(Splash.isOnline(getApplicationContext()))
			{
				new LoadMembers().execute(id);
			}
			else
				Toast.makeText(getApplicationContext(), "Please check your Internet connection", Toast.LENGTH_SHORT).show();
		}
		else
		{
			showView(id);
		}
	}	
	
	private class LoadMembers extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			// A full-screen, transparent, non-cancelable loading dialog covers the screen until
			// onPostExecute dismisses it. An exception from show is printed rather than thrown.
			dia = new Dialog(NTMembers.this);
	    	dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	dia.setContentView(R.layout.loading);
	    	dia.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	    	dia.setCanceledOnTouchOutside(false);
	    	dia.setCancelable(false);
	    	dia.onBackPressed();
	    	dia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    	try
	    	{
	    		dia.show();
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    	super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
			try
    		{
			String id,name,mobile,email,address;
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			// The zone id is appended to the configured base address to request that zone's member
			// list.
			URL url = new URL(Configuration.national_trainer_members+params[0]);
			XMLHandler myXMLHandler = new XMLHandler();
			xmlR.setContentHandler(myXMLHandler);
			try (InputStream xml = url.openStream()) { xmlR.parse(new InputSource(xml)); }
			// XMLHandler keeps its result in a static field, which is read here after parse
			// returns. Its id, name, mobile, email and address lists are parallel, so index i
			// describes one member.
			data = XMLHandler.data;
			// Created before any member is stored, so showView finds the table even for a zone with
			// no members. "if not exists" makes later downloads do nothing here.
			db.execSQL("create table if not exists ntzonesMembers(nt_id varchar,nt_members_id varchar primary key,nt_members_name varchar,nt_member_mobile varchar,nt_member_email varchar,nt_member_address varchar)");
			for(int i=0;i<data.getid().size();i++)
			{
				id = data.getid().get(i);
				name = data.getname().get(i);
				mobile = data.getmobile().get(i);
				email = data.getemail().get(i);
				address = data.getaddress().get(i);
				address = address.replace("\'", "'");
	    	    // A mobile of exactly 10 characters gets a leading 0, making it 11 characters;
	    	    // other lengths are stored unchanged.
	    	    if(mobile.length()==10)
	    	    {
	    	    	mobile = 0+mobile;
	    	    }
	    	    // Because the insert is an insert-or-replace keyed on nt_members_id, a second
	    	    // download updates existing members instead of failing on duplicates. The zone id
	    	    // goes into nt_id so that showView can select rows by zone.
	    	    db.execSQL("insert or replace into ntzonesMembers values(?,?,?,?,?,?)", new Object[]{String.valueOf(params[0]), String.valueOf(id), name.trim(), mobile.trim(), String.valueOf(email), address});
			}
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    			// On failure the flag is set back to true, so the zone counts as not yet
    			// downloaded, and no id tells onPostExecute that nothing arrived.
    			SharedPreferences sh = getSharedPreferences("NTZone", MODE_PRIVATE);
    			SharedPreferences.Editor ed = sh.edit();
    			ed.putBoolean("NTZone"+id, true);
    			ed.commit();
    			return null;
    		}
			// Returning the zone id signals success and tells onPostExecute which flag to clear
			// and which zone to show.
			return params[0];
		}

		@Override
		protected void onPostExecute(String result) {
			if(result==null)
				Toast.makeText(getApplicationContext(), "Please check your Internet connection", Toast.LENGTH_SHORT).show();
			else
			{
			SharedPreferences sh = getSharedPreferences("NTZone", MODE_PRIVATE);
			SharedPreferences.Editor ed = sh.edit();
			// Clearing the flag makes later visits skip the download and read from the table.
			ed.putBoolean("NTZone"+result, false);
			ed.commit();
			showView(result);
			}
			try
			{
				// The dismiss runs on both success and failure.
				dia.dismiss();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Shows the stored members of the given zone, sorted by name ignoring case. If none are stored
	 * and the device is online, it starts a download, which calls back here when it succeeds.
	 */
	public void showView(String id)
	{
		ArrayList<String> zone_names = new ArrayList<String>();
		// Rows are ordered by name ignoring case, so upper- and lower-case names interleave
		// alphabetically.
		Cursor c = db.rawQuery("select * from ntzonesMembers where nt_id=? ORDER BY nt_members_name COLLATE NOCASE;",new String[]{String.valueOf(id)});
		if(c.getCount()>0)
		{
			c.moveToFirst();
			zone_names.add(c.getString(c.getColumnIndex("nt_members_name")));
			while(c.moveToNext())
			{
				zone_names.add(c.getString(c.getColumnIndex("nt_members_name")));
			}
		}
		else
		{
			// Worked case: if a zone's flag is false but it has no stored rows, the zone is
			// downloaded once. If that download still stores no rows, the second showView call
			// finds reloaded true and shows an empty list instead of downloading again.
			if(!reloaded && Splash.isOnline(getApplicationContext()))
			{
				reloaded = true;
				new LoadMembers().execute(id);
			}
		}
		c.close();
		
		CustomNTList cg = new CustomNTList(getApplicationContext(),zone_names);
		final ListView gv = (ListView) findViewById(R.id.listView1);
		// This plain adapter is replaced by the animated wrapper below. The TextWatcher in turn
		// swaps in a plain filtered adapter on each keystroke.
		gv.setAdapter(cg);
		
		ed.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				newArr = new ArrayList<String>();
				ed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				 int textlength= ed.getText().length();
					newArr.clear();
					for(int i=0;i<zone_names.size();i++)
					{
						// A name matches when it is at least as long as the typed text and
						// contains the trimmed text, both compared in lower case. Example: typing
						// "an" keeps "Anand", but typing "ab " (3 characters) drops "Ab", because
						// the length check uses the untrimmed text.
						if(textlength<=zone_names.get(i).length() && zone_names.get(i).toLowerCase().contains(ed.getText().toString().toLowerCase().trim()))
						{
							newArr.add(zone_names.get(i));
						}
					}     
					gv.setAdapter(new CustomNTList(NTMembers.this,newArr));
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		final AnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(new SwingRightInAnimationAdapter(cg));
		// setAbsListView gives the animation adapter the list it animates, and it is called before
		// that adapter is attached to the list.
		animAdapter.setAbsListView(gv);
		gv.setAdapter(animAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int pos,
					long arg3)
			{
				// The single shared Animation gets a new listener on each tap, so the latest tap's
				// position decides which member opens when the animation ends.
				anim.setAnimationListener(new Animation.AnimationListener()
				{
					@Override
					public void onAnimationStart(Animation animation)
					{
					}
					@Override
					public void onAnimationRepeat(Animation animation)
					{
					}
					@Override
					public void onAnimationEnd(Animation animation)
					{
						// While searching with a filter already built, pos indexes the filtered
						// newArr; otherwise it indexes the full sorted zone_names.
						if(srch && newArr!=null)
						{
							Intent i = new Intent(getApplicationContext(),NTDetails.class);
							// NTDetails receives only the member's name, not the member id.
							i.putExtra("nt_mem_name", newArr.get(pos));
							startActivity(i);
						}
						else
						{
							Intent i = new Intent(getApplicationContext(),NTDetails.class);
							i.putExtra("nt_mem_name", zone_names.get(pos));
							startActivity(i);
						}
					}
				});
				// The detail screen opens only after this animation on the tapped row ends.
				arg1.startAnimation(anim);
			}
		});
	}
}
