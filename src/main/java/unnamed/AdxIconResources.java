/*
 * Exposes three mutable static integer resource ids that code reads when it needs these icons.
 */
package unnamed;

public abstract class AdxIconResources {
    public static int adx_ic_other_sign_in = 2131230892;
    public static int adx_ic_passkey = 2131230893;
    public static int adx_ic_password = 2131230894;
}
