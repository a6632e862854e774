/*
 * One click listener shared by several screens. The action type chooses which kind of target the
 * listener casts and what it does with the stored integer argument. The default path passes the
 * adapter item at that position to the adapter's click callback. The numbered paths save a
 * settings choice and refresh the settings list, report a radio button choice, open a security
 * center info dialog, or forward the number to a tutorial adapter's listener. The target must
 * match the type its action expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.dialog.settings.RadioButtonDialog;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class PositionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final int argument;

    public PositionClickListener(final int argument, final int actionType, final Object target) {
        this.actionType = actionType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View view) {
        switch (actionType) {
            default: {
                // Any action type other than 0 to 5 lands here. The argument is an index into
                // items, so it must be within the list's bounds.
                final ItemListAdapter adapter = (ItemListAdapter)target;
                adapter.onItemClick.invoke(adapter.items.get(argument));
                return;
            }
            case 5: {
                final SecurityCenterFragment fragment = (SecurityCenterFragment)target;
                final MaterialButton infoIcon = fragment.binding.infoIcon;
                // The dialog opens only when the click helper allows a click on the info icon and
                // the fragment is attached to an activity, since getActivity gives null otherwise.
                if (ViewUtil.canClick(infoIcon)) {
                    final ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity)fragment.getActivity();
                    if (protectedFragmentsActivity != null) {
                        final SecurityTabType securityTabType = new SecurityTabType();
                        final Bundle bundle = new Bundle();
                        // The argument reaches the dialog as its tab type under this bundle key.
                        bundle.putInt("SecurityCenterInfoDialog.TabType", argument);
                        securityTabType.K0(bundle);
                        protectedFragmentsActivity.showDialogFragment(securityTabType);
                    }
                }
                return;
            }
            case 4: {
                final RadioButtonDialog dialog = (RadioButtonDialog)target;
                final RadioButtonDialogState radioButtonDialogState = (RadioButtonDialogState)dialog.viewModel.getValue();
                // The chosen argument, paired with the dialog's tag, goes to the state holder, and
                // then the dialog is marked as no longer showing.
                radioButtonDialogState.stateHolder.j(new RadioButtonResult(radioButtonDialogState.dialogTag, argument));
                dialog.getActivityViewModel().setDialogShowing("RadioButtonDialog", false);
                return;
            }
            case 3: {
                final LastStateTimeoutDialogFragment e = (LastStateTimeoutDialogFragment)target;
                // Stores the argument as the last state timeout. If the fragment found under the
                // category tag is a SettingItemsFragment, its items are reloaded so the new value
                // shows.
                Preferences.sharedPreferences.edit().putInt("pref_last_state_timeout", argument).apply();
                final androidx.fragment.app.Fragment categoryFragment = e.Q().F("com.evvitia.roboform.settings.category_fragment_tag");
                if (categoryFragment instanceof SettingItemsFragment) {
                    ((SettingItemsFragment)categoryFragment).reloadItems();
                }
                e.onStartGuarded();
                return;
            }
            // The listener gets the same argument as both of its parameters.
            case 2: {
                ((ImportTutorialAdapter)target).listener.invoke(argument, argument);
                return;
            }
            case 1: {
                final ChooseLockAppTimeoutDialog g = (ChooseLockAppTimeoutDialog)target;
                // Unlike the other settings paths, this choice goes to the secure preferences
                // store.
                SecurePreferences.preferences.edit().putInt("pref_locktime_id", argument).apply();
                final androidx.fragment.app.Fragment categoryFragment = g.Q().F("com.evvitia.roboform.settings.category_fragment_tag");
                if (categoryFragment instanceof SettingItemsFragment) {
                    ((SettingItemsFragment)categoryFragment).reloadItems();
                }
                g.onStartGuarded();
                return;
            }
            case 0: {
                final ChooseDefaultActionDialog h = (ChooseDefaultActionDialog)target;
                final int argument = this.argument;
                boolean b = false;
                // Only argument 1 turns tap-to-load on; 0 or any other value stores false.
                if (argument == 1) {
                    b = true;
                }
                Preferences.sharedPreferences.edit().putBoolean("pref_load_browser_by_tap", b).apply();
                final androidx.fragment.app.Fragment categoryFragment = h.Q().F("com.evvitia.roboform.settings.category_fragment_tag");
                if (categoryFragment instanceof SettingItemsFragment) {
                    ((SettingItemsFragment)categoryFragment).reloadItems();
                }
                h.onStartGuarded();
                return;
            }
        }
    }
}
