package com.evvitia.roboform.listableitems.contextmenu;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.dialog.DeleteFileDialog;
import com.evvitia.roboform.dialog.FileRenameDialog;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog;
import com.evvitia.roboform.settings.SettingsActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class FileItemContextMenuTest {

    private File vault;
    private FragmentManager fm;

    /** Opens the vault list's context menu for a saved login, as FileItemsFragment.showContextMenu does, and taps the entry. */
    private void tapMenuEntry(String path, int entryId) throws Exception {
        if (fm == null) {
            vault = FileScreens.openVault(RuntimeEnvironment.getApplication());
            Files.write(new File(vault, "My Bank.rfp").toPath(), "url=https://bank.example.com/login\n".getBytes());
            fm = Robolectric.buildActivity(SettingsActivity.class).setup().get().getSupportFragmentManager();
        }
        FileItemContextMenuDialog menu = new FileItemContextMenuDialog();
        Bundle args = new Bundle();
        args.putString("file_item_path_bundle", path);
        args.putBoolean("from_pinned_bundle", false);
        menu.setArguments(args);
        menu.show(fm, "file_item_context_menu_dialog");
        assertTrue("menu entry shown", await(() -> row(menu, entryId) != null));
        row(menu, entryId).performClick();
    }

    public static View row(FileItemContextMenuDialog menu, int entryId) {
        RecyclerView list = menu.binding == null ? null : menu.binding.recyclerView;
        if (list == null || list.getAdapter() == null) return null;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int position = list.getChildAdapterPosition(child);
            Object item = ((com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter<?>) list.getAdapter()).getItems().get(position);
            if (((FileItemContextMenuItem) item).getIdRes() == entryId) return child;
        }
        return null;
    }

    /** A dialog button tapped a second after it appeared (the dialogs drop a second tap within 500 ms of the clock). */
    private static void tap(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
    }

    /** Delete from the menu asks first; confirming removes the login from the vault. */
    @Test
    public void deleteEntryRemovesTheItemOnceConfirmed() throws Exception {
        tapMenuEntry("/My Bank.rfp", R.id.menu_file_delete);
        assertTrue(await(() -> fm.findFragmentByTag("DeleteFileDialog") != null));
        DeleteFileDialog confirm = (DeleteFileDialog) fm.findFragmentByTag("DeleteFileDialog");
        assertTrue(await(() -> confirm.getView() != null));
        File saved = new File(vault, "My Bank.rfp");
        assertTrue(saved.exists());
        tap(confirm.positiveButton);
        assertTrue(await(() -> !saved.exists()));
    }

    /** Delete from the menu of a login that holds a TOTP key (an unlocked account's) warns that the key goes with it. */
    @Test
    public void deleteOfALoginWithAKeyWarnsOfItsKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnlockedAccount.open(app);
        Files.write(new File(FileScreens.openVault(app), "Mail.rfp").toPath(), ("json={\"m_pPasscard\":{\"m_lFields\":[{\"m_sName\":"
                + "\"TOTP KEY$\",\"m_sCaption\":\"\",\"m_sId\":\"TOTP KEY$\",\"m_sValue\":\"JBSWY3DPEHPK3PXP\",\"m_bDefaultValue\":false,"
                + "\"m_field_type\":2,\"m_nOrderIndex\":0}]}}\nurl=https://mail.example.com\nnote=\n").getBytes());
        tapMenuEntry("/Mail.rfp", R.id.menu_file_delete);
        assertTrue(await(() -> fm.findFragmentByTag("DeleteFileDialog") != null));
        DeleteFileDialog confirm = (DeleteFileDialog) fm.findFragmentByTag("DeleteFileDialog");
        assertTrue(await(() -> confirm.getView() != null));
        String warning = app.getString(R.string.cm_Mobile_TOTP_LoginDeleteMessagePrefix, "Mail");
        assertTrue(warning, shows(confirm.requireView(), warning));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Rename from the menu takes the typed name and moves the login's file to it. */
    @Test
    public void renameEntryRenamesTheItemsFile() throws Exception {
        tapMenuEntry("/My Bank.rfp", R.id.menu_file_rename);
        assertTrue(await(() -> fm.findFragmentByTag("FileRenameDialog") != null));
        FileRenameDialog rename = (FileRenameDialog) fm.findFragmentByTag("FileRenameDialog");
        assertTrue(await(() -> rename.getView() != null));
        rename.renameBinding.nameEdit.setText("  Home Bank ");
        tap(rename.positiveButton);
        assertTrue(await(() -> new File(vault, "Home Bank.rfp").exists()));
        assertFalse(new File(vault, "My Bank.rfp").exists());
    }
}
