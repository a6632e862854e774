package com.evvitia.roboform.dialog.savefile;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ViewIds2;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class CreateNewFolderDialogTest {

    /** The folder picker's "New folder" creates the typed folder inside the selected (home) folder, trailing dots and spaces dropped. */
    @Test
    public void newFolderIsCreatedInTheSelectedFolder() throws Exception {
        File vault = FileScreens.openVault(RuntimeEnvironment.getApplication());
        UnlockedAccount.open(RuntimeEnvironment.getApplication());
        ChoiceSaveFolderActivity picker = Robolectric.buildActivity(ChoiceSaveFolderActivity.class,
                ChoiceSaveFolderActivity.Companion.createSaveIntent(RuntimeEnvironment.getApplication(), "", true)).setup().get();
        RecyclerView list = picker.findViewById(ViewIds2.choose_folder_recycler);
        assertTrue("home folder listed and selected", await(() -> {
            SaveFileFoldersAdapter adapter = (SaveFileFoldersAdapter) list.getAdapter();
            return adapter.getSelectedPosition() >= 0 && "".equals(adapter.getSelectedPath());
        }));

        assertTrue(shadowOf(picker).clickMenuItem(R.id.menu_new_folder));
        assertTrue(await(() -> dialog(picker) != null && dialog(picker).binding != null));
        CreateNewFolderDialog dialog = dialog(picker);
        dialog.binding.folderNameEdit.setText(" Work.. ");
        dialog.positiveButton.performClick();

        assertTrue(await(() -> new File(vault, "Work").isDirectory()));
    }

    private static CreateNewFolderDialog dialog(ChoiceSaveFolderActivity picker) {
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateNewFolderDialog) return (CreateNewFolderDialog) f;
        }
        return null;
    }
}
