package com.drabetro.common;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int toast_bg = 2131231361;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black = 2131099691;
        public static final int color_f5f5f5 = 2131099793;
        public static final int purple_200 = 2131100115;
        public static final int purple_500 = 2131100116;
        public static final int purple_700 = 2131100117;
        public static final int teal_200 = 2131100170;
        public static final int teal_700 = 2131100171;
        public static final int white = 2131100218;

        private color() {
        }
    }

    public static final class string {
        public static final int date_days_ago = 2131820768;
        public static final int date_hours_ago = 2131820769;
        public static final int date_just = 2131820770;
        public static final int date_minutes_ago = 2131820771;
        public static final int date_seconds_ago = 2131820772;
        public static final int day = 2131820773;
        public static final int extra_large = 2131821118;
        public static final int king_size = 2131821229;
        public static final int large = 2131821232;
        public static final int month = 2131821355;
        public static final int save_fail = 2131821728;
        public static final int save_success = 2131821732;
        public static final int small = 2131821803;
        public static final int standard = 2131822010;
        public static final int year = 2131822198;

        private string() {
        }
    }

    public static final class id {
        public static final int popuplayout = 2131297586;
        public static final int TextViewInfo = 2131296286;

        private id() {
        }
    }

    public static final class layout {
        public static final int popupwindow = 2131493386;
        public static final int toast = 2131493523;

        private layout() {
        }
    }

    public static final class style {
        public static final int Theme_CloudBlobClient = 2131886546;

        private style() {
        }
    }
}
