/*
 * Shows the add-on's description screen. Closing it with its button or the back key brings the
 * browser app forward and finishes the activity.
 */
package com.evvitia.roboform.addons.dolphin;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class DolphinDescriptionActivity extends ProtectedFragmentsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dolphin_about_activity);

        ((Button) findViewById(R.id.dolphin_close_button)).setOnClickListener(view -> {
            closeAndReturn();
        });
    }

    public void closeAndReturn() {
        DolphinBrowserController.getInstance(this).launchTunnyBrowser();
        finish();
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Back is consumed (returns true) so the default back handling does not also run; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeAndReturn();
            return true;
        }
        return super.handleKeyEvent(keyCode, event);
    }

    @Override
    public String getLogTag() {
        return "DolphinDescriptionActivity";
    }
}
