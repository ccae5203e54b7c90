package com.alnora.app;

public final class R {
	public static final class attr {
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
		public static final int text8 = 0x7f060002;
		public static final int text9 = 0x7f060003;
		public static final int text10 = 0x7f060004;
		public static final int text11 = 0x7f060005;
		public static final int text12 = 0x7f060006;
		public static final int text13 = 0x7f060007;
		public static final int text14 = 0x7f060008;
		public static final int text15 = 0x7f060009;
		public static final int text16 = 0x7f06000a;
		public static final int text17 = 0x7f06000b;
		public static final int text18 = 0x7f06000c;
		public static final int text20 = 0x7f06000d;
		public static final int text19 = 0x7f06000e;
		public static final int text22 = 0x7f06000f;
		public static final int text24 = 0x7f060010;
		public static final int text26 = 0x7f060011;
		public static final int text28 = 0x7f060012;
		public static final int text40 = 0x7f060013;
		public static final int text30 = 0x7f060014;
		public static final int text35 = 0x7f060015;
		public static final int image1 = 0x7f060016;
		public static final int image2 = 0x7f060017;
		public static final int image3 = 0x7f060018;
		public static final int image4 = 0x7f060019;
		public static final int image5 = 0x7f06001a;
		public static final int image6 = 0x7f06001b;
		public static final int image_6 = 0x7f06001c;
		public static final int image7 = 0x7f06001d;
		public static final int image8 = 0x7f06001e;
		public static final int image9 = 0x7f06001f;
		public static final int image10 = 0x7f060021;
		public static final int image_10 = 0x7f060020;
		public static final int image11 = 0x7f060022;
		public static final int image12 = 0x7f060023;
		public static final int image_12 = 0x7f060024;
		public static final int image13 = 0x7f060025;
		public static final int image14 = 0x7f060026;
		public static final int image15 = 0x7f060027;
		public static final int image16 = 0x7f060028;
		public static final int image17 = 0x7f060029;
		public static final int image18 = 0x7f06002a;
		public static final int image19 = 0x7f06002b;
		public static final int image20 = 0x7f06002c;
		public static final int image21 = 0x7f06002d;
		public static final int image22 = 0x7f06002e;
		public static final int image23 = 0x7f06002f;
		public static final int image24 = 0x7f060030;
		public static final int image25 = 0x7f060031;
		public static final int image26 = 0x7f060032;
		public static final int image27 = 0x7f060033;
		public static final int image28 = 0x7f060034;
		public static final int image30 = 0x7f060035;
		public static final int image31 = 0x7f060036;
		public static final int image32 = 0x7f060037;
		public static final int image36 = 0x7f060038;
		public static final int image37 = 0x7f060039;
		public static final int image40 = 0x7f06003a;
		public static final int image43 = 0x7f06003b;
		public static final int image44 = 0x7f06003c;
		public static final int image46 = 0x7f06003d;
		public static final int image47 = 0x7f06003e;
		public static final int image48 = 0x7f06003f;
		public static final int image49 = 0x7f060040;
		public static final int image50 = 0x7f060041;
		public static final int image52 = 0x7f060042;
		public static final int image55 = 0x7f060043;
		public static final int image56 = 0x7f060044;
		public static final int image57 = 0x7f060045;
		public static final int image53 = 0x7f060046;
		public static final int image54 = 0x7f060047;
		public static final int image58 = 0x7f060048;
		public static final int image59 = 0x7f060049;
		public static final int image60 = 0x7f06004a;
		public static final int image62 = 0x7f06004b;
		public static final int image64 = 0x7f06004c;
		public static final int image65 = 0x7f06004d;
		public static final int image66 = 0x7f06004e;
		public static final int image67 = 0x7f06004f;
		public static final int image68 = 0x7f060050;
		public static final int image70 = 0x7f060051;
		public static final int image71 = 0x7f060052;
		public static final int image72 = 0x7f060053;
		public static final int image75 = 0x7f060054;
		public static final int image76 = 0x7f060055;
		public static final int image77 = 0x7f060056;
		public static final int image82 = 0x7f060057;
		public static final int image87 = 0x7f060058;
		public static final int image88 = 0x7f060059;
		public static final int image90 = 0x7f06005a;
		public static final int image92 = 0x7f06005b;
		public static final int image100 = 0x7f06005c;
		public static final int image102 = 0x7f06005d;
		public static final int image104 = 0x7f06005e;
		public static final int image105 = 0x7f06005f;
		public static final int image118 = 0x7f060060;
		public static final int image110 = 0x7f060061;
		public static final int image112 = 0x7f060062;
		public static final int image121 = 0x7f060063;
		public static final int image122 = 0x7f060064;
		public static final int image125 = 0x7f060065;
		public static final int image126 = 0x7f060066;
		public static final int image128 = 0x7f060067;
		public static final int image140 = 0x7f060068;
		public static final int image145 = 0x7f060069;
		public static final int image150 = 0x7f06006a;
		public static final int image155 = 0x7f06006b;
		public static final int image160 = 0x7f06006c;
		public static final int image163 = 0x7f06006d;
		public static final int image175 = 0x7f06006e;
		public static final int image176 = 0x7f06006f;
		public static final int image180 = 0x7f060070;
		public static final int image200 = 0x7f060071;
		public static final int image210 = 0x7f060072;
		public static final int image205 = 0x7f060073;
		public static final int image225 = 0x7f060074;
		public static final int image232 = 0x7f060075;
		public static final int image234 = 0x7f060076;
		public static final int image240 = 0x7f060077;
		public static final int image250 = 0x7f060078;
		public static final int image255 = 0x7f060079;
		public static final int image261 = 0x7f06007a;
		public static final int image264 = 0x7f06007b;
		public static final int image265 = 0x7f06007c;
		public static final int image280 = 0x7f06007d;
		public static final int image289 = 0x7f06007e;
		public static final int LargeTextSize = 0x7f06007f;
		public static final int BasicTextSize = 0x7f060080;
		public static final int TitleTextSize = 0x7f060081;
		public static final int SmallTextSize = 0x7f060082;
		public static final int SmallerTextSize = 0x7f060083;
		public static final int LargestTextSize = 0x7f060084;
		public static final int ChattingTextSize = 0x7f060085;
		public static final int ChattingContentMinHeight = 0x7f060086;
		public static final int PreferenceItemHeight = 0x7f060087;
		public static final int ConversationItemHeight = 0x7f060088;
		public static final int LargeAvatarSize = 0x7f060089;
		public static final int standard_padding = 0x7f06008a;
	}

	public static final class string {
		public static final int ssdk_evernote = 0x7f07002e;
		public static final int ssdk_youdao = 0x7f07002d;
		public static final int ssdk_neteasemicroblog = 0x7f07002b;
		public static final int ssdk_sohusuishenkan = 0x7f07002a;
		public static final int ssdk_kaixin = 0x7f070026;
		public static final int ssdk_renren = 0x7f070025;
		public static final int ssdk_facebook = 0x7f070023;
		public static final int ssdk_twitter = 0x7f070024;
		public static final int ssdk_wechatfavorite = 0x7f070022;
		public static final int ssdk_wechatmoments = 0x7f070021;
		public static final int ssdk_wechat = 0x7f070020;
		public static final int ssdk_qzone = 0x7f07001f;
		public static final int ssdk_tencentweibo = 0x7f07001e;
		public static final int ssdk_sinaweibo = 0x7f07001d;
		public static final int ssdk_laiwang_client_inavailable = 0x7f07001a;
		public static final int ssdk_whatsapp_client_inavailable = 0x7f070019;
		public static final int ssdk_kakaotalk_client_inavailable = 0x7f070017;
		public static final int ssdk_kakaostory_client_inavailable = 0x7f070018;
		public static final int ssdk_yixin_client_inavailable = 0x7f070015;
		public static final int ssdk_instagram_client_inavailable = 0x7f070014;
		public static final int ssdk_pinterest_client_inavailable = 0x7f070013;
		public static final int ssdk_qq_client_inavailable = 0x7f070012;
		public static final int ssdk_google_plus_client_inavailable = 0x7f070011;
		public static final int ssdk_wechat_client_inavailable = 0x7f070010;
		public static final int ssdk_tumblr = 0x7f070035;
		public static final int ssdk_douban = 0x7f07002c;
		public static final int ssdk_linkedin = 0x7f07002f;
		public static final int ssdk_googleplus = 0x7f070030;
		public static final int ssdk_foursquare = 0x7f070031;
		public static final int ssdk_flickr = 0x7f070034;
		public static final int ssdk_qq = 0x7f070032;
		public static final int ssdk_pinterest = 0x7f070033;
		public static final int ssdk_instagram = 0x7f070038;
		public static final int ssdk_whatsapp = 0x7f070040;
		public static final int ssdk_kakaostory = 0x7f07003d;
		public static final int ssdk_kakaotalk = 0x7f07003c;
		public static final int ssdk_yixin = 0x7f070039;
		public static final int ssdk_line = 0x7f07003e;
		public static final int ssdk_bluetooth = 0x7f07003f;
		public static final int ssdk_dropbox = 0x7f070036;
		public static final int ssdk_facebookmessenger = 0x7f070048;
		public static final int ssdk_alipay = 0x7f07004b;
		public static final int ssdk_instapaper_login = 0x7f070045;
		public static final int ssdk_instapaper_pwd = 0x7f070044;
		public static final int ssdk_instapaper_email = 0x7f070043;
		public static final int ssdk_instapaper = 0x7f070042;
		public static final int ssdk_vkontakte = 0x7f070037;
		public static final int ssdk_yixinmoments = 0x7f07003a;
		public static final int ssdk_weibo_oauth_regiseter = 0x7f07000d;
		public static final int ssdk_website = 0x7f07000e;
		public static final int ssdk_mingdao = 0x7f07003b;
		public static final int ssdk_email = 0x7f070027;
		public static final int ssdk_pocket = 0x7f070041;
		public static final int ssdk_sohumicroblog = 0x7f070029;
		public static final int ssdk_laiwangmoments = 0x7f07004a;
		public static final int ssdk_instapager_login_html = 0x7f070000;
		public static final int ssdk_instapager_email_or_password_incorrect = 0x7f070047;
		public static final int ssdk_shortmessage = 0x7f070028;
		public static final int ssdk_laiwang = 0x7f070049;
		public static final int ssdk_alipaymoments = 0x7f07004c;
		public static final int ssdk_plurk = 0x7f07004d;
		public static final int ssdk_share_to_qzone = 0x7f07004e;
		public static final int ssdk_share_to_qq = 0x7f07004f;
		public static final int ssdk_share_to_mingdao = 0x7f070052;
		public static final int ssdk_share_to_googleplus = 0x7f070053;
		public static final int ssdk_share_to_qzone_default = 0x7f070054;
		public static final int ssdk_share_to_facebook = 0x7f070050;
		public static final int ssdk_mingdao_share_content = 0x7f070051;
		public static final int ssdk_oks_multi_share = 0x7f070007;
		public static final int ssdk_oks_share_completed = 0x7f070004;
		public static final int ssdk_oks_share_failed = 0x7f070003;
		public static final int ssdk_instapaper_logining = 0x7f070046;
		public static final int ssdk_oks_refreshing = 0x7f07000c;
		public static final int ssdk_facebookmessenger_client_inavailable = 0x7f07001c;
		public static final int ssdk_use_login_button = 0x7f070055;
		public static final int ssdk_oks_sharing = 0x7f070002;
		public static final int ssdk_oks_share_canceled = 0x7f070005;
		public static final int ssdk_oks_pull_to_refresh = 0x7f07000a;
		public static final int ssdk_oks_release_to_refresh = 0x7f07000b;
		public static final int ssdk_oks_share = 0x7f070001;
		public static final int ssdk_weibo_upload_content = 0x7f07000f;
		public static final int viewpager_indicator = 0x7f07005a;
		public static final int login = 0x7f070057;
		public static final int app_name = 0x7f070056;
		public static final int ssdk_alipay_client_inavailable = 0x7f07001b;
		public static final int ssdk_oks_confirm = 0x7f070008;
		public static final int ssdk_oks_contacts = 0x7f070009;
		public static final int ssdk_oks_cancel = 0x7f070006;
		public static final int ssdk_line_client_inavailable = 0x7f070016;

		public static final int loginName = 0x7f070058;
		public static final int loginPwd = 0x7f070059;
	}

	public static final class color {
		public static final int white = 0x7f050000;
		public static final int blue = 0x7f050001;
		public static final int black = 0x7f050002;

		public static final int text_ca = 0x7f050004;
		public static final int btn_color = 0x7f050003;
	}

	public static final class drawable {

		public static final int iconweixinlogo=0x7f020002;

		public static final int logo = 0x7f020009;
		public static final int loginbtnselect = 0x7f020008;
		public static final int back_normal = 0x7f020000;
		public static final int yuanjiao = 0x7f02003c;
		public static final int mc = 0x7f02000a;

		// image
		public static final int imgloading = 0x7f020004;
		public static final int imgloadfail = 0x7f020003;
		
		public static final int loading = 0x7f020007;			
		public static final int load = 0x7f020006;
					
		public static final int index = 0x7f020005;
		public static final int icon_payzhifu = 0x7f020001;
		public static final int radius=0x7f02000c;
		public static final int wwlerror=0x7f02003b;
		public static final int tip_selector=0x7f02003a;
		public static final int progressbar_loading=0x7f02000b;
		public static final int ssdk_oks_classic_alipay=0x7f02000d;
		public static final int ssdk_oks_classic_alipaymoments=0x7f02000e;
		public static final int ssdk_oks_classic_bluetooth=0x7f02000f;
		public static final int ssdk_oks_classic_check_checked=0x7f020010;
		public static final int ssdk_oks_classic_check_default=0x7f020011;
		public static final int ssdk_oks_classic_douban=0x7f020012;
		public static final int ssdk_oks_classic_dropbox=0x7f020013;
		public static final int ssdk_oks_classic_email=0x7f020014;
		public static final int ssdk_oks_classic_evernote=0x7f020015;
		public static final int ssdk_oks_classic_facebook=0x7f020016;
		public static final int ssdk_oks_classic_facebookmessenger=0x7f020017;
		public static final int ssdk_oks_classic_flickr=0x7f020018;
		public static final int ssdk_oks_classic_foursquare=0x7f020019;
		public static final int ssdk_oks_classic_googleplus=0x7f02001a;
		public static final int ssdk_oks_classic_instagram=0x7f02001b;
		public static final int ssdk_oks_classic_instapaper=0x7f02001c;
		public static final int ssdk_oks_classic_kaixin=0x7f02001d;
		public static final int ssdk_oks_classic_kakaostory=0x7f02001e;
		public static final int ssdk_oks_classic_kakaotalk=0x7f02001f;
		public static final int ssdk_oks_classic_laiwang=0x7f020020;
		public static final int ssdk_oks_classic_laiwangmoments=0x7f020021;
		public static final int ssdk_oks_classic_line=0x7f020022;
		public static final int ssdk_oks_classic_linkedin=0x7f020023;
		public static final int ssdk_oks_classic_mingdao=0x7f020024;
		public static final int ssdk_oks_classic_pinterest=0x7f020025;
		public static final int ssdk_oks_classic_platform_cell_back=0x7f020026;
		public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f02003d;
		public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f02003e;
		public static final int ssdk_oks_classic_pocket=0x7f020027;
		public static final int ssdk_oks_classic_progressbar=0x7f020028;
		public static final int ssdk_oks_classic_qq=0x7f020029;
		public static final int ssdk_oks_classic_qzone=0x7f02002a;
		public static final int ssdk_oks_classic_renren=0x7f02002b;
		public static final int ssdk_oks_classic_shortmessage=0x7f02002c;
		public static final int ssdk_oks_classic_sinaweibo=0x7f02002d;
		public static final int ssdk_oks_classic_tencentweibo=0x7f02002e;
		public static final int ssdk_oks_classic_tumblr=0x7f02002f;
		public static final int ssdk_oks_classic_twitter=0x7f020030;
		public static final int ssdk_oks_classic_vkontakte=0x7f020031;
		public static final int ssdk_oks_classic_wechat=0x7f020032;
		public static final int ssdk_oks_classic_wechatfavorite=0x7f020033;
		public static final int ssdk_oks_classic_wechatmoments=0x7f020034;
		public static final int ssdk_oks_classic_whatsapp=0x7f020035;
		public static final int ssdk_oks_classic_yixin=0x7f020036;
		public static final int ssdk_oks_classic_yixinmoments=0x7f020037;
		public static final int ssdk_oks_classic_youdao=0x7f020038;
		public static final int ssdk_title_div=0x7f020039;
	}
	public static final class id {
		public static final int ltext = 0x7f090014;
		public static final int rlayout = 0x7f090016;
		public static final int btn_layout_line = 0x7f090025;
		public static final int left_image=0x7f090013;
		public static final int right_image = 0x7f090017;
		public static final int tipCancel = 0x7f090027;
		public static final int sImg = 0x7f09000d;
		public static final int common_back = 0x7f09000a;
		public static final int rtext = 0x7f090018;
		public static final int tip_btn_layout = 0x7f090026;
	
		public static final int zx_back_image = 0x7f090011;
		public static final int tvText = 0x7f09001b;
		public static final int LinearLayout = 0x7f09001c;
		public static final int ivProgress = 0x7f09001a;
		public static final int zx_title_text = 0x7f090015;
		
		public static final int loginBtn = 0x7f090003;
		public static final int userPwd = 0x7f090002;
		public static final int llayout = 0x7f090012;
		public static final int userName=0x7f090001;
		public static final int title_layout = 0x7f09000f;
		public static final int zx_head_layout = 0x7f09000e;
		public static final int img = 0x7f09000c;

		public static final int ll_username = 0x7f090000;
		public static final int activity_pay = 0x7f090004;
		public static final int pop_layout = 0x7f090005;
		public static final int ivBackGround = 0x7f090019;
		public static final int progressBar1 = 0x7f09001d;
		public static final int tv = 0x7f09001e;
		public static final int webView = 0x7f09000b;
		public static final int zx_back = 0x7f090010;
		public static final int indicator=0x7f090022;
		public static final int image = 0x7f09001f;
		public static final int pager = 0x7f090021;
		public static final int loading = 0x7f090020;
		public static final int webRoot = 0x7f090009;
		public static final int tipContent=0x7f090024;
		public static final int tipTitle=0x7f090023;
		public static final int tipOk=0x7f090029;
		public static final int btn_line = 0x7f090028;
		public static final int imageView1 = 0x7f090008;
		public static final int tv_pay_weixin = 0x7f090006;
		public static final int tv_pay_zhifubao = 0x7f090007;
	}


	public static final class layout {
		public static final int activity_splash = 0x7f030002;
		public static final int activity_pay = 0x7f030001;
		public static final int activity_login = 0x7f030000;
		public static final int activity_view = 0x7f030003;
		public static final int common_back = 0x7f030004;
		
		public static final int dialog_layout = 0x7f030005;
		public static final int image_detail_fragment = 0x7f030007;
		public static final int image_detail_pager = 0x7f030008;

		public static final int tip_dialog = 0x7f030009;
		public static final int dialog_loading = 0x7f030006;
	}

	public static final class anim {
		public static final int dialog_progress_anim = 0x7f040001;
		public static final int photo_dialog_in_anim = 0x7f040002;
		public static final int photo_dialog_out_anim = 0x7f040003;
		
		public static final int push_up_in = 0x7f040008;
		public static final int push_bottom_in = 0x7f040004;
		public static final int push_buttom_out = 0x7f040005;
		public static final int push_right_in = 0x7f040006;
		public static final int push_right_out = 0x7f040007;
		
		public static final int alpha = 0x7f040000;

	}




	public static final class style {

		public static final int loadingDialogStyle = 0x7f080000;
		public static final int AppBaseTheme = 0x7f080001;
		
		public static final int AppTheme = 0x7f080002;
		
		public static final int FullScreen = 0x7f080003;
		public static final int sc_FullScreenDialog = 0x7f080006;
		public static final int AnimBottom = 0x7f080007;
		public static final int MyDialog = 0x7f080004;
		public static final int MyDialogStyleBottom = 0x7f080005;
	}

}
