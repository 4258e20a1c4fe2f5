package com.solnonia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AdapterView;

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
		data = Files.createTempDirectory("directory");
		try (Stream<Path> files = Files.walk(Paths.get("stubs/data"))) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Files.copy(p, data.resolve(Paths.get("stubs/data").relativize(p).toString()),
						StandardCopyOption.REPLACE_EXISTING);
			}
		}
		server = new DirectoryServer(data, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, background tasks and delays until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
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
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens the screen the intent names, as the system would. */
	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		assertNotNull(intent);
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
	}

	/** Taps a row and waits for the screen it opens. */
	protected static Intent tap(Activity activity, AdapterView<?> list, int position) {
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
		return nextStarted(activity);
	}

	/** First launch online: Splash downloads everything and opens HomePage. */
	protected static Intent firstLaunch() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		return nextStarted(splash);
	}

	/** The values of one field of a stand-in data file, in file order. */
	protected List<String> field(String file, String name) throws IOException {
		List<String> lines = Files.readAllLines(data.resolve(file));
		int column = Arrays.asList(lines.get(0).split("\t")).indexOf(name);
		List<String> values = new ArrayList<String>();
		for (String line : lines.subList(1, lines.size())) {
			values.add(line.split("\t", -1)[column]);
		}
		return values;
	}

	/** The first column of each row the query returns, from the app's database. */
	protected static List<String> query(String sql, String... args) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("SolnoNia_db", 0, null);
		List<String> values = new ArrayList<String>();
		try (Cursor c = db.rawQuery(sql, args)) {
			while (c.moveToNext()) {
				values.add(c.getString(0));
			}
		}
		return values;
	}
}
