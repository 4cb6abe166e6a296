package com.lanredor.library.mtplayer_lite_armv7a;

public final class R {
    public static final class string {
        private string() {
        }
        public static final int app_name = 0x7F0C0107;
    }
}
