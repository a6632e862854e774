/*
 * A bottom sheet shows identity group types in a three-column grid and reports the user's pick to
 * a registered listener. newInstance stores a contact-bundle flag, and getGroups later reads it to
 * choose which groups to list. Tapping a tile calls either the custom callback or the group
 * callback, then Db(). Once the sheet has been laid out, its measured content height is passed to
 * its BottomSheetBehavior.
 */
package com.evvitia.roboform.filefragments.identity.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.identity.adapters.CreateGroupInstanceRecyclerViewAdapter;
import com.evvitia.roboform.rffs.identity.IdentityHelper;
import com.evvitia.roboform.rffs.identity.model.GroupType;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;

import java.util.List;

public class CreateInstanceBottomSheetDialog extends BottomSheetDialogFragment {

    public static final String TAG = CreateInstanceBottomSheetDialog.class.getSimpleName();

    private CreateInstanceDialogListener listener;

    /**
     * Custom, unknown and default-password types are always left out, and the flag is read under
     * the same key that newInstance writes.
     */
    private List<IdentityGroup> getGroups() {
        return IdentityHelper.getGroupsExcluding(Ca().getBoolean("is_contact_bundle"),
                GroupType.CUSTOM, GroupType.UNKNOWN, GroupType.DEFAULT_PASSWORD);
    }

    /**
     * Create the dialog through this factory rather than the constructor, so that the flag
     * getGroups reads is present.
     */
    public static CreateInstanceBottomSheetDialog newInstance(boolean isContactBundle) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_contact_bundle", isContactBundle);

        CreateInstanceBottomSheetDialog dialog = new CreateInstanceBottomSheetDialog();
        dialog.m(arguments);
        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(Ea(), R.layout.v_identity_create_instance_dialog, null);

        // With no listener, a tap fires no callback but Db() still runs. The create option goes to
        // onCustomSelected, and any other item passes its group's type as groupName.
        CreateGroupInstanceRecyclerViewAdapter adapter = new CreateGroupInstanceRecyclerViewAdapter(xa(), (item, position) -> {
            if (listener != null) {
                if (item.isCreateOption()) {
                    listener.onCustomSelected();
                } else {
                    listener.onGroupSelected(item.getGroup().getType());
                }
            }
            Db();
        });
        adapter.replaceItems(getGroups());

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_options);
        recyclerView.setLayoutManager(new GridLayoutManager(xa(), 3));
        recyclerView.setAdapter(adapter);

        dialog.setContentView(contentView);

        // This relies on setContentView having placed contentView inside a parent whose layout
        // params are CoordinatorLayout ones, or else the cast throws.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.d();

        // With any other behavior, the sheet keeps its setup and no height listener is added.
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregistering first limits the callback to the first layout pass, so later
                    // layouts do not pass the height again.
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int height = contentView.getMeasuredHeight();
                    bottomSheetBehavior.b(height);
                }
            });
        }
    }

    public interface CreateInstanceDialogListener {
        void onGroupSelected(String groupName);

        void onCustomSelected();
    }

    /**
     * Set this before the user taps a tile, because until then a tap only calls Db().
     */
    public void setListener(CreateInstanceDialogListener listener) {
        this.listener = listener;
    }
}
