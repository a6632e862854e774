/*
 * Handles touches on a password field by refreshing the lock timer and then selecting, focusing
 * and opening the keyboard on the fragment's tertiaryInput. Both values of type run these same
 * steps, and every touch that gets past the binding check is reported as consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.WordsPasswordGeneratorFromBrowser;
import com.evvitia.roboform.uielements.RFTextInputEditText;

public final class PasswordFieldTouchListener
    implements View.OnTouchListener
{

    public final int type;
    public final WordsPasswordGeneratorFromBrowser fragment;

    public PasswordFieldTouchListener(WordsPasswordGeneratorFromBrowser fragment, int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        switch (type)
        {
        case 0: // '\0'
            {
                LockTimer timer = LockTimer.INSTANCE;
                // The timer is refreshed before the binding is checked, so it is refreshed even on
                // a touch that then throws.
                LockTimer.updateLockTimer();
                FormBinding binding = fragment.binding;
                // A null binding throws UninitializedPropertyAccessException naming binding, so
                // the touch is never handled.
                if (binding == null)
                {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RFTextInputEditText input = binding.tertiaryInput;
                input.selectAll();
                input.requestFocus();
                com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(input, false);
                // Returning true consumes the event, so no further handling of this touch happens.
                return true;
            }

        default:
            {
                LockTimer timer = LockTimer.INSTANCE;
                LockTimer.updateLockTimer();
                FormBinding binding = fragment.binding;
                if (binding == null)
                {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RFTextInputEditText input = binding.tertiaryInput;
                input.selectAll();
                input.requestFocus();
                com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(input, false);
                return true;
            }
        }
    }
}
