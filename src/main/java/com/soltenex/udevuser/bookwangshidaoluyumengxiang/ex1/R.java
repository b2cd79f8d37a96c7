package com.soltenex.udevuser.bookwangshidaoluyumengxiang.ex1;

public final class R {

    public static final class anim {
        public static final int alpha_change = 2130968576;
        public static final int buttonbar_hide = 2130968577;
        public static final int buttonbar_show = 2130968578;
        public static final int chapter_hide = 2130968579;
        public static final int chapter_show = 2130968580;
        public static final int cycle_7 = 2130968581;
        public static final int shake = 2130968582;
        public static final int welcome_show_cmp = 2130968583;
        public static final int welcome_show_custom = 2130968584;
    }

    public static final class attr {
        public static final int bookname = 2130771973;
        public static final int defaultBackground = 2130771972;
        public static final int label = 2130771970;
        public static final int name = 2130771969;
        public static final int shelfBackground = 2130771968;
        public static final int storeClass = 2130771971;
    }

    public static final class color {
        public static final int solid_blue = 2131034114;
        public static final int solid_green = 2131034115;
        public static final int solid_red = 2131034113;
        public static final int solid_yellow = 2131034116;
        public static final int white = 2131034112;
    }

    public static final class drawable {
        public static final int adjustbigfont = 2130837504;
        public static final int adjustdark = 2130837505;
        public static final int adjustlight = 2130837506;
        public static final int adjustloose = 2130837507;
        public static final int adjustplus = 2130837508;
        public static final int adjustquick = 2130837509;
        public static final int adjustseekbar_progress1 = 2130837510;
        public static final int adjustseekbar_progress2 = 2130837511;
        public static final int adjustseekbar_slide = 2130837512;
        public static final int adjustseekbarlayout_bg = 2130837513;
        public static final int adjustslow = 2130837514;
        public static final int adjustsmallfont = 2130837515;
        public static final int adjustsolid = 2130837516;
        public static final int adjustsub = 2130837517;
        public static final int adjusttoast_bg = 2130837518;
        public static final int back = 2130837519;
        public static final int backbtnxml = 2130837520;
        public static final int backclk = 2130837521;
        public static final int background_shelf = 2130837522;
        public static final int battery1 = 2130837523;
        public static final int battery2 = 2130837524;
        public static final int battery3 = 2130837525;
        public static final int battery4 = 2130837526;
        public static final int battery5 = 2130837527;
        public static final int black_divider = 2130837528;
        public static final int blue = 2130837642;
        public static final int bookcovermore = 2130837529;
        public static final int bookintrobg = 2130837530;
        public static final int bookmarkbg = 2130837531;
        public static final int bookmarkbottom = 2130837532;
        public static final int bookmarkbottomclk = 2130837533;
        public static final int bookmarkbtnxml = 2130837534;
        public static final int bookmarkheader = 2130837535;
        public static final int bookmarkitembg = 2130837536;
        public static final int bookshelf_layer_center1 = 2130837537;
        public static final int bookshelf_layer_left = 2130837538;
        public static final int bookshelf_layer_right = 2130837539;
        public static final int bookshelftop = 2130837540;
        public static final int booktuijianframe = 2130837541;
        public static final int booktuijianheader = 2130837542;
        public static final int caiyuanpei = 2130837543;
        public static final int chapterbarbtn_pressed = 2130837544;
        public static final int chapterbarbtnxml = 2130837545;
        public static final int content = 2130837546;
        public static final int defaultcover = 2130837547;
        public static final int defaultmark = 2130837548;
        public static final int deletebtnxml = 2130837549;
        public static final int deletebutton = 2130837550;
        public static final int deletebuttonclk = 2130837551;
        public static final int soltenex = 2130837552;
        public static final int green = 2130837643;
        public static final int help = 2130837553;
        public static final int icon = 2130837554;
        public static final int infobar_day_bg = 2130837555;
        public static final int infobar_eyehealth_bg = 2130837556;
        public static final int infobar_night_bg = 2130837557;
        public static final int infobar_paper_bg = 2130837558;
        public static final int infobar_parchment_bg = 2130837559;
        public static final int menu_about = 2130837560;
        public static final int menu_addbm = 2130837561;
        public static final int menu_autoscroll = 2130837562;
        public static final int menu_bm = 2130837563;
        public static final int menu_body = 2130837564;
        public static final int menu_content = 2130837565;
        public static final int menu_feekback = 2130837566;
        public static final int menu_fontsize = 2130837567;
        public static final int menu_fonttype = 2130837568;
        public static final int menu_fullscreen = 2130837569;
        public static final int menu_goto = 2130837570;
        public static final int menu_help = 2130837571;
        public static final int menu_lightscale = 2130837572;
        public static final int menu_more = 2130837573;
        public static final int menu_pressed = 2130837574;
        public static final int menu_rowspace = 2130837575;
        public static final int menu_screenlandscape = 2130837576;
        public static final int menu_screennosensor = 2130837577;
        public static final int menu_screenportrait = 2130837578;
        public static final int menu_screensensor = 2130837579;
        public static final int menu_scrollspeed = 2130837580;
        public static final int menu_search = 2130837581;
        public static final int menu_share = 2130837582;
        public static final int menu_stopscroll = 2130837583;
        public static final int menu_title = 2130837584;
        public static final int menu_title_pressed = 2130837585;
        public static final int menu_update = 2130837586;
        public static final int menubodybtnxml = 2130837587;
        public static final int pageviewbg_day = 2130837588;
        public static final int pageviewbg_eyehealth = 2130837589;
        public static final int pageviewbg_night = 2130837590;
        public static final int pageviewbg_paper = 2130837591;
        public static final int pageviewbg_parchment = 2130837592;
        public static final int readautoscroll = 2130837593;
        public static final int readautoscroll_pressed = 2130837594;
        public static final int readautoscrollbtnxml = 2130837595;
        public static final int readbm = 2130837596;
        public static final int readbm_pressed = 2130837597;
        public static final int readbtnbarbg = 2130837598;
        public static final int readchapterbarbg = 2130837599;
        public static final int readcontent = 2130837600;
        public static final int readcontent_pressed = 2130837601;
        public static final int readcontentbtnxml = 2130837602;
        public static final int readfontsize = 2130837603;
        public static final int readfontsize_pressed = 2130837604;
        public static final int readfontsizebtnxml = 2130837605;
        public static final int readlightscale = 2130837606;
        public static final int readlightscale_pressed = 2130837607;
        public static final int readlightscalebtnxml = 2130837608;
        public static final int readmenu = 2130837609;
        public static final int readmenu_pressed = 2130837610;
        public static final int readmenubtnxml = 2130837611;
        public static final int readmore = 2130837612;
        public static final int readmorecl = 2130837613;
        public static final int readmorexml = 2130837614;
        public static final int readstopscroll = 2130837615;
        public static final int readstopscroll_pressed = 2130837616;
        public static final int readstopscrollbtnxml = 2130837617;
        public static final int red = 2130837641;
        public static final int screen_background_black = 2130837645;
        public static final int search_editor = 2130837618;
        public static final int searchcancel = 2130837619;
        public static final int searchcancel_pressed = 2130837620;
        public static final int searchcancelbtnxml = 2130837621;
        public static final int searchlayout_bg = 2130837622;
        public static final int searchnext = 2130837623;
        public static final int searchnext_pressed = 2130837624;
        public static final int searchnextbtnxml = 2130837625;
        public static final int seekbarthumb = 2130837626;
        public static final int seekbarxml = 2130837627;
        public static final int shelf_down_shadow = 2130837628;
        public static final int shelf_panel = 2130837629;
        public static final int startreadbtn = 2130837630;
        public static final int startreadbtn_clicked = 2130837631;
        public static final int startreadbtnxml = 2130837632;
        public static final int theme_day = 2130837633;
        public static final int theme_eyehealth = 2130837634;
        public static final int theme_night = 2130837635;
        public static final int theme_paper = 2130837636;
        public static final int theme_parchment = 2130837637;
        public static final int top_shadow = 2130837638;
        public static final int translucent_background = 2130837646;
        public static final int transparent = 2130837639;
        public static final int transparent_background = 2130837647;
        public static final int welcomebg = 2130837640;
        public static final int yellow = 2130837644;
    }

    public static final class id {
        public static final int addmarkbtn = 2131230737;
        public static final int adjustseekbarlayout = 2131230721;
        public static final int bookcover = 2131230728;
        public static final int bookintro = 2131230732;
        public static final int bookmark = 2131230735;
        public static final int bookmarklist = 2131230736;
        public static final int bookmarkpercent = 2131230740;
        public static final int bookmarkstr = 2131230742;
        public static final int bookmarktime = 2131230741;
        public static final int booktuijianlist = 2131230747;
        public static final int btnreadmore = 2131230734;
        public static final int btnstartread = 2131230733;
        public static final int chapter_name = 2131230768;
        public static final int chapter_progress = 2131230767;
        public static final int chapter_time = 2131230769;
        public static final int content = 2131230752;
        public static final int deleteallmarksbtn = 2131230738;
        public static final int floatdialog_leftbm = 2131230722;
        public static final int floatdialog_rightbm = 2131230724;
        public static final int grid_shelves = 2131230745;
        public static final int icon = 2131230748;
        public static final int imageButton1 = 2131230743;
        public static final int linearLayout1 = 2131230749;
        public static final int linearmark = 2131230739;
        public static final int moreprogress = 2131230746;
        public static final int read_battery = 2131230762;
        public static final int read_buttonbar = 2131230770;
        public static final int read_chapterinfo = 2131230766;
        public static final int read_chaptername = 2131230761;
        public static final int read_infobar = 2131230759;
        public static final int read_pageview = 2131230765;
        public static final int read_progress = 2131230760;
        public static final int read_search_title = 2131230773;
        public static final int read_time = 2131230763;
        public static final int readbookmarks_tv = 2131230758;
        public static final int readbuttonbar = 2131230753;
        public static final int readcontent_tv = 2131230771;
        public static final int readfontsize_tv = 2131230757;
        public static final int readlightscale_tv = 2131230755;
        public static final int readmenu_tv = 2131230756;
        public static final int readpage = 2131230764;
        public static final int readscroll_tv = 2131230754;
        public static final int root = 2131230727;
        public static final int search_editor = 2131230774;
        public static final int search_layout = 2131230772;
        public static final int searchcancelbtn = 2131230775;
        public static final int searchnextbtn = 2131230776;
        public static final int seekBar = 2131230723;
        public static final int size = 2131230750;
        public static final int textView1 = 2131230744;
        public static final int title = 2131230751;
        public static final int toast_tv = 2131230720;
        public static final int txbookauthor = 2131230730;
        public static final int txbookname = 2131230729;
        public static final int txbookwords = 2131230731;
        public static final int welcome_layout = 2131230725;
        public static final int welcome_title = 2131230726;
    }

    public static final class layout {
        public static final int adjustdialog = 2130903040;
        public static final int blurimage = 2130903041;
        public static final int bookintro = 2130903042;
        public static final int bookmark = 2130903043;
        public static final int bookmarkitem = 2130903044;
        public static final int bookshelves = 2130903045;
        public static final int booktuijian = 2130903046;
        public static final int booktuijianitem = 2130903047;
        public static final int helplayout = 2130903048;
        public static final int readbuttonbar = 2130903049;
        public static final int readinfobar = 2130903050;
        public static final int readpage = 2130903051;
        public static final int readsearch = 2130903052;
        public static final int welcome = 2130903053;
    }

    public static final class string {
        public static final int about = 2131099660;
        public static final int apk_save_dir = 2131099656;
        public static final int app_name = 2131099648;
        public static final int bookintrostrtitle = 2131099649;
        public static final int read_bookmarks = 2131099655;
        public static final int read_fontsize = 2131099654;
        public static final int read_lightscale = 2131099652;
        public static final int read_menu = 2131099653;
        public static final int read_scroll = 2131099651;
        public static final int searchcancel = 2131099659;
        public static final int searchnext = 2131099658;
        public static final int searchtitle = 2131099657;
        public static final int startreadstr = 2131099650;
    }

    public static final class style {
        public static final int ChapterInfo = 2131165193;
        public static final int DetailsLabel = 2131165187;
        public static final int DetailsLabel_Large = 2131165190;
        public static final int DetailsLabel_Medium = 2131165189;
        public static final int DetailsLabel_Small = 2131165188;
        public static final int ReadButton = 2131165191;
        public static final int ReadInfo = 2131165192;
        public static final int Theme = 2131165184;
        public static final int Theme_NoTitle = 2131165195;
        public static final int Theme_ReadPage = 2131165196;
        public static final int Theme_Shelves = 2131165194;
        public static final int Theme_Translucent = 2131165186;
        public static final int Theme_Transparent = 2131165185;
        public static final int Theme_Welcome = 2131165197;
    }

    public static final class styleable {
        public static final int[] BookStore = {R.attr.name, R.attr.label, R.attr.storeClass};
        public static final int BookStore_label = 1;
        public static final int BookStore_name = 0;
        public static final int BookStore_storeClass = 2;
        public static final int[] ReadPage = {R.attr.defaultBackground, R.attr.bookname};
        public static final int ReadPage_bookname = 1;
        public static final int ReadPage_defaultBackground = 0;
        public static final int[] ShelvesView = {R.attr.shelfBackground};
        public static final int ShelvesView_shelfBackground = 0;
    }
}
