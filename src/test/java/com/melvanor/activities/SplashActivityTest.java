/*
 * Checks the splash's timed hand-off. Nothing starts until the main looper advances. After 3000 ms
 * the splash starts MainListActivity with the fixed category 67 and finishes itself. The second
 * test checks that a splash left with back and destroyed starts nothing, and that a recreated
 * splash starts exactly one list.
 */
package com.melvanor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvanor.R;
import com.melvanor.model.CategoryModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void showsVersionThenOpensTheFixedCategory() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.version_view)).getText().toString());
		// Nothing starts until the delay has passed.
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainListActivity.class.getName(), next.getComponent().getClassName());
		CategoryModel category = (CategoryModel) next.getSerializableExtra("category");
		assertEquals("67", category.id);
		assertEquals("Ajay Devgan", category.name);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leftWithBackOrRecreatedOpensNoExtraList() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		// Back followed by destroy must cancel the pending start; the idle after shows that no
		// start is still queued.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		SplashActivity rotated = Robolectric.buildActivity(SplashActivity.class).setup().recreate().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// One start, then none: the pending start from the first instance must not also fire after
		// recreate.
		assertNotNull(shadowOf(rotated).getNextStartedActivity());
		assertNull(shadowOf(rotated).getNextStartedActivity());
	}
}
