package com.caldevia.driveInfo;

public final class R {
    
    private R() { }

    public static final class layout {
        private layout() {}

        public static final int custom_dialog = 0x7f040000;
    }
}
