/*
 * One mutable static integer id, named for a status bar notification maximum.
 */
package unnamed;

public abstract class StatusBarDimens {
    public static int status_bar_notification_info_maxnum = 2131427434;
}
