/*
 * Robolectric tests of how Splash behaves at launch: the first download of the directory tables
 * into the app's SQLite database, offline and interrupted launches, a failed feed, and the
 * update-bit check that shows an "Update Available" dialog. Each test drives Splash through
 * AppTestBase helpers and may change the served data files or the emulated network first. It then
 * checks which activity starts next, compares each table with the matching column of the served
 * file, and reads the "Data_added" preference in "UpdateData". The helper updateDialog waits for
 * the dialog and checks it, and picture decodes an image blob stored in a table.
 */
package com.solnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.AdapterView;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestBase {
	/**
	 * Every test compares the component of the next started intent with this name, so each path
	 * through Splash must end at HomePage.
	 */
	static String homePage = HomePage.class.getName();

	@Test
	public void firstLaunchOnlineDownloadsEverythingThenOpensHome() throws Exception {
		// Each query result must equal the served file's column as a whole list, so the stored
		// rows must keep the file's order and count.
		assertEquals(homePage, firstLaunch().getComponent().getClassName());
		assertEquals(field("zones.tsv", "name"), query("select zone_name from zones"));
		assertEquals(field("national_trainers_zone.tsv", "name"),
				query("select national_trainers_zone_name from ntzones"));
		assertEquals(field("past_ngb.tsv", "name"), query("select pastngb_name from pastngb"));
		assertEquals(field("events.tsv", "date"), query("select event_date from events"));
		assertEquals(field("committee.tsv", "name"), query("select committe_name from committe"));
		assertEquals(field("ngb.tsv", "name"), query("select c_ngb_name from currentngbmembers"));
		// "Data_added" keeps the update bit of the stored data; the first download stores "1", and
		// the update tests expect "2" only after an update completes.
		assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("UpdateData", 0)
				.getString("Data_added", null));
		// A picture named in the data is the server's image; an empty one is the app's icon
		assertEquals(60, picture("select committe_prof_pic from committe where committe_id='501'").getWidth());
		// Record 502 is the one expected to fall back to the icon, and the two images differ only
		// in width, 72 against the served 60.
		assertEquals(72, picture("select committe_prof_pic from committe where committe_id='502'").getWidth());
		assertEquals(60, picture("select c_ngb_prof_pic from currentngbmembers where c_ngb_mid='601'").getWidth());
	}

	@Test
	public void firstLaunchOfflineDownloadsNothingAndOpensHomeAfterTheDelay() {
		Context app = RuntimeEnvironment.getApplication();
		// The network is removed before Splash is built, so Splash sees no connection from the
		// start and never begins a download.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Idling 2900 ms and then 100 ms more pins the delay at 3000 ms: no activity has started
		// at 2900 ms, and HomePage has started at 3000 ms.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(homePage, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// Looking in sqlite_master proves that the zones table was never created, which is
		// stronger than finding it empty.
		assertEquals(0, query("select name from sqlite_master where type='table' and name='zones'").size());
		// Each list screen opens empty before any download
		Class<?>[] screens = { Zones.class, NT.class, PastNGB.class, EventsData.class, Committe.class };
		int[] lists = { R.id.grid, R.id.grid, R.id.grid, R.id.listView1, R.id.listView1 };
		for (int i = 0; i < screens.length; i++) {
			Activity screen = open(screens[i].asSubclass(Activity.class), new Intent());
			assertEquals(0, ((AdapterView<?>) screen.findViewById(lists[i])).getAdapter().getCount());
		}
	}

	@Test
	public void firstLaunchCutShortOpensHomeAndTheNextLaunchDownloadsTheRest() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The live network info is kept so that the connection can be restored for the second
		// launch.
		NetworkInfo network = cm.getActiveNetworkInfo();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Unlike the offline test, the network is removed only after setup, so the download stops
		// partway: zones is stored but ntzones is never created.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(homePage, nextStarted(splash).getComponent().getClassName());
		assertEquals(field("zones.tsv", "name"), query("select zone_name from zones"));
		assertEquals(0, query("select name from sqlite_master where type='table' and name='ntzones'").size());
		shadowOf(cm).setActiveNetworkInfo(network);
		// With the network back, a second launch must fetch the tables the first launch missed,
		// ntzones and currentngbmembers.
		assertEquals(homePage, firstLaunch().getComponent().getClassName());
		assertEquals(field("national_trainers_zone.tsv", "name"),
				query("select national_trainers_zone_name from ntzones"));
		assertEquals(field("ngb.tsv", "name"), query("select c_ngb_name from currentngbmembers"));
	}

	@Test
	public void firstLaunchWhoseBoardFeedFailsStoresNoBoardAndOpensHome() throws Exception {
		Files.delete(data.resolve("ngb.tsv"));
		assertEquals(homePage, firstLaunch().getComponent().getClassName());
		// The failed feed must leave no currentngbmembers table behind, while the launch still
		// reaches HomePage.
		assertEquals(0, query("select name from sqlite_master where type='table' and name='currentngbmembers'").size());
	}

	@Test
	public void laterLaunchWithTheSameUpdateBitOpensHome() {
		// The first launch stores bit 1, and the served bit is still 1, so the second Splash must
		// go straight home with no dialog.
		firstLaunch();
		assertEquals(homePage, nextStarted(Robolectric.buildActivity(Splash.class).setup().get())
				.getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// An update check that fails offers nothing
		server.stop();
		// With the server stopped, the update check cannot be reached, and the launch must behave
		// like the unchanged case.
		assertEquals(homePage, nextStarted(Robolectric.buildActivity(Splash.class).setup().get())
				.getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void changedUpdateBitOffersTheUpdateAndOkDownloadsAgain() throws Exception {
		firstLaunch();
		// Raising the served bit to 2, against the stored "1", is what makes the next Splash offer
		// the update.
		Files.write(data.resolve("update_bit.tsv"), "id\tupdate_bit\n1\t2\n".getBytes());
		Files.write(data.resolve("zones.tsv"), "id\tname\n7\tWest Zone\n".getBytes());
		// subList(0, 2) keeps the header line and the first record, so after the update the board
		// must shrink to one member.
		Files.write(data.resolve("ngb.tsv"), String.join("\n", Files.readAllLines(data.resolve("ngb.tsv"))
				.subList(0, 2)).getBytes());
		// Pictures that fail to download leave their members in place
		Files.delete(data.resolve("pics/rohan.png"));
		Files.delete(data.resolve("pics/xavier.png"));
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		AlertDialog dialog = updateDialog();
		// The positive button accepts the update, and every table must be reloaded to the new
		// files: one zone, one board member and the full committee.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(homePage, nextStarted(splash).getComponent().getClassName());
		assertEquals(field("zones.tsv", "name"), query("select zone_name from zones"));
		assertEquals(field("ngb.tsv", "name"), query("select c_ngb_name from currentngbmembers"));
		assertEquals(field("committee.tsv", "name"), query("select committe_name from committe"));
		assertEquals("2", RuntimeEnvironment.getApplication().getSharedPreferences("UpdateData", 0)
				.getString("Data_added", null));
	}

	@Test
	public void updateCutShortOpensHomeAndKeepsTheOldUpdateBit() throws Exception {
		firstLaunch();
		Files.write(data.resolve("update_bit.tsv"), "id\tupdate_bit\n1\t2\n".getBytes());
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		AlertDialog dialog = updateDialog();
		Context app = RuntimeEnvironment.getApplication();
		// The network is removed after the dialog shows but before OK is pressed, so the update
		// download is cut short and the stored bit must stay "1".
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(homePage, nextStarted(splash).getComponent().getClassName());
		assertEquals("1", app.getSharedPreferences("UpdateData", 0).getString("Data_added", null));
	}

	@Test
	public void changedUpdateBitCancelOpensHomeWithTheOldData() throws Exception {
		firstLaunch();
		Files.write(data.resolve("update_bit.tsv"), "id\tupdate_bit\n1\t2\n".getBytes());
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// The negative button skips the update; zones.tsv is unchanged in this test, so the old
		// rows still match it.
		updateDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Intent home = nextStarted(splash);
		assertEquals(homePage, home.getComponent().getClassName());
		assertEquals(field("zones.tsv", "name"), query("select zone_name from zones"));
	}

	/**
	 * waitFor polls until ShadowAlertDialog reports a dialog, because the update check completes
	 * some time after setup; the message and showing state are checked before the dialog is
	 * returned for a button click.
	 */
	static AlertDialog updateDialog() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update Available", shadowOf(dialog).getMessage().toString());
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * The database is opened by name, outside the app's own helpers, and the first column of the
	 * first row is read as PNG bytes; the result of moveToFirst is not checked, so the query must
	 * match a row with a blob.
	 */
	static Bitmap picture(String sql) {
		android.database.Cursor c = RuntimeEnvironment.getApplication()
				.openOrCreateDatabase("SolnoNia_db", 0, null).rawQuery(sql, null);
		c.moveToFirst();
		byte[] png = c.getBlob(0);
		c.close();
		// BitmapFactory returns null for bytes that do not decode, so a stored value that is not
		// an image fails at getWidth in the caller.
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}
}
