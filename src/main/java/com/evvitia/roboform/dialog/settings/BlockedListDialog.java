package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dataproviders.BlockedPasscardListProvider;

import java.util.ArrayList;

import unnamed.DialogBlockedListBinding;
import unnamed.LayoutIds;
import unnamed.ObserverAdapter;
import unnamed.ProtectedBaseDialog;
import unnamed.StateRestorable;
import unnamed.ToastHelper;
import unnamed.UniversalRecyclerAdapter;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import androidx.databinding.DataBindingUtil;
import kotlinx.coroutines.BuildersKt;

/**
 * Lists the blocked passcards in a RecyclerView and lets an entry be removed. onCreateView builds
 * the binding, the adapter and a BlockedPasscardListProvider, then loads the list, and onResume
 * loads it again. restoreState3 receives a bundle naming an item path and passes it to
 * RFlib.DeleteBlockingPasscard. On success it animates the dialog view out to the right and starts
 * removeBlockedPasscardItemView with that animation; on failure it only shows a toast. The single
 * positive button, labelled cancel, posts this dialog's name, which closes it.
 */
public final class BlockedListDialog extends ProtectedBaseDialog implements StateRestorable {
    public DialogBlockedListBinding binding;
    public BlockedPasscardListProvider passcardListProvider;
    public UniversalRecyclerAdapter mAdapter;
    /**
     * Latest load job; it is kept so that the next updateContent call can cancel it.
     */
    public Job updateJob;

    /**
     * Called from onCreateView and again from onResume, so the list is reloaded on each resume.
     * Any earlier updateJob is cancelled before the new one is stored.
     */
    public final void updateContent() {
        kotlinx.coroutines.Job job = updateJob;
        if (job != null) {
            job.cancel(null);
        }

        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        updateJob = BuildersKt.launch(
                scope,
                Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                BlockedListDialogTasks.updateContent(this));
    }

    @Override
    public final void restoreState3(Bundle outState) {
        String str = "";
        // A missing key or a null value leaves the path empty, and that empty path is still passed
        // to the delete call.
        if (outState.containsKey("com.evvitia.roboform.listview.item.blockedpasscarditem.bundle_path")) {
            String string = outState.getString("com.evvitia.roboform.listview.item.blockedpasscarditem.bundle_path");
            if (string != null) {
                str = string;
            }
        }

        if (!RFlib.DeleteBlockingPasscard(str, "")) {
            // On failure nothing is animated or removed, and the list stays as it was.
            ToastHelper.showShortRes(getActivity(), R.string.error_remove_blocking_domain);
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right);
        // The slide lasts 500 ms, and the same Animation object is handed to the removal
        // coroutine.
        animation.setDuration(500L);
        // requireView() throws IllegalStateException if the dialog has no view at this point.
        requireView().startAnimation(animation);

        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                BlockedListDialogTasks.removeBlockedPasscardItemView(animation, this));
    }

    @Override
    public final String getDialogName() {
        return "com.evvitia.roboform.dialog,settings.BlockedListDialog";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        DialogBlockedListBinding k = (DialogBlockedListBinding) DataBindingUtil.inflate(inflater,
                LayoutIds.d_blocked_list, null, false);
        binding = k;
        setTitle(R.string.pref_blocked_autosave_list_title);
        setContent(k.getRoot());

        mAdapter = new UniversalRecyclerAdapter(requireContext(), null, 4);
        new ArrayList();

        DialogBlockedListBinding tempBinding = binding;
        UniversalRecyclerAdapter tempAdapter = mAdapter;

        // The provider gets the adapter, this dialog and the RecyclerView, and is created before
        // updateContent runs at the end of onCreateView.
        passcardListProvider = new BlockedPasscardListProvider(tempAdapter, this, tempBinding.recyclerView);

        binding.recyclerView.setAdapter(tempAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty-list message is set once here and is not changed by this class.
        binding.emptyText.setText(R.string.blocking_domains_empty_message);

        setPositiveButton(R.string.cancel);
        // First load. The updateContent call from onResume cancels this job if it is still active.
        updateContent();
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateContent();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // The one button's press (posted with this dialog's tag) closes the dialog.
        getActivityViewModel().getPrimaryRef().observe(getViewLifecycleOwner(), new ObserverAdapter(10, tag -> {
            if (getDialogName().equals(tag)) {
                dismissAllowingStateLoss();
            }
            return kotlin.Unit.INSTANCE;
        }));
    }
}
