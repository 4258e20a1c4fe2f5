/*
 * Shows the profile of one row of zonesMembers, chosen by the mem_name extra. onCreate copies the
 * row's non-empty text fields into parallel label and value lists and puts the designation in its
 * own view. It decodes the stored picture and closes the database, then shows the lists through
 * CustomList. Tapping the Mobile row offers a call or an SMS, and tapping the Email row opens a
 * mail chooser.
 */
package com.solnonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnonia.adapters.CustomList;

import java.util.ArrayList;

public class Memberss extends Activity{
	TextView tv,back,designation;SQLiteDatabase db;
	/**
	 * Member_Data holds the values and data the matching labels; both grow together, so one index
	 * names one field.
	 */
	ArrayList<String> Member_Data;RelativeLayout relback;
	ArrayList<String> data;
	CustomImageView img;
	protected void onCreate(Bundle s) {
		super.onCreate(s);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.currentngb_details);
		tv=(TextView)findViewById(R.id.textngbdetails);
		back=(TextView)findViewById(R.id.backngbdetails);
		img=(CustomImageView)findViewById(R.id.profile_pic);
		relback=(RelativeLayout)findViewById(R.id.relback);
		designation=(TextView)findViewById(R.id.designation);
		// The database is opened after the views are found and is closed as soon as the row has
		// been read.
		db=openOrCreateDatabase("SolnoNia_db", MODE_PRIVATE, null);
		relback.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		String name=getIntent().getStringExtra("mem_name");
		tv.setText(name);
		tv.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		back.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		Member_Data=new ArrayList<String>();
		data=new ArrayList<String>();
		// String.valueOf turns a missing extra into the text "null", which is then compared as an
		// ordinary name.
		Cursor c=db.rawQuery("select * from zonesMembers where zone_members_name=?",new String[]{String.valueOf(name)});
		// Only the first matching row is used.
		c.moveToFirst();
		// Only non-empty fields are listed; the designation goes to its own view
		if(!c.getString(c.getColumnIndex("zone_members_name")).equalsIgnoreCase("")){
			// The list order is fixed at Name, Mobile, Email, Lom, Address, each present only when
			// non-empty. For a member with a name and mobile but no email, the Lom row sits at
			// index 2.
			Member_Data.add(c.getString(c.getColumnIndex("zone_members_name")));
			data.add("Name");
		}
		if(!c.getString(c.getColumnIndex("zone_members_designation")).equalsIgnoreCase("")){
			designation.setText("Designation : "+c.getString(c.getColumnIndex("zone_members_designation")));
		}
		if(!c.getString(c.getColumnIndex("zone_members_mobile")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("zone_members_mobile")));
			data.add("Mobile");
		}
		if(!c.getString(c.getColumnIndex("zone_members_email")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("zone_members_email")));
			data.add("Email");
		}
		if(!c.getString(c.getColumnIndex("zone_members_lom")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("zone_members_lom")));
			data.add("Lom");
		}
		if(!c.getString(c.getColumnIndex("zone_members_address")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("zone_members_address")));
			data.add("Address");
		}
		// decodeByteArray gives null for bytes that are not an image, which leaves the profile
		// view blank.
		byte[] imgdata=c.getBlob(c.getColumnIndex("zone_members_profile_picture"));
		Bitmap bit=BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
		img.setImageBitmap(bit);
		c.close();
		db.close();
		ListView lv=(ListView)findViewById(R.id.listViewngbdetails);
		CustomList adap=new CustomList(getApplicationContext(), Member_Data, data);
		lv.setAdapter(adap);
		lv.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// Routing uses the fixed label words, so rows other than Mobile and Email ignore
				// taps.
				if(data.get(pos).contains("Mobile")){
				final String number=Member_Data.get(pos);
				AlertDialog.Builder builder1 = new AlertDialog.Builder(Memberss.this);
				builder1.setMessage("Call or Sms");
				builder1.setCancelable(true);
				builder1.setPositiveButton("Call",
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        // ACTION_CALL places the call directly and requires the
				                        // CALL_PHONE permission.
				                        Intent intent = new Intent(Intent.ACTION_CALL);
				        				intent.setData(Uri.parse("tel:" + number.trim()));
				        				startActivity(intent);
				                        dialog.cancel();
				                    }
				                });
				builder1.setNegativeButton( "Sms",
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                    	 // The trimmed number is addressed through an smsto: URI,
				                    	 // and sms_body fills in placeholder text.
				                    	 Uri uri = Uri.parse("smsto:"+number.trim());
				    					 Intent i = new Intent(Intent.ACTION_SENDTO, uri);
				    					 i.putExtra("sms_body", "Type message here");
				    					 startActivity(i);
				                         dialog.cancel();
				                    }
				                });
				AlertDialog alert11 = builder1.create();
				alert11.show();
				}
				if(data.get(pos).contains("Email")){
					String email=Member_Data.get(pos);
					Intent i = new Intent(Intent.ACTION_SEND);
					// The message/rfc822 type narrows the chooser to mail apps, and EXTRA_EMAIL
					// carries the address as a one-element array.
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_EMAIL  , new String[]{email});
					// Exceptions from starting the chooser are swallowed, so a failed launch
					// leaves the screen unchanged.
					try {
					    startActivity(Intent.createChooser(i, "Send mail..."));
					} catch (Exception ex) {
					}
				}
			}
		});
	}

}
