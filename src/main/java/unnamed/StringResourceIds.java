/*
 * A table of named int ids that other code reads by name. The fields are static but not final, so
 * they are not compile-time constants. Callers load the current value at run time, any class can
 * reassign one and change what every later reader gets, and none can serve as a case label in a
 * switch. Within each of the two main groups, values rise in the same order as the names sorted by
 * character code.
 */
package unnamed;

public abstract class StringResourceIds {

    /**
     * The first group counts up by one from here, except that no field takes the value between
     * items and verificationCode.
     */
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

    // Fields the callers read that this table lacked (numbers from the other tables, or new ones).

    public static int d_purchase_in_process = 2131558495;

    /**
     * The second group starts here; each of its values is unique and larger than any in the first
     * group.
     */
    public static int about_caption = 2131951661;

    public static int cancel = 2131951963;

    public static int cant_access_downloads_folder = 2131951964;

    public static int cant_start_download = 2131951966;

    public static int chrome_not_found = 2131951989;

    public static int clipboardCleared1 = 2131952000;

    public static int cm_Activate_VisitSupportLink_Text = 2131952019;

    public static int cm_CL_Password_Strength = 2131952052;

    public static int cm_Cmd_Clone_Folder_Prompt = 2131952065;

    public static int cm_Cmd_DeselectAll = 2131952071;

    public static int cm_Cmd_Help_Flat = 2131952073;

    public static int cm_Cmd_Move_Folder_Prompt = 2131952078;

    public static int cm_Contacts_Cmd_New_Tip = 2131952087;

    public static int cm_Identities_ChangeCountry_Title = 2131952193;

    public static int cm_Login_OneTimeCode_WrongTOTPKey_Error = 2131952269;

    public static int cm_Mac_Menu_Edit_SelectAll = 2131952270;

    public static int cm_Mobile_BreachMon_MarkAsResolved = 2131952301;

    public static int cm_Mobile_BreachMon_MarkAsResolvedInfo = 2131952302;

    public static int cm_Mobile_BreachMon_MarkAsUnresolved = 2131952303;

    public static int cm_Mobile_dontTakeTheCardAwaySoFast = 2131952435;

    public static int cm_PassAud_TabReusedkPasswords_Title = 2131952541;

    public static int cm_PassDetails_Uniqueness = 2131952550;

    public static int cm_Sharing_Center_iPhone_Title = 2131952648;

    public static int create = 2131952742;

    public static int create_new_identity = 2131952753;

    public static int download_cellular_consent_allow = 2131952850;

    public static int download_cellular_consent_message = 2131952851;

    public static int download_cellular_consent_title = 2131952852;

    public static int download_cellular_consent_wifi_only = 2131952853;

    public static int error = 2131952945;

    public static int error_loading_data = 2131952986;

    public static int file_password = 2131953090;

    public static int fill_form_dialog_title = 2131953099;

    public static int homedir_title = 2131953161;

    public static int import_data_to_roboform = 2131953201;

    public static int lowMemoryWarning = 2131953287;

    public static int manual = 2131953372;

    public static int menu_title_fsb_search = 2131953457;

    public static int network_error_title = 2131953571;

    public static int ok = 2131953603;

    public static int open_app = 2131953614;

    public static int password = 2131953632;

    public static int save = 2131953910;

    public static int save_file_title = 2131953918;

    public static int search_hint = 2131953935;

    public static int webview_render_crashed = 2131954261;

    public static int webview_render_killed = 2131954262;

    public static int webview_render_placeholder = 2131954263;
}
