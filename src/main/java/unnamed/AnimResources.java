/*
 * Declares 100 public static int fields, one per named animation or interpolator resource, each
 * holding a fixed integer identifier, and no logic. The values rise by one in the same order as
 * the names sort alphabetically. They run from 2130771968 for abc_fade_in to 2130772068 for
 * mtrl_card_lowers_interpolator, with one skipped value after abc_tooltip_exit. The class is
 * abstract and declares no other members, so it is only read through its static fields. The fields
 * are not final, so callers compiled against them read each field at run time instead of having
 * the number inlined as a constant.
 */
package unnamed;

public abstract class AnimResources {
   /**
    * The twelve abc_ fields run consecutively from 2130771968 to 2130771979.
    */
   public static int abc_fade_in = 2130771968;
   public static int abc_fade_out = 2130771969;
   public static int abc_grow_fade_in_from_bottom = 2130771970;
   public static int abc_popup_enter = 2130771971;
   public static int abc_popup_exit = 2130771972;
   public static int abc_shrink_fade_out_from_bottom = 2130771973;
   public static int abc_slide_in_bottom = 2130771974;
   public static int abc_slide_in_top = 2130771975;
   public static int abc_slide_out_bottom = 2130771976;
   public static int abc_slide_out_top = 2130771977;
   public static int abc_tooltip_enter = 2130771978;
   public static int abc_tooltip_exit = 2130771979;
   /**
    * Numbering resumes at 2130771981; the value 2130771980, between abc_tooltip_exit and this
    * field, belongs to no field in this class. The six btn_checkbox_ fields then take 2130771981
    * to 2130771986.
    */
   public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;
   public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;
   public static int btn_checkbox_to_checked_icon_null_animation = 2130771983;
   public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;
   public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;
   public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;
   /**
    * The six btn_radio_ fields take 2130771987 to 2130771992: three to_off entries, then three
    * to_on entries with the same suffixes in the same order.
    */
   public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;
   public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;
   public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;
   public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;
   public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;
   public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;
   /**
    * Four design_ fields, 2130771993 to 2130771996, make up a bottom_sheet slide_in/slide_out pair
    * and a snackbar in/out pair.
    */
   public static int design_bottom_sheet_slide_in = 2130771993;
   public static int design_bottom_sheet_slide_out = 2130771994;
   public static int design_snackbar_in = 2130771995;
   public static int design_snackbar_out = 2130771996;
   /**
    * The fingerprint_ block spans 2130771997 to 2130772050, which is 54 consecutive values in four
    * groups: draw_off, draw_on, error_state_to_fp and fp_to_error_state.
    */
   public static int fingerprint_draw_off_animation_interpolator_0 = 2130771997;
   public static int fingerprint_draw_off_animation_interpolator_1 = 2130771998;
   public static int fingerprint_draw_off_ridge_1_path_animation = 2130771999;
   public static int fingerprint_draw_off_ridge_2_path_animation = 2130772000;
   public static int fingerprint_draw_off_ridge_5_path_animation = 2130772001;
   public static int fingerprint_draw_off_ridge_6_path_animation = 2130772002;
   public static int fingerprint_draw_off_ridge_7_path_animation = 2130772003;
   /**
    * draw_on repeats the draw_off suffixes in the same order, so each draw_on value is exactly 7
    * above its draw_off counterpart; for example, ridge_1 is 2130772006 here against 2130771999.
    */
   public static int fingerprint_draw_on_animation_interpolator_0 = 2130772004;
   public static int fingerprint_draw_on_animation_interpolator_1 = 2130772005;
   public static int fingerprint_draw_on_ridge_1_path_animation = 2130772006;
   public static int fingerprint_draw_on_ridge_2_path_animation = 2130772007;
   public static int fingerprint_draw_on_ridge_5_path_animation = 2130772008;
   public static int fingerprint_draw_on_ridge_6_path_animation = 2130772009;
   public static int fingerprint_draw_on_ridge_7_path_animation = 2130772010;
   /**
    * error_state_to_fp has 17 entries, 2130772011 to 2130772027. They are six numbered
    * interpolators followed by the group, path, ridge and white_fingerprint_ridges animations.
    */
   public static int fingerprint_error_state_to_fp_animation_interpolator_0 = 2130772011;
   public static int fingerprint_error_state_to_fp_animation_interpolator_1 = 2130772012;
   public static int fingerprint_error_state_to_fp_animation_interpolator_2 = 2130772013;
   public static int fingerprint_error_state_to_fp_animation_interpolator_3 = 2130772014;
   public static int fingerprint_error_state_to_fp_animation_interpolator_4 = 2130772015;
   public static int fingerprint_error_state_to_fp_animation_interpolator_5 = 2130772016;
   public static int fingerprint_error_state_to_fp_group_1_animation = 2130772017;
   public static int fingerprint_error_state_to_fp_group_2_animation = 2130772018;
   public static int fingerprint_error_state_to_fp_path_1_animation = 2130772019;
   public static int fingerprint_error_state_to_fp_path_2_animation = 2130772020;
   public static int fingerprint_error_state_to_fp_path_3_animation = 2130772021;
   public static int fingerprint_error_state_to_fp_ridge_1_path_animation = 2130772022;
   public static int fingerprint_error_state_to_fp_ridge_2_path_animation = 2130772023;
   public static int fingerprint_error_state_to_fp_ridge_5_path_animation = 2130772024;
   public static int fingerprint_error_state_to_fp_ridge_6_path_animation = 2130772025;
   public static int fingerprint_error_state_to_fp_ridge_7_path_animation = 2130772026;
   public static int fingerprint_error_state_to_fp_white_fingerprint_ridges_animation = 2130772027;
   /**
    * fp_to_error_state has 23 entries, 2130772028 to 2130772050. Unlike the reverse group, it
    * gives each ridge both a path_0 and a path animation, and the _0 name sorts first.
    */
   public static int fingerprint_fp_to_error_state_animation_interpolator_0 = 2130772028;
   public static int fingerprint_fp_to_error_state_animation_interpolator_1 = 2130772029;
   public static int fingerprint_fp_to_error_state_animation_interpolator_2 = 2130772030;
   public static int fingerprint_fp_to_error_state_animation_interpolator_3 = 2130772031;
   public static int fingerprint_fp_to_error_state_animation_interpolator_4 = 2130772032;
   public static int fingerprint_fp_to_error_state_animation_interpolator_5 = 2130772033;
   public static int fingerprint_fp_to_error_state_fingerprint_ridges_animation = 2130772034;
   public static int fingerprint_fp_to_error_state_group_1_animation = 2130772035;
   public static int fingerprint_fp_to_error_state_group_2_animation = 2130772036;
   public static int fingerprint_fp_to_error_state_path_1_animation = 2130772037;
   public static int fingerprint_fp_to_error_state_path_2_animation = 2130772038;
   public static int fingerprint_fp_to_error_state_path_3_animation = 2130772039;
   public static int fingerprint_fp_to_error_state_ridge_1_path_0_animation = 2130772040;
   public static int fingerprint_fp_to_error_state_ridge_1_path_animation = 2130772041;
   public static int fingerprint_fp_to_error_state_ridge_2_path_0_animation = 2130772042;
   public static int fingerprint_fp_to_error_state_ridge_2_path_animation = 2130772043;
   public static int fingerprint_fp_to_error_state_ridge_5_path_0_animation = 2130772044;
   public static int fingerprint_fp_to_error_state_ridge_5_path_animation = 2130772045;
   public static int fingerprint_fp_to_error_state_ridge_6_path_0_animation = 2130772046;
   public static int fingerprint_fp_to_error_state_ridge_6_path_animation = 2130772047;
   public static int fingerprint_fp_to_error_state_ridge_7_path_0_animation = 2130772048;
   public static int fingerprint_fp_to_error_state_ridge_7_path_animation = 2130772049;
   public static int fingerprint_fp_to_error_state_white_fingerprint_ridges_animation = 2130772050;
   /**
    * After the fingerprint block, the remaining 18 fields run from 2130772051 to 2130772068 in
    * name order.
    */
   public static int fragment_fast_out_extra_slow_in = 2130772051;
   /**
    * The four linear_indeterminate_ interpolators, 2130772052 to 2130772055, cover the head and
    * tail for both line1 and line2.
    */
   public static int linear_indeterminate_line1_head_interpolator = 2130772052;
   public static int linear_indeterminate_line1_tail_interpolator = 2130772053;
   public static int linear_indeterminate_line2_head_interpolator = 2130772054;
   public static int linear_indeterminate_line2_tail_interpolator = 2130772055;
   /**
    * The m3_ entries take 2130772056 to 2130772063: a bottom sheet pair, a motion fade pair and
    * four side sheet directions.
    */
   public static int m3_bottom_sheet_slide_in = 2130772056;
   public static int m3_bottom_sheet_slide_out = 2130772057;
   public static int m3_motion_fade_enter = 2130772058;
   public static int m3_motion_fade_exit = 2130772059;
   public static int m3_side_sheet_enter_from_left = 2130772060;
   public static int m3_side_sheet_enter_from_right = 2130772061;
   public static int m3_side_sheet_exit_to_left = 2130772062;
   public static int m3_side_sheet_exit_to_right = 2130772063;
   /**
    * move_in and move_out sort between the m3_ and mtrl_ prefixes, so they sit at 2130772064 and
    * 2130772065.
    */
   public static int move_in = 2130772064;
   public static int move_out = 2130772065;
   public static int mtrl_bottom_sheet_slide_in = 2130772066;
   public static int mtrl_bottom_sheet_slide_out = 2130772067;
   /**
    * This is the highest value in the class, 2130772068, and no field follows it.
    */
   public static int mtrl_card_lowers_interpolator = 2130772068;
}
