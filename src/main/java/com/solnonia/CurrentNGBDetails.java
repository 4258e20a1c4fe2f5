/*
 * Builds a profile screen for one row of the currentngbmembers table. onCreate reads the first row
 * whose c_ngb_name equals the passed name. It copies that row's non-empty text fields into two
 * parallel lists and decodes the stored picture blob into the profile image. It closes the
 * database before the list is built. The lists feed a CustomList, and a tapped row is routed by
 * its label: the Mobile row offers a call or an SMS, and the Email row opens a mail chooser.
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

/**
 * Shows one current NGB member's details, looked up in the local SolnoNia_db by the name passed in
 * the "currentngb_name" extra.
 */
public class CurrentNGBDetails extends Activity{
	/**
	 * tv shows the member name; tapping it, back or relback closes the screen.
	 */
	TextView tv,back,designation;
	SQLiteDatabase db;
	/**
	 * Member_Data and data are parallel lists: data holds the label for the value at the same
	 * index in Member_Data, so the two must always be appended together.
	 */
	ArrayList<String> Member_Data;
	ArrayList<String> data;
	CustomImageView img;
	RelativeLayout relback;
	protected void onCreate(Bundle s) {
		super.onCreate(s);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.currentngb_details);
		// The database opened here is closed once the row has been copied out, so nothing later in
		// the screen reads from it.
		db=openOrCreateDatabase("SolnoNia_db", MODE_PRIVATE, null);
		tv=(TextView)findViewById(R.id.textngbdetails);
		back=(TextView)findViewById(R.id.backngbdetails);
		img=(CustomImageView)findViewById(R.id.profile_pic);
		designation=(TextView)findViewById(R.id.designation);
		relback=(RelativeLayout)findViewById(R.id.relback);
		relback.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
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
		
		String name=getIntent().getStringExtra("currentngb_name");
		tv.setText(name);
		Member_Data=new ArrayList<String>();
		data=new ArrayList<String>();
		// The name is bound as a query argument, and String.valueOf turns a null extra into the
		// text "null", which is then compared like any other name.
		Cursor c=db.rawQuery("select * from currentngbmembers where c_ngb_name=?",new String[]{String.valueOf(name)});
		// Only the first matching row is read; any other rows with the same name are ignored.
		c.moveToFirst();
		// Only non-empty fields are listed; the designation goes to its own view
		if(!c.getString(c.getColumnIndex("c_ngb_name")).equalsIgnoreCase("")){
			// Each kept field adds its label in the same step, keeping a fixed order. For a member
			// with no email and no company, the list reads Name, Mobile, Address, Spouse, and so
			// on.
			Member_Data.add(c.getString(c.getColumnIndex("c_ngb_name")));
			data.add("Name");
		}
		if(!c.getString(c.getColumnIndex("c_ngb_mobile")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("c_ngb_mobile")));
			data.add("Mobile");
		}
		if(!c.getString(c.getColumnIndex("c_ngb_email")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("c_ngb_email")));
			data.add("Email");
		}
		if(!c.getString(c.getColumnIndex("c_ngb_address")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("c_ngb_address")));
			data.add("Address");
		}
		if(!c.getString(c.getColumnIndex("c_ngb_company")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("c_ngb_company")));
			data.add("Company");
		}
		if(!c.getString(c.getColumnIndex("c_ngb_designation")).equalsIgnoreCase("")){
			// The designation gets a prefix and its own view and never enters the list, so it
			// cannot be tapped.
			designation.setText("Designation : "+c.getString(c.getColumnIndex("c_ngb_designation")));
		}
		
		if(!c.getString(c.getColumnIndex("c_ngb_spouse")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("c_ngb_spouse")));
			data.add("Spouse");
		}
		if(!c.getString(c.getColumnIndex("c_ngb_dob")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("c_ngb_dob")));
			data.add("Date of Birth");
		}
		if(!c.getString(c.getColumnIndex("c_ngb_children")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("c_ngb_children")));
			data.add("Children");
		}
		if(!c.getString(c.getColumnIndex("c_ngb_profession")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("c_ngb_profession")));
			data.add("Profession");
		}
		if(!c.getString(c.getColumnIndex("c_ngb_lom")).equalsIgnoreCase("")){
			Member_Data.add(c.getString(c.getColumnIndex("c_ngb_lom")));
			data.add("Lom");
		}
		// BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image,
		// which leaves the profile view without a picture.
		byte[] imgdata=c.getBlob(c.getColumnIndex("c_ngb_prof_pic"));
		Bitmap bit=BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
		img.setImageBitmap(bit);
		c.close();
		// The database can be closed here because every value and the bitmap are already held in
		// memory.
		db.close();
		ListView lv=(ListView)findViewById(R.id.listViewngbdetails);
		CustomList adap=new CustomList(getApplicationContext(), Member_Data, data);
		lv.setAdapter(adap);
		lv.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// Labels are the fixed words added above, so only the Mobile row takes this branch
				// and only the Email row takes the next; any other row does nothing when tapped.
				if(data.get(pos).contains("Mobile")){
				final String number=Member_Data.get(pos);
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CurrentNGBDetails.this);
				builder1.setMessage("Call or Sms");
				builder1.setCancelable(true);
				builder1.setPositiveButton("Call",
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        // ACTION_CALL places the call directly instead of opening
				                        // the dialer, which on Android needs the CALL_PHONE
				                        // permission.
				                        Intent intent = new Intent(Intent.ACTION_CALL);
				        				intent.setData(Uri.parse("tel:" + number.trim()));
				        				startActivity(intent);
				                        dialog.cancel();
				                    }
				                });
				builder1.setNegativeButton( "Sms",
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                    	 // An smsto: URI with ACTION_SENDTO opens a messaging app
				                    	 // addressed to the trimmed number, and the sms_body extra
				                    	 // fills in placeholder text.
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
					// The message/rfc822 type limits the chooser to apps that handle mail, and
					// EXTRA_EMAIL takes an array, here holding one address.
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_EMAIL  , new String[]{email});
					// Any exception from starting the chooser is dropped, so the tap simply has no
					// effect.
					try {
					    startActivity(Intent.createChooser(i, "Send mail..."));
					} catch (Exception ex) {
					}
				}
			}
		});
	}

}
