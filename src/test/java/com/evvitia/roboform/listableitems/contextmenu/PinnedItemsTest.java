package com.evvitia.roboform.listableitems.contextmenu;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;

import com.evvitia.roboform.preferences.DataStoreHelper;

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
     * Items pinned from the main list's menu and from the login viewer's Pinned item box show in the Pinned tab; the start
     * page stores that it has pinned items, which the tabs it builds before the pinned list loads (a restart) read.
     */
    @Test
    public void pinnedItemsShowInThePinnedTab() throws Exception {
        MainScreen.vault();
        ActivityController<MainActivity> main = MainScreen.start("My Bank");
        assertNull(MainScreen.find(main.get().getWindow().getDecorView(), "Tab home 2"));
        MainScreen.menuEntry(main.get(), "My Bank", R.id.menu_file_add_favorites);
        assertTrue(await(() -> MainScreen.find(main.get().getWindow().getDecorView(), "Tab home 2") != null));
        // The login viewer's "Pinned item" box pins the login it shows.
        View viewer = Robolectric.buildActivity(LoginFileActivity.class, LoginFileActivity.getInstance(RuntimeEnvironment.getApplication(),
                FileItem.Companion.newFileItemFromPath("/Reading/News.rfp"))).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> MainScreen.find(viewer, "Pinned item") != null));
        ((View) MainScreen.find(viewer, "Pinned item").getParent()).findViewById(R.id.checkbox).performClick();
        // The start page keeps that it has pinned items, for the tabs it builds before the pinned list loads.
        assertTrue(await(PinnedItemsTest::storedHasPinned));

        View root = main.get().getWindow().getDecorView();
        MainScreen.tap(root, "Tab home 2");
        assertTrue(await(() -> MainScreen.find(root, "My Bank") != null && MainScreen.find(root, "News") != null
                && MainScreen.find(root, "Mail") == null));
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
