/*
 * Drives the main list from launch. startMain lets the splash run its timed start, then builds
 * MainListActivity from the intent that start fired, so each test sees the category the splash
 * picks. Rows are read through Screens, which waits while loading finishes. The tests check the
 * first tab's latest videos, the second tab's movies and where a tapped row leads, down to a
 * movie's own screen. click and assertOpensDescription are shared with the search and video tests.
 */
package com.melvanor.activities;

import static com.melvanor.Screens.list;
import static com.melvanor.Screens.rows;
import static com.melvanor.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvanor.R;
import com.melvanor.adapter.MovieListAdapter;
import com.melvanor.model.LatestModel;
import com.melvanor.utils.AppConstant;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lists of the main screen and of a movie's screen, on the media API stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

	/** The main list as the splash opens it. */
	static MainListActivity startMain() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Advancing the main looper 3000 ms fires the splash's delayed start; before that
		// getNextStartedActivity has nothing to return.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		return Robolectric.buildActivity(MainListActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	static void click(ListView list, int position) {
		// The row view passed is null, so this reaches only the list's item-click listener, with
		// position given as both position and id.
		list.performItemClick(null, position, position);
	}

	/** The row at position opens the description of the video with these keycode, name and description. */
	static void assertOpensDescription(Activity from, int position, String keycode, String name, String description) {
		click(list(from), position);
		Intent in = shadowOf(from).getNextStartedActivity();
		assertEquals(VideoDescriptiuonActivity.class.getName(), in.getComponent().getClassName());
		assertEquals(keycode, in.getStringExtra("keycode"));
		assertEquals("http://img.youtube.com/vi/" + keycode + "/0.jpg", in.getStringExtra("bigThumb"));
		assertEquals(name, in.getStringExtra("name"));
		assertEquals(description, in.getStringExtra("description"));
	}

	@Test
	public void latestVideosOfTheCategory() throws Exception {
		MainListActivity main = startMain();
		// The first tab is selected on start because addTab shows the first tab as soon as it is
		// added.
		assertEquals(AppConstant.TAB_FIRST, main.getActionBar().getSelectedTab().getText());
		assertEquals(Arrays.asList("Ajay Devgan interview", "Thunder Road trailer", "Thunder Road song",
				"Anchor Point teaser", "Monsoon Hills scene"), rows(main));
		// The title is the name of the category the splash passed in.
		assertEquals("Ajay Devgan", ((TextView) main.findViewById(R.id.tvActionTitle)).getText().toString());
		LatestModel second = (LatestModel) list(main).getItemAtPosition(1);
		// For the same keycode, the row's small thumbnail uses default.jpg and the description's
		// big one uses 0.jpg.
		assertEquals("http://img.youtube.com/vi/thRoad00001/default.jpg", second.smallThumb);

		assertOpensDescription(main, 1, "thRoad00001", "Thunder Road trailer", "The <i>official</i> trailer");
	}

	@Test
	public void moviesOfTheCategoryThenAMoviesVideos() throws Exception {
		MainListActivity main = startMain();
		ActionBar bar = main.getActionBar();
		assertEquals(AppConstant.TAB_SECOND, bar.getTabAt(1).getText());
		// The fragment commit that selecting the tab triggers runs asynchronously. Waiting for
		// MovieListAdapter keeps rows from reading the latest list that is still in place.
		bar.selectTab(bar.getTabAt(1));
		waitUntil(() -> list(main).getAdapter() instanceof MovieListAdapter);
		assertEquals(Arrays.asList("anchor point", "Monsoon Hills", "Thunder Road"), rows(main));
		ListView list = list(main);
		// The thumbnail is checked on a freshly built row view, so it must hold a drawable as soon
		// as the row is made.
		assertNotNull(((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.thumbnail)).getDrawable());

		click(list, 0);
		Intent in = shadowOf(main).getNextStartedActivity();
		assertEquals(CategoryVideoActivity.class.getName(), in.getComponent().getClassName());
		// A movie row passes the movie's id as catid, plus its name. CategoryVideoActivity builds
		// its CategoryModel and movieId from these.
		assertEquals("72", in.getStringExtra("catid"));
		assertEquals("anchor point", in.getStringExtra("name"));

		CategoryVideoActivity movie = Robolectric.buildActivity(CategoryVideoActivity.class, in).setup().get();
		// Movie 72 has one video, so its own list holds only the teaser.
		assertEquals(Arrays.asList("Anchor Point teaser"), rows(movie));
		// The title comes from the name extra, not from the category.
		assertEquals("anchor point", ((TextView) movie.findViewById(R.id.tvActionTitle)).getText().toString());
	}
}
