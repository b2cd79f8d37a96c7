/*
 * Subclasses GridView with only the XML-inflation constructor and adds no behaviour.
 */
package com.soltenex.gbooktemplate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ShelvesView extends GridView {

	public ShelvesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
