/*
 * Lists the members of one committee, named by the Committemem extra that the committee list
 * sends. onCreate loads every row for that committee into three index-aligned lists of names,
 * profile bitmaps and designation lines, closes the database and shows them through an animated
 * adapter. The search button toggles an edit field whose keystrokes rebuild filtered copies of the
 * three lists. A tapped row animates and then opens the detail screen for that member's name.
 */
package com.solnonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

import com.solnonia.adapters.CustomZoneList;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;

public class CommitteMembers extends Activity {
	RelativeLayout relback;
	ArrayList<String>commite_names;
	
	Animation anim; 
	/**
	 * commite_prf_pic is index-aligned with commite_names; bitimg1 holds the pictures of the
	 * current filter result.
	 */
	ArrayList<Bitmap> commite_prf_pic, bitimg1,bitimg2;
	SQLiteDatabase db;
	/**
	 * These share an index with commite_names: commite_designation.get(k) is the display line for
	 * member k.
	 */
	ArrayList<String> commite_id,commite_designation;
	TextView back,tv;
	/**
	 * Search toggle state: 0 with the title shown and 1 with the edit field shown; srch mirrors it
	 * as a boolean.
	 */
	int i=0;
	boolean srch;
	Button search;
	EditText ed;
	ArrayList<String> newArr;
	ArrayList<String> newArrlom;
	
	 protected void onCreate(android.os.Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	     requestWindowFeature(Window.FEATURE_NO_TITLE);
	     setContentView(R.layout.memberss);
	     db=openOrCreateDatabase("SolnoNia_db", Context.MODE_PRIVATE, null);
	     anim = AnimationUtils.loadAnimation(CommitteMembers.this,R.anim.animation);
	 
	  	 back =(TextView)findViewById(R.id.back);
	     relback=(RelativeLayout)findViewById(R.id.relback);
	     tv=(TextView)findViewById(R.id.texttext);
	     search=(Button)findViewById(R.id.buttonsearch);
	     ed=(EditText)findViewById(R.id.editText1);
	     ed.setTextColor(Color.WHITE);
	     ed.setHint("Enter Keyword");
	     ed.setHintTextColor(Color.WHITE);
	     relback.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	finish(); 
	        }
	    });
	     
	     // Toggles between the title bar and the search field
	     search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
					ed.setText("");
					i=0;
				}
		          
			}
		});
	     
	     String name=getIntent().getStringExtra("Committemem");
		 tv.setText(name);
	     commite_names =new ArrayList<String>();
	     commite_id =new ArrayList<String>();
	     commite_prf_pic=new ArrayList<Bitmap>();
	     commite_designation=new ArrayList<String>();
	    
	    // The passed name is matched against the committee-name column, so every member row of
	    // that committee is returned.
	    Cursor c=db.rawQuery("select * from committe where committe_committename=?", new String[] { String.valueOf(name) });
	    if(c.getCount()>0)
	    {
	    	c.moveToFirst();
	    	commite_names.add(c.getString(c.getColumnIndex("committe_name")));
	    	commite_id.add(c.getString(c.getColumnIndex("committe_id")));
	    	String desig=c.getString(c.getColumnIndex("committe_designation"));
	    	// An empty designation becomes a single space rather than being left out, so the three
	    	// lists keep equal length; otherwise the text gets a Designation : prefix. Example:
	    	// Treasurer becomes Designation : Treasurer.
	    	if(desig.equalsIgnoreCase(""))
	    	{
	    		commite_designation.add(" ");
	    	}
	    	else
	    	{
	    		commite_designation.add("Designation : "+desig);
	    	}	
	    	
	    	// Each picture is decoded now and kept in memory for the life of the screen, one
	    	// bitmap per member.
	    	byte[] imgdata = c.getBlob(c.getColumnIndex("committe_prof_pic"));
			Bitmap bit=BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
			commite_prf_pic.add(bit);
	    	// The first row is read before the loop because moveToFirst already moved onto it; the
	    	// loop body repeats the same three appends for each later row.
	    	while(c.moveToNext())
	         {
	    		commite_names.add(c.getString(c.getColumnIndex("committe_name")));
	    		commite_id.add(c.getString(c.getColumnIndex("committe_id")));
	    		String desigma=c.getString(c.getColumnIndex("committe_designation"));
	        	if(desigma.equalsIgnoreCase(""))
		    	{
	        		commite_designation.add(" ");
		    	}
		    	else
		    	{
		    		commite_designation.add("Designation : "+desigma);
		    	}
	        	byte[] imgdata1 = c.getBlob(c.getColumnIndex("committe_prof_pic"));
				Bitmap bit1=BitmapFactory.decodeByteArray(imgdata1, 0, imgdata1.length);
				commite_prf_pic.add(bit1);
	         }
	    }
	    c.close();
	    // All the data is in memory, so the database is closed before the list is built.
	    db.close();
	    
	     CustomZoneList cg=new CustomZoneList(getApplicationContext(), commite_names,commite_prf_pic,commite_designation); 
	     
	     final ListView gv=(ListView)findViewById(R.id.listView1);
	     gv.setAdapter(cg);
	     // Rows swing in from the bottom and the right; the wrapper is bound to the list view
	     // before it is set as that view's adapter.
	     AnimationAdapter animAdapter= new SwingBottomInAnimationAdapter(new SwingRightInAnimationAdapter(cg));
	     animAdapter.setAbsListView(gv);
	     gv.setAdapter(animAdapter);
	     
	     ed.addTextChangedListener(new TextWatcher() {
	         
	         @Override
	         public void onTextChanged(CharSequence s, int start, int before, int count) 
	         {
	             newArr=new ArrayList<String>();
	             newArrlom=new ArrayList<String>();
	             bitimg1=new ArrayList<Bitmap>();
	             bitimg2=new ArrayList<Bitmap>();
	             
	             ed.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
	              
	             
	             int textlength = ed.getText().length();
	             newArr.clear();
	             bitimg1.clear();
	             bitimg2.clear();
	             newArrlom.clear();
	             // The loop counter shadows the field i, so the toggle state is untouched. Names,
	             // pictures and designations are copied at the same index so the filtered lists
	             // stay aligned. Names shorter than the typed text are skipped, and the match is a
	             // case-insensitive contains on the trimmed query.
	             for (int i = 0; i <commite_names.size(); i++) 
	             {
	                 if (textlength <= commite_names.get(i).length()) 
	                 {
	                     if(commite_names.get(i).toLowerCase().contains(ed.getText().toString().toLowerCase().trim()))
	                     {
	                    	 newArr.add(commite_names.get(i));
	                    	 bitimg1.add(commite_prf_pic.get(i));
	                    	 newArrlom.add(commite_designation.get(i));
	                     }
	                 }
	             }
	             // The filtered view uses a plain adapter without the swing-in animation. An empty
	             // query, as after closing the search, matches every member and restores the full
	             // list.
	             gv.setAdapter(new CustomZoneList(CommitteMembers.this,newArr,bitimg1,newArrlom));
	         }
	         
	         @Override
	         public void beforeTextChanged(CharSequence s, int start, int count,int after) 
	         {
	         }
	         
	         @Override
	         public void afterTextChanged(Editable s) 
	         {
	             
	         }
	      });
	     
	     gv.setOnItemClickListener(new OnItemClickListener() {

	            @Override
				public void onItemClick(AdapterView<?> parent, View view, final int pos,long id) {

	            
	            	// A new listener per tap captures this pos; the detail screen opens only after
	            	// the row animation ends.
	            	anim.setAnimationListener(new AnimationListener() {
	            		
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
					@Override
					public void onAnimationEnd(Animation animation) {
						// Until text is typed the full list is still shown
						if(srch==true && newArr!=null)
						{
							// The detail screen selects by committe_name, so the member's name is
							// sent as Committe_Name, taken from the filtered list when a search is
							// active.
							Intent hh=new Intent(getApplicationContext(),CommitteDetails.class);
		    				hh.putExtra("Committe_Name",newArr.get(pos));
		    				startActivity(hh);
						}
						else
						{
					Intent h=new Intent(getApplicationContext(),CommitteDetails.class);
    				h.putExtra("Committe_Name",commite_names.get(pos));
    				startActivity(h);
						}
					}
	            	});
	            	view.startAnimation(anim);
	            }
	        });
	    }
	}
