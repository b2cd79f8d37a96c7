/*
 * Checks that DownLoadParse.getMoreBooks turns the local server's recommendation JSON into one
 * RecommentEbookAppVo per catalogue folder, and that an address with nothing listening gives an
 * empty list rather than an exception.
 */
package com.soltenex.gbooktemplate.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.soltenex.bookserver.BookServer;
import com.soltenex.gbooktemplate.TestApp;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownLoadParseTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void readsEachAppOfTheServersList() throws Exception {
		BookServer server = TestApp.startServer(1);
		try {
			ArrayList<RecommentEbookAppVo> apps = DownLoadParse.getMoreBooks(context);
			// Three app folders in the stubs catalogue; the server sorts them before listing, so
			// index 0 is always the same folder.
			assertEquals(3, apps.size());
			RecommentEbookAppVo app = apps.get(0);
			assertEquals("灯塔", app.getAppName());
			assertEquals("海边灯塔守望人的故事。", app.getDescription());
			assertEquals(new File("stubs/catalogue/bookdengta/bookdengta.apk").length(), app.getFileSize());
			assertEquals(server.getDomain() + "/ebook/files/bookdengta/icon.png", app.getIconUrl());
			// The id the parse yields is the server's downloadUrl, the apk's own address under
			// /ebook/files/.
			assertEquals(server.getDomain() + "/ebook/files/bookdengta/bookdengta.apk", app.getEbookAppId());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aServerThatDoesNotAnswerGivesAnEmptyList() {
		HttpUtil.DOMAIN = "http://127.0.0.1:1";
		assertTrue(DownLoadParse.getMoreBooks(context).isEmpty());
	}
}
