package com.evvitia.roboform.dagger;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.web.TabControl;

/**
 * Provides a single TabControl instance, created on first request.
 */
public class TabControlModule {

    private TabControl tabControl;

    /**
     * Logs on every call, but creates the TabControl only while the field is still null.
     */
    TabControl getTabControl() {
        Tracer.logDebug("restore_state_debug", "initTabControl");
        if (tabControl == null) {
            tabControl = new TabControl();
        }

        return tabControl;
    }
}
