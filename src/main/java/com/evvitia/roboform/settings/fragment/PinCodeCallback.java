/*
 * Handles the code handed back for SettingItemsFragment. A null or empty code is ignored. Any
 * other code reloads the fragment's items, and when PIN lock is on it first launches
 * SettingItemsFragment$onViewCreated$7$1 on the fragment's lifecycle scope.
 */
package com.evvitia.roboform.settings.fragment;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class PinCodeCallback implements Function1
{
    public final SettingItemsFragment fragment;


    public PinCodeCallback(SettingItemsFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final Object invoke(Object p1)
    {
        String code = (String) p1;
        if (code != null && code.length() != 0)
        {
            if (SecurePreferences.isPinLock())
            {
                // The coroutine receives this new AndroidKeyStoreException together with the
                // entered code.
                AndroidKeyStoreException prevException = new AndroidKeyStoreException();
                SettingItemsFragment settingItemsFragment = fragment;
                BuildersKt.launch(LifecycleKt.getCoroutineScope(settingItemsFragment.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SettingItemsFragment$onViewCreated$7$1(settingItemsFragment, prevException, code, null));
            }
            // Called as soon as launch returns, not after the coroutine finishes. It also runs
            // when PIN lock is off.
            fragment.reloadItems();
        }
        return Unit.INSTANCE;
    }
}
