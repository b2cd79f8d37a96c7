/*
 * Stand-in for the ad SDK's AdManager (net.youmi.android), which can't be had here.
 * init only remembers the app id it was given; no ad is ever fetched.
 */
package net.youmi.android;

public class AdManager {

	/* The app id of the last init, null until the app initialises the SDK. */
	public static String appId;

	public static void init(String id, String secret, int interval, boolean testMode) {
		appId = id;
	}
}
