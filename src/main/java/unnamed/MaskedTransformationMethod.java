/*
 * Password transformation that masks text with a bullet character. It wraps the base focus and
 * text-change callbacks so any throwable they raise is logged instead of propagated. The mode
 * selects which CharSequenceWrapper variant getTransformation returns: mode 0 uses variant 0 and
 * every other mode uses variant 1.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.graphics.Rect;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class MaskedTransformationMethod extends PasswordTransformationMethod {
    public final char maskChar;
    public final int mode;

    public MaskedTransformationMethod(int mode) {
        this.mode = mode;
        // The mask character is fixed to U+2022, the bullet, whatever mode is passed.
        this.maskChar = '\u2022';
    }

    @Override 
    public final CharSequence getTransformation(CharSequence source, View view) {
        // A null source fails here with a NullPointerException before any wrapper is built.
        source.getClass();
        switch(this.mode) {
            case 0: {
                return new CharSequenceWrapper(this, source, 0);
            }
            default: {
                return new CharSequenceWrapper(this, source, 1);
            }
        }
    }

    @Override 
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        // Both branches run the same guarded call, so the mode does not change focus handling.
        switch(this.mode) {
            case 0: {
                try {
                    super.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
                }
                catch(Throwable e) {
                    // Catching Throwable means even errors from the base class are logged and
                    // swallowed, so focus changes never throw to the view.
                    RfLogger.logErrorDetail("RFTextInputEditText", e);
                }

                return;
            }
            default: {
                try {
                    super.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
                }
                catch(Throwable e) {
                    RfLogger.logErrorDetail("RFTextInputEditText", e);
                }
            }
        }
    }

    @Override  
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // As with focus changes, both mode branches behave the same, and any throwable from the
        // base class is logged under the same tag.
        switch(this.mode) {
            case 0: {
                try {
                    super.onTextChanged(text, start, before, count);
                }
                catch(Throwable e) {
                    RfLogger.logErrorDetail("RFTextInputEditText", e);
                }

                return;
            }
            default: {
                try {
                    super.onTextChanged(text, start, before, count);
                }
                catch(Throwable e) {
                    RfLogger.logErrorDetail("RFTextInputEditText", e);
                }

                return;
            }
        }
    }
}
