/*
 * Reuses NTDetails' screen, row actions and close handling, and replaces only the lookup with a
 * pastngbMembers query. It also fills the designation view, which NTDetails leaves untouched.
 */
package com.solnonia;

import android.database.Cursor;

/**
 * Shows one past NGB member's details, looked up in pastngbMembers by the "pastngb_mem_name"
 * extra; the designation goes to its own view.
 */
public class PastNGBDetails extends NTDetails {
	@Override
	String showMember() {
		String name = getIntent().getStringExtra("pastngb_mem_name");
		Cursor c = db.rawQuery("select * from pastngbMembers where pastngb_members_name=?",
				new String[] { String.valueOf(name) });
		c.moveToFirst();
		addRow(c, "pastngb_members_name", "Name");
		addRow(c, "pastngb_members_mobile", "Mobile");
		addRow(c, "pastngb_members_email", "Email");
		addRow(c, "pastngb_members_address", "Address");
		// Read from the same first row. It is shown in its own view, not added as a list row.
		String desig = c.getString(c.getColumnIndex("pastngb_members_designation"));
		if (!desig.equalsIgnoreCase("")) {
			designation.setText("Designation : " + desig);
		}
		c.close();
		return name;
	}
}
