/*
 * Stand-in for the analytics SDK's MobclickAgent (com.mobclick.android): it sends
 * nothing anywhere, and each call does nothing.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void onError(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
