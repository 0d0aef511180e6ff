package com.norsarix.home;

public final class R {
  private R() {}

  public static final class anim {
    public static final int pop_in = 0x7f010038;

    public static final int pop_out = 0x7f010039;

    public static final int slide_in_bottom = 0x7f01003c;

    public static final int slide_out_top = 0x7f01003d;

    private anim() {}
  }

  public static final class attr {
    public static final int childSpacing = 0x7f0400dd;

    public static final int childSpacingForLastRow = 0x7f0400de;

    public static final int flow = 0x7f040230;

    public static final int maxRows = 0x7f04036a;

    public static final int maxSkuHeight = 0x7f04036b;

    public static final int minSkuHeight = 0x7f040376;

    public static final int rowSpacing = 0x7f04040a;

    public static final int rtl = 0x7f04043c;

    private attr() {}
  }

  public static final class color {
    public static final int B3C3F2 = 0x7f060000;

    public static final int FB1D0F = 0x7f060002;

    public static final int FC6565 = 0x7f060003;

    public static final int FEDEDD = 0x7f060004;

    public static final int FFBB6A = 0x7f060005;

    public static final int bottom_tab_item_normal = 0x7f060035;

    public static final int c91D963 = 0x7f060044;

    public static final int colorAccent = 0x7f0600a0;

    public static final int colorPrimary = 0x7f0600a1;

    public static final int colorPrimaryDark = 0x7f0600a2;

    public static final int gome_tabs_normal = 0x7f060170;

    public static final int home_tabs_selected = 0x7f060179;

    public static final int m042F2F39 = 0x7f060180;

    public static final int m08FE5002 = 0x7f060181;

    public static final int m202F2F39 = 0x7f060182;

    public static final int m2F2F39 = 0x7f060183;

    public static final int m333333 = 0x7f060184;

    public static final int m40FE5002 = 0x7f0602c0;

    public static final int m666666 = 0x7f0602c1;

    public static final int mBBBBBB = 0x7f0602c2;

    public static final int mFE5002 = 0x7f0602c3;

    public static final int quantity_operator_text_selector = 0x7f060378;

    public static final int sku_item_text_selector = 0x7f060391;

    public static final int transparent = 0x7f0603ad;

    public static final int uc_item_selected = 0x7f0603ae;

    public static final int uc_item_unselected = 0x7f0603af;

    public static final int uc_status_bar = 0x7f0603b0;

    private color() {}
  }

  public static final class dimen {
    public static final int design_bottom_navigation_active_text_size = 0x7f0700b4;

    public static final int design_bottom_navigation_text_size = 0x7f0700bd;

    public static final int fab_margin = 0x7f070230;

    private dimen() {}
  }

  public static final class drawable {
    public static final int allbaby_12dp_bg = 0x7f080060;

    public static final int appreise_border = 0x7f080061;

    public static final int back_black = 0x7f080066;

    public static final int banner_bg = 0x7f080067;

    public static final int banner_bigim_indicator_bg = 0x7f080068;

    public static final int banner_indicator_bg = 0x7f080069;

    public static final int bkcolor = 0x7f08006d;

    public static final int bkcolor_normal = 0x7f08006f;

    public static final int button_18dp_bg = 0x7f08007c;

    public static final int button_20dp_bg = 0x7f08007d;

    public static final int button_5dp_bg = 0x7f08007e;

    public static final int button_dp20_border_bg = 0x7f08007f;

    public static final int button_dp20_border_blue_bg = 0x7f080080;

    public static final int button_dp20_border_blue_new_bg = 0x7f080081;

    public static final int button_dp20_border_half_bg = 0x7f080082;

    public static final int button_dp20_border_normal_bg = 0x7f080083;

    public static final int button_dp20_border_normal_half_bg = 0x7f080084;

    public static final int button_dp4_border_f7_bg = 0x7f080085;

    public static final int buy_now_bg = 0x7f080086;

    public static final int cai = 0x7f080087;

    public static final int car_bubble_view = 0x7f080088;

    public static final int car_bubble_view_red = 0x7f080089;

    public static final int collection_border = 0x7f080126;

    public static final int collection_button_border = 0x7f080127;

    public static final int collection_button_border_select = 0x7f080128;

    public static final int corner_12dp_bg = 0x7f08015e;

    public static final int corner_dp14_f7_view = 0x7f080177;

    public static final int corner_dp16_top_f7 = 0x7f080178;

    public static final int corner_dp16_top_ff = 0x7f080179;

    public static final int corner_dp16_top_ff_f7 = 0x7f08017a;

    public static final int corner_dp17_eb_view = 0x7f08017b;

    public static final int corner_dp18_normal = 0x7f08017c;

    public static final int corner_dp1_bg = 0x7f08017d;

    public static final int corner_dp4_blue_border_2 = 0x7f080182;

    public static final int corner_dp_10_ff = 0x7f080184;

    public static final int corner_dp_12_ff = 0x7f080185;

    public static final int corner_dp_12_gradient_blue = 0x7f080186;

    public static final int corner_dp_12_gradient_green = 0x7f080187;

    public static final int corner_dp_12_gradient_red = 0x7f080188;

    public static final int corner_dp_12_gradient_yellow = 0x7f080189;

    public static final int corner_dp_12_red = 0x7f08018a;

    public static final int corner_dp_20_f7 = 0x7f08018b;

    public static final int corner_dp_2_red = 0x7f08018c;

    public static final int corner_dp_3_ff = 0x7f08018d;

    public static final int corner_dp_5_ff = 0x7f08018e;

    public static final int corner_dp_8_b92 = 0x7f08018f;

    public static final int corner_dp_8_blue_new = 0x7f080190;

    public static final int corner_dp_8_cca = 0x7f080191;

    public static final int corner_dp_8_fe = 0x7f080192;

    public static final int corner_dp_8_ff = 0x7f080193;

    public static final int corner_dp_9_ff00 = 0x7f080194;

    public static final int corner_goods_details_view = 0x7f08019b;

    public static final int corner_imageview_bg = 0x7f08019e;

    public static final int corner_selection_bg_dot = 0x7f0801a6;

    public static final int corner_unselection_bg_dot = 0x7f0801a8;

    public static final int corner_view_dp1_f7 = 0x7f0801b7;

    public static final int corner_view_dp1_f9 = 0x7f0801b8;

    public static final int details_specification_bg = 0x7f0801e7;

    public static final int dialog = 0x7f0801e8;

    public static final int edit_5dp_bg = 0x7f0801fb;

    public static final int find = 0x7f080222;

    public static final int goodnew = 0x7f080223;

    public static final int goods_btn = 0x7f080224;

    public static final int goods_details_button_bg = 0x7f080225;

    public static final int haveimg_blue = 0x7f08022b;

    public static final int haveimg_white = 0x7f08022c;

    public static final int home_dot = 0x7f08022d;

    public static final int home_edit_bg = 0x7f08022e;

    public static final int home_round_8dp = 0x7f08022f;

    public static final int indicatorselected = 0x7f080267;

    public static final int indicatorunselected = 0x7f080268;

    public static final int jiudian = 0x7f080269;

    public static final int merchant_search_button_bg = 0x7f0802a3;

    public static final int noticestyle = 0x7f0802c4;

    public static final int omyo_im_bg = 0x7f0802d2;

    public static final int omyo_round_20dp = 0x7f0802d7;

    public static final int omyo_round_8dp = 0x7f0802d8;

    public static final int qishou = 0x7f0802ef;

    public static final int qrcode_bg = 0x7f0802f0;

    public static final int radio_border = 0x7f0802f2;

    public static final int round_palewhite_bg = 0x7f0802f7;

    public static final int round_white_bg = 0x7f0802f8;

    public static final int seleced_menu_color = 0x7f0802fc;

    public static final int shape_indicator_radius = 0x7f080305;

    public static final int shape_indicator_radiu = 0x7f080304;

    public static final int shape_mfe5002 = 0x7f080306;

    public static final int shop_17dp_bg = 0x7f080308;

    public static final int sku_item_selector = 0x7f080309;

    public static final int sku_quantity_input_selector = 0x7f08030a;

    public static final int sku_quantity_minus_selector = 0x7f08030b;

    public static final int sku_quantity_plus_selector = 0x7f08030c;

    public static final int sort_bg = 0x7f08030d;

    public static final int specification_check_off_bg = 0x7f08030e;

    public static final int specification_check_on_bg = 0x7f08030f;

    public static final int store_detail_bottomline = 0x7f080310;

    public static final int store_rating_8dp_bg = 0x7f080311;

    public static final int storeproductgory_5dp_bg = 0x7f080312;

    public static final int ta = 0x7f080319;

    public static final int to_merchant_bg = 0x7f08031f;

    public static final int top_border = 0x7f080323;

    public static final int typelist_12dp_bg = 0x7f080326;

    public static final int uc_list_linear_bg = 0x7f080327;

    public static final int uc_list_selector = 0x7f080328;

    public static final int uc_list_selector_3 = 0x7f080329;

    public static final int uni02_classification_border = 0x7f08032a;

    public static final int uni02_home_ban_bg = 0x7f08032b;

    public static final int uni02_round_16dp = 0x7f08032c;

    public static final int uni02_row_bg = 0x7f08032d;

    public static final int uni02banner_bg = 0x7f08032e;

    private drawable() {}
  }

  public static final class id {
    public static final int CurrentLocation = 0x7f090004;

    public static final int FirstFragment = 0x7f090006;

    public static final int SecondFragment = 0x7f090012;

    public static final int action_FirstFragment_to_SecondFragment = 0x7f09003f;

    public static final int action_SecondFragment_to_FirstFragment = 0x7f090040;

    public static final int add_shopping_trolley = 0x7f090062;

    public static final int align = 0x7f090094;

    public static final int allBaby_all_Rl = 0x7f090097;

    public static final int allBaby_collection_back = 0x7f090098;

    public static final int allBaby_collection_img = 0x7f090099;

    public static final int allBaby_collection_ll = 0x7f09009a;

    public static final int allBaby_collection_name = 0x7f09009b;

    public static final int allBaby_collection_num = 0x7f09009c;

    public static final int allBaby_collection_star = 0x7f09009d;

    public static final int allBaby_collection_to_share = 0x7f09009e;

    public static final int allBaby_collection_to_shop = 0x7f09009f;

    public static final int allBaby_collection_tv = 0x7f0900a0;

    public static final int allBaby_item_im = 0x7f0900a1;

    public static final int allBaby_item_name = 0x7f0900a2;

    public static final int allBaby_item_new = 0x7f0900a3;

    public static final int allBaby_item_num = 0x7f0900a4;

    public static final int allBaby_item_price = 0x7f0900a5;

    public static final int allBaby_item_v = 0x7f0900a6;

    public static final int allBaby_ll1 = 0x7f0900a7;

    public static final int allBaby_ll2 = 0x7f0900a8;

    public static final int allBaby_ll3 = 0x7f0900a9;

    public static final int allBaby_ll4 = 0x7f0900aa;

    public static final int allBaby_rl = 0x7f0900ab;

    public static final int allBaby_sortImg1 = 0x7f0900ac;

    public static final int allBaby_sortImg2 = 0x7f0900ad;

    public static final int allBaby_sortImg3 = 0x7f0900ae;

    public static final int allBaby_sortImg4 = 0x7f0900af;

    public static final int allBaby_sortName1 = 0x7f0900b0;

    public static final int allBaby_sortName2 = 0x7f0900b1;

    public static final int allBaby_sortName3 = 0x7f0900b2;

    public static final int allBaby_sortName4 = 0x7f0900b3;

    public static final int allBaby_sort_rv = 0x7f0900b4;

    public static final int allBaby_sort_sm = 0x7f0900b5;

    public static final int allBaby_to_star = 0x7f0900b6;

    public static final int allBaby_to_starNum = 0x7f0900b7;

    public static final int allSize = 0x7f0900b8;

    public static final int app_layout = 0x7f0900c8;

    public static final int appraise_back = 0x7f0900df;

    public static final int appraise_content = 0x7f0900e0;

    public static final int appraise_createTime = 0x7f0900e1;

    public static final int appraise_distance_time = 0x7f0900e2;

    public static final int appraise_icon = 0x7f0900e3;

    public static final int appraise_nickname = 0x7f0900e4;

    public static final int appraise_pics = 0x7f0900e5;

    public static final int appraise_smartRefresh = 0x7f0900e6;

    public static final int appraise_star = 0x7f0900e7;

    public static final int appraise_starNum = 0x7f0900e8;

    public static final int artificial_id_card_edit = 0x7f0900eb;

    public static final int artificial_name_edit = 0x7f0900ec;

    public static final int artificial_next = 0x7f0900ed;

    public static final int auto = 0x7f0900f4;

    public static final int automation_name_text = 0x7f0900f9;

    public static final int automation_next = 0x7f0900fa;

    public static final int baby_comments = 0x7f0900fc;

    public static final int baby_details_view = 0x7f0900fd;

    public static final int back_img = 0x7f090104;

    public static final int banner = 0x7f09012a;

    public static final int banner_num_indicator_allNum = 0x7f090130;

    public static final int banner_num_indicator_nowNum = 0x7f090131;

    public static final int bigCols_RenMinBi = 0x7f090150;

    public static final int bigCols_btn = 0x7f090151;

    public static final int bigCols_cardView = 0x7f090152;

    public static final int bigCols_img = 0x7f090153;

    public static final int bigCols_name = 0x7f090154;

    public static final int bigCols_price = 0x7f090155;

    public static final int bigCols_salesNum = 0x7f090156;

    public static final int big_CurrentLocation = 0x7f090157;

    public static final int big_allSize = 0x7f090158;

    public static final int bottom_normal_recycler = 0x7f090167;

    public static final int btn_sku_quantity_minus = 0x7f090186;

    public static final int btn_sku_quantity_plus = 0x7f090187;

    public static final int btn_submit = 0x7f090189;

    public static final int buy = 0x7f09018f;

    public static final int car_dialog_cancel_button = 0x7f0901aa;

    public static final int car_dialog_delete_button = 0x7f0901ab;

    public static final int car_num = 0x7f0901b3;

    public static final int car_num_normal = 0x7f0901b4;

    public static final int car_rela = 0x7f0901b5;

    public static final int cart = 0x7f0901c5;

    public static final int checkAll_toStore = 0x7f0901fb;

    public static final int classification_back = 0x7f090209;

    public static final int classification_recycler = 0x7f09020a;

    public static final int clazz_top_name = 0x7f09020c;

    public static final int comments_recycler = 0x7f09022a;

    public static final int comments_text = 0x7f09022b;

    public static final int comments_username_head = 0x7f09022c;

    public static final int comments_view = 0x7f09022d;

    public static final int contact_merchants = 0x7f09024e;

    public static final int coor_view = 0x7f090266;

    public static final int detail_qr_code_CloudWarehouseName = 0x7f090289;

    public static final int detail_qr_code_back = 0x7f09028a;

    public static final int detail_qr_code_img = 0x7f09028b;

    public static final int detail_qr_code_rl = 0x7f09028c;

    public static final int detail_qr_code_rl_bg = 0x7f09028d;

    public static final int detail_qr_code_share = 0x7f09028e;

    public static final int detail_qr_code_shopName = 0x7f09028f;

    public static final int detail_qr_code_to_PhotoAlbum = 0x7f090290;

    public static final int detail_qr_code_to_circle_of_friends = 0x7f090291;

    public static final int detail_qr_code_to_wechat = 0x7f090292;

    public static final int detail_rl = 0x7f090293;

    public static final int details_appraise = 0x7f090294;

    public static final int details_back = 0x7f090295;

    public static final int details_be_from = 0x7f090296;

    public static final int details_cart_num = 0x7f090297;

    public static final int details_cart_num_normal = 0x7f090298;

    public static final int details_collect_num = 0x7f090299;

    public static final int details_collection = 0x7f09029a;

    public static final int details_collection_im = 0x7f09029b;

    public static final int details_day_time = 0x7f09029c;

    public static final int details_freight = 0x7f09029d;

    public static final int details_goods_name = 0x7f09029e;

    public static final int details_image_list_linear = 0x7f09029f;

    public static final int details_img = 0x7f0902a0;

    public static final int details_item_border = 0x7f0902a2;

    public static final int details_item_text = 0x7f0902a3;

    public static final int details_layout_five = 0x7f0902a4;

    public static final int details_layout_four = 0x7f0902a5;

    public static final int details_layout_newThree = 0x7f0902a6;

    public static final int details_layout_newThree_attribute = 0x7f0902a7;

    public static final int details_layout_newThree_expressage = 0x7f0902a8;

    public static final int details_layout_one = 0x7f0902a9;

    public static final int details_layout_seven = 0x7f0902aa;

    public static final int details_layout_six = 0x7f0902ab;

    public static final int details_layout_three = 0x7f0902ac;

    public static final int details_layout_two = 0x7f0902ad;

    public static final int details_name = 0x7f0902ae;

    public static final int details_price = 0x7f0902af;

    public static final int details_recommend_goods_rv = 0x7f0902b0;

    public static final int details_recommend_item_img = 0x7f0902b1;

    public static final int details_recommend_name = 0x7f0902b2;

    public static final int details_recommend_price = 0x7f0902b3;

    public static final int details_rl = 0x7f0902b4;

    public static final int details_salevolume = 0x7f0902b5;

    public static final int details_salevolume_main = 0x7f0902b6;

    public static final int details_scroll_view = 0x7f0902b7;

    public static final int details_shop = 0x7f0902b9;

    public static final int details_shop_name = 0x7f0902ba;

    public static final int details_shop_pic = 0x7f0902bb;

    public static final int details_show_new = 0x7f0902bc;

    public static final int details_specification = 0x7f0902bd;

    public static final int details_tab = 0x7f0902be;

    public static final int details_time = 0x7f0902bf;

    public static final int details_to_star = 0x7f0902c0;

    public static final int details_to_starNum = 0x7f0902c1;

    public static final int details_username = 0x7f0902c2;

    public static final int dialog_cancel_button = 0x7f0902c5;

    public static final int dialog_now_buy = 0x7f0902cf;

    public static final int digit_rela = 0x7f0902d6;

    public static final int digit_text = 0x7f0902d7;

    public static final int documents_back = 0x7f0902ec;

    public static final int documents_et = 0x7f0902ed;

    public static final int documents_random_btn = 0x7f0902ee;

    public static final int documents_sure_btn = 0x7f0902ef;

    public static final int end = 0x7f090334;

    public static final int et_sku_quantity_input = 0x7f09033c;

    public static final int fail_visible = 0x7f09038c;

    public static final int goods_details_backs = 0x7f0903f5;

    public static final int goods_details_goods_img = 0x7f0903f6;

    public static final int goods_new = 0x7f0903f7;

    public static final int goods_search_back = 0x7f0903fd;

    public static final int goods_search_edit = 0x7f0903fe;

    public static final int goods_search_result_recycler = 0x7f0903ff;

    public static final int goods_search_tab = 0x7f090400;

    public static final int goods_search_title_recycler = 0x7f090401;

    public static final int goods_search_view_pager = 0x7f090402;

    public static final int graphic_img = 0x7f090408;

    public static final int graphic_title = 0x7f090409;

    public static final int gridView = 0x7f09040d;

    public static final int home_all_view = 0x7f090433;

    public static final int home_all_view_second = 0x7f090434;

    public static final int home_logo = 0x7f090435;

    public static final int home_scrollview_second = 0x7f090437;

    public static final int home_search = 0x7f090438;

    public static final int home_swipe_refresh = 0x7f090439;

    public static final int home_view = 0x7f09043a;

    public static final int hot_search_item_img = 0x7f09043e;

    public static final int hot_search_item_text = 0x7f09043f;

    public static final int human_img = 0x7f090443;

    public static final int ib_sku_close = 0x7f090445;

    public static final int id_card_edit = 0x7f09044c;

    public static final int imageBg = 0x7f090454;

    public static final int img_banner = 0x7f090464;

    public static final int isAll_ll = 0x7f09048d;

    public static final int isAll_tv = 0x7f09048e;

    public static final int isHaveImg_item_rv = 0x7f09048f;

    public static final int isHaveImg_ll = 0x7f090490;

    public static final int isHaveImg_tv = 0x7f090491;

    public static final int iv_sku_logo = 0x7f0904ad;

    public static final int license_back = 0x7f0904d7;

    public static final int license_code = 0x7f0904d8;

    public static final int license_img = 0x7f0904d9;

    public static final int license_juridical_person = 0x7f0904da;

    public static final int license_name = 0x7f0904db;

    public static final int license_photo = 0x7f0904dc;

    public static final int linear_classification = 0x7f0904e8;

    public static final int linear_goods = 0x7f0904e9;

    public static final int linear_rv = 0x7f0904eb;

    public static final int linear_search_details = 0x7f0904ec;

    public static final int linear_uc_rv = 0x7f0904ed;

    public static final int linear_uc_text = 0x7f0904ee;

    public static final int ll_list = 0x7f0904ff;

    public static final int ll_operation = 0x7f090501;

    public static final int llr_s = 0x7f090504;

    public static final int lls = 0x7f090505;

    public static final int logo_im = 0x7f090518;

    public static final int main_authentication_back = 0x7f09051d;

    public static final int mark_item_im = 0x7f090520;

    public static final int mark_item_label = 0x7f090521;

    public static final int mark_item_ll = 0x7f090522;

    public static final int mark_item_price = 0x7f090523;

    public static final int mark_item_value = 0x7f090524;

    public static final int mark_one_goods_item_description = 0x7f090525;

    public static final int mark_one_goods_item_im = 0x7f090526;

    public static final int mark_one_goods_item_name = 0x7f090527;

    public static final int mark_one_goods_item_price = 0x7f090528;

    public static final int mark_one_goods_item_value = 0x7f090529;

    public static final int mark_style1_GoodsIm1 = 0x7f09052d;

    public static final int mark_style1_GoodsIm2 = 0x7f09052e;

    public static final int mark_style1_GoodsIm3 = 0x7f09052f;

    public static final int mark_style1_GoodsName1 = 0x7f090530;

    public static final int mark_style1_GoodsName2 = 0x7f090531;

    public static final int mark_style1_GoodsName3 = 0x7f090532;

    public static final int mark_style1_GoodsView1 = 0x7f090533;

    public static final int mark_style1_GoodsView2 = 0x7f090534;

    public static final int mark_style1_GoodsView3 = 0x7f090535;

    public static final int mark_style1_bg = 0x7f090536;

    public static final int mark_style1_descriptionTv = 0x7f090537;

    public static final int mark_style1_descriptionView = 0x7f090538;

    public static final int mark_style1_name = 0x7f090539;

    public static final int mark_style1_rl = 0x7f09053a;

    public static final int mark_style2_day = 0x7f09053b;

    public static final int mark_style2_description1 = 0x7f09053c;

    public static final int mark_style2_description2 = 0x7f09053d;

    public static final int mark_style2_im1 = 0x7f09053e;

    public static final int mark_style2_im2 = 0x7f09053f;

    public static final int mark_style2_month = 0x7f090540;

    public static final int mark_style2_name = 0x7f090541;

    public static final int mark_style2_name1 = 0x7f090542;

    public static final int mark_style2_name2 = 0x7f090543;

    public static final int mark_style2_price1 = 0x7f090544;

    public static final int mark_style2_price2 = 0x7f090545;

    public static final int mark_style2_rl = 0x7f090546;

    public static final int mark_style2_rl1 = 0x7f090547;

    public static final int mark_style2_rl2 = 0x7f090548;

    public static final int mark_style2_value1 = 0x7f090549;

    public static final int mark_style2_value2 = 0x7f09054a;

    public static final int mark_style3_rl = 0x7f09054b;

    public static final int mark_style3_rv = 0x7f09054c;

    public static final int mark_style3_top_bg = 0x7f09054d;

    public static final int mark_style3_top_im = 0x7f09054e;

    public static final int mark_style3_top_name = 0x7f09054f;

    public static final int mark_style3_top_tv = 0x7f090550;

    public static final int mark_three_goods_item_im = 0x7f090551;

    public static final int mark_three_goods_item_name = 0x7f090552;

    public static final int mark_three_goods_item_price = 0x7f090553;

    public static final int mark_three_goods_item_value = 0x7f090554;

    public static final int mark_two_goods_item_btn = 0x7f090555;

    public static final int mark_two_goods_item_im = 0x7f090556;

    public static final int mcMarketStyleOne_back = 0x7f09056d;

    public static final int mcMarketStyleOne_banner = 0x7f09056e;

    public static final int mcMarketStyleOne_goods_bg1 = 0x7f09056f;

    public static final int mcMarketStyleOne_goods_btn4 = 0x7f090570;

    public static final int mcMarketStyleOne_goods_color1 = 0x7f090571;

    public static final int mcMarketStyleOne_goods_hotmail = 0x7f090572;

    public static final int mcMarketStyleOne_goods_img1 = 0x7f090573;

    public static final int mcMarketStyleOne_goods_img2 = 0x7f090574;

    public static final int mcMarketStyleOne_goods_img3 = 0x7f090575;

    public static final int mcMarketStyleOne_goods_img4 = 0x7f090576;

    public static final int mcMarketStyleOne_goods_name4 = 0x7f090577;

    public static final int mcMarketStyleOne_goods_price1 = 0x7f090578;

    public static final int mcMarketStyleOne_goods_price2 = 0x7f090579;

    public static final int mcMarketStyleOne_goods_price3 = 0x7f09057a;

    public static final int mcMarketStyleOne_goods_price4 = 0x7f09057b;

    public static final int mcMarketStyleOne_goods_rl1 = 0x7f09057c;

    public static final int mcMarketStyleOne_goods_rl2 = 0x7f09057d;

    public static final int mcMarketStyleOne_goods_rl3 = 0x7f09057e;

    public static final int mcMarketStyleOne_goods_rl4 = 0x7f09057f;

    public static final int mcMarketStyleOne_goods_rv = 0x7f090580;

    public static final int mcMarketStyleOne_goods_sm = 0x7f090581;

    public static final int mcMarketStyleOne_goods_value4 = 0x7f090582;

    public static final int mcMarketStyleOne_name = 0x7f090583;

    public static final int mcMarketStyleThreeGoodsRl1 = 0x7f090584;

    public static final int mcMarketStyleThreeGoodsRl2 = 0x7f090585;

    public static final int mcMarketStyleThreeGoodsRl3 = 0x7f090586;

    public static final int mcMarketStyleThree_goods_back = 0x7f090587;

    public static final int mcMarketStyleThree_goods_banner = 0x7f090588;

    public static final int mcMarketStyleThree_goods_img1 = 0x7f090589;

    public static final int mcMarketStyleThree_goods_img2 = 0x7f09058a;

    public static final int mcMarketStyleThree_goods_img3 = 0x7f09058b;

    public static final int mcMarketStyleThree_goods_name1 = 0x7f09058c;

    public static final int mcMarketStyleThree_goods_name2 = 0x7f09058d;

    public static final int mcMarketStyleThree_goods_name3 = 0x7f09058e;

    public static final int mcMarketStyleThree_goods_rv = 0x7f09058f;

    public static final int mcMarketStyleThree_goods_sm = 0x7f090590;

    public static final int mcMarketStyleThree_name = 0x7f090591;

    public static final int mcMarketStyleTwoGoodsRl1 = 0x7f090592;

    public static final int mcMarketStyleTwoGoodsRl2 = 0x7f090593;

    public static final int mcMarketStyleTwoGoodsRl3 = 0x7f090594;

    public static final int mcMarketStyleTwo_goods_back = 0x7f090595;

    public static final int mcMarketStyleTwo_goods_banner = 0x7f090596;

    public static final int mcMarketStyleTwo_goods_day = 0x7f090597;

    public static final int mcMarketStyleTwo_goods_img1 = 0x7f090598;

    public static final int mcMarketStyleTwo_goods_img2 = 0x7f090599;

    public static final int mcMarketStyleTwo_goods_img3 = 0x7f09059a;

    public static final int mcMarketStyleTwo_goods_month = 0x7f09059b;

    public static final int mcMarketStyleTwo_goods_price1 = 0x7f09059c;

    public static final int mcMarketStyleTwo_goods_price2 = 0x7f09059d;

    public static final int mcMarketStyleTwo_goods_price3 = 0x7f09059e;

    public static final int mcMarketStyleTwo_goods_rv = 0x7f09059f;

    public static final int mcMarketStyleTwo_goods_sm = 0x7f0905a0;

    public static final int mcMarketStyleTwo_goods_year = 0x7f0905a1;

    public static final int mcMarketStyleTwo_name = 0x7f0905a2;

    public static final int merchant_collect_item_img = 0x7f0905ae;

    public static final int merchant_collect_item_name = 0x7f0905af;

    public static final int merchant_collect_nums = 0x7f0905b0;

    public static final int merchant_search_recycler_view = 0x7f0905c2;

    public static final int national_img = 0x7f090654;

    public static final int nav_graph = 0x7f090656;

    public static final int new_classify_img = 0x7f090665;

    public static final int new_now_buy = 0x7f090667;

    public static final int new_purchase_rl = 0x7f090669;

    public static final int new_qr_code_img = 0x7f09066a;

    public static final int new_search_img = 0x7f09066b;

    public static final int no_goods_img = 0x7f090676;

    public static final int no_goods_text = 0x7f090677;

    public static final int no_reviews_ll = 0x7f090679;

    public static final int now_buy = 0x7f090689;

    public static final int null_uni02_list = 0x7f09068d;

    public static final int old_price = 0x7f0906c6;

    public static final int omyo_indicator_view = 0x7f0906f5;

    public static final int oneCols_btn = 0x7f09075d;

    public static final int oneCols_cardView = 0x7f09075e;

    public static final int oneCols_img = 0x7f09075f;

    public static final int oneCols_name = 0x7f090760;

    public static final int oneCols_price = 0x7f090761;

    public static final int oneCols_salesNum = 0x7f090762;

    public static final int photoview = 0x7f090800;

    public static final int pps = 0x7f090819;

    public static final int price_details = 0x7f09081d;

    public static final int product_tv = 0x7f090820;

    public static final int progress = 0x7f090823;

    public static final int purchase_rl = 0x7f090829;

    public static final int qr_code_back = 0x7f090853;

    public static final int qr_code_img = 0x7f090854;

    public static final int qr_code_rl = 0x7f090855;

    public static final int qr_code_share = 0x7f090856;

    public static final int qr_code_userId = 0x7f090857;

    public static final int qrcode_CloudWarehouseName = 0x7f090858;

    public static final int qrcode_shot_screen = 0x7f09085a;

    public static final int real_name_authentication_back = 0x7f090874;

    public static final int real_name_card_text = 0x7f090875;

    public static final int real_name_finish_back = 0x7f090876;

    public static final int real_name_img = 0x7f090877;

    public static final int real_name_img2 = 0x7f090878;

    public static final int real_name_name_text = 0x7f090879;

    public static final int real_name_rela = 0x7f09087a;

    public static final int real_name_tab_layout = 0x7f09087b;

    public static final int real_name_text = 0x7f09087c;

    public static final int real_name_view_pager = 0x7f09087d;

    public static final int recommend_view = 0x7f09088a;

    public static final int recycler_bottom = 0x7f090891;

    public static final int refreshLayout = 0x7f090897;

    public static final int right_icon_img = 0x7f0908c4;

    public static final int right_icon_img2 = 0x7f0908c5;

    public static final int rl_bottom = 0x7f0908cb;

    public static final int rl_goods_visible = 0x7f0908d2;

    public static final int scan_img = 0x7f0908e6;

    public static final int scroll_img = 0x7f0908ef;

    public static final int scroll_sku_list = 0x7f0908f0;

    public static final int scroll_title = 0x7f0908f1;

    public static final int search_hint_border = 0x7f0908f9;

    public static final int search_hint_item_text = 0x7f0908fa;

    public static final int search_hint_recycler = 0x7f0908fb;

    public static final int search_hot_icon = 0x7f0908fc;

    public static final int search_linear_img = 0x7f090905;

    public static final int search_linear_name = 0x7f090906;

    public static final int search_linear_recycler = 0x7f090907;

    public static final int share_cancel = 0x7f090934;

    public static final int share_to_circle_friend = 0x7f090935;

    public static final int share_to_copy = 0x7f090936;

    public static final int share_to_wx_friend = 0x7f090937;

    public static final int share_tv = 0x7f090938;

    public static final int shop_collection_img = 0x7f09093e;

    public static final int shop_collection_ll = 0x7f09093f;

    public static final int shop_collection_name = 0x7f090940;

    public static final int shop_collection_num = 0x7f090941;

    public static final int shop_collection_star = 0x7f090942;

    public static final int shop_collection_tv = 0x7f090943;

    public static final int show_new = 0x7f09094b;

    public static final int shutdown = 0x7f09094c;

    public static final int smart = 0x7f090955;

    public static final int soulPlanetView = 0x7f09095f;

    public static final int specification_check_btn = 0x7f09096a;

    public static final int specification_check_btns = 0x7f09096b;

    public static final int specification_choose = 0x7f09096c;

    public static final int specification_im = 0x7f09096d;

    public static final int specification_linear = 0x7f09096e;

    public static final int specification_price = 0x7f09096f;

    public static final int specification_stock = 0x7f090970;

    public static final int specification_text = 0x7f090971;

    public static final int store_BottomNavigationView = 0x7f090991;

    public static final int store_all = 0x7f090992;

    public static final int store_bg = 0x7f090993;

    public static final int store_detail_back = 0x7f090994;

    public static final int store_detail_collection = 0x7f090995;

    public static final int store_detail_im = 0x7f090996;

    public static final int store_detail_introduction = 0x7f090997;

    public static final int store_detail_introduction_left = 0x7f090998;

    public static final int store_detail_ll = 0x7f090999;

    public static final int store_detail_location = 0x7f09099a;

    public static final int store_detail_msg = 0x7f09099b;

    public static final int store_detail_name = 0x7f09099c;

    public static final int store_detail_num = 0x7f09099d;

    public static final int store_detail_phone = 0x7f09099e;

    public static final int store_detail_qr = 0x7f09099f;

    public static final int store_detail_ratingbar1 = 0x7f0909a0;

    public static final int store_detail_ratingbar2 = 0x7f0909a1;

    public static final int store_detail_ratingbar3 = 0x7f0909a2;

    public static final int store_detail_score = 0x7f0909a3;

    public static final int store_detail_seeAll = 0x7f0909a4;

    public static final int store_detail_star = 0x7f0909a5;

    public static final int store_detail_time = 0x7f0909a6;

    public static final int store_detail_to_star = 0x7f0909a7;

    public static final int store_detail_to_starNum = 0x7f0909a8;

    public static final int store_recommend_back = 0x7f0909a9;

    public static final int store_recommend_recycler = 0x7f0909aa;

    public static final int store_recommend_rl = 0x7f0909ab;

    public static final int store_recommend_to_share = 0x7f0909ac;

    public static final int store_recommend_to_shop = 0x7f0909ad;

    public static final int store_recommend_to_star = 0x7f0909ae;

    public static final int store_recommend_to_starNum = 0x7f0909af;

    public static final int store_rl = 0x7f0909b0;

    public static final int store_to_chat = 0x7f0909b1;

    public static final int store_to_search = 0x7f0909b2;

    public static final int store_tv1 = 0x7f0909b3;

    public static final int store_tv2 = 0x7f0909b4;

    public static final int store_tv3 = 0x7f0909b5;

    public static final int store_vp = 0x7f0909b6;

    public static final int success_img = 0x7f0909c3;

    public static final int success_text = 0x7f0909c4;

    public static final int success_visible = 0x7f0909c5;

    public static final int tab_img = 0x7f0909ce;

    public static final int tab_layout = 0x7f0909cf;

    public static final int tab_one = 0x7f0909d0;

    public static final int tab_three = 0x7f0909d2;

    public static final int tab_title = 0x7f0909d3;

    public static final int tab_two = 0x7f0909d4;

    public static final int text_switcher = 0x7f090a00;

    public static final int text_view_tab = 0x7f090a02;

    public static final int third_party_webView = 0x7f090a0c;

    public static final int third_party_webView_back = 0x7f090a0d;

    public static final int third_party_webView_title = 0x7f090a0e;

    public static final int threeCols_btn = 0x7f090a0f;

    public static final int threeCols_img = 0x7f090a10;

    public static final int threeCols_name = 0x7f090a11;

    public static final int threeCols_price = 0x7f090a12;

    public static final int threeCols_salesNum = 0x7f090a13;

    public static final int to_car = 0x7f090a30;

    public static final int to_car_normal = 0x7f090a31;

    public static final int to_circle_of_friends = 0x7f090a32;

    public static final int to_goods_search = 0x7f090a37;

    public static final int to_goods_search_normal = 0x7f090a38;

    public static final int to_merchant = 0x7f090a39;

    public static final int to_normal_share = 0x7f090a3c;

    public static final int to_photoAlbum = 0x7f090a3f;

    public static final int to_share = 0x7f090a47;

    public static final int to_store = 0x7f090a48;

    public static final int to_wechat = 0x7f090a4f;

    public static final int toast_tv = 0x7f090a50;

    public static final int toolBackground = 0x7f090a5e;

    public static final int tool_rl = 0x7f090a5f;

    public static final int top_rl = 0x7f090a66;

    public static final int top_rv = 0x7f090a67;

    public static final int tv_sku_info = 0x7f090a9c;

    public static final int tv_sku_quantity = 0x7f090a9d;

    public static final int tv_sku_quantity_label = 0x7f090a9e;

    public static final int tv_sku_selling_price = 0x7f090a9f;

    public static final int tv_title = 0x7f090aa2;

    public static final int twoCols_btn = 0x7f090aa4;

    public static final int twoCols_cardView = 0x7f090aa5;

    public static final int twoCols_img = 0x7f090aa6;

    public static final int twoCols_name = 0x7f090aa7;

    public static final int twoCols_price = 0x7f090aa8;

    public static final int twoCols_salesNum = 0x7f090aa9;

    public static final int type_back = 0x7f090abb;

    public static final int type_collection_all_rl = 0x7f090abc;

    public static final int type_collection_back = 0x7f090abd;

    public static final int type_collection_img = 0x7f090abe;

    public static final int type_collection_ll = 0x7f090abf;

    public static final int type_collection_name = 0x7f090ac0;

    public static final int type_collection_num = 0x7f090ac1;

    public static final int type_collection_rl = 0x7f090ac2;

    public static final int type_collection_star = 0x7f090ac3;

    public static final int type_collection_to_share = 0x7f090ac4;

    public static final int type_collection_to_shop = 0x7f090ac5;

    public static final int type_collection_to_star = 0x7f090ac6;

    public static final int type_collection_to_starNum = 0x7f090ac7;

    public static final int type_collection_tv = 0x7f090ac8;

    public static final int type_item_im = 0x7f090ac9;

    public static final int type_item_name = 0x7f090aca;

    public static final int type_item_new = 0x7f090acb;

    public static final int type_item_num = 0x7f090acc;

    public static final int type_item_price = 0x7f090acd;

    public static final int type_item_v = 0x7f090ace;

    public static final int type_ll1 = 0x7f090acf;

    public static final int type_ll2 = 0x7f090ad0;

    public static final int type_ll3 = 0x7f090ad1;

    public static final int type_ll4 = 0x7f090ad2;

    public static final int type_rv = 0x7f090ad3;

    public static final int type_sortImg1 = 0x7f090ad4;

    public static final int type_sortImg2 = 0x7f090ad5;

    public static final int type_sortImg3 = 0x7f090ad6;

    public static final int type_sortImg4 = 0x7f090ad7;

    public static final int type_sortName1 = 0x7f090ad8;

    public static final int type_sortName2 = 0x7f090ad9;

    public static final int type_sortName3 = 0x7f090ada;

    public static final int type_sortName4 = 0x7f090adb;

    public static final int type_sort_rv = 0x7f090adc;

    public static final int type_sort_sm = 0x7f090add;

    public static final int type_title = 0x7f090ade;

    public static final int uc_image = 0x7f090adf;

    public static final int uc_item_border = 0x7f090ae0;

    public static final int uc_item_image = 0x7f090ae1;

    public static final int uc_item_text = 0x7f090ae2;

    public static final int uni02_back = 0x7f090b05;

    public static final int uni02_classification_item = 0x7f090b06;

    public static final int uni02_classification_scroll = 0x7f090b07;

    public static final int uni02_cls_im = 0x7f090b08;

    public static final int uni02_cls_rv = 0x7f090b09;

    public static final int uni02_cls_rv_bg = 0x7f090b0a;

    public static final int uni02_cls_tv = 0x7f090b0b;

    public static final int uni02_list_backs = 0x7f090b0c;

    public static final int uni02_list_item_border = 0x7f090b0d;

    public static final int uni02_list_item_text = 0x7f090b0e;

    public static final int uni02_list_recycler = 0x7f090b0f;

    public static final int uni02_ll3 = 0x7f090b10;

    public static final int uni02_ll4 = 0x7f090b11;

    public static final int uni02_ll5 = 0x7f090b12;

    public static final int uni02_row_im1 = 0x7f090b13;

    public static final int uni02_row_im2 = 0x7f090b14;

    public static final int uni02_row_im3 = 0x7f090b15;

    public static final int uni02_row_im4 = 0x7f090b16;

    public static final int uni02_row_im5 = 0x7f090b17;

    public static final int uni02_row_ll = 0x7f090b18;

    public static final int uni02_row_name3 = 0x7f090b19;

    public static final int uni02_row_name4 = 0x7f090b1a;

    public static final int uni02_row_name5 = 0x7f090b1b;

    public static final int uni02_row_price3 = 0x7f090b1c;

    public static final int uni02_row_price4 = 0x7f090b1d;

    public static final int uni02_row_price5 = 0x7f090b1e;

    public static final int uni02_row_sale3 = 0x7f090b1f;

    public static final int uni02_row_sale4 = 0x7f090b20;

    public static final int uni02_row_sale5 = 0x7f090b21;

    public static final int uni02_row_value3 = 0x7f090b22;

    public static final int uni02_row_value4 = 0x7f090b23;

    public static final int uni02_row_value5 = 0x7f090b24;

    public static final int uni02_search_btn = 0x7f090b25;

    public static final int uni02_search_edit = 0x7f090b26;

    public static final int uni02_search_rela = 0x7f090b27;

    public static final int uni02_text_switcher = 0x7f090b28;

    public static final int uni02_title_recycler = 0x7f090b29;

    public static final int uni02_top_img = 0x7f090b2a;

    public static final int uni02_top_name = 0x7f090b2b;

    public static final int uni02_top_price = 0x7f090b2c;

    public static final int uni02_top_salesNum = 0x7f090b2d;

    public static final int v_details_text = 0x7f090b5e;

    public static final int v_details_view = 0x7f090b5f;

    public static final int value = 0x7f090b64;

    public static final int view_pager = 0x7f090b8a;

    public static final int viewpager = 0x7f090b92;

    public static final int virtual_linear = 0x7f090b93;

    public static final int waterfall_btn = 0x7f090b9b;

    public static final int waterfall_cardView = 0x7f090b9c;

    public static final int waterfall_img = 0x7f090b9d;

    public static final int waterfall_name = 0x7f090b9e;

    public static final int waterfall_price = 0x7f090b9f;

    public static final int waterfall_salesNum = 0x7f090ba0;

    public static final int webView = 0x7f090bc4;

    public static final int webview_back = 0x7f090c02;

    public static final int webview_name = 0x7f090c03;

    private id() {}
  }

  public static final class layout {
    public static final int activity_appraise = 0x7f0c0021;

    public static final int activity_banner = 0x7f0c0026;

    public static final int activity_detail_qractivity = 0x7f0c0030;

    public static final int activity_documents = 0x7f0c0032;

    public static final int activity_goods_details = 0x7f0c003a;

    public static final int activity_goods_search = 0x7f0c003b;

    public static final int activity_license = 0x7f0c003f;

    public static final int activity_main_authentication = 0x7f0c0044;

    public static final int activity_mc_market_style_one = 0x7f0c0045;

    public static final int activity_mc_market_style_three = 0x7f0c0046;

    public static final int activity_mc_market_style_two = 0x7f0c0047;

    public static final int activity_photo = 0x7f0c0062;

    public static final int activity_real_name_authentication = 0x7f0c0064;

    public static final int activity_real_name_finish = 0x7f0c0065;

    public static final int activity_store = 0x7f0c006a;

    public static final int activity_store_detail = 0x7f0c006b;

    public static final int activity_third_party_web = 0x7f0c006d;

    public static final int activity_type_list = 0x7f0c0070;

    public static final int activity_uni02 = 0x7f0c0071;

    public static final int activity_uni02_classification = 0x7f0c0073;

    public static final int activity_uni02_classification_list = 0x7f0c0074;

    public static final int activity_web = 0x7f0c007e;

    public static final int add = 0x7f0c0080;

    public static final int alert_dialog_fail_view1 = 0x7f0c0086;

    public static final int alert_dialog_ing_view1 = 0x7f0c0087;

    public static final int alert_dialog_view1 = 0x7f0c008e;

    public static final int alert_download_dialog_view = 0x7f0c008f;

    public static final int allbaby = 0x7f0c0090;

    public static final int appraise = 0x7f0c0092;

    public static final int back = 0x7f0c0093;

    public static final int banner_bigim_indicatorview = 0x7f0c0096;

    public static final int banner_im = 0x7f0c0097;

    public static final int banner_indicatorview = 0x7f0c0098;

    public static final int banner_num_indicator = 0x7f0c0099;

    public static final int bigcols = 0x7f0c009a;

    public static final int bottom_sheet = 0x7f0c009b;

    public static final int bottom_sheet_group = 0x7f0c009c;

    public static final int classify = 0x7f0c00d3;

    public static final int details_car_bubble = 0x7f0c00f6;

    public static final int details_car_bubble_normal = 0x7f0c00f7;

    public static final int details_collection_toast = 0x7f0c00f8;

    public static final int details_comments_item = 0x7f0c00f9;

    public static final int details_recommend_item = 0x7f0c00fa;

    public static final int details_specification = 0x7f0c00fb;

    public static final int details_tab_item = 0x7f0c00fc;

    public static final int dialog_sku = 0x7f0c0101;

    public static final int dialog_sku_normal = 0x7f0c0102;

    public static final int digit_layout = 0x7f0c0103;

    public static final int fragment_home = 0x7f0c0139;

    public static final int fragment_photo = 0x7f0c0148;

    public static final int fragment_store_all_baby = 0x7f0c014b;

    public static final int fragment_store_product_category = 0x7f0c014c;

    public static final int fragment_store_recommend = 0x7f0c014d;

    public static final int goods_details_back = 0x7f0c0152;

    public static final int goods_details_car = 0x7f0c0153;

    public static final int goods_new = 0x7f0c0154;

    public static final int goods_null_linears = 0x7f0c0156;

    public static final int goods_search_result_layout = 0x7f0c0157;

    public static final int goods_search_result_normal_layout = 0x7f0c0158;

    public static final int home_bottom_recycler_normal_item_layout = 0x7f0c015e;

    public static final int home_new_layout = 0x7f0c015f;

    public static final int home_search_layout = 0x7f0c0160;

    public static final int hot_search_item_layout = 0x7f0c0161;

    public static final int ishaveimg = 0x7f0c0168;

    public static final int linear_layout_text = 0x7f0c017b;

    public static final int linear_null_home = 0x7f0c017d;

    public static final int linear_recycler_merchant_search = 0x7f0c0180;

    public static final int linear_view_dp10 = 0x7f0c0184;

    public static final int markeringstyle_item = 0x7f0c018c;

    public static final int marketing_one_goods_style_item = 0x7f0c018d;

    public static final int marketing_three_goods_style_item = 0x7f0c018e;

    public static final int marketing_two_goods_style_item = 0x7f0c018f;

    public static final int marketingstyle1 = 0x7f0c0190;

    public static final int marketingstyle2 = 0x7f0c0191;

    public static final int marketingstyle3 = 0x7f0c0192;

    public static final int merchant_search_item = 0x7f0c01ab;

    public static final int null_goods_search_view = 0x7f0c020f;

    public static final int onecols = 0x7f0c0221;

    public static final int qr_code_activity = 0x7f0c0233;

    public static final int real_name_layout = 0x7f0c0235;

    public static final int scroll_gridview = 0x7f0c023b;

    public static final int search_hint_item_layout = 0x7f0c023c;

    public static final int search_hint_layout = 0x7f0c023d;

    public static final int search_linear_layout = 0x7f0c023f;

    public static final int search_linear_normal_layout = 0x7f0c0240;

    public static final int share_popwindow = 0x7f0c0246;

    public static final int sku_item_layout = 0x7f0c0248;

    public static final int specification_check_item = 0x7f0c024a;

    public static final int store_search_result_layout = 0x7f0c024f;

    public static final int storeproductcategory = 0x7f0c0250;

    public static final int subtract = 0x7f0c0251;

    public static final int tab_goods_list_smart = 0x7f0c0253;

    public static final int tab_text_layout = 0x7f0c0254;

    public static final int tabfix_item = 0x7f0c0256;

    public static final int tabscroll_item = 0x7f0c0257;

    public static final int textview_layout = 0x7f0c0269;

    public static final int three_goods_details_item = 0x7f0c026a;

    public static final int threecols = 0x7f0c026b;

    public static final int twocols = 0x7f0c0271;

    public static final int twocols_goods_no_clazz = 0x7f0c0272;

    public static final int typelist = 0x7f0c0273;

    public static final int uni02_classification_item = 0x7f0c0277;

    public static final int uni02_classification_layout = 0x7f0c0278;

    public static final int uni02_classification_list_tab_item = 0x7f0c0279;

    public static final int uni02_classify_item = 0x7f0c027a;

    public static final int uni02_row1 = 0x7f0c027b;

    public static final int uni02_row2 = 0x7f0c027c;

    public static final int uni02top_item = 0x7f0c027d;

    public static final int v_value = 0x7f0c0282;

    public static final int v_view = 0x7f0c0283;

    public static final int waterfall = 0x7f0c0288;

    public static final int waterfall_goods = 0x7f0c0289;

    private layout() {}
  }

  public static final class menu {
    public static final int store_menu = 0x7f0d0000;

    private menu() {}
  }

  public static final class navigation {
    public static final int nav_graph = 0x7f0f0000;

    private navigation() {}
  }

  public static final class string {
    public static final int License = 0x7f120002;

    public static final int License_name = 0x7f120003;

    public static final int add_shopping_trolley_hint = 0x7f120149;

    public static final int allbaby_sale_volume = 0x7f120156;

    public static final int baby_comments_text = 0x7f120167;

    public static final int classification_of_guarantees = 0x7f1201e6;

    public static final int classification_text = 0x7f1201e7;

    public static final int collect = 0x7f1201f1;

    public static final int comm_price_format = 0x7f1201f2;

    public static final int day_before = 0x7f120224;

    public static final int details = 0x7f120232;

    public static final int edit_word = 0x7f1202c8;

    public static final int evaluate = 0x7f120330;

    public static final int evaluate_the_photos = 0x7f120331;

    public static final int first_fragment_label = 0x7f120345;

    public static final int freight = 0x7f120359;

    public static final int freight_normal = 0x7f12035a;

    public static final int goods = 0x7f12035f;

    public static final int hello_blank_fragment = 0x7f12036e;

    public static final int hello_first_fragment = 0x7f12036f;

    public static final int hello_second_fragment = 0x7f120370;

    public static final int history_search = 0x7f120374;

    public static final int hot_search = 0x7f120379;

    public static final int input_keyword_please = 0x7f120389;

    public static final int merchant_search_num = 0x7f120414;

    public static final int more = 0x7f120424;

    public static final int my_classification = 0x7f12044c;

    public static final int my_store_guarantees = 0x7f12044d;

    public static final int name_of_the_legal_representative = 0x7f120450;

    public static final int next = 0x7f120456;

    public static final int no_data = 0x7f12045a;

    public static final int price = 0x7f1204a1;

    public static final int previous = 0x7f1204a0;

    public static final int review_details = 0x7f1204ca;

    public static final int sale_volume = 0x7f1204d1;

    public static final int sale_volume_text = 0x7f1204d2;

    public static final int search = 0x7f1204dc;

    public static final int search_null_hint = 0x7f1204df;

    public static final int second_fragment_label = 0x7f1204e0;

    public static final int shipments = 0x7f120502;

    public static final int sku_quantity = 0x7f120507;

    public static final int sku_stock = 0x7f120508;

    public static final int store = 0x7f120526;

    public static final int store_detail_collect = 0x7f12052a;

    public static final int submit = 0x7f120530;

    public static final int sure_buy = 0x7f120533;

    public static final int synthesis = 0x7f120534;

    public static final int title_activity_qr_code = 0x7f120547;

    public static final int to_merchants = 0x7f12054e;

    public static final int type_sale_volume = 0x7f12055c;

    public static final int unified_social_credit_code = 0x7f120562;

    public static final int view_the_warranty_contract = 0x7f120571;

    public static final int vup_value = 0x7f120575;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme = 0x7f130009;

    public static final int BottomSheetDialog = 0x7f130116;

    public static final int CommonBottomDialogStyle = 0x7f130120;

    public static final int FlutterTheme = 0x7f130134;

    public static final int PopupWindow = 0x7f13015b;

    public static final int Theme_Linkgo_AppBarOverlay = 0x7f13022d;

    public static final int Theme_Linkgo_NoActionBar = 0x7f13022e;

    public static final int Theme_Linkgo_PopupOverlay = 0x7f13022f;

    public static final int bottomSheetStyleWrapper = 0x7f13046b;

    private style() {}
  }

  public static final class styleable {
    public static final int[] FlowLayout = new int[] {
      0x7f0400dd, 0x7f0400de, 0x7f040230, 0x7f0402b1,
      0x7f040322, 0x7f04036a, 0x7f04040a, 0x7f04043c
    };

    public static final int FlowLayout_childSpacing = 0;

    public static final int FlowLayout_childSpacingForLastRow = 1;

    public static final int FlowLayout_flow = 2;

    public static final int FlowLayout_itemSpacing = 3;

    public static final int FlowLayout_lineSpacing = 4;

    public static final int FlowLayout_maxRows = 5;

    public static final int FlowLayout_rowSpacing = 6;

    public static final int FlowLayout_rtl = 7;

    public static final int[] SkuMaxHeightScrollView = new int[] { 0x7f04036b, 0x7f040376 };

    public static final int SkuMaxHeightScrollView_maxSkuHeight = 0;

    public static final int SkuMaxHeightScrollView_minSkuHeight = 1;

    private styleable() {}
  }
}
