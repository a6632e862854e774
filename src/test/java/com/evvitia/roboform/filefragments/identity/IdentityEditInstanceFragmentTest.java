package com.evvitia.roboform.filefragments.identity;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.filefragments.identity.viewmodel.CreateIdentityViewModel;
import com.evvitia.roboform.files_activities.IdentityActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.evvitia.roboform.main.ui.MainActivity;

import unnamed.EditInstanceIntents;
import unnamed.MainActivityComponents;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityEditInstanceFragmentTest {

    /** A stored identity's person instance, opened in the instance editor, given a last name and saved, holds it in the vault. */
    @Test
    public void editedInstanceIsSavedToTheVault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        File stored = new File(vault, "Me.rft");
        Files.write(stored.toPath(), "Person//First Name=Ann\n".getBytes());
        // The editor opens from the main screen, whose graph (the browser tabs') MainActivity builds first.
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());

        EditInstanceActivity activity = Robolectric.buildActivity(EditInstanceActivity.class,
                EditInstanceIntents.createEditIntent(app, FileItem.Companion.newFileItemFromPath("/Me.rft"), "Person", "")).setup().get();
        IdentityEditInstanceFragment editor = (IdentityEditInstanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (IdentityFieldItem item : editor.adapter.getFieldItems()) {
            if (item.identityField.getName().equals("Last Name")) item.setValue("Lee");
        }
        editor.saveIdentity();

        assertTrue(await(() -> read(stored).contains("Person//Last Name=Lee\n")));
        assertTrue(read(stored), read(stored).contains("Person//First Name=Ann\n"));
    }

    /** A new identity made on the create form is saved and opens in the instance editor with the name it was given. */
    @Test
    public void createdIdentityLoadsBackWithItsFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        CreateIdentityViewModel form = new CreateIdentityViewModel(app);
        form.setFileName("Ann Lee");
        form.create(false, false);
        assertTrue(await(() -> new File(vault, "Ann Lee.rft").exists()));

        EditInstanceActivity activity = Robolectric.buildActivity(EditInstanceActivity.class,
                EditInstanceIntents.createEditIntent(app, FileItem.Companion.newFileItemFromPath("/Ann Lee.rft"), "Person", "")).setup().get();
        IdentityEditInstanceFragment editor = (IdentityEditInstanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Map<String, String> values = new HashMap<>();
        for (IdentityFieldItem item : editor.adapter.getFieldItems()) values.put(item.identityField.getName(), item.identityField.getValue());
        assertEquals("Ann", values.get("First Name"));
        assertEquals("Lee", values.get("Last Name"));
    }

    /**
     * New Person and Credit Card instances (the instance editor as createNewEditIntent opens it) get their group's
     * fields and are saved with a typed value; the identity screen opens as Tab.kt starts it. (The save button is
     * wired in onUserResume, which waits for the licence state, so the save is called as the button would.)
     */
    @Test
    public void newInstancesGetTheirFieldsAndAreSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File stored = new File(FileScreens.openVault(app), "Ann.rft");
        Files.write(stored.toPath(), "Person//First Name=Ann\n".getBytes());
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        FileItem item = FileItem.Companion.newFileItemFromPath("/Ann.rft");
        String[][] typed = {{"Person", "Middle Initial", "Q"}, {"Credit Card", "Card Number", "4111111111111111"}};
        for (String[] t : typed) {
            EditInstanceActivity activity = Robolectric.buildActivity(EditInstanceActivity.class,
                    EditInstanceIntents.createNewEditIntent(app, item, t[0])).setup().get();
            IdentityEditInstanceFragment editor = (IdentityEditInstanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            byHint(activity.getWindow().getDecorView(), t[1]).setText(t[2]);
            editor.saveIdentity();
            assertTrue(t[0], await(() -> read(stored).contains("/" + t[1] + "=" + t[2] + "\n")));
        }
        EditInstanceActivity reopened = Robolectric.buildActivity(EditInstanceActivity.class,
                EditInstanceIntents.createEditIntent(app, item, "Credit Card", "Credit Card - 1")).setup().get();
        assertEquals("4111111111111111", String.valueOf(byHint(reopened.getWindow().getDecorView(), "Card Number").getText()));
        Robolectric.buildActivity(IdentityActivity.class, new Intent(app, IdentityActivity.class)
                .putExtra("BUNDLE_FILE_ITEM", item).putExtra("path_extra", item.getPath())
                .putExtra("IdentityActivity.TAB_ID", -1L).putExtra("open_in_web_view", true)).setup();
    }

    /** The text field a field's label names. */
    private static TextView byHint(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(String.valueOf(((TextView) view).getHint()))) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = byHint(((ViewGroup) view).getChildAt(i), hint);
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
