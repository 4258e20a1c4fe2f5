/*
 * Tests for the current NGB grid, the committees list with its member and director screens, and
 * the events list. All of them use data stored by the first launch. Each screen is checked for its
 * row texts and pictures, for search filtering through the shared search helper, and then for the
 * detail screen that search opens.
 */
package com.solnonia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Current NGB, committees and events, from the first launch's download. */
@RunWith(RobolectricTestRunner.class)
public class BoardsTest extends AppTestBase {
	/**
	 * Prepends the label the screens show to each raw field value, for example "Name : " before
	 * each name.
	 */
	List<String> prefixed(String prefix, List<String> values) {
		return values.stream().map(v -> prefix + v).collect(Collectors.toList());
	}

	@Test
	public void currentNgbGridWithPicturesFiltersByNameAndOpensDetails() throws Exception {
		// Only the data downloaded by the launch matters here, so the HomePage intent is ignored.
		firstLaunch();
		CurrentNGB ngb = open(CurrentNGB.class, new Intent());
		GridView grid = (GridView) ngb.findViewById(R.id.grid);
		// The grid gets its adapter asynchronously.
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(prefixed("Name : ", field("ngb.tsv", "name")), texts(grid, R.id.board_name));
		assertEquals(prefixed("Designation : ", field("ngb.tsv", "designation")), texts(grid, R.id.board_name1));
		// Rows 0 and 1 give different widths, so each row gets its own picture rather than one
		// shared image.
		assertEquals(60, pictureWidth(grid, 0, R.id.customImageView1));
		assertEquals(90, pictureWidth(grid, 0, R.id.textView1));
		assertEquals(96, pictureWidth(grid, 1, R.id.textView1));
		// search checks filtering and returns the intent of the one row that matched, and the
		// details screen is opened from that intent.
		CurrentNGBDetails details = open(CurrentNGBDetails.class,
				search(ngb, R.id.grid, R.id.board_name, "kav", asList("Name : Kavita Kapoor")));
		assertEquals("Kavita Kapoor", text(details, R.id.textngbdetails));
		assertEquals("Designation : NATIONAL SECRETARY", text(details, R.id.designation));
		// The expected list gives the current NGB details screen's row order, which is longer than
		// the trainer one.
		assertEquals(asList("Name: Kavita Kapoor", "Mobile: 09822000004", "Email: kavita@ngb.example",
				"Address: 20 Koregaon Park, Pune", "Company: Kapoor Designs", "Spouse: Arun Kapoor",
				"Date of Birth: 3 Apr 1984", "Children: 1", "Profession: Architect", "Lom: Pune LOM"),
				checkDetails(details, "09822000004", "kavita@ngb.example"));
	}

	@Test
	public void committeesOpenTheirMembersAndNationalDirectorsOpensPictures() throws Exception {
		firstLaunch();
		Committe committees = open(Committe.class, new Intent());
		assertEquals(asList("NATIONAL DIRECTORS", "TRAINING COMMITTEE"),
				texts((ListView) committees.findViewById(R.id.listView1), R.id.board_name));
		// The same search helper works on a ListView, and the filtered committee opens
		// CommitteMembers.
		Intent training = search(committees, R.id.listView1, R.id.board_name, "train", asList("TRAINING COMMITTEE"));
		assertEquals(CommitteMembers.class.getName(), training.getComponent().getClassName());
		CommitteMembers members = open(CommitteMembers.class, training);
		assertEquals("TRAINING COMMITTEE", text(members, R.id.texttext));
		ListView list = (ListView) members.findViewById(R.id.listView1);
		assertEquals(asList("Designation : CHAIR", "Designation : MEMBER"), texts(list, R.id.board_name1));
		assertEquals(60, pictureWidth(list, 0, R.id.textView1));
		CommitteDetails details = open(CommitteDetails.class,
				search(members, R.id.listView1, R.id.board_name, "ANITA", asList("Anita Kapoor")));
		assertEquals("Designation : MEMBER", text(details, R.id.designation));
		assertEquals(asList("Name: Anita Kapoor", "Committe Name: TRAINING COMMITTEE", "Lom: Pune LOM",
				"Address: 55 Koregaon Park, Pune", "Mobile: 09822000005", "Email: anita@committee.example"),
				checkDetails(details, "09822000005", "anita@committee.example"));

		// Tapping row 0 (NATIONAL DIRECTORS) opens the picture grid CommittePic, not the members
		// list.
		CommittePic directors = open(CommittePic.class,
				tap(committees, (ListView) committees.findViewById(R.id.listView1), 0));
		assertEquals("NATIONAL DIRECTORS", text(directors, R.id.textView1));
		GridView grid = (GridView) directors.findViewById(R.id.grid);
		assertEquals(asList("Name : Xavier Dsouza", "Name : Yamini Rao"), texts(grid, R.id.board_name));
		assertEquals(90, pictureWidth(grid, 0, R.id.textView1));
		assertEquals(96, pictureWidth(grid, 1, R.id.textView1));
		CommitteDetails yamini = open(CommitteDetails.class,
				search(directors, R.id.grid, R.id.board_name, "yam", asList("Name : Yamini Rao")));
		assertEquals("Yamini Rao", text(yamini, R.id.textngbdetails));
		assertEquals("Designation : DIRECTOR FINANCE", text(yamini, R.id.designation));
	}

	@Test
	public void eventsShowNameDateAndMonth() throws Exception {
		firstLaunch();
		ListView list = (ListView) open(EventsData.class, new Intent()).findViewById(R.id.listView1);
		assertEquals(prefixed("Event : ", field("events.tsv", "name")), texts(list, R.id.txt));
		assertEquals(prefixed("Date : ", field("events.tsv", "date")), texts(list, R.id.bottomtext));
		// The view with this id holds each event's month as text.
		assertEquals(asList("Mar", "May", "Aug"), texts(list, R.id.imageView1));
	}
}
