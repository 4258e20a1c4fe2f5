/*
 * Tests for the Search screen. Each one picks a criterion in the spinner, types text and presses
 * search. The test checks the result names, their source labels and the details screen each result
 * opens. Member tables are downloaded first, by opening each members screen, so every table has
 * rows to match.
 */
package com.solnonia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Search across the tables the launch and the member screens downloaded. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {
	/**
	 * The expected result order: zone members, past NGB, trainers, current NGB, then committees.
	 */
	static final List<String> KAPOORS = asList("Eshan Kapoor", "Usha Kapoor", "Meera Kapoor", "Kavita Kapoor", "Anita Kapoor");
	/**
	 * Matches KAPOORS index by index: result i opens DETAILS[i].
	 */
	static final List<Class<? extends Activity>> DETAILS = asList(Memberss.class, PastNGBDetails.class,
			NTDetails.class, CurrentNGBDetails.class, CommitteDetails.class);

	/** Picks the criterion, types the text and presses search. */
	static ListView search(Search search, int criterion, String typed) {
		((Spinner) search.findViewById(R.id.Searchspinner)).setSelection(criterion);
		// Lets the spinner's selection reach its listener before the text is typed.
		ShadowLooper.idleMainLooper();
		((EditText) search.findViewById(R.id.editText1)).setText(typed);
		search.findViewById(R.id.searchbuton).performClick();
		return (ListView) search.findViewById(R.id.srchlist);
	}

	@Test
	public void nameAddressAndMobileFindEveryTableWithLabelsAndOpenTheDetails() {
		firstLaunch();
		// Opening these screens stores group 1's members, which search needs to read.
		for (Class<? extends Activity> members : asList(ZoneMembers.class, NTMembers.class, PastNGBMembers.class)) {
			ListView list = (ListView) open(members, new Intent().putExtra("zone_id", "1").putExtra("Pastngb_id", "1"))
					.findViewById(R.id.listView1);
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		}
		Search search = open(Search.class, new Intent());
		// The text field stays hidden until a criterion is chosen.
		assertEquals(View.INVISIBLE, search.findViewById(R.id.editText1).getVisibility());
		// One label set per criterion: name, address, then mobile. The spelling and spacing differ
		// between criteria, and the test pins each form.
		String[][] labels = {
				{ "Zones - Designation :JCRT", "Past NGB - Designation :NATIONAL SECRETARY",
						"National Trainers : West Trainers", "Current NGB - Designation :NATIONAL SECRETARY",
						"TRAINING COMMITTEE - Designation : MEMBER" },
				{ "Zones - Designation :JCRT", "Past NGB - Designation :NATIONAL SECRETARY",
						"National Trainer : West Trainers", "Current NGB - Designation :NATIONAL SECRETARY",
						"TRAINING COMMITTEE Designation : MEMBER" },
				{ "Zones - Designation :JCRT", "Past NGB - Designation :NATIONAL SECRETARY",
						"National Trainer : West Trainers", "Current NGB Designation :NATIONAL SECRETARY",
						"TRAINING COMMITTEE Designation : MEMBER" } };
		// Each criterion gets text that matches all five Kapoors in its own field.
		String[] typed = { "kapoor", "Koregaon", "9822000" };
		for (int criterion = 0; criterion < 3; criterion++) {
			ListView results = search(search, criterion, typed[criterion]);
			assertEquals(View.VISIBLE, results.getVisibility());
			assertEquals(KAPOORS, texts(results, R.id.custsearch));
			assertEquals(asList(labels[criterion]), texts(results, R.id.textView3));
			for (int i = 0; i < KAPOORS.size(); i++) {
				Activity details = open(DETAILS.get(i), tap(search, results, i));
				assertEquals(KAPOORS.get(i), text(details, R.id.textngbdetails));
			}
		}
	}

	@Test
	public void emptyTextOrNoMatchShowsNoDetailsFound() {
		firstLaunch();
		Search search = open(Search.class, new Intent());
		// Empty text and text that matches nothing both hide the list and show the notice.
		for (String typed : new String[] { "", "no such member" }) {
			ListView results = search(search, 0, typed);
			assertEquals(View.GONE, results.getVisibility());
			assertEquals(View.VISIBLE, search.findViewById(R.id.nodata).getVisibility());
			assertEquals("No details found", text(search, R.id.nodata));
		}
	}
}
