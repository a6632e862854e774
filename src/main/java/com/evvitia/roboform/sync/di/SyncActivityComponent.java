/*
 * Declares one inject overload per sync-screen class, covering the activity and six fragments, so
 * that each one can have its fields filled. The overload used is chosen by the static type of the
 * argument.
 */
package com.evvitia.roboform.sync.di;

import com.evvitia.roboform.setup.fragments.OTPFragment;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment;
import com.evvitia.roboform.sync.fragments.EnterPasswordForCredentialFragment;
import com.evvitia.roboform.sync.fragments.SyncDiffFragment;
import com.evvitia.roboform.sync.fragments.SyncFragment;
import com.evvitia.roboform.updatecache.UpdateCacheFragment;

public interface SyncActivityComponent {
    void inject(SyncActivity syncActivity);

    void inject(SyncFragment syncFragment);

    void inject(SyncDiffFragment syncDiffFragment);

    void inject(ConfirmationFragment confirmationFragment);

    void inject(EnterPasswordForCredentialFragment enterPasswordForCredentialFragment);

    /**
     * OTPFragment and UpdateCacheFragment live in other packages but are injected through this
     * same interface.
     */
    void inject(OTPFragment otpFragment);

    void inject(UpdateCacheFragment updateCacheFragment);
}
