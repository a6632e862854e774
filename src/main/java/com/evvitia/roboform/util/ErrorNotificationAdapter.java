/*
 * Shows or hides an error panel for a group of text inputs. showError tints every input red, sets
 * the message and animates the panel open. hideError tints the inputs green and animates the panel
 * closed. Any edit to an input while an error is showing hides it, through the watcher attached in
 * the constructor.
 */
package com.evvitia.roboform.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.util.PopupAnimation;
import com.evvitia.lib_util.util.PopupAnimator;
import com.evvitia.roboform.R;

public class ErrorNotificationAdapter
{
    private View container;
    private EditText[] inputs;
    private TextView messageView;

    private boolean hasError;

    public ErrorNotificationAdapter(View container, TextView messageView, EditText... inputs)
    {
        this.container = container;
        this.messageView = messageView;
        this.inputs = inputs;

        for (EditText input : inputs)
            input.addTextChangedListener(new PasswordTextWatcher());

        // Starts in the hidden state, which also runs a hide animation on the container.
        hideError();
    }

    public void showError(String message, int specWidth)
    {
        Tracer.logDebug("error_notification_trace", "showError message = " + message + " specWidth = " + specWidth);
        hasError = true;

        for (EditText input : inputs)
            input.setBackgroundResource(R.drawable.bg_edittext_focused_red);

        messageView.setText(message);

        PopupAnimation animation = createShowAnimation(container, specWidth);
        container.startAnimation(animation);
    }

    public void hideError()
    {
        Tracer.logDebug("error_notification_trace", "hideError");
        hasError = false;

        for (EditText input : inputs)
            input.setBackgroundResource(R.drawable.bg_edittext_green);

        PopupAnimation animation = createHideAnimation(container);
        container.startAnimation(animation);
    }

    private PopupAnimation createShowAnimation(View view, int specWidth)
    {
        // Measures with the given width as an upper bound and an unbounded height, so the measured
        // height fits the message wrapped at that width.
        view.measure(View.MeasureSpec.makeMeasureSpec(specWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.setVisibility(View.VISIBLE);

        // Uses the height just measured, so the measure call must run before create.
        return PopupAnimator.create(view, view.getContext(), 350, 0, view.getMeasuredHeight());
    }

    private PopupAnimation createHideAnimation(View view)
    {
        // Uses the height from the most recent measure rather than measuring again.
        return PopupAnimator.create(view, view.getContext(), 350, 1, view.getMeasuredHeight());
    }

    private class PasswordTextWatcher implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            // Runs before every text change; the hasError check keeps typing from repeating the
            // hide once the error is already gone.
            if (hasError)
                hideError();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    }
}
