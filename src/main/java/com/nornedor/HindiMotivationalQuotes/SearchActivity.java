/*
 * Searches quotes by substring: a tap on the button passes the typed text to
 * MainActivity.showQuotes, which fills R.id.list on this screen.
 */
package com.nornedor.HindiMotivationalQuotes;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/** Lists the quotes that contain the typed text; a tap opens the quote. */
public class SearchActivity extends BaseDetailActivity implements View.OnClickListener {
	SQLiteDatabase database;
	EditText searchText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		searchText = findViewById(R.id.searchText);
		findViewById(R.id.searchButton).setOnClickListener(this);
		database = openOrCreateDatabase("didyouknow.avi", MODE_PRIVATE, null);
	}

	@Override
	public void onClick(View v) {
		String text = searchText.getText().toString();
		// An empty field would match every row, so a toast shows instead.
		if (text.length() == 0) {
			Toast.makeText(this, R.string.search_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// The text abc becomes the bound pattern %abc%, which matches it anywhere in the stored
		// quote.
		MainActivity.showQuotes(this, database, "quote LIKE ?", "%" + text + "%");
	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}
}
