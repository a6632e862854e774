package com.evvitia.roboform.filefragments.identity;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.filefragments.identity.viewmodel.CreateIdentityViewModel;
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

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return "";
        }
    }
}
