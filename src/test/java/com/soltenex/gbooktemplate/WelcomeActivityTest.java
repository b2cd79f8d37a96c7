package com.soltenex.gbooktemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.soltenex.bookserver.BookServer;
import com.soltenex.gbooktemplate.download.HttpUtil;
import com.soltenex.gbooktemplate.utils.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.youmi.android.AdManager;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	BookServer server;

	@Before
	public void setUp() {
		TestApp.reset();
	}

	@After
	public void tearDown() {
		// Stays null in the test that only points HttpUtil.DOMAIN at a closed port and starts no
		// server.
		if (server != null)
			server.stop();
	}

	Intent startApp() throws InterruptedException {
		// setup() takes the activity through create, start and resume before the started Intent is
		// read.
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		return TestApp.nextStartedActivity();
	}

	@Test
	public void opensTheShelfWithTheCatalogueAndInitsAdsWhenTheServerAllowsThem() throws Exception {
		server = TestApp.startServer(1);
		Intent next = startApp();
		assertEquals(BookShelfActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("书香小屋", Global.getEbooks().getAppTitle());
		assertEquals(2, Global.getEbooks().getBooklist().size());
		assertEquals("a1b2c3d4e5f60718", AdManager.appId);
	}

	@Test
	public void noAdsWhenTheServerAnswersZero() throws Exception {
		server = TestApp.startServer(0);
		startApp();
		assertNull(AdManager.appId);
	}

	@Test
	public void adsStayOnWhenTheServerCanNotBeReached() throws Exception {
		// Port 1 on the loopback address, so the ad-switch request gets no answer at all rather
		// than a 0.
		HttpUtil.DOMAIN = "http://127.0.0.1:1";
		startApp();
		assertEquals("a1b2c3d4e5f60718", AdManager.appId);
	}
}
