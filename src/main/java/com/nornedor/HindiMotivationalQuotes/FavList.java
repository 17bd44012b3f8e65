/*
 * Lists the bookmarked quotes, the rows of content whose fav is 1, through
 * MainActivity.showQuotes. One database handle is opened in onCreate and closed in onDestroy. When
 * no row matches, R.id.empty shows in place of the list.
 */
package com.nornedor.HindiMotivationalQuotes;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;

/** The bookmarked quotes; a tap opens the quote. */
public class FavList extends BaseMenuActivity {
	SQLiteDatabase database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favlist);
		((ListView) findViewById(R.id.list)).setEmptyView(findViewById(R.id.empty));
		// This is the same file QuoteActivity writes bookmarks to, so they are read here.
		database = openOrCreateDatabase("didyouknow.avi", MODE_PRIVATE, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded here so a bookmark removed on the quote screen is gone on return.
		MainActivity.showQuotes(this, database, "fav = 1");
	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}
}
