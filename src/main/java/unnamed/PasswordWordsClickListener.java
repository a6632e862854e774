package unnamed;

import android.content.Context;
import android.view.View;

import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel;
import com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator.WordsPasswordGenerationFragment;

public final class PasswordWordsClickListener implements View.OnClickListener {
    public final int actionId;
    public final WordsPasswordGenerationFragment fragment;

    public PasswordWordsClickListener(WordsPasswordGenerationFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (actionId != 0) {
            if (actionId != 1) {
                if (actionId != 2) {
                    if (actionId != 3) {
                        if (actionId != 4) {
                            fragment.showPickLengthDialog();
                            return;
                        }
                        fragment.getGeneratorViewModel().resetToDefaults();
                        return;
                    }
                    fragment.getGeneratorViewModel().copyPassword();
                    return;
                }
                fragment.getGeneratorViewModel();
                Context context = fragment.getContext();
                androidx.fragment.app.FragmentManager activity = fragment.getChildFragmentManager();
                PasswordGeneratorViewModel.showHistoryDialog(context, activity);
                return;
            }
            fragment.getGeneratorViewModel().generatePassword(true);
            return;
        }
        fragment.showPickLengthDialog();
    }
}
