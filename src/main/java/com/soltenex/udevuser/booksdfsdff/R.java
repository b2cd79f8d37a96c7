package com.soltenex.udevuser.booksdfsdff;

public final class R {
    public static final class anim {
        public static final int alpha_change=0x7f040000;
        public static final int buttonbar_hide=0x7f040001;
        public static final int buttonbar_show=0x7f040002;
        public static final int chapter_hide=0x7f040003;
        public static final int chapter_show=0x7f040004;
        public static final int cycle_7=0x7f040005;
        public static final int shake=0x7f040006;
        public static final int welcome_show_cmp=0x7f040007;
        public static final int welcome_show_custom=0x7f040008;
    }
    public static final class attr {
        public static final int bookname=0x7f010005;
        public static final int defaultBackground=0x7f010004;
        public static final int label=0x7f010002;
        public static final int name=0x7f010001;
        public static final int shelfBackground=0x7f010000;
        public static final int storeClass=0x7f010003;
    }
    public static final class color {
        public static final int solid_blue=0x7f050002;
        public static final int solid_green=0x7f050003;
        public static final int solid_red=0x7f050001;
        public static final int solid_yellow=0x7f050004;
        public static final int white=0x7f050000;
    }
    public static final class drawable {
        public static final int adjustbigfont=0x7f020000;
        public static final int adjustdark=0x7f020001;
        public static final int adjustlight=0x7f020002;
        public static final int adjustloose=0x7f020003;
        public static final int adjustplus=0x7f020004;
        public static final int adjustquick=0x7f020005;
        public static final int adjustseekbar_progress1=0x7f020006;
        public static final int adjustseekbar_progress2=0x7f020007;
        public static final int adjustseekbar_slide=0x7f020008;
        public static final int adjustseekbarlayout_bg=0x7f020009;
        public static final int adjustslow=0x7f02000a;
        public static final int adjustsmallfont=0x7f02000b;
        public static final int adjustsolid=0x7f02000c;
        public static final int adjustsub=0x7f02000d;
        public static final int adjusttoast_bg=0x7f02000e;
        public static final int back=0x7f02000f;
        public static final int backbtnxml=0x7f020010;
        public static final int backclk=0x7f020011;
        public static final int background_shelf=0x7f020012;
        public static final int battery1=0x7f020013;
        public static final int battery2=0x7f020014;
        public static final int battery3=0x7f020015;
        public static final int battery4=0x7f020016;
        public static final int battery5=0x7f020017;
        public static final int black_divider=0x7f020018;
        public static final int blue=0x7f020087;
        public static final int bookcovermore=0x7f020019;
        public static final int bookintrobg=0x7f02001a;
        public static final int bookmarkbg=0x7f02001b;
        public static final int bookmarkbottom=0x7f02001c;
        public static final int bookmarkbottomclk=0x7f02001d;
        public static final int bookmarkbtnxml=0x7f02001e;
        public static final int bookmarkheader=0x7f02001f;
        public static final int bookmarkitembg=0x7f020020;
        public static final int bookshelf_layer_center1=0x7f020021;
        public static final int bookshelf_layer_left=0x7f020022;
        public static final int bookshelf_layer_right=0x7f020023;
        public static final int bookshelftop=0x7f020024;
        public static final int booktuijianframe=0x7f020025;
        public static final int booktuijianheader=0x7f020026;
        public static final int caiyuanpei=0x7f020027;
        public static final int chapterbarbtn_pressed=0x7f020028;
        public static final int chapterbarbtnxml=0x7f020029;
        public static final int content=0x7f02002a;
        public static final int defaultcover=0x7f02002b;
        public static final int defaultmark=0x7f02002c;
        public static final int deletebtnxml=0x7f02002d;
        public static final int deletebutton=0x7f02002e;
        public static final int deletebuttonclk=0x7f02002f;
        public static final int soltenex=0x7f020030;
        public static final int green=0x7f020088;
        public static final int help=0x7f020031;
        public static final int icon=0x7f020032;
        public static final int infobar_day_bg=0x7f020033;
        public static final int infobar_eyehealth_bg=0x7f020034;
        public static final int infobar_night_bg=0x7f020035;
        public static final int infobar_paper_bg=0x7f020036;
        public static final int infobar_parchment_bg=0x7f020037;
        public static final int menu_about=0x7f020038;
        public static final int menu_addbm=0x7f020039;
        public static final int menu_autoscroll=0x7f02003a;
        public static final int menu_bm=0x7f02003b;
        public static final int menu_body=0x7f02003c;
        public static final int menu_content=0x7f02003d;
        public static final int menu_feekback=0x7f02003e;
        public static final int menu_fontsize=0x7f02003f;
        public static final int menu_fonttype=0x7f020040;
        public static final int menu_fullscreen=0x7f020041;
        public static final int menu_goto=0x7f020042;
        public static final int menu_help=0x7f020043;
        public static final int menu_lightscale=0x7f020044;
        public static final int menu_more=0x7f020045;
        public static final int menu_pressed=0x7f020046;
        public static final int menu_rowspace=0x7f020047;
        public static final int menu_screenlandscape=0x7f020048;
        public static final int menu_screennosensor=0x7f020049;
        public static final int menu_screenportrait=0x7f02004a;
        public static final int menu_screensensor=0x7f02004b;
        public static final int menu_scrollspeed=0x7f02004c;
        public static final int menu_search=0x7f02004d;
        public static final int menu_share=0x7f02004e;
        public static final int menu_stopscroll=0x7f02004f;
        public static final int menu_title=0x7f020050;
        public static final int menu_title_pressed=0x7f020051;
        public static final int menu_update=0x7f020052;
        public static final int menubodybtnxml=0x7f020053;
        public static final int pageviewbg_day=0x7f020054;
        public static final int pageviewbg_eyehealth=0x7f020055;
        public static final int pageviewbg_night=0x7f020056;
        public static final int pageviewbg_paper=0x7f020057;
        public static final int pageviewbg_parchment=0x7f020058;
        public static final int readautoscroll=0x7f020059;
        public static final int readautoscroll_pressed=0x7f02005a;
        public static final int readautoscrollbtnxml=0x7f02005b;
        public static final int readbm=0x7f02005c;
        public static final int readbm_pressed=0x7f02005d;
        public static final int readbtnbarbg=0x7f02005e;
        public static final int readchapterbarbg=0x7f02005f;
        public static final int readcontent=0x7f020060;
        public static final int readcontent_pressed=0x7f020061;
        public static final int readcontentbtnxml=0x7f020062;
        public static final int readfontsize=0x7f020063;
        public static final int readfontsize_pressed=0x7f020064;
        public static final int readfontsizebtnxml=0x7f020065;
        public static final int readlightscale=0x7f020066;
        public static final int readlightscale_pressed=0x7f020067;
        public static final int readlightscalebtnxml=0x7f020068;
        public static final int readmenu=0x7f020069;
        public static final int readmenu_pressed=0x7f02006a;
        public static final int readmenubtnxml=0x7f02006b;
        public static final int readstopscroll=0x7f02006c;
        public static final int readstopscroll_pressed=0x7f02006d;
        public static final int readstopscrollbtnxml=0x7f02006e;
        public static final int red=0x7f020086;
        public static final int screen_background_black=0x7f02008a;
        public static final int search_editor=0x7f02006f;
        public static final int searchcancel=0x7f020070;
        public static final int searchcancel_pressed=0x7f020071;
        public static final int searchcancelbtnxml=0x7f020072;
        public static final int searchlayout_bg=0x7f020073;
        public static final int searchnext=0x7f020074;
        public static final int searchnext_pressed=0x7f020075;
        public static final int searchnextbtnxml=0x7f020076;
        public static final int seekbarthumb=0x7f020077;
        public static final int seekbarxml=0x7f020078;
        public static final int shelf_down_shadow=0x7f020079;
        public static final int shelf_panel=0x7f02007a;
        public static final int startreadbtn=0x7f02007b;
        public static final int startreadbtn_clicked=0x7f02007c;
        public static final int startreadbtnxml=0x7f02007d;
        public static final int theme_day=0x7f02007e;
        public static final int theme_eyehealth=0x7f02007f;
        public static final int theme_night=0x7f020080;
        public static final int theme_paper=0x7f020081;
        public static final int theme_parchment=0x7f020082;
        public static final int top_shadow=0x7f020083;
        public static final int translucent_background=0x7f02008b;
        public static final int transparent=0x7f020084;
        public static final int transparent_background=0x7f02008c;
        public static final int welcomebg=0x7f020085;
        public static final int yellow=0x7f020089;
    }
    public static final class id {
        public static final int addmarkbtn=0x7f080010;
        public static final int adjustseekbarlayout=0x7f080001;
        public static final int bookcover=0x7f080008;
        public static final int bookintro=0x7f08000c;
        public static final int bookmark=0x7f08000e;
        public static final int bookmarklist=0x7f08000f;
        public static final int bookmarkpercent=0x7f080013;
        public static final int bookmarkstr=0x7f080015;
        public static final int bookmarktime=0x7f080014;
        public static final int booktuijianlist=0x7f08001a;
        public static final int btnstartread=0x7f08000d;
        public static final int chapter_name=0x7f08002f;
        public static final int chapter_progress=0x7f08002e;
        public static final int chapter_time=0x7f080030;
        public static final int content=0x7f08001f;
        public static final int deleteallmarksbtn=0x7f080011;
        public static final int floatdialog_leftbm=0x7f080002;
        public static final int floatdialog_rightbm=0x7f080004;
        public static final int grid_shelves=0x7f080018;
        public static final int icon=0x7f08001b;
        public static final int imageButton1=0x7f080016;
        public static final int linearLayout1=0x7f08001c;
        public static final int linearmark=0x7f080012;
        public static final int moreprogress=0x7f080019;
        public static final int read_battery=0x7f080029;
        public static final int read_buttonbar=0x7f080031;
        public static final int read_chapterinfo=0x7f08002d;
        public static final int read_chaptername=0x7f080028;
        public static final int read_infobar=0x7f080026;
        public static final int read_pageview=0x7f08002c;
        public static final int read_progress=0x7f080027;
        public static final int read_search_title=0x7f080034;
        public static final int read_time=0x7f08002a;
        public static final int readbookmarks_tv=0x7f080025;
        public static final int readbuttonbar=0x7f080020;
        public static final int readcontent_tv=0x7f080032;
        public static final int readfontsize_tv=0x7f080024;
        public static final int readlightscale_tv=0x7f080022;
        public static final int readmenu_tv=0x7f080023;
        public static final int readpage=0x7f08002b;
        public static final int readscroll_tv=0x7f080021;
        public static final int root=0x7f080007;
        public static final int search_editor=0x7f080035;
        public static final int search_layout=0x7f080033;
        public static final int searchcancelbtn=0x7f080036;
        public static final int searchnextbtn=0x7f080037;
        public static final int seekBar=0x7f080003;
        public static final int size=0x7f08001d;
        public static final int textView1=0x7f080017;
        public static final int title=0x7f08001e;
        public static final int toast_tv=0x7f080000;
        public static final int txbookauthor=0x7f08000a;
        public static final int txbookname=0x7f080009;
        public static final int txbookwords=0x7f08000b;
        public static final int welcome_layout=0x7f080005;
        public static final int welcome_title=0x7f080006;
    }
    public static final class layout {
        public static final int adjustdialog=0x7f030000;
        public static final int blurimage=0x7f030001;
        public static final int bookintro=0x7f030002;
        public static final int bookmark=0x7f030003;
        public static final int bookmarkitem=0x7f030004;
        public static final int bookshelves=0x7f030005;
        public static final int booktuijian=0x7f030006;
        public static final int booktuijianitem=0x7f030007;
        public static final int helplayout=0x7f030008;
        public static final int readbuttonbar=0x7f030009;
        public static final int readinfobar=0x7f03000a;
        public static final int readpage=0x7f03000b;
        public static final int readsearch=0x7f03000c;
        public static final int welcome=0x7f03000d;
    }
    public static final class string {
        public static final int about=0x7f06000c;
        public static final int apk_save_dir=0x7f060008;
        public static final int app_name=0x7f060000;
        public static final int bookintrostrtitle=0x7f060001;
        public static final int read_bookmarks=0x7f060007;
        public static final int read_fontsize=0x7f060006;
        public static final int read_lightscale=0x7f060004;
        public static final int read_menu=0x7f060005;
        public static final int read_scroll=0x7f060003;
        public static final int searchcancel=0x7f06000b;
        public static final int searchnext=0x7f06000a;
        public static final int searchtitle=0x7f060009;
        public static final int startreadstr=0x7f060002;
    }
    public static final class style {
        public static final int ChapterInfo=0x7f070009;
        public static final int DetailsLabel=0x7f070003;
        public static final int DetailsLabel_Large=0x7f070006;
        public static final int DetailsLabel_Medium=0x7f070005;
        public static final int DetailsLabel_Small=0x7f070004;
        public static final int ReadButton=0x7f070007;
        public static final int ReadInfo=0x7f070008;
        public static final int Theme=0x7f070000;
        public static final int Theme_NoTitle=0x7f07000b;
        public static final int Theme_ReadPage=0x7f07000c;
        public static final int Theme_Shelves=0x7f07000a;
        public static final int Theme_Translucent=0x7f070002;
        public static final int Theme_Transparent=0x7f070001;
        public static final int Theme_Welcome=0x7f07000d;
    }
    public static final class styleable {
        /** Attributes that can be used with a BookStore.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #BookStore_name com.soltenex.udevuser.booksdfsdff:name}</code></td><td></td></tr>
           <tr><td><code>{@link #BookStore_label com.soltenex.udevuser.booksdfsdff:label}</code></td><td></td></tr>
           <tr><td><code>{@link #BookStore_storeClass com.soltenex.udevuser.booksdfsdff:storeClass}</code></td><td></td></tr>
           </table>
           @see #BookStore_name
           @see #BookStore_label
           @see #BookStore_storeClass
         */
        public static final int[] BookStore = {
            0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.soltenex.udevuser.booksdfsdff.R.attr#label}
          attribute's value can be found in the {@link #BookStore} array.

          @see #BookStore
         */
        public static final int BookStore_label = 1;
        /**
          <p>This symbol is the offset where the {@link com.soltenex.udevuser.booksdfsdff.R.attr#name}
          attribute's value can be found in the {@link #BookStore} array.

          @see #BookStore
         */
        public static final int BookStore_name = 0;
        /**
          <p>This symbol is the offset where the {@link com.soltenex.udevuser.booksdfsdff.R.attr#storeClass}
          attribute's value can be found in the {@link #BookStore} array.

          @see #BookStore
         */
        public static final int BookStore_storeClass = 2;
        /** Attributes that can be used with a ReadPage.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ReadPage_defaultBackground com.soltenex.udevuser.booksdfsdff:defaultBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #ReadPage_bookname com.soltenex.udevuser.booksdfsdff:bookname}</code></td><td></td></tr>
           </table>
           @see #ReadPage_defaultBackground
           @see #ReadPage_bookname
         */
        public static final int[] ReadPage = {
            0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.soltenex.udevuser.booksdfsdff.R.attr#bookname}
          attribute's value can be found in the {@link #ReadPage} array.

          @see #ReadPage
         */
        public static final int ReadPage_bookname = 1;
        /**
          <p>This symbol is the offset where the {@link com.soltenex.udevuser.booksdfsdff.R.attr#defaultBackground}
          attribute's value can be found in the {@link #ReadPage} array.

          @see #ReadPage
         */
        public static final int ReadPage_defaultBackground = 0;
        /** 
         Attributes for shelves view
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ShelvesView_shelfBackground com.soltenex.udevuser.booksdfsdff:shelfBackground}</code></td><td></td></tr>
           </table>
           @see #ShelvesView_shelfBackground
         */
        public static final int[] ShelvesView = {
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.soltenex.udevuser.booksdfsdff.R.attr#shelfBackground}
          attribute's value can be found in the {@link #ShelvesView} array.

          @see #ShelvesView
         */
        public static final int ShelvesView_shelfBackground = 0;
    };
}
