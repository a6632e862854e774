/*
 * Watches identity loads until one arrives with SUCCESS status. If that result has no items, it
 * launches MainActivity$createInitialIdentity$1 on the activity's lifecycle scope. In both cases
 * it then removes itself from liveData. Results with any other status leave it registered, so a
 * later successful value is still checked.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.filesystem.provider.IdentityInfoData;

import unnamed.ChangeListener;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.MutableEntryList;
import unnamed.ObjectWrapper2;

// Creates the initial identity when the loaded identity list is empty, then stops observing.
public final class IdentityObserver implements ChangeListener {
    public final MainActivity activity;
    public final MutableEntryList liveData;

    public IdentityObserver(MainActivity activity, ObjectWrapper2 liveData) {
        this.activity = activity;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object p1) {
        // The cast fails with ClassCastException for any other value type. The getClass call
        // throws NullPointerException on null before getStatus is read.
        IdentityInfoData identityInfoData = (IdentityInfoData) p1;
        identityInfoData.getClass();
        // Any status other than SUCCESS returns here without removing the observer.
        if (identityInfoData.getStatus() == Status.SUCCESS) {
            if (identityInfoData.getItems().isEmpty()) {
                int i2 = MainActivity.NO_FLAGS;
                MainActivity mainActivity = this.activity;
                LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(mainActivity.getLifecycle());
                DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
                // The coroutine belongs to the activity's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                CoroutineLauncher.launch(scope, CoroutineContexts.launchContext, null, new MainActivity$createInitialIdentity$1(mainActivity, null), 2);
            }
            // Removal follows every successful result, empty or not, so the initial identity is
            // launched at most once per registration.
            this.liveData.removeObserver(this);
        }
    }
}
