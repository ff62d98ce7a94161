package com.melvanor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: waits while AsyncTask and Picasso hand their results to the main looper, and reads
 * the rows that a screen's list shows.
 */
public class Screens {
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds; the real sleep lets background threads run, and each idle moves the
		// looper clock 100 ms.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// Checked once more after the loop, so a condition met in the last round passes.
		assertTrue("condition not met in time", condition.getAsBoolean());
	}

	public static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.lstVideo);
	}

	/** The row names, once the list has rows. */
	public static List<String> rows(Activity activity) throws InterruptedException {
		// list is null until the fragment is attached.
		waitUntil(() -> list(activity) != null && list(activity).getCount() > 0);
		ListView list = list(activity);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			// A fresh row view per item, so rows that are not on screen are read too.
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.videoName)).getText().toString());
		}
		return names;
	}
}
