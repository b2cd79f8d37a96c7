/*
 * Checks that a fully transparent bitmap saved through GalDrawableUtil.saveBitmap reads back from
 * the app's private files with its alpha intact.
 */
package com.soltenex.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes bitmaps hold real pixels, so the decoded pixel compares against
 * actual data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalDrawableUtilTest {
	@Test
	public void aSavedBitmapKeepsItsTransparency() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// Every pixel gets alpha zero.
		bitmap.eraseColor(Color.TRANSPARENT);
		GalDrawableUtil.saveBitmap("saved", bitmap, context);
		// The test expects the name "saved" to be stored as "saved.png", where openFileInput
		// looks.
		Bitmap read = BitmapFactory.decodeStream(context.openFileInput("saved.png"));
		assertEquals(Color.TRANSPARENT, read.getPixel(0, 0));
	}
}
