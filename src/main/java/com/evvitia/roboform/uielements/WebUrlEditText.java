/*
 * Address-bar text field that switches between showing a committed URL and editing it. All state
 * lives in a WebUrlEditState fetched from webUrlEditData on every access: privateUrl holds the
 * committed address, urlInEditMode tracks editing, enterPressed records whether Enter ended the
 * edit, and textScrolled holds a scroll flag. Gaining focus enters edit mode and losing it leaves,
 * and each transition publishes a WebTitleEditStateChangeReason. Enter commits by dropping focus,
 * while Back or cancelEdit restores privateUrl. webUrlEditData must be set before any of this
 * runs, or its getter throws.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import unnamed.ContentUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EnterKeyListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LockTimerTextWatcher;
import unnamed.ObservableLiveData;
import unnamed.WebTitleEditStateChangeReason;
import unnamed.WebUrlEditState;
import unnamed.WebUrlTextWatcher;

public final class WebUrlEditText extends AppCompatAutoCompleteTextView {
    /**
     * Attached only while editing, so setText calls made outside edit mode do not reach it.
     */
    public final WebUrlTextWatcher urlTextWatcher;

    /**
     * Writable side of the edit-state stream; the same object is exposed read-only through
     * editStateChangedLiveData.
     */
    public final ObservableLiveData editStateChangedSource;

    public final ObservableLiveData editStateChangedLiveData;

    /**
     * Supplies the shared state object. It is invoked on every state getter call, so replacing it
     * switches all state at once.
     */
    public Function0 webUrlEditData;

    private final AtomicBoolean getEnterPressed() {
        return ((WebUrlEditState) getWebUrlEditData().invoke()).enterPressed;
    }

    private final AtomicBoolean getTextScrolled() {
        return ((WebUrlEditState) getWebUrlEditData().invoke()).textScrolled;
    }

    // Lets the shared listener classes reach the private scroll flag.
    public static final AtomicBoolean access$getTextScrolled(WebUrlEditText text) {
        return text.getTextScrolled();
    }

    public final Function0 getWebUrlEditData() {
        Function0 function0 = this.webUrlEditData;
        if (function0 != null) {
            return function0;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webUrlEditData");
        throw null;
    }

    public final void setWebUrlEditData(Function0 function0) {
        this.webUrlEditData = function0;
    }

    public final String getUrl() {
        return (String) getPrivateUrl().get();
    }

    public final void setUrl(String str) {
        // The URL is always stored but shown only outside edit mode, so typed text is not
        // overwritten; an empty URL leaves the current text as it is.
        getPrivateUrl().set(str);
        if (!isUrlInEditMode()) {
            if (str.length() > 0) {
                setText(str);
            }
            getParent().requestLayout();
        }
    }

    public final boolean getUrlIsBlank() {
        // True only for an empty string; whitespace counts as not blank.
        return !(getUrl().length() > 0);
    }

    public final androidx.lifecycle.LiveData getEditStateChangedLiveData() {
        return this.editStateChangedLiveData;
    }

    public final void commitEdit() {
        if (isUrlInEditMode()) {
            // enterPressed is set before clearFocus because the focus-loss handler reports it, so
            // a commit here looks the same as pressing Enter.
            getEnterPressed().set(true);
            clearFocus();
            com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(this);
        }
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        // Runs before the IME sees the key, so Enter and Back are caught even while the soft
        // keyboard is up. Only key-up (action 1) is handled, and any key-up while editing sets
        // enterPressed to whether the key was Enter (code 66).
        if (isUrlInEditMode() && keyEvent != null && keyEvent.getAction() == 1) {
            getEnterPressed().set(keyEvent.getKeyCode() == 66);
            if (keyEvent.getKeyCode() == 66) {
                clearFocus();
                return true;
            } else if (keyEvent.getKeyCode() == 4) {
                clearFocus();
                restoreUrl();
                return true;
            }
        }
        return super.dispatchKeyEventPreIme(keyEvent);
    }

    public static boolean handleEditKey(WebUrlEditText text, View view, int i, KeyEvent keyEvent) {
        // Same Enter and Back handling as dispatchKeyEventPreIme, for key events delivered through
        // a key listener, and only when they come from this field.
        if (text.isUrlInEditMode() && Intrinsics.areEqual((Object) view, (Object) text) && keyEvent.getAction() == 1) {
            text.getEnterPressed().set(i == 66);
            if (i == 4) {
                text.clearFocus();
                text.restoreUrl();
                return true;
            } else if (i == 66) {
                text.clearFocus();
                return true;
            }
        }
        return false;
    }

    public static void onFocusChanged(WebUrlEditText text, View view, boolean z) {
        WebUrlTextWatcher webUrlTextWatcher = text.urlTextWatcher;
        if (z) {
            // compareAndSet makes each focus change publish at most one transition, even if focus
            // events repeat.
            if (text.getUrlInEditMode().compareAndSet(false, true)) {
                text.editStateChangedSource.setValue(new WebTitleEditStateChangeReason(true, text.getEnterPressed().get()));
                // The reported flag is reset so it cannot carry over into the next transition.
                text.getEnterPressed().set(false);
                EditText editText = (EditText) view;
                // Editing starts from the committed URL when there is one, otherwise from the
                // field's current text.
                if (((String) text.getPrivateUrl().get()).length() > 0) {
                    text.setText((CharSequence) text.getPrivateUrl().get());
                } else {
                    text.setText(editText.getText());
                }
                ExecutorService executor = ContentUtils.singleThreadExecutor;
                if (webUrlTextWatcher != null) {
                    text.addTextChangedListener(webUrlTextWatcher);
                }
            }
        } else if (text.getUrlInEditMode().compareAndSet(true, false)) {
            // On exit, the reason carries whether Enter or commitEdit ended the edit.
            text.editStateChangedSource.setValue(new WebTitleEditStateChangeReason(false, text.getEnterPressed().get()));
            text.getEnterPressed().set(false);
            text.removeTextChangedListener(webUrlTextWatcher);
        }
        // The parent lays out again on every focus change, including changes that cause no
        // transition.
        text.getParent().requestLayout();
    }

    public final void cancelEdit() {
        // Outside edit mode this does nothing.
        if (isUrlInEditMode()) {
            clearFocus();
            com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(this);
            restoreUrl();
        }
    }

    @Override
    public final boolean enoughToFilter() {
        boolean z = false;
        try {
            // Suggestions are filtered only while attached and editing, and only when the text is
            // non-empty and differs from the URL; with URL "a.com" and text "a.com", nothing is
            // filtered. If reading state throws, for example because webUrlEditData is unset, the
            // superclass rule decides.
            if (isAttachedToWindow() && isUrlInEditMode()) {
                CharSequence text = getText();
                if (!(text == null || text.length() == 0) && !Intrinsics.areEqual((Object) getText().toString(), (Object) getUrl())) {
                    z = true;
                }
            }
        } catch (Exception unused) {
            z = super.enoughToFilter();
        }
        return z;
    }

    public final void handleBack() {
        // The first Back after the text scrolled only clears that flag; a later Back cancels the
        // edit.
        if (getTextScrolled().get()) {
            getTextScrolled().compareAndSet(true, false);
        } else {
            cancelEdit();
        }
    }

    @Override
    public final boolean onFilterTouchEventForSecurity(MotionEvent motionEvent) {
        // Obscured-touch filtering is re-enabled on every event, and any event the superclass
        // already rejected is rejected here too.
        if (super.onFilterTouchEventForSecurity(motionEvent)) {
            setFilterTouchesWhenObscured(true);
            int flags = motionEvent.getFlags();
            // Touches pass only when the window is neither fully nor partially obscured.
            boolean z = (flags & 1) != 0;
            boolean z2 = Build.VERSION.SDK_INT >= 29 && (flags & 2) != 0;
            if (!z && !z2) {
                return true;
            }
        }
        return false;
    }

    public final void restoreUrl() {
        setText((CharSequence) getPrivateUrl().get());
    }

    private final AtomicReference<String> getPrivateUrl() {
        return ((WebUrlEditState) getWebUrlEditData().invoke()).privateUrl;
    }

    private final AtomicBoolean getUrlInEditMode() {
        return ((WebUrlEditState) getWebUrlEditData().invoke()).urlInEditMode;
    }

    public final boolean isUrlInEditMode() {
        return getUrlInEditMode().get();
    }

    public WebUrlEditText(Context context) {
        this(context, null, 0, 6, null);
    }

    public WebUrlEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public WebUrlEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Touch filtering is on from construction. The edit-state stream is created here, while
        // the URL watcher is attached only once editing begins.
        setFilterTouchesWhenObscured(true);
        addTextChangedListener(new LockTimerTextWatcher(2));
        setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(this, view, hasFocus));
        setOnKeyListener(new EnterKeyListener(3, this));
        this.urlTextWatcher = new WebUrlTextWatcher(13, this);
        ObservableLiveData observableLiveData = new ObservableLiveData();
        this.editStateChangedSource = observableLiveData;
        this.editStateChangedLiveData = observableLiveData;
    }

    public WebUrlEditText(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of i2 replaces attributeSet with null and bit 4 replaces i with 0; the
        // one-argument constructor passes 6, so both defaults apply.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
