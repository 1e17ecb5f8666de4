package com.alrilio.yjhx.resources;

public final class R {

    private R() {}

    public static final class color {
        private color() {}

        public static final int black = 0x7f010000;
        public static final int white = 0x7f010001;
    }

    public static final class drawable {
        private drawable() {}

        public static final int custom_bottom_bg = 0x7f020000;
        public static final int custom_btn_normal = 0x7f020001;
        public static final int custom_btn_pressed = 0x7f020002;
        public static final int custom_btn_state = 0x7f020003;
        public static final int custom_content_bg = 0x7f020004;
        public static final int custom_top_bg = 0x7f020005;
        public static final int ic_launcher = 0x7f020006;
        public static final int icon = 0x7f020007;
    }

    public static final class id {
        private id() {}

        public static final int custom_btn_1 = 0x7f030000;
        public static final int custom_btn_2 = 0x7f030001;
        public static final int custom_btn_3 = 0x7f030002;
        public static final int custom_content_background = 0x7f030003;
        public static final int custom_content_text = 0x7f030004;
        public static final int custom_dialog_layout = 0x7f030005;
        public static final int custom_title_background = 0x7f030006;
        public static final int custom_title_text = 0x7f030007;
    }

    public static final class layout {
        private layout() {}

        public static final int custom_dialog = 0x7f040000;
    }

    public static final class string {
        private string() {}

        public static final int CHANNEL = 0x7f060000;
        public static final int FUNCELL_CHANNEL_TEST = 0x7f060001;
        public static final int FUNCELL_LOGIN_FLAG_TEST = 0x7f060002;
        public static final int FUNCELL_NOT_LOGIN_FLAG_TEST = 0x7f060003;
        public static final int app_name = 0x7f060004;
        public static final int funcell_checknetwork = 0x7f060005;
        public static final int funcell_delaypay = 0x7f060006;
        public static final int funcell_getorderfail = 0x7f060007;
        public static final int funcell_networkerror = 0x7f060008;
        public static final int funcell_pay_maxnum_error = 0x7f060009;
        public static final int funcell_startpay = 0x7f06000a;
        public static final int funcell_submitfail = 0x7f06000b;
        public static final int funcell_tip = 0x7f06000c;
    }

}
