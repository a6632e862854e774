package com.evvitia.roboform;

import static com.evvitia.roboform.SettingsThemeTest.click;
import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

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
public class TicketFormTest {

    private static String shown(View root) {
        StringBuilder out = new StringBuilder();
        StartAppRunner.collectText(root, out);
        return out.toString();
    }

    /** Settings → the ticket row: the form's fields carry hints and its two buttons words; Send is enabled once both hold text. */
    @Test
    public void ticketFormShowsItsWords() throws Exception {
        UnlockedAccount.open(RuntimeEnvironment.getApplication());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        click(root, settings.getString(R.string.setting_category_ticket_title));
        assertTrue(shown(root), await(() -> shown(root).contains(settings.getString(R.string.sfa_send))
                && shown(root).contains(settings.getString(R.string.cm_Activate_VisitSupportLink_Text))));
        assertEquals(settings.getString(R.string.sfa_hint_subject), ((EditText) root.findViewById(R.id.tilSubject)).getHint().toString());
        assertEquals(settings.getString(R.string.sfa_send_file_body), ((EditText) root.findViewById(R.id.tilMessage)).getHint().toString());
        View send = root.findViewById(R.id.btnSend);
        assertFalse(send.isEnabled()); // both fields empty at open
        ((EditText) root.findViewById(R.id.tilSubject)).setText("Sync stops");
        ((EditText) root.findViewById(R.id.tilMessage)).setText("It stops after a minute.");
        assertTrue(send.isEnabled());
    }
}
