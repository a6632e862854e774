/*
 * A touch listener for the words password generation fragment. On a touch it selects all text in
 * the fragment's tertiary input, focuses that input, shows the keyboard and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator.WordsPasswordGenerationFragment;
import com.evvitia.roboform.uielements.RFTextInputEditText;

public final class WordsPasswordTouchListener implements View.OnTouchListener {

    public final int mode;
    public final WordsPasswordGenerationFragment fragment;

    public WordsPasswordTouchListener(WordsPasswordGenerationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0: {
                FormBinding binding = fragment.binding;
                // A null binding raises UninitializedPropertyAccessException naming binding; the
                // throw null after it is never reached.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RFTextInputEditText input = binding.tertiaryInput;
                // Selecting all first lets the next keystroke replace the whole current text.
                input.selectAll();
                input.requestFocus();
                com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(input, false);
                // Returning true consumes the touch, so the view's own onTouchEvent does not run
                // for it.
                return true;
            }
            default: {
                FormBinding binding = fragment.binding;
                // The same null check as the first branch, with the same exception.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RFTextInputEditText input = binding.tertiaryInput;
                input.selectAll();
                input.requestFocus();
                com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(input, false);
                // Like the first branch, this consumes the event.
                return true;
            }
        }
    }
}
