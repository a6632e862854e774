/*
 * Focus listener that runs one of five behaviours chosen by type, using first and second as a
 * case-specific pair of objects. Each case casts them to its own classes, so a wrong pairing
 * throws ClassCastException. Case 0 collapses an app bar on focus in compact windows. Case 1 shows
 * or clears a timeout list, and case 3 toggles a title. Case 2 and the default case pass the focus
 * state on to two callbacks.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.filefragments.login.EditLoginFileFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddContactFragment;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;
import com.evvitia.roboform.util.WindowSizeUtils;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    /**
     * Chooses the case; values other than 0 to 3 use the default case.
     */
    public final int type;

    public final Object first;

    public final Object second;

    public FocusChangeHandler(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                EditLoginFileFragment editLoginFileFragment = (EditLoginFileFragment) this.first;
                Binding binding = (Binding) this.second;
                // Collapses the app bar only when focus is gained in a compact window. Losing
                // focus leaves the app bar as it is.
                if (hasFocus && WindowSizeUtils.isCompact(editLoginFileFragment)) {
                    binding.appBarLayout.setExpanded(false);
                    return;
                }
                return;
            case 1:
                AddContactBinding addContactBinding = (AddContactBinding) this.first;
                EmergencyAddContactFragment emergencyAddContactFragment = (EmergencyAddContactFragment) this.second;
                List items;
                // On focus, hides the keyboard and fills the list with the timeout titles from
                // resources. On losing focus, it puts in an empty list, so the suggestions
                // disappear.
                if (hasFocus) {
                    com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(addContactBinding.timeOutEditText);
                    String[] titles = emergencyAddContactFragment.requireContext().getResources()
                            .getStringArray(ArrayResources.emergency_timeout_titles);
                    // Arrays.copyOf passes a fresh copy of the resource array to listOf.
                    items = ListUtils.listOf(Arrays.copyOf(titles, titles.length));
                } else {
                    items = EmptyList.INSTANCE;
                }
                // The adapter field must be set before focus changes, or a Kotlin
                // UninitializedPropertyAccessException is thrown.
                Data data = emergencyAddContactFragment.adapter;
                if (data == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                data.items = items;
                data.notifyDataChanged();
                BaseListAdapter baseListAdapter = emergencyAddContactFragment.adapter;
                if (baseListAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                baseListAdapter.notifyDataChanged();
                return;
            case 2:
                FocusHolder focusHolder = (FocusHolder) this.first;
                EmailItem emailItem = (EmailItem) this.second;
                // The holder's callback is told first. The item's optional listener then gets the
                // same true or false value, and is skipped when it is null.
                focusHolder.onFocusChanged.invoke(Boolean.valueOf(hasFocus));
                if (hasFocus) {
                    FocusCallback callback = emailItem.focusListener;
                    if (callback != null) {
                        callback.invoke(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                FocusCallback callback2 = emailItem.focusListener;
                if (callback2 != null) {
                    callback2.invoke(Boolean.FALSE);
                    return;
                }
                return;
            case 3:
                TotpMatchAllLoginsDialog totpMatchAllLoginsDialog = (TotpMatchAllLoginsDialog) this.first;
                MatchingLoginsBinding matchingLoginsBinding = (MatchingLoginsBinding) this.second;
                // Ignores hasFocus and shows the title (0 is View.VISIBLE) only while the search
                // view is collapsed, otherwise hiding it (8 is View.GONE).
                totpMatchAllLoginsDialog.getBinding().titleView.setVisibility(matchingLoginsBinding.searchView.isCollapsed ? 0 : 8);
                return;
            default:
                FolderViewHolder folderViewHolder = (FolderViewHolder) this.first;
                EmailItem emailItem2 = (EmailItem) this.second;
                ((FocusCallback) folderViewHolder.callback).invoke(Boolean.valueOf(hasFocus));
                if (hasFocus) {
                    FocusCallback callback3 = emailItem2.focusListener;
                    if (callback3 != null) {
                        callback3.invoke(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                FocusCallback callback4 = emailItem2.focusListener;
                if (callback4 != null) {
                    callback4.invoke(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
