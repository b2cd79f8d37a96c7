package com.soltenex.gbooktemplate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soltenex.bookserver.BookServer;
import com.soltenex.gbooktemplate.download.HttpUtil;
import com.soltenex.gbooktemplate.utils.Global;

import java.io.File;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import net.youmi.android.AdManager;

/* What the tests share: a fresh app state, the book server, and waiting for the next activity. */
public class TestApp {

	/* Robolectric gives each test a new app; the app's static state is reset to match. */
	public static void reset() {
		// Static fields outlive each test's app, and a kept handle would still point at the
		// previous test's database.
		BookMarkActivity.db = null;
		Global.setEBooks(null);
		Global.setBook(null);
		AdManager.appId = null;
	}

	/* The stub book server with the shipped catalogue; the app is pointed at it. */
	public static BookServer startServer(int adSwitch) throws IOException {
		// Each call starts a new server, and the caller must stop it.
		BookServer server = new BookServer(0, adSwitch, new File("stubs/catalogue"));
		HttpUtil.DOMAIN = server.getDomain();
		return server;
	}

	/* A book's text file from the assets, decoded as the reader decodes it. */
	public static String bookText(String file) throws IOException {
		// The assets are GB2312 text, and decoding them with any other charset would not match the
		// reader.
		return new String(RuntimeEnvironment.getApplication().getAssets().open(file).readAllBytes(), "gb2312");
	}

	/* The next activity the app starts, from any thread, within ten seconds. */
	public static Intent nextStartedActivity() throws InterruptedException {
		// 200 rounds of 50 ms make up the ten seconds, and the method gives null when nothing
		// starts in time.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null)
				return intent;
			Thread.sleep(50);
		}
		return null;
	}
}
