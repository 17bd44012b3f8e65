/*
 * Inflates the about layout when created and keeps no state, reading neither the database nor the
 * preferences.
 */
package com.nornedor.HindiMotivationalQuotes;

import android.app.Activity;
import android.os.Bundle;

/** Screen for action ABOUTAPP: a short text about the app. */
public class AboutApp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
