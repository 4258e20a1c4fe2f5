/*
 * Lists the current NGB members in a searchable grid, loading every row of the currentngbmembers
 * table from the local SQLite database on a background task. The task fills parallel lists (names,
 * ids, designations, a constant "ngb" tag, profile and family bitmaps) at matching indexes and
 * closes the database. onPostExecute then builds the MemberCustomGrid and only then attaches the
 * search watcher and click handler. The search button toggles the title bar against a text field,
 * and each text change rebuilds filtered lists and swaps the grid adapter. Tapping a cell plays an
 * animation, then opens CurrentNGBDetails with that member's name.
 */
package com.solnonia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class CurrentNGB extends Activity
{
	Animation anim,zoom_in,zoom_out;
	TextView tv,back;
	SQLiteDatabase db;
	ArrayList<String> ngb_names,ngb_id,ngb_designation,commitename;
	ArrayList<Bitmap> ngb_pic_family,ngb_imgs;
	ArrayList<String> newArr,newArrlom,commite_name;
	/**
	 * 0 while the title shows and 1 while the search field is open; flipped only by the search
	 * button.
	 */
	int i=0;
	ArrayList<Bitmap> bitimg1,bitimg2;
	Button search;
	EditText ed;
	/**
	 * Set while searching; the click handler then takes the position from the filtered list.
	 */
	boolean srch;
	RelativeLayout relback;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.currentngb);
		
		anim=AnimationUtils.loadAnimation(CurrentNGB.this,R.anim.animation);
		zoom_in=AnimationUtils.loadAnimation(CurrentNGB.this,R.anim.zoom);
		zoom_out=AnimationUtils.loadAnimation(CurrentNGB.this,R.anim.zoomout);
		 tv=(TextView)findViewById(R.id.textView1);
		 back=(TextView)findViewById(R.id.back);
		 relback=(RelativeLayout)findViewById(R.id.relback);
		 search=(Button)findViewById(R.id.buttonsearch);
			ed=(EditText)findViewById(R.id.editText1);
			ed.setTextColor(Color.WHITE);
			ed.setHint("Enter Keyword");
		
		db = openOrCreateDatabase("SolnoNia_db", Context.MODE_PRIVATE,null);
		
		// The back area, the title and the back text each close the activity.
		relback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		back.setOnClickListener(new OnClickListener() {
			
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
					// Emptying the field fires the watcher with an empty query, which matches
					// every name and so restores the full grid.
					ed.setText("");
					i=0;
				}
			}
		});

		// The lists are created before the task starts because doInBackground appends to them from
		// its worker thread.
		ngb_names=new ArrayList<String>();
		ngb_id=new ArrayList<String>();
		ngb_pic_family=new ArrayList<Bitmap>();
		ngb_imgs=new ArrayList<Bitmap>();
		ngb_designation=new ArrayList<String>();
		commitename=new ArrayList<String>();
		
		tv.setText("Current NGB");
		// From Honeycomb onward execute() runs tasks one at a time on a shared thread, so the
		// thread-pool executor lets this load run alongside other tasks; older versions fall back
		// to execute().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    new CurrentNGBMembers().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
		    new CurrentNGBMembers().execute();
		    
		}
	}
		
    class CurrentNGBMembers extends AsyncTask<String, Void, String> 
    {

		@Override
		protected String doInBackground(String... params) {
			
			// Any exception while reading rows is caught below, so rows read before the failure
			// stay in the lists and the grid shows only those.
			try {
				Cursor c=db.rawQuery("select * from currentngbmembers",null);
				if(c.getCount()>0){
					// The first row is handled before the loop and the others inside it, so an
					// empty table leaves every list empty.
					c.moveToFirst();
					ngb_names.add(c.getString(c.getColumnIndex("c_ngb_name")));
					ngb_id.add(c.getString(c.getColumnIndex("c_ngb_mid")));
					ngb_designation.add("Designation : "+c.getString(c.getColumnIndex("c_ngb_designation")));
					// Every entry gets the same tag, kept in step with the other lists so the
					// filter can copy it by index.
					commitename.add("ngb");
					
					byte[] imgdata=c.getBlob(c.getColumnIndex("c_ngb_prof_pic"));
					Bitmap bit=BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
					ngb_imgs.add(bit);
					
					byte[] imgdata1=c.getBlob(c.getColumnIndex("c_ngb_family_pic"));
					Bitmap bit1;
					// A family picture that does not decode is replaced with the back_fam drawable.
					// A null blob lands in the catch, because reading its length throws inside this
					// try.
					try {
						bit1=BitmapFactory.decodeByteArray(imgdata1, 0, imgdata1.length);
						if(bit1==null) bit1=BitmapFactory.decodeResource(getResources(), R.drawable.back_fam);
						
					} catch (Exception e) {
						e.printStackTrace();
						bit1=BitmapFactory.decodeResource(getResources(), R.drawable.back_fam);
						
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bit1.compress(Bitmap.CompressFormat.PNG, 30, stream);
					}
					// The RGB_565 copy stores no alpha and uses two bytes per pixel, and it is
					// this copy that the grid receives.
					Bitmap mutableBitmap = bit1.copy(Bitmap.Config.RGB_565, true);
					
					
					ngb_pic_family.add(mutableBitmap);
					while(c.moveToNext())
					{
						
						ngb_names.add(c.getString(c.getColumnIndex("c_ngb_name")));
						ngb_id.add(c.getString(c.getColumnIndex("c_ngb_mid")));
						ngb_designation.add("Designation : "+c.getString(c.getColumnIndex("c_ngb_designation")));
						commitename.add("ngb");
						
						byte[] imgdata2=c.getBlob(c.getColumnIndex("c_ngb_prof_pic"));
						Bitmap bit2=BitmapFactory.decodeByteArray(imgdata2, 0, imgdata2.length);
						ngb_imgs.add(bit2);
						
						byte[] imgdata11=c.getBlob(c.getColumnIndex("c_ngb_family_pic"));
						Bitmap bit11;
						try {
							bit11=BitmapFactory.decodeByteArray(imgdata11, 0, imgdata11.length);
							if(bit11==null) bit11=BitmapFactory.decodeResource(getResources(), R.drawable.back_fam);
							
						} catch (Exception e) {
							e.printStackTrace();
							bit11=BitmapFactory.decodeResource(getResources(), R.drawable.back_fam);
							
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							bit11.compress(Bitmap.CompressFormat.PNG, 30, stream);
						}
						Bitmap mutableBitmap1 = bit11.copy(Bitmap.Config.RGB_565, true);
						
						ngb_pic_family.add(mutableBitmap1);
					}
				}
				c.close();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This close sits outside the try, so it runs even when reading failed; nothing in
			// this activity queries the database afterwards.
			db.close();
			
			      
			// The result is unused; onPostExecute works only from the lists filled above.
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
		    
			MemberCustomGrid cg=new MemberCustomGrid(getApplicationContext(), ngb_names, ngb_imgs,ngb_pic_family,ngb_designation);
	        final GridView gv=(GridView)findViewById(R.id.grid);
	        gv.setAdapter(cg);
	        
	        // The watcher is attached only once loading is done, so text typed before then does
	        // not filter the grid.
	        ed.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {newArr=new ArrayList<String>();
				newArrlom=new ArrayList<String>();
				bitimg1=new ArrayList<Bitmap>();
				bitimg2=new ArrayList<Bitmap>();
				commite_name=new ArrayList<String>();
				
				ed.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
				int textlength=ed.getText().length();
				newArr.clear();
				bitimg1.clear();
				bitimg2.clear();
				newArrlom.clear();
				for(int i=0;i<ngb_names.size();i++){
					
					// A name shorter than the typed text is skipped first; otherwise it is kept
					// when its lowercase form contains the trimmed lowercase query, so "ra" keeps
					// both "Ravi" and "Kiran".
					if(textlength<=ngb_names.get(i).length())
					{
						if(ngb_names.get(i).toLowerCase().contains(ed.getText().toString().toLowerCase().trim()))
						{
							newArr.add(ngb_names.get(i));
							bitimg1.add(ngb_imgs.get(i));
							 
							newArrlom.add(ngb_designation.get(i));
							bitimg2.add(ngb_pic_family.get(i));
							commite_name.add(commitename.get(i));
						}
					}
					
				}
				
				
				// The adapter is replaced on each change, so grid positions index into the lists
				// built just above.
				gv.setAdapter(new MemberCustomGrid(CurrentNGB.this,newArr ,bitimg1,bitimg2,newArrlom));
				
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
					
				// One shared Animation serves every cell, so each click replaces its listener; the
				// final pos carries the tapped position into onAnimationEnd.
				anim.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {

							// newArr is null until text is first typed, so an open but empty
							// search still reads from ngb_names, which the grid is showing then.
							if(srch && newArr!=null)
							{
							Intent h=new Intent(getApplicationContext(),CurrentNGBDetails.class);
							h.putExtra("currentngb_name", newArr.get(pos));
							startActivity(h);
							}
							else
							{
								Intent h=new Intent(getApplicationContext(),CurrentNGBDetails.class);
								h.putExtra("currentngb_name", ngb_names.get(pos));
								startActivity(h);
							}
					}
				});
				view.startAnimation(anim);
				}
			});
		    super.onPostExecute(result);
		}
	} 	
	
}
