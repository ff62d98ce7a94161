/*
 * Sets up the frame that every screen subclass builds on. onCreate inflates activity_base and
 * turns the action bar into a custom view showing only a title and a back image. It then looks up
 * rlAddView and lladverties for subclasses to fill. The back image leads through onClick to
 * onBackPressed. initAd fills the banner slot when asked, and onDestroy releases the banner it
 * made. The public fields are set in onCreate, so subclasses can use them only after
 * super.onCreate has run.
 */
package com.melvanor.activities;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvanor.App;
import com.melvanor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shell of the app's screens: the custom action bar, rlAddView for the screen's content and
 * lladverties for the banner.
 */
public class BaseActionBarActivity extends FragmentActivity implements View.OnClickListener {

	public App app;
	public LayoutInflater inflater;
	public ImageView ivActionBtnBack;
	public TextView tvActionTitle;
	public RelativeLayout rlAddView;
	protected LinearLayout adMobLayout;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		app = App.getAppInstance();
		inflater = LayoutInflater.from(this);

		// The display flags turn off the default title, logo, home and up affordances, so only the
		// custom view's title and back image show.
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary)));
		actionBar.setCustomView(R.layout.actionbar_custom_view);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);

		// setCustomView above must run first so these lookups can find the title and back image.
		ivActionBtnBack = (ImageView) findViewById(R.id.ivActionBtnBack);
		tvActionTitle = (TextView) findViewById(R.id.tvActionTitle);
		ivActionBtnBack.setOnClickListener(this);
		rlAddView = (RelativeLayout) findViewById(R.id.rlAddView);
		adMobLayout = (LinearLayout) findViewById(R.id.lladverties);
	}

	/**
	 * Puts the banner in lladverties, replacing the one already there.
	 */
	public void initAd() {
		// Clearing first keeps one banner in the slot when this runs again. adView then points at
		// the newest banner only, so onDestroy destroys just that one.
		adMobLayout.removeAllViews();
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.admobbottom));
		adView.loadAd(new AdRequest.Builder().build());
		adMobLayout.addView(adView);
	}

	@Override
	protected void onDestroy() {
		// adView stays null when initAd was never called.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	public void setActionBarName(String screeName) {
		tvActionTitle.setText(screeName);
	}

	public void setActionBarName(Spanned screeName) {
		tvActionTitle.setText(screeName);
	}

	/**
	 * Only the back image is handled; clicks from any other view that a subclass registers here
	 * fall through the switch.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivActionBtnBack:
			onBackPressed();
			break;
		}
	}

	/**
	 * Gives inner listeners the activity, typed as this base class, without qualifying this.
	 */
	public BaseActionBarActivity getContext() {
		return this;
	}
}
