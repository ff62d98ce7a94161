/*
 * Tests the search screen that the search menu item opens. openSearch selects that item on a list
 * screen and builds SearchActivity from the intent it starts. That intent carries the opener's
 * search_category or movie_id. search types text and fires the search action on edtSearch. The
 * tests check that results are limited to the opener's category or movie, and what happens on
 * blank text and on no match.
 */
package com.melvanor.activities;

import static com.melvanor.Screens.list;
import static com.melvanor.Screens.rows;
import static com.melvanor.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.melvanor.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Search opened from the main list and from a movie's screen, on the media API stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

	private static ActivityController<SearchActivity> openSearch(Activity from) {
		// Item 0 must be the search item added in onCreateOptionsMenu, which the title check
		// confirms.
		MenuItem item = shadowOf(from).getOptionsMenu().getItem(0);
		assertEquals(from.getString(R.string.search), item.getTitle());
		// Any item reaches the one branch of onOptionsItemSelected, which starts SearchActivity.
		from.onOptionsItemSelected(item);
		return Robolectric.buildActivity(SearchActivity.class, shadowOf(from).getNextStartedActivity()).setup();
	}

	private static void search(Activity search, String text) {
		EditText edtSearch = (EditText) search.findViewById(R.id.edtSearch);
		edtSearch.setText(text);
		// Sends the same action that the keyboard's search key would.
		edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void withinTheCategoryFromTheMainList() throws Exception {
		ActivityController<SearchActivity> controller = openSearch(ListJobsTest.startMain());
		SearchActivity search = controller.get();
		search(search, "TRAILER");
		// 'TRAILER' matches without regard to case. The teaser is listed because its description
		// holds 'trailer cut', so both names and descriptions are searched.
		assertEquals(Arrays.asList("Thunder Road trailer", "Anchor Point teaser"), rows(search));

		ListJobsTest.assertOpensDescription(search, 1, "anPoint0001", "Anchor Point teaser", "First look and trailer cut");

		// After recreate, restoring state must not add a second view to container.
		controller.recreate();
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.container)).getChildCount());
	}

	@Test
	public void withinTheMovieFromItsScreen() throws Exception {
		// These extras match what a movie row sends. Search is scoped by movie_id 72 and finds
		// only the teaser, not the Thunder Road trailer.
		Intent in = new Intent().putExtra("catid", "72").putExtra("name", "anchor point");
		CategoryVideoActivity movie = Robolectric.buildActivity(CategoryVideoActivity.class, in).setup().get();
		SearchActivity search = openSearch(movie).get();
		search(search, "trailer");
		assertEquals(Arrays.asList("Anchor Point teaser"), rows(search));
	}

	@Test
	public void blankTextIsRefusedAndNoResultIsSaid() throws Exception {
		SearchActivity search = openSearch(ListJobsTest.startMain()).get();
		// The latest dialog before the blank search must still be the latest after it, showing
		// that blank text opens no loader dialog.
		AlertDialog lastLoader = ShadowAlertDialog.getLatestAlertDialog();
		// Text made only of spaces counts as blank, so it is trimmed before the empty check.
		search(search, "   ");
		EditText edtSearch = (EditText) search.findViewById(R.id.edtSearch);
		assertEquals(search.getString(R.string.please_enter_search_value), edtSearch.getError().toString());
		assertSame(lastLoader, ShadowAlertDialog.getLatestAlertDialog());

		search(search, "harbour");
		TextView empty = (TextView) search.findViewById(R.id.txtEmptyView);
		waitUntil(() -> empty.getVisibility() == View.VISIBLE);
		// The searched word is formatted into no_search_result, and the empty view is shown with
		// the list hidden.
		assertEquals(String.format(search.getString(R.string.no_search_result), "harbour"), empty.getText().toString());
		assertEquals(View.GONE, list(search).getVisibility());
	}
}
