/*
 * Keeps process-wide static state in one place: the lazily loaded catalogue, the current book, the
 * menu label arrays with their drawable arrays, and two flags that choose settings icons. Each
 * menu's label array and image array are parallel by index. For example, the five tools labels
 * pair with the five tool icons. The current book is loaded from and written back to the last-read
 * name in PreferencesUtil, so the choice survives a restart.
 */
package com.soltenex.gbooktemplate.utils;

import com.soltenex.gbooktemplate.GalApplication;
import com.soltenex.gbooktemplate.R;
import com.soltenex.gbooktemplate.parse.Book;
import com.soltenex.gbooktemplate.parse.Ebooks;
import com.soltenex.gbooktemplate.parse.XmlParse;

public class Global {
	private static Book book = null;
	private static Ebooks ebooks =null;
	private static String[] MENUTITLES = null; 
	private static String[] MENU_SETTINGS = null;
	private static String[] MENU_TOOLS = null;
	private static String[] MENU_THEMES = null;
	private static String[] MENU_OTHERS = null;
	private static boolean mIsLandScape = false;
	private static boolean mIsAutoScroll = false;
	/**
	 * On first call this loads the catalogue if needed, picks the book named in preferences, and
	 * saves that name back.
	 */
	public static  Book getBook() {
		if(book==null) {
			book=getEbooks().getBook(PreferencesUtil.getLastReadedBook(GalApplication.getInstance()));
			PreferencesUtil.setLastReadedBook(GalApplication.getInstance(), book.getBookname());
		}
		return book;
	}
	public static void setBook(Book newbook) {
		// Passing null clears the cache without touching preferences, so the next getBook reloads
		// the last stored name.
		book = newbook;
		if(book!=null) {
			PreferencesUtil.setLastReadedBook(GalApplication.getInstance(),book.getBookname());
		}
	}
	/**
	 * The first call parses the ebookInfo.xml asset through getBooksFromXml, and later calls reuse
	 * that result until setEBooks replaces it.
	 */
	public static Ebooks getEbooks() {
		if(ebooks==null) {
			setEBooks(new XmlParse(GalApplication.getInstance()).getBooksFromXml("ebookInfo.xml"));
		}
		return ebooks;
	}
	public static void setEBooks(Ebooks newEbook) {
		ebooks = newEbook;
	}
	public static String[] getMENUTITLES() {
		if(MENUTITLES==null) {
			MENUTITLES = new String[] {"工具","设置","主题","其他"};
		}
		return MENUTITLES;
		
	}
	/**
	 * Four entries, one per label in getMENUTITLES.
	 */
	public static int[] getTiTleImgIds() {
		return new int[] {R.drawable.menu_title,R.drawable.menu_title,R.drawable.menu_title,R.drawable.menu_title};
	}
	public static int[] getTiTlePressedImgIds() {
		// The pressed-image getters return empty arrays, so callers indexing them by menu position
		// get no entry.
		return new int[] {};
	}
	
	public static String[] getMENU_Tools() {
		if(MENU_TOOLS == null) {
			//tools menu
			MENU_TOOLS = new String[] {"加入书签","书签","目录","查找","跳转"};			
		}
		return MENU_TOOLS;
	}
	public static int[] getMenu_ToolImgIds() {
		return new int[] {R.drawable.menu_addbm,R.drawable.menu_bm,R.drawable.menu_content,R.drawable.menu_search,R.drawable.menu_goto};
	}
	public static int[] getMenu_ToolPressedImgIds() {
		return new int[] {};
	}
	
	public static String[] getMENU_Settings() {
		if(MENU_SETTINGS == null) {
			//setting menu
			MENU_SETTINGS = new String[] {"横竖屏","重力感应","自动滚屏","滚屏速度","亮度","字体大小","行距"};
		}
		return MENU_SETTINGS;
	}
	/**
	 * Seven icons match the seven settings labels; index 0 shows the opposite orientation of
	 * mIsLandScape and index 2 shows stop or start depending on mIsAutoScroll.
	 */
	public static int[] getMenu_SettingImgIds() {
		return new int[] {mIsLandScape?R.drawable.menu_screenportrait:R.drawable.menu_screenlandscape,R.drawable.menu_screennosensor,
				mIsAutoScroll?R.drawable.menu_stopscroll:R.drawable.menu_autoscroll,R.drawable.menu_scrollspeed,R.drawable.menu_lightscale,R.drawable.menu_fontsize,R.drawable.menu_rowspace};
	}
	public static int[] getMenu_SettingPressedImgIds() {
		return new int[] {};
	}
	public static String[] getMenu_Themes() {
		if(MENU_THEMES == null) {
			//theme menu
			MENU_THEMES = new String[] {"白天","夜间","羊皮卷","纸质","眼睛保护"};
		}
		return MENU_THEMES;
	}
	public static int[] getMenu_ThemeImgIds() {
		// Order matches the THEME_* constants below: index 0 is theme_day through index 4
		// theme_eyehealth.
		return new int[] {R.drawable.theme_day,R.drawable.theme_night,R.drawable.theme_parchment,R.drawable.theme_paper,R.drawable.theme_eyehealth};
	}
	public static int[] getMenu_ThemePressedImgIds() {
		return new int[] {};
	}
	
	public static String[] getMENU_Others(){
		if(MENU_OTHERS == null) {
			//other menu
			MENU_OTHERS = new String[] {"分享","关于","帮助","反馈意见","更多书籍"};
		}
		return MENU_OTHERS;
	}
	public static int[] getMeunu_OtherImgIds() {
		return new int[] {R.drawable.menu_share,R.drawable.menu_about,R.drawable.menu_help,R.drawable.menu_feekback,R.drawable.menu_more};
	}
	public static int[] getMeunu_OtherPressedImgIds() {
		return new int[] {};
	}

	public static final int REQUEST_BOOKMARK = 0;
	public static final int REQUEST_CONTENT = 1;
	/**
	 * Values index into getMenu_Themes and getMenu_ThemeImgIds; THEME_DAY equals the default that
	 * PreferencesUtil.getThemeType returns.
	 */
	public static final int THEME_DAY = 0;   //白天
	public static final int THEME_NIGHT = 1; //夜间
	public static final int THEME_PARCHMENT = 2; //羊皮卷
	public static final int THEME_PAPER = 3; //纸质
	public static final int THEME_EYEHEALTH = 4; //眼睛保护
	
	public static boolean ismIsLandScape() {
		return mIsLandScape;
	}
	public static void setmIsLandScape(boolean mIsLandScape) {
		Global.mIsLandScape = mIsLandScape;
	}
	public static boolean ismIsGSensor() {
		return mIsAutoScroll;
	}
	public static void setmIsGSensor(boolean mIsGSensor) {
	}
	public static boolean ismIsAutoScroll() {
		return mIsAutoScroll;
	}
	public static void setmIsAutoScroll(boolean mIsAutoScroll) {
		Global.mIsAutoScroll = mIsAutoScroll;
	}
}
