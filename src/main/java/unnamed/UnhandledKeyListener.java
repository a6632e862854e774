/*
 * Gives overlay views a back-key handler for events that no view consumed, with kind choosing the
 * view class. Each kind acts only on a KEYCODE_BACK (4) ACTION_UP (1) event while the view has a
 * manager. In that case it detaches the view and returns true; otherwise it returns false so the
 * event travels on. Kind 1 also logs every event and hides the rfbutton view by tag.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.view.KeyEvent;
import android.view.View;

import com.evvitia.roboform.rf_access.view.FilePreviewExternalView;

/**
 * Hides the view when the back key is released.
 */
public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final int kind;
    public final OverlayView component;

    public UnhandledKeyListener(OverlayView overlayView, int kind) {
        this.kind = kind;
        this.component = overlayView;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a FilePreviewExternalView and the default kind a
                // ProgressExternalView; any other component type fails the cast.
                OverlayView filePreviewView = (FilePreviewExternalView) this.component;
                if (!(keyEvent.getKeyCode() == 4) || keyEvent.getAction() != 1 || filePreviewView.manager == null) {
                    return false;
                }
                filePreviewView.detachView();
                return true;
            case 1:
                // The matching list (MatchingExternalView2): back also hides the rfbutton view.
                OverlayView matchingView = this.component;
                RfLogger.logWithFlags(12, "MatchingExternalView2", "onKeyEvent " + keyEvent);
                if (!(keyEvent.getKeyCode() == 4) || keyEvent.getAction() != 1 || matchingView.manager == null) {
                    return false;
                }
                matchingView.detachView();
                // The manager is read again after detachView and checked for null, so the hide
                // step is skipped if it is null by then.
                ExternalViewManager externalViewManager = matchingView.manager;
                if (externalViewManager != null) {
                    externalViewManager.hideByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag");
                }
                return true;
            default:
                ProgressExternalView progressExternalView = (ProgressExternalView) this.component;
                if (!(keyEvent.getKeyCode() == 4) || keyEvent.getAction() != 1 || progressExternalView.manager == null) {
                    return false;
                }
                progressExternalView.detachView();
                return true;
        }
    }
}
