package com.evvitia.roboform;

import static com.evvitia.roboform.SettingsThemeTest.click;
import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvitia.roboform.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSettingsTest {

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
}
