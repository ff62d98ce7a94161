package com.melvanor;

import android.app.Application;

/**
 * Holds the one application instance and the app-wide isLoad flag that the screens clear.
 */
public class App extends Application {

	/**
	 * Set in onCreate, so getAppInstance gives null until the Application has been created.
	 */
	private static App appInstance;
	public boolean isLoad;

	@Override
	public void onCreate() {
		super.onCreate();
		appInstance = this;
	}

	public static App getAppInstance() {
		return appInstance;
	}
}
