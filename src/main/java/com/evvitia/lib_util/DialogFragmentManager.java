/*
 * Single-method contract for something that shows a BaseDialog and returns a boolean.
 */
package com.evvitia.lib_util;

public interface DialogFragmentManager {
    boolean showDialogFragment(BaseDialog dialog);
}
