/*
 * Provides helpers for QuotesTest and a runnable test that displays the app. launch reproduces the
 * handover from MainActivity to UpdateDB and back, shown reads the texts the list adapter
 * produces, and start prints them and saves the drawn screen.
 */
package com.nornedor.HindiMotivationalQuotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, prints the quotes that the launcher lists and writes a
 * picture of its screen to target/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/** Sets up the launcher and, as the host does, runs the UpdateDB that it starts and comes back. */
	static MainActivity launch() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Intent update = shadowOf(main.get()).getNextStartedActivity();
		// Only a first start, or one after a version rise, starts UpdateDB; otherwise nothing
		// needs running.
		if (update != null) {
			// Pausing and then resuming makes MainActivity's onResume reload the list with the
			// quotes UpdateDB added.
			main.pause();
			Robolectric.buildActivity(UpdateDB.class, update).setup().pause();
			main.resume();
		}
		return main.get();
	}

	/** The texts that the activity's R.id.list shows. */
	static List<String> shown(Activity activity) {
		ListView list = activity.findViewById(R.id.list);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// getView without a recycled view builds each row fresh, so rows that are not laid out
			// on screen are read too.
			texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return texts;
	}

	@Test
	public void start() throws IOException {
		MainActivity main = launch();
		for (String quote : shown(main)) {
			System.out.println(quote);
		}
		// Lets the list lay out the quotes that came back from UpdateDB before it is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = main.getWindow().getDecorView();
		// The decor view must already be laid out; a width or height of zero makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must exist. The quality of 100 is ignored for PNG, which is
		// lossless.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/start.png");
	}
}
