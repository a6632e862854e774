/*
 * Replaces the addon's standard about screen with DolphinDescriptionActivity when the custom about
 * screen is requested.
 */
package com.evvitia.roboform.dolphin.activity;

import android.content.Intent;

import com.mimeren.browser.addons.AboutActivity;

public class RFDolphinAboutActivity extends AboutActivity {

    @Override
    protected void onStartCustomAboutActivity() {
        Intent intent = new Intent(this, DolphinDescriptionActivity.class);
        startActivity(intent);
    }

}
