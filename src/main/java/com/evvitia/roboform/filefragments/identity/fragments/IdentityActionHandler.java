package com.evvitia.roboform.filefragments.identity.fragments;

import com.evvitia.roboform.uielements.BaseFragment;

import kotlinx.coroutines.c;
import kotlinx.coroutines.Job;

import unnamed.Callback4;
import unnamed.CompromisedDialog;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.Unit;

/**
 * actionType decides the cast of fragment: 0 expects IdentityEmptyOrProgressFragment, any other
 * value IdentityInstanceFragment; a mismatch throws ClassCastException.
 */
public final class IdentityActionHandler implements Callback4 {
    public final int actionType;
    public final BaseFragment fragment;

    public IdentityActionHandler(BaseFragment baseFragment, int i) {
        this.actionType = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.actionType;
        BaseFragment baseFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // The argument is ignored here; the earlier helper job gets e(null) and the newly
            // launched one replaces it.
            case 0:
                IdentityEmptyOrProgressFragment identityEmptyOrProgressFragment = (IdentityEmptyOrProgressFragment) baseFragment;
                c cVar = identityEmptyOrProgressFragment.helper;
                if (cVar != null) {
                    cVar.e(null);
                }
                LifecycleOwner owner = identityEmptyOrProgressFragment.V();
                owner.c();
                identityEmptyOrProgressFragment.helper = CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.Z), null, null, new IdentityEmptyOrProgressFragment$createNewIdentity$1(identityEmptyOrProgressFragment, null), 3);
                return unit;
            default:
                IdentityInstanceFragment identityInstanceFragment = (IdentityInstanceFragment) baseFragment;
                // Only the "deleteDialog" result acts, and obj must be a non-null String. The
                // coroutine starts only when tabletHelper is absent or its b() is false, yet
                // onDialogResult runs either way.
                if (((String) obj).equals("deleteDialog")) {
                    c cVar2 = identityInstanceFragment.tabletHelper;
                    if (cVar2 == null || !cVar2.b()) {
                        LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(identityInstanceFragment.Y0);
                        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
                        identityInstanceFragment.tabletHelper = CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null, new IdentityInstanceFragment$onViewCreated$3$1(identityInstanceFragment, null), 2);
                    }
                    ((CompromisedDialog) identityInstanceFragment.activityViewModel.getValue()).onDialogResult();
                }
                return unit;
        }
    }
}
