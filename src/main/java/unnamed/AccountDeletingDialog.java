/*
 * Shows an error dialog whose message comes from the "dialog message" argument and whose only
 * button is OK. The base dialog builds the view first; title, message and button are then set on
 * it. After each view creation the dialog watches a shared activity view-model value and closes
 * itself once that value equals its own dialog name.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.util.BaseDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountDeletingDialog extends BaseDialog {
    @NotNull
    @Override
    public final String getDialogName() {
        // This name is the same tag compared in onViewCreated, so the two strings must change
        // together.
        return "AccountDeletingDialog";
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        BaseBundle arguments = this.getArguments();
        String string = arguments != null ? arguments.getString("dialog message") : null;
        // A missing arguments bundle and a missing key both end as an empty message, never null.
        if (string == null) {
            string = "";
        }
        this.setTitleRes(StringResourceIds2.error);
        this.setMessage(string);
        this.setPositiveButton(StringResourceIds2.ok);
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The subscription is made on every view creation, not once per fragment. The only button
        // is the positive one; its press under this dialog's name closes the dialog.
        this.getActivityViewModel().getPrimaryRef().observe(this.getViewLifecycleOwner(), tag -> {
            if ("AccountDeletingDialog".equals(tag)) {
                dismiss();
            }
        });
    }
}
