/*
 * Shows the splash screen while a chain of background tasks downloads XML feeds into the local
 * SQLite database, then opens HomePage. On the first launch, if online, DataUpdates stores the
 * feed's update bit and starts the chain parsingZone, parsingNTZone, parsingPastNGB,
 * parsingEvents, parsingCommitte and CurrentNGBMembersOne. Each step starts the next from its
 * onPostExecute, and it skips its own download when its "Tables" flag shows the table was already
 * filled. On later launches DataUpdatesOne compares the latest update bit with the stored one; if
 * the user accepts the dialog, parsingZoneOne wipes the database and the One chain downloads every
 * feed again. All tasks share db, data and failed, and they never overlap, because each is started
 * only by the previous one's onPostExecute.
 */
package com.solnonia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.solnonia.adapters.XMLGettersSetters;
import com.solnonia.adapters.XMLHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Suppresses lint's new-API warnings for the class, such as those on executeOnExecutor; most call
 * sites guard that call with an SDK_INT check against HONEYCOMB.
 */
@SuppressLint("NewApi")
public class Splash extends Activity {
	/**
	 * Address of the feed whose items carry an id and an update bit; both DataUpdates and
	 * DataUpdatesOne parse it.
	 */
	String update_url = "http://apps.example/app/site/update_bit";
	/**
	 * The single handle that every task writes through from its background thread. parsingZoneOne
	 * closes it, deletes the file and replaces it with a fresh handle on the UI thread before its
	 * own doInBackground runs.
	 */
	SQLiteDatabase db;
	/**
	 * Holds whichever feed was parsed last. Each task overwrites it from XMLHandler.data right
	 * after parsing, and it reads only its own rows because the tasks never run at the same time.
	 */
	XMLGettersSetters data;
	/**
	 * Copies of the "Tables" flags, taken once in onCreate; true means that table has not been
	 * filled yet. The tasks clear the stored flags, not these fields, so one launch's chain keeps
	 * acting on the values read at its start.
	 */
	boolean committe,zones,nt,events,pastngb;
	/**
	 * Shown by DataUpdates, DataUpdatesOne and parsingZone before their work, and hidden again
	 * only in parsingCommitte's onPostExecute.
	 */
	ProgressBar progress;
	// The bit of an accepted update, saved only once all of its downloads have ended well; failed marks
	// a download of it that broke off
	String update_bit;
	/**
	 * Starts false with each Splash instance and is only ever set to true, so one failed step in
	 * the refresh chain is enough to keep update_bit from being saved.
	 */
	boolean failed;

	/**
	 * Decides which chain runs. appFirst true, which is the default when the key is missing, means
	 * the first chain has never reached its end; the network state then chooses between
	 * downloading now and a plain timed splash.
	 */
	@Override
	  protected void onCreate(Bundle savedInstanceState)  {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.splash);
	    
	    progress=(ProgressBar) findViewById(R.id.progressBar1);
	    
	    // Opens or creates the private database file here on the UI thread, so the handle exists
	    // before any task below is started.
	    db = openOrCreateDatabase("SolnoNia_db", Context.MODE_PRIVATE, null);
	    
	    SharedPreferences preference1 = getSharedPreferences("Applaunch",MODE_PRIVATE);
		// The default of true sends a fresh install down the first-launch branch. The key becomes
		// false only when the first chain reaches parsingCommitte's onPostExecute, or when the
		// first launch finds no network.
		boolean appFirst = preference1.getBoolean("appFirst", true);
		SharedPreferences preferences = getSharedPreferences("Tables",MODE_PRIVATE);
		// Each *_Ifnot key defaults to true, so a table is fetched unless an earlier run created
		// it and cleared its key.
		committe = preferences.getBoolean("committe_Ifnot", true);
		zones = preferences.getBoolean("Zones_Ifnot", true);
		nt = preferences.getBoolean("NT_Ifnot", true);
    	events = preferences.getBoolean("events_Ifnot", true);
    	pastngb = preferences.getBoolean("pastngb_Ifnot", true);
    	
		if (appFirst)
		{
			Log.v("appfirst", ">>>>");  
			  
			// Only an online first launch downloads. If a later step finds the network gone,
			// appFirst stays true, so the next launch runs this branch again and skips the tables
			// whose flags were cleared.
			if(isOnline(getApplicationContext()))
			{
				  // From Honeycomb on, execute() runs tasks one at a time on a shared serial
				  // executor. The thread pool executor is chosen there so this task does not wait
				  // behind other AsyncTasks; older versions already run execute() on a pool.
				  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		      			new DataUpdates().execute(); 
		      		else
		               new DataUpdates().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			  }
			  else
			  {
				  // Offline on the first launch, appFirst is cleared, so the next launch takes the
				  // update-check path instead of the first-launch download.
				  SharedPreferences sh_no = getSharedPreferences("Applaunch",MODE_PRIVATE);
				  SharedPreferences.Editor ed=sh_no.edit();
				  ed.putBoolean("appFirst", false);
				  ed.commit();
				  
				  // The Handler is created on the UI thread, so the Runnable runs there after 3000
				  // ms; the splash stays up for three seconds before HomePage opens.
				  final Handler handler = new Handler();
			      handler.postDelayed(new Runnable() {
			      @Override
			    public void run() {
			          startActivity(new Intent(getApplicationContext(),HomePage.class));
			    }
			    }, 3000);
				
				 
			  }
		}
		else
		{
			// Later launches always go through the update check, online or not. Writing appFirst
			// false again leaves its value unchanged.
			Log.v("appfirst", "false");
			SharedPreferences sh_no = getSharedPreferences("Applaunch",MODE_PRIVATE);
			SharedPreferences.Editor ed=sh_no.edit();
			ed.putBoolean("appFirst", false);
			ed.commit();
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
				new DataUpdatesOne().execute(); 
			else
	           new DataUpdatesOne().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			
		}
	  
	}
	
	/**
	 * Fetches the update feed and returns the update bit of its last item, or null if the feed is
	 * empty or cannot be read. onPostExecute then either offers the update or opens HomePage.
	 */
	private class DataUpdatesOne extends AsyncTask<String, Void, String> {

		/**
		 * Stays null unless the loop runs at least once; after the loop it holds the bit of the
		 * last item.
		 */
		String update = null;

		@Override
		protected void onPreExecute() {
			progress.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
        protected String doInBackground(String... strings) {

            try {

                /** Handling XML */
                SAXParserFactory saxPF = SAXParserFactory.newInstance();
                SAXParser saxP = saxPF.newSAXParser();
                XMLReader xmlR = saxP.getXMLReader();

                /** Send URL to parse XML Tags */
                URL sourceUrl = new URL(update_url);

                /** Create handler to handle XML Tags */
                XMLHandler myXMLHandler = new XMLHandler();
                xmlR.setContentHandler(myXMLHandler);
                // try-with-resources closes the feed stream even when parsing throws. An exception
                // before the loop goes to the catch below and leaves update null.
                try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
                // The parsed lists are read from the static XMLHandler.data, not from the
                // myXMLHandler instance.
                data=XMLHandler.data;
                // Each pass overwrites update, so only the last item's bit survives: for bits "3",
                // "5", "7" the method returns "7".
                for(int i=0;i<data.getid().size();i++){
                	update=data.getupdatebit().get(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return update;
        }

        @Override
        protected void onPostExecute(final String up) {
        	final SharedPreferences sh = getSharedPreferences("UpdateData", MODE_PRIVATE);
        	
        	// When nothing has been stored yet, the default "0" is compared. The comparison
        	// ignores case: a stored "5" against a feed bit of "5" goes straight to HomePage,
        	// while a stored "5" against "6" shows the dialog.
        	final String s=sh.getString("Data_added", "0");
        	// A null bit means the feed could not be read or had no items, so the stored data is
        	// kept and HomePage opens in the else branch.
        	if(up!=null && !s.equalsIgnoreCase(up))
        	{
        		
        		 AlertDialog.Builder builder1 = new AlertDialog.Builder(Splash.this);
        		 builder1.setMessage("Update Available");
        		 builder1.setCancelable(true);

        		    builder1.setPositiveButton(
        		        "Ok",
        		        new DialogInterface.OnClickListener() {
        		            public void onClick(DialogInterface dialog, int id) {
        		            	
        		            	// update_bit is set before the chain starts. CurrentNGBMembersOne
        		            	// saves it at the end only if failed is still false, so an
        		            	// interrupted or failed refresh brings the dialog back on the next
        		            	// launch.
        		            	update_bit=up;
            		            
        		            	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
        			      			new parsingZoneOne().execute(); 
        			      		else
        			               new parsingZoneOne().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        		            	
        		                dialog.cancel();
        		            }
        		        });

        		    builder1.setNegativeButton(
        		        "Cancel",
        		        new DialogInterface.OnClickListener() {
        		            public void onClick(DialogInterface dialog, int id) {

        		            	// Declining keeps both the stored data and the stored bit, so the
        		            	// same dialog appears again on the next launch while the feed bit
        		            	// stays the same.
        		            	startActivity(new Intent(getApplicationContext(),HomePage.class));
        		                dialog.cancel();
        		            }
        		        });
        		   AlertDialog alert11 = builder1.create();
        		 			 
        		   alert11.show();
        	}
        	else
        	{
        		startActivity(new Intent(getApplicationContext(),HomePage.class));
        	}

        	super.onPostExecute(up);
        }
    }
	
	/**
	 * Returns false when getActiveNetworkInfo gives null, meaning there is no active network. It
	 * returns true while a network is still connecting, so a connecting network counts as online.
	 * Every chain step calls it again in onPostExecute before starting the next step.
	 */
	public static boolean isOnline(Context c) {
	    ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}
    
	/**
	 * The first-launch starting task. It stores the update feed's id and bit before any table is
	 * filled, then either starts parsingZone or skips straight to its onPostExecute. The stored
	 * bit later stops DataUpdatesOne from offering an update for the data this chain fetched.
	 */
	private class DataUpdates extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			progress.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
        protected String doInBackground(String... strings) {

            try {

                /** Handling XML */
                SAXParserFactory saxPF = SAXParserFactory.newInstance();
                SAXParser saxP = saxPF.newSAXParser();
                XMLReader xmlR = saxP.getXMLReader();

                /** Send URL to parse XML Tags */
                URL sourceUrl = new URL(update_url);

                /** Create handler to handle XML Tags */
                XMLHandler myXMLHandler = new XMLHandler();
                xmlR.setContentHandler(myXMLHandler);
                try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
                data=XMLHandler.data;
                // Every item rewrites both keys, so the last item's id and bit remain. An empty
                // feed or a failed fetch leaves "UpdateData" untouched.
                for(int i=0;i<data.getid().size();i++){
                	String ids=data.getid().get(i);
                	String up=data.getupdatebit().get(i);
                	
                	SharedPreferences sh = getSharedPreferences("UpdateData", MODE_PRIVATE);
                	SharedPreferences.Editor ed=sh.edit();
                	ed.putString("Data_Id", ids);
                	ed.putString("Data_added", up);
                	ed.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        	// zones is the value read in onCreate: if true, the zones table is fetched; otherwise
        	// the skip below runs.
        	if(zones)
        	{
        		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
	      			new parsingZone().execute(); 
	      		else
	               new parsingZone().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        	}
        	// A table that an earlier launch stored is skipped: the chain goes on after its step
        	else
        		new parsingZone().onPostExecute(result);
        	 
        	super.onPostExecute(result);
        	
        }
    }
	
	/**
	 * Downloads the zones feed into the zones table, then hands on to parsingNTZone or, when
	 * offline, to HomePage.
	 */
	private class parsingZone extends AsyncTask<String, String, String>
    {
 	   
 	   @Override
 	    protected void onPreExecute() {
 	       super.onPreExecute();
 	       progress.setVisibility(View.VISIBLE);
 	       
 	    }
	   


	   @Override
	   protected String doInBackground(String... args) {
	    
	    try {
	        // Handling XML
	        SAXParserFactory saxPF = SAXParserFactory.newInstance();
	        SAXParser saxP = saxPF.newSAXParser();
	        XMLReader xmlR = saxP.getXMLReader();
	  
	        // Send URL to parse XML Tags
	         URL sourceUrl = new URL(Configuration.zones);
	                
	         //Create handler to handle XML Tags
	         XMLHandler myXMLHandler = new XMLHandler();
	         xmlR.setContentHandler(myXMLHandler);
	         try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
	    
	    // An exception during the fetch or parse jumps to the catch before any table work.
	    // Zones_Ifnot then stays true, so the next first-launch run fetches zones again.
	    data=XMLHandler.data;
	    
		 // The table is created only if it is missing, so rows from an earlier run stay until a
		 // row with the same id replaces them.
		 db.execSQL("create table if not exists zones(zone_id varchar primary key,zone_name varchar,zone_members varchar)");
		 SharedPreferences sh = getSharedPreferences("Tables",MODE_PRIVATE);
		 SharedPreferences.Editor ed=sh.edit();
         // The flag is cleared once the table exists and before any row goes in, so an error
         // inside the loop still leaves zones marked as filled.
         ed.putBoolean("Zones_Ifnot", false);
         ed.commit();
	   	
	   	// The loop bound is the size of the name list, but it reads the id list at the same index.
	   	// The lists are used as parallel lists; a shorter id list throws into the catch, and the
	   	// rows already inserted are kept.
	   	for(int i=0;i<data.getname().size();i++)
	   	{
	   		String id=data.getid().get(i);
	   		String name=data.getname().get(i);
	   		// The third column is the members address built by appending the id: id "12" gives
	   		// Configuration.zone_members followed by "12".
	   		String members=Configuration.zone_members+id;
	   		
	   		
	   		
	   		// insert or replace keys on zone_id, so a repeated id keeps only its last row. The
	   		// values go in as bound arguments, not spliced into the SQL.
	   		db.execSQL("insert or replace into zones values(?,?,?)", new Object[]{id, name, members});
	   		
	   	}
	                  } catch (Exception e) {
	                         e.printStackTrace();
	                       }
	   	
		return null;
	  
	  }

	    @Override
	    protected void onPostExecute(String file_url) {
	    	// The network is checked again here because the next step fetches over the network.
	    	// The nt flag from onCreate decides between running parsingNTZone and calling its
	    	// onPostExecute directly on a fresh instance; that direct call never runs
	    	// doInBackground.
	    	if(isOnline(getApplicationContext()))
	    	{
	    		if(nt){
		    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		    			new parsingNTZone().execute(); 
		    		else
		               new parsingNTZone().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    		}
	    		else
	    			new parsingNTZone().onPostExecute(file_url);
	    	}
	    	else
			{
				Toast.makeText(getApplicationContext(), "Please check Internet connection", Toast.LENGTH_SHORT).show();
				// Offline the chain stops here, so the home page opens with what is stored
				startActivity(new Intent(getApplicationContext(),HomePage.class));
			}
	    	
	    }

	}  
	  
	/**
	 * Same steps as parsingZone, for the ntzones table and the NT_Ifnot flag. The members
	 * addresses are built from Configuration.national_trainer_members and the id.
	 */
	private class parsingNTZone extends AsyncTask<String, String, String>
    {
 	   
 	   @Override
 	    protected void onPreExecute() {
 	       super.onPreExecute();
 	       
 	    }
	   


	   @Override
	   protected String doInBackground(String... args) {
	    
	    try {
	        // Handling XML
	        SAXParserFactory saxPF = SAXParserFactory.newInstance();
	        SAXParser saxP = saxPF.newSAXParser();
	        XMLReader xmlR = saxP.getXMLReader();
	  
	        // Send URL to parse XML Tags
	         URL sourceUrl = new URL(Configuration.national_trainers_zone);
	                
	         //Create handler to handle XML Tags
	         XMLHandler myXMLHandler = new XMLHandler();
	         xmlR.setContentHandler(myXMLHandler);
	         try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
	    
	    data=XMLHandler.data;
	    
		 db.execSQL("create table if not exists ntzones(national_trainers_zone_id varchar primary key,national_trainers_zone_name varchar,national_trainers_members varchar)");
		 SharedPreferences sh = getSharedPreferences("Tables",MODE_PRIVATE);
		 SharedPreferences.Editor ed=sh.edit();
         ed.putBoolean("NT_Ifnot", false);
         ed.commit();
	    // The loop bound is the size of the id list, so a shorter name list throws into the catch
	    // after the earlier rows are stored.
	    for(int i=0;i<data.getid().size();i++)
	    {
	    	String id=data.getid().get(i);
	   		String name=data.getname().get(i);
	   		String url=Configuration.national_trainer_members+id;
	   		
	   		
	   		
	   		db.execSQL("insert or replace into ntzones values(?,?,?)", new Object[]{id, name, url});
	    }
	                  } catch (Exception e) {
	                         e.printStackTrace();
	                       }
		return null;
	  
	  }

	    @Override
	    protected void onPostExecute(String file_url) {
	    	// Offline, HomePage opens at once, without the Toast that parsingZone shows.
	    	if(isOnline(getApplicationContext()))
	    	{
	    		if(pastngb)
	    		{
	    			
	    			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		    			new parsingPastNGB().execute(); 
		    		else
		               new parsingPastNGB().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    		}
	    		else
	    			new parsingPastNGB().onPostExecute(file_url);
	    	}
	    	else
	    		startActivity(new Intent(getApplicationContext(),HomePage.class));
			
	    }

	}
	
	/**
	 * Same steps as parsingZone, for the pastngb table and the pastngb_Ifnot flag, with addresses
	 * built from Configuration.past_ngb_members and the id.
	 */
	private class parsingPastNGB extends AsyncTask<String, String, String>
    {
 	   
 	   @Override
 	    protected void onPreExecute() {
 	       super.onPreExecute();
 	       
 	    }
	   


	   @Override
	   protected String doInBackground(String... args) {
	    
	    try {
	        // Handling XML
	        SAXParserFactory saxPF = SAXParserFactory.newInstance();
	        SAXParser saxP = saxPF.newSAXParser();
	        XMLReader xmlR = saxP.getXMLReader();
	  
	        // Send URL to parse XML Tags
	         URL sourceUrl = new URL(Configuration.past_ngb);
	                
	         //Create handler to handle XML Tags
	         XMLHandler myXMLHandler = new XMLHandler();
	         xmlR.setContentHandler(myXMLHandler);
	         try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
	    
	    data=XMLHandler.data;
	    // The table is created if missing, pastngb_Ifnot is cleared before the rows go in, and
	    // rows are replaced by pastngb_id.
	    db.execSQL("create table if not exists pastngb(pastngb_id varchar primary key,pastngb_name varchar,pastngb_members varchar)");
	    SharedPreferences sh = getSharedPreferences("Tables",MODE_PRIVATE);
		SharedPreferences.Editor ed=sh.edit();
        ed.putBoolean("pastngb_Ifnot", false);
        ed.commit();
	   	   
	   	
	    for(int i=0;i<data.getid().size();i++)
	    {
	    	String id=data.getid().get(i);
	   		String name=data.getname().get(i);
	   		String url=Configuration.past_ngb_members+id;
	   		
	   		
	   		
	   		db.execSQL("insert or replace into pastngb values(?,?,?)", new Object[]{id, name, url});
	   		
	    }
	                  } catch (Exception e) {
	                         e.printStackTrace();
	                       }
	    
		return null;
	  
	  }

	    @Override
	    protected void onPostExecute(String file_url) {
	    	// Passes on to parsingEvents; the events flag read in onCreate decides whether its
	    	// download runs or is skipped.
	    	if(isOnline(getApplicationContext()))
	    	{
	    		if(events)
	    		{
	    			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		    			new parsingEvents().execute(); 
		    		else
		               new parsingEvents().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    		}
	    		else
	    			new parsingEvents().onPostExecute(file_url);
	    	}
	    	else
	    		startActivity(new Intent(getApplicationContext(),HomePage.class));
		
	    }

	}
	
	/**
	 * Stores each event's id, name and date in the events table. Unlike the other three-column
	 * tables, the third column is a value from the feed, not an address built from the id.
	 */
	private class parsingEvents extends AsyncTask<String, String, String>
    {
 	   
 	   @Override
 	    protected void onPreExecute() {
 	       super.onPreExecute();
 	       
 	    }
	   


	   @Override
	   protected String doInBackground(String... args) {
	    
	    try {
	        // Handling XML
	        SAXParserFactory saxPF = SAXParserFactory.newInstance();
	        SAXParser saxP = saxPF.newSAXParser();
	        XMLReader xmlR = saxP.getXMLReader();
	  
	        // Send URL to parse XML Tags
	         URL sourceUrl = new URL(Configuration.events);
	                
	         //Create handler to handle XML Tags
	         XMLHandler myXMLHandler = new XMLHandler();
	         xmlR.setContentHandler(myXMLHandler);
	         try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
	    
	    data=XMLHandler.data;
	    db.execSQL("create table if not exists events(event_id varchar primary key,event_name varchar,event_date varchar)");
	    SharedPreferences sh = getSharedPreferences("Tables",MODE_PRIVATE);
		SharedPreferences.Editor ed=sh.edit();
        ed.putBoolean("events_Ifnot", false);
        ed.commit();
	    for(int i=0;i<data.getid().size();i++)
	    {
	    	String id=data.getid().get(i);
	   		String name=data.getname().get(i);
	   		// The date is stored as the text the feed gives, with no parsing or checking.
	   		String date=data.getdate().get(i);
	    		
	   		db.execSQL("insert or replace into events values(?,?,?)", new Object[]{id, name, date});
	    }
	                  } catch (Exception e) {
	                         e.printStackTrace();
	                       }
	    
		return null;
	  
	  }

	    @Override
	    protected void onPostExecute(String file_url) {
	    	if(isOnline(getApplicationContext()))
	    	{
	    		// parsingCommitte is the last table step of this chain. Even when it is skipped,
	    		// its onPostExecute still runs and finishes the first launch.
	    		if(committe)
	    		{
	    			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		    			new parsingCommitte().execute(); 
		    		else
		               new parsingCommitte().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    		}
	    		else
	    			new parsingCommitte().onPostExecute(file_url);
	    		
	    	}
	    	else
	    		startActivity(new Intent(getApplicationContext(),HomePage.class));
		
	    }

	}
	
	/**
	 * Downloads the committe feed and, for each row, both pictures, storing them as PNG blobs next
	 * to the text columns. Its onPostExecute marks the first launch done and starts
	 * CurrentNGBMembersOne.
	 */
	private class parsingCommitte extends AsyncTask<String, String, String>
    {
 	   
 	   @Override
 	    protected void onPreExecute() {
 	       super.onPreExecute();
 	       
 	    }
	   


	   @Override
	   protected String doInBackground(String... args) {
	    
	    try {
	        // Handling XML
	        SAXParserFactory saxPF = SAXParserFactory.newInstance();
	        SAXParser saxP = saxPF.newSAXParser();
	        XMLReader xmlR = saxP.getXMLReader();
	  
	        // Send URL to parse XML Tags
	         URL sourceUrl = new URL(Configuration.committe);
	                
	         //Create handler to handle XML Tags
	         XMLHandler myXMLHandler = new XMLHandler();
	         xmlR.setContentHandler(myXMLHandler);
	         try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
	    
	    data=XMLHandler.data;
	    
	    for(int i=0;i<data.getid().size();i++)
	    {
	    	// Both arrays receive a value on every path below, either downloaded or a placeholder,
	    	// before they are bound.
	    	byte[] bytearr,bytearr1=null;
	    	String id=data.getid().get(i);
	   		String name=data.getname().get(i);
	   		String comname=data.getcommitename().get(i);
	    	String lom=data.getlom().get(i);
	    	String desig=data.getdesignation().get(i);
	    	String address=data.getaddress().get(i);
	    	String mob=data.getmobile().get(i);
	    	String email=data.getemail().get(i);
	    	String prof_pic=data.getprofile_pic().get(i);
	    	String fmy_pic=data.getfamilypic().get(i);
	    	
	    	address =address.replace("'", "\'");
	    	
	    	// A mobile number of exactly 10 characters gets a leading 0, so "9876543210" becomes
	    	// "09876543210"; any other length is stored unchanged.
	    	if(mob.length()==10)
	    	{
	    		mob="0"+mob;
	    	}
	    	
	    	
	    	// An empty address means no picture, so the launcher icon is used. A non-empty address
	    	// is fetched and falls back to the same icon if anything throws.
	    	if(!prof_pic.equalsIgnoreCase(""))
	    	{
	    		try
		    	{
		    		URL url1 = new URL(prof_pic);
		    			
		    			HttpURLConnection connection1 = (HttpURLConnection) url1.openConnection();
						connection1.setDoInput(true);
						connection1.connect();
						InputStream input1 = connection1.getInputStream();
		    			// decodeStream returns null for data it cannot decode; the compress call
		    			// below then throws into the catch, which supplies the placeholder.
		    			Bitmap myBitmap1 = BitmapFactory.decodeStream(input1);
		    			input1.close();
		    			connection1.disconnect();
		    			ByteArrayOutputStream stream1=new ByteArrayOutputStream();
				        // PNG is lossless, so the quality argument does not change the output. The
				        // downloaded picture is re-encoded as PNG whatever format it arrived in.
				        myBitmap1.compress(Bitmap.CompressFormat.PNG,100,stream1);     
				        bytearr=stream1.toByteArray();
	    		} 
	    		catch (Exception e) 
				{
					e.printStackTrace();
					Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
					ByteArrayOutputStream stream1=new ByteArrayOutputStream();
			        bitmap1.compress(Bitmap.CompressFormat.PNG,100,stream1);  
			        bytearr=stream1.toByteArray();
				}
	    	}
	    	else
	    	{
	    		Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
	    		ByteArrayOutputStream stream1=new ByteArrayOutputStream();
		        bitmap1.compress(Bitmap.CompressFormat.PNG,100,stream1);  
		        bytearr=stream1.toByteArray();
	    	}
	    	
	    	// The family picture follows the same path, with back_fam as its placeholder.
	    	if(!fmy_pic.equalsIgnoreCase(""))
	    	{
	    		try
		    	{
		    		URL url2 = new URL(fmy_pic);
		    			
		    			HttpURLConnection connection2 = (HttpURLConnection) url2.openConnection();
						connection2.setDoInput(true);
						connection2.connect();
						InputStream input2 = connection2.getInputStream();
		    			Bitmap myBitmap2 = BitmapFactory.decodeStream(input2);
		    			input2.close();
		    			connection2.disconnect();
		    			ByteArrayOutputStream stream2=new ByteArrayOutputStream();
				        myBitmap2.compress(Bitmap.CompressFormat.PNG,100,stream2);     
				        bytearr1=stream2.toByteArray();
	    		} 
	    		catch (Exception e) 
				{
					e.printStackTrace();
					Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),R.drawable.back_fam);
					ByteArrayOutputStream stream2=new ByteArrayOutputStream();
			        bitmap2.compress(Bitmap.CompressFormat.PNG,30,stream2);  
			        bytearr1=stream2.toByteArray();
				}
	    	}
	    	else
	    	{
	    		Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),R.drawable.back_fam);
	    		ByteArrayOutputStream stream2=new ByteArrayOutputStream();
		        bitmap2.compress(Bitmap.CompressFormat.PNG,30,stream2);  
		        bytearr1=stream2.toByteArray();
	    	}
	    	
	   		// The create and the flag write run once per row; after the first row the create does
	   		// nothing. With an empty feed neither runs, so committe_Ifnot stays true and the next
	   		// first-launch run fetches the feed again.
	   		db.execSQL("create table if not exists committe(committe_id varchar primary key,committe_name varchar,committe_committename varchar,committe_lom varchar,committe_designation varchar,committe_address varchar,committe_mobile varchar,committe_email varchar,committe_prof_pic varchar,committe_famy_pic varchar)");
		    SharedPreferences sh = getSharedPreferences("Tables",MODE_PRIVATE);
			SharedPreferences.Editor ed=sh.edit();
	        ed.putBoolean("committe_Ifnot", false);
	        ed.commit();

		    
		    // The picture columns are declared varchar, yet SQLite keeps the bound blobs as blobs,
		    // because its declared column types only set an affinity.
		    String sql = "insert or replace into committe (committe_id,committe_name,committe_committename,committe_lom,committe_designation,committe_address,committe_mobile,committe_email,committe_prof_pic,committe_famy_pic) VALUES(?,?,?,?,?,?,?,?,?,?)";
			// A statement is compiled, used once and closed for each row. insert or replace on
			// committe_id keeps the last row of a repeated id.
			SQLiteStatement insertStmt = db.compileStatement(sql);
			insertStmt.clearBindings();
			insertStmt.bindString(1, id);
			// Only the name is trimmed; the other text fields are stored as received.
			insertStmt.bindString(2, name.trim());
			insertStmt.bindString(3, comname);
			insertStmt.bindString(4, lom);
			insertStmt.bindString(5, desig);
			insertStmt.bindString(6, address);
			insertStmt.bindString(7, mob);
			insertStmt.bindString(8, email);
			insertStmt.bindBlob(9, bytearr);
			insertStmt.bindBlob(10, bytearr1);
			insertStmt.executeInsert();
			insertStmt.close();
	   		
	    }
	                  } catch (Exception e) {
	                         e.printStackTrace();
	                       }
	    
		return null;
	  
	  }

	    @Override
	    protected void onPostExecute(String file_url) {
	    	// Reaching here, even by the skip path, ends the first launch: with appFirst false,
	    	// every later launch goes through DataUpdatesOne.
	    	SharedPreferences sh = getSharedPreferences("Applaunch",MODE_PRIVATE);
	    	SharedPreferences.Editor ed=sh.edit();
	    	ed.putBoolean("appFirst", false);
	    	ed.commit();
	    	// The current NGB members come last; that task opens HomePage
	    	new CurrentNGBMembersOne().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    	// The bar is hidden right after CurrentNGBMembersOne is started, so it is not shown
	    	// during that last step.
	    	progress.setVisibility(View.INVISIBLE);
			
	    }

	}
	
	/**
	 * Starts the refresh chain after the user accepts an update. It deletes all stored data first;
	 * then each One task downloads its feed without checking the Tables flags and sets failed on
	 * any error.
	 */
	private class parsingZoneOne extends AsyncTask<String, String, String>
    {
 	   
		@Override
 	    protected void onPreExecute() {
 	       // Drop the cached database and preferences before downloading fresh data
 	       db.close();
 	       // The file is deleted while nothing holds it open: db was closed just above, and no
 	       // other task is running at this point in the chain.
 	       getApplicationContext().deleteDatabase("SolnoNia_db");
	       // The Zone, NTZone and PastNGB preference files are cleared as well.
	       SharedPreferences preferences = getSharedPreferences("Zone",MODE_PRIVATE);
           preferences.edit().clear().commit();
	       SharedPreferences sh = getSharedPreferences("NTZone",MODE_PRIVATE);
           sh.edit().clear().commit();
           SharedPreferences sh1 = getSharedPreferences("PastNGB",MODE_PRIVATE);
           sh1.edit().clear().commit();
           // The new handle replaces the field that every later One task uses. It is opened here
           // on the UI thread, before doInBackground starts.
           db = openOrCreateDatabase("SolnoNia_db", Context.MODE_PRIVATE, null);
           super.onPreExecute();
 	    }
	   


	   @Override
	   protected String doInBackground(String... args) {
	    
	    try {
	        // Handling XML
	        SAXParserFactory saxPF = SAXParserFactory.newInstance();
	        SAXParser saxP = saxPF.newSAXParser();
	        XMLReader xmlR = saxP.getXMLReader();
	  
	        // Send URL to parse XML Tags
	         URL sourceUrl = new URL(Configuration.zones);
	                
	         //Create handler to handle XML Tags
	         XMLHandler myXMLHandler = new XMLHandler();
	         xmlR.setContentHandler(myXMLHandler);
	         try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
	    
	    data=XMLHandler.data;
	    
		 db.execSQL("create table if not exists zones(zone_id varchar primary key,zone_name varchar,zone_members varchar)");
		 SharedPreferences sh = getSharedPreferences("Tables",MODE_PRIVATE);
		 SharedPreferences.Editor ed=sh.edit();
         // Zones_Ifnot is cleared here too, leaving the same flag state that the first-launch
         // chain leaves.
         ed.putBoolean("Zones_Ifnot", false);
         ed.commit();
	   	
	   	for(int i=0;i<data.getname().size();i++)
	   	{
	   		String id=data.getid().get(i);
	   		String name=data.getname().get(i);
	   		String members=Configuration.zone_members+id;
	   		
	   		
	   		
	   		db.execSQL("insert or replace into zones values(?,?,?)", new Object[]{id, name, members});
	   		
	   	}
	                  } catch (Exception e) {
	                         e.printStackTrace();
	                         // An error here does not stop the chain, which still moves on to
	                         // parsingNTZoneOne, but it keeps the update bit from being saved at
	                         // the end.
	                         failed=true;
	                       }
	   	
		return null;
	  
	  }

	    @Override
	    protected void onPostExecute(String file_url) {
	    	// Unlike parsingZone, this step always runs parsingNTZoneOne when online, since the
	    	// database was emptied and every table must be fetched.
	    	if(isOnline(getApplicationContext()))
	    	{
	    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
	    			new parsingNTZoneOne().execute(); 
	    		else
	               new parsingNTZoneOne().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    	}
			else
			{
				Toast.makeText(getApplicationContext(), "Please check Internet connection", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(getApplicationContext(),HomePage.class));
			}
	    	
	    }

	}  
	  
	/**
	 * Refetches ntzones the way parsingNTZone does, but with no flag check, and it sets failed on
	 * any error.
	 */
	private class parsingNTZoneOne extends AsyncTask<String, String, String>
    {
 	   
 	   @Override
 	    protected void onPreExecute() {
 	       super.onPreExecute();
 	       
 	    }
	   


	   @Override
	   protected String doInBackground(String... args) {
	    
	    try {
	        // Handling XML
	        SAXParserFactory saxPF = SAXParserFactory.newInstance();
	        SAXParser saxP = saxPF.newSAXParser();
	        XMLReader xmlR = saxP.getXMLReader();
	  
	        // Send URL to parse XML Tags
	         URL sourceUrl = new URL(Configuration.national_trainers_zone);
	                
	         //Create handler to handle XML Tags
	         XMLHandler myXMLHandler = new XMLHandler();
	         xmlR.setContentHandler(myXMLHandler);
	         try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
	    
	    data=XMLHandler.data;
	    
		 db.execSQL("create table if not exists ntzones(national_trainers_zone_id varchar primary key,national_trainers_zone_name varchar,national_trainers_members varchar)");
		 SharedPreferences sh = getSharedPreferences("Tables",MODE_PRIVATE);
		 SharedPreferences.Editor ed=sh.edit();
         ed.putBoolean("NT_Ifnot", false);
         ed.commit();
	    for(int i=0;i<data.getid().size();i++)
	    {
	    	String id=data.getid().get(i);
	   		String name=data.getname().get(i);
	   		String url=Configuration.national_trainer_members+id;
	   		
	   		
	   		
	   		db.execSQL("insert or replace into ntzones values(?,?,?)", new Object[]{id, name, url});
	    }
	                  } catch (Exception e) {
	                         e.printStackTrace();
	                         failed=true;
	                       }
		return null;
	  
	  }

	    @Override
	    protected void onPostExecute(String file_url) {
	    	if(isOnline(getApplicationContext()))
	    	{
	    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
	    			new parsingPastNGBOne().execute(); 
	    		else
	               new parsingPastNGBOne().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    		
	    	}
	    	else
	    		startActivity(new Intent(getApplicationContext(),HomePage.class));
			
	    }

	}
	
	/**
	 * Refetches pastngb the way parsingPastNGB does, with no flag check, and it sets failed on any
	 * error.
	 */
	private class parsingPastNGBOne extends AsyncTask<String, String, String>
    {
 	   
 	   @Override
 	    protected void onPreExecute() {
 	       super.onPreExecute();
 	       
 	    }
	   


	   @Override
	   protected String doInBackground(String... args) {
	    
	    try {
	        // Handling XML
	        SAXParserFactory saxPF = SAXParserFactory.newInstance();
	        SAXParser saxP = saxPF.newSAXParser();
	        XMLReader xmlR = saxP.getXMLReader();
	  
	        // Send URL to parse XML Tags
	         URL sourceUrl = new URL(Configuration.past_ngb);
	                
	         //Create handler to handle XML Tags
	         XMLHandler myXMLHandler = new XMLHandler();
	         xmlR.setContentHandler(myXMLHandler);
	         try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
	    
	    data=XMLHandler.data;
	    db.execSQL("create table if not exists pastngb(pastngb_id varchar primary key,pastngb_name varchar,pastngb_members varchar)");
	    SharedPreferences sh = getSharedPreferences("Tables",MODE_PRIVATE);
		SharedPreferences.Editor ed=sh.edit();
        ed.putBoolean("pastngb_Ifnot", false);
        ed.commit();
	   	   
	   	
	    for(int i=0;i<data.getid().size();i++)
	    {
	    	String id=data.getid().get(i);
	   		String name=data.getname().get(i);
	   		String url=Configuration.past_ngb_members+id;
	   		
	   		
	   		
	   		db.execSQL("insert or replace into pastngb values(?,?,?)", new Object[]{id, name, url});
	   		
	    }
	                  } catch (Exception e) {
	                         e.printStackTrace();
	                         failed=true;
	                       }
	    
		return null;
	  
	  }

	    @Override
	    protected void onPostExecute(String file_url) {
	    	if(isOnline(getApplicationContext()))
	    	{
	    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
	    			new parsingEventsOne().execute(); 
	    		else
	               new parsingEventsOne().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    	}
	    	else
	    		startActivity(new Intent(getApplicationContext(),HomePage.class));
			
	    }

	}
	
	/**
	 * Refetches events the way parsingEvents does, with no flag check, and it sets failed on any
	 * error.
	 */
	private class parsingEventsOne extends AsyncTask<String, String, String>
    {
 	   
 	   @Override
 	    protected void onPreExecute() {
 	       super.onPreExecute();
 	       
 	    }
	   


	   @Override
	   protected String doInBackground(String... args) {
	    
	    try {
	        // Handling XML
	        SAXParserFactory saxPF = SAXParserFactory.newInstance();
	        SAXParser saxP = saxPF.newSAXParser();
	        XMLReader xmlR = saxP.getXMLReader();
	  
	        // Send URL to parse XML Tags
	         URL sourceUrl = new URL(Configuration.events);
	                
	         //Create handler to handle XML Tags
	         XMLHandler myXMLHandler = new XMLHandler();
	         xmlR.setContentHandler(myXMLHandler);
	         try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
	    
	    data=XMLHandler.data;
	    db.execSQL("create table if not exists events(event_id varchar primary key,event_name varchar,event_date varchar)");
	    SharedPreferences sh = getSharedPreferences("Tables",MODE_PRIVATE);
		SharedPreferences.Editor ed=sh.edit();
        ed.putBoolean("events_Ifnot", false);
        ed.commit();
	    for(int i=0;i<data.getid().size();i++)
	    {
	    	String id=data.getid().get(i);
	   		String name=data.getname().get(i);
	   		String date=data.getdate().get(i);
	    		
	   		db.execSQL("insert or replace into events values(?,?,?)", new Object[]{id, name, date});
	    }
	                  } catch (Exception e) {
	                         e.printStackTrace();
	                         failed=true;
	                       }
	    
		return null;
	  
	  }

	    @Override
	    protected void onPostExecute(String file_url) {
	    	if(isOnline(getApplicationContext()))
	    	{
	    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
	    			new parsingCommitteOne().execute(); 
	    		else
	               new parsingCommitteOne().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    	}
	    	else
	    		startActivity(new Intent(getApplicationContext(),HomePage.class));
			
	    }

	}
	
	/**
	 * Refetches the committe table the way parsingCommitte does. Here a picture that fails leaves
	 * its array null, and the null checks below supply the placeholder; any other error sets
	 * failed.
	 */
	private class parsingCommitteOne extends AsyncTask<String, String, String>
    {
 	   
 	   @Override
 	    protected void onPreExecute() {
 	       super.onPreExecute();
 	       
 	    }
	   


	   @Override
	   protected String doInBackground(String... args) {
	    
	    try {
	        // Handling XML
	        SAXParserFactory saxPF = SAXParserFactory.newInstance();
	        SAXParser saxP = saxPF.newSAXParser();
	        XMLReader xmlR = saxP.getXMLReader();
	  
	        // Send URL to parse XML Tags
	         URL sourceUrl = new URL(Configuration.committe);
	                
	         //Create handler to handle XML Tags
	         XMLHandler myXMLHandler = new XMLHandler();
	         xmlR.setContentHandler(myXMLHandler);
	         try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
	    
	    data=XMLHandler.data;
	    
	    for(int i=0;i<data.getid().size();i++)
	    {
	    	// Both arrays start null, so the checks below can tell a missing or failed picture
	    	// from a downloaded one.
	    	byte[] bytearr=null,bytearr1=null;
	    	String id=data.getid().get(i);
	   		String name=data.getname().get(i);
	   		String comname=data.getcommitename().get(i);
	    	String lom=data.getlom().get(i);
	    	String desig=data.getdesignation().get(i);
	    	String address=data.getaddress().get(i);
	    	String mob=data.getmobile().get(i);
	    	String email=data.getemail().get(i);
	    	String prof_pic=data.getprofile_pic().get(i);
	    	String fmy_pic=data.getfamilypic().get(i);
	    	
	    	address =address.replace("'", "\'");
	    	
	    	if(mob.length()==10)
	    	{
	    		mob="0"+mob;
	    	}
	    	
	    	
	    	if(!prof_pic.equalsIgnoreCase(""))
	    	{
	    		try
		    	{
		    		URL url = new URL(prof_pic);
		    			
		    			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
						connection.setDoInput(true);
						connection.connect();
						InputStream input = connection.getInputStream();
		    			Bitmap myBitmap = BitmapFactory.decodeStream(input);
		    			input.close();
		    			connection.disconnect();
		    			ByteArrayOutputStream stream=new ByteArrayOutputStream();
				        myBitmap.compress(Bitmap.CompressFormat.PNG,100,stream);     
				        bytearr=stream.toByteArray();
	    		} 
	    		catch (Exception e) 
				{
					e.printStackTrace();
				}
	    	}
	    	// An empty picture, or one that failed, gets the placeholder
	    	if(bytearr==null)
	    	{
	    		Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
	    		ByteArrayOutputStream stream1=new ByteArrayOutputStream();
		        bitmap1.compress(Bitmap.CompressFormat.PNG,100,stream1);  
		        bytearr=stream1.toByteArray();
	    	}
	    	
	    	if(!fmy_pic.equalsIgnoreCase(""))
	    	{
	    		try
		    	{
		    		URL url2 = new URL(fmy_pic);
		    			
		    			HttpURLConnection connection2 = (HttpURLConnection) url2.openConnection();
						connection2.setDoInput(true);
						connection2.connect();
						InputStream input2 = connection2.getInputStream();
		    			Bitmap myBitmap2 = BitmapFactory.decodeStream(input2);
		    			input2.close();
		    			connection2.disconnect();
		    			ByteArrayOutputStream stream2=new ByteArrayOutputStream();
				        myBitmap2.compress(Bitmap.CompressFormat.PNG,100,stream2);     
				        bytearr1=stream2.toByteArray();
	    		} 
	    		catch (Exception e) 
				{
					e.printStackTrace();
				}
	    	}
	    	// An empty picture, or one that failed, gets the placeholder
	    	if(bytearr1==null)
	    	{
	    		// The family picture also falls back to ic_launcher here, where parsingCommitte
	    		// uses back_fam.
	    		Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
	    		ByteArrayOutputStream stream2=new ByteArrayOutputStream();
		        bitmap2.compress(Bitmap.CompressFormat.PNG,100,stream2);  
		        bytearr1=stream2.toByteArray();
	    	}
	    	
	   		// Created per row as in parsingCommitte; an empty feed leaves the emptied database
	   		// with no committe table.
	   		db.execSQL("create table if not exists committe(committe_id varchar primary key,committe_name varchar,committe_committename varchar,committe_lom varchar,committe_designation varchar,committe_address varchar,committe_mobile varchar,committe_email varchar,committe_prof_pic varchar,committe_famy_pic varchar)");
		    SharedPreferences sh = getSharedPreferences("Tables",MODE_PRIVATE);
			SharedPreferences.Editor ed=sh.edit();
	        ed.putBoolean("committe_Ifnot", false);
	        ed.commit();

		    
		    String sql = "insert or replace into committe (committe_id,committe_name,committe_committename,committe_lom,committe_designation,committe_address,committe_mobile,committe_email,committe_prof_pic,committe_famy_pic) VALUES(?,?,?,?,?,?,?,?,?,?)";
			SQLiteStatement insertStmt = db.compileStatement(sql);
			insertStmt.clearBindings();
			insertStmt.bindString(1, id);
			insertStmt.bindString(2, name.trim());
			insertStmt.bindString(3, comname);
			insertStmt.bindString(4, lom);
			insertStmt.bindString(5, desig);
			insertStmt.bindString(6, address);
			insertStmt.bindString(7, mob);
			insertStmt.bindString(8, email);
			insertStmt.bindBlob(9, bytearr);
			insertStmt.bindBlob(10, bytearr1);
			insertStmt.executeInsert();
			insertStmt.close();
	   		
	    }
	                  } catch (Exception e) {
	                         e.printStackTrace();
	                         failed=true;
	                       }
	    
		return null;
	  
	  }

	    @Override
	    protected void onPostExecute(String file_url) {
	    	// Offline here, the chain ends before CurrentNGBMembersOne, so update_bit is never
	    	// saved and the dialog returns on the next launch.
	    	if(isOnline(getApplicationContext()))
	    	{
	    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
	    			new CurrentNGBMembersOne().execute(); 
	    		else
	               new CurrentNGBMembersOne().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    		
	    	}
	    	else
	    		startActivity(new Intent(getApplicationContext(),HomePage.class));
			
	    }

	}
	
	/**
	 * The last step of both chains. It stores the current NGB members, with both pictures, in
	 * currentngbmembers, then opens HomePage, saving the accepted update bit on the way if nothing
	 * failed.
	 */
	private class CurrentNGBMembersOne extends AsyncTask<String, String, String>
	{
 	   
 	   	   
 	   @Override
 	   protected void onPreExecute() {
 	       super.onPreExecute();
 	    }


		   @Override
		   protected String doInBackground(String... args) {
		    
		    try {
		        // Handling XML
		        SAXParserFactory saxPF = SAXParserFactory.newInstance();
		        SAXParser saxP = saxPF.newSAXParser();
		        XMLReader xmlR = saxP.getXMLReader();
		  
		        // Send URL to parse XML Tags
		         URL sourceUrl = new URL(Configuration.current_ngb);
		                
		         //Create handler to handle XML Tags
		         XMLHandler myXMLHandler = new XMLHandler();
		         xmlR.setContentHandler(myXMLHandler);
		         // Only the fetch and parse sit inside this try; the row loop below runs outside
		         // it.
		         try (InputStream xml = sourceUrl.openStream()) { xmlR.parse(new InputSource(xml)); }
		                  } catch (Exception e) {
		                         System.out.println(e);
		                         // Without its feed there is nothing to store; data would still hold the last feed
		                         failed=true;
		                         return null;
		                       }
		    
		    data=XMLHandler.data;
		    // An empty id list skips the loop and leaves both the table and the CurrentNgb key
		    // untouched.
		    for(int i=0;i<data.getid().size();i++)
		    {
		    	byte[] bytearr=null,bytearr1=null;
		    	String id=data.getid().get(i);
		   		String name=data.getname().get(i);
		    	String mobile=data.getmobile().get(i);
		    	String email=data.getemail().get(i);
		    	String address=data.getaddress().get(i);
		    	String company=data.getcmpny().get(i);
		    	String designation=data.getdesignation().get(i);
		    	String spouse=data.getspouse().get(i);
		    	String dob=data.getdob().get(i);
		    	String children=data.getchild().get(i);
		    	String profession=data.getprofession().get(i);
		    	String lom=data.getlom().get(i);
		    	String profile_picture=data.getprofile_pic().get(i);
		    	String family_pic=data.getfamilypic().get(i);
		    	
		    	// Applies the same 10-character rule as the committe tasks; the number is also
		    	// trimmed when it is bound.
		    	if(mobile.length()==10)
		    	{
		    		mobile="0"+mobile;
		    	}
		    	
		    	address =address.replace("'","\'");
		    	
		    	// The profile picture falls back to ic_launcher through the null check below. The
		    	// family picture falls back to back_fam, either in its catch or in its else
		    	// branch.
		    	if(!profile_picture.equalsIgnoreCase(""))
		    	{
		    		try
			    	{
		    			URL url = new URL(profile_picture);
			    		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			    		connection.setDoInput(true);
			    		connection.connect();
			    		InputStream input = connection.getInputStream();
			    		Bitmap myBitmap = BitmapFactory.decodeStream(input);
			    		input.close();
			    		connection.disconnect();
			    		ByteArrayOutputStream stream=new ByteArrayOutputStream();
					    // These downloads are compressed with quality 80 and the placeholders with
					    // 100 or 30, but PNG ignores the quality value.
					    myBitmap.compress(Bitmap.CompressFormat.PNG,80,stream);     
					    bytearr=stream.toByteArray();
			    		}
		    		catch(Exception e)
		    		{
		    			e.printStackTrace();
		    		} 
		    	}
		    	// An empty picture, or one that failed, gets the placeholder
		    	if(bytearr==null)
		    	{
		    		Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
		    		ByteArrayOutputStream stream1=new ByteArrayOutputStream();
		            bitmap1.compress(Bitmap.CompressFormat.PNG,100,stream1);
		            bytearr=stream1.toByteArray();
		    	}
		    	
		    	if(!family_pic.equalsIgnoreCase(""))
		    	{
		    		try
			    	{
		    		URL url = new URL(family_pic);
		    			
		    			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
						connection.setDoInput(true);
						connection.connect();
						InputStream input = connection.getInputStream();
		    			Bitmap myBitmap = BitmapFactory.decodeStream(input);
		    			input.close();
		    			connection.disconnect();
		    			ByteArrayOutputStream stream=new ByteArrayOutputStream();
				        myBitmap.compress(Bitmap.CompressFormat.PNG,80,stream);     
				        bytearr1=stream.toByteArray();
	    		} 
	    		catch (Exception e) 
				{
					e.printStackTrace();
					Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),R.drawable.back_fam);
					ByteArrayOutputStream stream1=new ByteArrayOutputStream();
			        bitmap1.compress(Bitmap.CompressFormat.PNG,30,stream1);  
			        bytearr1=stream1.toByteArray();
				}
		    		
		    	}
		    	else
		    	{
		    		Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),R.drawable.back_fam);
		    		ByteArrayOutputStream stream1=new ByteArrayOutputStream();
		            bitmap1.compress(Bitmap.CompressFormat.PNG,30,stream1);
		            bytearr1=stream1.toByteArray();
		    	}
		    	
		    	// Runs for every row, so only a non-empty feed creates the table. Rows are
		    	// replaced by c_ngb_mid, so a repeated id keeps its last row.
		    	db.execSQL("create table if not exists currentngbmembers(c_ngb_mid varchar primary key,c_ngb_name varchar,c_ngb_mobile varchar,c_ngb_email varchar,c_ngb_address varchar,c_ngb_company varchar,c_ngb_designation varchar,c_ngb_spouse varchar,c_ngb_dob varchar,c_ngb_children varchar,c_ngb_profession varchar,c_ngb_lom varchar,c_ngb_prof_pic varchar,c_ngb_family_pic varchar)");
			    String sql = "insert or replace into currentngbmembers (c_ngb_mid,c_ngb_name,c_ngb_mobile,c_ngb_email,c_ngb_address,c_ngb_company,c_ngb_designation,c_ngb_spouse,c_ngb_dob,c_ngb_children,c_ngb_profession,c_ngb_lom,c_ngb_prof_pic,c_ngb_family_pic) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				SQLiteStatement insertStmt = db.compileStatement(sql);
				insertStmt.clearBindings();
				insertStmt.bindString(1, id);
				insertStmt.bindString(2, name.trim());
				insertStmt.bindString(3, mobile.trim());
				insertStmt.bindString(4, email);
				insertStmt.bindString(5, address);
				insertStmt.bindString(6, company);
				insertStmt.bindString(7, designation);
				insertStmt.bindString(8, spouse);
				insertStmt.bindString(9, dob);
				insertStmt.bindString(10, children);
				insertStmt.bindString(11, profession);
				insertStmt.bindString(12, lom);
				insertStmt.bindBlob(13, bytearr);
				insertStmt.bindBlob(14, bytearr1);
				insertStmt.executeInsert();
				insertStmt.close();
				
				// The key is written true after every inserted row, so it is true once at least
				// one member is stored.
				SharedPreferences.Editor ed = getSharedPreferences("CurrentNgb", MODE_PRIVATE).edit();
				ed.putBoolean("CurrentNgb", true);
			    ed.commit();
				
		    	
		    }
		    
			return null;
		  
		  }

		    /**
		     * On the first-launch chain update_bit is null, so nothing is written here;
		     * DataUpdates has already stored the bit.
		     */
		    @Override
		    protected void onPostExecute(String file_url) {
		    	// The update is marked as stored only when every download of it has ended well
		    	if(update_bit!=null && !failed)
		    	{
		    		SharedPreferences.Editor ed=getSharedPreferences("UpdateData", MODE_PRIVATE).edit();
		    		ed.putString("Data_added", update_bit);
		    		ed.commit();
		    	}
		    	// HomePage opens whether or not this step stored anything or saved the bit.
		    	startActivity(new Intent(getApplicationContext(),HomePage.class));
				
		    }

		}
	
}
