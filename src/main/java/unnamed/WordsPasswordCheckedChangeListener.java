/*
 * Passes a checkbox change to the password generator view model of the given fragment, picking the
 * view model call by the option id fixed at construction.
 */
package unnamed;

import android.widget.CompoundButton;

import com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator.WordsPasswordGenerationFragment;

public final class WordsPasswordCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which generator option the checkbox toggles
    public final int optionId;
    public final WordsPasswordGenerationFragment fragment;

    public WordsPasswordCheckedChangeListener(WordsPasswordGenerationFragment fragment, int optionId) {
        this.optionId = optionId;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only id 0 reaches onFirstOptionChecked; every other id, not only 1, goes to
        // onSecondOptionChecked.
        switch (optionId) {
            case 0:
                fragment.getGeneratorViewModel().onFirstOptionChecked(checked);
                return;
            default:
                fragment.getGeneratorViewModel().onSecondOptionChecked(checked);
                return;
        }
    }
}
