/*
 * Groups eight static int identifiers named after compat text appearance and widget styles; the
 * fields are not final, so any code can reassign them.
 */
package unnamed;

public abstract class ResourceIds3 {
    public static int TextAppearance_Compat_Notification = 2132017944;
    public static int TextAppearance_Compat_Notification_Info = 2132017945;
    public static int TextAppearance_Compat_Notification_Line2 = 2132017947;
    public static int TextAppearance_Compat_Notification_Time = 2132017950;
    public static int TextAppearance_Compat_Notification_Title = 2132017952;
    public static int Widget_Compat_NotificationActionContainer = 2132018395;
    public static int Widget_Compat_NotificationActionText = 2132018396;
    public static int Widget_Support_CoordinatorLayout = 2132018737;
}
