/*
 * Stand-in for the YouTube Android Player API, which no reachable registry serves. It plays
 * nothing: a dark area that names the video it holds and whether it plays. initialize() reports
 * success with a player that tells its listeners what a real one would; a tap on the area is the
 * fullscreen button.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF212121);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		final Player player = new Player();
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				player.setFullscreen(!player.fullscreen);
			}
		});
		// Success is reported at once, inside initialize(), unlike the real view, which reports it
		// later.
		listener.onInitializationSuccess(this, player, false);
	}

	private class Player implements YouTubePlayer {
		private String videoId;
		private boolean fullscreen;
		private int controlFlags;
		private OnFullscreenListener fullscreenListener;
		private PlaybackEventListener playbackListener;
		private PlayerStateChangeListener stateListener;

		@Override
		public void cueVideo(String videoId) {
			this.videoId = videoId;
			setText("Cued " + videoId);
			if (stateListener != null) {
				stateListener.onLoading();
				stateListener.onLoaded(videoId);
			}
		}

		@Override
		public void play() {
			setText("Playing " + videoId);
			if (playbackListener != null) {
				playbackListener.onPlaying();
			}
		}

		@Override
		public void setFullscreen(boolean fullscreen) {
			if (this.fullscreen != fullscreen) {
				this.fullscreen = fullscreen;
				if (fullscreenListener != null) {
					fullscreenListener.onFullscreen(fullscreen);
				}
			}
		}

		/**
		 * Ignores the style, unlike the real player.
		 */
		@Override
		public void setPlayerStyle(PlayerStyle style) {
		}

		@Override
		public void addFullscreenControlFlag(int flag) {
			controlFlags |= flag;
		}

		@Override
		public int getFullscreenControlFlags() {
			return controlFlags;
		}

		@Override
		public void setFullscreenControlFlags(int flags) {
			controlFlags = flags;
		}

		@Override
		public void setOnFullscreenListener(OnFullscreenListener listener) {
			fullscreenListener = listener;
		}

		@Override
		public void setPlaybackEventListener(PlaybackEventListener listener) {
			playbackListener = listener;
		}

		@Override
		public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
			stateListener = listener;
		}
	}
}
