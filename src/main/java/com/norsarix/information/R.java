package com.norsarix.information;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int fragment_home_classify = 2131493178;
        public static final int fragment_information = 2131493180;
        public static final int fragment_information_article = 2131493181;
        public static final int fragment_information_video = 2131493182;
        public static final int information_video_style1 = 2131493222;
        public static final int information_video_style1_item = 2131493223;

        private layout() {
        }
    }

    public static final class id {
        public static final int classification_recycler = 2131296778;
        public static final int information_article_rv = 2131297399;
        public static final int information_vp = 2131297401;
        public static final int linear_classification = 2131297512;
        public static final int linear_rv = 2131297515;
        public static final int uc_image = 2131299039;
        public static final int uni02_classification_scroll = 2131299079;
        public static final int video_style1_clazz_name = 2131299196;
        public static final int video_style1_clazz_recycler = 2131299197;
        public static final int information_tl = 2131297400;

        private id() {
        }
    }

    public static final class string {
        public static final int classification_text = 2131886567;
        public static final int hello_blank_fragment = 2131886958;

        private string() {
        }
    }

    public static final class drawable {
        public static final int corner_imageview_bg = 2131231134;
        public static final int indicator_color = 2131231332;

        private drawable() {
        }
    }
}
