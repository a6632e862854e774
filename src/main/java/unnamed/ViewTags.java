/*
 * Holds one view tag resource ID in a mutable static field.
 */
package unnamed;

public abstract class ViewTags {
    public static int hide_graphics_layer_in_inspector_tag = 2131362590;
}
