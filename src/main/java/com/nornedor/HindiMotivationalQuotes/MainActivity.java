/*
 * Prepares the quote database on launch and lists every quote. onCreate copies the bundled file if
 * needed and opens it, then compares the version stored in AppVersion with the package's
 * versionCode; if the stored one is lower, it starts UpdateDB. onResume fills the list using the
 * WHERE clause 1, which matches every row. FavList and SearchActivity reuse showQuotes with their
 * own clauses, so all three lists show quotes through QUOTE and open QuoteActivity on a tap.
 */
package com.nornedor.HindiMotivationalQuotes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Launcher. Copies the bundled database on the first start, starts UpdateDB while the stored
 * version is older than the manifest's versionCode, and lists all quotes.
 */
public class MainActivity extends BaseMenuActivity {

	/** The quote column with the &quot; that UpdateDB stores shown as ". */
	static final String QUOTE = "replace(quote, '&quot;', '\"') AS quote";

	SQLiteDatabase database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// This must run before the open below so that AppVersion is read from the bundled tables.
		// longForQuery reads the first column of the first row, so that table needs a row.
		new DatabaseHelper(this, "didyouknow.avi").copyDatabaseIfMissing();
		database = openOrCreateDatabase("didyouknow.avi", MODE_PRIVATE, null);

		int currentVersion = (int) DatabaseUtils.longForQuery(database,
				"SELECT ApplicationVersion FROM AppVersion", null);
		int newVersion;
		try {
			newVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed.
			throw new Error(e);
		}
		// Example: a database storing 0 with versionCode 1 starts UpdateDB with currentVersion 0
		// and newVersion 1. Once 1 is stored, no update starts.
		if (currentVersion < newVersion) {
			Intent update = new Intent(this, UpdateDB.class);
			update.putExtra("CategoryNumber", 0);
			update.putExtra("currentVersion", currentVersion);
			update.putExtra("newVersion", newVersion);
			startActivity(update);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded here so the quotes that UpdateDB adds show on return.
		showQuotes(this, database, "1");
	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}

	/**
	 * Lists the quotes that match where in the activity's R.id.list; a tap opens the quote in
	 * QuoteActivity.
	 */
	static void showQuotes(final Activity activity, SQLiteDatabase database, String where,
			String... args) {
		// The _id column is required: CursorAdapter needs it and passes it as the id of a tapped
		// row. The where text goes into the SQL unchanged, and its ? marks are bound from args.
		Cursor cursor = database.rawQuery("SELECT _id, " + QUOTE + " FROM content WHERE " + where,
				args);
		ListView list = activity.findViewById(R.id.list);
		// Later calls keep the adapter and listener and only swap in the new cursor; changeCursor
		// closes the old one.
		if (list.getAdapter() != null) {
			((CursorAdapter) list.getAdapter()).changeCursor(cursor);
			return;
		}
		list.setAdapter(new SimpleCursorAdapter(activity, android.R.layout.simple_list_item_1,
				cursor, new String[] { "quote" }, new int[] { android.R.id.text1 }, 0));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, QuoteActivity.class);
				// id is the row's _id, which QuoteActivity reads back with getLongExtra.
				intent.putExtra("_id", id);
				activity.startActivity(intent);
			}
		});
	}
}
