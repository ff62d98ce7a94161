/*
 * Stand-in for the YouTube Android Player API, which no reachable registry serves: why a player
 * could not be initialized, and the dialog shown for the errors that the user can fix.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
	INTERNAL_ERROR(false), SERVICE_MISSING(true);

	private final boolean userRecoverable;

	YouTubeInitializationResult(boolean userRecoverable) {
		this.userRecoverable = userRecoverable;
	}

	public boolean isUserRecoverableError() {
		return userRecoverable;
	}

	/**
	 * Ignores requestCode, so closing it brings no activity result.
	 */
	public Dialog getErrorDialog(Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage("YouTube player: " + name())
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
