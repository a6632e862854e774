package com.evvitia.roboform.handleduplicate;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;


import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;
import com.evvitia.roboform.rffs.NativeCommandsHandlerCompanion;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** The vault's duplicate dialogs, as the library asks for them with the main screen in front. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandleDuplicatesActivityTest {

    /**
     * With the main screen resumed, the library's rename and delete duplicate requests open their screens: rename gives
     * the chosen duplicate the new name (with its extension), delete removes the one marked; a login saved with the
     * address and user name of another reports that one, whose update screen writes the saved login over it.
     */
    @Test
    public void eachDuplicateActionActsOnItsItems() throws Exception {
        File vault = MainScreen.vault();
        Files.write(new File(vault, "Bank.rfp").toPath(), "url=https://bank.example.com/new\n".getBytes());
        Files.write(new File(vault, "Bank 2.rfp").toPath(), "url=https://bank.example.com/old\n".getBytes());
        Files.write(new File(vault, "Bank 3.rfp").toPath(), "url=https://bank.example.com/old\n".getBytes());
        ActivityController<MainActivity> main = MainScreen.start("Work");
        String json = "{\"duplicates\":[{\"path\":\"/Bank 2.rfp\"},{\"path\":\"/Bank 3.rfp\"}]}";
        NativeCommandsHandlerCompanion library = NativeCommandsHandlerCompanion.Companion.getMCommandsCompanion();

        library.showRenameDuplicatesDialog("Bank renamed", json);
        apply(main, "/Bank 2.rfp", R.id.checkbox);
        assertTrue(await(() -> new File(vault, "Bank renamed.rfp").exists()));
        assertFalse(new File(vault, "Bank 2.rfp").exists());

        library.showDeleteDuplicatesDialog("{\"duplicates\":[{\"path\":\"/Bank 3.rfp\"}]}");
        apply(main, "/Bank 3.rfp", R.id.deleteCheckBox);
        assertTrue(await(() -> !new File(vault, "Bank 3.rfp").exists()));
        assertTrue(new File(vault, "Bank.rfp").exists());

        // A login saved from the main screen's new-login form with the address and user name of a stored one: the
        // library reports the stored one as its duplicate, and its update screen opens over the form; update writes
        // the saved login over the duplicate ticked.
        Application app = RuntimeEnvironment.getApplication();
        View root = main.get().getWindow().getDecorView();
        root.findViewById(R.id.createNewSpeedDialFab).performClick();
        assertTrue(await(() -> root.findViewById(R.id.createNewLoginFabLayout).isShown()));
        root.findViewById(R.id.createNewLoginFabLayout).performClick();
        Intent[] started = {null};
        assertTrue(await(() -> (started[0] = shadowOf(main.get()).getNextStartedActivity()) != null));
        main.pause().stop();
        LoginFileActivity editor = Robolectric.buildActivity(LoginFileActivity.class, started[0]).setup().get();
        View form = editor.getWindow().getDecorView();
        EditText site = form.findViewById(R.id.queryUrlEditText);
        site.setText("bank.example.com");
        site.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(await(() -> form.findViewById(R.id.fieldsList).isShown() && FileScreens.field(form, app.getString(R.string.username)) != null));
        FileScreens.field(form, app.getString(R.string.username)).setText("ann");
        FileScreens.field(form, app.getString(R.string.password)).setText("N3w-pass");
        form.findViewById(R.id.saveButton).performClick();

        apply(editor, "/My Bank.rfp", R.id.checkbox);
        assertTrue(await(() -> read(new File(vault, "My Bank.rfp")).contains("N3w-pass")));
    }

    /** Opens the duplicates screen the activity started, ticks the row's box and applies the changes. */
    private static void apply(ActivityController<MainActivity> main, String path, int box) throws Exception {
        apply(main.get(), path, box);
    }

    private static void apply(Activity from, String path, int box) throws Exception {
        Intent[] started = {null};
        assertTrue(path, await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && HandleDuplicatesActivity.class.getName().equals(started[0].getComponent().getClassName())));
        HandleDuplicatesActivity screen = Robolectric.buildActivity(HandleDuplicatesActivity.class, started[0]).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(await(() -> row(root, path) != null));
        ((CheckBox) row(root, path).findViewById(box)).setChecked(true);
        shadowOf(screen).getOptionsMenu().findItem(R.id.apply).getActionView().performClick();
        assertTrue(await(screen::isFinishing));
    }

    /** The duplicate's row that shows the path. */
    private static View row(View view, String path) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child instanceof TextView && path.contentEquals(((TextView) child).getText())) return view;
            View found = row(child, path);
            if (found != null) return found;
        }
        return null;
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return "";
        }
    }
}
