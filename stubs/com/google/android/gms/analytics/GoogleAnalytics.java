// Stand-in for Google Analytics, which no registry here serves: it logs each call with
// android.util.Log and sends nothing anywhere.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

	private static final String TAG = "GoogleAnalytics";
	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/**
	 * Only logs and returns an empty Tracker, unlike Google Analytics, whose trackers send hits.
	 */
	public Tracker newTracker(int configResId) {
		Log.i(TAG, "new tracker from resource " + configResId);
		return new Tracker();
	}

	public Tracker newTracker(String trackingId) {
		Log.i(TAG, "new tracker " + trackingId);
		return new Tracker();
	}

	public void reportActivityStart(Activity activity) {
		Log.i(TAG, "start " + activity.getClass().getSimpleName());
	}

	public void reportActivityStop(Activity activity) {
		Log.i(TAG, "stop " + activity.getClass().getSimpleName());
	}
}
