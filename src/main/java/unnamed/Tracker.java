package unnamed;

import java.util.List;

/**
 * The entries a schedule (ParentalControlSchedule, NotificationsSchedule) checks before it shows
 * its prompt: every entry's wait must have passed, so an empty list means the prompt is due.
 */
public final class Tracker {
    public final List entries;

    public Tracker(List entries) {
        this.entries = entries;
    }

    @Override
    public String toString() {
        return "Tracker(entries=" + entries + ")";
    }
}
