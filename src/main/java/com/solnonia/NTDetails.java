/*
 * Shows one person's record as a list of label and value rows and turns the Mobile and Email rows
 * into call, SMS or mail actions. onCreate opens the database and calls showMember, which reads
 * one row through addRow into the two parallel lists. It then closes the database before the list
 * adapter is built. Subclasses override only showMember to read another table, and they reuse the
 * layout, the close handling and the row actions unchanged. The database is open only while
 * showMember runs.
 */
package com.solnonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.solnonia.adapters.CustomList;

import java.util.ArrayList;

/**
 * Shows one national trainer's details, looked up in ntzonesMembers by the "nt_mem_name" extra,
 * the way Memberss shows a zone member. The table holds no picture, so the layout's own stays.
 */
public class NTDetails extends Activity {
	TextView tv, back, designation;
	/**
	 * Opened in onCreate and closed right after showMember, so only showMember and addRow may use
	 * it.
	 */
	SQLiteDatabase db;
	// Member_Data holds the values and data their labels, index by index.
	ArrayList<String> Member_Data, data;

	@Override
	protected void onCreate(Bundle s) {
		super.onCreate(s);
		// Has to run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.currentngb_details);
		// Tests read the same database name to check what was downloaded.
		db = openOrCreateDatabase("SolnoNia_db", MODE_PRIVATE, null);
		tv = (TextView) findViewById(R.id.textngbdetails);
		back = (TextView) findViewById(R.id.backngbdetails);
		designation = (TextView) findViewById(R.id.designation);
		// The header, the title and the back text all close this screen.
		OnClickListener close = new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(R.id.relback).setOnClickListener(close);
		tv.setOnClickListener(close);
		back.setOnClickListener(close);
		Member_Data = new ArrayList<String>();
		data = new ArrayList<String>();
		// Both lists have to be filled here, before the adapter below takes them and before the
		// database is closed on the next line.
		tv.setText(showMember());
		// The row actions below use only the lists, so nothing after this point reads the
		// database.
		db.close();
		ListView lv = (ListView) findViewById(R.id.listViewngbdetails);
		lv.setAdapter(new CustomList(getApplicationContext(), Member_Data, data));
		// "Mobile" offers call or SMS, "Email" opens a mail chooser, other rows do nothing.
		lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// The label at the tapped position decides the action, because Member_Data and
				// data share indexes. A row whose label is "Name" matches neither check and does
				// nothing.
				if (data.get(pos).contains("Mobile")) {
					// Copied into a final local so that the dialog's button listeners can read it.
					final String number = Member_Data.get(pos);
					AlertDialog.Builder builder1 = new AlertDialog.Builder(NTDetails.this);
					builder1.setMessage("Call or Sms");
					builder1.setCancelable(true);
					builder1.setPositiveButton("Call", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Intent intent = new Intent(Intent.ACTION_CALL);
							// Surrounding spaces are trimmed from the stored number before the tel
							// URI is built, and the same happens for the SMS URI below.
							intent.setData(Uri.parse("tel:" + number.trim()));
							startActivity(intent);
							dialog.cancel();
						}
					});
					builder1.setNegativeButton("Sms", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number.trim()));
							i.putExtra("sms_body", "Type message here");
							startActivity(i);
							dialog.cancel();
						}
					});
					builder1.create().show();
				}
				if (data.get(pos).contains("Email")) {
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("message/rfc822");
					i.putExtra(Intent.EXTRA_EMAIL, new String[] { Member_Data.get(pos) });
					try {
						startActivity(Intent.createChooser(i, "Send mail..."));
					} catch (Exception ex) {
					}
				}
			}
		});
	}

	/**
	 * Lists the trainer named by the extra and returns the name for the title. Only the first
	 * matching row is read.
	 */
	String showMember() {
		// String.valueOf turns a missing extra into the text "null", which becomes the query
		// argument.
		String name = getIntent().getStringExtra("nt_mem_name");
		Cursor c = db.rawQuery("select * from ntzonesMembers where nt_members_name=?",
				new String[] { String.valueOf(name) });
		// Only the first matching row is used, so duplicate names show the first record.
		c.moveToFirst();
		// This call order sets the row order on screen: Name, Mobile, Email, Address, with empty
		// fields left out.
		addRow(c, "nt_members_name", "Name");
		addRow(c, "nt_member_mobile", "Mobile");
		addRow(c, "nt_member_email", "Email");
		addRow(c, "nt_member_address", "Address");
		c.close();
		return name;
	}

	/** Adds the column's value under its label, unless it is empty. */
	void addRow(Cursor c, String column, String label) {
		String value = c.getString(c.getColumnIndex(column));
		// Skipping empty values keeps the two lists the same length. A record with an empty email,
		// for example, shows three rows: Name, Mobile and Address.
		if (!value.equalsIgnoreCase("")) {
			Member_Data.add(value);
			data.add(label);
		}
	}
}
