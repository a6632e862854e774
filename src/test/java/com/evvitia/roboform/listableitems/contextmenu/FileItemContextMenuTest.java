package com.evvitia.roboform.listableitems.contextmenu;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.DeleteFileDialog;
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class FileItemContextMenuTest {

    private File vault;
    private MainActivity main;

    /** The main screen (unlocked, from MainScreen) once it lists the item: its row long-pressed, the menu entry tapped. */
    private void tapMenuEntry(String name, int entryId) throws Exception {
        main = MainScreen.start(name).get();
        MainScreen.menuEntry(main, name, entryId);
    }

    /** The dialog the main screen shows, once its view is made. */
    private <T extends androidx.fragment.app.Fragment> T shown(Class<T> type) throws Exception {
        Object[] found = {null};
        assertTrue(type.getSimpleName(), await(() -> (found[0] = MainScreen.fragments(main.getSupportFragmentManager()).stream()
                .filter(f -> type.isInstance(f) && f.getView() != null).findFirst().orElse(null)) != null));
        return type.cast(found[0]);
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

    /**
     * Delete from the main list's row menu of a login that holds a TOTP key (an unlocked account's) asks first and warns
     * that the key goes with it; confirming removes the login from the vault. (One main screen a process: one test.)
     */
    @Test
    public void deleteOfALoginWithAKeyWarnsOfItsKeyAndRemovesItOnceConfirmed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        vault = MainScreen.vault();
        Files.write(new File(vault, "Mailbox.rfp").toPath(), ("json={\"m_pPasscard\":{\"m_lFields\":[{\"m_sName\":"
                + "\"TOTP KEY$\",\"m_sCaption\":\"\",\"m_sId\":\"TOTP KEY$\",\"m_sValue\":\"JBSWY3DPEHPK3PXP\",\"m_bDefaultValue\":false,"
                + "\"m_field_type\":2,\"m_nOrderIndex\":0}]}}\nurl=https://mail.example.com\nnote=\n").getBytes());
        tapMenuEntry("Mailbox", R.id.menu_file_delete);
        DeleteFileDialog confirm = shown(DeleteFileDialog.class);
        String warning = app.getString(R.string.cm_Mobile_TOTP_LoginDeleteMessagePrefix, "Mailbox");
        assertTrue(warning, shows(confirm.requireView(), warning));
        File saved = new File(vault, "Mailbox.rfp");
        assertTrue(saved.exists());
        tap(confirm.positiveButton);
        assertTrue(await(() -> !saved.exists()));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
