package com.evvitia.roboform.filefragments.identity;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evvitia.roboform.R;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.rffs.HomeDir;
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
import org.junit.After;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityEditInstanceFragmentTest {

    @After
    public void settle() {
        UnlockedAccount.settleStores(RuntimeEnvironment.getApplication());
    }

    /** A stored identity's person instance, opened in the instance editor, given a last name and saved, holds it in the vault. */
    @Test
    public void editedInstanceIsSavedToTheVault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        File stored = new File(vault, "Me.rft");
        Files.write(stored.toPath(), "Person//First Name=Ann\nPerson//Birth Month=01\nPerson//Birth Day=31\nPerson//Birth Year=1990\n".getBytes());
        // The editor opens from the main screen, whose graph (the browser tabs') MainActivity builds first.
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());

        EditInstanceActivity activity = Robolectric.buildActivity(EditInstanceActivity.class,
                EditInstanceIntents.createEditIntent(app, FileItem.Companion.newFileItemFromPath("/Me.rft"), "Person", "")).setup().get();
        assertTrue(await(() -> FileScreens.field(activity.getWindow().getDecorView(), "Last Name") != null));
        IdentityEditInstanceFragment editor = (IdentityEditInstanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        FileScreens.field(activity.getWindow().getDecorView(), "Last Name").setText("Lee");
        // Jan 31 moved to February on the date picker's month wheel is Feb 28, not a day of March.
        String birth = null;
        for (IdentityFieldItem field : editor.adapter.getFieldItems()) {
            if (field.identityField.getName().equals("Birth Month")) birth = field.getDisplayName();
        }
        String label = birth;
        FileScreens.field(activity.getWindow().getDecorView(), label).performClick();
        assertTrue(await(() -> activity.findViewById(R.id.monthDatePicker) != null && activity.findViewById(R.id.monthDatePicker).isShown()));
        IdentityCardExpiryTest.turn((android.widget.NumberPicker) activity.findViewById(R.id.monthDatePicker), 1);
        activity.findViewById(R.id.btDone).performClick();
        assertTrue(await(() -> "Feb 28 1990".equals(String.valueOf(FileScreens.field(activity.getWindow().getDecorView(), label).getText()))));
        save(activity);

        assertTrue(await(() -> FileScreens.read(stored).contains("Person//Last Name=Lee\n")));
        assertTrue(FileScreens.read(stored), FileScreens.read(stored).contains("Person//Birth Month=02\nPerson//Birth Day=28\n"));
        assertTrue(FileScreens.read(stored), FileScreens.read(stored).contains("Person//First Name=Ann\n"));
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
     * fields and are saved by the editor's Save with a typed value; the identity screen opens as Tab.kt starts it.
     */
    @Test
    public void newInstancesGetTheirFieldsAndAreSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnlockedAccount.open(app);
        File stored = new File(HomeDir.INSTANCE.getCurrentHomePath(), "vault/Ann.rft");
        Files.write(stored.toPath(), "Person//First Name=Ann\n".getBytes());
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        FileItem item = FileItem.Companion.newFileItemFromPath("/Ann.rft");
        String[][] typed = {{"Person", "Middle Initial", "Q"}, {"Credit Card", "Card Number", "4111111111111111"}};
        IdentityActivity screen = Robolectric.buildActivity(IdentityActivity.class, new Intent(app, IdentityActivity.class)
                .putExtra("BUNDLE_FILE_ITEM", item).putExtra("path_extra", item.getPath())
                .putExtra("IdentityActivity.TAB_ID", -1L).putExtra("open_in_web_view", true)).setup().get();
        for (String[] t : typed) {
            // The identity screen's add button offers the groups; the one picked opens the instance editor.
            assertTrue(await(() -> screen.findViewById(R.id.actionButton) != null && screen.findViewById(R.id.actionButton).isShown()
                    && screen.findViewById(R.id.actionButton).isEnabled()));
            screen.findViewById(R.id.actionButton).performClick();
            assertTrue(t[0], await(() -> dialogTap(screen, t[0])));
            org.robolectric.shadows.ShadowActivity.IntentForResult[] editor = {null};
            assertTrue(await(() -> (editor[0] = shadowOf(screen).getNextStartedActivityForResult()) != null));
            EditInstanceActivity activity = Robolectric.buildActivity(EditInstanceActivity.class, editor[0].intent).setup().get();
            assertTrue(await(() -> FileScreens.field(activity.getWindow().getDecorView(), t[1]) != null));
            FileScreens.field(activity.getWindow().getDecorView(), t[1]).setText(t[2]);
            save(activity);
            assertTrue(t[0], await(() -> FileScreens.read(stored).contains("/" + t[1] + "=" + t[2] + "\n")));
            assertTrue(await(activity::isFinishing));
            shadowOf(screen).receiveResult(editor[0].intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        EditInstanceActivity reopened = Robolectric.buildActivity(EditInstanceActivity.class,
                EditInstanceIntents.createEditIntent(app, item, "Credit Card", "Credit Card - 1")).setup().get();
        assertEquals("4111111111111111", String.valueOf(FileScreens.field(reopened.getWindow().getDecorView(), "Card Number").getText()));
    }

    /** Taps the group's row in the add button's sheet (a dialog window of its own). */
    static boolean dialogTap(IdentityActivity screen, String group) {
        for (androidx.fragment.app.Fragment f : com.evvitia.roboform.main.ui.MainScreen.fragments(screen.getSupportFragmentManager())) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && tap(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), group)) return true;
        }
        return false;
    }

    /** Clicks the clickable view around the text, if shown. */
    private static boolean tap(View root, String text) {
        View row = com.evvitia.roboform.main.ui.MainScreen.find(root, text);
        while (row != null && !row.isClickable()) row = row.getParent() instanceof View ? (View) row.getParent() : null;
        if (row == null) return false;
        row.performClick();
        return true;
    }

    /** Taps the editor's Save once it is wired (onUserResume, after the licence state is read). */
    static void save(EditInstanceActivity activity) throws Exception {
        View save = activity.findViewById(R.id.toolbarButtonSave);
        assertTrue(await(save::hasOnClickListeners));
        save.performClick();
    }
}
