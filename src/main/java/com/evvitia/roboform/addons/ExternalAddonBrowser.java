/*
 * Base for the external browsers the addon drives. Subclasses supply resume, availability, form
 * filling, back navigation and the current URL. open(path) creates an AddonPasscardOpener for the
 * file and keeps it as the listener that the activity attaches to the master password dialog.
 */
package com.evvitia.roboform.addons;

import com.evvitia.roboform.dialog.MasterPasswordDialog;

public abstract class ExternalAddonBrowser {
    /**
     * Must be called before open(), because the opener is built with this activity.
     */
    public void setActivity(RFAddonActivity activity) {
        this.activity = activity;
    }

    protected RFAddonActivity activity;
    private MasterPasswordDialog.OnMasterOkClickButtonListener listener;

    public MasterPasswordDialog.OnMasterOkClickButtonListener getListener() {
        return listener;
    }

    public void open(String path) {
        AddonPasscardOpener opener = new AddonPasscardOpener(activity, path);
        // The listener is stored before opener.open() because open() may request dialog type 2,
        // whose creation reads getListener().
        this.listener = opener;
        opener.open();
    }

    public abstract void resume();

    public abstract boolean isAvailable();

    public abstract void fillForm(String script, String goTo, boolean hasCurrentUrlFile);

    public abstract void goBack();

    public abstract String getUrl();
}
