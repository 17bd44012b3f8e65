/*
 * Application subclass that lazily creates one Google Analytics Tracker per TrackerId and caches
 * it in a map. getTracker is synchronized, so concurrent callers get the same instance for each
 * id.
 */
package com.nornedor.HindiMotivationalQuotes;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class TrackingClass extends Application{

	public static int instanceCount = 0 ;
	public  enum TrackerId{APP_TRACKER,GLOBAL_TRACKER,ECOMMERCE_TRACKER};
	HashMap<TrackerId,Tracker> trackers = new HashMap<TrackerId, Tracker>();
	
	
	synchronized Tracker getTracker(TrackerId trackerId){
		if (!trackers.containsKey(trackerId)){
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker tracker;
			
			// APP_TRACKER uses the app_tracker XML config, GLOBAL_TRACKER uses a literal tracking
			// id, and ECOMMERCE_TRACKER uses the global_tracker XML.
			if(trackerId == TrackerId.APP_TRACKER){
				tracker = analytics.newTracker(R.xml.app_tracker);
			}else if(trackerId == TrackerId.GLOBAL_TRACKER){
				tracker = analytics.newTracker("UA-00000000-0");
			}else {
				tracker = analytics.newTracker(R.xml.global_tracker);
			}
			trackers.put(trackerId, tracker);
		}
		return trackers.get(trackerId);	
	}
	
	
}
