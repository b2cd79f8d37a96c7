/*
 * Shows the help screen from the helplayout resource; it keeps no state and handles no input.
 */
package com.soltenex.gbooktemplate;

import android.app.Activity;
import android.os.Bundle;

public class HelpActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helplayout);
	}
}
