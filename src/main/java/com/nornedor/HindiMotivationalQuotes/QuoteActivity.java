/*
 * Shows one quote and toggles its bookmark. onCreate keeps the row id and opens the database.
 * onResume reads the row's quote through MainActivity.QUOTE, along with its fav flag, then applies
 * the text size and colour. Each tap flips fav, writes it back at once and relabels the button.
 */
package com.nornedor.HindiMotivationalQuotes;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the quote whose _id the intent carries, with a button that marks or unmarks it as a
 * bookmark. Text size and colour come from the preferences.
 */
public class QuoteActivity extends BaseDetailActivity implements View.OnClickListener {
	SQLiteDatabase database;
	String id;
	int fav;
	TextView quote;
	Button bookmark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote);
		// A missing extra gives 0. The id is kept as text for the SQL bind arguments.
		id = String.valueOf(getIntent().getLongExtra("_id", 0));
		database = openOrCreateDatabase("didyouknow.avi", MODE_PRIVATE, null);
		quote = findViewById(R.id.quote);
		bookmark = findViewById(R.id.bookmark);
		bookmark.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Cursor cursor = database.rawQuery("SELECT " + MainActivity.QUOTE
				+ ", fav FROM content WHERE _id = ?", new String[] { id });
		// The row for id must exist, because columns 0 and 1 are read straight after moveToFirst.
		cursor.moveToFirst();
		quote.setText(cursor.getString(0));
		fav = cursor.getInt(1);
		cursor.close();
		showBookmark();

		// Read here so a change made on a preference screen shows on return.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The size is stored as text, such as "30", and is taken as sp. The colour must parse,
		// such as #B71C1C, or parseColor throws.
		quote.setTextSize(Float.parseFloat(prefs.getString("textSize", "24")));
		quote.setTextColor(Color.parseColor(prefs.getString("textColour", "#000000")));
	}

	@Override
	public void onClick(View v) {
		// Turns 0 into 1 and 1 into 0, the only values this screen writes.
		fav = 1 - fav;
		database.execSQL("UPDATE content SET fav = ? WHERE _id = ?", new Object[] { fav, id });
		showBookmark();
	}

	private void showBookmark() {
		bookmark.setText(fav == 1 ? R.string.unbookmark : R.string.bookmark);
	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}
}
