package com.evvitia.roboform.filefragments.login;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.MainActivityComponents;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFileActivityTest {

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A saved login opened in the login viewer shows its name at the top of the screen. */
    @Test
    public void savedLoginShowsItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        Files.write(new File(vault, "My Bank.rfp").toPath(), "url=https://bank.example.com/login\n".getBytes());
        // The viewer works over the browser tabs' graph, which MainActivity builds first.
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());

        FileItem item = FileItem.Companion.newFileItemFromPath("/My Bank.rfp");
        LoginFileActivity viewer = Robolectric.buildActivity(LoginFileActivity.class, LoginFileActivity.getInstance(app, item)).setup().get();

        View root = viewer.getWindow().getDecorView();
        assertTrue(await(() -> shows(root, "My Bank")));
    }
}
