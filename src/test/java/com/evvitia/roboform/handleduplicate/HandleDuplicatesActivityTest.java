package com.evvitia.roboform.handleduplicate;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.gridpage.ReorderHomeIconsActivity;
import com.evvitia.roboform.gridpage.ReorderHomeIconsFragment;
import com.evvitia.roboform.handleduplicate.fragments.DuplicatesFragment;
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

/** The screens whose layouts stand behind the id tables' pinned numbers: duplicates handling and the home icons' order. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandleDuplicatesActivityTest {

    /**
     * Each duplicates action opens its screen as ActivityBroadcastReceiver starts it; on the delete screen the
     * duplicate marked for delete is deleted when the changes are applied.
     */
    @Test
    public void eachDuplicatesActionOpensAndDeleteApplies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        Files.write(new File(vault, "Bank.rfp").toPath(), "url=https://bank.example.com\n".getBytes());
        Files.write(new File(vault, "Bank 2.rfp").toPath(), "url=https://bank.example.com\n".getBytes());
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        String json = "{\"duplicates\":[{\"path\":\"/Bank.rfp\"},{\"path\":\"/Bank 2.rfp\"}]}";
        String[] actions = {"show_rename_duplicates_dialog", "show_update_duplicates_dialog", "show_delete_duplicates_dialog"};
        HandleDuplicatesActivity screen = null;
        for (String action : actions) {
            Intent intent = new Intent(app, HandleDuplicatesActivity.class).setAction(action)
                    .putExtra("com.evvitia.roboform.handleduplicate.fragments.json_duplicates_extra", json)
                    .putExtra("com.evvitia.roboform.handleduplicate.fragments.new_name_extra", "Bank")
                    .putExtra("com.evvitia.roboform.handleduplicate.fragments.updated_item_path_extra", "/Bank.rfp");
            screen = Robolectric.buildActivity(HandleDuplicatesActivity.class, intent).setup().get();
            assertTrue(action, screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DuplicatesFragment);
        }
        View root = screen.getWindow().getDecorView();
        assertTrue(await(() -> row(root, "/Bank 2.rfp") != null));
        ((CheckBox) row(root, "/Bank 2.rfp").findViewById(R.id.deleteCheckBox)).setChecked(true);
        shadowOf(screen).getOptionsMenu().findItem(R.id.apply).getActionView().performClick();
        File deleted = new File(vault, "Bank 2.rfp");
        assertTrue(await(() -> !deleted.exists()));
        assertTrue(new File(vault, "Bank.rfp").exists());
        HandleDuplicatesActivity done = screen;
        assertTrue(await(done::isFinishing));
    }

    /** The home icons' reorder screen (as the settings open it) shows its grid once unlocked and saves the order on up. */
    @Test
    public void reorderScreenShowsItsGridAndSavesOnUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileScreens.openVault(app);
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        ReorderHomeIconsActivity screen = Robolectric.buildActivity(ReorderHomeIconsActivity.class,
                new Intent(app, ReorderHomeIconsActivity.class).putExtra("ReorderHomeIconsFragment.TAG.Bundle.TAB_ID", -1L)).setup().get();
        screen.handleSecureProtectionDone(); // as the protection flow calls it once the vault is open
        assertTrue(await(() -> {
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.container);
            return shown instanceof ReorderHomeIconsFragment && shown.getView() != null && shown.getView().findViewById(R.id.reorder_grid) != null;
        }));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(await(screen::isFinishing));
        assertTrue(shadowOf(screen).getResultCode() == Activity.RESULT_OK);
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
}
