/*
 * Adds the quotes from the version1 string array to the content table of didyouknow.avi and writes
 * newVersion into AppVersion. The launching intent supplies the version numbers. All the work runs
 * synchronously in onCreate: open the database, read the highest _id, then insert. The activity
 * finishes when paused and closes the database in onDestroy.
 */
package com.nornedor.HindiMotivationalQuotes;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public class UpdateDB extends BaseMenuActivity implements View.OnClickListener {
	Cursor cursor;
	SQLiteDatabase database ;
	
	Resources resources;
	int lastId;
	int categoryNumber;
	Bundle extras;
	
	int currentVersion;
	int newVersion ;
	String[] versionQuotes;

		
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.splash);
		
		extras = getIntent().getExtras();
		// getExtras() must be non-null. Missing keys read as 0.
		categoryNumber = extras.getInt("CategoryNumber");
		currentVersion = extras.getInt("currentVersion");
		newVersion = extras.getInt("newVersion");
		
		Toast.makeText(this, "Updating...", Toast.LENGTH_SHORT).show();
		resources = getResources();
		openDatabase();
		loadLastId();
		insertVersionQuotes();
	}
	
	private void openDatabase() {
		database = openOrCreateDatabase("didyouknow.avi", MODE_PRIVATE, null);
	}
		
	private void loadLastId() {
		cursor = database.rawQuery("SELECT max(_id) FROM content order by _id",null);
		if (cursor != null) {
			cursor.moveToFirst();
			lastId = cursor.getInt(0);
			cursor.close();
		}
				
	}
	
	
	private void insertVersionQuotes()
	{
		versionQuotes = resources.getStringArray(R.array.version1);
		for (int i = 0; i < versionQuotes.length; i++) 
		{
			String newQuote = versionQuotes[i];
			
			// Both kinds of quote become &quot; so a quote cannot end the SQL string literal it is
			// pasted into below.
			newQuote = newQuote.replaceAll("'", "&quot;");
			newQuote = newQuote.replaceAll("\"", "&quot;");
			
			// For example, "50%" becomes "50 percent ".
			newQuote = newQuote.replaceAll("%", " percent ");

			// New ids continue after the old maximum: with lastId 120, i=0 gets 121 and i=2 gets
			// 123. The two trailing columns are set to '0'.
			database.execSQL("INSERT INTO content VALUES"+
					"('" + (i+lastId+1)  +"','"+newQuote+"','"+"0','"+"0"+"');");
			// This runs on every iteration with the same value. An empty array leaves AppVersion
			// unchanged.
			database.execSQL("UPDATE AppVersion SET ApplicationVersion = '"+newVersion+"'");
		}
	
	}
	
	
		
	@Override
	public void onPause() {
		// Finishing on pause means leaving the screen always ends it, which leads to onDestroy
		// closing the database.
		finish();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	

	@Override
	public void onClick(View v) {
		
	}
	
	
	
	

}
