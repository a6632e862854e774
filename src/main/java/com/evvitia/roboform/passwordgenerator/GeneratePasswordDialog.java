/*
 * Generates a password, shows its strength and copies it to the clipboard, with a collapsible
 * panel of options for length, digit count and character classes. PasswordGenerator owns the
 * option state: each widget handler writes one change to it, and updateControls reads the whole
 * state back into the widgets so they match the generator. Checkbox changes regenerate at once,
 * while picker changes restart a 500 ms CountDownTimer, so scrolling through values yields one
 * password after the picker settles. Views are bound in onCreateView before any helper touches
 * them, and onPause saves the options and cancels a pending regeneration.
 */
package com.evvitia.roboform.passwordgenerator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.shawnlin.numberpicker.NumberPicker;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.ButterBaseDialog;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.secure.LockTimer;

public class GeneratePasswordDialog extends ButterBaseDialog
{
    /**
     * Created once in onCreate; because the instance is retained, the same generator and its
     * options survive configuration changes.
     */
    private PasswordGenerator passwordGenerator;
    private AnimatedVectorDrawableCompat expandIcon;
    private AnimatedVectorDrawableCompat collapseIcon;
    /**
     * The icon last started on the settings button, stopped before the other one is started.
     */
    private AnimatedVectorDrawableCompat currentIcon;
    /**
     * Pending debounce timer; null until the first picker change and replaced on every reschedule.
     */
    private CountDownTimer regenerateTimer;
    /**
     * Flipped at the start of expand or collapse, not when the animation ends, so the next click
     * picks the opposite action even mid-animation.
     */
    private boolean settingsOpen = false;

    @BindView
    TextView mPasswordEditText;
    @BindView
    ImageView mStrengthImageView;
    @BindView
    ImageButton mSettingsImageButton;
    @BindView
    TextView mStrengthTextView;
    @BindView
    NumberPicker mLengthNumberPicker;
    @BindView
    NumberPicker mDigitsCountNumberPicker;
    @BindView
    CheckBox mDigitsCheckBox;
    @BindView
    CheckBox mUpperCheckBox;
    @BindView
    CheckBox mLowerCheckBox;
    @BindView
    CheckBox mSpecialSymbolsCheckBox;
    @BindView
    CheckBox mExcludeSimilarCheckBox;
    @BindView
    View mSettingsLayout;
    @BindView
    View mSettingsScrollView;
    @BindView
    View mContentView;

    public static GeneratePasswordDialog newInstance()
    {
        return new GeneratePasswordDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        passwordGenerator = new PasswordGenerator(getActivity());
        // Keeps this instance, and with it passwordGenerator and both icons, across configuration
        // changes instead of recreating them.
        setRetainInstance(true);
        setCustomViewEnabled(true);
        expandIcon = AnimatedVectorDrawableCompat.create(getActivity(), R.drawable.ic_expand);
        collapseIcon = AnimatedVectorDrawableCompat.create(getActivity(), R.drawable.ic_collapse);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.generate_password_dialog, null);
        setDialogContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentPadding(0, 0, 0, 0);
        // Binding runs against mainView after setDialogContentView, so the ids from
        // generate_password_dialog are looked up there.
        bindViews(mainView);

        setDialogListener(() -> {
        });

        setNegativeButton(android.R.string.cancel, v -> dismiss());

        // The Generate button replaces the shown password in place; each generation also copies it
        // to the clipboard.
        setPositiveButton(R.string.pg_generate, v -> mPasswordEditText.setText(generateNewPassword()));

        mPasswordEditText.setText(generateNewPassword());

        // Runs before the listeners below are registered, so loading the saved options into the
        // widgets does not trigger their handlers.
        updateControls();

        // Resets the lock timer, stores the length, re-syncs all controls and restarts the
        // debounce; e.g. scrolling 12, 13, 14 within 500 ms cancels the first two timers and
        // generates one password, for length 14.
        mLengthNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            LockTimer.reset();
            passwordGenerator.setLength(newVal);
            updateControls();
            cancelRegeneration();
            scheduleRegeneration();
        });

        mDigitsCountNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            LockTimer.reset();

            // If setDigitsCount throws IllegalStateException, only the stack trace is printed;
            // controls are not re-synced and no regeneration is scheduled.
            try {
                passwordGenerator.setDigitsCount(newVal);
                updateControls();
                cancelRegeneration();
                scheduleRegeneration();
            } catch (IllegalStateException exc) {
                ThrowableExtension.printStackTrace(exc);
            }
        });

        // Clearing the last enabled character class makes the generator throw
        // AtLeastOneTypeNeededException; the box is re-checked and a toast shown. Re-checking
        // fires this listener again with true, which succeeds and regenerates.
        mLowerCheckBox.setOnCheckedChangeListener((v, checked) -> {
            try {
                passwordGenerator.setLowerCaseEnabled(checked);
                refreshPassword();
            } catch (AtLeastOneTypeNeededException e) {
                Toster.showErrorToast(getActivity(), R.string.pg_select_at_least_one_type_of_characters);
                mLowerCheckBox.setChecked(true);
            }
        });

        mUpperCheckBox.setOnCheckedChangeListener((v, checked) -> {
            try {
                passwordGenerator.setUpperCaseEnabled(checked);
                refreshPassword();
            } catch (AtLeastOneTypeNeededException e) {
                Toster.showErrorToast(getActivity(), R.string.pg_select_at_least_one_type_of_characters);
                mUpperCheckBox.setChecked(true);
            }
        });

        mDigitsCheckBox.setOnCheckedChangeListener((v, checked) -> {
            try {
                passwordGenerator.setDigitsEnabled(checked);
                refreshPassword();
            } catch (AtLeastOneTypeNeededException e) {
                Toster.showErrorToast(getActivity(), R.string.pg_select_at_least_one_type_of_characters);
                mDigitsCheckBox.setChecked(true);
            }
        });

        mSpecialSymbolsCheckBox.setOnCheckedChangeListener((v, checked) -> {
            try {
                passwordGenerator.setSpecialSymbolsEnabled(checked);
                refreshPassword();
            } catch (AtLeastOneTypeNeededException e) {
                Toster.showErrorToast(getActivity(), R.string.pg_select_at_least_one_type_of_characters);
                mSpecialSymbolsCheckBox.setChecked(true);
            }
        });

        // Unlike the character-class boxes, no exception is caught here.
        mExcludeSimilarCheckBox.setOnCheckedChangeListener((v, checked) -> {
            passwordGenerator.setExcludeSimilar(checked);
            refreshPassword();
        });

        // Blocks back-press and outside-tap cancellation, leaving the Cancel button as the way
        // out.
        setCancelable(false);

        return mainView;
    }

    /**
     * Space left for the settings panel below the content; e.g. a 900 px dialog root with 400 px
     * of content leaves 500 px.
     */
    private int getAvailableSettingsHeight()
    {
        return getView().getHeight() - mContentView.getHeight();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Persists the options whenever the dialog leaves the foreground and stops a pending timer
        // so it does not regenerate while paused.
        passwordGenerator.saveSettings();
        cancelRegeneration();
    }

    @Override
    public String getDialogTag()
    {
        return "com.evvitia.roboform.password_generate_dialog";
    }

    @OnClick
    public void onSettingsClicked()
    {
        if (settingsOpen) {
            collapseSettings();
        } else {
            expandSettings();
        }
    }

    /**
     * Re-syncs widgets with the generator before generating, so the controls and the new password
     * reflect the same options.
     */
    private void refreshPassword()
    {
        updateControls();
        mPasswordEditText.setText(generateNewPassword());
    }

    private void copyToClipboard(String password)
    {
        Compatibility.copyToClipboard(getActivity(), password);
        Toster.showInfoToast(getActivity(), R.string.pg_copy_to_clipboard_success_message);
    }

    /**
     * Besides returning the text, sets the strength icon, label and label colour from the strength
     * level and copies the password to the clipboard with a toast, so every caller triggers a
     * toast.
     */
    private String generateNewPassword()
    {
        GeneratedPassword password = passwordGenerator.generate();
        PasswordStrengthLevel level = password.getStrengthLevel();
        VectorDrawableCompatHelper.setVectorDrawable(mStrengthImageView, level.getIconRes());
        mStrengthTextView.setText(password.getStrengthLevel().getTextRes());
        mStrengthTextView.setTextColor(ContextCompat.getColor(getActivity(), password.getStrengthLevel().getColorRes()));
        copyToClipboard(password.getPassword());
        return password.getPassword();
    }

    private void expandSettings()
    {
        settingsOpen = true;
        // Made visible before measuring and animating so the growing height is actually drawn.
        mSettingsScrollView.setVisibility(View.VISIBLE);
        // Measures the settings content at exactly the dialog width and at most the available
        // height to find the target height.
        mSettingsLayout.measure(View.MeasureSpec.makeMeasureSpec(getView().getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(getAvailableSettingsHeight(), View.MeasureSpec.AT_MOST));
        // Animates from 0 to the smaller of available space and measured height; e.g. measured 700
        // and available 500 gives 0 to 500.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, Math.min(getAvailableSettingsHeight(), mSettingsLayout.getMeasuredHeight()));
        valueAnimator.setDuration(getResources().getInteger(R.integer.pg_settings_expand_duration));
        valueAnimator.addUpdateListener(animation -> {
            final Integer value = (Integer) animation.getAnimatedValue();
            mSettingsScrollView.getLayoutParams().height = value;
            mSettingsScrollView.requestLayout();
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator)
            {
            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                // Once expanded, the height goes back to wrap content so the panel can follow
                // later content changes instead of staying fixed.
                mSettingsScrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            @Override
            public void onAnimationCancel(Animator animator)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {
            }
        });
        valueAnimator.start();
        if (currentIcon != null) currentIcon.stop();
        currentIcon = expandIcon;
        mSettingsImageButton.setImageDrawable(currentIcon);
        currentIcon.start();
    }

    private void collapseSettings()
    {
        settingsOpen = false;
        // Starts from the current on-screen height; afterwards the scroll view stays VISIBLE at
        // height 0 rather than being hidden.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(mSettingsScrollView.getHeight(), 0);
        valueAnimator.setDuration(getResources().getInteger(R.integer.pg_settings_expand_duration));
        valueAnimator.addUpdateListener(animation -> {
            final Integer value = (Integer) animation.getAnimatedValue();
            mSettingsScrollView.getLayoutParams().height = value;
            mSettingsScrollView.requestLayout();
        });
        valueAnimator.start();
        if (currentIcon != null) currentIcon.stop();
        currentIcon = collapseIcon;
        mSettingsImageButton.setImageDrawable(currentIcon);
        currentIcon.start();
    }

    private void updateControls()
    {
        setValueIfChanged(mLengthNumberPicker, passwordGenerator.getLength());
        // Maximum is set before the value so a new digit count above the old maximum is already in
        // range when written.
        setMaxValueIfChanged(mDigitsCountNumberPicker, passwordGenerator.getMaxDigitsCount());
        setValueIfChanged(mDigitsCountNumberPicker, passwordGenerator.getDigitsCount());
        mDigitsCountNumberPicker.setEnabled(passwordGenerator.isDigitsEnabled());
        // Disabled digits leave the count picker visible but dimmed to 40% and not editable.
        mDigitsCountNumberPicker.setAlpha(passwordGenerator.isDigitsEnabled() ? 1f : 0.4f);

        mUpperCheckBox.setChecked(passwordGenerator.isUpperCaseEnabled());
        mLowerCheckBox.setChecked(passwordGenerator.isLowerCaseEnabled());
        mDigitsCheckBox.setChecked(passwordGenerator.isDigitsEnabled());
        mSpecialSymbolsCheckBox.setChecked(passwordGenerator.isSpecialSymbolsEnabled());
        mExcludeSimilarCheckBox.setChecked(passwordGenerator.isExcludeSimilar());
    }

    /**
     * Writes the maximum only when it differs from the picker's current one.
     */
    private void setMaxValueIfChanged(NumberPicker picker, int value)
    {
        if (picker.getMaxValue() != value) {
            picker.setMaxValue(value);
        }
    }

    /**
     * Writes the value only when it differs from what the picker shows.
     */
    private void setValueIfChanged(NumberPicker picker, int value)
    {
        if (picker.getValue() != value) {
            picker.setValue(value);
        }
    }

    // Regenerates the password once the picker has stopped changing for a short while.
    private void scheduleRegeneration()
    {
        // 500 ms total with 100 ms ticks; only onFinish does work. Callers cancel the previous
        // timer first, so only the last change in a burst regenerates.
        regenerateTimer = new CountDownTimer(500L, 100L) {
            @Override
            public void onTick(long l)
            {
            }

            @Override
            public void onFinish()
            {
                mPasswordEditText.setText(generateNewPassword());
            }
        };
        regenerateTimer.start();
    }

    private void cancelRegeneration()
    {
        // Null before the first picker change, when nothing has been scheduled.
        if (regenerateTimer != null) {
            regenerateTimer.cancel();
        }
    }
}
