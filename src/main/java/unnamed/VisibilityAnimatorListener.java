/*
 * Animation callbacks for an action-mode view, chosen by kind. For kinds 0 and 1, onStart shows
 * the view, and onEnd resets its alpha to 1 and detaches and clears the host's fadeAnimator. Kind
 * 0 reaches the host through an ActionModeShowTask; kind 1 holds the host directly and also
 * requests insets from the parent. Any other kind acts only at the end: it hides the view,
 * dismisses the popup or requests insets, resets the view, clears the animator and requests insets
 * on the content root.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class VisibilityAnimatorListener extends NoOpCallbacks {
    public final Object target;
    public final int kind;

    public VisibilityAnimatorListener(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public void onStart() {
        switch (kind) {
            // The 0 passed to setVisibility is View.VISIBLE.
            case 0:
                ((ActionModeShowTask) target).host.actionModeView.setVisibility(0);
                break;
            case 1:
                ActionModeHost dialog = (ActionModeHost) target;
                dialog.actionModeView.setVisibility(0);
                // Only a parent that is a View can be asked to reapply insets; any other kind of
                // ViewParent is skipped.
                if (dialog.actionModeView.getParent() instanceof View) {
                    View view = (View) dialog.actionModeView.getParent();
                    WeakHashMap weakHashMap = ViewRegistry.viewMap;
                    view.requestApplyInsets();
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onEnd() {
        switch (kind) {
            case 0:
                ActionModeHost dialog = ((ActionModeShowTask) target).host;
                dialog.actionModeView.setAlpha(1.0F);
                // The listener is removed and the field nulled, so the host holds no fadeAnimator
                // after any end callback.
                dialog.fadeAnimator.setListener(null);
                dialog.fadeAnimator = null;
                break;
            case 1:
                ActionModeHost dialog2 = (ActionModeHost) target;
                dialog2.actionModeView.setAlpha(1.0F);
                dialog2.fadeAnimator.setListener(null);
                dialog2.fadeAnimator = null;
                break;
            default:
                // Here target is an EngineLock, and its owner is cast to ActionModeHost.
                ActionModeHost dialog3 = (ActionModeHost) ((EngineLock) target).owner;
                // 8 is View.GONE, so the hidden view takes no layout space.
                dialog3.actionModeView.setVisibility(8);
                PopupWindow popupWindow = dialog3.actionModePopup;
                // When there is a popup, dismissing it is enough. Only without a popup is the
                // parent asked to reapply insets.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (dialog3.actionModeView.getParent() instanceof View) {
                    View view = (View) dialog3.actionModeView.getParent();
                    WeakHashMap weakHashMap = ViewRegistry.viewMap;
                    view.requestApplyInsets();
                }
                dialog3.actionModeView.reset();
                dialog3.fadeAnimator.setListener(null);
                dialog3.fadeAnimator = null;
                View view2 = dialog3.contentRoot;
                WeakHashMap weakHashMap2 = ViewRegistry.viewMap;
                // Insets on the content root are requested in every path of this branch, after the
                // view has been reset.
                view2.requestApplyInsets();
                break;
        }
    }
}
