/*
 * Shows the addon's description screen; tapping done or pressing back returns to the browser
 * through BrowserManager and finishes the activity.
 */
package com.evvitia.roboform.dolphin.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dolphin.BrowserManager;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class DolphinDescriptionActivity extends ProtectedFragmentsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dolphin_about_activity);

        Button done = (Button) findViewById(R.id.done);
        done.setOnClickListener(new DescriptionDoneListener(this));
    }

    public void closeDescription() {
        BrowserManager.getInstance(this).returnToBrowser();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen, but the event is still passed on to super.onKeyDown.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            closeDescription();
        }
        return super.onKeyDown(keyCode, event);
    }
}
