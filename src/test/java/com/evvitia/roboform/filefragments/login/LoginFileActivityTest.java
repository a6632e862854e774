package com.evvitia.roboform.filefragments.login;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.InputType;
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

    /** A login as the CSV import stores it: user name, password, URL and note. */
    static void writeLogin(File vault, String name, String user, String password, String url, String note) throws Exception {
        String fields = "{\"m_sName\":\"User ID$\",\"m_sCaption\":\"\",\"m_sId\":\"User ID$\",\"m_sValue\":\"" + user
                + "\",\"m_bDefaultValue\":false,\"m_field_type\":1,\"m_nOrderIndex\":0},"
                + "{\"m_sName\":\"Password$\",\"m_sCaption\":\"\",\"m_sId\":\"Password$\",\"m_sValue\":\"" + password
                + "\",\"m_bDefaultValue\":false,\"m_field_type\":2,\"m_nOrderIndex\":1}";
        File file = new File(vault, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("json={\"m_pPasscard\":{\"m_lFields\":[" + fields + "]}}\nurl=" + url + "\nnote=" + note + "\n").getBytes());
    }

    /** A saved login opened in the login viewer shows its name, URL, user name, masked password and note. */
    @Test
    public void savedLoginShowsItsFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        writeLogin(FileScreens.openVault(app), "My Bank.rfp", "ann", "s3cret", "https://bank.example.com/login", "PIN in the drawer");
        // The viewer works over the browser tabs' graph, which MainActivity builds first.
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());

        FileItem item = FileItem.Companion.newFileItemFromPath("/My Bank.rfp");
        LoginFileActivity viewer = Robolectric.buildActivity(LoginFileActivity.class, LoginFileActivity.getInstance(app, item)).setup().get();

        View root = viewer.getWindow().getDecorView();
        assertTrue(await(() -> shows(root, "PIN in the drawer")));
        for (String text : new String[] {"My Bank", "https://bank.example.com/login", "ann", "s3cret"}) assertTrue(text, shows(root, text));
        TextView password = find(root, "s3cret");
        assertTrue((password.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
