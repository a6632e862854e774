/*
 * One global-layout listener with four branches: type picks the branch and target is cast to the
 * class that branch expects, so each type must be paired with a matching target or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.material.slider.Slider;

public final class ViewLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public ViewLayoutCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Slider) obj).D();
                return;
            case 1:
                ((dev.tornelor.biometric.compat.impl.dialogs.a) obj).k1();
                return;
            case 2:
                final dev.tornelor.biometric.compat.impl.dialogs.c promptImpl = (dev.tornelor.biometric.compat.impl.dialogs.c) obj;
                // The fallback-dialog message is printed through LogPrinter only when
                // DebugFlags.loggingEnabled is set; the call on the target runs either way.
                Object[] args = {"BiometricPromptGenericImpl.onGlobalLayout - fallback dialog"};
                if (DebugFlags.loggingEnabled) {
                    LogPrinter.print(1, "BiometricLogging", args);
                }
                promptImpl.a();
                return;
            // Any type other than 0, 1 or 2 runs the target as a LayoutTask.
            default:
                ((LayoutTask) obj).execute();
                return;
        }
    }
}
