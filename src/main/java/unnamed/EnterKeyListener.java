/*
 * Routes key events from a view to one of three targets chosen by kind. For two dialogs the Enter
 * key submits the dialog; for the URL field, every key is passed on to that field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.evvitia.roboform.dialog.MasterPasswordDialog;
import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog;
import com.evvitia.roboform.uielements.WebUrlEditText;

/**
 * kind picks the target type: 0 CreateNewFolderDialog, 2 MasterPasswordDialog, and anything
 * else WebUrlEditText (EditFileNameDialog's Enter key is a lambda in that dialog). The target
 * must match its kind, or the cast throws.
 */
public final class EnterKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public EnterKeyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                CreateNewFolderDialog dialog = (CreateNewFolderDialog) target;
                // Throws NullPointerException for a null event, before the key code is used.
                event.getClass();
                // Enter is consumed on both press and release, so nothing else handles it, but the
                // folder name is submitted only once, on release; other keys return false and pass
                // on.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        dialog.submitFolderName();
                    }
                    return true;
                }
                return false;
            case 2:
                MasterPasswordDialog dialog3 = (MasterPasswordDialog) target;
                // Same Enter rule as kind 0, accepting the master password dialog on release.
                event.getClass();
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        dialog3.onAccept();
                    }
                    return true;
                }
                return false;
            default:
                // Kind 1 and any other value land here, and the URL field's own handler decides
                // the result.
                return WebUrlEditText.handleEditKey((WebUrlEditText) target, view, keyCode, event);
        }
    }
}
