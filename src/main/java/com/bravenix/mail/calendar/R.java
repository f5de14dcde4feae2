package com.bravenix.mail.calendar;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int accepted = 2131886113;
        public static final int declined = 2131886249;
        public static final int tentative = 2131886567;

        public static final int every_day = 2131886297;
        public static final int every_month = 2131886298;
        public static final int every_week = 2131886299;
        public static final int every_year = 2131886300;

        private string() {
        }
    }

    public static final class drawable {
        public static final int ic_accept = 2131230960;
        public static final int ic_perhaps = 2131231106;
        public static final int ic_reject = 2131231114;

        private drawable() {
        }
    }
}
