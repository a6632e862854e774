package com.evvitia.roboform.listableitems.contextmenu;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter;
import com.evvitia.roboform.dialog.FileRenameDialog;
import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;
import com.evvitia.roboform.preferences.Preferences;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ViewIds2;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class FolderMoveTest {

    /**
     * From the main list's context menu: a login renamed shows at once under its new name; a folder moved (the folder
     * picker the menu's Move starts, where the target folder is made with its New folder) shows at once inside the
     * chosen folder and no longer at the top. Own JVM: the folder picker lists the process-wide file system provider's
     * folders.
     */
    @Test
    public void renamedAndMovedItemsShowAtOnceInTheList() throws Exception {
        // Move is offered only where new logins ask for their folder (a setting the device keeps; the app shows no switch for it).
        Preferences.sharedPreferences.edit().putBoolean("show_folder_selector_in_new_login_pref", true).commit();
        File vault = MainScreen.vault();
        ActivityController<MainActivity> main = MainScreen.start("My Bank");
        View root = main.get().getWindow().getDecorView();

        MainScreen.menuEntry(main.get(), "My Bank", R.id.menu_file_rename);
        FileRenameDialog[] rename = {null};
        assertTrue(await(() -> (rename[0] = MainScreen.fragments(main.get().getSupportFragmentManager()).stream()
                .filter(f -> f instanceof FileRenameDialog).map(f -> (FileRenameDialog) f).findFirst().orElse(null)) != null
                && rename[0].getView() != null));
        rename[0].renameBinding.nameEdit.setText("Home Bank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the dialogs drop a tap within 500 ms
        rename[0].positiveButton.performClick();
        assertTrue(await(() -> MainScreen.find(root, "Home Bank") != null && MainScreen.find(root, "My Bank") == null));

        MainScreen.menuEntry(main.get(), "Work", R.id.menu_file_move);
        Intent request = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        ChoiceSaveFolderActivity picker = Robolectric.buildActivity(ChoiceSaveFolderActivity.class, request).setup().get();
        RecyclerView folders = picker.findViewById(ViewIds2.choose_folder_recycler);
        SaveFileFoldersAdapter adapter = (SaveFileFoldersAdapter) folders.getAdapter();
        // The picker's New folder in the folder selected (the top, its first row): " Archive.. " is made as Archive,
        // listed and selected.
        assertTrue(await(() -> {
            folders.requestLayout();
            folders.measure(0, 0);
            folders.layout(0, 0, 1000, 3000);
            return adapter.getItemCount() > 1 && folders.findViewHolderForAdapterPosition(0) != null;
        }));
        folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(adapter.getSelectedPosition() == 0);
        assertTrue(shadowOf(picker).clickMenuItem(R.id.menu_new_folder));
        CreateNewFolderDialog[] create = {null};
        assertTrue(await(() -> (create[0] = MainScreen.fragments(picker.getSupportFragmentManager()).stream()
                .filter(f -> f instanceof CreateNewFolderDialog).map(f -> (CreateNewFolderDialog) f).findFirst().orElse(null)) != null
                && create[0].getView() != null));
        ((EditText) create[0].requireView().findViewById(R.id.folder_name_edit)).setText(" Archive.. ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the dialogs drop a tap within 500 ms
        create[0].positiveButton.performClick();
        assertTrue(await(() -> new File(vault, "Archive").isDirectory()));
        // The picker lists the folders again with the new one and selects it (indexOfPath answers 0, the top, for a
        // path it does not list, so the selected row's own path is read).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker's dialog closes
        assertTrue(await(() -> adapter.getSelectedPosition() > 0 && "/Archive".equals(adapter.getSelectedPath())
                && create[0].getView() == null));
        assertTrue(shadowOf(picker).clickMenuItem(R.id.menu_select));
        shadowOf(main.get()).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertTrue(await(() -> new File(vault, "Archive/Work").isDirectory()));
        assertTrue(await(() -> MainScreen.find(root, "Work") == null)); // gone from the top
        MainScreen.tap(root, "Archive");
        assertTrue(await(() -> MainScreen.find(root, "Work") != null));
    }
}
