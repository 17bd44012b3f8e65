/*
 * Installs a prebuilt SQLite file from the app's assets into the app's database directory.
 * copyDatabaseIfMissing probes with databaseExists. If the probe fails, it has SQLiteOpenHelper
 * create the file, closes it, and then overwrites it with the asset bytes. onCreate and onUpgrade
 * are empty, so the schema and data come entirely from the asset, at version 1.
 */
package com.nornedor.HindiMotivationalQuotes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

	private String databasePath;
	private String databaseName;
	private Context context;
	
	public DatabaseHelper(Context context, String name) {
		super(context, name, null, 1);
		this.databaseName = name;
		this.context = context;
		// Holds the parent directory of getDatabasePath(name) with a trailing slash, so appending
		// databaseName rebuilds the full file path.
		this.databasePath = context.getDatabasePath(name).getParent() + "/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public boolean databaseExists()
	{
		SQLiteDatabase db = null;
		
		try
		{
			// A read-only open throws if the file is absent or unreadable. Both catches leave db
			// null.
			db = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		if(db != null)
		{
			db.close();
		}
		// True only when the open succeeded; the handle is closed first so none stays open.
		return db == null ? false : true;
	}

	public void copyDatabaseIfMissing() 
	{
		boolean exists = databaseExists();
		
		if(!exists)
		{
			// Opening through the helper creates the database directory and file, so the
			// FileOutputStream below has a target. close() releases the file before it is
			// overwritten.
			this.getReadableDatabase();
			this.close();
			try
			{
				copyDatabaseFromAssets();
			}
			catch(IOException e)
			{
				// The IOException becomes an unchecked Error, so callers do not declare or catch
				// it.
				throw new Error("Error copying database");
			}
		}
	}

	public void copyDatabaseFromAssets() throws IOException 
	{
		InputStream is = context.getAssets().open(databaseName);
		OutputStream os = new FileOutputStream(databasePath + databaseName);
			
		byte[] buffer = new byte[4096];
		int length;
		// Copies the asset in chunks of up to 4096 bytes until read returns -1. For example, a
		// 10000-byte asset is written as 4096, 4096 and 1808 bytes.
		while((length = is.read(buffer)) > 0)
		{
			os.write(buffer, 0, length);
		}
		
		os.flush();
		os.close();
		is.close();
		
		this.close();
	}
	
}
