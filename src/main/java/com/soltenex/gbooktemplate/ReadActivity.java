/*
 * Runs the book reading screen. It lays out a PageView under a chapter info bar and a bottom
 * button bar, and routes taps, long presses, the menu key and a tabbed popup menu to adjustment
 * dialogs, search, bookmarks and chapter jumps. The PageView owns the ReadEngine, and this
 * activity reads offsets and progress from it. onCreate must find the views before wiring
 * listeners, and must build the dialogs before readPreferences, because readPreferences sets their
 * progress and then jumps to the stored offset. The current offset is saved as a bookmark in
 * onPause, onConfigurationChanged and onDestroy, so the next open resumes there.
 */
package com.soltenex.gbooktemplate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltenex.gbooktemplate.listener.SimpleAnimationListener;
import com.soltenex.gbooktemplate.logic.ReadEngine;
import com.soltenex.gbooktemplate.utils.DialogUtil;
import com.soltenex.gbooktemplate.utils.Global;
import com.soltenex.gbooktemplate.utils.PreferencesUtil;
import com.soltenex.gbooktemplate.view.AdjustDialog;
import com.soltenex.gbooktemplate.view.PageView;
import com.soltenex.gbooktemplate.view.SearchView;
import com.soltenex.gbooktemplate.view.TabMenu;
import com.soltenex.utils.GalScreenUtil;
import com.soltenex.utils.GalToastUtil;
import com.soltenex.utils.LogUtil;
import com.mobclick.android.MobclickAgent;

import net.youmi.android.AdView;

/**
 * Read mode 1 goes with the global auto-scroll flag set and mode 2 with it cleared, as
 * changeReadMode pairs them. Several handlers leave mode 1 before opening a dialog.
 */
public class ReadActivity extends Activity {

	private static final int CWJ_HEAP_SIZE = 10485760;
	private static final float TARGET_HEAP_UTILIZATION = 0.5F;

	PageView pageView;
	RelativeLayout rootLayout;
	GestureDetector detector;
	AdView adView;

	// 章节名加载动画
	Animation chapterShowAnimation;
	Animation chapterHideAnimation;
	Animation btnBarShowAnimation;
	Animation btnBarHideAnimation;

	/**
	 * The visibility of these two bars changes only when their show or hide animation ends. The
	 * tap and back-key logic reads that visibility to decide what to do next.
	 */
	RelativeLayout chapterLayout;
	RelativeLayout buttonbarLayout;
	TextView scrollBtn;;
	TextView lightScaleBtn;
	TextView menuBtn;
	TextView fontSizeBtn;
	TextView contentBtn;
	/**
	 * Shows the engine's progress as a percentage. Tapping it opens the goto dialog.
	 */
	TextView chapterProTv;
	/**
	 * Starts out holding the book name and is replaced by chapter names from the engine. Tapping
	 * it opens the chapter list.
	 */
	TextView chapterTitleTv;

	TabMenu tabMenu;
	SearchView searchView;
	TabMenu.MenuTitleAdapter menuTitleAdapter;
	/**
	 * Holds one body adapter per menu tab, indexed 0 to 3 in the same order as Global's tools,
	 * settings, themes and others arrays.
	 */
	TabMenu.MenuBodyAdapter[] menuBodyAdapter;
	
	AdjustDialog fontDialog;
	AdjustDialog lightDialog;
	AdjustDialog scrollSpeedDialog;
	AdjustDialog rowSpaceDialog;
	AdjustDialog gotoDialog;

	/**
	 * Taken from pageView, not created here. It is set to null in onDestroy, so it must not be
	 * used after that.
	 */
	ReadEngine readEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		LogUtil.i("ReadActivity onCreate");
		// Portrait is only the starting orientation. readPreferences, called last, switches to a
		// stored orientation when one exists.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.readpage);

		loadAnimation();

		initLayout();
		initBtnListener();
		initGestureDetector();

		initTabMenu();
		// Needs pageView from initLayout and the two progress views, which is why it runs after
		// initLayout.
		initReadEngineListener();
		initAdjustDialog();
		initSearchView();
		// Must come after initAdjustDialog, since it calls setProgress on four of those dialogs.
		readPreferences();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stores the current offset and progress under the book name. readPreferences looks the
		// offset up by that same name to resume reading.
		int offset = readEngine.getCurrentOffset();
		String name = Global.getBook().getBookname();
		BookMarkActivity.updateBookMark(this, offset, name,
				readEngine.getReadProgress(), readEngine.getBookMark());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. Request codes 0 and 1 do the same thing: jump to the "offset"
		// extra, which falls back to 0 (the start of the text) when it is absent.
		switch (resultCode) {
		case RESULT_OK:
			int offset = 0;
			switch (requestCode) {
			case 0:
				offset = data.getIntExtra("offset", 0);
				if (pageView != null)
					pageView.gotoPageWithOffset(offset);
				break;
			case 1:
				offset = data.getIntExtra("offset", 0);
				if (pageView != null)
					pageView.gotoPageWithOffset(offset);
				break;
			}
			break;
		}
	}

	/**
	 * Init the reader engine listener
	 */
	private void initReadEngineListener() {
		// Rerun from onConfigurationChanged after pageView.changePageRect, so the listener sits on
		// whatever engine pageView returns at that point.
		readEngine = pageView.getReaderEngine();
		readEngine.setmListener(new ReadEngine.ReadProgressListener() {

			@Override
			public void progressChange(float newprogress) {
				// The float goes out as is, so 37.5 shows as "37.5%".
				chapterProTv.setText(newprogress + "%");
			};

			@Override
			public void chapterchage(String newchaptername) {
				chapterTitleTv.setText(newchaptername);
			}
		});
	}

	private void initBtnListener() {
		// One listener serves all seven views and dispatches on view identity. The chapter title
		// behaves like the contents button.
		View.OnClickListener listener = new View.OnClickListener() {

			public void onClick(View v) {
				if (v.equals(scrollBtn)) {
					// Shows a short centred toast, then toggles between mode 1 and mode 2.
					GalToastUtil.center("滚屏", ReadActivity.this);
					changeReadMode();
				} else if (v.equals(lightScaleBtn)) {
					showLightDialog();
				} else if (v.equals(menuBtn)) {
					showTabMenu();
				} else if (v.equals(fontSizeBtn)) {
					showFontSizeDialog();
				} else if (v.equals(contentBtn) || v.equals(chapterTitleTv)) {
					BookIntroActivity.showChapterDialog(
							ReadActivity.this,
							new BookIntroActivity.ChapterClickListener() {
								public void onClickChapter(int offset,
										String name) {
									pageView.gotoPageWithOffset(offset);
								}
							}
							);
				} else if (v.equals(chapterProTv)) {
					showGotoDialog();
				}
			}
		};

		scrollBtn.setOnClickListener(listener);
		lightScaleBtn.setOnClickListener(listener);
		menuBtn.setOnClickListener(listener);
		fontSizeBtn.setOnClickListener(listener);
		contentBtn.setOnClickListener(listener);
		chapterProTv.setOnClickListener(listener);
		chapterTitleTv.setOnClickListener(listener);
	}

	private void initGestureDetector() {
		detector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public void onLongPress(MotionEvent e) {
						super.onLongPress(e);
						showTabMenu();
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						int height = pageView.getHeight();
						int py = (int) e.getY(); // 获取触屏的y坐标

						boolean ret = false;
						if (pageView.getReadMode() == 1) {
							chapterLayout
									.startAnimation(chapterShowAnimation);
							buttonbarLayout
									.startAnimation(btnBarShowAnimation);
							ret = true;
						} else if (py >= height / 3
								&& py < (height * 2 / 3)) {
							// Only the button bar's visibility is checked, and the chapter bar
							// simply follows it.
							int visibility = (buttonbarLayout.getVisibility() == View.VISIBLE ? View.GONE
									: View.VISIBLE);
							if (visibility == View.VISIBLE) {
								chapterLayout
										.startAnimation(chapterShowAnimation);
								buttonbarLayout
										.startAnimation(btnBarShowAnimation);
							} else {
								chapterLayout
										.startAnimation(chapterHideAnimation);
								buttonbarLayout
										.startAnimation(btnBarHideAnimation);
							}
						}
						return ret;
					}
				});

		pageView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				// Returning false lets the event continue to pageView's own touch handling as
				// well, so the detector only watches the gestures.
				return false;
			}
		});

	}

	private void initSearchView() {
		try{
			// Gets the same engine as initReadEngineListener. If anything throws here the error is
			// only logged and searchView stays null; showSearchView catches the exception that
			// then follows.
			readEngine = pageView.getReaderEngine();
			searchView = new SearchView(this, readEngine,
					new SearchView.SearchListener() {
	
						@Override
						public void findKeyWord(int offset, String keyword) {
							// Passes the matched keyword to pageView along with the offset of the
							// match.
							pageView.gotoPageWithOffset(offset, keyword);
						}
					});
		}catch(Exception e){
			LogUtil.e(e.toString());
		}

	}

	private void initTabMenu() {
		// Four tabs, one body adapter each. Tab 0, the tools, is selected and shown when the menu
		// first opens.
		menuBodyAdapter = new TabMenu.MenuBodyAdapter[4];

		menuTitleAdapter = new TabMenu.MenuTitleAdapter(this,
				Global.getMENUTITLES(), 18,
				-1, Global.getTiTleImgIds(),
				Global.getTiTlePressedImgIds());
		
		menuBodyAdapter[0] = new TabMenu.MenuBodyAdapter(
				this, Global.getMENU_Tools(), Global.getMenu_ToolImgIds(),
				Global.getMenu_ToolPressedImgIds(), 13,
				-1);

		menuBodyAdapter[1] = new TabMenu.MenuBodyAdapter(
				this, Global.getMENU_Settings(), Global.getMenu_SettingImgIds(),
				Global.getMenu_SettingPressedImgIds(), 13,
				-1);

		menuBodyAdapter[2] = new TabMenu.MenuBodyAdapter(
				this, Global.getMenu_Themes(), Global.getMenu_ThemeImgIds(),
				Global.getMenu_ThemePressedImgIds(), 13,
				-1);
		
		menuBodyAdapter[3] = new TabMenu.MenuBodyAdapter(
				this, Global.getMENU_Others(), Global.getMeunu_OtherImgIds(),
				Global.getMeunu_OtherPressedImgIds(), 13,
				-1);

		tabMenu = new TabMenu(this, new TitleClickListener(),
				new BodyClickListener(), menuTitleAdapter, menuBodyAdapter,
				R.drawable.menu_body, 0);
		// The title and body selection are set after update().
		tabMenu.update();

		tabMenu.SetTitleSelect(0);
		tabMenu.SetBodyAdapter(menuBodyAdapter[0]);

	}

	/**
	 * Passed to TabMenu as the title click handler, but its method does nothing.
	 */
	private class TitleClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
		}
	}

	/**
	 * Dispatches on the clicked item's tag string, compared case-insensitively against Global's
	 * label arrays in the order tools, settings, themes, others. The first match wins. A null tag
	 * becomes the string "null", and a tag that matches no label only changes the highlighted
	 * item.
	 */
	private class BodyClickListener implements AdapterView.OnItemClickListener {

		public void onItemClick(AdapterView<?> arg0, View view, int postion,
				long id) {
			tabMenu.SetBodySelect(postion);
			String tag = String.valueOf(view.getTag());

			String[] menu_Tools = Global.getMENU_Tools();
			String[] menu_Settings = Global.getMENU_Settings();
			String[] menu_Themes = Global.getMenu_Themes();
			String[] menu_Others = Global.getMENU_Others();

			if (tag.equalsIgnoreCase(menu_Tools[0])) // 添加书签
			{
				BookMarkActivity.addBookMark(ReadActivity.this,
						readEngine.getCurrentOffset(), readEngine.getBookName(),
						readEngine.getReadProgress(), readEngine.getBookMark());
			} else if (tag.equalsIgnoreCase(menu_Tools[1])) // 书签列表
			{
				BookMarkActivity.showBookMark(ReadActivity.this,
						readEngine.getCurrentOffset(), readEngine.getBookName(),
						readEngine.getReadProgress(), readEngine.getBookMark());
				tabMenu.dismiss();
			} else if (tag.equalsIgnoreCase(menu_Tools[2])) // 章节列表
			{
				tabMenu.dismiss();
				BookIntroActivity.showChapterDialog(
						ReadActivity.this,
						new BookIntroActivity.ChapterClickListener() {
							public void onClickChapter(int offset,
									String name) {
								pageView.gotoPageWithOffset(offset);
							}
						}
						);
			} else if (tag.equalsIgnoreCase(menu_Tools[3])) // 查找
			{
				showSearchView();
			} else if (tag.equalsIgnoreCase(menu_Tools[4])) // 跳转
			{
				showGotoDialog();
			} else if (tag.equalsIgnoreCase(menu_Settings[0])) // 方向锁定
			{
				// Portrait or sensor switches to landscape; anything else, such as landscape or
				// nosensor, switches to portrait. The auto-rotate item's icon is reset, and the
				// new value is persisted.
				int state = getRequestedOrientation();
				if (state == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
						|| state == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				View convertView = TabMenu.MenuBodyAdapter
						.getBodyItemByTag(menu_Settings[1]);
				if (convertView != null) {
					convertView.setBackgroundResource(R.drawable.menu_screensensor);
				}
				PreferencesUtil.setScreenOrientation(ReadActivity.this,
						getRequestedOrientation());
			} else if (tag.equalsIgnoreCase(menu_Settings[1])) // 自动反转
			{
				// Toggles sensor on and off: sensor becomes nosensor, and any other state becomes
				// sensor. The icon is swapped to match, and the result is persisted.
				int state = getRequestedOrientation();
				if (state == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
					view.setBackgroundResource(R.drawable.menu_screensensor);// 关闭自动反转
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
				} else {
					view.setBackgroundResource(R.drawable.menu_screennosensor);// 自动反转
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
				PreferencesUtil.setScreenOrientation(ReadActivity.this,
						getRequestedOrientation());
			} else if (tag.equalsIgnoreCase(menu_Settings[2])) // 自动滚屏
			{
				changeReadMode();
				tabMenu.dismiss();
			} else if (tag.equalsIgnoreCase(menu_Settings[3])) // 滚屏速度
			{
				showScrollSpeedDialog();
			} else if (tag.equalsIgnoreCase(menu_Settings[4])) // 屏幕亮度
			{
				showLightDialog();
			} else if (tag.equalsIgnoreCase(menu_Settings[5])) // 字体大小
			{
				showFontSizeDialog();
			} else if (tag.equalsIgnoreCase(menu_Settings[6])) // 行间距
			{
				showRowSpaceDialog();
			} else if (tag.equalsIgnoreCase(menu_Themes[0])) // 主题 一
			{
				// Each theme index matches its position in menu_Themes. It is applied to the page
				// and saved so readPreferences restores it.
				pageView.setReadStyle(0);
				setInfoBarBg(0);
				PreferencesUtil.setThemeType(ReadActivity.this,0);
			} else if (tag.equalsIgnoreCase(menu_Themes[1])) // 主题二
			{
				pageView.setReadStyle(1);
				setInfoBarBg(1);
				PreferencesUtil.setThemeType(ReadActivity.this, 1);
			} else if (tag.equalsIgnoreCase(menu_Themes[2])) // 主题三
			{
				pageView.setReadStyle(2);
				setInfoBarBg(2);
				PreferencesUtil.setThemeType(ReadActivity.this,2);
			} else if (tag.equalsIgnoreCase(menu_Themes[3])) // 主题四
			{
				pageView.setReadStyle(3);
				setInfoBarBg(3);
				PreferencesUtil.setThemeType(ReadActivity.this,3);
			} else if (tag.equalsIgnoreCase(menu_Themes[4])) // 主题五
			{
				pageView.setReadStyle(4);
				setInfoBarBg(4);
				PreferencesUtil.setThemeType(ReadActivity.this,4);
			} else if (tag.equalsIgnoreCase(menu_Others[0])) // 分享给朋友
			{
				shareToFriend();
			} else if (tag.equalsIgnoreCase(menu_Others[1])) // 关于软件
			{
				DialogUtil.AboutDialog(ReadActivity.this);
			} else if (tag.equalsIgnoreCase(menu_Others[2])) // 使用帮助
			{
				Intent  it = new Intent();
				it.setClass(ReadActivity.this, HelpActivity.class);
				startActivity(it);
			} else if (tag.equalsIgnoreCase(menu_Others[3])) // 评论下载
			{
				goToComment();
			} else if (tag.equalsIgnoreCase(menu_Others[4])) // 公司其他产品
			{
				BookTuijianActivity.showMoreBooks(ReadActivity.this);
			}
		}
	}

	private void loadAnimation() {
		// 装载动画
		chapterShowAnimation = AnimationUtils.loadAnimation(this,
				R.anim.chapter_show);
		chapterHideAnimation = AnimationUtils.loadAnimation(this,
				R.anim.chapter_hide);
		btnBarShowAnimation = AnimationUtils.loadAnimation(this,
				R.anim.buttonbar_show);
		btnBarHideAnimation = AnimationUtils.loadAnimation(this,
				R.anim.buttonbar_hide);

		// One listener is shared by all four animations and tells them apart by identity. Because
		// visibility only flips at the end, a bar stays in its old state while its animation
		// plays.
		SimpleAnimationListener animationListener = new SimpleAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				if (animation.equals(chapterShowAnimation)) {
					chapterLayout.setVisibility(View.VISIBLE);
				} else if (animation.equals(chapterHideAnimation)) {
					chapterLayout.setVisibility(View.GONE);
				} else if (animation.equals(btnBarShowAnimation)) {
					buttonbarLayout.setVisibility(View.VISIBLE);
				} else if (animation.equals(btnBarHideAnimation)) {
					buttonbarLayout.setVisibility(View.GONE);
				}
				super.onAnimationEnd(animation);
			}
		};

		chapterShowAnimation.setAnimationListener(animationListener);
		chapterHideAnimation.setAnimationListener(animationListener);
		btnBarShowAnimation.setAnimationListener(animationListener);
		btnBarHideAnimation.setAnimationListener(animationListener);

	}

	private void initLayout() {
		rootLayout = (RelativeLayout) findViewById(R.id.readpage);
		chapterLayout = (RelativeLayout) findViewById(R.id.read_chapterinfo);
		buttonbarLayout = (RelativeLayout) findViewById(R.id.read_buttonbar);
		pageView = (PageView) findViewById(R.id.read_pageview);

		scrollBtn = (TextView) findViewById(R.id.readscroll_tv);
		lightScaleBtn = (TextView) findViewById(R.id.readlightscale_tv);
		menuBtn = (TextView) findViewById(R.id.readmenu_tv);
		fontSizeBtn = (TextView) findViewById(R.id.readfontsize_tv);
		contentBtn = (TextView) findViewById(R.id.readcontent_tv);
		chapterProTv = (TextView) findViewById(R.id.chapter_progress);
		chapterTitleTv = (TextView) findViewById(R.id.chapter_name);

		// Each of the five bar buttons gets a fifth of the screen width; on a 480-pixel screen
		// that is 96 pixels. onConfigurationChanged repeats this for the new width.
		int btnw = GalScreenUtil.getScreenWidth(this) / 5;
		setBarBtnWidth(scrollBtn, btnw);
		setBarBtnWidth(lightScaleBtn, btnw);
		setBarBtnWidth(menuBtn, btnw);
		setBarBtnWidth(fontSizeBtn, btnw);
		setBarBtnWidth(contentBtn, btnw);

		chapterTitleTv.setText(Global.getBook().getBookname());
		
		adView = new AdView(this,0x666666,Color.WHITE,80);
		RelativeLayout.LayoutParams adlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The id must be set before the BELOW rule, which refers to it, so that scrollBtn sits
		// under the ad inside the button bar.
		adView.setId(123456);
		buttonbarLayout.addView(adView, adlp);
		RelativeLayout.LayoutParams btnlp = (RelativeLayout.LayoutParams)scrollBtn.getLayoutParams();
		btnlp.addRule(RelativeLayout.BELOW,adView.getId());
		scrollBtn.setLayoutParams(btnlp);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single entry so the menu key has a menu to open. onMenuOpened then replaces the
		// system menu with the tab menu.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onMenuOpened(int featureId, Menu menu) {
		showTabMenu();
		// Returning false keeps the system options menu from appearing.
		return false;
	}

	public void changeReadMode() {
		String[] menu_Settings = Global.getMENU_Settings();
		// Finds the auto-scroll item so its icon can follow the mode. It can be null, so both
		// branches check it before use.
		View convertView = TabMenu.MenuBodyAdapter
				.getBodyItemByTag(menu_Settings[2]);

		int readmode = pageView.getReadMode();
		// From mode 2, switches to mode 1, hides both bars and sets the auto-scroll flag. From any
		// other mode, it clears the flag and goes back to mode 2.
		if (readmode == 2) {
			pageView.setReadMode(1);
			chapterLayout.startAnimation(chapterHideAnimation);
			buttonbarLayout.startAnimation(btnBarHideAnimation);

			Global.setmIsAutoScroll(true);
			if (convertView != null) {
				convertView.setBackgroundResource(R.drawable.menu_stopscroll);
			}
		} else {
			Global.setmIsAutoScroll(false);
			if (convertView != null) {
				convertView.setBackgroundResource(R.drawable.menu_autoscroll);
			}

			pageView.setReadMode(2);
		}
	}

	private void setBarBtnWidth(TextView textview, int width) {
		ViewGroup.LayoutParams lp = textview.getLayoutParams();
		lp.width = width;
		textview.setLayoutParams(lp);
	}

	private void readPreferences() {
		// Also called from onConfigurationChanged, so it reapplies every stored setting and
		// position, not just the initial ones.
		int orien = PreferencesUtil.getScreenOrientation(this);
		int fontsize = PreferencesUtil.getFontSize(this);
		PreferencesUtil.getFontType(this);
		int lightness = PreferencesUtil.getLightness(this);
		int scrollspeed = PreferencesUtil.getScrollVelocity(this);
		int rowspace = PreferencesUtil.getRowSpace(this);
		int theme = PreferencesUtil.getThemeType(this);

		fontDialog.setProgress(fontsize);
		lightDialog.setProgress(lightness);
		scrollSpeedDialog.setProgress(scrollspeed);
		rowSpaceDialog.setProgress(rowspace);

		// Integer.MIN_VALUE is taken to mean that no orientation was stored, so the current
		// request is kept.
		if (orien != Integer.MIN_VALUE) {
			setRequestedOrientation(orien);
			Global.setmIsGSensor(orien == ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			Global.setmIsLandScape(orien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		pageView.setFontsize(fontsize);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Maps 0 to 100 onto a brightness of 0.1 to 1.0. For example, 0 gives 0.1, 50 gives 0.55
		// and 100 gives 1.0.
		lp.screenBrightness = 0.1F + lightness * 0.9F / 100.0F;
		getWindow().setAttributes(lp);

		pageView.setRowSpace(rowspace);
		pageView.setReadStyle(theme);
		setInfoBarBg(theme);
		int lastposition = BookMarkActivity.getStoreBookMark(this, Global
				.getBook().getBookname());
		LogUtil.i("get last offset = " + lastposition);
		// Jumps to the offset stored under the book name. That offset was written by the
		// updateBookMark calls in this class.
		pageView.gotoPageWithOffset(lastposition);
	}

	private void setInfoBarBg(int theme) {
		// 信息栏背景不随主题变化
	}

	private void initAdjustDialog() {
		// Every listener except goto applies the new value right away and persists it as an int.
		// The cast truncates, so 17.8 is stored as 17.
		fontDialog = new AdjustDialog(this, 1,
				new AdjustDialog.ValueChangeListener() {

					public void ValueChange(float newvalue) {
						if (pageView != null) {
							pageView.setFontsize(newvalue);
							PreferencesUtil.setFontSize(ReadActivity.this,(int) newvalue);
						}
					}
				}//end listener
				);
		lightDialog = new AdjustDialog(this, 2,
				new AdjustDialog.ValueChangeListener() {

					public void ValueChange(float newvalue) {
						WindowManager.LayoutParams lp = getWindow()
								.getAttributes();
						// Uses the same 0.1 + 0.9 * value / 100 mapping as readPreferences, so a
						// stored value restores the same brightness.
						lp.screenBrightness = 0.1F
								+ 0.9F * newvalue
								/ 100.0F;
						getWindow().setAttributes(lp);
						PreferencesUtil.setLightness(ReadActivity.this,
								(int) newvalue);
					}
				});

		gotoDialog = new AdjustDialog(this, 3,
				new AdjustDialog.ValueChangeListener() {
					public void ValueChange(float newvalue) {
						// Only jumps and stores nothing, since the position is already saved
						// through bookmarks.
						pageView.gotoReadProgress(newvalue);
					}
				});
		gotoDialog.setProgress(0.0F);

		scrollSpeedDialog = new AdjustDialog(this, 4,
				new AdjustDialog.ValueChangeListener() {

					public void ValueChange(float speed) {
						pageView.setScrollSpeed(speed);
						PreferencesUtil.setScrollVelocity(ReadActivity.this,
								(int) speed);
					}
				});

		rowSpaceDialog = new AdjustDialog(this, 5,
				new AdjustDialog.ValueChangeListener() {

					public void ValueChange(float space) {
						if (pageView != null) {
							pageView.setRowSpace((int) space);
							PreferencesUtil.setRowSpace(ReadActivity.this,
									(int) space);
						}
					}
				});

	}



	private void showTabMenu() {
		// Centred over pageView. Each dialog opener dismisses this menu first.
		tabMenu.showAtLocation(pageView, Gravity.CENTER, 0, 0);
	}

	private void showFontSizeDialog() {
		tabMenu.dismiss();
		// Leaves mode 1 before the dialog opens, which puts pageView in mode 2 and clears the
		// auto-scroll flag. The goto, row spacing and search openers do the same, while brightness
		// and scroll speed keep the current mode.
		if (pageView.getReadMode() == 1) {
			changeReadMode();
		}
		fontDialog.showAtLocation(pageView, Gravity.BOTTOM, 0, 200);
	}

	private void showLightDialog() {
		tabMenu.dismiss();
		lightDialog.showAtLocation(pageView, Gravity.BOTTOM, 0, 200);
	}
	
	private void showGotoDialog() {
		tabMenu.dismiss();
		if (pageView.getReadMode() == 1) {
			changeReadMode();
		}
		// The slider starts at the current reading progress, so opening and closing it without
		// moving keeps the position.
		gotoDialog.setProgress(readEngine.getReadProgress());
		gotoDialog.showAtLocation(pageView, Gravity.BOTTOM, 0, 200);
	}

	private void showScrollSpeedDialog() {
		tabMenu.dismiss();
		scrollSpeedDialog.showAtLocation(pageView, Gravity.BOTTOM, 0, 200);
	}

	private void showRowSpaceDialog() {
		tabMenu.dismiss();
		if (pageView.getReadMode() == 1) {
			changeReadMode();
		}
		rowSpaceDialog.showAtLocation(pageView, Gravity.BOTTOM, 0, 200);
	}

	private void showSearchView() {
		try{
			tabMenu.dismiss();
			if (pageView.getReadMode() == 1) {
				changeReadMode();
			}
			searchView.showAtLocation(pageView, Gravity.BOTTOM, 0, 200);
		}catch(Exception e){
			LogUtil.e(e.toString());
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		LogUtil.i("onConfigurationChanged");
		// 先保存配置改变前的偏移量
		int offset = readEngine.getCurrentOffset();
		String name = Global.getBook().getBookname();
		BookMarkActivity.updateBookMark(this, offset, name, readEngine
				.getReadProgress(), readEngine.getBookMark());
		LogUtil.i("保存偏移量 = " + offset);
		pageView.changePageRect();
		initReadEngineListener();

		int btnw = GalScreenUtil.getScreenWidth(this) / 5;
		setBarBtnWidth(scrollBtn, btnw);
		setBarBtnWidth(lightScaleBtn, btnw);
		setBarBtnWidth(menuBtn, btnw);
		setBarBtnWidth(fontSizeBtn, btnw);
		setBarBtnWidth(contentBtn, btnw);

		readPreferences();

		super.onConfigurationChanged(newConfig);
		System.gc();
		return;
	}

	@Override
	protected void onDestroy() {
		// Saves the bookmark while readEngine is still set; the lines below null it.
		int offset = readEngine.getCurrentOffset();
		String name = Global.getBook().getBookname();
		LogUtil.i("save offset = " + offset);
		BookMarkActivity.updateBookMark(this, offset, name, readEngine
				.getReadProgress(), readEngine.getBookMark());

		if (pageView != null) {
			// Releases the page resources and drops the engine and view references. The menu
			// adapters are released and dropped after it.
			pageView.releaseResource();
			readEngine = null;
			pageView = null;
		}
		tabMenu.release();
		menuBodyAdapter = null;
		menuTitleAdapter = null;
		super.onDestroy();
		System.gc();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flg = false;
		// Back is handled in stages: first it closes the tab menu, then it hides the bars if the
		// chapter bar is visible, and only then does it finish. Back is always consumed; other
		// keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (tabMenu.isShowing()) // 如果菜单显示,退原始菜单
			{
				tabMenu.dismiss();
				flg = true;
			} else if (chapterLayout.getVisibility() == View.VISIBLE) {
				chapterLayout.startAnimation(chapterHideAnimation);
				buttonbarLayout.startAnimation(btnBarHideAnimation);
				flg = true;
			} else {
				finish();
				flg = true;
			}
		} else {
			flg = super.onKeyDown(keyCode, event);
		}
		return flg;
	}

	private void shareToFriend() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");

		// The message holds the app title and the download URL from Global.getEbooks(). It is sent
		// as plain text through a chooser.
		String sendMailString = "发现了一部很值得看的小说 <<"
				+ Global.getEbooks().getAppTitle() + ">>，你也来看一下吧。"
				+ Global.getEbooks().getDownloadUrl();
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, sendMailString);
		startActivity(Intent.createChooser(sendIntent, "好友分享"));
	}

	private void goToComment() {
		// Opens the market details page for this app's own package name.
		Intent viewIntent = new Intent("android.intent.action.VIEW", Uri
				.parse("market://details?id=" + getPackageName()));
		startActivity(viewIntent);
	}
}
