/*
 * Shows a list of recommended books that can be downloaded. The adapter is built on a worker
 * thread and then posted to the main-thread handler, which hides the progress layout and binds the
 * list. A tap stores that row's URL and name from its view tags and plays a shake animation. When
 * the animation ends and a network is present, downLoadApk starts a DownLoadTask for the stored
 * URL.
 */
package com.soltenex.gbooktemplate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soltenex.gbooktemplate.adapter.BookTuijianAdapter;
import com.soltenex.gbooktemplate.download.DownLoadTask;
import com.soltenex.gbooktemplate.download.DownloadParams;
import com.soltenex.utils.GalToastUtil;
import com.soltenex.utils.LogUtil;
import com.mobclick.android.MobclickAgent;

import java.net.URL;

import net.youmi.android.AdView;

public class BookTuijianActivity extends Activity{

	Animation shakeAnimation;

	BookTuijianAdapter bookTuijianAdapter;
	LinearLayout progressLayout;	
	ListView mListView;
	/**
	 * Set by the last tapped row and read later by downLoadApk, so a newer tap before the
	 * animation ends replaces the target.
	 */
	String urlString = "";
	String bookname = "";

	/**
	 * Created during construction on the main thread, so Runnables posted to it run on the UI
	 * thread.
	 */
	Handler handler = new Handler();

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.booktuijian);
		setupViews();
		addAdView();
		
		if(contectionTest(this) == false)
			GalToastUtil.center("网络不可用", this);
	}
	
	void addAdView()
	{
		AdView adView = new AdView(this, Color.GRAY, Color.WHITE, 100);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout viewGroup = (LinearLayout) findViewById(R.id.root);
		viewGroup.addView(adView, layoutParams);
	}

	private void setupViews()
	{
		shakeAnimation= AnimationUtils.loadAnimation(this, R.anim.shake);
		shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}
			public void onAnimationRepeat(Animation animation) {
			}
			public void onAnimationEnd(Animation animation) {

				if (contectionTest(BookTuijianActivity.this) == true) {
					// The worker thread only posts to the handler, so downLoadApk itself runs on
					// the UI thread and then hands the work to the task.
					new Thread(new Runnable() {
						public void run() {
							handler.post(new Runnable() {
								public void run() {
									downLoadApk();
								}
							});
						}
					}).start();
				} else {
					GalToastUtil.bottom("网络不可用", BookTuijianActivity.this);
				}
			}
		});
		mListView = (ListView) findViewById(R.id.booktuijianlist);
		progressLayout = (LinearLayout)findViewById(R.id.moreprogress);
		new Thread(new Runnable() {
			public void run() {
				// Constructing the adapter happens off the UI thread; setting it on the ListView
				// is posted back, because views may only be touched on the UI thread.
				bookTuijianAdapter = new BookTuijianAdapter(BookTuijianActivity.this);
				handler.post(new Runnable()
				{
					public void run()
					{
						progressLayout.setVisibility(View.GONE);
						mListView.setAdapter(bookTuijianAdapter);

					}
				});

			}
		}).start();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// The tags are read with two resource ids used as keys: R.id.icon holds the URL
				// and R.id.booktuijianlist holds the book name.
				urlString = (String) view.getTag(R.id.icon);
				bookname = (String) view.getTag(R.id.booktuijianlist);
				view.startAnimation(shakeAnimation);
			}

		});
	}
	
    /**
     * Shared by all instances and increased after each download starts, so each DownloadParams
     * gets its own number, starting at 0.
     */
    static int downLoadNum = 0;
    protected void downLoadApk() 
    {
	    try {
	    	URL url;
				url = new URL(urlString);
				LogUtil.d(urlString);
			
	    	DownloadParams params = new DownloadParams(url, 
	    			bookname, BookTuijianActivity.this,downLoadNum++);
	    	DownLoadTask downLoadTask = new DownLoadTask();
	    	downLoadTask.execute(params);
	    	
			} catch (Exception e) {
				e.printStackTrace();
			}	
	    
    }
	
	
	public static void showMoreBooks(Context context)
	{
		
		Intent it = new Intent(context,BookTuijianActivity.class);
		context.startActivity(it);

	}
	
	
	// to detect the net is avaliable or no
	public static boolean contectionTest(Context context)// 测试网络是否连接
	{
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true whenever an active network is reported, without checking whether it is
		// connected.
		if (connectivity.getActiveNetworkInfo() != null) {
			return true;
		}
		return false;
	}
}
