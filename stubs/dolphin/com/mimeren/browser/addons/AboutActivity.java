// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): the add-on's
// about screen the host opens; it hands over to the add-on's own screen and closes.
package com.mimeren.browser.addons;

import android.app.Activity;
import android.os.Bundle;

public abstract class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onStartCustomAboutActivity();
        finish();
    }

    protected abstract void onStartCustomAboutActivity();
}
