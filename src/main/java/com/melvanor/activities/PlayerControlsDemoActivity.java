/*
 * Plays one video, picked by the id in the "keycode" extra, in an embedded YouTube player, with
 * its title and HTML description shown around it and an ad banner below. onCreate reads the
 * extras, starts player initialization and builds the custom action bar and the banner. When
 * initialization succeeds, playVideoAtSelection registers the listeners and cues the video, and
 * onLoaded then starts playback. Fullscreen changes from the player and configuration changes both
 * go through doLayout, which shows or hides the non-video panel using the shared fullscreen field.
 */
package com.melvanor.activities;

import android.app.ActionBar;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvanor.App;
import com.melvanor.R;
import com.melvanor.utils.L;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class PlayerControlsDemoActivity extends YouTubeFailureRecoveryActivity implements YouTubePlayer.OnFullscreenListener, View.OnClickListener {

	/**
	 * Sensor-driven portrait is used from API 9 on, and plain fixed portrait before that.
	 */
	private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	private static final String KEY_CURRENTLY_SELECTED_ID = "currentlySelectedId";

	public ActionBar actionBar;
	public ImageView ivActionBtnBack;
	public TextView tvActionTitle;

	protected LinearLayout adMobLayout;

	private boolean fullscreen;
	RelativeLayout rlVideoOther;
	private String currentlySelectedId;
	App app;
	private YouTubePlayer player;
	private YouTubePlayerView youTubePlayerView;

	private AdView adView;
	public TextView txtDescription;
	private String name;
	private String description;

	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_controls_demo);
		app = App.getAppInstance();

		youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		rlVideoOther = (RelativeLayout) findViewById(R.id.rlVideoOther);
		txtDescription = (TextView) findViewById(R.id.txtDescription);
		// This id is what cueVideo loads later, and it is the only value kept across recreation.
		currentlySelectedId = getIntent().getStringExtra("keycode");
		youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
		// Clears the shared App.isLoad flag, which VideoDescriptiuonActivity also clears when it
		// is destroyed.
		app.isLoad = false;

		description = getIntent().getStringExtra("description");
		name = getIntent().getStringExtra("name");
		txtDescription.setText(Html.fromHtml(description));

		actionBar = getActionBar();
		ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.primary));
		actionBar.setBackgroundDrawable(cd);
		actionBar.setCustomView(R.layout.actionbar_custom_view);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);

		ivActionBtnBack = (ImageView) findViewById(R.id.ivActionBtnBack);
		tvActionTitle = (TextView) findViewById(R.id.tvActionTitle);

		ivActionBtnBack.setOnClickListener(this);
		// The name is parsed as HTML, so the Spanned overload of setActionBarName is the one
		// called.
		setActionBarName(Html.fromHtml(name));
		adMobLayout = (LinearLayout) findViewById(R.id.lladverties);
		adMob(adMobLayout, adView);
	}

	@Override
	protected void onDestroy() {
		// Depends on adMob having run in onCreate, because the field is only set there.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Creates a smart banner with the unit id from resources, loads it with a default request, and
	 * appends it to adLayout.
	 */
	public void adMob(LinearLayout adLayout, AdView adView) {
		// The argument is replaced by a new banner, which the field keeps for onDestroy.
		adView = new AdView(this);
		this.adView = adView;
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.admobbottom));

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adLayout.addView(adView);
	}
	
	public void setActionBarName(String screeName) {
		tvActionTitle.setText(screeName);
	}

	public void setActionBarName(Spanned screeName) {
		tvActionTitle.setText(screeName);
	}

	/**
	 * Only the action-bar back icon is handled, and clicks on any other id do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivActionBtnBack:
			onBackPressed();
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Saving the id lets a recreated activity keep the same video even without the original
		// intent.
		state.putString(KEY_CURRENTLY_SELECTED_ID, currentlySelectedId);
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		// This runs after onCreate, so the restored id replaces the one read from the intent.
		currentlySelectedId = state.getString(KEY_CURRENTLY_SELECTED_ID);
	}

	/** {@inheritDoc} */
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
		this.player = player;

		// On a restored player the video is not cued again and the listeners are not set again
		// here.
		if (!wasRestored) {
			playVideoAtSelection();
		}
	}

	/** {@inheritDoc} */
	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return youTubePlayerView;
	}

	private void playVideoAtSelection() {
		player.setPlayerStateChangeListener(playerStateChangeListener);
		player.setPlaybackEventListener(playbackEventListener);
		// With the custom-layout flag, the activity lays out fullscreen itself through
		// onFullscreen and doLayout.
		player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
		player.setOnFullscreenListener(this);

		// Playback starts once the video has loaded
		player.cueVideo(currentlySelectedId);
		player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
		 // The flags are read back so that the OR below keeps the custom-layout flag added
		 // earlier.
		 int controlFlags = player.getFullscreenControlFlags();
		  
		
		 setRequestedOrientation(PORTRAIT_ORIENTATION);
		 controlFlags |= YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE;
		  player.setFullscreenControlFlags(controlFlags);
	}

	/** {@inheritDoc} */
	@Override
	public void onFullscreen(boolean isFullscreen) {
		// Stored so that doLayout and onLoaded can read it later.
		fullscreen = isFullscreen;
		
		doLayout();
	}

	/** {@inheritDoc} */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the panel visibility from the stored fullscreen state after the configuration
		// change.
		doLayout();
	}

	/**
	 * While fullscreen, rlVideoOther is set to GONE so it takes no space, and it is visible
	 * otherwise.
	 */
	private void doLayout() {
		if (fullscreen) {
			rlVideoOther.setVisibility(View.GONE);
		} else {
			rlVideoOther.setVisibility(View.VISIBLE);
		}
	}

	private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
		@Override
		public void onBuffering(boolean isBuffering) {
			L.e("");
		}

		@Override
		public void onPaused() {
			L.e("");
		}

		@Override
		public void onPlaying() {
			L.e("");
		}

		@Override
		public void onSeekTo(int newPositionMillis) {
			L.e("");
		}

		@Override
		public void onStopped() {
			L.e("");
		}

	};

	private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

		@Override
		public void onAdStarted() {
			L.e("");
		}

		@Override
		public void onError(YouTubePlayer.ErrorReason errorReason) {
			L.e("" + errorReason);
			// Shows the error reason to the user as a long toast.
			Toast.makeText(PlayerControlsDemoActivity.this, "The video could not play (" + errorReason + ")", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onLoaded(String videoId) {
			L.e("");
			// The video was only cued, so playback begins here, and the stored fullscreen state
			// (false until the player reports a change) is applied to the player.
			player.play();
			
			player.setFullscreen(fullscreen);
		}

		@Override
		public void onLoading() {
			L.e("");
		}

		@Override
		public void onVideoEnded() {
			L.e("");
		}

		@Override
		public void onVideoStarted() {
			L.e("");
		}
	};
}
