/*
 * Shows a splash screen with the app version, then after 3000 ms finishes itself and opens
 * MainListActivity with a fixed category passed as an extra. The delayed start is posted to a
 * handler, and onDestroy removes it.
 */
package com.melvanor.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.melvanor.App;
import com.melvanor.R;
import com.melvanor.model.CategoryModel;

public class SplashActivity extends Activity {

	private App app;
	/**
	 * Delay in milliseconds before the main screen opens.
	 */
	public int SPLASH_TIMEOUT = 3000;
	private Handler handler = new Handler();
	private SharedPreferences prefs;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = App.getAppInstance();
		setContentView(R.layout.activity_splash);

		// If looking up the version fails, the error is only printed and the splash still
		// continues.
		try {
			final String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			final String version = String.format(getString(R.string.version), versionName);
			final TextView versionView = (TextView) findViewById(R.id.version_view);
			versionView.setText(version);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.e("TAG", "android.os.Build.SERIAL: " + Build.SERIAL);
		// The callback goes through the handler's queue. onDestroy removes it, so a splash left
		// before the 3000 ms pass opens nothing.
		handler.postDelayed(splashRun, SPLASH_TIMEOUT);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(splashRun);
		super.onDestroy();
	}

	private final Runnable splashRun = new Runnable() {
		@Override
		public void run() {
			startMainScreen(MainListActivity.class);
		}
	};

	private void startMainScreen(Class<?> startClass) {
		// Finishing first keeps the splash out of the back stack.
		finish();

		// Always the same hard-coded category, sent under the "category" extra.
		CategoryModel cm = new CategoryModel();
		cm.id = "67";
		cm.name = "Ajay Devgan";
		cm.slug = "ajay-devgan";
		cm.hasMovie = true;
		cm.imagePath = "";
		cm.parent = "0";

		Intent intent = new Intent(getContext(), startClass);
		intent.putExtra("category", cm);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_hold, R.anim.fade);
	}

	/**
	 * Get context.
	 * 
	 * @return context.
	 */
	private SplashActivity getContext() {
		return SplashActivity.this;
	}

}
