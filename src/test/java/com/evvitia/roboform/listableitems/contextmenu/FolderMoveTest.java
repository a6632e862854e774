package com.evvitia.roboform.listableitems.contextmenu;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.SettingsActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.SessionManager;
import unnamed.ViewIds2;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class FolderMoveTest {

    /**
     * Move on a folder's context menu (opened as FileItemsFragment.showContextMenu opens it) starts the folder picker; the
     * folder chosen there receives the moved folder. Own JVM: the folder picker lists the process-wide file system
     * provider's folders, loaded once a process.
     */
    @Test
    public void moveEntryMovesTheFolderIntoTheChosenFolder() throws Exception {
        Preferences.sharedPreferences.edit().putBoolean("show_folder_selector_in_new_login_pref", true).commit();
        SessionManager.getInstance().setUnlocked(true);
        File vault = FileScreens.openVault(RuntimeEnvironment.getApplication());
        new File(vault, "Work").mkdirs();
        new File(vault, "Archive").mkdirs();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        FileItemContextMenuDialog menu = new FileItemContextMenuDialog();
        Bundle args = new Bundle();
        args.putString("file_item_path_bundle", "/Work");
        menu.setArguments(args);
        menu.show(screen.getSupportFragmentManager(), "file_item_context_menu_dialog");
        assertTrue("move entry shown", await(() -> FileItemContextMenuTest.row(menu, R.id.menu_file_move) != null));
        FileItemContextMenuTest.row(menu, R.id.menu_file_move).performClick();

        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChoiceSaveFolderActivity picker = Robolectric.buildActivity(ChoiceSaveFolderActivity.class, request).setup().get();
        RecyclerView folders = picker.findViewById(ViewIds2.choose_folder_recycler);
        SaveFileFoldersAdapter adapter = (SaveFileFoldersAdapter) folders.getAdapter();
        assertTrue(await(() -> {
            folders.requestLayout();
            folders.measure(0, 0);
            folders.layout(0, 0, 1000, 3000);
            return adapter.indexOfPath("/Archive") >= 0 && folders.findViewHolderForAdapterPosition(adapter.indexOfPath("/Archive")) != null;
        }));
        folders.findViewHolderForAdapterPosition(adapter.indexOfPath("/Archive")).itemView.performClick();
        assertTrue(shadowOf(picker).clickMenuItem(R.id.menu_select));
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertTrue(await(() -> new File(vault, "Archive/Work").isDirectory()));
        assertFalse(new File(vault, "Work").exists());
    }
}
