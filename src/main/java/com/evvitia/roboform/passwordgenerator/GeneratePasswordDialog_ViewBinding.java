/*
 * Fills each view field of GeneratePasswordDialog by id from a source view and wires the settings
 * button to onSettingsClicked, then clears those fields on unbind. Lookups use ButterKnife's
 * required-view helpers, which throw when an id is absent or the view has the wrong type, so every
 * field set here is non-null once construction finishes. unbind may run once per binding: it drops
 * the target reference first, so a second call throws.
 */
package com.evvitia.roboform.passwordgenerator;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shawnlin.numberpicker.NumberPicker;
import com.evvitia.roboform.R;

public class GeneratePasswordDialog_ViewBinding implements Unbinder
{
    private GeneratePasswordDialog target;
    /**
     * Kept so unbind can remove the click listener it installs.
     */
    private View settingsButtonView;

    public GeneratePasswordDialog_ViewBinding(GeneratePasswordDialog target, View source)
    {
        this.target = target;

        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEditText'", TextView.class);
        target.mStrengthImageView = Utils.findRequiredViewAsType(source, R.id.strength_icon, "field 'mStrengthImageView'", ImageView.class);
        // Looked up as a plain View because it serves both the field and the click handler;
        // castView then checks that it is an ImageButton.
        settingsButtonView = Utils.findRequiredView(source, R.id.settings_button, "field 'mSettingsImageButton' and method 'onSettingsClicked'");
        target.mSettingsImageButton = Utils.castView(settingsButtonView, R.id.settings_button, "field 'mSettingsImageButton'", ImageButton.class);
        // The debouncing listener drops rapid repeat clicks, so a double tap does not expand and
        // at once collapse the panel.
        settingsButtonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onSettingsClicked();
            }
        });
        target.mStrengthTextView = Utils.findRequiredViewAsType(source, R.id.strength_title, "field 'mStrengthTextView'", TextView.class);
        target.mLengthNumberPicker = Utils.findRequiredViewAsType(source, R.id.length_number_picker, "field 'mLengthNumberPicker'", NumberPicker.class);
        target.mDigitsCountNumberPicker = Utils.findRequiredViewAsType(source, R.id.digits_number_picker, "field 'mDigitsCountNumberPicker'", NumberPicker.class);
        target.mDigitsCheckBox = Utils.findRequiredViewAsType(source, R.id.digits_checkbox, "field 'mDigitsCheckBox'", CheckBox.class);
        target.mUpperCheckBox = Utils.findRequiredViewAsType(source, R.id.upper_checkbox, "field 'mUpperCheckBox'", CheckBox.class);
        target.mLowerCheckBox = Utils.findRequiredViewAsType(source, R.id.lower_checkbox, "field 'mLowerCheckBox'", CheckBox.class);
        target.mSpecialSymbolsCheckBox = Utils.findRequiredViewAsType(source, R.id.special_symbols_checkbox, "field 'mSpecialSymbolsCheckBox'", CheckBox.class);
        target.mExcludeSimilarCheckBox = Utils.findRequiredViewAsType(source, R.id.exclude_similar_checkbox, "field 'mExcludeSimilarCheckBox'", CheckBox.class);
        target.mSettingsLayout = Utils.findRequiredView(source, R.id.settings_layout, "field 'mSettingsLayout'");
        target.mSettingsScrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'mSettingsScrollView'");
        target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    }

    @Override
    public void unbind()
    {
        GeneratePasswordDialog target = this.target;

        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields so any later call fails the check above.
            this.target = null;
            target.mPasswordEditText = null;
            target.mStrengthImageView = null;
            target.mSettingsImageButton = null;
            target.mStrengthTextView = null;
            target.mLengthNumberPicker = null;
            target.mDigitsCountNumberPicker = null;
            target.mDigitsCheckBox = null;
            target.mUpperCheckBox = null;
            target.mLowerCheckBox = null;
            target.mSpecialSymbolsCheckBox = null;
            target.mExcludeSimilarCheckBox = null;
            target.mSettingsLayout = null;
            target.mSettingsScrollView = null;
            target.mContentView = null;
            // Removes the listener so the button no longer holds a reference back to the dialog.
            settingsButtonView.setOnClickListener(null);
            settingsButtonView = null;
        }
    }
}
