package com.caldevia.jw;

public final class R {
    public static final class color {
        public static final int black = 0x50010000;
        public static final int white = 0x50010001;
    }

    public static final class drawable {
        public static final int custom_bottom_bg = 0x50020000;
        public static final int custom_btn_normal = 0x50020001;
        public static final int custom_btn_pressed = 0x50020002;
        public static final int custom_btn_state = 0x50020003;
        public static final int custom_content_bg = 0x50020004;
        public static final int custom_top_bg = 0x50020005;
        public static final int ic_launcher = 0x50020006;
        public static final int icon = 0x50020007;
    }

    public static final class id {
        public static final int custom_btn_1 = 0x50030000;
        public static final int custom_btn_2 = 0x50030001;
        public static final int custom_btn_3 = 0x50030002;
        public static final int custom_content_background = 0x50030003;
        public static final int custom_content_text = 0x50030004;
        public static final int custom_dialog_layout = 0x50030005;
        public static final int custom_title_background = 0x50030006;
        public static final int custom_title_text = 0x50030007;
        public static final int unitySurfaceView = 0x50030008;
    }

    public static final class layout {
        public static final int custom_dialog = 0x50040000;
    }

    public static final class mipmap {
        public static final int app_icon = 0x50050000;
        public static final int app_icon_round = 0x50050001;
    }

    public static final class string {
        public static final int CHANNEL = 0x50060000;
        public static final int FUNCELL_CHANNEL_TEST = 0x50060001;
        public static final int FUNCELL_LOGIN_FLAG_TEST = 0x50060002;
        public static final int FUNCELL_NOT_LOGIN_FLAG_TEST = 0x50060003;
        public static final int app_name = 0x50060004;
        public static final int funcell_checknetwork = 0x50060005;
        public static final int funcell_delaypay = 0x50060006;
        public static final int funcell_getorderfail = 0x50060007;
        public static final int funcell_networkerror = 0x50060008;
        public static final int funcell_pay_maxnum_error = 0x50060009;
        public static final int funcell_startpay = 0x5006000a;
        public static final int funcell_submitfail = 0x5006000b;
        public static final int funcell_tip = 0x5006000c;
        public static final int game_view_content_description = 0x5006000d;
    }

    public static final class style {
        public static final int BaseUnityTheme = 0x50070000;
        public static final int UnityThemeSelector = 0x50070001;
        public static final int UnityThemeSelector_Translucent = 0x50070002;
    }
}
