package com.evvitia.roboform.listableitems.contextmenu;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog;
import com.evvitia.roboform.settings.SettingsActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppComponents2;

/**
 * Pin and unpin through the item context menu. A class (and so a JVM) of its own: the process-wide data set publishes
 * each load on the main looper under one lock, and a load another test leaves running when it ends (Robolectric then
 * drops the main looper's queue) holds that lock for good, so the pinned list would never be published again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class PinnedItemsTest {

    private FragmentManager fm;

    /** Opens the context menu for a saved login, as FileItemsFragment.showContextMenu does, and taps the entry. */
    private void tapMenuEntry(String path, int entryId) throws Exception {
        FileItemContextMenuDialog menu = new FileItemContextMenuDialog();
        Bundle args = new Bundle();
        args.putString("file_item_path_bundle", path);
        args.putBoolean("from_pinned_bundle", false);
        menu.setArguments(args);
        menu.show(fm, "file_item_context_menu_dialog");
        assertTrue("menu entry shown", await(() -> FileItemContextMenuTest.row(menu, entryId) != null));
        FileItemContextMenuTest.row(menu, entryId).performClick();
        assertTrue(await(() -> fm.findFragmentByTag("file_item_context_menu_dialog") == null));
    }

    /** Pin from the menu puts items in the pinned list, in the order pinned; unpin takes one out again. */
    @Test
    public void pinAndUnpinEntriesKeepThePinnedList() throws Exception {
        File vault = FileScreens.openVault(RuntimeEnvironment.getApplication());
        Files.write(new File(vault, "My Bank.rfp").toPath(), "url=https://bank.example.com/login\n".getBytes());
        Files.write(new File(vault, "Mail.rfp").toPath(), "url=https://mail.example.com\n".getBytes());
        fm = Robolectric.buildActivity(SettingsActivity.class).setup().get().getSupportFragmentManager();
        tapMenuEntry("/My Bank.rfp", R.id.menu_file_add_favorites);
        tapMenuEntry("/Mail.rfp", R.id.menu_file_add_favorites);
        assertTrue(await(() -> pinned().equals(List.of("/My Bank.rfp", "/Mail.rfp"))));

        tapMenuEntry("/My Bank.rfp", R.id.menu_file_rem_favorites);
        assertTrue(await(() -> pinned().equals(List.of("/Mail.rfp"))));
    }

    private static List<String> pinned() {
        List<FileItem> items = AppComponents2.getComponent().getFileSystemProviderProvider().get().pinnedItemsFlow().getValue();
        return items == null ? List.of() : items.stream().map(FileItem::getPath).collect(Collectors.toList());
    }
}
