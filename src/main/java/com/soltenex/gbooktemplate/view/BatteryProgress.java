/*
 * A TextView subclass whose three constructors each call registerBatteryReciever with their
 * context; that method and unregisterBatteryReceiver have empty bodies, so batteryReceiver and
 * batteryPercent are not assigned in this class.
 */
package com.soltenex.gbooktemplate.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BatteryProgress extends TextView {
	BroadcastReceiver batteryReceiver;
	int batteryPercent;

	public BatteryProgress(Context context) {
		super(context);
		registerBatteryReciever(context);
	}

	public BatteryProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerBatteryReciever(context);
	}

	public BatteryProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		registerBatteryReciever(context);
	}

	private void registerBatteryReciever(Context context) {
	}

	public void unregisterBatteryReceiver() {
	}

}
