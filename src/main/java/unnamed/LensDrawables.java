/*
 * Holds integer drawable resource ids for the lens24 frame, toolbar, ripple and flash icons as
 * non-final static fields.
 */
package unnamed;

public abstract class LensDrawables {
    public static int lens24_frame_rect_gradient = 2131231607;
    public static int lens24_ic_close = 2131231608;
    public static int lens24_ic_flash_off = 2131231609;
    public static int lens24_ic_flash_on = 2131231610;
    public static int lens24_ic_top_left_rounded_corner = 2131231611;
    public static int lens24_ripple_background = 2131231612;
    public static int lens24_toolbar_gradient = 2131231613;
}
