package com.melvanor.activities;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Handles a failed player initialization: the error dialog where the user can fix the cause, a
 * toast otherwise, and a new initialization on coming back from the dialog.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

	/**
	 * Identifies the error dialog's result in onActivityResult.
	 */
	private static final int RECOVERY_DIALOG_REQUEST = 1;

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else {
			// errorReason's text names the cause, e.g. INTERNAL_ERROR.
			Toast.makeText(this, "The player could not start (" + errorReason + ")", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for this request code retries, whatever resultCode the dialog returns.
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
		}
	}

	/**
	 * The player view or fragment that gets initialized again after recovery.
	 */
	protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
