package com.hw.dsg3;

/**
 * A class that centralizes the definitions of final static fields.
 */
public final class R {
	public static final class attr {
		public static final int com_facebook_auxiliary_view_position = 0x7f010004;

		public static final int com_facebook_confirm_logout = 0x7f010006;

		public static final int com_facebook_horizontal_alignment = 0x7f010005;

		public static final int com_facebook_foreground_color = 0x7f010000;

		public static final int com_facebook_login_text = 0x7f010007;

		public static final int com_facebook_logout_text = 0x7f010008;

		public static final int com_facebook_object_id = 0x7f010001;

		public static final int com_facebook_object_type = 0x7f010002;

		public static final int com_facebook_preset_size = 0x7f01000a;

		public static final int com_facebook_is_cropped = 0x7f01000b;

		public static final int com_facebook_style = 0x7f010003;

		public static final int com_facebook_tooltip_mode = 0x7f010009;

		public static final int yj_border_color = 0x7f01000d;

		public static final int yj_border_width = 0x7f01000c;
	}

	public static final class color {
		public static final int border_text = 0x7f05000f;

		public static final int com_facebook_blue = 0x7f050000;

		public static final int com_facebook_button_background_color = 0x7f050001;

		public static final int com_facebook_button_background_color_disabled = 0x7f050002;

		public static final int com_facebook_button_background_color_pressed = 0x7f050003;

		public static final int com_facebook_button_like_background_color_selected = 0x7f050004;

		public static final int com_facebook_button_login_silver_background_color = 0x7f050005;

		public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f050006;

		public static final int com_facebook_button_send_background_color = 0x7f050007;

		public static final int com_facebook_button_send_background_color_pressed = 0x7f050008;

		public static final int com_facebook_likeboxcountview_border_color = 0x7f050009;

		public static final int com_facebook_likeboxcountview_text_color = 0x7f05000a;

		public static final int com_facebook_likeview_text_color = 0x7f05000b;

		public static final int com_facebook_share_button_text_color = 0x7f05000c;

		public static final int laucher_background = 0x7f05000e;

		public static final int transparent_background = 0x7f05000d;
	}

	public static final class dimen {
		public static final int com_facebook_likeboxcountview_border_radius = 0x7f070000;

		public static final int com_facebook_likeboxcountview_border_width = 0x7f070001;

		public static final int com_facebook_likeboxcountview_caret_height = 0x7f070002;

		public static final int com_facebook_likeboxcountview_caret_width = 0x7f070003;

		public static final int com_facebook_likeboxcountview_text_padding = 0x7f070004;

		public static final int com_facebook_likeboxcountview_text_size = 0x7f070005;

		public static final int com_facebook_likeview_edge_padding = 0x7f070006;

		public static final int com_facebook_likeview_internal_padding = 0x7f070007;

		public static final int com_facebook_likeview_text_size = 0x7f070008;

		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f070009;

		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f07000a;

		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f07000b;

		public static final int com_facebook_share_button_compound_drawable_padding = 0x7f07000c;

		public static final int com_facebook_share_button_padding_bottom = 0x7f07000d;

		public static final int com_facebook_share_button_padding_left = 0x7f07000e;

		public static final int com_facebook_share_button_padding_right = 0x7f07000f;

		public static final int com_facebook_share_button_padding_top = 0x7f070010;

		public static final int com_facebook_share_button_text_size = 0x7f070011;

		public static final int com_facebook_tooltip_horizontal_padding = 0x7f070012;
	}

	public static final class drawable {
		public static final int com_facebook_button_background = 0x7f020000;

		public static final int com_facebook_button_icon = 0x7f020001;

		public static final int com_facebook_button_like_background = 0x7f020002;

		public static final int com_facebook_button_like_icon_selected = 0x7f020003;

		public static final int com_facebook_button_login_silver_background = 0x7f020004;

		public static final int com_facebook_button_send_background = 0x7f020005;

		public static final int com_facebook_button_send_icon = 0x7f020006;

		public static final int com_facebook_close = 0x7f020007;

		public static final int com_facebook_profile_picture_blank_portrait = 0x7f020008;

		public static final int com_facebook_profile_picture_blank_square = 0x7f020009;

		public static final int com_facebook_tooltip_black_background = 0x7f02000a;

		public static final int com_facebook_tooltip_black_bottomnub = 0x7f02000b;

		public static final int com_facebook_tooltip_black_topnub = 0x7f02000c;

		public static final int com_facebook_tooltip_black_xout = 0x7f02000d;

		public static final int com_facebook_tooltip_blue_background = 0x7f02000e;

		public static final int com_facebook_tooltip_blue_bottomnub = 0x7f02000f;

		public static final int com_facebook_tooltip_blue_topnub = 0x7f020010;

		public static final int com_facebook_tooltip_blue_xout = 0x7f020011;

		public static final int launcher_icon = 0x7f020012;

		public static final int light = 0x7f020013;

		public static final int loading = 0x7f020014;

		public static final int loading_progress_bar = 0x7f020015;

		public static final int messenger_bubble_large_blue = 0x7f020016;

		public static final int messenger_bubble_large_white = 0x7f020017;

		public static final int messenger_bubble_small_blue = 0x7f020018;

		public static final int messenger_bubble_small_white = 0x7f020019;

		public static final int messenger_button_blue_bg_round = 0x7f02001a;

		public static final int messenger_button_blue_bg_selector = 0x7f02001b;

		public static final int messenger_button_send_round_shadow = 0x7f02001c;

		public static final int messenger_button_white_bg_round = 0x7f02001d;

		public static final int messenger_button_white_bg_selector = 0x7f02001e;

		public static final int upgrade_bg = 0x7f02001f;

		public static final int upgrade_progress_bar = 0x7f020020;

		public static final int upgrade_progress_bg = 0x7f020021;

		public static final int x3_cancel_btn = 0x7f020022;

		public static final int x3_dialog_bg = 0x7f020023;

		public static final int x3_ok_btn = 0x7f020024;

		public static final int yw_1222_1d8b = 0x7f020025;
	}

	public static final class id {
		public static final int automatic = 0x7f06000c;

		public static final int bgImageView = 0x7f060012;

		public static final int bottom = 0x7f060006;

		public static final int box_count = 0x7f060005;

		public static final int button = 0x7f060004;

		public static final int center = 0x7f060009;

		public static final int com_facebook_body_frame = 0x7f06001f;

		public static final int com_facebook_button_xout = 0x7f060021;

		public static final int com_facebook_fragment_container = 0x7f06001d;

		public static final int com_facebook_login_activity_progress_bar = 0x7f06001e;

		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f060023;

		public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f060022;

		public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f060020;

		public static final int dialogTextView = 0x7f06002c;

		public static final int dialogTitle = 0x7f06002b;

		public static final int dialog_bg_image = 0x7f06002a;

		public static final int display_always = 0x7f06000d;

		public static final int imageView1 = 0x7f060024;

		public static final int inline = 0x7f060007;

		public static final int large = 0x7f060011;

		public static final int left = 0x7f06000a;

		public static final int leftBtnView = 0x7f06002e;

		public static final int loading = 0x7f060014;

		public static final int loading_percent_text_view = 0x7f060013;

		public static final int localVersionMsg = 0x7f060016;

		public static final int messenger_send_button = 0x7f060025;

		public static final int netSpeedView = 0x7f060017;

		public static final int netVersionMsg = 0x7f060018;

		public static final int never_display = 0x7f06000e;

		public static final int normal = 0x7f060010;

		public static final int notificationIcon = 0x7f060026;

		public static final int notificationPercent = 0x7f060028;

		public static final int notificationProgress = 0x7f060029;

		public static final int notificationTitle = 0x7f060027;

		public static final int open_graph = 0x7f060001;

		public static final int page = 0x7f060002;

		public static final int percentage = 0x7f060015;

		public static final int progressBar = 0x7f06001a;

		public static final int progressBg = 0x7f060019;

		public static final int progress_light = 0x7f06001b;

		public static final int right = 0x7f06000b;

		public static final int rightBtnView = 0x7f06002d;

		public static final int small = 0x7f06000f;

		public static final int standard = 0x7f060003;

		public static final int state_msg_text_view = 0x7f06001c;

		public static final int top = 0x7f060008;

		public static final int unknown = 0x7f060000;
	}

	public static final class layout {
		public static final int activity_init = 0x7f030000;

		public static final int com_facebook_activity_layout = 0x7f030001;

		public static final int com_facebook_login_fragment = 0x7f030002;

		public static final int com_facebook_tooltip_bubble = 0x7f030003;

		public static final int launcher_dialog_layout = 0x7f030004;

		public static final int messenger_button_send_blue_large = 0x7f030005;

		public static final int messenger_button_send_blue_round = 0x7f030006;

		public static final int messenger_button_send_blue_small = 0x7f030007;

		public static final int messenger_button_send_white_large = 0x7f030008;

		public static final int messenger_button_send_white_round = 0x7f030009;

		public static final int messenger_button_send_white_small = 0x7f03000a;

		public static final int notification_progressbar_layout = 0x7f03000b;

		public static final int x4_dialog = 0x7f03000c;
	}

	public static final class string {
		public static final int app_name = 0x7f040011;

		public static final int com_facebook_image_download_unknown_error = 0x7f040000;

		public static final int com_facebook_internet_permission_error_message = 0x7f040001;

		public static final int com_facebook_internet_permission_error_title = 0x7f040002;

		public static final int com_facebook_like_button_liked = 0x7f040003;

		public static final int com_facebook_like_button_not_liked = 0x7f040004;

		public static final int com_facebook_loading = 0x7f040005;

		public static final int com_facebook_loginview_cancel_action = 0x7f040006;

		public static final int com_facebook_loginview_log_in_button = 0x7f040007;

		public static final int com_facebook_loginview_log_in_button_long = 0x7f040008;

		public static final int com_facebook_loginview_log_out_action = 0x7f040009;

		public static final int com_facebook_loginview_log_out_button = 0x7f04000a;

		public static final int com_facebook_loginview_logged_in_as = 0x7f04000b;

		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f04000c;

		public static final int com_facebook_send_button_text = 0x7f04000d;

		public static final int com_facebook_share_button_text = 0x7f04000e;

		public static final int com_facebook_tooltip_default = 0x7f04000f;

		public static final int messenger_send_button_text = 0x7f040010;

		public static final int zy_class_name = 0x7f040012;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f080015;

		public static final int AppTheme = 0x7f080016;

		public static final int InitDialog = 0x7f080018;

		public static final int LaucherDialog = 0x7f080019;

		public static final int MessengerButton = 0x7f080000;

		public static final int MessengerButtonText = 0x7f080007;

		public static final int MessengerButtonText_Blue = 0x7f080008;

		public static final int MessengerButtonText_Blue_Large = 0x7f080009;

		public static final int MessengerButtonText_Blue_Small = 0x7f08000a;

		public static final int MessengerButtonText_White = 0x7f08000b;

		public static final int MessengerButtonText_White_Large = 0x7f08000c;

		public static final int MessengerButtonText_White_Small = 0x7f08000d;

		public static final int MessengerButton_Blue = 0x7f080001;

		public static final int MessengerButton_Blue_Large = 0x7f080002;

		public static final int MessengerButton_Blue_Small = 0x7f080003;

		public static final int MessengerButton_White = 0x7f080004;

		public static final int MessengerButton_White_Large = 0x7f080005;

		public static final int MessengerButton_White_Small = 0x7f080006;

		public static final int ProgressBarHorizontal_color = 0x7f080017;

		public static final int com_facebook_button = 0x7f08000e;

		public static final int com_facebook_button_like = 0x7f08000f;

		public static final int com_facebook_button_send = 0x7f080010;

		public static final int com_facebook_button_share = 0x7f080011;

		public static final int com_facebook_loginview_default_style = 0x7f080012;

		public static final int com_facebook_loginview_silver_style = 0x7f080013;

		public static final int tooltip_bubble_text = 0x7f080014;
	}

	public static final class styleable {
		public static final int[] StrokeTextView = { 0x7f01000c, 0x7f01000d };

		public static final int StrokeTextView_yj_border_color = 1;

		public static final int StrokeTextView_yj_border_width = 0;

		public static final int[] com_facebook_like_view = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
				0x7f010005 };

		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;

		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;

		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;

		public static final int com_facebook_like_view_com_facebook_object_id = 1;

		public static final int com_facebook_like_view_com_facebook_object_type = 2;

		public static final int com_facebook_like_view_com_facebook_style = 3;

		public static final int[] com_facebook_login_view = { 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };

		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;

		public static final int com_facebook_login_view_com_facebook_login_text = 1;

		public static final int com_facebook_login_view_com_facebook_logout_text = 2;

		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;

		public static final int[] com_facebook_profile_picture_view = { 0x7f01000a, 0x7f01000b };

		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;

		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
	}
}
