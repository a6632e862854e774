/*
 * One click listener serves three fragments, and kind picks the action: 0 for an AboutFragment, 1
 * for an AccountSettingsFragment, and any other value for a NewTicketFragment. The fragment passed
 * in must match its kind, because each branch casts it and a wrong pair throws ClassCastException.
 */
package com.evvitia.roboform.settings.fragment;

import android.view.View;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.App;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.AboutFragment;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class SettingsClickListener implements View.OnClickListener
{
    /**
     * Fixed at construction, so a given listener always runs the same branch.
     */
    public final int kind;

    public final BaseFragment fragment;


    public SettingsClickListener(BaseFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v)
    {
        BaseFragment baseFragment = fragment;
        switch (kind)
        {
            case 0:
                ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) ((AboutFragment) baseFragment).getActivity();
                if (activity != null)
                {
                    // setValue must run on the main thread, which a click handler does. The lock
                    // flag is set to true before the manual job starts.
                    activity.secureLockLiveData.setValue(Boolean.valueOf(true));
                    // Launched in App.appScope rather than the fragment's scope, so the job is not
                    // tied to this fragment's lifecycle.
                    BuildersKt.launch(App.appScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AboutActionsKt.openManual(activity, continuation));
                }
                return;
            case 1:
                AccountSettingsFragment fragment = (AccountSettingsFragment) baseFragment;
                // No dispatcher is given, so updateOwnerSwitch starts on the lifecycle scope's
                // main dispatcher.
                BuildersKt.launch(LifecycleKt.getCoroutineScope(fragment.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> fragment.updateOwnerSwitch(continuation));
                return;
            default:
                NewTicketFragment fragment2 = (NewTicketFragment) baseFragment;
                // The flag is set to true before the IO job prepares the support URL, and nothing
                // here clears it.
                BaseFragment.setFragmentActivityFlag(fragment2, true);
                BuildersKt.launch(LifecycleKt.getCoroutineScope(fragment2.getLifecycle()), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
                    fragment2.prepareSupportUrl(fragment2);
                    return kotlin.Unit.INSTANCE;
                });
                return;
        }
    }
}
