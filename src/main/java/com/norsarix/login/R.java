package com.norsarix.login;

public final class R {

    public static final class array {
        public static final int spinner_phone = 2130903045;

        private array() {
        }
    }

    public static final class attr {
        public static final int code_number = 2130968842;
        public static final int code_text_color = 2130968843;
        public static final int code_text_size = 2130968844;
        public static final int line_color_default = 2130969381;
        public static final int line_color_focus = 2130969382;

        private attr() {
        }
    }

    public static final class color {
        public static final int black_222 = 2131099691;

        private color() {
        }
    }

    public static final class drawable {
        public static final int back = 2131230821;
        public static final int bg_text_complete = 2131230826;
        public static final int bg_text_focus = 2131230827;
        public static final int bg_text_normal = 2131230828;
        public static final int bkcolor = 2131230829;
        public static final int corner_btn_state_false_view = 2131231087;
        public static final int corner_btn_state_true_view = 2131231088;
        public static final int corner_btn_view = 2131231089;
        public static final int corner_edit_view = 2131231125;
        public static final int corner_radius_btn_view = 2131231138;
        public static final int corner_register_linearlayout_bg = 2131231140;
        public static final int cursor_view = 2131231196;
        public static final int earth = 2131231226;
        public static final int msg = 2131231409;
        public static final int wechat = 2131231726;

        private drawable() {
        }
    }

    public static final class id {
        public static final int acquire_register_num_btn = 2131296314;
        public static final int again_send = 2131296400;
        public static final int back_img = 2131296516;
        public static final int code_send_text = 2131296798;
        public static final int confirm_password = 2131296832;
        public static final int edit_password = 2131297037;
        public static final int edit_phone_register = 2131297039;
        public static final int edit_username = 2131297043;
        public static final int edit_verification_code_register = 2131297044;
        public static final int edit_verification_code_register_pre = 2131297045;
        public static final int finish_to_numid_btn = 2131297186;
        public static final int forget_password_btn = 2131297226;
        public static final int include_im = 2131297395;
        public static final int include_tv = 2131297396;
        public static final int invite_id = 2131297415;
        public static final int ll_code_content = 2131297532;
        public static final int ll_ss = 2131297538;
        public static final int login_btn = 2131297549;
        public static final int login_username_login_btn = 2131297550;
        public static final int login_weixin_login_btn = 2131297551;
        public static final int note_login_btn = 2131297921;
        public static final int numId_agrement_radio = 2131297934;
        public static final int numId_agrementview_tv = 2131297935;
        public static final int numId_back = 2131297936;
        public static final int numId_btn = 2131297937;
        public static final int numId_phone_et = 2131297938;
        public static final int numId_pwd_et = 2131297939;
        public static final int num_id_password_visible = 2131297940;
        public static final int num_id_verify_login_btn = 2131297941;
        public static final int num_id_weixin_login_btn = 2131297942;
        public static final int num_no_user_text = 2131297943;
        public static final int password_visible = 2131298248;
        public static final int precondition_back = 2131298330;
        public static final int precondition_mall_name = 2131298331;
        public static final int register_next_btn = 2131298464;
        public static final int register_pre_btn = 2131298465;
        public static final int request_num_btn = 2131298490;
        public static final int set_login_password_back = 2131298596;
        public static final int set_login_password_edit = 2131298597;
        public static final int spinner_text = 2131298675;
        public static final int text_item = 2131298809;
        public static final int to_register = 2131298882;
        public static final int to_set_login_ac_btn = 2131298884;
        public static final int to_set_login_password_btn = 2131298885;
        public static final int tv_authorization_register = 2131298963;
        public static final int tv_code = 2131298966;
        public static final int tv_login_authorization = 2131298967;
        public static final int tv_login_password_jump = 2131298968;
        public static final int tv_register_authorization = 2131298971;
        public static final int update_password_edit_code_back = 2131299128;
        public static final int username_login_btn = 2131299158;
        public static final int verification_code = 2131299173;
        public static final int verify_login_back = 2131299175;
        public static final int verify_login_mall_name = 2131299176;
        public static final int verify_login_radio_btn = 2131299177;
        public static final int verify_phone_safety_back = 2131299178;
        public static final int verify_phone_safety_edit = 2131299179;
        public static final int verify_phone_safety_radiu = 2131299180;
        public static final int verify_phone_safety_text = 2131299181;
        public static final int verify_register_back_btn = 2131299182;
        public static final int verify_register_confirm_visible = 2131299183;
        public static final int verify_register_radio_btn = 2131299184;
        public static final int verify_register_radiu = 2131299185;
        public static final int verify_register_visible = 2131299186;
        public static final int weixin_login_btn = 2131299333;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_num_id = 2131492944;
        public static final int activity_precondition = 2131492963;
        public static final int activity_set_login_password = 2131492967;
        public static final int activity_update_password_edit_code = 2131492981;
        public static final int activity_verify_login = 2131492987;
        public static final int activity_verify_phone_safety = 2131492988;
        public static final int activity_verify_register = 2131492989;
        public static final int back = 2131493011;
        public static final int graphic = 2131493209;
        public static final int spinner_down_item = 2131493451;
        public static final int verification_code = 2131493509;
        public static final int verifation_code_item = 2131493508;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int downward = 2131623977;
        public static final int note = 2131624082;
        public static final int password_close = 2131624118;
        public static final int password_open = 2131624119;
        public static final int selector = 2131624155;
        public static final int username = 2131624215;
        public static final int weixin = 2131624222;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int acquire_verification_code = 2131886403;
        public static final int again_send = 2131886415;
        public static final int agreement = 2131886416;
        public static final int code_send_phone = 2131886576;
        public static final int confirm_password = 2131886584;
        public static final int confirm_password_please = 2131886585;
        public static final int count_down_units = 2131886606;
        public static final int forget_password = 2131886920;
        public static final int hint_phone_num = 2131886963;
        public static final int input_code_please = 2131886984;
        public static final int input_phone_user_id = 2131886992;
        public static final int input_please = 2131886993;
        public static final int login = 2131887043;
        public static final int login_btn = 2131887044;
        public static final int login_else = 2131887045;
        public static final int login_password_fail = 2131887047;
        public static final int login_password_jump = 2131887048;
        public static final int login_password_please = 2131887049;
        public static final int login_phone_format_error_suggest = 2131887051;
        public static final int login_phone_num = 2131887052;
        public static final int login_phone_num_please = 2131887053;
        public static final int login_phone_num_suggest = 2131887054;
        public static final int login_phone_num_suggest_normal = 2131887055;
        public static final int login_success = 2131887057;
        public static final int login_suggest = 2131887058;
        public static final int login_username_format_error_suggest = 2131887059;
        public static final int login_username_null_suggest = 2131887060;
        public static final int login_verify_fail = 2131887061;
        public static final int mall_name = 2131887096;
        public static final int note = 2131887203;
        public static final int phone = 2131887239;
        public static final int phone_nubmer = 2131887240;
        public static final int phone_safety_verify = 2131887243;
        public static final int register = 2131887291;
        public static final int register_message = 2131887292;
        public static final int register_next = 2131887293;
        public static final int set_login_password_please = 2131887346;
        public static final int set_password = 2131887347;
        public static final int set_password_please_suggest = 2131887348;
        public static final int standard_password = 2131887391;
        public static final int suggest_set_login_password = 2131887409;
        public static final int to_login = 2131887436;
        public static final int trace_to_the_source_id = 2131887444;
        public static final int trace_to_the_source_name = 2131887445;
        public static final int verification_code_login = 2131887465;
        public static final int verification_code_register_suggest = 2131887466;
        public static final int weixin = 2131887874;

        private string() {
        }
    }

    public static final class style {
        public static final int MyRadioButton = 2131951947;

        private style() {
        }
    }

    public static final class styleable {
        public static final int Verificationcode_code_number = 0;
        public static final int Verificationcode_code_text_color = 1;
        public static final int Verificationcode_code_text_size = 2;
        public static final int Verificationcode_line_color_default = 3;
        public static final int Verificationcode_line_color_focus = 4;
        public static final int[] Verificationcode = {2130968842, 2130968843, 2130968844, 2130969381, 2130969382};

        private styleable() {
        }
    }

    private R() {
    }
}
