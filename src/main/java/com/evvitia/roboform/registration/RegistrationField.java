/*
 * Groups one edit text, a check box and a content view into a section that opens and closes.
 * Expand and collapse set the expanded flag, set the check box to match and run a height animation
 * on the content view, but only while the field is active. The text and expanded state are saved
 * to a Bundle and restored from it under a key built from the edit text's view id. Restore sets
 * visibility directly, with no animation. The listener and background setters pass straight
 * through to the wrapped views.
 */
package com.evvitia.roboform.registration;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.lib_util.helpers.HeightAnimation;
import com.evvitia.lib_util.helpers.HeightAnimations;

import java.io.Serializable;

public class RegistrationField {
    private EditText editText;
    private CheckBox checkBox;
    private TextView contentView;
    private HeightAnimation currentAnimation;
    /**
     * The flag changes before the animation starts, so it holds the target state even while the
     * animation is still running.
     */
    private boolean expanded;
    /**
     * Starts false, so expand and collapse do nothing until setActive(true) has been called.
     */
    private boolean enabled;

    public RegistrationField(EditText editText, CheckBox checkBox, TextView contentView) {
        this.editText = editText;
        this.checkBox = checkBox;
        this.contentView = contentView;
        this.expanded = false;
    }

    public void setActive(boolean active) {
        enabled = active;
    }

    public void expand() {
        // Returns early when the field is already expanded or inactive, so a repeated call neither
        // restarts the animation nor touches the check box.
        if (isExpanded() || !enabled) {
            return;
        }
        expanded = true;

        // Stops any collapse still running, so two animations never drive the content view's
        // height at the same time.
        cancelAnimation();

        checkBox.setChecked(true);
        HeightAnimation anim = createExpandAnimation(contentView, editText.getWidth());
        contentView.startAnimation(anim);
        currentAnimation = anim;
    }

    public void collapse() {
        if (!isExpanded() || !enabled) {
            return;
        }

        expanded = false;

        cancelAnimation();

        checkBox.setChecked(false);
        // Collapse does not measure again, so it reuses the height from the last expand's measure
        // pass.
        HeightAnimation anim = createCollapseAnimation(contentView);
        contentView.startAnimation(anim);
        currentAnimation = anim;
    }


    private void cancelAnimation() {
        if (currentAnimation != null) {
            currentAnimation.stop();
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public boolean isTextEmpty() {
        return TextUtils.isEmpty(editText.getText());
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Changes only the flag: it runs no animation and leaves the check box and visibility as they
     * are.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getCheckBoxId() {
        return checkBox.getId();
    }

    private HeightAnimation createExpandAnimation(View view, int width) {
        // The width is capped at the edit text's width and the height is left unbounded, so
        // getMeasuredHeight gives the full natural height as the animation target.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // The view is made visible before the animation starts, so it can be drawn while it grows
        // from zero.
        view.setVisibility(View.VISIBLE);

        return HeightAnimations.create(view, view.getContext(), 350, 0, view.getMeasuredHeight());
    }

    private HeightAnimation createCollapseAnimation(View view) {
        return HeightAnimations.create(view, view.getContext(), 350, 1, view.getMeasuredHeight());
    }

    public void saveState(Bundle outState) {
        // A null bundle is skipped silently.
        if (outState != null) {
            outState.putSerializable(getStateKey(), new RegistrationFieldState(editText.getText().toString(), isExpanded()));
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        // If the key is missing, the views keep their current state.
        if (savedInstanceState == null || !savedInstanceState.containsKey(getStateKey())) {
            return;
        }
        RegistrationFieldState state = (RegistrationFieldState) savedInstanceState.getSerializable(getStateKey());
        editText.setText(state.text);
        // Restore sets visibility, the check box and the flag together, with no animation, so all
        // three agree.
        contentView.setVisibility(state.visible ? View.VISIBLE : View.GONE);
        checkBox.setChecked(state.visible);
        expanded = state.visible;
    }

    /**
     * Each field needs a distinct edit-text id so that its saved state does not share a key with
     * another field.
     */
    private String getStateKey() {
        return String.valueOf(editText.getId());
    }

    public void setCheckClickListener(View.OnClickListener listener) {
        checkBox.setOnClickListener(listener);
    }

    public void setFocusListener(View.OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setBackgroundRes(int resId) {
        editText.setBackgroundResource(resId);
    }

    /**
     * Must be Serializable, because saveState stores it with putSerializable.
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
