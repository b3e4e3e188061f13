package com.zenbefen.android.factory.geyan;

public final class R {
    private R() {}

    public static final class anim {
        public static final int umcsdk_anim_loading = 2130772134;

        private anim() {}
    }

    public static final class attr {
        public static final int gtGif = 2130969145;
        public static final int gtGifViewStyle = 2130969146;
        public static final int gtPaused = 2130969147;

        private attr() {}
    }

    public static final class dimen {
        public static final int umcsdk_btn_height = 2131165664;
        public static final int umcsdk_capaids_margin = 2131165665;
        public static final int umcsdk_dimen_eight = 2131165666;
        public static final int umcsdk_dimen_fifteen = 2131165667;
        public static final int umcsdk_dimen_ten = 2131165668;
        public static final int umcsdk_dimen_twenty = 2131165669;
        public static final int umcsdk_font_eighteen = 2131165670;
        public static final int umcsdk_font_eleven = 2131165671;
        public static final int umcsdk_font_fourteen = 2131165672;
        public static final int umcsdk_font_seventeen = 2131165673;
        public static final int umcsdk_font_sixteen = 2131165674;
        public static final int umcsdk_font_ten = 2131165675;
        public static final int umcsdk_font_thirteen = 2131165676;
        public static final int umcsdk_font_twenteen = 2131165677;
        public static final int umcsdk_loginbtn_left = 2131165678;
        public static final int umcsdk_loginbtn_margin = 2131165679;
        public static final int umcsdk_min_width = 2131165680;
        public static final int umcsdk_mobilelogo_margin = 2131165681;
        public static final int umcsdk_padding_account = 2131165682;
        public static final int umcsdk_padding_container = 2131165683;
        public static final int umcsdk_server_checkbox_size = 2131165684;
        public static final int umcsdk_server_clause_margin = 2131165685;
        public static final int umcsdk_smscode_login_margin = 2131165686;
        public static final int umcsdk_smscode_margin = 2131165687;
        public static final int umcsdk_title_height = 2131165688;
        public static final int umcsdk_version_margin = 2131165689;

        private dimen() {}
    }

    public static final class drawable {
        public static final int dialog_loading = 2131231161;
        public static final int gt_one_login_bg = 2131231403;
        public static final int gt_one_login_btn_normal = 2131231404;
        public static final int gt_one_login_checked = 2131231405;
        public static final int gt_one_login_ic_chevron_left_black = 2131231406;
        public static final int gt_one_login_logo = 2131231407;
        public static final int gt_one_login_unchecked = 2131231408;
        public static final int gy_logo = 2131231410;
        public static final int gy_transparent_b = 2131231411;
        public static final int loading = 2131231579;
        public static final int umcsdk_check_image = 2131232717;
        public static final int umcsdk_exception_bg = 2131232718;
        public static final int umcsdk_exception_icon = 2131232719;
        public static final int umcsdk_get_smscode_btn_bg = 2131232720;
        public static final int umcsdk_load_complete_w = 2131232721;
        public static final int umcsdk_load_dot_white = 2131232722;
        public static final int umcsdk_login_btn_bg = 2131232723;
        public static final int umcsdk_login_btn_normal = 2131232724;
        public static final int umcsdk_login_btn_press = 2131232725;
        public static final int umcsdk_login_btn_unable = 2131232726;
        public static final int umcsdk_mobile_logo = 2131232727;
        public static final int umcsdk_return_bg = 2131232728;
        public static final int umcsdk_shape_input = 2131232729;
        public static final int umcsdk_sms_normal = 2131232730;
        public static final int umcsdk_sms_press = 2131232731;
        public static final int umcsdk_sms_unable = 2131232732;
        public static final int umcsdk_toast_bg = 2131232733;
        public static final int umcsdk_uncheck_image = 2131232734;

        private drawable() {}
    }

    public static final class id {
        public static final int animate_surface_view = 2131296434;
        public static final int fr_nav = 2131297217;
        public static final int gt_one_login_nav_iv = 2131297283;
        public static final int gt_one_login_nav_title = 2131297284;
        public static final int gy_e_login_bg_layout = 2131297291;
        public static final int gy_e_login_brand = 2131297292;
        public static final int gy_e_login_check = 2131297293;
        public static final int gy_e_login_logo = 2131297294;
        public static final int gy_e_login_main_layout = 2131297295;
        public static final int gy_e_login_nav_back = 2131297296;
        public static final int gy_e_login_nav_layout = 2131297297;
        public static final int gy_e_login_nav_title = 2131297298;
        public static final int gy_e_login_number_tv = 2131297299;
        public static final int gy_e_login_param_tv = 2131297300;
        public static final int gy_e_login_privacy_ll = 2131297301;
        public static final int gy_e_login_submit_gif = 2131297302;
        public static final int gy_e_login_submit_iv = 2131297303;
        public static final int gy_e_login_submit_layout = 2131297304;
        public static final int gy_e_login_submit_tv = 2131297305;
        public static final int gy_e_login_switch_tv = 2131297306;
        public static final int gy_e_login_web = 2131297307;
        public static final int gy_e_login_web_bg_layout = 2131297308;
        public static final int gy_pic_webview = 2131297309;

        private id() {}
    }

    public static final class layout {
        public static final int gt_one_login_nav = 2131493074;
        public static final int gy_activity_e_login = 2131493078;
        public static final int gy_activity_e_login_web = 2131493079;
        public static final int gy_e_login_nav = 2131493080;
        public static final int gy_pic_dialog = 2131493081;
        public static final int gy_progress_dialog = 2131493082;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131820631;
        public static final int gt_one_login_description_number = 2131820978;
        public static final int gt_one_login_switch_tv = 2131820979;
        public static final int umcsdk_account_login = 2131821667;
        public static final int umcsdk_account_name = 2131821668;
        public static final int umcsdk_auto_login = 2131821669;
        public static final int umcsdk_auto_login_ing = 2131821670;
        public static final int umcsdk_capability = 2131821671;
        public static final int umcsdk_capaids_text = 2131821672;
        public static final int umcsdk_cmcc_wap = 2131821674;
        public static final int umcsdk_cmcc_wifi = 2131821675;
        public static final int umcsdk_get = 2131821676;
        public static final int umcsdk_get_sms_code = 2131821677;
        public static final int umcsdk_getphonenumber_timeout = 2131821678;
        public static final int umcsdk_getsmscode_failure = 2131821679;
        public static final int umcsdk_hint_passwd = 2131821680;
        public static final int umcsdk_hint_username = 2131821681;
        public static final int umcsdk_local_mobile = 2131821682;
        public static final int umcsdk_login = 2131821683;
        public static final int umcsdk_login_account_info_expire = 2131821684;
        public static final int umcsdk_login_failure = 2131821685;
        public static final int umcsdk_login_ing = 2131821686;
        public static final int umcsdk_login_limit = 2131821687;
        public static final int umcsdk_login_other_number = 2131821688;
        public static final int umcsdk_login_owner_number = 2131821689;
        public static final int umcsdk_login_success = 2131821690;
        public static final int umcsdk_network_error = 2131821691;
        public static final int umcsdk_oauth_version_name = 2131821692;
        public static final int umcsdk_openapi_error = 2131821693;
        public static final int umcsdk_other_wap = 2131821694;
        public static final int umcsdk_other_wifi = 2131821695;
        public static final int umcsdk_permission = 2131821696;
        public static final int umcsdk_permission_no = 2131821697;
        public static final int umcsdk_permission_ok = 2131821698;
        public static final int umcsdk_permission_tips = 2131821699;
        public static final int umcsdk_phonenumber_failure = 2131821700;
        public static final int umcsdk_pref_about = 2131821701;
        public static final int umcsdk_pref_item1 = 2131821702;
        public static final int umcsdk_pref_item2 = 2131821703;
        public static final int umcsdk_pref_value1 = 2131821704;
        public static final int umcsdk_pref_value2 = 2131821705;
        public static final int umcsdk_sms_login = 2131821706;
        public static final int umcsdk_smscode_error = 2131821707;
        public static final int umcsdk_smscode_wait_time = 2131821708;
        public static final int umcsdk_smslogin_failure = 2131821709;
        public static final int umcsdk_sure = 2131821710;
        public static final int umcsdk_switch_account = 2131821711;
        public static final int umcsdk_verify_identity = 2131821712;
        public static final int umcsdk_version_name = 2131821713;

        private string() {}
    }

    public static final class style {
        public static final int GtOneLoginTheme = 2131886357;
        public static final int gtWidget_GifView = 2131886931;
        public static final int gy_translationTheme = 2131886933;

        private style() {}
    }

    public static final class styleable {
        public static final int gtCustomTheme_gtGifViewStyle = 0;
        public static final int gtGifView_gtGif = 0;
        public static final int gtGifView_gtPaused = 1;
        public static final int[] gtCustomTheme = {2130969146};
        public static final int[] gtGifView = {2130969145, 2130969147};

        private styleable() {}
    }
}
