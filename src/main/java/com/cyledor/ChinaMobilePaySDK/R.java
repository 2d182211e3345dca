package com.cyledor.ChinaMobilePaySDK;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int coco_logo=0x7f020000;
        public static final int exchange_btn_1=0x7f020001;
        public static final int exchange_button_1=0x7f020002;
        public static final int exchange_button_1_disable=0x7f020003;
        public static final int exchange_button_1_press=0x7f020004;
        public static final int exchange_dialog_bg=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int weibo_send_normal=0x7f020007;
    }
    public static final class id {
        public static final int content=0x7f060001;
        public static final int dialog_edittext=0x7f060003;
        public static final int imageView1=0x7f060006;
        public static final int message=0x7f060002;
        public static final int negativeButton=0x7f060005;
        public static final int positiveButton=0x7f060004;
        public static final int title=0x7f060000;
    }
    public static final class layout {
        public static final int exchange_dialog=0x7f030000;
        public static final int main=0x7f030001;
        public static final int splash=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int app_name_free=0x7f040001;
    }
    public static final class style {
        public static final int NoActionBar=0x7f050000;
    }
}
