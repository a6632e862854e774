package com.evvitia.roboform.listableitems.contextmenu;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.evvitia.roboform.AppTask;
import com.evvitia.roboform.MainUnlockTest;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.license.ExpiredAccountDialog;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.LockActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;

import com.evvitia.roboform.preferences.DataStoreHelper;

import java.time.Duration;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Pin through the main list's context menu. A class (and so a JVM) of its own: the process-wide data set publishes
 * each load on the main looper under one lock, and a load another test leaves running when it ends (Robolectric then
 * drops the main looper's queue) holds that lock for good, so the pinned list would never be published again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class PinnedItemsTest {

    /**
     * From the launcher on a stored account (a CSV vault, the licence expired), unlocked on the lock screen: an item pinned
     * from the main list's menu (the tab host's pin, which the licence's restriction rule lets through) shows in the Pinned
     * tab, and the start page stores that it has pinned items, which the tabs it builds before the pinned list loads read;
     * the login viewer's Pinned item box shows the licence notice and pins nothing. The user closes the app (its screens
     * end) and starts it again from the launcher: once unlocked, the main screen opens on the Pinned tab, which lists the
     * pinned item and stays, and the login opened from the list before is not opened again.
     */
    @Test
    public void pinnedItemsShowInThePinnedTab() throws Exception {
        MainUnlockTest.Companion.storedAccount(MainScreen.CSV);
        AppTask task = new AppTask();
        MainActivity main = unlockToMain(task);
        View root = main.getWindow().getDecorView();
        assertNull(MainScreen.find(root, main.getString(R.string.tab_home_2)));
        // A login opened from the list (its viewer), then closed.
        MainScreen.tap(root, "My Bank");
        task.settle(30_000, a -> a instanceof LoginFileActivity).finish();
        task.settle(30_000, a -> a == main);
        // The list menu's Show opens the viewer once (in the page that showed the menu), and no lock screen comes.
        MainScreen.menuEntry(main, "My Bank", R.id.menu_file_show);
        task.settle(30_000, a -> a instanceof LoginFileActivity);
        task.settle(30_000, null); // until the screens are quiet
        assertEquals(2, task.getOpened().stream().filter(c -> c == LoginFileActivity.class).count());
        assertEquals(1, task.getOpened().stream().filter(c -> c == LockActivity.class).count());
        task.getTop().finish();
        task.settle(30_000, a -> a == main);
        MainScreen.menuEntry(main, "My Bank", R.id.menu_file_add_favorites);
        assertTrue(await(() -> MainScreen.find(root, main.getString(R.string.tab_home_2)) != null));
        // The login viewer's "Pinned item" box is the viewer's Pin: on the expired licence, the licence notice, and
        // the login stays unpinned.
        ActivityController<LoginFileActivity> login = Robolectric.buildActivity(LoginFileActivity.class, LoginFileActivity.getInstance(
                RuntimeEnvironment.getApplication(), FileItem.Companion.newFileItemFromPath("/Reading/News.rfp"))).setup();
        View viewer = login.get().getWindow().getDecorView();
        assertTrue(await(() -> MainScreen.find(viewer, login.get().getString(R.string.pinned_item)) != null && login.get().getAccountLicenseInfoHelper().isLicenseExpired()));
        ((View) MainScreen.find(viewer, login.get().getString(R.string.pinned_item)).getParent()).findViewById(R.id.checkbox).performClick();
        assertTrue(await(() -> MainScreen.fragments(login.get().getSupportFragmentManager()).stream()
                .anyMatch(f -> f instanceof ExpiredAccountDialog && f.getView() != null)));
        // The start page keeps that it has pinned items, for the tabs it builds before the pinned list loads.
        assertTrue(await(PinnedItemsTest::storedHasPinned));
        login.pause().stop().destroy();
        MainScreen.tap(root, main.getString(R.string.tab_home_2));
        assertTrue(await(() -> MainScreen.find(root, "My Bank") != null && MainScreen.find(root, "Mail") == null));
        assertNull(MainScreen.find(root, "News"));
        task.settle(30_000, null); // a page shown later does not open the item that Show opened again
        assertEquals(2, task.getOpened().stream().filter(c -> c == LoginFileActivity.class).count());

        // Closed (its screens end), then the launcher's icon: the lock screen, and the main screen on its Pinned tab.
        for (Activity a : task.getActivities()) a.finish();
        try {
            task.settle(30_000, null);
        } catch (java.util.NoSuchElementException none) {
            // every screen of the task ended: it has no top left to answer
        }
        assertTrue(task.getActivities().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app counts as left 700 ms after its last screen stops
        AppTask again = new AppTask();
        MainActivity restarted = unlockToMain(again);
        assertTrue(restarted != main);
        again.settle(30_000, null); // until the screens are quiet
        assertFalse(again.getOpened().contains(LoginFileActivity.class)); // the login opened before is not opened again
        List<String> texts = MainUnlockTest.Companion.texts(restarted);
        assertTrue(texts.toString(), texts.contains(restarted.getString(R.string.tab_home_2)) && texts.contains("My Bank") && !texts.contains("News") && !texts.contains("Mail"));
    }

    /** The launcher's start: the lock screen's master password, the one-file account's offer to convert declined, the main screen. */
    public static MainActivity unlockToMain(AppTask task) {
        task.launch(null);
        MainUnlockTest.Companion.unlock((LockActivity) task.settle(30_000, a -> a instanceof LockActivity));
        Activity shown = task.settle(30_000, a -> MainUnlockTest.Companion.texts(a).contains(a.getString(R.string.no_thanks))
                || a instanceof MainActivity && MainScreen.find(a.getWindow().getDecorView(), "My Bank") != null);
        if (MainUnlockTest.Companion.texts(shown).contains(shown.getString(R.string.no_thanks))) {
            MainUnlockTest.Companion.click(shown, shown.getString(R.string.no_thanks));
            shown = task.settle(30_000, a -> a instanceof MainActivity && MainScreen.find(a.getWindow().getDecorView(), "My Bank") != null);
        }
        return (MainActivity) shown;
    }

    private static boolean storedHasPinned() {
        try {
            return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> DataStoreHelper.INSTANCE.hasPinned(RuntimeEnvironment.getApplication(), c));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
