package unnamed;

import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.web.HistoryEntry;

/**
 * Shows the start page of a StartPageHostFragment again once its view is laid out (moved out of
 * TaskRunnable's type 28): only while the fragment is added, restore is not blocked, and the
 * current history entry is a start page entry.
 */
public final class StartPageRestoreTask implements Runnable {
    public final StartPageHostFragment fragment;

    public StartPageRestoreTask(StartPageHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        StartPageHostFragment startPageHostFragment = this.fragment;
        if (startPageHostFragment.isAdded() && !startPageHostFragment.isRestoreBlocked()) {
            HistoryEntry currentEntry = startPageHostFragment.getHostViewModel().history.current();
            HistoryEntry.StartPageScreenEntry startPageScreenEntry =
                    currentEntry instanceof HistoryEntry.StartPageScreenEntry ?
                    (HistoryEntry.StartPageScreenEntry) currentEntry : null;
            if (startPageScreenEntry != null) {
                startPageHostFragment.showStartPage(startPageScreenEntry);
            }
        }
    }
}
