/*
 * Follows row 1 of the latest list, the Thunder Road trailer, into its description screen and then
 * the player. openDescription waits for the rows so the list has an item at position 1 to click.
 * The tests check the title and description text and how the thumbnail is fitted to the screen.
 * They also check that the banner is not doubled on resume, and the player's fullscreen toggle,
 * failure handling and back button.
 */
package com.melvanor.activities;

import static com.melvanor.Screens.list;
import static com.melvanor.Screens.rows;
import static com.melvanor.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.melvanor.R;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A video's description and its player, opened from a row of the latest list. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static ActivityController<VideoDescriptiuonActivity> openDescription() throws Exception {
		MainListActivity main = ListJobsTest.startMain();
		rows(main);
		ListJobsTest.click(list(main), 1);
		return Robolectric.buildActivity(VideoDescriptiuonActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	/**
	 * Reads the size set in the layout params rather than the measured size, since the bitmap
	 * callback sets the params.
	 */
	private static int[] size(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		return new int[] { lp.width, lp.height };
	}

	@Test
	public void descriptionShowsTheVideoAndOpensThePlayer() throws Exception {
		ActivityController<VideoDescriptiuonActivity> controller = openDescription();
		VideoDescriptiuonActivity description = controller.get();
		View screen = description.getWindow().getDecorView();
		assertEquals("Thunder Road trailer", text(screen, R.id.tvActionTitle));
		// The displayed text drops the <i> tags that the extra keeps.
		assertEquals("The official trailer", text(screen, R.id.txtDescription));

		// 480x360 at density 1 on a 320x470 screen: wider than 300, so 300 wide, 3:4 kept.
		ImageView thumb = (ImageView) description.findViewById(R.id.imgVideoThumb);
		// The wait covers the image load; width becomes 300 only after the bitmap callback has
		// run.
		waitUntil(() -> thumb.getLayoutParams().width == 300);
		assertEquals(225, thumb.getLayoutParams().height);
		// A portrait image taller than the 314 px cap, and a small one.
		description.target.onBitmapLoaded(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
		// 200x400 is taller than the cap, so the height becomes 314 and the width is scaled by the
		// same ratio: 200*314/400 = 157.
		assertEquals(157, size(thumb)[0]);
		assertEquals(314, size(thumb)[1]);
		// 100x50 is inside both limits, so it keeps its own size and is not scaled up.
		description.target.onBitmapLoaded(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
		assertEquals(100, size(thumb)[0]);
		assertEquals(50, size(thumb)[1]);

		// Pause and resume must leave one banner; initAd clears lladverties before adding a new
		// one if it runs again.
		controller.pause().resume();
		assertEquals(1, ((ViewGroup) description.findViewById(R.id.lladverties)).getChildCount());

		description.findViewById(R.id.imgVideoPlay).performClick();
		Intent in = shadowOf(description).getNextStartedActivity();
		// The player receives the raw description, tags included, just as the description screen
		// received it.
		assertEquals(PlayerControlsDemoActivity.class.getName(), in.getComponent().getClassName());
		assertEquals("thRoad00001", in.getStringExtra("keycode"));
		assertEquals("Thunder Road trailer", in.getStringExtra("name"));
		assertEquals("The <i>official</i> trailer", in.getStringExtra("description"));
	}

	@Test
	public void playerPlaysTheVideoAndTogglesFullscreen() throws Exception {
		VideoDescriptiuonActivity description = openDescription().get();
		description.findViewById(R.id.imgVideoPlay).performClick();
		PlayerControlsDemoActivity player = Robolectric.buildActivity(PlayerControlsDemoActivity.class,
				shadowOf(description).getNextStartedActivity()).setup().get();
		assertEquals("Thunder Road trailer", player.tvActionTitle.getText().toString());
		assertEquals("The official trailer", player.txtDescription.getText().toString());
		assertEquals(1, ((ViewGroup) player.findViewById(R.id.lladverties)).getChildCount());

		YouTubePlayerView view = (YouTubePlayerView) player.findViewById(R.id.youtube_view);
		assertEquals("Playing thRoad00001", view.getText().toString());
		// Each click on the player view flips fullscreen: the first hides rlVideoOther and the
		// second shows it again.
		view.performClick();
		assertEquals(View.GONE, player.findViewById(R.id.rlVideoOther).getVisibility());
		view.performClick();
		assertEquals(View.VISIBLE, player.findViewById(R.id.rlVideoOther).getVisibility());

		// SERVICE_MISSING is user-recoverable, so YouTubeFailureRecoveryActivity shows the error
		// dialog.
		player.onInitializationFailure(view, YouTubeInitializationResult.SERVICE_MISSING);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// INTERNAL_ERROR is not recoverable, so a toast names the reason instead.
		player.onInitializationFailure(view, YouTubeInitializationResult.INTERNAL_ERROR);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("INTERNAL_ERROR"));

		// The action bar's back image must finish the player.
		player.ivActionBtnBack.performClick();
		assertTrue(player.isFinishing());
	}
}
