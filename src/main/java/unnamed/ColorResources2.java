/*
 * Holds one named int per color name in static fields; the class is abstract and declares no
 * methods, so it is only a place to read these values from.
 */
package unnamed;

public abstract class ColorResources2 {
	/**
	 * The fields are static but not final, so uses in other classes are not inlined at compile
	 * time, and an assignment anywhere changes what every later reader sees.
	 */
	public static int TOTPImportIcon_dark = 2131099648;
	public static int TOTPImportIcon_light = 2131099649;
	/**
	 * Values rise strictly from each field to the next, so no two names share a value; gaps such
	 * as the one between the second and third fields leave values with no name here.
	 */
	public static int accent_material_button_color_dark = 2131099675;
	public static int accent_material_button_color_light = 2131099676;
	public static int accent_material_button_text_color = 2131099677;
	public static int accent_material_button_text_color_borderless = 2131099678;
	public static int bgBottomSheetTabLight = 2131099691;
	/**
	 * The black_opacity fields continue the black entry with consecutive values, in the order of
	 * their number suffixes.
	 */
	public static int black = 2131099693;
	public static int black_opacity_04 = 2131099694;
	public static int black_opacity_06 = 2131099695;
	public static int black_opacity_08 = 2131099696;
	public static int black_opacity_12 = 2131099697;
	public static int black_opacity_14 = 2131099698;
	public static int black_opacity_16 = 2131099699;
	public static int black_opacity_26 = 2131099700;
	public static int black_opacity_32 = 2131099701;
	public static int black_opacity_38 = 2131099702;
	public static int black_opacity_40 = 2131099703;
	public static int black_opacity_54 = 2131099704;
	public static int black_opacity_58 = 2131099705;
	public static int black_opacity_87 = 2131099706;
	public static int blue_300 = 2131099707;
	public static int blue_400 = 2131099708;
	public static int blue_500 = 2131099709;
	public static int blue_500_opacity_16 = 2131099710;
	public static int blue_500_opacity_30 = 2131099711;
	public static int blue_500_opacity_32 = 2131099712;
	public static int blue_500_opacity_68 = 2131099713;
	public static int blue_600 = 2131099714;
	public static int borderless_red_button_text_color = 2131099717;
	public static int bottomMenuIcon = 2131099718;
	public static int bottomMenuText = 2131099719;
	public static int breach_monitoring_critical_bg = 2131099720;
	public static int breach_monitoring_gradient_color_dark = 2131099721;
	public static int breach_monitoring_gradient_color_light = 2131099722;
	public static int breach_monitoring_noncritical_bg_dark = 2131099723;
	public static int breach_monitoring_noncritical_bg_light = 2131099724;
	public static int breach_monitoring_resolved_bg_dark = 2131099725;
	public static int breach_monitoring_resolved_bg_light = 2131099726;
	public static int breach_monitoring_resolved_text_dark = 2131099727;
	public static int breach_monitoring_resolved_text_light = 2131099728;
	public static int button_outline = 2131099741;
	public static int color_background = 2131099749;
	public static int color_gray_light = 2131099750;
	public static int color_primary_dark = 2131099751;
	public static int color_radio_tint = 2131099752;
	public static int color_start_page_tab_icon_tint = 2131099753;
	public static int color_surface_dark = 2131099754;
	public static int colored_button_disabled_dark = 2131099755;
	public static int compromised_background = 2131099767;
	public static int condition_met_dark = 2131099768;
	public static int condition_met_light = 2131099769;
	public static int cool_gray_100 = 2131099770;
	public static int cool_gray_200 = 2131099771;
	public static int cool_gray_400 = 2131099772;
	public static int cool_gray_500 = 2131099773;
	public static int cool_gray_700 = 2131099774;
	public static int cool_gray_800 = 2131099775;
	public static int cool_gray_900 = 2131099776;
	public static int dialog_background_color_dark = 2131099821;
	public static int dialog_button_text_color = 2131099822;
	public static int dialog_button_text_color_dark = 2131099823;
	public static int edit_card_text_input = 2131099835;
	public static int edit_file_button = 2131099836;
	public static int edit_file_button_text = 2131099837;
	public static int edit_identity_textColorHint_light = 2131099838;
	public static int edit_text_hint_color_light = 2131099840;
	public static int feature_enable_button_text = 2131099843;
	public static int gray_100 = 2131099847;
	public static int gray_400 = 2131099848;
	public static int gray_50 = 2131099849;
	public static int gray_700 = 2131099850;
	public static int gray_800 = 2131099851;
	public static int gray_900 = 2131099852;
	public static int gray_material_button_text_color_borderless = 2131099853;
	public static int green_300 = 2131099854;
	public static int green_400 = 2131099855;
	public static int green_400_opacity_32 = 2131099856;
	public static int green_400_opacity_40 = 2131099857;
	public static int green_500 = 2131099858;
	public static int green_700 = 2131099859;
	public static int green_autofill = 2131099860;
	public static int identity_background_color_2 = 2131099866;
	public static int identity_background_color_3 = 2131099867;
	public static int identity_background_color_4 = 2131099868;
	public static int identity_bank_account_header_end = 2131099869;
	public static int identity_bank_account_tool_bar = 2131099870;
	public static int identity_business_header_end = 2131099871;
	public static int identity_business_tool_bar = 2131099872;
	public static int identity_car_header_end = 2131099873;
	public static int identity_car_tool_bar = 2131099874;
	public static int identity_card_american_express = 2131099875;
	public static int identity_card_carte_bancaire = 2131099876;
	public static int identity_card_delta = 2131099877;
	public static int identity_card_diners_club = 2131099878;
	public static int identity_card_discover = 2131099879;
	public static int identity_card_jcb = 2131099880;
	public static int identity_card_maestro = 2131099881;
	public static int identity_card_master_card = 2131099882;
	public static int identity_card_mir = 2131099883;
	public static int identity_card_union_pay = 2131099884;
	public static int identity_card_visa = 2131099885;
	public static int identity_credit_card = 2131099886;
	public static int identity_credit_card_end = 2131099887;
	public static int identity_custom_tool_bar = 2131099888;
	public static int identity_default_password_header_end = 2131099889;
	public static int identity_default_password_tool_bar = 2131099890;
	public static int identity_fill_form_dark = 2131099891;
	public static int identity_location_header_end = 2131099892;
	public static int identity_location_tool_bar = 2131099893;
	public static int identity_passport_header_end = 2131099894;
	public static int identity_passport_tool_bar = 2131099895;
	public static int identity_person = 2131099896;
	public static int identity_person_header_end = 2131099897;
	public static int identity_person_tool_bar = 2131099898;
	public static int item_border_dark = 2131099899;
	public static int item_border_light = 2131099900;
	public static int learnHowAutofillGreen = 2131099901;
	/**
	 * No letter_avatar_4 is declared; letter_avatar_3 and letter_avatar_5 hold consecutive values.
	 */
	public static int letter_avatar_1 = 2131099908;
	public static int letter_avatar_2 = 2131099909;
	public static int letter_avatar_3 = 2131099910;
	public static int letter_avatar_5 = 2131099911;
	public static int letter_avatar_6 = 2131099912;
	public static int letter_avatar_7 = 2131099913;
	public static int letter_avatar_8 = 2131099914;
	public static int light_blue_400 = 2131099915;
	public static int light_blue_500 = 2131099916;
	public static int light_green_500 = 2131099917;
	public static int light_green_550 = 2131099918;
	public static int light_green_700 = 2131099919;
	public static int light_green_800 = 2131099920;
	public static int light_web_item_pressed_bg = 2131099921;
	public static int login_signup_text_input = 2131099922;
	public static int logins_gradient_start = 2131099923;
	/**
	 * The largest gap in the table is here: this value is far above logins_gradient_start, and the
	 * later fields continue upward from it.
	 */
	public static int nav_black_button_tint = 2131100751;
	public static int onboarding_background_dark = 2131100755;
	public static int onboarding_background_light = 2131100756;
	public static int passkey_sign_in_background_dark = 2131100757;
	public static int passkey_sign_in_background_light = 2131100758;
	public static int passkey_sign_in_view_holder_dark = 2131100759;
	public static int passkey_sign_in_view_holder_light = 2131100760;
	public static int password_audit_lime_green = 2131100761;
	public static int password_audit_orange = 2131100762;
	public static int password_generation_text_input = 2131100763;
	public static int policyYellowColorDark = 2131100764;
	public static int policyYellowColorLight = 2131100765;
	public static int purple_300 = 2131100777;
	public static int purple_400 = 2131100778;
	public static int reader_slider_active = 2131100779;
	public static int reader_slider_halo = 2131100780;
	public static int reader_slider_inactive = 2131100781;
	public static int reader_slider_label_text = 2131100782;
	public static int reader_slider_thumb = 2131100783;
	public static int reader_slider_thumb_stroke = 2131100784;
	public static int red_300 = 2131100785;
	public static int red_400 = 2131100786;
	public static int red_400_opacity_32 = 2131100787;
	public static int red_400_opacity_48 = 2131100788;
	public static int red_800 = 2131100789;
	public static int registration_warning_light = 2131100790;
	public static int rf_primary_dark = 2131100794;
	public static int safenote_search_selected_text = 2131100799;
	public static int safenote_search_unselected_text = 2131100800;
	public static int safenotes_gradient_end_dark = 2131100801;
	public static int safenotes_gradient_middle = 2131100802;
	public static int safenotes_gradient_start = 2131100803;
	public static int sale_dialog_header_background = 2131100804;
	public static int sale_dialog_header_title_background = 2131100805;
	public static int scrim = 2131100806;
	public static int start_page_selected_background_dark = 2131100813;
	public static int start_page_selected_background_light = 2131100814;
	public static int status_red = 2131100815;
	public static int sync_circle_shadow_dark = 2131100822;
	public static int sync_circle_shadow_light = 2131100823;
	public static int tab_dot_dark = 2131100824;
	public static int tab_dot_light = 2131100825;
	public static int tab_selected_border = 2131100826;
	public static int text_selector = 2131100828;
	public static int text_selector_red = 2131100829;
	public static int transparent = 2131100832;
	public static int upgrade_now_title_light = 2131100833;
	public static int url_text_color = 2131100834;
	public static int v_web_tab_text_unselected = 2131100835;
	public static int web_dark_white = 2131100843;
	public static int web_gray_dark_light = 2131100845;
	public static int web_gray_light_light = 2131100847;
	public static int web_green = 2131100848;
	public static int web_page_title_bg_button_pressed = 2131100849;
	public static int web_tab_text = 2131100850;
	/**
	 * The white_opacity fields follow white with consecutive values, suffixes rising from 04 to
	 * 87.
	 */
	public static int white = 2131100852;
	public static int white_opacity_04 = 2131100853;
	public static int white_opacity_08 = 2131100854;
	public static int white_opacity_10 = 2131100855;
	public static int white_opacity_12 = 2131100856;
	public static int white_opacity_14 = 2131100857;
	public static int white_opacity_16 = 2131100858;
	public static int white_opacity_24 = 2131100859;
	public static int white_opacity_25 = 2131100860;
	public static int white_opacity_32 = 2131100861;
	public static int white_opacity_40 = 2131100862;
	public static int white_opacity_50 = 2131100863;
	public static int white_opacity_54 = 2131100864;
	public static int white_opacity_70 = 2131100865;
	public static int white_opacity_87 = 2131100866;
	public static int yellow = 2131100868;
	public static int yellow_100 = 2131100869;
	public static int yellow_400 = 2131100870;
	public static int yellow_600 = 2131100871;
	public static int yellow_800 = 2131100872;
	public static int yellow_900 = 2131100873;
	public static int yellow_opacity_20 = 2131100874;
}
