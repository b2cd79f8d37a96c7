/*
 * Tests the recommended-books screen against a local BookServer serving a temporary copy of
 * stubs/catalogue. The copy lets a test delete a file. HttpUtil.DOMAIN is pointed at the server,
 * and one package is registered as installed, so the screen lists the served apps minus that one.
 * The list and the downloads finish off the main thread, so waitFor polls both the main looper and
 * real time. The download tests then read the notification, the toast and the install intent.
 */
package com.soltenex.gbooktemplate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltenex.bookserver.BookServer;
import com.soltenex.gbooktemplate.download.HttpUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookTuijianActivityTest {
	BookServer server;
	File catalogue;
	BookTuijianActivity activity;
	ListView list;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		// The copy goes one level deep: each app directory is recreated and its plain files are
		// copied into it.
		catalogue = Files.createTempDirectory("catalogue").toFile();
		for (File app : new File("stubs/catalogue").listFiles()) {
			Path copy = Files.createDirectory(new File(catalogue, app.getName()).toPath());
			for (File file : app.listFiles())
				Files.copy(file.toPath(), copy.resolve(file.getName()));
		}
		// The middle argument is the same adSwitch that TestApp.startServer takes.
		server = new BookServer(0, 1, catalogue);
		HttpUtil.DOMAIN = server.getDomain();
		// Marking this package as installed is what drops one served app from the list, leaving
		// two.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.soltenex.udevuser.bookdengta";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Polls up to 100 times, each time advancing the main looper clock by 50 ms and sleeping 50 ms
	 * of real time so that worker threads can post. That is about five seconds in all, after which
	 * the condition must hold.
	 */
	void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	void openList() throws InterruptedException {
		activity = Robolectric.buildActivity(BookTuijianActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.booktuijianlist);
		// Waits until the adapter is set and every row is laid out as a child, because rows are
		// read with getChildAt.
		waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getCount());
	}

	String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	NotificationManager notifications() {
		return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void listsTheServersAppsLessTheInstalledOne() throws Exception {
		openList();
		assertEquals(View.GONE, activity.findViewById(R.id.moreprogress).getVisibility());
		assertEquals(2, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("山村的冬天", text(row, R.id.title));
		// The size label is the apk's byte length divided by 1024 with integer division, so a
		// 5000-byte file would show 4KB.
		assertEquals("大小：" + new File(catalogue, "bookshancun/bookshancun.apk").length() / 1024 + "KB", text(row, R.id.size));
		assertEquals("大雪封山时, 火盆旁的一堂语文课。", text(row, R.id.content));
		assertEquals("原野上的风", text(list.getChildAt(1), R.id.title));
		// The icon arrives after the text, so it is awaited separately.
		waitFor(() -> ((ImageView) row.findViewById(R.id.icon)).getDrawable() != null);
	}

	@Test
	public void aTappedAppDownloadsWithANotificationAndOffersTheInstall() throws Exception {
		openList();
		list.performItemClick(list.getChildAt(0), 0, 0);
		// peek leaves the intent in place for the get on the next line.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		File saved = new File(Environment.getExternalStorageDirectory(), "GaleEbooks/bookshancun.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The apk is saved under GaleEbooks on external storage, and the install intent points at
		// that file.
		assertEquals("file://" + saved, install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(Files.readAllBytes(new File(catalogue, "bookshancun/bookshancun.apk").toPath()),
				Files.readAllBytes(saved.toPath()));
		assertNotNull(shadowOf(notifications()).getNotification(0));
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRefusedDownloadCancelsItsNotificationAndOffersNoInstall() throws Exception {
		openList();
		// Removing the apk from the served copy makes its download fail.
		new File(catalogue, "bookyuanye/bookyuanye.apk").delete();
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The notification appears when the download starts and is cancelled when it fails. Both
		// waits are needed, because the second alone could pass before the first notification
		// exists.
		waitFor(() -> shadowOf(notifications()).size() > 0);
		waitFor(() -> shadowOf(notifications()).size() == 0);
		// One more second of looper time lets any late install intent appear before the check that
		// there is none.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withoutANetworkTheScreenSaysSo() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the screen treats as no connection, and it answers with a
		// toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Robolectric.buildActivity(BookTuijianActivity.class).setup();
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
	}
}
