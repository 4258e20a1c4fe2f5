/*
 * Prints a summary of one full run: Splash's download, then the zone and current NGB names stored
 * in the database, then HomePage's title and grid entries. It makes no assertions.
 */
package com.solnonia;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches Splash in the host against the stand-in server's sample
 * data, lets it download, then opens HomePage and prints what it shows. Not one of the tests
 * (surefire's default names leave it out); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {
	@Test
	public void start() {
		// firstLaunch returns the intent Splash started once its download finished, and HomePage
		// is opened from that intent.
		HomePage home = open(HomePage.class, firstLaunch());
		System.out.println("Zones downloaded: " + query("select zone_name from zones"));
		System.out.println("Current NGB downloaded: " + query("select c_ngb_name from currentngbmembers"));
		System.out.println("HomePage: " + ((TextView) home.findViewById(R.id.textView1)).getText());
		GridView grid = (GridView) home.findViewById(R.id.grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each cell is built fresh from the adapter with no recycled view, so the text comes
			// straight from the adapter and not from any laid-out grid.
			TextView entry = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.board_name);
			System.out.println("  - " + entry.getText());
		}
	}
}
