/*
 * Builds a window, shows it at once and returns it, so callers can close it later; one dialog
 * holds an inflated layout, the other is an About box with one button.
 */
package com.soltenex.gbooktemplate.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.soltenex.gbooktemplate.R;

public class DialogUtil {

	public static Dialog createLightScaleDialog(Context cx) {
		Dialog la=new Dialog(cx);	
		// Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before content is added.
		la.requestWindowFeature(1);
		RelativeLayout layout =(RelativeLayout) RelativeLayout.inflate(cx, R.layout.adjustdialog, null);
		WindowManager.LayoutParams wmLayout = new WindowManager.LayoutParams(
				 WindowManager.LayoutParams.WRAP_CONTENT,
				 WindowManager.LayoutParams.WRAP_CONTENT);
		la.addContentView(layout, wmLayout);
		// A tap outside the wrap-content layout dismisses the dialog.
		la.setCanceledOnTouchOutside(true);
		la.show();
		return la;
	}
	public static Dialog AboutDialog(Context cx) {
		AlertDialog.Builder builder = new AlertDialog.Builder(cx);
		builder.setTitle("关于").setMessage(R.string.about)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// Cancel, unlike dismiss, also fires any cancel listener set on the returned
				// dialog.
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
		return alert;
	}
}
