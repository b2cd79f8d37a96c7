package com.soltenex.gbooktemplate.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.soltenex.gbooktemplate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
	/* The window feature (no title) is asked for before the content goes in, or it comes too late. */
	@Test
	public void theLightScaleDialogShowsItsSeekBarWithNoTitle() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Dialog dialog = DialogUtil.createLightScaleDialog(activity);
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.seekBar));
		assertNull(dialog.findViewById(android.R.id.title));
	}
}
