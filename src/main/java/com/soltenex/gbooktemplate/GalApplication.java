/*
 * Keeps the running Application in a static field, so getInstance returns null until onCreate
 * runs.
 */
package com.soltenex.gbooktemplate;

import android.app.Application;

public class GalApplication extends Application {

	private static GalApplication instance;

	public static GalApplication getInstance() {
		return instance;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
