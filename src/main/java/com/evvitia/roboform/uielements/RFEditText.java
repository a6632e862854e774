/*
 * EditText that masks password-type input with its own transformation and refuses touches that
 * arrive while another window covers it. Each constructor snapshots the transformation method and
 * typeface present once the superclass is built. Each constructor also turns on obscured-touch
 * filtering and attaches a LockTimerTextWatcher. setInputType later uses that snapshot. Password
 * types get the masked transformation and a bold or normal font chosen from the saved typeface;
 * every other type gets the saved pair back.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.HashMap;

import unnamed.FontStyler;
import unnamed.LockTimerTextWatcher;
import unnamed.MaskedTransformationMethod;

public class RFEditText extends AppCompatEditText {
    /**
     * Snapshot taken at construction and restored by setInputType whenever the type is not a
     * password type.
     */
    public TransformationMethod originalTransformation;
    public Typeface originalTypeface;

    public RFEditText(Context context) {
        super(context, null);
        saveOriginalAppearance();
    }

    public RFEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        saveOriginalAppearance();
    }

    public RFEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        saveOriginalAppearance();
    }

    public final void saveOriginalAppearance() {
        originalTransformation = getTransformationMethod();
        originalTypeface = getTypeface();
        // Filtering is switched on here and again on every filtered touch in
        // onFilterTouchEventForSecurity.
        setFilterTouchesWhenObscured(true);
        addTextChangedListener(new LockTimerTextWatcher(0));
    }

    @Override
    public final boolean onFilterTouchEventForSecurity(MotionEvent event) {
        // A touch the platform filter already rejects stays rejected.
        if (!super.onFilterTouchEventForSecurity(event)) {
            return false;
        }
        setFilterTouchesWhenObscured(true);
        int flags = event.getFlags();
        boolean allowClicks = (flags & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0;
        boolean allowOverlap = Build.VERSION.SDK_INT >= 29 && (flags & MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) != 0;
        // Accepts the touch only when neither flag is set; the partially-obscured flag is checked
        // only on API 29 and higher. Example: flags containing FLAG_WINDOW_IS_OBSCURED give false,
        // so the touch is dropped.
        return !allowClicks && !allowOverlap;
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);

        int inputType = getInputType();
        // Password variations per input class: three text variations and one number variation.
        // VISIBLE_PASSWORD is among them, so a visible-password field is masked as well.
        HashMap<Integer, int[]> passwordTypes = new HashMap();
        passwordTypes.put(InputType.TYPE_CLASS_TEXT, new int[]{InputType.TYPE_TEXT_VARIATION_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD});
        passwordTypes.put(InputType.TYPE_CLASS_NUMBER, new int[]{InputType.TYPE_NUMBER_VARIATION_PASSWORD});

        // Password inputs get the masked transformation and a matching font
        boolean isPasswordType = false;
        for (Integer typeClass : passwordTypes.keySet()) {
            // Matching is by the class and variation masks. TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (0x81)
            // has class 0x1 and variation 0x80, so it counts as a password.
            if ((inputType & InputType.TYPE_MASK_CLASS) == typeClass) {
                int[] variations = passwordTypes.get(typeClass);
                if (variations == null) {
                    continue;
                }
                for (int variation : variations) {
                    if ((inputType & InputType.TYPE_MASK_VARIATION) == variation) {
                        // Bold is kept only when the saved typeface was bold; a null saved
                        // typeface gets the normal style.
                        if (originalTypeface != null && originalTypeface.isBold()) {
                            FontStyler.applyBold(this);
                        } else {
                            FontStyler.applyNormal(this);
                        }
                        isPasswordType = true;
                        break;
                    }
                }
            }
            if (isPasswordType) {
                break;
            }
        }

        if (isPasswordType) {
            // A new masking transformation is installed on every call that finds a password type.
            MaskedTransformationMethod maskedTransformation = new MaskedTransformationMethod(0);
            setTransformationMethod(maskedTransformation);
        } else {
            // Non-password types, including a switch away from a password type, get the saved
            // typeface and transformation back.
            setTypeface(originalTypeface);
            setTransformationMethod(originalTransformation);
        }
    }

}
