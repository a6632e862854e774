/*
 * Reacts to the end of a view animation in one of two ways, chosen by kind when the listener is
 * built. With kind 0 the owner is cast to dev.tornelor.biometric.compat.impl.dialogs.a. When its
 * f1() returns true and its P0 is the same view as target, it logs "enter_animation_end" under the
 * "BiometricLogging" tag, but only while BiometricLog.enabled is set. Any other kind treats the
 * owner as a LockPasswordFragment and target as a TranslateAnimation, starting that animation on
 * the fragment's animated view as soon as this one finishes. Start and repeat events do no work
 * beyond a null check.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.evvitia.roboform.main.ui.LockPasswordFragment;

public final class AnimationCallback implements Animation.AnimationListener {
    // 0: biometric dialog enter animation; otherwise LockPasswordFragment
    public final int kind;
    public final androidx.fragment.app.Fragment owner;
    public final Object target;

    public AnimationCallback(androidx.fragment.app.Fragment bVar, Object obj, int i) {
        this.kind = i;
        this.owner = bVar;
        this.target = obj;
    }

    private final void ignoreAnimationStart(Animation animation) {
    }

    private final void ignoreAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                dev.tornelor.biometric.compat.impl.dialogs.a dialog = (dev.tornelor.biometric.compat.impl.dialogs.a) this.owner;
                // Identity comparison: the log fires only for the exact view object given as
                // target, not an equal one.
                if (dialog.f1() && dialog.P0 == (View) this.target) {
                    LogMessage message = new LogMessage(16, dialog, "enter_animation_end");
                    if (BiometricLog.enabled) {
                        // message.invoke() is called only when logging is enabled, so the text is
                        // not built otherwise.
                        Log.d("BiometricLogging", String.valueOf(message.invoke()));
                    }
                }
                return;
            default:
                // Throws NullPointerException on a null animation, though the argument is not used
                // further.
                animation.getClass();
                LockPasswordBinding binding = ((LockPasswordFragment) this.owner).binding;
                // A null binding throws UninitializedPropertyAccessException naming "binding". The
                // throw null after it is never reached.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.content.animatedView.startAnimation((TranslateAnimation) this.target);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.kind) {
            case 0:
                break;
            default:
                // As in onAnimationEnd, only non-zero kinds null-check the animation; kind 0
                // accepts null.
                animation.getClass();
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0:
                break;
            default:
                animation.getClass();
                break;
        }
    }
}
