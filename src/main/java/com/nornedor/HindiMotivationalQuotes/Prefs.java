/*
 * Loads prefscolour only when the intent's action is PREFSCOLOUR, and prefs for any other or
 * missing action. QuoteActivity reads the stored textSize and textColour values.
 */
package com.nornedor.HindiMotivationalQuotes;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Preference screen for action PREFS, the text size of the quote, and for action PREFSCOLOUR,
 * its text colour.
 */
public class Prefs extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource("com.nornedor.HindiMotivationalQuotes.PREFSCOLOUR"
				.equals(getIntent().getAction()) ? R.xml.prefscolour : R.xml.prefs);
	}
}
