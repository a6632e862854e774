/*
 * Serves click listeners for two owners through one class. The target is cast to
 * LockPasswordFragment for kinds 0 and 1, and to MainActivity for any other kind, so a mismatched
 * kind and target throws ClassCastException. Kind 0 clears the view model's passkeyRequested flag
 * and calls requestPasskey from a coroutine on the fragment's lifecycle scope. Kind 1 launches
 * LockPasswordViewModel$requestPasskey$1 in the view model's scope. Any other kind calls
 * retrySyncAfterError.
 */
package com.evvitia.roboform.main.ui;

import android.view.View;

import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

// Click listeners sharing one class.
// kind 0/1: LockPasswordFragment (passkey request)
// other kinds: MainActivity sync error snackbar action
public final class MainUiClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed Object because its class depends on kind.
     */
    public final Object target;

    public MainUiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object owner = this.target;
        switch (kind) {
            case 0: {
                LockPasswordFragment fragment = (LockPasswordFragment) owner;
                // The flag is cleared synchronously, before the launched coroutine runs.
                fragment.getViewModel().passkeyRequested = false;
                LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // On the fragment's scope, the passkey sign-in is asked of the view model.
                CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (coroutineScope, continuation) -> {
                    fragment.getViewModel().requestPasskey();
                    return kotlin.Unit.INSTANCE;
                }, 2);
                return;
            }
            case 1: {
                LockPasswordFragment fragment = (LockPasswordFragment) owner;
                LockPasswordViewModel viewModel = fragment.getViewModel();
                // viewModelScope is cancelled when the view model is cleared, not when the
                // fragment's lifecycle ends, so this request can outlive the fragment's view.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new LockPasswordViewModel$requestPasskey$1(viewModel, null), 3);
                return;
            }
            default: {
                MainActivity activity = (MainActivity) owner;
                activity.retrySyncAfterError();
                return;
            }
        }
    }
}
