/*
 * Shows a full-width popup with a seek bar between two tap targets and a text readout, used to
 * tune one of five settings chosen by the type constant passed to the constructor. The constructor
 * inflates the layout, wires the views and listeners, then sets the bar's range and a base offset
 * for that type. The reported value is mSeekBarBegin plus the bar position, divided by 100 for
 * TYPE_GOTO. Dragging, the side taps and setProgress all reach onProgressChanged, which updates
 * the readout and passes the value to the ValueChangeListener.
 */
package com.soltenex.gbooktemplate.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltenex.gbooktemplate.R;

public class AdjustDialog extends PopupWindow {
	
	public static final int TYPE_FONTSIZE = 1;
	public static final int TYPE_LIGHTSCALE = 2;
	public static final int TYPE_GOTO = 3;	
	public static final int TYPE_SCROLLSPEED = 4;
	public static final int TYPE_ROWSPACE = 5;
	
	ValueChangeListener mListener;
	SeekBar mSeekBar;
	TextView mLeftView;
	TextView mRightView;
	RelativeLayout mRootLayout;
	RelativeLayout mSeekBarLayout;
	TextView mToastView;
	int mType;
	/**
	 * Offset added to the raw bar position to get the setting value; for TYPE_FONTSIZE, with max
	 * 60 and begin 12, the range is 12 to 72.
	 */
	int mSeekBarBegin;
	
	public AdjustDialog(Context context, int type, ValueChangeListener listener) {
		super(context);
		mListener = listener;
		mRootLayout = (RelativeLayout) RelativeLayout.inflate(context, R.layout.adjustdialog,
				null);
		setContentView(mRootLayout);
		initLayout();
		// A non-null background lets setOutsideTouchable take effect, and the fully transparent
		// color keeps the layout's own look.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		
		initTouchListener();
		
		// Ranges per case: font size 12..72, light scale 0..100, goto 0..10000 bar units shown as
		// 0 to 100 percent, scroll speed 10..90, row space 0..50. An unknown type leaves the bar
		// at its layout defaults.
		switch(type){
		case TYPE_FONTSIZE:
			mSeekBar.setMax(60);
			mSeekBarBegin = 12;
			mToastView.setTextSize(44);
			mLeftView.setBackgroundResource(R.drawable.adjustsmallfont);
			mRightView.setBackgroundResource(R.drawable.adjustbigfont);
			break;
		case TYPE_LIGHTSCALE:
			mSeekBar.setMax(100);
			mSeekBarBegin = 0;
			mToastView.setTextSize(44);
			mLeftView.setBackgroundResource(R.drawable.adjustdark);
			mRightView.setBackgroundResource(R.drawable.adjustlight);
			break;
		case TYPE_GOTO:
			mSeekBar.setMax(10000);
			mSeekBarBegin = 0;
			mToastView.setTextSize(30);
			mLeftView.setBackgroundResource(R.drawable.adjustsub);
			mRightView.setBackgroundResource(R.drawable.adjustplus);
			break;
		case TYPE_SCROLLSPEED:
			mSeekBar.setMax(80);
			mSeekBarBegin = 10;
			mToastView.setTextSize(30);
			mLeftView.setBackgroundResource(R.drawable.adjustquick);
			mRightView.setBackgroundResource(R.drawable.adjustslow);
			break;
		case TYPE_ROWSPACE:
			mSeekBar.setMax(50);
			mSeekBarBegin = 0;
			mToastView.setTextSize(44);
			mLeftView.setBackgroundResource(R.drawable.adjustsolid);
			mRightView.setBackgroundResource(R.drawable.adjustloose);
			break;			

		default:
			break;
		
		}
		mType = type;//setMax会回调onProgressChanged, 类型设好前不通知
	}
	

	
	private void initTouchListener(){
		// Making the bar's container clickable lets it consume taps, so only taps that land
		// elsewhere on the root reach the dismiss listener below.
		mSeekBarLayout.setClickable(true);
		mRootLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AdjustDialog.this.dismiss();
			}
		});
		
	}

 

	private void initLayout(){
		mLeftView = (TextView)mRootLayout.findViewById(R.id.floatdialog_leftbm);
		mRightView = (TextView)mRootLayout.findViewById(R.id.floatdialog_rightbm);
		mSeekBar = (SeekBar)mRootLayout.findViewById(R.id.seekBar);
		mToastView = (TextView)mRootLayout.findViewById(R.id.toast_tv);
		mSeekBarLayout = (RelativeLayout)mRootLayout.findViewById(R.id.adjustseekbarlayout);
		
		// The left view steps the bar down and the right view steps it up by getDeOrIncrement's
		// amount; the SeekBar clamps the result to 0..max and then calls onProgressChanged as
		// usual.
		View.OnClickListener mClickListener = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(v.equals(mLeftView)){
					mSeekBar.incrementProgressBy(getDeOrIncrement(false));
				}else if(v.equals(mRightView)){
					mSeekBar.incrementProgressBy(getDeOrIncrement(true));
				}
			}
			
		};
		mLeftView.setOnClickListener(mClickListener);
		mRightView.setOnClickListener(mClickListener);
		
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// For TYPE_SCROLLSPEED, a bar position of 25 gives 35 and the readout "35P".
				String vaulueStr = "" + (mSeekBarBegin+progress);
				float vaulue =  (mSeekBarBegin+progress);
				switch(mType){
				case TYPE_FONTSIZE:
					mToastView.setText(vaulueStr+"P");
					mListener.ValueChange(vaulue);
					break;
				case TYPE_LIGHTSCALE:
					mToastView.setText(vaulueStr+"%");
					mListener.ValueChange(vaulue);
					break;
				// The bar's 0..10000 range maps to a percentage with two decimals: position 2550
				// shows "25.5%" and reports 25.5.
				case TYPE_GOTO:
					mToastView.setText((vaulue/100f)+"%");
					mListener.ValueChange(vaulue/100f);
					break;
				case TYPE_SCROLLSPEED:
					mToastView.setText(vaulueStr+"P");
					mListener.ValueChange(vaulue);
					break;	
				case TYPE_ROWSPACE:
					mToastView.setText(vaulueStr+"P");
					mListener.ValueChange(vaulue);
					break;						
				}
			}
		});
	}
	
	/**
	 * Moves the bar to match a setting value by subtracting mSeekBarBegin; for TYPE_GOTO the
	 * percentage is multiplied by 100, so 25.5 puts the bar at 2550. If the position changes, the
	 * SeekBar calls onProgressChanged, which rewrites the readout and notifies the listener again.
	 */
	public void setProgress(float value){
		float progress;
		if(mSeekBar != null){		
			progress = value - mSeekBarBegin;
			switch(mType){
			case TYPE_FONTSIZE:
				mToastView.setText((int)progress+"P");
				mSeekBar.setProgress((int)progress);
				break;
			case TYPE_LIGHTSCALE:
				mToastView.setText((int)progress+"%");
				mSeekBar.setProgress((int)progress);
				break;
			case TYPE_GOTO:
				mToastView.setText((progress)+"%");
				mSeekBar.setProgress((int)(progress*100));
				break;
			case TYPE_SCROLLSPEED:
				mToastView.setText((int)progress+"P");
				mSeekBar.setProgress((int)progress);
				break;	
			case TYPE_ROWSPACE:
				mToastView.setText((int)progress+"P");
				mSeekBar.setProgress((int)progress);
				break;					
				
			}
			mSeekBar.postInvalidate();
		}
	}
	
	/**
	 * Step for one tap on a side view: 10 bar units (0.1 percent) for TYPE_GOTO and 1 for the
	 * other known types, negated when decrementing. An unknown type yields 0, so taps do nothing.
	 */
	int getDeOrIncrement(boolean isIncrement){
		int vaulue = 0;
		switch(mType){
		case TYPE_FONTSIZE:
			vaulue = 1;
			break;
		case TYPE_LIGHTSCALE:
			vaulue = 1;
			break;
		case TYPE_GOTO:
			vaulue = 10;
			break;
		case TYPE_SCROLLSPEED:
			vaulue = 1;
			break;	
		case TYPE_ROWSPACE:
			vaulue = 1;
			break;											
		}
		if(!isIncrement){
			vaulue *= -1;
		}
		
		return vaulue;
	}
	
	
	/**
	 * Receives the setting value in display units, already offset by the base and, for TYPE_GOTO,
	 * scaled to a percentage.
	 */
	public interface ValueChangeListener{
		void ValueChange(float value);
	}
}
