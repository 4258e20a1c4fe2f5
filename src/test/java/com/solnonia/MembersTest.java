/*
 * Tests for the national trainer and past NGB screens, where group members are downloaded when a
 * group is first opened. It also covers edited sample data: groups emptied by removing their rows,
 * and member files moved away so the download fails. Each test first runs the launch download,
 * then drives the group and member screens through the base helpers.
 */
package com.solnonia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** National trainers and past NGB: a grid of groups, whose members download on the first visit. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest extends AppTestBase {
	@Test
	public void nationalTrainersDownloadSortedAndSearchOpensDetails() throws Exception {
		firstLaunch();
		NT nt = open(NT.class, new Intent());
		// The group grid keeps the file's row order.
		assertEquals(field("national_trainers_zone.tsv", "name"), texts((GridView) nt.findViewById(R.id.grid), R.id.board_name));
		NTMembers members = openGroup(nt, 0, NTMembers.class, R.id.listView1);
		assertEquals("West Trainers", text(members, R.id.texttext));
		// Members are shown in alphabetical order.
		assertEquals(asList("Aakash Roy", "Meera Kapoor", "Priya Sen"),
				texts((ListView) members.findViewById(R.id.listView1), R.id.board_name));
		NTDetails details = open(NTDetails.class,
				search(members, R.id.listView1, R.id.board_name, "PRIYA", asList("Priya Sen")));
		assertEquals("Priya Sen", text(details, R.id.textngbdetails));
		assertEquals(asList("Name: Priya Sen", "Mobile: 09876500301", "Email: priya@trainers.example",
				"Address: 4 Hill Street, Mumbai"), checkDetails(details, "09876500301", "priya@trainers.example"));
	}

	@Test
	public void pastNgbListsNamesWithDesignationsAndSearchOpensDetails() throws Exception {
		firstLaunch();
		PastNGB past = open(PastNGB.class, new Intent());
		assertEquals(field("past_ngb.tsv", "name"), texts((GridView) past.findViewById(R.id.grid), R.id.board_name));
		PastNGBMembers members = openGroup(past, 0, PastNGBMembers.class, R.id.listView1);
		assertEquals("NGB 2024", text(members, R.id.texttext));
		ListView list = (ListView) members.findViewById(R.id.listView1);
		assertEquals(asList("Tarun Malhotra", "Usha Kapoor"), texts(list, R.id.txt));
		assertEquals(asList("NATIONAL PRESIDENT", "NATIONAL SECRETARY"), texts(list, R.id.bottomtext));
		PastNGBDetails details = open(PastNGBDetails.class,
				search(members, R.id.listView1, R.id.txt, "usha", asList("Usha Kapoor")));
		assertEquals("Usha Kapoor", text(details, R.id.textngbdetails));
		assertEquals("Designation : NATIONAL SECRETARY", text(details, R.id.designation));
		assertEquals(asList("Name: Usha Kapoor", "Mobile: 09822000003", "Email: usha@ngb.example",
				"Address: 16 Koregaon Park, Pune"), checkDetails(details, "09822000003", "usha@ngb.example"));
	}

	@Test
	public void emptyZonesAndBoardDownloadAgainOnlyOnce() throws Exception {
		// Every line whose first field is 2 is removed from each members file, so group 2
		// downloads with no members.
		for (String file : new String[] { "zone_members.tsv", "national_trainers_members.tsv", "past_ngb_members.tsv" }) {
			List<String> lines = Files.readAllLines(data.resolve(file));
			Files.write(data.resolve(file), lines.stream().filter(l -> !l.startsWith("2\t")).collect(Collectors.toList()));
		}
		firstLaunch();
		for (Class<? extends Activity> screen : asList(ZoneMembers.class, NTMembers.class, PastNGBMembers.class)) {
			int dialogs = ShadowDialog.getShownDialogs().size();
			// Both extras are set because the three screens read different keys for the group.
			Activity members = open(screen, new Intent().putExtra("zone_id", "2").putExtra("Pastngb_id", "2"));
			// settle keeps the app running so that any repeated download has time to happen before
			// the counts are checked.
			settle();
			assertEquals(0, ((ListView) members.findViewById(R.id.listView1)).getAdapter().getCount());
			// Each screen has to show exactly two more dialogs, no more, even while the looper
			// keeps running.
			assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
		}
	}

	@Test
	public void failedDownloadShowsANoticeAndIsTriedAgainOnTheNextVisit() throws Exception {
		firstLaunch();
		String[] files = { "zone_members.tsv", "national_trainers_members.tsv", "past_ngb_members.tsv" };
		List<Class<? extends Activity>> screens = asList(ZoneMembers.class, NTMembers.class, PastNGBMembers.class);
		for (int i = 0; i < files.length; i++) {
			Path file = data.resolve(files[i]), kept = data.resolve("kept.tsv");
			// With the file moved away the server cannot serve it, so this visit's download fails.
			Files.move(file, kept);
			Intent intent = new Intent().putExtra("zone_id", "1").putExtra("Pastngb_id", "1");
			int toasts = ShadowToast.shownToastCount();
			open(screens.get(i), intent);
			waitFor(() -> ShadowToast.shownToastCount() > toasts);
			assertEquals("Please check your Internet connection", ShadowToast.getTextOfLatestToast());
			// Once the file is back, opening the screen again has to download and show rows. The
			// failed attempt does not count as an empty group.
			Files.move(kept, file);
			ListView list = (ListView) open(screens.get(i), intent).findViewById(R.id.listView1);
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		}
	}
}
