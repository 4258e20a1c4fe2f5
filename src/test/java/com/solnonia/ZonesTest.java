/*
 * Robolectric tests of the zone screens: the Zones grid, ZoneMembers with its management, LOM and
 * search lists, Memberss for one member and MemberssData for a LOM's office bearers. Each test
 * runs firstLaunch and opens screens through AppTestBase helpers. tap returns the intent a row
 * click starts, which the test then opens, and the shown texts and picture widths are compared
 * with the served data. Other tests stop the server, edit zone_members.tsv or delete a picture to
 * check reading stored tables, one repeat download and a missing image.
 */
package com.solnonia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZonesTest extends AppTestBase {
	/**
	 * Opens a new Zones screen and taps the grid position; the assertions below show that 0 is
	 * North Zone and 1 is South Zone, and that listView2 is the LOM list of ZoneMembers.
	 */
	ZoneMembers openZone(int position) {
		return openGroup(open(Zones.class, new Intent()), position, ZoneMembers.class, R.id.listView2);
	}

	@Test
	public void zoneListsManagementAndLomsThatOpenMembers() throws Exception {
		firstLaunch();
		Zones zones = open(Zones.class, new Intent());
		assertEquals(field("zones.tsv", "name"), texts((GridView) zones.findViewById(R.id.grid), R.id.board_name));
		ZoneMembers zone = openZone(0);
		assertEquals("North Zone", text(zone, R.id.texttext));
		ListView management = (ListView) zone.findViewById(R.id.listView1);
		ListView loms = (ListView) zone.findViewById(R.id.listView2);
		assertEquals(asList("Arjun Mehta", "Bina Rao"), texts(management, R.id.board_name));
		assertEquals(asList("ZONE PRESIDENT", "ZONE SECRETARY"), texts(management, R.id.board_name1));
		// As in SplashTest, width 60 is the served picture and 72 is the app's icon.
		assertEquals(60, pictureWidth(management, 0, R.id.textView1));
		assertEquals(72, pictureWidth(management, 1, R.id.textView1));
		assertEquals("Loms of North Zone", text(zone, R.id.zonenames));
		assertEquals(asList("Nashik LOM", "Pune LOM"), texts(loms, R.id.board_name));

		Memberss member = open(Memberss.class, tap(zone, management, 0));
		assertEquals("Arjun Mehta", text(member, R.id.textngbdetails));
		assertEquals("Designation : ZONE PRESIDENT", text(member, R.id.designation));
		// checkDetails receives the expected mobile and email and returns the detail lines the
		// screen shows, in display order.
		assertEquals(asList("Name: Arjun Mehta", "Mobile: 09876500101", "Email: arjun@north.example",
				"Lom: Pune LOM", "Address: 12 Lake Road, Pune"), checkDetails(member, "09876500101", "arjun@north.example"));

		// Index 1 of the LOM list is Pune LOM, the LOM whose four bearers are listed next.
		MemberssData lom = open(MemberssData.class, tap(zone, loms, 1));
		assertEquals("Pune LOM", text(lom, R.id.texttext));
		ListView bearers = (ListView) lom.findViewById(R.id.listView1);
		assertEquals(asList("Chetan Shah", "Divya Nair", "Eshan Kapoor", "Farah Khan"), texts(bearers, R.id.board_name));
		assertEquals(asList("PRESIDENT", "SECRETARY", "JCRT", "JRJC"), texts(bearers, R.id.board_name1));
		assertEquals("Divya Nair", text(open(Memberss.class, tap(lom, bearers, 1)), R.id.textngbdetails));
	}

	@Test
	public void searchFiltersTheZoneByNameAndReopensWithoutCopies() {
		firstLaunch();
		ZoneMembers zone = openZone(0);
		View search = zone.findViewById(R.id.buttonsearch);
		ListView found = (ListView) zone.findViewById(R.id.listView3);
		search.performClick();
		assertEquals(View.VISIBLE, found.getVisibility());
		// Before any text is entered, the search list shows all 10 entries.
		assertEquals(10, found.getAdapter().getCount());
		((EditText) zone.findViewById(R.id.editText1)).setText("KH");
		assertEquals(asList("Farah Khan"), texts(found, R.id.board_name));
		// The mem_name extra shows that tap positions refer to the filtered rows, not to the full
		// list.
		assertEquals("Farah Khan", tap(zone, found, 0).getStringExtra("mem_name"));
		search.performClick();
		assertEquals(View.GONE, found.getVisibility());
		search.performClick();
		// After the list is hidden and opened again, it must hold 10 entries again, not 10 more
		// appended.
		assertEquals(10, found.getAdapter().getCount());
	}

	@Test
	public void laterVisitsReadTheTable() {
		firstLaunch();
		openZone(1);
		// Stopping the server before reopening South Zone means its members can only come from the
		// stored table.
		server.stop();
		ZoneMembers again = open(ZoneMembers.class, new Intent().putExtra("zone_id", "2").putExtra("zone_name", "South Zone"));
		assertEquals(asList("Kiran Pillai"), texts((ListView) again.findViewById(R.id.listView1), R.id.board_name));
	}

	@Test
	public void zoneWithoutManagementDownloadsAgainOnlyOnce() throws Exception {
		// Changing Kochi LOM's YES to NO leaves South Zone with no management member.
		Files.write(data.resolve("zone_members.tsv"), new String(Files.readAllBytes(data.resolve("zone_members.tsv")))
				.replace("Kochi LOM\tYES", "Kochi LOM\tNO").getBytes());
		firstLaunch();
		int dialogs = ShadowDialog.getShownDialogs().size();
		ZoneMembers zone = openZone(1);
		settle();
		assertEquals(asList("Kochi LOM"), texts((ListView) zone.findViewById(R.id.listView2), R.id.board_name));
		assertEquals(0, ((ListView) zone.findViewById(R.id.listView1)).getAdapter().getCount());
		// Opening and settling must add exactly two shown dialogs; the test takes this to mean one
		// repeat download, not a download on every check.
		assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void memberWhosePictureFailsIsStoredWithTheIcon() throws Exception {
		Files.delete(data.resolve("pics/arjun.png"));
		firstLaunch();
		ListView management = (ListView) openZone(0).findViewById(R.id.listView1);
		assertEquals(asList("Arjun Mehta", "Bina Rao"), texts(management, R.id.board_name));
		// The member whose picture is missing is still listed, with the 72-wide icon stored in
		// place of the picture.
		assertEquals(72, pictureWidth(management, 0, R.id.textView1));
	}
}
