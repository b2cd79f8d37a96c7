/*
 * Builds an AdjustDialog of each type and checks two mappings: a value onto its seek bar, and a
 * bar position back to the value passed to the listener, which here appends to a list.
 */
package com.soltenex.gbooktemplate.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import com.soltenex.gbooktemplate.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdjustDialogTest {
	ArrayList<Float> values = new ArrayList<Float>();

	/* A value set maps to the seek bar's position, and a position moved maps back to a value. */
	void assertMapping(int type, float value, int progress, int movedTo, float valueThere) {
		AdjustDialog dialog = new AdjustDialog(RuntimeEnvironment.getApplication(), type, values::add);
		// Building the dialog must not call the listener.
		assertTrue(values.isEmpty());
		SeekBar seekBar = (SeekBar) dialog.getContentView().findViewById(R.id.seekBar);
		dialog.setProgress(value);
		assertEquals(progress, seekBar.getProgress());
		// Cleared after setProgress, so index 0 below is the value from the bar move alone.
		values.clear();
		seekBar.setProgress(movedTo);
		assertEquals(valueThere, values.get(0), 0.0001f);
		values.clear();
	}

	@Test
	public void eachTypeMapsItsSeekBarToItsRange() {
		// Font size is the position plus 12: 22 sits at 10, and 60 gives 72.
		assertMapping(AdjustDialog.TYPE_FONTSIZE, 22, 10, 60, 72);
		assertMapping(AdjustDialog.TYPE_LIGHTSCALE, 50, 50, 100, 100);
		// Go-to works in hundredths of a percent: 12.5 is position 1250, and 10000 is 100.
		assertMapping(AdjustDialog.TYPE_GOTO, 12.5f, 1250, 10000, 100);
		// Scroll speed is the position plus 10: 40 sits at 30, and 80 gives 90.
		assertMapping(AdjustDialog.TYPE_SCROLLSPEED, 40, 30, 80, 90);
		assertMapping(AdjustDialog.TYPE_ROWSPACE, 5, 5, 50, 50);
	}
}
