package unnamed;

public abstract class Ids {
    /**
     * Static, so shared process-wide; starts at 0 until assigned.
     */
    public static int nextId;
    // Menu item ids that the callers read through this class.
    public static int menu_code_clean_downloads = 2131362800;
    public static int menu_code_select_all = 2131362801;
}
