/*
 * Shows one committee member's details, looked up by the name passed as Committe_Name. onCreate
 * reads the first matching row and fills two index-aligned lists: Member_Data with the values and
 * data with their labels. It shows the designation and the decoded profile picture in separate
 * views, then closes the database. Tapping a row looks up its label at the same position: a Mobile
 * row offers to call or text the number, and an Email row opens a mail chooser.
 */
package com.solnonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnonia.adapters.CustomList;

import java.util.ArrayList;

public class CommitteDetails extends Activity {
	SQLiteDatabase db;
	TextView tv,back,designation;
	/**
	 * These are parallel lists: Member_Data.get(k) is the value whose label is data.get(k), and
	 * CustomList receives both.
	 */
	ArrayList<String> Member_Data,data;
	CustomImageView img;
	RelativeLayout relback;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.currentngb_details);
		db=openOrCreateDatabase("SolnoNia_db", Context.MODE_PRIVATE, null);
		
		tv=(TextView) findViewById(R.id.textngbdetails);
		back=(TextView)findViewById(R.id.backngbdetails);
		img=(CustomImageView)findViewById(R.id.profile_pic);
		designation=(TextView) findViewById(R.id.designation);
		relback=(RelativeLayout)findViewById(R.id.relback);
		
		relback.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	finish(); 
		        }   
		    });
				
		String name=getIntent().getStringExtra("Committe_Name");
		tv.setText(name);
		Member_Data=new ArrayList<String>();
		data=new ArrayList<String>();
		Cursor c=db.rawQuery("select * from committe where committe_name=?",new String[] { String.valueOf(name) });
		// Only the first row with this name is used, even if several rows share it.
		c.moveToFirst();
		
		// Only non-empty fields are listed
		String name1=c.getString(c.getColumnIndex("committe_name"));
		if(name1.equalsIgnoreCase(""))
		{
			
		}
		else
		{
			Member_Data.add(c.getString(c.getColumnIndex("committe_name")));
			data.add("Name");
		}
		
		String Comname=c.getString(c.getColumnIndex("committe_committename"));
		if(Comname.equalsIgnoreCase(""))
		{
			
		}
		else
		{
			Member_Data.add(c.getString(c.getColumnIndex("committe_committename")));
			data.add("Committe Name");
		}
		
		String lom=c.getString(c.getColumnIndex("committe_lom"));
		if(lom.equalsIgnoreCase(""))
		{
			
		}
		else
		{
			
			Member_Data.add(c.getString(c.getColumnIndex("committe_lom")));
			data.add("Lom");
			
		}
		
		String desig=c.getString(c.getColumnIndex("committe_designation"));
		if(desig.equalsIgnoreCase(""))
		{
		}
		else
		{
			// The designation is shown in its own view rather than as a list row, so it gets no
			// label in data.
			designation.setText("Designation : "+c.getString(c.getColumnIndex("committe_designation")));
			
		}
		
		String address=c.getString(c.getColumnIndex("committe_address"));
		if(address.equalsIgnoreCase(""))
		{
			
		}
		else
		{
			Member_Data.add(c.getString(c.getColumnIndex("committe_address")));
			data.add("Address");
		}
		
		
		
		String mobile=c.getString(c.getColumnIndex("committe_mobile"));
		if(mobile.equalsIgnoreCase(""))
		{
			
		}
		else
		{
			Member_Data.add(c.getString(c.getColumnIndex("committe_mobile")));
			data.add("Mobile");
		}
		
		String email=c.getString(c.getColumnIndex("committe_email"));
		if(email.equalsIgnoreCase(""))
		{
			
		}
		else
		{
			Member_Data.add(c.getString(c.getColumnIndex("committe_email")));
			data.add("Email");
		}
		// The profile picture is stored as a blob in the committe_prof_pic column and decoded
		// whole into a bitmap.
		byte[] imgdata = c.getBlob(c.getColumnIndex("committe_prof_pic"));
		Bitmap bit=BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
		img.setImageBitmap(bit);
		c.close();
		db.close();
		
		ListView lv=(ListView)findViewById(R.id.listViewngbdetails);
		CustomList adap=new CustomList(getApplicationContext(),Member_Data,data);
		lv.setAdapter(adap);
		
		lv.setOnItemClickListener(new OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
	           // Because empty fields are skipped, positions shift. For a row with a name,
	           // committee name and mobile but no lom or address, the labels are Name, Committe
	           // Name, Mobile, so position 2 is the phone number. Matching by label keeps this
	           // working.
	           if(data.get(pos).contains("Mobile"))
	           {
	        	   final String number=Member_Data.get(pos);
	   			AlertDialog.Builder builder1 = new AlertDialog.Builder(CommitteDetails.this);
	   		 builder1.setMessage("Call or Sms");
	   		 builder1.setCancelable(true);
	   		builder1.setPositiveButton("Call",
	   		    new DialogInterface.OnClickListener() {
	   		        public void onClick(DialogInterface dialog, int id) {
	   		        	Intent intent = new Intent(Intent.ACTION_CALL);
		    			  // ACTION_CALL dials straight away rather than opening the dialer, and it
		    			  // needs the call permission; the number is trimmed before the tel: URI
		    			  // is built.
		    			  intent.setData(Uri.parse("tel:"+number.trim()));
		    			  startActivity(intent);
	   		            dialog.cancel();
	   		        }
	   		});

	   		builder1.setNegativeButton("Sms",
	   		    new DialogInterface.OnClickListener() {
	   		        public void onClick(DialogInterface dialog, int id) {
	   		        	// The smsto: URI opens a messaging app addressed to the number, with the
	   		        	// body prefilled.
	   		        	Uri uri = Uri.parse("smsto:"+number.trim());
	   		        	Intent i = new Intent(Intent.ACTION_SENDTO, uri);
	   		        	i.putExtra("sms_body", "Type message here");
	   		        	startActivity(i);
	   		        	dialog.cancel();
	   		        }
	   		});

	   		AlertDialog alert11 = builder1.create();
	   		// Either button cancels the dialog after starting its intent; because the dialog is
	   		// cancelable, back also dismisses it.
	   		alert11.show();
	           }
	           if(data.get(pos).contains("Email"))
	           {
	        	   String email=Member_Data.get(pos);
	   			Intent i = new Intent(android.content.Intent.ACTION_SEND);
	   			// The message/rfc822 type steers the chooser toward apps that handle email.
	   			i.setType("message/rfc822");
	   			i.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { email });
	   			try {
	   			    startActivity(Intent.createChooser(i, "Send mail..."));
	   			} catch (Exception ex) {
	   			    
	   			}
	           }
	    }
	});
		
	}
	

}
