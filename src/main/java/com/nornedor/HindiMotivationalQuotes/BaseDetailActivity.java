/*
 * Base screen that hides the title bar, sets up the app tracker and reports this activity's start
 * and stop to Google Analytics. It also supplies an options menu whose selections start other
 * screens through intents. Subclasses inherit the tracker setup and the start/stop reporting
 * through super calls. Rating tries the store app first, then the store web page, and shows a
 * toast only if both fail.
 */
package com.nornedor.HindiMotivationalQuotes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

public class BaseDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		// The window feature has to be requested before any content view is set, so subclasses
		// call setContentView only after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		((TrackingClass)getApplication()).getTracker(TrackingClass.TrackerId.APP_TRACKER);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater blowUp = getMenuInflater();
		// BaseMenuActivity overrides this method to inflate a different menu resource.
		blowUp.inflate(R.menu.cool_menunoexit, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {// handling user
															// options
															// selection
		switch (item.getItemId()) {

		case R.id.search:
			Intent searchIntent = new Intent(this, SearchActivity.class);
			startActivity(searchIntent);
			break;
					
		case R.id.rateGame:
			Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
					.parse("market://details?id="
							+ "com.nornedor.HindiMotivationalQuotes"));
			if (!startActivitySafely(goToMarket)) {
				goToMarket
						.setData(Uri
								.parse("https://play.google.com/store/apps/details?id="
										+ "com.nornedor.HindiMotivationalQuotes"));
				if (!startActivitySafely(goToMarket)) {
					Toast.makeText(
							BaseDetailActivity.this,
							"Could not open Android market, please install the market app.",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;

		// These intents name only an action string, so they resolve through manifest intent
		// filters. They use plain startActivity, so an action that nothing handles throws instead
		// of returning false.
		case R.id.prefrencescolour:
			Intent prefsColourIntent = new Intent(
					"com.nornedor.HindiMotivationalQuotes.PREFSCOLOUR");
			startActivity(prefsColourIntent);
			break;

		case R.id.ShareApp:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					"Download Motivational Quotes in Hindi!!!");
			shareIntent.putExtra(
					Intent.EXTRA_TEXT,
					"Everyone needs some inspiration, and these motivational quotes will give you the edge you need to create your success. Download Motivational Quotes in Hindi Free!!! https://play.google.com/store/apps/details?id="
							+ "com.nornedor.HindiMotivationalQuotes");
			startActivity(Intent.createChooser(shareIntent, "Share via"));
			break;

		case R.id.prefrences:
			Intent prefsIntent = new Intent(
					"com.nornedor.HindiMotivationalQuotes.PREFS");
			startActivity(prefsIntent);
			break;
		
		case R.id.aboutGita:
			Intent aboutAppIntent = new Intent(
					"com.nornedor.HindiMotivationalQuotes.ABOUTAPP");
			startActivity(aboutAppIntent);
			break;
		// This activity finishes before FavList starts. FLAG_ACTIVITY_CLEAR_TOP brings an existing
		// FavList to the front and removes the activities above it. The extras carry
		// clearCache=true and ChapterNumber=1.
		case R.id.gotobookmark:
			finish();
			Intent intent = new Intent(this,
					com.nornedor.HindiMotivationalQuotes.FavList.class);
			Bundle b = new Bundle();
			intent.putExtra("clearCache", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			int ChapterNumber = 1;
			// Add your data to bundle
			b.putInt("ChapterNumber", ChapterNumber);
			intent.putExtras(b);
			// Fire that second activity
			startActivity(intent);
			break;
			default:
			break;
		}
		// False is returned for every item, handled or not.
		return false;
	}

	/**
	 * Method that attempts to start the requested activity and returns a flag
	 * indicating whether the attempt was successful.
	 */
	private boolean startActivitySafely(Intent intent) {
		// Only ActivityNotFoundException becomes false; any other exception from startActivity
		// propagates to the caller.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			return false;

		}
		return true;
	}	

	@Override
	protected void onStart() {
		super.onStart();
		//Google Analytics call here
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		//Google Analytics call here
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
}
