/*
 * Static integer view ids looked up by field name; the fields are not final, so readers see
 * whatever value is current, and the numbers carry no meaning beyond telling views apart.
 */
package unnamed;

public abstract class ViewIds3 {
    public static int flash = 2131362524;
    public static int lens24_bManual = 2131362696;
    public static int lens24_fl = 2131362697;
    public static int lens24_include = 2131362698;
    public static int lens24_main_content = 2131362699;
    public static int lens24_progress_bar = 2131362700;
    public static int lens24_toolbar = 2131362701;
    public static int lens24_view = 2131362702;
    public static int card_recognition_view = 2131362151;
    public static int card_detection_state = 2131362150;
    public static int surface_view = 2131363419;
    public static int tvHint = 2131363556;
    public static int tvBottomHint = 2131363549;
}
