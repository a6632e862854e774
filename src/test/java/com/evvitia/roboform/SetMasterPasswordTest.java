package com.evvitia.roboform;

import static com.evvitia.roboform.SettingsThemeTest.click;
import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.ui.RaisedButton;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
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
public class SetMasterPasswordTest {

    /** Security → Set master password: a wrong current password is refused, the right one lets a new one replace it. */
    @Test
    public void wrongIsRefusedRightChangesIt() throws Exception {
        FileScreens.openVault(RuntimeEnvironment.getApplication());
        assertTrue(RFlib.INSTANCE.firstStoreMasterPassword("correct horse 1", new SibErrorInfo()));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        click(root, settings.getString(R.string.cm_Options_Security_Title));
        click(root, settings.getString(R.string.pref_set_master_password_title));

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(RecryptDataActivity.class.getName(), started.getComponent().getClassName());
        RecryptDataActivity recrypt = Robolectric.buildActivity(RecryptDataActivity.class, started).setup().get();
        assertTrue(await(() -> recrypt.findViewById(R.id.password_enter_current_pass_field) != null));
        EditText current = recrypt.findViewById(R.id.password_enter_current_pass_field);
        TextView error = recrypt.findViewById(R.id.error_text);
        View next = ((RaisedButton) recrypt.findViewById(R.id.set_next_button)).getButton();

        current.setText("wrong horse 9");
        next.performClick();
        String refused = recrypt.getString(R.string.master_password_error_message);
        assertTrue(await(() -> refused.contentEquals(error.getText())));

        current.setText("correct horse 1");
        next.performClick();
        assertTrue(await(() -> recrypt.findViewById(R.id.password_enter_new_pass_container).getVisibility() == View.VISIBLE));
        ((EditText) recrypt.findViewById(R.id.password_enter_new_pass_field)).setText("new horse pass 2");
        ((EditText) recrypt.findViewById(R.id.password_enter_confirm_pass_field)).setText("new horse pass 2");
        next.performClick();
        assertTrue(await(() -> RFlib.INSTANCE.checkPassword("new horse pass 2", new SibErrorInfo()) == 0));
        assertNotEquals(0, RFlib.INSTANCE.checkPassword("correct horse 1", new SibErrorInfo()));
    }
}
