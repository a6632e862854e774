/*
 * Wraps an edit text, a check box and a popup text view as one registration field whose popup
 * expands or collapses with an animation. show and hide keep the shown flag, the check box state
 * and the running animation in step. Both do nothing while the field is disabled, and enabled
 * starts false, so setEnabled(true) must be called before either has any effect. saveState and
 * restoreState store the text and shown flag in a Bundle under a key built from the edit text's
 * id.
 */
package com.evvitia.roboform.setup.registration;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.lib_util.util.PopupAnimation;
import com.evvitia.lib_util.util.PopupAnimator;

import java.io.Serializable;

public class RegistrationField {

    private EditText editText;
    private CheckBox checkBox;
    private TextView popupView;
    private boolean shown;
    private boolean enabled;

    private PopupAnimation currentAnimation;

    public RegistrationField(EditText editText, CheckBox checkBox, TextView popupView) {
        this.editText = editText;
        this.checkBox = checkBox;
        this.popupView = popupView;
        this.shown = false;
    }

    public void show() {
        // Repeated show calls return here, so an expand already under way is not restarted.
        if (isShown() || !enabled) {
            return;
        }

        shown = true;
        // Cancelling the previous animation first stops a collapse that is still running from
        // competing with the new expand on the same view.
        cancelAnimation();
        checkBox.setChecked(true);
        // The edit text's width bounds the popup's measured width, so the expand height matches
        // the width the popup is shown at.
        PopupAnimation animation = createExpandAnimation(popupView, editText.getWidth());
        popupView.startAnimation(animation);
        currentAnimation = animation;
    }

    public void hide() {
        if (!isShown() || !enabled) {
            return;
        }

        shown = false;
        cancelAnimation();
        checkBox.setChecked(false);
        PopupAnimation animation = createCollapseAnimation(popupView);
        popupView.startAnimation(animation);
        currentAnimation = animation;
    }

    private void cancelAnimation() {
        if (currentAnimation != null) {
            currentAnimation.cancel();
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(editText.getText());
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Only the flag changes, with no animation and no check box update; after setShown(true) a
     * later show() returns early.
     */
    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * The group identifies fields by this check box id when choosing which one to show.
     */
    public int getFieldId() {
        return checkBox.getId();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void saveState(Bundle state) {
        if (state != null) {
            state.putSerializable(getStateKey(), new RegistrationFieldState(editText.getText().toString(), isShown()));
        }
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        checkBox.setOnClickListener(clickListener);
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        editText.setOnFocusChangeListener(focusChangeListener);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        editText.setPadding(left, top, right, bottom);
    }

    public void setBackgroundResource(int resid) {
        editText.setBackgroundResource(resid);
    }

    /**
     * Restores without animation by setting visibility directly; the enabled flag is not checked.
     * If the Bundle has no entry for this key, nothing changes.
     */
    public void restoreState(Bundle state) {
        if (state != null && state.containsKey(getStateKey())) {
            RegistrationFieldState fieldState = (RegistrationFieldState) state.getSerializable(getStateKey());
            editText.setText(fieldState.text);
            popupView.setVisibility(fieldState.visible ? View.VISIBLE : View.GONE);
            checkBox.setChecked(fieldState.visible);
            shown = fieldState.visible;
        }
    }

    /**
     * Each field in the same Bundle needs a distinct edit text id, otherwise one field's state
     * overwrites another's.
     */
    private String getStateKey() {
        return String.valueOf(editText.getId());
    }

    private PopupAnimation createExpandAnimation(View aView, final int editTextWidth) {
        // AT_MOST width with UNSPECIFIED height makes the measured height the content's wrapped
        // height at that width, which the expand animation then uses.
        aView.measure(View.MeasureSpec.makeMeasureSpec(editTextWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        aView.setVisibility(View.VISIBLE);
        return PopupAnimator.create(aView, aView.getContext(), 350, 0, aView.getMeasuredHeight());
    }

    private PopupAnimation createCollapseAnimation(View aView) {
        // Reuses the height from the most recent measure call, made in createExpandAnimation;
        // nothing is measured again here.
        return PopupAnimator.create(aView, aView.getContext(), 350, 1, aView.getMeasuredHeight());
    }

    /**
     * Serializable so that putSerializable can store it in a Bundle.
     */
    private static class RegistrationFieldState implements Serializable {

        String text;
        boolean visible;

        RegistrationFieldState(String text, boolean visible) {
            this.text = text;
            this.visible = visible;
        }
    }
}
