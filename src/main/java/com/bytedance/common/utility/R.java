package com.bytedance.common.utility;

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static final int mohist_utility_large_pad_min_height = 0x7f07022c;
        public static final int mohist_utility_large_pad_min_width = 0x7f07022d;
    }

    public static final class string {
        private string() {}

        public static final int hours_ago = 0x7f1001b1;
        public static final int just_now = 0x7f1001c9;
        public static final int minutes_ago = 0x7f10022e;
    }
}
