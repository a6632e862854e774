/*
 * Holds integer identifiers for menu resources, one public static field per menu, so other code
 * can pick a menu by field name instead of by number.
 */
package unnamed;

/**
 * Declared abstract, so it cannot be instantiated; its static fields are used directly through the
 * class name.
 */
public abstract class MenuResourceIds2 {
    /**
     * Values rise by one per field in declaration order starting at 2131689472, so the field order
     * matches the numeric order.
     */
    public static int addblock_whitelist_menu = 2131689472;
    public static int autofill_all_files_menu = 2131689473;
    public static int browser_context_menu = 2131689474;
    public static int browser_history_ctx_menu = 2131689475;
    public static int browser_image_context_menu = 2131689476;
    public static int choice_folder_menu = 2131689477;
    public static int confirmation_menu = 2131689478;
    public static int domain_equiv_edit_menu = 2131689479;
    public static int domain_equiv_menu = 2131689480;
    public static int downloads = 2131689481;
    public static int emergency_center = 2131689482;
    public static int emergency_get_data = 2131689483;
    public static int fl_context_bookmark = 2131689484;
    public static int fl_context_contact = 2131689485;
    public static int fl_context_folder = 2131689486;
    public static int fl_context_passcard = 2131689487;
    public static int fl_context_safenote = 2131689488;
    public static int fl_context_searchcard = 2131689489;
    public static int identity_file = 2131689490;
    public static int identity_instance = 2131689491;
    /**
     * The sequence skips 2131689492 here, because identity_instance ends at 2131689491 and
     * login_file starts at 2131689493, so code must not assume the ids have no gaps.
     */
    public static int login_file = 2131689493;
    public static int restore_from_backup = 2131689494;
    public static int safenote_file = 2131689495;
    public static int security_center = 2131689496;
    public static int setup = 2131689497;
    public static int sharing_center = 2131689498;
    public static int sharing_toolbar_menu = 2131689499;
    public static int sort_menu = 2131689500;
    public static int start_page_menu = 2131689501;
    public static int sync_diff_confirm = 2131689502;
    public static int update_duplicates = 2131689503;
    public static int web_fragment_menu = 2131689504;
}
