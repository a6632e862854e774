package com.evvitia.roboform.filefragments.safenote.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Find in a safe note: every match regardless of case, none overlapping, and the selection on the
// first match at or after the cursor (else the last); closing the search clears it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafenoteSearchControllerTest {
    private final SafenoteSearchController controller = new SafenoteSearchController();

    @Test
    public void matchesAreFoundAndTheOneAtTheCursorSelected() throws Exception {
        String note = "Card PIN 1234. pin again: PIN";
        controller.setQuery("pin");
        controller.setSearchActive(true);

        SafenoteSearchModel found = search(note, "pin", 10);
        assertEquals(Arrays.asList(5, 15, 26), found.getFoundPositions());
        assertEquals(15, found.getSelectedFoundPosition());
        assertTrue(found.getOn());
        assertFalse(found.getProgress());
        assertEquals(26, search(note, "pin", 27).getSelectedFoundPosition());
        assertEquals(Arrays.asList(0, 2), search("aaaa", "aa", 0).getFoundPositions());
        assertEquals(-1, search(note, "", 0).getSelectedFoundPosition());

        controller.setSearchActive(false);
        SafenoteSearchModel closed = controller.getSearchResultsLive().getValue();
        assertFalse(closed.getOn());
        assertEquals(Collections.emptyList(), closed.getFoundPositions());
    }

    /** Runs the search as the note screen does, with the main looper turning meanwhile. */
    private SafenoteSearchModel search(String note, String query, int position) throws InterruptedException {
        Thread caller = new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> controller.performSearch(note, query, position, continuation));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        caller.start();
        while (caller.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            caller.join(5);
        }
        return controller.getSearchResultsLive().getValue();
    }
}
