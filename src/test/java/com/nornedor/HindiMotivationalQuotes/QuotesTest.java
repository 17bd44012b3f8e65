/*
 * Runs the app's main flows on the bundled database: first start and update, the launcher list and
 * a tap, bookmarks in FavList, search, and the analytics calls. StartApp.launch drives the
 * launcher and StartApp.shown reads the list texts. Each test starts from fresh app data, so the
 * database is copied anew.
 */
package com.nornedor.HindiMotivationalQuotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void firstStartCopiesTheDatabaseAndAsksForTheUpdateOnce() {
		DatabaseHelper helper = new DatabaseHelper(app, "didyouknow.avi");
		// Nothing has been copied yet in this test's fresh data directory.
		assertFalse(helper.databaseExists());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(helper.databaseExists());
		Intent update = shadowOf(main).getNextStartedActivity();
		assertEquals(UpdateDB.class.getName(), update.getComponent().getClassName());
		assertTrue(update.hasExtra("CategoryNumber"));
		// The bundled copy stores version 0, and the package's versionCode is 1.
		assertEquals(0, update.getIntExtra("currentVersion", -1));
		assertEquals(1, update.getIntExtra("newVersion", -1));
		// Runs UpdateDB by hand, as the host would after the launcher starts it.
		Robolectric.buildActivity(UpdateDB.class, update).setup().pause();

		// A later start keeps the updated copy and asks for no update.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No update starts this time, because the stored version now equals versionCode.
		assertNull(shadowOf(again).getNextStartedActivity());
		assertEquals(9, StartApp.shown(again).size());
	}

	@Test
	public void updateNumbersAfterTheHighestIdEscapesQuotesAndStoresTheVersion() {
		new DatabaseHelper(app, "didyouknow.avi").copyDatabaseIfMissing();
		SQLiteDatabase db = app.openOrCreateDatabase("didyouknow.avi", Context.MODE_PRIVATE, null);
		// A row with _id 20 sets the highest id, so added rows must follow it.
		db.execSQL("INSERT INTO content VALUES (20, 'x', 0, 0)");

		Intent update = new Intent(app, UpdateDB.class).putExtra("CategoryNumber", 0)
				.putExtra("currentVersion", 0).putExtra("newVersion", 1);
		Robolectric.buildActivity(UpdateDB.class, update).setup().pause();

		Cursor added = db.rawQuery("SELECT _id, quote FROM content WHERE _id > 20 ORDER BY _id", null);
		List<String> rows = new ArrayList<String>();
		while (added.moveToNext()) {
			rows.add(added.getInt(0) + " " + added.getString(1));
		}
		// The stored text keeps &quot; as written; only MainActivity.QUOTE turns it into a quote
		// mark when read.
		assertEquals(Arrays.asList("21 &quot;धैर्य&quot; रखो, हर किसी का समय आता है।",
				"22 &quot;आज&quot; का काम कल पर मत छोड़ो।",
				"23 पूरे मन से किया गया काम 100 percent  सफल होता है।"), rows);
		Cursor version = db.rawQuery("SELECT ApplicationVersion FROM AppVersion", null);
		version.moveToFirst();
		// The stored newVersion is what stops a second update on the next start.
		assertEquals(1, version.getInt(0));
	}

	@Test
	public void launcherListsTheQuotesAndATapOpensOne() {
		MainActivity main = StartApp.launch();
		List<String> quotes = StartApp.shown(main);
		assertEquals(9, quotes.size());
		// Read through MainActivity.QUOTE, the &quot; around the first word shows as ".
		assertEquals("\"धैर्य\" रखो, हर किसी का समय आता है।", quotes.get(6));

		ListView list = main.findViewById(R.id.list);
		// The row id passed here is what the listener puts into the intent's _id extra.
		list.performItemClick(null, 6, list.getItemIdAtPosition(6));
		QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(quotes.get(6), ((TextView) quote.findViewById(R.id.quote)).getText().toString());
	}

	@Test
	public void bookmarkShowsTheQuoteInFavListUntilItIsRemoved() {
		List<String> quotes = StartApp.shown(StartApp.launch());
		ActivityController<FavList> favList = Robolectric.buildActivity(FavList.class).setup();
		// There are no bookmarks yet, so the empty view shows.
		assertEquals(View.VISIBLE, favList.get().findViewById(R.id.empty).getVisibility());

		// Pausing and resuming FavList mirrors leaving it and returning, which makes onResume
		// reload the list.
		favList.pause();
		// _id 2 is the second row the launcher lists, which is quotes.get(1).
		QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class,
				new Intent().putExtra("_id", 2L)).setup().get();
		Button bookmark = quote.findViewById(R.id.bookmark);
		bookmark.performClick();
		assertEquals(app.getString(R.string.unbookmark), bookmark.getText().toString());
		favList.resume();
		assertEquals(Arrays.asList(quotes.get(1)), StartApp.shown(favList.get()));
		// Once the list has a row, the empty view is hidden.
		assertEquals(View.GONE, favList.get().findViewById(R.id.empty).getVisibility());

		favList.pause();
		// A second tap clears the bookmark.
		bookmark.performClick();
		assertEquals(app.getString(R.string.bookmark), bookmark.getText().toString());
		favList.resume();
		assertTrue(StartApp.shown(favList.get()).isEmpty());
	}

	@Test
	public void searchFindsAWordAndAnswersAnEmptyFieldWithAToast() {
		StartApp.launch();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		View button = search.findViewById(R.id.searchButton);
		// An empty field gets the search_empty toast and changes no list.
		button.performClick();
		assertEquals(app.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());

		((EditText) search.findViewById(R.id.searchText)).setText("मेहनत");
		button.performClick();
		// Only one quote contains the word.
		assertEquals(Arrays.asList("मेहनत से बड़ा कोई जादू नहीं।"), StartApp.shown(search));
	}

	@Test
	public void screensMakeSureOfTheAppTrackerAndReportStartAndStop() {
		// The cast holds only if the manifest's application class is TrackingClass.
		TrackingClass tracking = (TrackingClass) app;
		// setup starts the screen and stop stops it, so both reports are logged.
		Robolectric.buildActivity(SearchActivity.class).setup().stop();
		assertTrue(tracking.trackers.containsKey(TrackingClass.TrackerId.APP_TRACKER));
		List<String> reports = new ArrayList<String>();
		// The GoogleAnalytics class here logs these messages under this tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
			reports.add(item.msg);
		}
		assertTrue(reports.containsAll(Arrays.asList("start SearchActivity", "stop SearchActivity")));

		// One tracker per id.
		assertSame(tracking.getTracker(TrackingClass.TrackerId.APP_TRACKER),
				tracking.getTracker(TrackingClass.TrackerId.APP_TRACKER));
		// Different ids get different trackers.
		assertNotSame(tracking.getTracker(TrackingClass.TrackerId.GLOBAL_TRACKER),
				tracking.getTracker(TrackingClass.TrackerId.ECOMMERCE_TRACKER));
	}
}
