/*
 * Turns each fragment or view-model event into an action on EmergencyCenterFragment, with one
 * instance per event kind picked by the type passed in. Type 0 swaps the testator list for its
 * empty view, and unmatched types do the same for the contact list. Types 1 and 2 drive the
 * loading state, 4 and 5 load items into the contact or testator adapter, and 3, 6, 9 and 10
 * forward to the view model's event emitters. Type 7 updates the count, and type 8 opens the
 * upgrade screen. Binding and adapters are read at call time and throw
 * UninitializedPropertyAccessException when null, so events must arrive only while the view and
 * adapters exist.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyCenterFragment;
import com.evvitia.roboform.upgrade_account.ui.UpgradeAccountActivity;

import java.util.List;

/**
 * One callback for many fragment events, chosen by type. Each case casts obj to its own payload
 * and returns kotlin.Unit.
 */
public final class EmergencyCenterListener implements Callback4 {
    public final int type;
    public final EmergencyCenterFragment fragment;

    public EmergencyCenterListener(EmergencyCenterFragment emergencyCenterFragment, int type) {
        this.type = type;
        this.fragment = emergencyCenterFragment;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        int type = this.type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        EmergencyCenterFragment emergencyCenterFragment = this.fragment;
        switch (type) {
            case 0: {
                // The Unit payload is only cast; its value is not used.
                kotlin.Unit event = (kotlin.Unit) obj;
                ContactsTestatorsBinding contactsTestatorsBinding = emergencyCenterFragment.binding;
                if (contactsTestatorsBinding != null) {
                    contactsTestatorsBinding.testatorsRecyclerView.setVisibility(8);
                    // binding is read again after the first check, and each read is null-checked
                    // on its own.
                    ContactsTestatorsBinding contactsTestatorsBinding2 = emergencyCenterFragment.binding;
                    if (contactsTestatorsBinding2 != null) {
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(contactsTestatorsBinding2.testatorEmptyView, true);
                        return unit;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1:
                Boolean bool = (Boolean) obj;
                // getClass() throws NullPointerException on a null payload before setLoading runs.
                bool.getClass();
                emergencyCenterFragment.setLoading(bool);
                return unit;
            case 2:
                String message = (String) obj;
                // An error message ends loading first and then shows the message as a short toast.
                emergencyCenterFragment.setLoading(false);
                ToastHelper.showShortToast(emergencyCenterFragment.getActivity(), message);
                return unit;
            case 3:
                EmergencyDataItem selectedItem = (EmergencyDataItem) obj;
                ((EmergencyCenterViewModel) emergencyCenterFragment.viewModel.getValue()).events.itemSelected.emit(selectedItem);
                return unit;
            case 4:
                List<? extends EmergencyDataItem> list = (List) obj;
                list.getClass();
                // Contact lists are applied only outside testator mode; in testator mode this
                // event does nothing, mirroring case 5.
                if (!emergencyCenterFragment.isTestatorMode()) {
                    EmergencyItemAdapter contactAdapter = emergencyCenterFragment.contactAdapter;
                    if (contactAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contactAdapter");
                        throw null;
                    }
                    // The adapter keeps the same list object, and refresh is called only after the
                    // items are replaced.
                    contactAdapter.items = list;
                    contactAdapter.refresh();
                    ContactsTestatorsBinding contactsBinding = emergencyCenterFragment.binding;
                    if (contactsBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Showing the list and hiding its empty view undoes the empty state set by the
                    // default case.
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(contactsBinding.contactRecyclerView, true);
                    ContactsTestatorsBinding contactsBinding2 = emergencyCenterFragment.binding;
                    if (contactsBinding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    contactsBinding2.contactEmptyView.setVisibility(8);
                }
                return unit;
            case 5:
                List<? extends EmergencyDataItem> list2 = (List) obj;
                list2.getClass();
                // Testator lists are applied only in testator mode, and this path undoes the empty
                // state set by case 0.
                if (emergencyCenterFragment.isTestatorMode()) {
                    EmergencyItemAdapter testatorAdapter = emergencyCenterFragment.testatorAdapter;
                    if (testatorAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("testatorAdapter");
                        throw null;
                    }
                    testatorAdapter.items = list2;
                    testatorAdapter.refresh();
                    ContactsTestatorsBinding testatorsBinding = emergencyCenterFragment.binding;
                    if (testatorsBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(testatorsBinding.testatorsRecyclerView, true);
                    ContactsTestatorsBinding testatorsBinding2 = emergencyCenterFragment.binding;
                    if (testatorsBinding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    testatorsBinding2.testatorEmptyView.setVisibility(8);
                }
                return unit;
            case 6:
                EmergencyDataItem detailsItem = (EmergencyDataItem) obj;
                ((EmergencyCenterViewModel) emergencyCenterFragment.viewModel.getValue()).events.itemDetailsRequested.emit(detailsItem);
                return unit;
            case 7:
                Integer num = (Integer) obj;
                // Null check as in case 1, before showCount runs.
                num.getClass();
                emergencyCenterFragment.showCount(num);
                return unit;
            case 8: {
                kotlin.Unit event = (kotlin.Unit) obj;
                // The error detail is logged every time, even when no context is available to
                // start the activity.
                RfLogger.logErrorDetail("BaseRestrictableFragment", new IllegalAccessException("restrictionManager.getDisableCreateSharingRestriction().account"));
                Context context = emergencyCenterFragment.getContext();
                // Without a context, as when the fragment is not attached, no activity is started.
                if (context != null) {
                    int requestCode = UpgradeAccountActivity.REQUEST_CODE;
                    // Started with a plain startActivity, so no result comes back to the fragment.
                    context.startActivity(new Intent(context, UpgradeAccountActivity.class));
                    return unit;
                }
                return unit;
            }
            case 9: {
                // Cases 9 and 10 emit kotlin.Unit to the view model's addRequested and helpRequested
                // events.
                kotlin.Unit event = (kotlin.Unit) obj;
                ((EmergencyCenterViewModel) emergencyCenterFragment.viewModel.getValue()).events.addRequested.emit(kotlin.Unit.INSTANCE);
                return unit;
            }
            case 10: {
                kotlin.Unit event = (kotlin.Unit) obj;
                ((EmergencyCenterViewModel) emergencyCenterFragment.viewModel.getValue()).events.helpRequested.emit(kotlin.Unit.INSTANCE);
                return unit;
            }
            default: {
                // Every type other than 0 through 10 ends here and empties the contact list view,
                // the counterpart of case 0.
                kotlin.Unit event = (kotlin.Unit) obj;
                ContactsTestatorsBinding contactsTestatorsBinding3 = emergencyCenterFragment.binding;
                if (contactsTestatorsBinding3 != null) {
                    contactsTestatorsBinding3.contactRecyclerView.setVisibility(8);
                    ContactsTestatorsBinding contactsTestatorsBinding4 = emergencyCenterFragment.binding;
                    if (contactsTestatorsBinding4 != null) {
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(contactsTestatorsBinding4.contactEmptyView, true);
                        return unit;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
