package com.melvanor.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.melvanor.R;

/**
 * Host of the list fragments: shows one fragment in rlAddView, or one per tab. Its search item
 * opens SearchActivity scoped to searchCategory or movieId.
 */
public class BaseActionBarTabActivity extends BaseActionBarActivity {

	/**
	 * Sent as is in the search intent; empty unless a subclass sets it in onCreate, before the
	 * menu is used.
	 */
	protected String searchCategory = "";
	protected String movieId = "";

	public void addTab(String title, final Fragment fragment) {
		ActionBar actionBar = getActionBar();
		// Setting tab mode again would unselect and reselect the tab shown, adding its fragment twice.
		if (actionBar.getNavigationMode() != ActionBar.NAVIGATION_MODE_TABS)
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// The first tab added is selected, and so shown, at once.
		actionBar.addTab(actionBar.newTab().setText(title).setTabListener(new ActionBar.TabListener() {
			public void onTabSelected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
				showFragment(fragment);
			}

			public void onTabUnselected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
			}

			public void onTabReselected(ActionBar.Tab tab, android.app.FragmentTransaction ft) {
			}
		}));
	}

	/**
	 * replace keeps one fragment in rlAddView; commit is asynchronous, so the fragment attaches on
	 * a later pass of the main looper.
	 */
	public void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.rlAddView, fragment).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item opens search, since search is the only item added.
		Intent in = new Intent(getContext(), SearchActivity.class);
		in.putExtra("search_category", searchCategory);
		in.putExtra("movie_id", movieId);
		startActivity(in);
		return true;
	}
}
