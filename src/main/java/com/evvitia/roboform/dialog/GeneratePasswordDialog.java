/*
 * Dialog that shows a generated password with its strength, plus a collapsible settings panel
 * whose pickers and check boxes edit a PasswordGenerator's length, digit count and character
 * classes. Each setting change writes to the generator, then refreshState re-reads the controls
 * from it and generates a new password. Each generation also copies the password to the clipboard.
 * The fragment is retained across configuration changes, so the generator and the expanded state
 * persist. Settings are saved on every pause.
 */
package com.evvitia.roboform.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.graphics.drawable.AnimatedVectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shawnlin.numberpicker.NumberPicker;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Toaster;
import com.evvitia.roboform.R;
import com.evvitia.roboform.passwordgenerator.GeneratedPassword;
import com.evvitia.roboform.passwordgenerator.PasswordGenerator;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.secure.SecureSession;
import com.evvitia.roboform.util.view.ViewUtils;

public class GeneratePasswordDialog extends BaseDialog {

    @BindView(R.id.settingsImageButton)
    ImageButton mSettingsImageButton;

    @BindView(R.id.contentView)
    View mContentView;

    @BindView(R.id.settingsLayout)
    View mSettingsLayout;

    @BindView(R.id.passwordEditText)
    TextView mPasswordEditText;

    @BindView(R.id.lengthNumberPicker)
    NumberPicker mLengthNumberPicker;

    @BindView(R.id.numbersCountNumberPicker)
    NumberPicker mNumbersCountNumberPicker;

    @BindView(R.id.lowerCheckBox)
    CheckBox mLowerCheckBox;

    @BindView(R.id.upperCheckBox)
    CheckBox mUpperCheckBox;

    @BindView(R.id.numbersCheckBox)
    CheckBox mNumbersCheckBox;

    @BindView(R.id.specialSymbolsCheckBox)
    CheckBox mSpecialSymbolsCheckBox;

    @BindView(R.id.excludeSimilarCheckBox)
    CheckBox mExcludeSimilarCheckBox;

    @BindView(R.id.strengthTextView)
    TextView mStrengthTextView;

    @BindView(R.id.strengthImageView)
    ImageView mStrengthImageView;

    @BindView(R.id.settingsScrollView)
    View mSettingsScrollView;

    /**
     * Animated gear icons for expanding and collapsing. currentIcon holds the one last started so
     * it can be stopped before the icons swap.
     */
    private AnimatedVectorDrawableCompat turnOnIcon;
    private AnimatedVectorDrawableCompat turnOffIcon;
    private AnimatedVectorDrawableCompat currentIcon;

    private PasswordGenerator generator;
    /**
     * onSettingsClicked reads this to choose between expanding and collapsing.
     */
    private boolean settingsExpanded = false;

    public static GeneratePasswordDialog newInstance() {
        return new GeneratePasswordDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the application context, so the retained fragment holds no activity reference
        // through the generator.
        generator = new PasswordGenerator(getActivity().getApplicationContext());

        // The same instance, with its generator, icons and expanded flag, survives configuration
        // changes, and onCreate is not rerun then.
        setRetainInstance(true);
        setFullWidth(true);

        turnOnIcon = AnimatedVectorDrawableCompat.create(getActivity().getApplicationContext(), R.drawable.animated_turn_on_gear_24dp);
        turnOffIcon = AnimatedVectorDrawableCompat.create(getActivity().getApplicationContext(), R.drawable.animated_turn_off_gear_24dp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        View dialogView = inflater.inflate(R.layout.d_generate_password, null);
        setDialogView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentPadding(0, 0, 0, 0);

        // Binds the @BindView fields and the @OnClick handler. Every later line in this method
        // depends on them.
        bindViews(root);

        setCallback(() -> { });

        setNegativeButton(android.R.string.cancel, this::closeDialog);
        setPositiveButton(R.string.generate_pswd_positive_btn, this::refreshPassword);

        mPasswordEditText.setText(updateStrength());

        // Listeners are attached only after the first sync, so loading the generator's values into
        // the controls does not trigger the handlers.
        syncControls();

        mLengthNumberPicker.setOnValueChangedListener(this::onLengthChanged);
        mNumbersCountNumberPicker.setOnValueChangedListener(this::onNumbersCountChanged);
        mLowerCheckBox.setOnCheckedChangeListener(this::onLowerToggled);
        mUpperCheckBox.setOnCheckedChangeListener(this::onUpperToggled);
        mNumbersCheckBox.setOnCheckedChangeListener(this::onNumbersToggled);
        mSpecialSymbolsCheckBox.setOnCheckedChangeListener(this::onSpecialToggled);
        mExcludeSimilarCheckBox.setOnCheckedChangeListener(this::onExcludeSimilarToggled);

        // Only the Cancel button closes the dialog; back presses and outside taps do not.
        setCancelable(false);

        return root;
    }

    /**
     * Closes the dialog.
     */
    private void closeDialog(View view) {
        dismiss();
    }

    /**
     * The positive button regenerates with the current settings and leaves the dialog open.
     */
    private void refreshPassword(View view) {
        mPasswordEditText.setText(updateStrength());
    }

    /**
     * Pushes the new length to the generator. refreshState then re-reads the maximum digit count
     * and every other setting from it before regenerating.
     */
    final void onLengthChanged(NumberPicker numberPicker, int oldValue, int newValue) {
        SecureSession.registerUserActivity();
        generator.setLength(newValue);

        refreshState();
    }

    private void onNumbersCountChanged(NumberPicker numberPicker, int oldValue, int newValue) {
        SecureSession.registerUserActivity();
        generator.setNumbersCount(newValue);

        refreshState();
    }

    /**
     * Unchecking is accepted only when the generator allows that class to be disabled. Otherwise
     * an error is shown and the box is re-checked. Re-checking fires this listener again with
     * checked true, which takes the first branch and regenerates.
     */
    final void onLowerToggled(CompoundButton compoundButton, boolean checked) {
        if (checked || generator.canDisableLowerCase()) {
            generator.setLowerCaseEnabled(checked);
            refreshState();
        } else {
            Toaster.showError(getActivity(), R.string.cant_exclude_all);
            mLowerCheckBox.setChecked(true);
        }
    }

    final void onUpperToggled(CompoundButton compoundButton, boolean checked) {
        if (checked || generator.canDisableUpperCase()) {
            generator.setUpperCaseEnabled(checked);
            refreshState();
        } else {
            Toaster.showError(getActivity(), R.string.cant_exclude_all);
            mUpperCheckBox.setChecked(true);
        }
    }

    final void onNumbersToggled(CompoundButton compoundButton, boolean checked) {
        if (checked || generator.canDisableNumbers()) {
            generator.setNumbersEnabled(checked);
            refreshState();
        } else {
            Toaster.showError(getActivity(), R.string.cant_exclude_all);
            mNumbersCheckBox.setChecked(true);
        }
    }

    private void onSpecialToggled(CompoundButton compoundButton, boolean checked) {
        if (checked || generator.canDisableSpecialSymbols()) {
            generator.setSpecialSymbolsEnabled(checked);
            refreshState();
        } else {
            Toaster.showError(getActivity(), R.string.cant_exclude_all);
            mSpecialSymbolsCheckBox.setChecked(true);
        }
    }

    /**
     * Unlike the character classes, this option has no guard and can always be toggled.
     */
    private void onExcludeSimilarToggled(CompoundButton compoundButton, boolean checked) {
        generator.setExcludeSimilarEnabled(checked);
        refreshState();
    }

    /**
     * Space available to the settings panel: the dialog root's height minus the content view's
     * height. For example, 800 - 500 = 300 px.
     */
    private int getSettingsHeight() {
        return getView().getHeight() - mContentView.getHeight();
    }


    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.password_generate_dialog";
    }

    @Override
    public void onPause() {
        super.onPause();

        generator.saveSettings();
    }

    /**
     * Butter Knife binds this to the gear button. Each tap flips between expanding and collapsing.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.settingsImageButton)
    public void onSettingsClicked() {
        if (settingsExpanded) {
            collapseSettings();
        } else {
            expandSettings();
        }
    }

    /**
     * Controls are synced first, then a new password is generated and shown.
     */
    private void refreshState() {
        syncControls();
        mPasswordEditText.setText(updateStrength());
    }

    private void copyToClipboard(String clipboardString) {
        Compatibility.copyToClipboard(getActivity(), clipboardString);
        Toaster.showInfo(getActivity(), R.string.password_was_copied_to_clipboard_message);
    }

    /**
     * Generates a new password and updates the strength icon, text and color from its level. It
     * then copies the password to the clipboard and returns it for the caller to display.
     */
    private String updateStrength() {
        GeneratedPassword generatedPassword = generator.generate();
        PasswordStrengthLevel strengthLevel = generatedPassword.getStrengthLevel();
        ViewUtils.setImageResource(mStrengthImageView, strengthLevel.getIconRes());
        mStrengthTextView.setText(generatedPassword.getStrengthLevel().getTextRes());
        mStrengthTextView.setTextColor(ContextCompat.getColor(getActivity(),
                generatedPassword.getStrengthLevel().getColorRes()));

        copyToClipboard(generatedPassword.getPassword());
        return generatedPassword.getPassword();
    }

    /**
     * Measures the settings layout at the dialog's exact width and at most the remaining height.
     * It then animates the scroll view's height from 0 to the smaller of the two. For example,
     * with 300 px available and 420 measured, the height runs from 0 to 300.
     */
    private void expandSettings() {
        settingsExpanded = true;
        mSettingsScrollView.setVisibility(View.VISIBLE);

        mSettingsLayout.measure(View.MeasureSpec.makeMeasureSpec(getView().getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getSettingsHeight(), View.MeasureSpec.AT_MOST));

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, Math.min(getSettingsHeight(),
                mSettingsLayout.getMeasuredHeight()));
        valueAnimator.setDuration(getResources().getInteger(R.integer.matchings_settings_animation_time));
        valueAnimator.addUpdateListener(this::onExpandAnimationUpdate);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the animation ends, WRAP_CONTENT lets the scroll view size itself normally.
                mSettingsScrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();

        // Stops whichever gear animation is still running before the new one starts.
        if (currentIcon != null) {
            currentIcon.stop();
        }
        currentIcon = turnOnIcon;
        mSettingsImageButton.setImageDrawable(currentIcon);
        currentIcon.start();
    }

    private void onExpandAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();

        // Changing the layout params alone does not relayout the view; requestLayout applies the
        // new height on each frame.
        mSettingsScrollView.getLayoutParams().height = value;
        mSettingsScrollView.requestLayout();
    }

    private void collapseSettings() {
        settingsExpanded = false;
        // Animates from the current on-screen height down to 0. There is no end listener, so the
        // view stays VISIBLE at height 0, and the next expand starts from 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mSettingsScrollView.getHeight(), 0);
        valueAnimator.setDuration(getResources().getInteger(R.integer.matchings_settings_animation_time));
        valueAnimator.addUpdateListener(this::onCollapseAnimationUpdate);
        valueAnimator.start();

        if (currentIcon != null) {
            currentIcon.stop();
        }
        currentIcon = turnOffIcon;
        mSettingsImageButton.setImageDrawable(currentIcon);
        currentIcon.start();
    }

    private void onCollapseAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();

        mSettingsScrollView.getLayoutParams().height = value;
        mSettingsScrollView.requestLayout();
    }

    /**
     * Reads every setting back from the generator. The maximum is set before the value so the new
     * digit count fits the picker's range. The digit-count picker is disabled and dimmed to 40%
     * alpha while digits are off.
     */
    private void syncControls() {
        setValueIfChanged(mLengthNumberPicker, generator.getLength());
        setMaxValueIfChanged(mNumbersCountNumberPicker, generator.getMaxNumbersCount());
        setValueIfChanged(mNumbersCountNumberPicker, generator.getNumbersCount());
        mNumbersCountNumberPicker.setEnabled(generator.isNumbersEnabled());
        mNumbersCountNumberPicker.setAlpha(generator.isNumbersEnabled() ? 1.0f : 0.4f);

        mUpperCheckBox.setChecked(generator.isUpperCaseEnabled());
        mLowerCheckBox.setChecked(generator.isLowerCaseEnabled());
        mNumbersCheckBox.setChecked(generator.isNumbersEnabled());
        mSpecialSymbolsCheckBox.setChecked(generator.isSpecialSymbolsEnabled());
        mExcludeSimilarCheckBox.setChecked(generator.isExcludeSimilarEnabled());
    }

    /**
     * Writes the maximum only when it differs from the current one.
     */
    private void setMaxValueIfChanged(NumberPicker numberPicker, int maxValue) {
        if (numberPicker.getMaxValue() != maxValue) {
            numberPicker.setMaxValue(maxValue);
        }
    }

    /**
     * Writes only when the picker's value differs from the generator's.
     */
    private void setValueIfChanged(NumberPicker numberPicker, int value) {
        if (numberPicker.getValue() != value) {
            numberPicker.setValue(value);
        }
    }
}
