/*
 * Three mutable static integer ids, named as view tags for fragment views.
 */
package unnamed;

public abstract class FragmentViewTags {
   public static int fragment_container_view_tag = 2131362543;
   public static int special_effects_controller_view_tag = 2131363364;
   public static int visible_removing_fragment_view_tag = 2131363627;
}
