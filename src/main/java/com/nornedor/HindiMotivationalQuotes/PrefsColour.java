package com.nornedor.HindiMotivationalQuotes;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Preference screen for action PREFSCOLOUR: the text colour of the quote. */
public class PrefsColour extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefscolour);
	}
}
