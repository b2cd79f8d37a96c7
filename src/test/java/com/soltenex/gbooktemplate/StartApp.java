/*
 * Runs the Launch class through JUnitCore, prints each failure's trace, and exits with 0 on
 * success and 1 otherwise. The server is created before the run, its domain is passed in the
 * gbook.server system property, and it is stopped afterwards, so it serves for the whole run.
 */
package com.soltenex.gbooktemplate;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.soltenex.bookserver.BookServer;
import com.soltenex.gbooktemplate.parse.Book;
import com.soltenex.gbooktemplate.utils.Global;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/*
 * The app's start, not a test: the stub book server starts, then Robolectric runs the app
 * from its launcher, WelcomeActivity, until the activity its splash opens shows, and this
 * prints what that activity shows.
 */
public class StartApp {

	public static void main(String[] args) throws Exception {
		BookServer server = new BookServer(0, 1, new File("stubs/catalogue"));
		System.setProperty("gbook.server", server.getDomain());
		Result result = JUnitCore.runClasses(Launch.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Launch {
		@Test
		public void start() throws Exception {
			Robolectric.buildActivity(WelcomeActivity.class).setup();
			// The splash may start its activity later and from another thread, so
			// TestApp.nextStartedActivity polls for up to ten seconds.
			Intent next = TestApp.nextStartedActivity();
			assertNotNull("the splash opened no activity", next);
			System.out.println("WelcomeActivity opened " + next.getComponent().getShortClassName());
			// Only the shelf is built and listed; any other next activity prints the name of the
			// current book from Global.
			if (next.getComponent().getClassName().equals(BookShelfActivity.class.getName())) {
				Activity shelf = Robolectric.buildActivity(BookShelfActivity.class, next).setup().get();
				System.out.println("shelf: " + ((TextView) shelf.findViewById(R.id.textView1)).getText());
				GridView grid = (GridView) shelf.findViewById(R.id.grid_shelves);
				for (int i = 0; i < grid.getChildCount(); i++) {
					Book book = (Book) grid.getChildAt(i).getTag();
					// A cover with no Book tag is the one for more books.
					System.out.println("  cover " + (i + 1) + ": " + (book == null ? "more books" : book.getBookname()));
				}
			} else {
				System.out.println("book intro: " + Global.getBook().getBookname());
			}
		}
	}
}
