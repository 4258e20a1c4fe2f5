/*
 * Shared setup and helpers for the Robolectric tests. Before each test a fresh copy of stubs/data
 * is served by DirectoryServer, and Java's HTTP proxy properties point the app's requests at that
 * server. After the test the server is stopped. The helpers drive the main looper while polling
 * for conditions, open the activities that taps start, and read rows from adapters. They also
 * check detail screens, read fields from the served tab-separated files and query the app's
 * database. waitFor is the common loop that the timing-sensitive helpers build on.
 */
package com.solnonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import directory.DirectoryServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app in its host against the stand-in server, serving a copy of stubs/data that a test
 * may edit.
 */
public abstract class AppTestBase {
	protected DirectoryServer server;
	protected Path data;

	@Before
	public void startServer() throws IOException {
		// A new temporary directory per test means edits made by one test never reach another.
		data = Files.createTempDirectory("directory");
		// Files.walk lists a directory before its contents, so subdirectories exist before their
		// files are copied into them.
		try (Stream<Path> files = Files.walk(Paths.get("stubs/data"))) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Files.copy(p, data.resolve(Paths.get("stubs/data").relativize(p).toString()),
						StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// The port the server actually listens on is read back from server.port().
		server = new DirectoryServer(data, 0);
		// These standard JDK properties send plain HTTP connections through a proxy, so the app's
		// requests reach this server whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, background tasks and delays until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		// The 20-second limit ends the wait with a "timed out" failure and avoids hanging the run.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Each pass runs main-looper tasks due within the next 50 ms. The short real sleep
			// gives background threads time to finish their work.
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits for the activity to start the next screen and returns its intent. */
	protected static Intent nextStarted(Activity activity) {
		// peek leaves the intent queued and get removes it, so the next call waits for the next
		// started screen.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens the screen the intent names, as the system would. */
	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		assertNotNull(intent);
		// setClass keeps the intent's extras but aims it at the given screen's class.
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
	}

	/** Taps a row and waits for the screen it opens. */
	protected static Intent tap(Activity activity, AdapterView<?> list, int position) {
		// The adapter view gets real child views first, so the item click has a row to act on.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
		return nextStarted(activity);
	}

	/** Taps the group in the grid screen and waits for the list that its members screen fills. */
	protected static <T extends Activity> T openGroup(Activity groups, int position, Class<T> screen, int listId) {
		T members = open(screen, tap(groups, (GridView) groups.findViewById(R.id.grid), position));
		ListView list = (ListView) members.findViewById(listId);
		// Members are filled in asynchronously, so the helper waits for at least one row.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return members;
	}

	/** First launch online: Splash downloads everything and opens HomePage. */
	protected static Intent firstLaunch() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		return nextStarted(splash);
	}

	/** The text of one view in each row the list's adapter makes. */
	protected static List<String> texts(AdapterView<?> list, int id) {
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built with no recycled view, which makes the list's scroll state
			// irrelevant.
			values.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return values;
	}

	/** The picture's width in the row's image view. */
	protected static int pictureWidth(AdapterView<?> list, int position, int id) {
		ImageView image = (ImageView) list.getAdapter().getView(position, null, list).findViewById(id);
		// The cast fails if the image view holds anything but a bitmap drawable.
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The name a screen was opened for: the one extra of the intent that opened it. */
	protected static String opened(Intent intent) {
		// The intent has to carry exactly one extra. Its value is returned whatever its key.
		assertEquals(1, intent.getExtras().size());
		return intent.getExtras().getString(intent.getExtras().keySet().iterator().next());
	}

	/**
	 * Search on a list screen: a tap before typing opens the row shown; typing filters by name;
	 * closing search shows every row again, and a tap opens the row shown. Returns the intent of
	 * the first filtered row.
	 */
	protected static Intent search(Activity screen, int listId, int nameId, String typed, List<String> found) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		List<String> all = texts(list, nameId);
		screen.findViewById(R.id.buttonsearch).performClick();
		// A row's text may carry a prefix, so only its end is compared with the opened name. For
		// example, "Name : Kavita Kapoor" ends with "Kavita Kapoor".
		assertTrue(all.get(1).endsWith(opened(tap(screen, list, 1))));
		((EditText) screen.findViewById(R.id.editText1)).setText(typed);
		assertEquals(found, texts(list, nameId));
		// Once the text is typed, position 0 is the first filtered row, and its intent is what
		// this helper returns.
		Intent filtered = tap(screen, list, 0);
		// The second press closes search, and the full list has to come back in the same order.
		screen.findViewById(R.id.buttonsearch).performClick();
		assertEquals(all, texts(list, nameId));
		assertTrue(all.get(0).endsWith(opened(tap(screen, list, 0))));
		return filtered;
	}

	/** Keeps the looper and background work running for a while, for work that should not go on. */
	protected static void settle() {
		long end = System.currentTimeMillis() + 1500;
		// waitFor keeps the looper and background tasks running until 1.5 seconds have passed. Any
		// work queued in that time runs before the caller checks.
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/**
	 * A detail screen: its rows as "label: value", its Mobile row offering a call or an
	 * SMS to the number, its Email row a mail chooser; then the header closes it.
	 */
	protected static List<String> checkDetails(Activity details, String mobile, String email) {
		ListView rows = (ListView) details.findViewById(R.id.listViewngbdetails);
		List<String> labels = texts(rows, R.id.abt);
		List<String> values = texts(rows, R.id.board_name);
		shadowOf(rows).populateItems();
		// The labels' indexes double as list positions because both come from the same adapter.
		rows.performItemClick(null, labels.indexOf("Mobile"), 0);
		AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Call or Sms", shadowOf(choice).getMessage().toString());
		choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the button's click reach startActivity so the intent is recorded.
		ShadowLooper.idleMainLooper();
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + mobile, call.getDataString());
		rows.performItemClick(null, labels.indexOf("Mobile"), 0);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent sms = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The number is compared as the URI's scheme-specific part, so "smsto:0982..." yields
		// "0982...".
		assertEquals("smsto", sms.getData().getScheme());
		assertEquals(mobile, sms.getData().getSchemeSpecificPart());
		rows.performItemClick(null, labels.indexOf("Email"), 0);
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals(Arrays.asList(email), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
		details.findViewById(R.id.relback).performClick();
		assertTrue(details.isFinishing());
		// Joins the labels and values index by index into the form the tests compare, such as
		// "Mobile: 09822000004".
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < labels.size(); i++) {
			shown.add(labels.get(i) + ": " + values.get(i));
		}
		return shown;
	}

	/** The values of one field of a stand-in data file, in file order. */
	protected List<String> field(String file, String name) throws IOException {
		List<String> lines = Files.readAllLines(data.resolve(file));
		// The header line names the tab-separated columns. A name missing from it gives -1, and
		// indexing with -1 below throws.
		int column = Arrays.asList(lines.get(0).split("\t")).indexOf(name);
		List<String> values = new ArrayList<String>();
		for (String line : lines.subList(1, lines.size())) {
			// The limit of -1 keeps trailing empty fields: "a\tb\t" splits into three values, so
			// an empty last column is still there.
			values.add(line.split("\t", -1)[column]);
		}
		return values;
	}

	/** The first column of each row the query returns, from the app's database. */
	protected static List<String> query(String sql, String... args) {
		// This is the same database the app opens, so the helper sees what the app stored. Mode 0
		// is MODE_PRIVATE.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("SolnoNia_db", 0, null);
		List<String> values = new ArrayList<String>();
		// try-with-resources closes the cursor, including when reading fails.
		try (Cursor c = db.rawQuery(sql, args)) {
			while (c.moveToNext()) {
				values.add(c.getString(0));
			}
		}
		return values;
	}
}
