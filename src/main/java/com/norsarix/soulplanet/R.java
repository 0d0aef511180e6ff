package com.norsarix.soulplanet;

public final class R {
    private R() {}

    public static final class attr {
        public static final int autoScrollMode=0x7f040041;
        public static final int darkColor=0x7f040199;
        public static final int lightColor=0x7f04031d;
        public static final int manualScroll=0x7f040339;
        public static final int radiusPercent=0x7f0403eb;
        public static final int scrollSpeed=0x7f040447;
        public static final int startAngleX=0x7f0404c3;
        public static final int startAngleY=0x7f0404c4;

        private attr() {}
    }
    public static final class id {
        public static final int decelerate=0x7f090279;
        public static final int disable=0x7f0902da;
        public static final int uniform=0x7f090b2f;

        private id() {}
    }
    public static final class string {
        public static final int app_name=0x7f12015f;

        private string() {}
    }
    public static final class styleable {
        /**
         * <declare-styleable name="SoulPlanetsView">
         * <attr name="autoScrollMode" />
         * <attr name="darkColor" />
         * <attr name="lightColor" />
         * <attr name="manualScroll" />
         * <attr name="radiusPercent" />
         * <attr name="scrollSpeed" />
         * <attr name="startAngleX" />
         * <attr name="startAngleY" />
         * </declare-styleable>
         */
        public static final int[] SoulPlanetsView={
            0x7f040041, 0x7f040199, 0x7f04031d, 0x7f040339,
            0x7f0403eb, 0x7f040447, 0x7f0404c3, 0x7f0404c4
        };
        /**
         * <attr name="autoScrollMode" />
         */
        public static final int SoulPlanetsView_autoScrollMode=0;
        /**
         * <attr name="darkColor" />
         */
        public static final int SoulPlanetsView_darkColor=1;
        /**
         * <attr name="lightColor" />
         */
        public static final int SoulPlanetsView_lightColor=2;
        /**
         * <attr name="manualScroll" />
         */
        public static final int SoulPlanetsView_manualScroll=3;
        /**
         * <attr name="radiusPercent" />
         */
        public static final int SoulPlanetsView_radiusPercent=4;
        /**
         * <attr name="scrollSpeed" />
         */
        public static final int SoulPlanetsView_scrollSpeed=5;
        /**
         * <attr name="startAngleX" />
         */
        public static final int SoulPlanetsView_startAngleX=6;
        /**
         * <attr name="startAngleY" />
         */
        public static final int SoulPlanetsView_startAngleY=7;

        private styleable() {}
    }
}
