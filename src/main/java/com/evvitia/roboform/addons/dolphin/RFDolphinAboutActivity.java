/*
 * Answers the add-on's custom about-screen hook by opening DolphinDescriptionActivity.
 */
package com.evvitia.roboform.addons.dolphin;

import android.content.Intent;

import com.mimeren.browser.addons.AboutActivity;

public class RFDolphinAboutActivity extends AboutActivity {

    @Override
    protected void onStartCustomAboutActivity() {
        Intent intent = new Intent(this, DolphinDescriptionActivity.class);
        startActivity(intent);
    }
}
