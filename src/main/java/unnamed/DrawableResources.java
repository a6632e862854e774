/*
 * Maps several hundred names to integer identifiers through public static int fields of a single
 * class that has no methods, so every use is a plain field read such as DrawableResources.ic_home.
 * The fields are listed in alphabetical order by name, and their values rise strictly down the
 * list from 2131230888 to 2131231755, with gaps between some neighbors. No field is final, so the
 * values are assigned when the class is first initialized, and any code can reassign them
 * afterwards, which changes what every later reader sees. No two fields share a value, so a value
 * met at runtime maps back to at most one name here.
 */
package unnamed;

/**
 * The class is abstract but declares no abstract members, so it cannot be created with new and
 * only acts as a holder for static fields, which are reached through the class name without an
 * instance. Code that walks these fields by reflection should not rely on Class.getDeclaredFields
 * returning them in the listed order, because that method's order is unspecified; sort by name or
 * by value if order matters.
 */
public abstract class DrawableResources 
{
   /**
    * This is the lowest value in the table. The 659 fields span 2131230888 through 2131231755, a
    * range of 868 possible values, so 209 values in that range belong to no name here, and a
    * reverse lookup on any of them finds nothing in this class.
    */
   public static int accessibility_autofill = 2131230888;
   /**
    * These fields are not final, so none of them is a compile-time constant. The compiler cannot
    * inline them into callers, and they cannot serve as switch case labels or annotation
    * arguments. Code that branches on these values has to compare against the fields at runtime,
    * for example with if and else.
    */
   public static int accessibility_back = 2131230889;
   public static int add_def = 2131230890;
   public static int address = 2131230891;
   /**
    * The value jumps here from 2131230891 to 2131230895, which leaves 2131230892 through
    * 2131230894 unnamed. Neighboring entries in the list are therefore not always neighboring
    * values, and deriving one field from another by adding an offset does not work in general.
    */
   public static int arrow_back = 2131230895;
   public static int arrow_forward = 2131230896;
   public static int authenticator_shortcut = 2131230897;
   public static int autofill = 2131230898;
   public static int autofill_gradient = 2131230899;
   public static int bar_close_medium = 2131230903;
   /**
    * This field and the next differ only in their suffix and hold consecutive values, 2131230904
    * and 2131230905. That adjacency holds for this pair but not for every such pair in the table,
    * so each field must be read by its own name.
    */
   public static int bg_accessibility_secure = 2131230904;
   public static int bg_accessibility_secure_dark = 2131230905;
   public static int bg_border_blue_rectangle = 2131230906;
   public static int bg_bottom_navigation = 2131230907;
   public static int bg_bottomsheet_tab = 2131230908;
   public static int bg_bottomsheet_tab_dark = 2131230909;
   public static int bg_breach_rounded = 2131230910;
   public static int bg_breachmon_blue_4dp = 2131230911;
   public static int bg_breachmon_clickable_16dp = 2131230912;
   public static int bg_breachmon_green_4dp = 2131230913;
   public static int bg_breachmon_red_4dp = 2131230914;
   public static int bg_breachmon_white_16dp = 2131230915;
   public static int bg_chart = 2131230916;
   public static int bg_edit_identity_list = 2131230917;
   public static int bg_edit_identity_list_yellow = 2131230918;
   public static int bg_edittext_default = 2131230919;
   public static int bg_edittext_focused_green = 2131230920;
   public static int bg_edittext_focused_red = 2131230921;
   public static int bg_edittext_green = 2131230922;
   public static int bg_edittext_pressed_green = 2131230923;
   public static int bg_empty_layout = 2131230924;
   /**
    * A gap of five unnamed values, 2131230925 through 2131230929, sits before this entry. Values
    * are not packed, so the count of fields cannot be computed from the lowest and highest value.
    */
   public static int bg_fill_forms_identity = 2131230930;
   public static int bg_fill_forms_selected_identity = 2131230931;
   public static int bg_fill_tab_layout = 2131230932;
   public static int bg_fill_tab_layout_dark = 2131230933;
   public static int bg_flat_btn = 2131230934;
   public static int bg_handler = 2131230935;
   public static int bg_identity = 2131230936;
   public static int bg_import_tutorial = 2131230937;
   public static int bg_input_text_layout = 2131230938;
   public static int bg_input_text_layout_dark = 2131230939;
   public static int bg_layout = 2131230940;
   public static int bg_layout_8dp = 2131230941;
   public static int bg_layout_bottom = 2131230942;
   public static int bg_layout_bottom_32dp = 2131230943;
   public static int bg_layout_bottom_policy = 2131230944;
   public static int bg_layout_center = 2131230945;
   public static int bg_layout_center_policy = 2131230946;
   public static int bg_layout_middle_32dp = 2131230947;
   public static int bg_layout_top = 2131230948;
   public static int bg_layout_top_24dp = 2131230949;
   public static int bg_layout_top_32dp = 2131230950;
   public static int bg_layout_top_policy = 2131230951;
   public static int bg_layout_without_padding = 2131230952;
   public static int bg_popup_rounded = 2131230954;
   public static int bg_rectangle_dialog = 2131230955;
   public static int bg_rectangle_with_rounded_corners_white = 2131230956;
   public static int bg_rectangle_with_rounded_corners_white_dark = 2131230957;
   public static int bg_rectangle_with_rounded_corners_yellow = 2131230958;
   public static int bg_rectangle_with_rounded_corners_yellow_dark = 2131230959;
   public static int bg_round_corner_list = 2131230960;
   public static int bg_round_corner_list_first = 2131230961;
   public static int bg_round_corner_list_last = 2131230962;
   public static int bg_round_corner_list_mid = 2131230963;
   public static int bg_sale_dialog_header_title = 2131230964;
   public static int bg_selectable_round_corner_list = 2131230965;
   public static int bg_selected_identity_dark = 2131230966;
   public static int bg_selected_identity_light = 2131230967;
   public static int bg_spinner_default_black = 2131230968;
   public static int bg_spinner_default_white = 2131230969;
   public static int bg_start_page_item_grid = 2131230970;
   public static int bg_start_page_item_grid_selected = 2131230971;
   public static int bg_start_page_item_tablet_selected = 2131230972;
   public static int bg_start_page_tab_dark = 2131230973;
   public static int bg_start_page_tab_light_new = 2131230974;
   public static int bg_tab = 2131230975;
   public static int bg_tab_active = 2131230976;
   public static int bg_tab_current = 2131230977;
   public static int bg_tab_preview_placeholder = 2131230978;
   public static int bg_tab_preview_shimmer = 2131230979;
   public static int bg_totp_import = 2131230980;
   public static int bg_transparent_background_button = 2131230981;
   public static int bg_web_animation_button_dark = 2131230982;
   public static int bg_web_animation_button_light = 2131230983;
   public static int bg_web_page_title_btn = 2131230984;
   /**
    * The previous entry is 2131230984, so 2131230985 through 2131230991 are unnamed here.
    */
   public static int bookmark_shortcut = 2131230992;
   public static int bs_handle = 2131230993;
   public static int call = 2131231002;
   public static int checkbox_delete_bin_checked = 2131231003;
   public static int checkbox_delete_bin_dark = 2131231004;
   public static int checkbox_delete_bin_light = 2131231005;
   public static int checkbox_delete_bin_unchecked_dark = 2131231006;
   public static int checkbox_delete_bin_unchecked_light = 2131231007;
   public static int checkbox_rounded = 2131231008;
   public static int checkbox_rounded_checked = 2131231009;
   public static int checkbox_rounded_unchecked = 2131231010;
   public static int clear = 2131231011;
   /**
    * After clear at 2131231011, the next named value is this one at 2131231033, which leaves 21
    * unnamed values between them.
    */
   public static int contact_shortcut = 2131231033;
   public static int default_scroll_handle_bottom = 2131231034;
   public static int default_scroll_handle_left = 2131231035;
   public static int default_scroll_handle_right = 2131231036;
   public static int default_scroll_handle_top = 2131231037;
   public static int domain_equiv_item_background = 2131231043;
   public static int exclude_from_list = 2131231044;
   public static int eye_password = 2131231045;
   /**
    * The flag_ block runs without gaps. Its 93 fields take the 93 values from 2131231062 through
    * 2131231154 in alphabetical order, so within this block a field's value equals 2131231062 plus
    * its position. For example, flag_usa sits 89 places below this line and holds 2131231062 + 89
    * = 2131231151. That pattern breaks if a field is inserted or removed without renumbering the
    * rest.
    */
   public static int flag_afg = 2131231062;
   public static int flag_and = 2131231063;
   public static int flag_arg = 2131231064;
   public static int flag_arm = 2131231065;
   public static int flag_aus = 2131231066;
   public static int flag_aut = 2131231067;
   public static int flag_bel = 2131231068;
   public static int flag_bgr = 2131231069;
   public static int flag_bih = 2131231070;
   public static int flag_blr = 2131231071;
   public static int flag_bol = 2131231072;
   public static int flag_bra = 2131231073;
   public static int flag_can = 2131231074;
   public static int flag_che = 2131231075;
   public static int flag_chl = 2131231076;
   public static int flag_chn = 2131231077;
   public static int flag_col = 2131231078;
   public static int flag_cri = 2131231079;
   public static int flag_cyp = 2131231080;
   public static int flag_cze = 2131231081;
   public static int flag_deu = 2131231082;
   public static int flag_dnk = 2131231083;
   public static int flag_ecu = 2131231084;
   public static int flag_egy = 2131231085;
   public static int flag_esp = 2131231086;
   public static int flag_est = 2131231087;
   public static int flag_fin = 2131231088;
   public static int flag_fra = 2131231089;
   public static int flag_gab = 2131231090;
   public static int flag_gbr = 2131231091;
   public static int flag_gib = 2131231092;
   public static int flag_grc = 2131231093;
   public static int flag_grl = 2131231094;
   public static int flag_hkg = 2131231095;
   public static int flag_hrv = 2131231096;
   public static int flag_hti = 2131231097;
   public static int flag_hun = 2131231098;
   public static int flag_idn = 2131231099;
   public static int flag_imn = 2131231100;
   public static int flag_ind = 2131231101;
   public static int flag_irl = 2131231102;
   public static int flag_irn = 2131231103;
   public static int flag_irq = 2131231104;
   public static int flag_isl = 2131231105;
   public static int flag_isr = 2131231106;
   public static int flag_ita = 2131231107;
   public static int flag_jam = 2131231108;
   public static int flag_jpn = 2131231109;
   public static int flag_kaz = 2131231110;
   public static int flag_kor = 2131231111;
   public static int flag_lie = 2131231112;
   public static int flag_ltu = 2131231113;
   public static int flag_lux = 2131231114;
   public static int flag_lva = 2131231115;
   public static int flag_mar = 2131231116;
   public static int flag_mco = 2131231117;
   public static int flag_mda = 2131231118;
   public static int flag_mex = 2131231119;
   public static int flag_mkd = 2131231120;
   public static int flag_mlt = 2131231121;
   public static int flag_mne = 2131231122;
   public static int flag_mys = 2131231123;
   public static int flag_nam = 2131231124;
   public static int flag_nga = 2131231125;
   public static int flag_nld = 2131231126;
   public static int flag_nor = 2131231127;
   public static int flag_nzl = 2131231128;
   public static int flag_pak = 2131231129;
   public static int flag_pan = 2131231130;
   public static int flag_per = 2131231131;
   public static int flag_phl = 2131231132;
   public static int flag_png = 2131231133;
   public static int flag_pol = 2131231134;
   public static int flag_prt = 2131231135;
   public static int flag_pry = 2131231136;
   public static int flag_qat = 2131231137;
   public static int flag_rom = 2131231138;
   /**
    * This entry sorts between flag_qat and flag_rus by plain character order, and its value
    * 2131231138 fits that position in the gap-free run.
    */
   public static int flag_rus = 2131231139;
   public static int flag_sau = 2131231140;
   public static int flag_sgp = 2131231141;
   public static int flag_smr = 2131231142;
   public static int flag_srb = 2131231143;
   public static int flag_svk = 2131231144;
   public static int flag_svn = 2131231145;
   public static int flag_swe = 2131231146;
   public static int flag_tha = 2131231147;
   public static int flag_tur = 2131231148;
   public static int flag_twn = 2131231149;
   public static int flag_ukr = 2131231150;
   public static int flag_usa = 2131231151;
   public static int flag_ven = 2131231152;
   public static int flag_vnm = 2131231153;
   public static int flag_zaf = 2131231154;
   /**
    * After flag_zaf at 2131231154, the values 2131231155 and 2131231156 are unnamed, so the run of
    * consecutive values ends at the last flag_ entry.
    */
   public static int greenprogress = 2131231157;
   public static int hide_contacts = 2131231158;
   public static int hide_contacts_w = 2131231159;
   /**
    * This opens the longest run of fields sharing one prefix, which ends at ic_zoom with
    * 2131231598. Unlike the flag_ run, it has gaps, such as the unnamed 2131231173 between
    * ic_add_verification and ic_all_black.
    */
   public static int ic_about = 2131231160;
   public static int ic_about_2 = 2131231161;
   public static int ic_about_logo_dark = 2131231162;
   public static int ic_about_logo_light = 2131231163;
   public static int ic_account = 2131231164;
   public static int ic_ad_blocker = 2131231165;
   public static int ic_add_24dp = 2131231166;
   public static int ic_add_24dp_white = 2131231167;
   public static int ic_add_black_18dp = 2131231168;
   public static int ic_add_black_list_blue = 2131231169;
   public static int ic_add_new = 2131231170;
   public static int ic_add_to_home_screen_24dp = 2131231171;
   public static int ic_add_verification = 2131231172;
   public static int ic_all_black = 2131231174;
   public static int ic_american_express_logo = 2131231176;
   public static int ic_american_express_native = 2131231177;
   public static int ic_app_bubble_shortcut = 2131231178;
   public static int ic_app_update_feature = 2131231179;
   public static int ic_arrow_back = 2131231180;
   /**
    * The previous field holds 2131231180 and this one holds 2131231182, so 2131231181 is unnamed
    * even between two entries that are adjacent in the list.
    */
   public static int ic_arrow_back_disabled = 2131231182;
   public static int ic_arrow_down = 2131231183;
   public static int ic_arrow_down_24dp = 2131231184;
   public static int ic_arrow_down_medium = 2131231185;
   public static int ic_arrow_drop_down_24dp = 2131231186;
   public static int ic_arrow_forward = 2131231187;
   public static int ic_arrow_forward_disabled = 2131231188;
   public static int ic_arrow_forward_white_24dp = 2131231189;
   public static int ic_arrow_right = 2131231190;
   public static int ic_arrow_up = 2131231191;
   public static int ic_arrow_up_24dp = 2131231192;
   public static int ic_arrow_up_left_black_24dp = 2131231193;
   public static int ic_arrow_up_left_white_24dp = 2131231194;
   public static int ic_arrow_up_medium = 2131231195;
   public static int ic_audio_file_24dp = 2131231196;
   public static int ic_autofill_icon_dark = 2131231198;
   public static int ic_autofill_icon_light = 2131231199;
   public static int ic_backspace_24dp = 2131231200;
   public static int ic_backup_auto = 2131231201;
   public static int ic_backup_manual = 2131231202;
   public static int ic_backup_shared_business_folder = 2131231203;
   public static int ic_backup_shared_folder = 2131231204;
   public static int ic_badge = 2131231205;
   public static int ic_bg_start_page_tab_light = 2131231207;
   public static int ic_bg_start_page_tab_light_selected = 2131231208;
   public static int ic_biometric = 2131231209;
   public static int ic_bookmark_32px = 2131231210;
   public static int ic_bookmark_56px = 2131231211;
   public static int ic_bottom_navigation_authenticator = 2131231212;
   public static int ic_bottom_navigation_authenticator_checked = 2131231213;
   public static int ic_bottom_navigation_id = 2131231214;
   public static int ic_bottom_navigation_id_checked = 2131231215;
   public static int ic_bottom_navigation_start = 2131231216;
   public static int ic_bottom_navigation_start_disabled = 2131231217;
   public static int ic_bottom_navigation_tools = 2131231218;
   public static int ic_bottom_navigation_tools_checked = 2131231219;
   public static int ic_breach_mon_email = 2131231220;
   public static int ic_breach_mon_logo = 2131231221;
   public static int ic_breach_mon_logo_toolbar = 2131231222;
   public static int ic_breachmon_info = 2131231223;
   public static int ic_browser = 2131231224;
   public static int ic_browser_fill_form_dark = 2131231225;
   public static int ic_browser_fill_form_light = 2131231226;
   public static int ic_btn_close_tab_in_list = 2131231227;
   public static int ic_calendar = 2131231229;
   public static int ic_cancel_verification = 2131231236;
   public static int ic_card_24 = 2131231238;
   public static int ic_carte_bancaire_logo = 2131231240;
   public static int ic_carte_bancaire_native = 2131231241;
   public static int ic_change_country_24dp = 2131231242;
   public static int ic_check_black_24dp = 2131231243;
   public static int ic_check_green = 2131231244;
   public static int ic_check_shield_green = 2131231245;
   public static int ic_check_shield_lime_green = 2131231246;
   public static int ic_check_view_black = 2131231247;
   public static int ic_check_view_empty = 2131231248;
   public static int ic_check_view_white = 2131231249;
   public static int ic_check_white_24dp = 2131231250;
   public static int ic_chevron_right_black_24dp = 2131231251;
   public static int ic_chevron_right_white_24dp = 2131231252;
   public static int ic_clear_browsing_data = 2131231254;
   public static int ic_close_search = 2131231256;
   public static int ic_code_scanner_auto_focus_off = 2131231258;
   public static int ic_code_scanner_auto_focus_on = 2131231259;
   public static int ic_code_scanner_flash_off = 2131231260;
   public static int ic_code_scanner_flash_on = 2131231261;
   public static int ic_compromised = 2131231262;
   public static int ic_contact_32px = 2131231263;
   public static int ic_contact_support = 2131231264;
   public static int ic_copy = 2131231265;
   public static int ic_create_new_identity = 2131231266;
   public static int ic_create_new_login = 2131231267;
   public static int ic_credit_card_logo_new = 2131231269;
   public static int ic_cross = 2131231271;
   public static int ic_cross_24dp = 2131231272;
   public static int ic_cross_shield_orange = 2131231273;
   public static int ic_cross_shield_red = 2131231274;
   public static int ic_css_file_24dp = 2131231275;
   public static int ic_default_favicon_black = 2131231278;
   public static int ic_delete_24dp = 2131231279;
   public static int ic_delete_bin = 2131231280;
   public static int ic_delete_red_24dp = 2131231281;
   public static int ic_delta_logo = 2131231283;
   public static int ic_delta_native = 2131231284;
   public static int ic_desktop = 2131231285;
   public static int ic_diners_club_logo = 2131231287;
   public static int ic_diners_club_native = 2131231288;
   public static int ic_discover_logo = 2131231290;
   public static int ic_discover_native = 2131231291;
   public static int ic_dll_file_24dp = 2131231292;
   public static int ic_doc_file_24dp = 2131231293;
   public static int ic_done_black_24dp = 2131231294;
   public static int ic_done_white_24dp = 2131231295;
   public static int ic_dot_compromised = 2131231296;
   public static int ic_download_unselect_all_light = 2131231297;
   public static int ic_downloads_24dp = 2131231298;
   public static int ic_downloads_select_all_dark = 2131231299;
   public static int ic_downloads_select_all_light = 2131231300;
   public static int ic_downloads_unselect_all_dark = 2131231301;
   public static int ic_drag_handle = 2131231302;
   public static int ic_duplicate_24dp = 2131231303;
   public static int ic_edit_24dp = 2131231304;
   public static int ic_edit_url = 2131231305;
   public static int ic_emergency_access_64dp = 2131231306;
   public static int ic_emergency_access_empty_view = 2131231307;
   public static int ic_emergency_access_toolbar = 2131231308;
   public static int ic_empty = 2131231309;
   public static int ic_empty_blocked_list = 2131231310;
   public static int ic_empty_identity = 2131231311;
   public static int ic_empty_login = 2131231312;
   public static int ic_empty_pin = 2131231313;
   public static int ic_enjoy = 2131231314;
   public static int ic_exclude = 2131231315;
   public static int ic_exe_file_24dp = 2131231316;
   /**
    * The dark and light variants here are not adjacent. ic_expand_dark is 2131231317 and
    * ic_expand_light is 2131231320, a difference of 3, with ic_expand_less_24dp at 2131231319
    * between them and 2131231318 unnamed. Adding one to the dark value would land on nothing.
    */
   public static int ic_expand_dark = 2131231317;
   public static int ic_expand_less_24dp = 2131231319;
   public static int ic_expand_light = 2131231320;
   public static int ic_expand_more_24dp = 2131231322;
   public static int ic_eye = 2131231323;
   public static int ic_eye_closed = 2131231324;
   public static int ic_eye_opened = 2131231325;
   public static int ic_face_id_black = 2131231326;
   public static int ic_face_id_white = 2131231327;
   public static int ic_feedback = 2131231328;
   public static int ic_file_download_24dp = 2131231329;
   public static int ic_file_download_black_24dp = 2131231330;
   public static int ic_file_folder_black = 2131231331;
   public static int ic_fingerprint_black_80dp = 2131231332;
   public static int ic_fingerprint_white_80dp = 2131231333;
   public static int ic_folder_32px = 2131231334;
   public static int ic_folder_56px = 2131231335;
   public static int ic_form_filling = 2131231336;
   public static int ic_gear_24dp = 2131231337;
   public static int ic_general_blue = 2131231338;
   public static int ic_general_file_24dp = 2131231339;
   public static int ic_generate_password = 2131231340;
   public static int ic_go_fill = 2131231341;
   public static int ic_go_to = 2131231342;
   public static int ic_help = 2131231343;
   public static int ic_help_center = 2131231344;
   public static int ic_history_24dp = 2131231345;
   public static int ic_home = 2131231346;
   public static int ic_home_black_24dp = 2131231347;
   public static int ic_htm_file_24dp = 2131231348;
   public static int ic_identity_32px = 2131231349;
   public static int ic_identity_56px = 2131231350;
   public static int ic_identity_bank_account_logo = 2131231351;
   public static int ic_identity_bank_account_logo_cropped = 2131231352;
   public static int ic_identity_business_logo = 2131231354;
   public static int ic_identity_business_logo_cropped = 2131231355;
   public static int ic_identity_card_logo = 2131231358;
   public static int ic_identity_card_logo_cropped = 2131231359;
   public static int ic_identity_carouse_bank_account_logo = 2131231360;
   public static int ic_identity_carouse_business_logo = 2131231361;
   public static int ic_identity_carouse_car_logo = 2131231362;
   public static int ic_identity_carouse_credit_card_logo = 2131231363;
   public static int ic_identity_carouse_location_logo = 2131231364;
   public static int ic_identity_carouse_passport_logo = 2131231365;
   public static int ic_identity_carouse_person_logo = 2131231366;
   public static int ic_identity_custom_logo = 2131231367;
   public static int ic_identity_default_password_logo = 2131231368;
   public static int ic_identity_location_logo = 2131231370;
   public static int ic_identity_passport_logo = 2131231372;
   public static int ic_identity_passport_logo_cropped = 2131231373;
   public static int ic_identity_person_logo = 2131231375;
   public static int ic_image_file_24dp = 2131231377;
   public static int ic_import_tutorial_1 = 2131231378;
   public static int ic_import_tutorial_2 = 2131231379;
   public static int ic_import_tutorial_3 = 2131231380;
   public static int ic_import_tutorial_3_old = 2131231381;
   public static int ic_import_tutorial_4 = 2131231382;
   public static int ic_import_tutorial_5 = 2131231383;
   public static int ic_import_tutorial_6 = 2131231384;
   public static int ic_import_tutorial_step_1 = 2131231385;
   public static int ic_import_tutorial_step_2 = 2131231386;
   public static int ic_import_tutorial_step_3 = 2131231387;
   public static int ic_import_tutorial_step_4 = 2131231388;
   public static int ic_import_tutorial_step_5 = 2131231389;
   public static int ic_import_tutorial_step_6_dark = 2131231390;
   public static int ic_import_tutorial_step_6_light = 2131231391;
   public static int ic_info_24_red = 2131231392;
   public static int ic_jcb_logo = 2131231394;
   public static int ic_jcb_native = 2131231395;
   public static int ic_js_file_24dp = 2131231396;
   public static int ic_key_24 = 2131231397;
   /**
    * ic_key_24 holds 2131231397, so 2131231398 is unnamed before this entry.
    */
   public static int ic_launcher_alpha = 2131231399;
   public static int ic_launcher_background = 2131231400;
   public static int ic_launcher_foreground = 2131231401;
   public static int ic_launcher_foreground_alpha = 2131231402;
   public static int ic_launcher_monochrome = 2131231403;
   public static int ic_launcher_monochrome_alpha = 2131231404;
   public static int ic_learn_how_autofill = 2131231405;
   public static int ic_listen_to_page = 2131231406;
   public static int ic_lock_24dp = 2131231407;
   public static int ic_log_in = 2131231408;
   public static int ic_log_in_24dp = 2131231409;
   public static int ic_login = 2131231410;
   public static int ic_login_32px = 2131231411;
   public static int ic_login_56px = 2131231412;
   public static int ic_login_black = 2131231413;
   public static int ic_login_password_24dp = 2131231414;
   public static int ic_logo_without_text_dark = 2131231415;
   public static int ic_logo_without_text_light = 2131231416;
   /**
    * The values 2131231417 through 2131231420 are unnamed before this entry, four in all.
    */
   public static int ic_maestro_logo = 2131231421;
   public static int ic_maestro_native = 2131231422;
   public static int ic_main_with_text_horizontal_dark = 2131231423;
   public static int ic_main_with_text_horizontal_light = 2131231424;
   public static int ic_manual = 2131231425;
   public static int ic_master_card_logo = 2131231427;
   public static int ic_master_card_native = 2131231428;
   public static int ic_master_password_lock = 2131231429;
   public static int ic_menu_browser = 2131231430;
   public static int ic_menu_browser_w = 2131231431;
   public static int ic_menu_close_clear_cancel = 2131231432;
   public static int ic_menu_close_clear_cancel_w = 2131231433;
   public static int ic_menu_help = 2131231434;
   public static int ic_menu_more = 2131231435;
   public static int ic_menu_web_splitscreen = 2131231436;
   public static int ic_minus_black_24dp = 2131231437;
   public static int ic_mir_logo = 2131231439;
   public static int ic_mir_native = 2131231440;
   public static int ic_more_vert_24dp = 2131231441;
   public static int ic_more_vert_dark_24dp = 2131231442;
   public static int ic_move_24dp = 2131231443;
   /**
    * Five unnamed values, 2131231444 through 2131231448, sit between ic_move_24dp and this entry.
    */
   public static int ic_multiselect_clone = 2131231449;
   public static int ic_multiselect_clone_disable = 2131231450;
   public static int ic_multiselect_delete = 2131231451;
   public static int ic_multiselect_delete_disable = 2131231452;
   public static int ic_multiselect_move = 2131231453;
   public static int ic_multiselect_move_disabled = 2131231454;
   public static int ic_nav_authenticator = 2131231455;
   public static int ic_nav_identity_black_24dp = 2131231456;
   public static int ic_nav_tools_black_24dp = 2131231457;
   public static int ic_nfc = 2131231458;
   public static int ic_no_results_found = 2131231459;
   public static int ic_onboarding_picture_1 = 2131231460;
   public static int ic_onboarding_picture_2 = 2131231461;
   public static int ic_onboarding_picture_3 = 2131231462;
   public static int ic_onboarding_picture_4 = 2131231463;
   public static int ic_open_24 = 2131231464;
   public static int ic_page_pass_generator = 2131231465;
   public static int ic_page_reading_mode = 2131231466;
   public static int ic_page_save_bookmark = 2131231467;
   public static int ic_page_save_login = 2131231468;
   public static int ic_page_translate = 2131231469;
   public static int ic_pagination_dot_inactive = 2131231470;
   public static int ic_passkey_login = 2131231471;
   public static int ic_password_generator_toolbar = 2131231473;
   public static int ic_pdf_file_24dp = 2131231474;
   public static int ic_pinned_black = 2131231476;
   public static int ic_pinned_off_24dp = 2131231477;
   public static int ic_pinned_on_24dp = 2131231478;
   public static int ic_plus = 2131231479;
   public static int ic_plus_black_24dp = 2131231480;
   public static int ic_ppt_file_24dp = 2131231481;
   public static int ic_preserve = 2131231482;
   public static int ic_print_share_sheet_24dp = 2131231483;
   public static int ic_print_share_sheet_dark_24dp = 2131231484;
   public static int ic_private_mode = 2131231485;
   public static int ic_purchase_backup_64dp = 2131231486;
   public static int ic_purchase_emergency_128dp = 2131231487;
   public static int ic_purchase_share_128dp = 2131231488;
   public static int ic_purchase_share_64dp = 2131231489;
   public static int ic_purchase_support_64dp = 2131231490;
   public static int ic_purchase_sync_64dp = 2131231491;
   public static int ic_purchase_users_64dp = 2131231492;
   public static int ic_qr_verification = 2131231493;
   public static int ic_qr_verification_black = 2131231494;
   public static int ic_radiobutton_check_mark = 2131231495;
   public static int ic_rar_file_24dp = 2131231496;
   public static int ic_rearrange_file_context_menu_24dp = 2131231497;
   public static int ic_refresh = 2131231498;
   public static int ic_refresh_disabled = 2131231499;
   public static int ic_rename_24dp = 2131231500;
   public static int ic_rf_black = 2131231501;
   public static int ic_rf_small_dark = 2131231502;
   public static int ic_rf_small_light = 2131231503;
   public static int ic_rf_small_with_borders_dark = 2131231504;
   public static int ic_rf_small_with_borders_light = 2131231505;
   public static int ic_rf_white = 2131231506;
   public static int ic_safenote_32px = 2131231507;
   public static int ic_safenote_56px = 2131231508;
   public static int ic_safenote_black = 2131231509;
   public static int ic_save_bookmark_share_sheet_24dp = 2131231510;
   public static int ic_save_bookmark_share_sheet_dark_24dp = 2131231511;
   public static int ic_save_login_share_sheet_24dp = 2131231512;
   public static int ic_save_login_share_sheet_dark_24dp = 2131231513;
   public static int ic_scan_card = 2131231514;
   public static int ic_scan_card_24dp = 2131231515;
   public static int ic_scan_qr = 2131231516;
   public static int ic_search_24dp = 2131231517;
   public static int ic_search_dark = 2131231519;
   public static int ic_search_light = 2131231520;
   public static int ic_search_on_page = 2131231521;
   public static int ic_search_settings = 2131231522;
   public static int ic_security = 2131231523;
   public static int ic_security_center_64dp = 2131231524;
   public static int ic_security_center_empty = 2131231525;
   public static int ic_security_center_toolbar = 2131231526;
   public static int ic_send_24dp = 2131231527;
   public static int ic_send_24px = 2131231528;
   public static int ic_send_letter_24dp = 2131231529;
   public static int ic_shape = 2131231530;
   public static int ic_share_24dp = 2131231531;
   public static int ic_shared_blue = 2131231532;
   public static int ic_shared_business_blue_14dp = 2131231533;
   public static int ic_shared_business_gray_10dp = 2131231534;
   public static int ic_shared_business_green_10dp = 2131231535;
   public static int ic_shared_gray = 2131231536;
   public static int ic_shared_green = 2131231537;
   public static int ic_sharing_64dp = 2131231538;
   public static int ic_sharing_center_toolbar = 2131231539;
   public static int ic_shield = 2131231540;
   public static int ic_show_backup = 2131231541;
   public static int ic_show_file_24dp = 2131231542;
   public static int ic_show_file_24dp_white = 2131231543;
   public static int ic_show_password_eye_toggle = 2131231544;
   public static int ic_speed_dial_bookmark = 2131231545;
   public static int ic_speed_dial_contact = 2131231546;
   public static int ic_speed_dial_folder = 2131231547;
   public static int ic_speed_dial_group = 2131231548;
   public static int ic_speed_dial_identity = 2131231549;
   public static int ic_speed_dial_login = 2131231550;
   public static int ic_speed_dial_safenote = 2131231551;
   public static int ic_stop_sharing_24dp = 2131231552;
   public static int ic_switcher = 2131231553;
   public static int ic_sync_24dp = 2131231554;
   public static int ic_tab = 2131231555;
   public static int ic_tab_dot = 2131231556;
   public static int ic_toolbar_create_new = 2131231557;
   public static int ic_totp_manager = 2131231558;
   public static int ic_totp_verification = 2131231559;
   public static int ic_triangle_24px = 2131231560;
   public static int ic_triangle_down = 2131231561;
   public static int ic_triangle_up = 2131231562;
   public static int ic_tune = 2131231563;
   public static int ic_txt_file_24dp = 2131231564;
   public static int ic_uatp_logo = 2131231566;
   public static int ic_uatp_native = 2131231567;
   public static int ic_union_pay_logo = 2131231569;
   public static int ic_union_pay_native = 2131231570;
   public static int ic_unknown_domain_logo = 2131231571;
   public static int ic_upfolder_32px = 2131231572;
   public static int ic_upfolder_56px = 2131231573;
   public static int ic_upgrade_now_dark = 2131231574;
   public static int ic_upgrade_now_light = 2131231575;
   public static int ic_url_link_24px = 2131231576;
   public static int ic_username_24dp = 2131231577;
   public static int ic_userpic = 2131231578;
   public static int ic_vector_file_24dp = 2131231579;
   public static int ic_video_file_24dp = 2131231580;
   public static int ic_visa_logo = 2131231582;
   public static int ic_visa_native = 2131231583;
   public static int ic_warning_red_18dp = 2131231584;
   public static int ic_wear = 2131231585;
   public static int ic_web_browser_logo_dark = 2131231586;
   public static int ic_web_browser_logo_light = 2131231587;
   public static int ic_web_btn_clear_text = 2131231588;
   public static int ic_web_page_menu = 2131231589;
   public static int ic_web_share = 2131231590;
   public static int ic_web_toolbar_home = 2131231591;
   public static int ic_web_toolbar_save_black_24dp = 2131231592;
   public static int ic_websearch = 2131231593;
   public static int ic_websearch_w = 2131231594;
   public static int ic_xls_file_24dp = 2131231595;
   public static int ic_xml_file_24dp = 2131231596;
   public static int ic_zip_file_24dp = 2131231597;
   public static int ic_zoom = 2131231598;
   /**
    * Names compare by character code, so every ic_ name sorts before icon_ because underscore (95)
    * comes before the letter o (111). The value follows that order as well: ic_zoom at 2131231598
    * precedes this 2131231600, with 2131231599 unnamed.
    */
   public static int icon_dark = 2131231600;
   public static int icon_light = 2131231601;
   public static int id_shortcut = 2131231602;
   public static int identity_instance_logo_background = 2131231603;
   public static int identity_selector = 2131231604;
   public static int include_to_list = 2131231605;
   public static int login_background = 2131231614;
   public static int login_shortcut = 2131231615;
   public static int logo72_dark = 2131231616;
   public static int logo72_light = 2131231617;
   /**
    * After logo72_light at 2131231617, twelve values, 2131231618 through 2131231629, are unnamed
    * before this one.
    */
   public static int main_icon = 2131231630;
   /**
    * This is the widest gap in the table. main_icon holds 2131231630 and this field holds
    * 2131231678, so the 47 values from 2131231631 through 2131231677 have no name here.
    */
   public static int multiselect_clone = 2131231678;
   public static int multiselect_delete = 2131231679;
   public static int multiselect_move = 2131231680;
   public static int notification_action_cancel = 2131231683;
   public static int notification_action_pause = 2131231684;
   public static int notification_action_resume = 2131231685;
   public static int notification_action_retry = 2131231686;
   /**
    * The values 2131231687 through 2131231692 are unnamed, so notification_action_retry and this
    * entry are six values apart despite sharing a prefix.
    */
   public static int notification_icon = 2131231693;
   /**
    * Another six-value gap, 2131231694 through 2131231699, sits before this entry.
    */
   public static int ok_medium = 2131231700;
   public static int player_pause = 2131231701;
   public static int player_play = 2131231702;
   public static int progressbar_horizontal_blue = 2131231703;
   public static int rectangle_pressed = 2131231704;
   public static int rectangle_unpressed_dark = 2131231705;
   public static int rectangle_unpressed_light = 2131231706;
   public static int refresh = 2131231707;
   public static int rf_acc_oval_shape = 2131231708;
   public static int rf_colored_button_text_color = 2131231709;
   public static int rf_colored_button_text_color_dark = 2131231710;
   public static int roboform_blink = 2131231711;
   public static int roboform_blink_animated = 2131231712;
   public static int roboform_blink_dark = 2131231713;
   public static int roboform_blink_dark_animated = 2131231714;
   public static int roboform_blink_dark_splash = 2131231715;
   public static int roboform_blink_splash = 2131231716;
   public static int roboform_logo_with_text_dark = 2131231717;
   public static int roboform_logo_with_text_light = 2131231718;
   /**
    * The value 2131231719 is unnamed between roboform_logo_with_text_light and this entry.
    */
   public static int safenote_shortcut = 2131231720;
   public static int safenotes_background = 2131231721;
   public static int search_background_dark = 2131231722;
   public static int search_background_light = 2131231723;
   public static int search_history_magnifier = 2131231724;
   public static int search_history_magnifier_w = 2131231725;
   public static int secure_background = 2131231726;
   public static int secure_background_bottom = 2131231727;
   public static int secure_background_top = 2131231728;
   public static int security_center_progress_bar = 2131231729;
   public static int shape_sync_circle_inner_dark = 2131231730;
   public static int shape_sync_circle_inner_light = 2131231731;
   public static int shape_sync_circle_middle_dark = 2131231732;
   public static int shape_sync_circle_middle_light = 2131231733;
   public static int shape_sync_circle_outer_dark = 2131231734;
   public static int shape_sync_circle_outer_light = 2131231735;
   public static int shared_center_no_shared_items = 2131231736;
   public static int show_contacts = 2131231737;
   public static int show_contacts_w = 2131231738;
   public static int spinner_ring = 2131231739;
   public static int spinner_ring_red = 2131231740;
   public static int starter_activity_background = 2131231741;
   public static int tab_indicator = 2131231742;
   /**
    * The values 2131231743 through 2131231745 are unnamed before this entry, which starts the last
    * run of consecutive values.
    */
   public static int tv_app_banner = 2131231746;
   public static int web_gray_cursor_dark = 2131231747;
   public static int web_gray_cursor_light = 2131231748;
   public static int web_stop_light = 2131231749;
   public static int web_url_background_dark = 2131231750;
   public static int web_url_background_light = 2131231751;
   public static int web_url_edit_background_dark = 2131231752;
   public static int web_url_edit_background_light = 2131231753;
   public static int web_url_readonly_background_dark = 2131231754;
   /**
    * This is the highest value in the table. From tv_app_banner to here the values run without
    * gaps, 2131231746 through 2131231755 across ten fields, and the top stays roughly 16 million
    * below Integer.MAX_VALUE, so every value fits in an int.
    */
   public static int web_url_readonly_background_light = 2131231755;
}
