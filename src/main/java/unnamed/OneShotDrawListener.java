/*
 * A ViewTreeObserver draw listener that acts only on the first onDraw, with kind choosing the
 * action. Kind 0 logs a first_content_draw message for a dialog target when the dialog's f1
 * returns true and logging is enabled. Any other kind resumes a Resumable target with null. Both
 * then post an IndexedRunnable to the view, carrying this listener, so follow-up work runs later
 * on the view's message queue rather than inside the draw pass.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public final int kind;
    public final Object target;
    public final View view;
    /**
     * Set on the first onDraw; later draws return at once, so each action runs only once, however
     * often the view redraws.
     */
    public boolean drawn;

    public OneShotDrawListener(int kind, View view, Object target) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        switch (this.kind) {
            case 0:
                dev.tornelor.biometric.compat.impl.dialogs.a dialog = (dev.tornelor.biometric.compat.impl.dialogs.a) this.target;
                if (this.drawn) {
                    return;
                }
                this.drawn = true;
                if (dialog.f1()) {
                    IndexedSupplier message = new IndexedSupplier(16, dialog, "first_content_draw");
                    // The supplier is invoked to build the message text only when
                    // LogSettings.enabled is true.
                    if (LogSettings.enabled) {
                        Log.d("BiometricLogging", String.valueOf(message.invoke()));
                    }
                }
                this.view.post(new IndexedRunnable(8, dialog, this));
                return;
            default:
                if (this.drawn) {
                    return;
                }
                this.drawn = true;
                ((Resumable) this.target).resume(null);
                this.view.post(new IndexedRunnable(11, this.view, this));
                return;
        }
    }
}
