package com.melvanor.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;

import com.melvanor.R;
import com.melvanor.fragments.SearchVideoFragment;

/**
 * Shows search inside the base activity's action bar shell.
 */
public class SearchActivity extends BaseActionBarActivity {
	
	/** {@inheritDoc} */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tvActionTitle.setText(R.string.search);
		// The layout is inflated with no parent. Its root layout params are not applied until
		// addView attaches it to rlAddView.
		rlAddView.addView(LayoutInflater.from(this).inflate(R.layout.activity_search, null));

		SearchVideoFragment svf = new SearchVideoFragment();
		FragmentManager mngr = getSupportFragmentManager();
		FragmentTransaction trans = mngr.beginTransaction();
		// R.id.container must exist in activity_search. That holds only because the layout is
		// added to rlAddView before this transaction.
		// The fragment is added on the first onCreate only. After recreation the fragment manager
		// restores the old one.
		if (savedInstanceState == null) {
			trans.add(R.id.container, svf);
			trans.commit();
		}
	}
}
