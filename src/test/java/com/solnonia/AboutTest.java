/*
 * Robolectric tests for the About screen's close controls and for HomePage's grid. They check that
 * each grid entry is labelled and starts its section's screen.
 */
package com.solnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestBase {
	@Test
	public void barTextAndBackLabelEachCloseAbout() {
		// A new About is built for each control because a finishing activity cannot be closed
		// again to test the next control.
		for (int id : new int[] { R.id.relback, R.id.about, R.id.back }) {
			About about = Robolectric.buildActivity(About.class).setup().get();
			// The title view has to show some text before its click is tested.
			assertTrue(((TextView) about.findViewById(R.id.about)).getText().length() > 0);
			about.findViewById(id).performClick();
			assertTrue(about.isFinishing());
		}
	}

	@Test
	public void homePageEntriesStartTheirScreens() {
		HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.grid);
		Class<?>[] screens = { Zones.class, NT.class, PastNGB.class, CurrentNGB.class, Committe.class,
				EventsData.class, Search.class, About.class };
		String[] names = { "Zones", "National Trainers", "Past NGB", "Current NGB", "Committees", "Events",
				"Search", "About" };
		// The grid has to hold exactly as many entries as there are screens, so position i lines
		// up in both arrays.
		assertEquals(screens.length, grid.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			// tap populates the grid's child views, which getChildAt below depends on.
			Intent started = tap(home, grid, i);
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			TextView label = (TextView) grid.getChildAt(i).findViewById(R.id.board_name);
			assertEquals(names[i], label.getText().toString());
		}
	}
}
