/*
 * Checks the options menu shared by FavList, a BaseMenuActivity, and SearchActivity, a
 * BaseDetailActivity. It covers the item counts, the screens each item opens, the rate fallbacks,
 * and that preference values reach QuoteActivity. setUp builds both screens over the copied
 * database. openStarted turns the last intent a screen started into a live activity, resolving it
 * through the manifest so that a wrong action or class fails. addHandler registers a fake store
 * activity so that chosen intents resolve.
 */
package com.nornedor.HindiMotivationalQuotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static final String MARKET = "market://details?id=com.nornedor.HindiMotivationalQuotes";
	private static final String WEB = "https://play.google.com/store/apps/details?id=com.nornedor.HindiMotivationalQuotes";

	private final Application app = RuntimeEnvironment.getApplication();
	private Activity menuScreen;
	private Activity detailScreen;

	@Before
	public void setUp() {
		// Actions resolve only through the manifest.
		shadowOf(app).checkActivities(true);
		// The system's chooser, which a device has.
		addHandler(new Intent(Intent.ACTION_CHOOSER));
		// FavList queries content in onResume, so the database must exist before the screens are
		// built.
		new DatabaseHelper(app, "didyouknow.avi").copyDatabaseIfMissing();
		menuScreen = Robolectric.buildActivity(FavList.class).setup().get();
		detailScreen = Robolectric.buildActivity(SearchActivity.class).setup().get();
	}

	/** Sets up the screen that the activity started last, as the host does, and returns it. */
	private Activity openStarted(Activity activity) {
		// The started intent itself is reused, so the new screen sees its action; Prefs picks its
		// layout from that action. If nothing in the manifest resolves the intent, resolveActivity
		// returns null and the test fails.
		Intent started = shadowOf(activity).getNextStartedActivity();
		String name = app.getPackageManager().resolveActivity(started, 0).activityInfo.name;
		try {
			return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), started).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void eachItemShowsOnceWithExitOnMenuScreensOnly() {
		// PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill.
		Menu menu = new PopupMenu(menuScreen, null).getMenu();
		menuScreen.onCreateOptionsMenu(menu);
		// There are eight items on a menu screen and seven on a detail screen; the missing one is
		// exit.
		assertEquals(8, menu.size());
		assertTrue(menu.findItem(R.id.exit) != null);

		menu = new PopupMenu(detailScreen, null).getMenu();
		detailScreen.onCreateOptionsMenu(menu);
		assertEquals(7, menu.size());
		assertNull(menu.findItem(R.id.exit));
	}

	@Test
	public void itemsStartTheirScreens() {
		// Both kinds of screen must handle every item except exit in the same way.
		for (Activity screen : new Activity[] { menuScreen, detailScreen }) {
			ShadowActivity shadow = shadowOf(screen);
			shadow.clickMenuItem(R.id.search);
			assertTrue(openStarted(screen) instanceof SearchActivity);
			shadow.clickMenuItem(R.id.prefrences);
			assertTrue(openStarted(screen) instanceof Prefs);
			// Both preference items open Prefs; only the intent's action tells the size screen
			// from the colour screen.
			shadow.clickMenuItem(R.id.prefrencescolour);
			assertTrue(openStarted(screen) instanceof Prefs);
			shadow.clickMenuItem(R.id.aboutGita);
			assertTrue(openStarted(screen) instanceof AboutApp);

			shadow.clickMenuItem(R.id.ShareApp);
			// Sharing goes through the system chooser. Its EXTRA_INTENT holds the send intent,
			// whose text ends with the store link.
			Intent chooser = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("Download Motivational Quotes in Hindi!!!", share.getStringExtra(Intent.EXTRA_SUBJECT));
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(WEB));

			shadow.clickMenuItem(R.id.gotobookmark);
			assertTrue(openStarted(screen) instanceof FavList);
		}
		// Bookmarks finishes a detail screen; exit finishes a menu screen.
		assertTrue(detailScreen.isFinishing());
		assertFalse(menuScreen.isFinishing());
		shadowOf(menuScreen).clickMenuItem(R.id.exit);
		assertTrue(menuScreen.isFinishing());
	}

	@Test
	public void rateOpensTheMarketElseTheWebPageElseAToast() {
		for (Activity screen : new Activity[] { menuScreen, detailScreen }) {
			ShadowActivity shadow = shadowOf(screen);
			// Resetting here stops a toast left by the previous screen from passing the check.
			ShadowToast.reset();
			// With no handler for either link, nothing starts and the toast appears.
			shadow.clickMenuItem(R.id.rateGame);
			assertNull(shadow.getNextStartedActivity());
			assertEquals("Could not open Android market, please install the market app.",
					ShadowToast.getTextOfLatestToast());

			addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)));
			shadow.clickMenuItem(R.id.rateGame);
			assertEquals(WEB, shadow.getNextStartedActivity().getDataString());
			// Once both links resolve, the market link is the one started, so it is preferred over
			// the web page.
			addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET)));
			shadow.clickMenuItem(R.id.rateGame);
			assertEquals(MARKET, shadow.getNextStartedActivity().getDataString());
			// Both handlers are removed so the next screen starts again with neither link
			// resolvable.
			shadowOf(app.getPackageManager()).removeResolveInfosForIntent(
					new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), "store");
			shadowOf(app.getPackageManager()).removeResolveInfosForIntent(
					new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET)), "store");
		}
	}

	/**
	 * Registers an activity of package store for exactly this intent, so resolving the intent
	 * finds a handler.
	 */
	private void addHandler(Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "store";
		info.activityInfo.name = "store.View";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	@Test
	public void textSizeAndColourFromThePreferencesShowOnTheQuote() {
		shadowOf(menuScreen).clickMenuItem(R.id.prefrences);
		PreferenceActivity prefs = (PreferenceActivity) openStarted(menuScreen);
		((ListPreference) prefs.findPreference("textSize")).setValue("30");
		shadowOf(menuScreen).clickMenuItem(R.id.prefrencescolour);
		prefs = (PreferenceActivity) openStarted(menuScreen);
		((ListPreference) prefs.findPreference("textColour")).setValue("#B71C1C");

		QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class,
				new Intent(app, QuoteActivity.class).putExtra("_id", 1L)).setup().get();
		TextView text = quote.findViewById(R.id.quote);
		// setTextSize takes sp, so 30 becomes 30 times scaledDensity in pixels; at a scaledDensity
		// of 2.0 that is 60.
		assertEquals(30 * app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
		assertEquals(Color.parseColor("#B71C1C"), text.getCurrentTextColor());
	}
}
