package com.nornedor.HindiMotivationalQuotes;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Preference screen for action PREFS: the text size of the quote. */
public class Prefs extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
