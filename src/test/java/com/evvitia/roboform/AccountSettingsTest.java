package com.evvitia.roboform;

import static com.evvitia.roboform.SettingsThemeTest.click;
import static com.evvitia.roboform.SettingsThemeTest.layout;
import static com.evvitia.roboform.SettingsThemeTest.withText;
import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.SyncOptionsDialog;
import org.junit.After;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSettingsTest {

    @After
    public void settle() {
        UnlockedAccount.settleStores(RuntimeEnvironment.getApplication());
    }

    /** Settings → Account shows a word on each of its buttons (sync now, convert, set master password, delete account). */
    @Test
    public void accountScreenShowsItsWords() throws Exception {
        UnlockedAccount.open(RuntimeEnvironment.getApplication());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        click(root, settings.getString(R.string.account));
        StringBuilder shown = new StringBuilder();
        assertTrue(shown.toString(), await(() -> {
            shown.setLength(0);
            StartAppRunner.collectText(root, shown);
            return shown.indexOf(settings.getString(R.string.start_sync)) >= 0
                    && shown.indexOf(settings.getString(R.string.pref_convert_account_title)) >= 0
                    && shown.indexOf(settings.getString(R.string.pref_set_master_password_title)) >= 0
                    && shown.indexOf(settings.getString(R.string.cm_DeleteAccount_Title)) >= 0;
        }));
    }

    /** The sync period line shows the stored period on open (its row checked in the sync options), the one picked after the pick closes them, and again on reopening. */
    @Test
    public void syncPeriodLineShowsThePeriod() throws Exception {
        UnlockedAccount.open(RuntimeEnvironment.getApplication());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        String[] periods = settings.getResources().getStringArray(R.array.pref_sync_per_entries);
        click(root, settings.getString(R.string.account));
        // the default period is none of the entries: the first is shown
        assertTrue(await(() -> { layout(root); return withText(root, periods[0]) != null; }));

        click(root, periods[0]); // the auto-sync row holding the line
        assertTrue(checked(shown(settings), periods[0]));
        click(shown(settings).requireView(), periods[2]);
        assertTrue(await(() -> { layout(root); return withText(root, periods[2]) != null && shown(settings) == null; }));
        assertEquals(60 * 10000L, Preferences.INSTANCE.getSyncPeriod());

        settings.getOnBackPressedDispatcher().onBackPressed();
        click(root, settings.getString(R.string.account));
        assertTrue(await(() -> { layout(root); return withText(root, periods[2]) != null; }));
        click(root, periods[2]);
        assertTrue(checked(shown(settings), periods[2]) && !checked(shown(settings), periods[0]));
        click(shown(settings).requireView(), periods[1]); // a second pick closes them too
        assertTrue(await(() -> { layout(root); return withText(root, periods[1]) != null && shown(settings) == null; }));
    }

    private static SyncOptionsDialog shown(SettingsActivity settings) {
        for (Fragment f : settings.getSupportFragmentManager().getFragments())
            if (f instanceof SyncOptionsDialog) return (SyncOptionsDialog) f;
        return null;
    }

    private static boolean checked(SyncOptionsDialog dialog, String row) {
        return ((RadioButton) withText(dialog.requireView(), row)).isChecked();
    }
}
