/*
 * Packs four small callbacks into one ActionFunction, and the kind field picks the behavior when
 * invoke runs. Kind 0 is built by the three-argument constructor and starts system biometric
 * enrollment. When flag is false or no activity is attached, it calls the callback at once.
 * Otherwise it registers a broadcast receiver that wraps the callback and adds a fragment carrying
 * the auth request. Kinds 1 and 2 and every other kind render a drop-down arrow, a search checkbox
 * row and a search radio row, each passing flag through as its boolean argument.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Bundle;

import com.evvitia.roboform.search.SearchComposablesKt;

import dev.tornelor.biometric.compat.BiometricAuthRequest;

import java.util.Iterator;

/**
 * Each branch of invoke casts first and second to its own types, so a kind that doesn't match the
 * stored objects fails with ClassCastException when invoke runs, not at construction.
 */
public final class BiometricEnrollLambda implements ActionFunction {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;

    /**
     * Always builds kind 0, storing the PromptController as first and the Callback6 as second.
     */
    public BiometricEnrollLambda(boolean flag, PromptController prompt, Callback6 callback6) {
        this.kind = 0;
        this.flag = flag;
        this.first = prompt;
        this.second = callback6;
    }

    @Override // unnamed.ActionFunction
    public final Object invoke(Object target, Object value) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object secondValue = this.second;
        boolean enabled = this.flag;
        Object firstValue = this.first;
        switch (kind) {
            case 0:
                BiometricEngineState engineState = ((PromptController) firstValue).engineState;
                Callback6 callback6 = (Callback6) secondValue;
                ActionTarget actionTarget = (ActionTarget) target;
                ((Long) value).getClass();
                actionTarget.getClass();
                // A false flag or a missing activity skips enrollment and reports back through the
                // callback right away.
                if (!enabled) {
                    callback6.invoke();
                } else {
                    androidx.fragment.app.FragmentActivity activity = engineState.getActivity();
                    if (activity == null) {
                        callback6.invoke();
                    } else {
                        BiometricAuthRequest biometricAuthRequest = engineState.authRequest;
                        biometricAuthRequest.getClass();
                        Object[] logArgs = {"InitiateSystemBiometricEnrollFragment", "showFragment"};
                        if (DebugFlags.enabled) {
                            Logger2.log(2, "LogCat", logArgs);
                        }
                        // Checking for a fragment with this tag first keeps a repeated invoke from
                        // registering a second receiver and adding a second enrollment fragment.
                        if (activity.getFragmentHost().findByTag("InitiateSystemBiometricEnrollFragment") == null) {
                            ReadyValue readyValue = dev.tornelor.common.contextprovider.a.a_2;
                            Application application = dev.tornelor.common.contextprovider.a.b();
                            // The receiver wraps callback6, so in this path the callback runs when
                            // the broadcast arrives rather than now.
                            DispatchingBroadcastReceiver dispatchingBroadcastReceiver = new DispatchingBroadcastReceiver(7, callback6);
                            IntentFilter intentFilter = new IntentFilter("InitiateSystemBiometricEnrollFragment.intent_key");
                            Iterator<String> actionsIterator = intentFilter.actionsIterator();
                            // Non-system actions are registered locally, otherwise with the application context.
                            while (true) {
                                // Example: the filter's only action is
                                // "InitiateSystemBiometricEnrollFragment.intent_key", which is
                                // non-empty and lacks the "android." prefix, so the first pass
                                // registers with LocalBroadcasts and breaks. The ReceiverCompat
                                // path is reached only after every action has been checked without
                                // a match.
                                if (!actionsIterator.hasNext()) {
                                    ReceiverCompat.registerReceiver(application, dispatchingBroadcastReceiver, intentFilter, 4);
                                    break;
                                }
                                String next = actionsIterator.next();
                                if (next != null && next.length() != 0 && !StringsKt.startsWith(next, "android.", false)) {
                                    LocalBroadcasts.getInstance(application).registerReceiver(dispatchingBroadcastReceiver, intentFilter);
                                    break;
                                }
                            }
                            BaseDialogFragment fragmentHost = activity.getFragmentHost();
                            PendingTransaction transaction = fragmentHost.beginTransaction();
                            androidx.fragment.app.Fragment permissions = new dev.tornelor.biometric.compat.impl.permissions.a();
                            Bundle bundle = new Bundle();
                            // The request reaches the fragment as a Parcelable under the key
                            // "request" in its argument bundle.
                            bundle.putParcelable("request", biometricAuthRequest);
                            permissions.K0(bundle);
                            transaction.addFragment(0, permissions, "InitiateSystemBiometricEnrollFragment", 1);
                            transaction.commitTransaction(true, true);
                        }
                    }
                }
                return unit;
            // In the compose branches, target is the ComposeHost, value is an Integer that is only
            // null-checked, and flag is passed through unchanged.
            case 1:
                ArrowDropDownIcons arrowDropDownIcons = (ArrowDropDownIcons) firstValue;
                ContentSlot content = (ContentSlot) secondValue;
                ComposeHost composeHost = (ComposeHost) target;
                ((Integer) value).getClass();
                int flags = ComposerFlags.changed(1);
                arrowDropDownIcons.DropDownArrow(enabled, content, composeHost, flags);
                return unit;
            case 2:
                String label = (String) firstValue;
                Callback4 onToggle = (Callback4) secondValue;
                ComposeHost composeHost2 = (ComposeHost) target;
                ((Integer) value).getClass();
                SearchComposablesKt.SearchCheckboxRow(label, enabled, onToggle, composeHost2, ComposerFlags.changed(1));
                return unit;
            // Any kind other than 0, 1 or 2 lands here.
            default:
                String label2 = (String) firstValue;
                Callback0 onClick = (Callback0) secondValue;
                ComposeHost composeHost3 = (ComposeHost) target;
                ((Integer) value).getClass();
                SearchComposablesKt.SearchRadioRow(label2, enabled, onClick, composeHost3, ComposerFlags.changed(1));
                return unit;
        }
    }

    /**
     * General constructor for every kind; the fourth int parameter is not read.
     */
    public BiometricEnrollLambda(Object first, boolean flag, Object second, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }
}
