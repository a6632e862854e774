package com.evvitia.roboform.settings.fragment;

import android.view.View;

import androidx.lifecycle.c;

import com.evvitia.roboform.App;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.AboutFragment;
import unnamed.wp1;
import unnamed.yz9;

/**
 * One listener class for three screens. Kind selects which fragment type is expected.
 */
public final class SettingsClickListener implements View.OnClickListener
{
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
        // The fragment must match its kind, or the cast throws. 0 means AboutFragment, 1 means
        // AccountSettingsFragment, and any other value means NewTicketFragment.
        switch (kind)
        {
            case 0:
                ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) ((AboutFragment) baseFragment).L();
                if (activity != null)
                {
                    // The lock flag is set before the task starts.
                    activity.secureLockLiveData.j(Boolean.valueOf(true));
                    // Uses App.appScope rather than the fragment's lifecycle.
                    yz9.e(App.appScope, wp1.s, null, new AboutFragment$onViewCreated$1$3$1$1(activity, null), 2);
                }
                return;
            case 1:
                AccountSettingsFragment fragment = (AccountSettingsFragment) baseFragment;
                yz9.e(c.c(fragment.getLifecycle()), null, null, new AccountSettingsFragment$onViewCreated$1$7$1(fragment, null), 3);
                return;
            default:
                NewTicketFragment fragment2 = (NewTicketFragment) baseFragment;
                BaseFragment.setFragmentActivityFlag(fragment2, true);
                yz9.e(c.c(fragment2.getLifecycle()), wp1.s, null, new NewTicketFragment$onViewCreated$1$5$1(fragment2, null), 2);
                return;
        }
    }
}
