package com.evvitia.roboform.listableitems.contextmenu;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evvitia.roboform.AppTask;
import com.evvitia.roboform.MainUnlockTest;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** An item created on the Pinned tab (a class of its own: one main screen a process, see PinnedItemsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinnedCreateTest {

    /** On the Pinned tab (an item pinned from the list's menu), a login created from the main menu is pinned: the Pinned tab lists it. */
    @Test
    public void loginCreatedOnPinnedIsPinned() throws Exception {
        MainUnlockTest.Companion.storedAccount(MainScreen.CSV);
        AppTask task = new AppTask();
        MainActivity main = PinnedItemsTest.unlockToMain(task);
        View root = main.getWindow().getDecorView();
        String pinned = main.getString(R.string.tab_home_2);
        MainScreen.menuEntry(main, "My Bank", R.id.menu_file_add_favorites);
        assertTrue(await(() -> MainScreen.find(root, pinned) != null));
        MainScreen.tap(root, pinned);
        assertTrue(await(() -> MainScreen.find(root, "My Bank") != null && MainScreen.find(root, "Mail") == null));
        shadowOf(main).clickMenuItem(R.id.create_login);
        View editor = task.settle(30_000, a -> a instanceof LoginFileActivity).getWindow().getDecorView();
        assertTrue(await(() -> editor.findViewById(R.id.queryUrlEditText) != null && editor.findViewById(R.id.queryUrlEditText).isShown()));
        EditText site = editor.findViewById(R.id.queryUrlEditText);
        site.setText("shop.example.com");
        site.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(await(() -> FileScreens.field(editor, main.getString(R.string.username)) != null));
        FileScreens.field(editor, main.getString(R.string.username)).setText("ann");
        FileScreens.field(editor, main.getString(R.string.password)).setText("Secret-123");
        editor.findViewById(R.id.saveButton).performClick();
        task.settle(30_000, a -> a == main);
        assertTrue(MainUnlockTest.Companion.texts(main).toString(), await(() -> MainScreen.find(root, "shop.example.com") != null && MainScreen.find(root, "Mail") == null));
    }
}
