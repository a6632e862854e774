package unnamed;

/**
 * These ints are static but not final, so they are not inlined at compile time and can be
 * reassigned.
 */
public abstract class StringResourceIds {

    public static int RestoreUserDataDialog_DeletedSingleFile_Text = 2131820544;

    public static int RestoreUserDataDialog_ModifiedSingleFile_Text = 2131820545;

    public static int backup_restore_days_ago = 2131820546;

    public static int backup_restore_hours_ago = 2131820547;

    public static int backup_restore_minutes_ago = 2131820548;

    public static int backup_restore_months_ago = 2131820549;

    public static int backup_restore_seconds_ago = 2131820550;

    public static int backup_restore_weeks_ago = 2131820551;

    public static int backup_restore_years_ago = 2131820552;

    public static int backups = 2131820553;

    public static int items = 2131820554;

    public static int verificationCode = 2131820556;
}
