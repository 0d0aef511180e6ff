package com.qw.soul;

public final class R {

    public static final class string {
        public static final int permission_calender = 0x7f120479;
        public static final int permission_call = 0x7f12047a;
        public static final int permission_camera = 0x7f12047b;
        public static final int permission_contact = 0x7f12047c;
        public static final int permission_jump_failed = 0x7f12047e;
        public static final int permission_location = 0x7f12047f;
        public static final int permission_microphone = 0x7f120480;
        public static final int permission_phone_status = 0x7f120481;
        public static final int permission_sensor = 0x7f120482;
        public static final int permission_sms = 0x7f120483;
        public static final int permission_storage = 0x7f120484;
        public static final int permission_undefined = 0x7f120485;

        private string() {
        }
    }

    private R() {
    }

}
