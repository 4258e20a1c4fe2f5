/*
 * Lists the distinct committee names stored in the local SQLite table and lets the user filter
 * them by keyword. onCreate reads the names once into commite_names, closes the database and shows
 * them through an animated adapter. A search button swaps the title for an edit field, and each
 * keystroke rebuilds newArr and a plain adapter from it. A tapped row plays an animation; when it
 * ends, the row opens either the picture screen for the national directors or the member list for
 * that committee, with the name passed as an extra.
 */
package com.solnonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import com.solnonia.adapters.CustomNTList;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;

public class Committe extends Activity {
	SQLiteDatabase db;
	
	Animation anim; 
	/**
	 * Toggle state of the search button: 0 while the title is shown, 1 while the search field is
	 * shown.
	 */
	int i=0;
	TextView tv;
	RelativeLayout relback;
	Button search;
	EditText ed;
	ArrayList<String> commite_names;
	ArrayList<String>newArr;
	/**
	 * True while the search field is open; together with newArr it decides which list a tapped
	 * position indexes.
	 */
	boolean srch;
	
	
 protected void onCreate(android.os.Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
     requestWindowFeature(Window.FEATURE_NO_TITLE);
     setContentView(R.layout.memberss);
     
     db=openOrCreateDatabase("SolnoNia_db", Context.MODE_PRIVATE, null);
     anim = AnimationUtils.loadAnimation(Committe.this,R.anim.animation);
     tv=(TextView)findViewById(R.id.texttext);
     relback=(RelativeLayout)findViewById(R.id.relback);
     search=(Button)findViewById(R.id.buttonsearch);
     ed=(EditText)findViewById(R.id.editText1);
     ed.setTextColor(Color.WHITE);
     ed.setHint("Enter Keyword");
     tv.setText("Committees");
     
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
     
     commite_names=new ArrayList<String>();
     
     String namee;
    // distinct collapses the member rows that share a committee into one entry, because the
    // members screen selects many rows per committee name.
    // Before the first download the table is made empty.
    db.execSQL("create table if not exists committe(committe_id varchar primary key,committe_name varchar,committe_committename varchar,committe_lom varchar,committe_designation varchar,committe_address varchar,committe_mobile varchar,committe_email varchar,committe_prof_pic varchar,committe_famy_pic varchar)");
    Cursor c=db.rawQuery("select distinct committe_committename from committe", null);
    if(c.getCount()>0)
    {
    	c.moveToFirst();
    	namee=c.getString(c.getColumnIndex("committe_committename"));
    	commite_names.add(namee);
    	while(c.moveToNext())
         {
         	namee=c.getString(c.getColumnIndex("committe_committename"));
        	commite_names.add(namee);
         }
    }
    c.close();
    // The names are copied into memory, so the database is not needed after this point.
    db.close();
     
	
     CustomNTList cg=new CustomNTList(getApplicationContext(), commite_names); 
     final ListView gv=(ListView)findViewById(R.id.listView1);
     gv.setAdapter(cg);
     // The base adapter is wrapped twice so rows swing in from the bottom and the right; the
     // wrapper is given the list view before it becomes that view's adapter.
     AnimationAdapter animAdapter= new SwingBottomInAnimationAdapter(new SwingRightInAnimationAdapter(cg));
     animAdapter.setAbsListView(gv);
     gv.setAdapter(animAdapter);
     
     ed.addTextChangedListener(new TextWatcher() {
         
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) 
         {
             // A fresh list is built per keystroke, so positions always match what the adapter set
             // at the end of this call shows.
             newArr=new ArrayList<String>();
             ed.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
              
             
             int textlength = ed.getText().length();
             newArr.clear();
             // The loop counter shadows the field i, so the search toggle state is not touched
             // here.
             for (int i = 0; i <commite_names.size(); i++) 
             {
                 // Names shorter than the typed text cannot contain it, so they are skipped. The
                 // length counts untrimmed text, while the match below uses the trimmed,
                 // lower-cased query. Example: typing fin keeps FINANCE (7 >= 3, and finance
                 // contains fin). An empty query matches every name, which restores the full list
                 // when the field is cleared.
                 if (textlength <= commite_names.get(i).length()) 
                 {
                     if(commite_names.get(i).toLowerCase().contains(ed.getText().toString().toLowerCase().trim()))
                     {
                     	newArr.add(commite_names.get(i));
                     }
                 }
             }
             // The filtered list gets a plain adapter without the swing-in animation.
             gv.setAdapter(new CustomNTList(Committe.this,newArr));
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
    		 
    		 // The listener is replaced on every tap so it captures the current pos; navigation
    		 // waits until the row animation ends.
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
					// Only the NATIONAL DIRECTORS entry goes to CommittePic, with the name under
					// Committe_pics. Every other name goes to CommitteMembers under Committemem,
					// which that screen uses to select the members of the committee.
					if(newArr.get(pos).equals("NATIONAL DIRECTORS"))
					{
					Intent h=new Intent(getApplicationContext(),CommittePic.class);
    				h.putExtra("Committe_pics",newArr.get(pos));
    				startActivity(h);
					}
					else
					{	
    				Intent i=new Intent(getApplicationContext(),CommitteMembers.class);
    				i.putExtra("Committemem",newArr.get(pos));
    				startActivity(i);
					}
				}
				else
				{
			
					if(commite_names.get(pos).equals("NATIONAL DIRECTORS"))
					{
						Intent h=new Intent(getApplicationContext(),CommittePic.class);
	    				h.putExtra("Committe_pics",commite_names.get(pos));
	    				startActivity(h);
					}
					else
					{
   						Intent i=new Intent(getApplicationContext(),CommitteMembers.class);
    				i.putExtra("Committemem",commite_names.get(pos));
    				startActivity(i);
					}
				}
			}
			 });
    		 view.startAnimation(anim);
		}
	});
 }
}
