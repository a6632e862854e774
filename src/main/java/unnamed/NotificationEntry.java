package unnamed;

/**
 * NotificationsSchedule's one entry: the wait since the enable-notifications prompt was last
 * closed, which the schedule checks from the closing count and the last prompt time.
 */
public final class NotificationEntry {
    @Override
    public String toString() {
        return "NotificationEntry";
    }
}
