package com.evvitia.roboform.gridpage;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.evvitia.roboform.AppTask;
import com.evvitia.roboform.MainUnlockTest;
import com.evvitia.roboform.R;
import com.evvitia.roboform.main.ui.LockActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home icons' (pinned items') reorder screen, reached from Settings. A class (a JVM) of its own: the data set's loads are process-wide. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReorderHomeIconsTest {

    /**
     * From the launcher, unlocked, an item pinned from the main list's menu: the main menu's Settings, the start-page
     * category. Its "Reorder items" row (settings.xml) has no visibility rule of its own, so the settings' rule for such
     * rows holds: shown only while the licence is active. On the expired licence the category shows its other rows but
     * not this one, so the reorder screen can't be reached.
     */
    @Test
    public void reorderRowNeedsAnActiveLicence() throws Exception {
        MainUnlockTest.Companion.storedAccount(MainScreen.CSV);
        AppTask task = new AppTask();
        MainUnlockTest.Companion.unlock((LockActivity) task.launch(null));
        Activity shown = task.settle(30_000, a -> MainUnlockTest.Companion.texts(a).contains(a.getString(R.string.no_thanks))
                || a instanceof MainActivity && MainUnlockTest.Companion.texts(a).contains("My Bank"));
        if (MainUnlockTest.Companion.texts(shown).contains(shown.getString(R.string.no_thanks))) MainUnlockTest.Companion.click(shown, shown.getString(R.string.no_thanks));
        MainActivity main = (MainActivity) task.settle(30_000, a -> a instanceof MainActivity && MainUnlockTest.Companion.texts(a).contains("My Bank"));
        MainScreen.menuEntry(main, "My Bank", R.id.menu_file_add_favorites);
        assertTrue(await(() -> MainScreen.find(main.getWindow().getDecorView(), main.getString(R.string.tab_home_2)) != null));

        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = (SettingsActivity) task.settle(30_000, a -> a instanceof SettingsActivity);
        View root = settings.getWindow().getDecorView();
        String category = settings.getString(R.string.setting_category_start_page);
        assertTrue(await(() -> MainScreen.find(root, category) != null));
        MainScreen.tap(root, category);
        assertTrue(await(() -> MainScreen.find(root, settings.getString(R.string.show_start_page_by_tap_on_home)) != null));
        SettingItemsFragment items = (SettingItemsFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag");
        // The category holds the row; the licence rule leaves it off the screen.
        assertTrue(items.getSettingsGroup().getItems().stream().anyMatch(i -> i.getResId() == R.string.pref_reorder_items_2));
        assertNull(MainScreen.find(root, settings.getString(R.string.pref_reorder_items_2)));
        assertFalse(task.getOpened().contains(ReorderHomeIconsActivity.class));
    }
}
