/*
 * Subclass of CustomSnackbar whose protected constructor passes null and 0 to the parent.
 */
package com.evvitia.roboform.web.autofill;

import com.evvitia.roboform.snackbar.CustomSnackbar;

public class AutofillSnackbar extends CustomSnackbar {

    protected AutofillSnackbar() {
        super(null, 0);
    }

}
