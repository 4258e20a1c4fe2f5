/*
 * Shows the members of one committee in an animated grid. The rows come from the local SQLite
 * database and match the committee name passed in the launching intent. onCreate fills five
 * parallel lists (names, ids, designations, profile and family bitmaps) with one entry per row at
 * the same index, closes the database, and hands the lists to MemberCustomGrid. A search button
 * swaps the title for a text field whose watcher builds filtered copies of those lists and
 * replaces the grid adapter. Tapping a cell plays an animation and then opens CommitteDetails with
 * the tapped member's name.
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
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;

public class CommittePic extends Activity
{
	Animation anim,zoom_in,zoom_out;
	TextView tv,back;
	SQLiteDatabase db;
	ArrayList<String> commite_names,commite_id,commite_designation;
	ArrayList<Bitmap> commite_fmy_imgs,commite_prof_imgs;
	/**
	 * Filtered names and designations built by the text watcher; newArr stays null until the first
	 * text change.
	 */
	ArrayList<String> newArr,newArrlom;
	/**
	 * Search toggle state: 0 while the title is shown, 1 while the search field is open; only the
	 * search button's listener reads or changes it.
	 */
	int i=0;
	ArrayList<Bitmap> bitimg1,bitimg2;
	Button search;
	EditText ed;
	/**
	 * True while the search field is open; the item click uses it to decide whether a position
	 * refers to the filtered list or the full list.
	 */
	boolean srch;
	RelativeLayout relback;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.currentngb);
		db = openOrCreateDatabase("SolnoNia_db", Context.MODE_PRIVATE,null);
		anim=AnimationUtils.loadAnimation(CommittePic.this,R.anim.animation);
		zoom_in=AnimationUtils.loadAnimation(CommittePic.this,R.anim.zoom);
		zoom_out=AnimationUtils.loadAnimation(CommittePic.this,R.anim.zoomout);
		
		 tv=(TextView)findViewById(R.id.textView1);
		 back=(TextView)findViewById(R.id.back);
		 relback=(RelativeLayout)findViewById(R.id.relback);
		 search=(Button)findViewById(R.id.buttonsearch);
			ed=(EditText)findViewById(R.id.editText1);
			ed.setTextColor(Color.WHITE);
			ed.setHint("Enter Keyword");
		 
				relback.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				// toggles between the title bar and the search field
				search.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(i==0){
							srch=true;
							tv.setVisibility(View.INVISIBLE);
							relback.setVisibility(View.INVISIBLE);
							ed.setVisibility(View.VISIBLE);
							ed.requestFocus();
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						    imm.showSoftInput(ed, InputMethodManager.SHOW_IMPLICIT);
							i=1;
						}
						else
						{
							srch=false;
							tv.setVisibility(View.VISIBLE);
							relback.setVisibility(View.VISIBLE);
							ed.setVisibility(View.INVISIBLE);
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						    imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
							// Clearing the text fires the watcher with an empty query, which
							// matches every name, so the grid shows the full list again.
							ed.setText("");
							i=0;
						}
					}
				});
		
		// The same extra is used as the title text and as the query key.
		String name=getIntent().getStringExtra("Committe_pics");
		
		tv.setText(name);
		commite_names=new ArrayList<String>();
		commite_id=new ArrayList<String>();
		commite_fmy_imgs=new ArrayList<Bitmap>();
		commite_prof_imgs=new ArrayList<Bitmap>();
		commite_designation=new ArrayList<String>();
		
		// String.valueOf turns a missing extra into the text "null", so the query then matches
		// only rows stored under that name.
		Cursor c=db.rawQuery("select * from committe where committe_committename=?",new String[]{String.valueOf(name)});
		if(c.getCount()>0)
		{
			// The first row is read here and the remaining rows in the loop below, so an empty
			// result leaves every list empty and the grid blank.
			c.moveToFirst();
			commite_names.add(c.getString(c.getColumnIndex("committe_name")));
			commite_id.add(c.getString(c.getColumnIndex("committe_id")));
			commite_designation.add("Designation : "+c.getString(c.getColumnIndex("committe_designation")));
			
			byte[] imgdata=c.getBlob(c.getColumnIndex("committe_prof_pic"));
			Bitmap bit=BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
			commite_prof_imgs.add(bit);
			
			byte[] imgdata1=c.getBlob(c.getColumnIndex("committe_famy_pic"));
			Bitmap bit1=BitmapFactory.decodeByteArray(imgdata1, 0, imgdata1.length);
			commite_fmy_imgs.add(bit1);
			
			while(c.moveToNext())
			{
				commite_names.add(c.getString(c.getColumnIndex("committe_name")));
				commite_id.add(c.getString(c.getColumnIndex("committe_id")));
				commite_designation.add("Designation : "+c.getString(c.getColumnIndex("committe_designation")));
				
				byte[] imgdata2=c.getBlob(c.getColumnIndex("committe_prof_pic"));
				Bitmap bit2=BitmapFactory.decodeByteArray(imgdata2, 0, imgdata2.length);
				commite_prof_imgs.add(bit2);
				
				byte[] imgdata11=c.getBlob(c.getColumnIndex("committe_famy_pic"));	
				Bitmap bit11=BitmapFactory.decodeByteArray(imgdata11, 0, imgdata11.length);
				commite_fmy_imgs.add(bit11);
			}
			
		}
		c.close();
		// All rows are already copied into memory, and nothing later in this activity queries the
		// database.
		db.close();
		
		MemberCustomGrid cg=new MemberCustomGrid(getApplicationContext(), commite_names, commite_prof_imgs,commite_fmy_imgs,commite_designation);
        final GridView gv=(GridView)findViewById(R.id.grid);
        gv.setAdapter(cg);
        
        // Cells swing in from the right and from the bottom; setAbsListView gives the wrapper the
        // grid it animates before it becomes that grid's adapter.
        AnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(new SwingRightInAnimationAdapter(cg));
        animAdapter.setAbsListView(gv);
        gv.setAdapter(animAdapter);
      
        ed.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {newArr=new ArrayList<String>();
			newArrlom=new ArrayList<String>();
			bitimg1=new ArrayList<Bitmap>();
			bitimg2=new ArrayList<Bitmap>();
			ed.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			int textlength=ed.getText().length();
			newArr.clear();
			bitimg1.clear();
			bitimg2.clear();
			newArrlom.clear();
			for(int i=0;i<commite_names.size();i++){
				
				// A name shorter than the typed text is skipped before the substring test, which
				// compares lowercase forms against the trimmed query; for example "an" keeps
				// "Anand" at the same index in all four filtered lists.
				if(textlength<=commite_names.get(i).length())
				{
					if(commite_names.get(i).toLowerCase().contains(ed.getText().toString().toLowerCase().trim()))
					{
						newArr.add(commite_names.get(i));
						bitimg1.add(commite_prof_imgs.get(i));
						 
						newArrlom.add(commite_designation.get(i));
						bitimg2.add(commite_fmy_imgs.get(i));
					}
				}
				
			}
			
			
			// The filtered grid gets a plain adapter, so filtered cells do not swing in.
			gv.setAdapter(new MemberCustomGrid(CommittePic.this,newArr ,bitimg1,bitimg2,newArrlom));
			
			}
			
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int pos, long id) {
				
			// The same Animation object serves every cell, so each click replaces its listener;
			// the captured pos decides which member opens when the animation ends.
			anim.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// If search is open but nothing has been typed yet, newArr is still null and
					// the position is read from the full list, which is what the grid shows then.
					if(srch && newArr!=null)
					{
						Intent hh=new Intent(getApplicationContext(),CommitteDetails.class);
						hh.putExtra("Committe_Name", newArr.get(pos));
						startActivity(hh);
					}
					else
					{
					Intent h=new Intent(getApplicationContext(),CommitteDetails.class);
					h.putExtra("Committe_Name", commite_names.get(pos));
					startActivity(h);
					}
					}
			});
			view.startAnimation(anim);
			}
    
        });
	}

}
