/*
 * Shows the sync conflicts between server and device and lets the user pick which side wins,
 * continue the sync or cancel it. onCreate builds the adapter, obtains the SyncDiffApiViewModel
 * and observes its result, and each result is passed to setConfirmData to fill the list.
 * onCreateView inflates the binding and wires its click targets, and onSecureViewCreated then
 * attaches the adapter and asks the view model for the diff items. Picking a winner opens a
 * confirmation dialog through showServerWinDialog, and its answer returns through onActivityResult
 * as request code 10 (server) or 20 (device). setActivityFlag(true) shows a blocking progress
 * dialog before each request, and the result observer hides it again.
 */
package com.evvitia.roboform.sync.fragments;

import unnamed.ThrowHelpers2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.dialog.ProgressDialog;
import com.evvitia.roboform.rffs.SyncConfirmData;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.sync.SyncRouter;
import com.evvitia.roboform.sync.api.SyncDiffApiViewModel;
import com.evvitia.roboform.sync.data.SyncDiffItem;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppComponents2;
import unnamed.AuthLog;
import unnamed.BaseRecyclerAdapter;
import unnamed.Callback4;
import unnamed.ConfirmResolutionDialogFragment;
import unnamed.DeviceSettingsBinding;
import unnamed.LayoutIds;
import unnamed.MenuResourceIds2;
import unnamed.ObserverWrapper;
import unnamed.SpacingItemDecoration;
import unnamed.StringResourceIds2;
import unnamed.SyncClickListener;
import unnamed.ViewIds2;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.BuildersKt;

public final class SyncDiffFragment extends BaseFragment {
    /**
     * Read only inside the launched coroutines of onCancel and onOptionsItemSelected, so it has to
     * be assigned before those run; this class never assigns it.
     */
    public SyncRouter syncManager;
    /**
     * Set in onCreateView; every reader throws an uninitialized-property exception while it is
     * still null.
     */
    public DeviceSettingsBinding viewBind;
    /**
     * Created in onCreate only when a host activity is attached; otherwise onSecureViewCreated and
     * setConfirmData throw.
     */
    public SyncDiffAdapter mAdapter;
    /**
     * Holds the full list last delivered, before any collapsing, so its size can count the entries
     * hidden from view.
     */
    public List confirmDataList = new ArrayList();
    /**
     * Starts true; when false, setConfirmData shows only the first entry and the remaining label
     * offers the rest.
     */
    public boolean showAllItems = true;
    /**
     * Obtained in onCreate from this fragment's ViewModelStore, so it outlives configuration
     * changes of the fragment.
     */
    public SyncDiffApiViewModel syncDiffApiViewModel;

    @Override
    public final String getLogTag()
    {
        return "SyncDiffFragment";
    }

    /**
     * cancelSyncDiffFragment is a suspending call, so it runs in the lifecycle coroutine scope,
     * which cancels it if the lifecycle is destroyed first.
     */
    public final void onCancel()
    {
        // Cancelling the diff screen ends the sync as cancelled.
        BuildersKt.launch(
            androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle()),kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
            (scope, continuation) -> syncManager.cancelSyncDiffFragment(continuation));
    }

    /**
     * Receives the answer of the confirmation dialog whose target was set in showServerWinDialog;
     * request codes other than 10 and 20 are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
            case 10:
            {
                // -1 is Activity.RESULT_OK; any other result, such as a dismissed dialog, leaves
                // the radios and the conflicts untouched.
                if(resultCode != -1)
                    return;
                DeviceSettingsBinding binding = viewBind;
                if(binding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                    throw null;
                }
                // Server wins: the radios are set to match the choice, and resolveSyncConflicts
                // gets 2, while the device branch below passes 1.
                binding.serverRadio.setChecked(true);
                binding.deviceRadio.setChecked(false);
                // The progress dialog stays up until the result observer from onCreate runs again.
                setActivityFlag(true);
                SyncDiffApiViewModel viewModel = syncDiffApiViewModel;
                if(viewModel != null)
                {
                    viewModel.resolveSyncConflicts(2);
                    return;
                } else
                {
                    Intrinsics.throwUninitializedPropertyAccessException("syncDiffApiViewModel");
                    throw null;
                }
            }

            case 20:
            {
                if(resultCode != -1)
                    return;
                DeviceSettingsBinding binding = viewBind;
                if(binding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                    throw null;
                }
                binding.serverRadio.setChecked(false);
                binding.deviceRadio.setChecked(true);
                setActivityFlag(true);
                SyncDiffApiViewModel viewModel = syncDiffApiViewModel;
                if(viewModel != null)
                {
                    viewModel.resolveSyncConflicts(1);
                    return;
                } else
                {
                    Intrinsics.throwUninitializedPropertyAccessException("syncDiffApiViewModel");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu is never called and the sync menu item does not
        // appear.
        setHasOptionsMenu(true);
        FragmentActivity hostActivity = getActivity();
        if(hostActivity != null)
        {
            AppCompatActivity supportActivity = null;
            SyncDiffAdapter multiTypeAdapter = new SyncDiffAdapter(hostActivity);
            // The adapter takes its file image service from the app component graph of the host
            // activity.
            multiTypeAdapter.data = ((com.evvitia.roboform.services.fileimage.FileImageService) AppComponents2.from(hostActivity).getFileImageServiceProvider().get());
            mAdapter = multiTypeAdapter;
            // The host is told the fragment is shown, and its action bar is refreshed, only when
            // it is a ProtectedFragmentsActivity.
            boolean isProtectedActivity = hostActivity instanceof ProtectedFragmentsActivity;
            ProtectedFragmentsActivity protectedAct = isProtectedActivity ? (ProtectedFragmentsActivity) hostActivity : null;
            if(protectedAct != null)
                protectedAct.onFragmentShown(this, "SyncDiffFragment");
            protectedAct = isProtectedActivity ? (ProtectedFragmentsActivity) hostActivity : null;
            if(protectedAct != null)
                protectedAct.updateActionBar();
            boolean isSyncActivity = hostActivity instanceof SyncActivity;
            SyncActivity syncActivity = isSyncActivity ? (SyncActivity) hostActivity : null;
            if(syncActivity != null)
                syncActivity.setTitle(StringResourceIds2.conflicts);
            if(isSyncActivity)
                supportActivity = (SyncActivity) hostActivity;
            // An up arrow is enabled only for a SyncActivity host; a NullPointerException while
            // reaching the action bar is logged rather than crashing the screen.
            if(supportActivity != null)
                try
                {
                    ActionBar actionBar = supportActivity.getSupportActionBar();
                    if(actionBar != null)
                        actionBar.setDisplayHomeAsUpEnabled(true);
                }
                catch (NullPointerException exception)
                {
                    RfLogger.logErrorDetail("SyncDebug: SyncActivity", exception);
                }
        }
        ViewModelProvider.Factory owner = getDefaultViewModelProviderFactory();
        ViewModelStore store = getViewModelStore();
        final ViewModelProvider provider = new ViewModelProvider(store, owner, getDefaultViewModelCreationExtras());
        final KClass modelClass = Reflection.getOrCreateKotlinClass(SyncDiffApiViewModel.class);
        // Prefix plus the class's qualified name gives the same default key the provider uses, so
        // repeated lookups in this store return the same instance.
        final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:";
        String qualifiedName = modelClass.getQualifiedName();
        if(qualifiedName != null)
        {
            syncDiffApiViewModel = (SyncDiffApiViewModel) provider.get((new StringBuilder()).append(key).append(qualifiedName).toString(), SyncDiffApiViewModel.class);
            LiveData result = syncDiffApiViewModel.getResult();
            // A list, or the absence of an error, counts as success, and a null list is shown as
            // empty; only an error with no list takes the error branch.
            Callback4 callback = value -> {
                List list = syncDiffApiViewModel.itemsOf(value);
                if (list != null || syncDiffApiViewModel.errorOf(value) == null) {
                    setConfirmData(list == null ? new ArrayList() : list);
                    int size = confirmDataList.size();
                    DeviceSettingsBinding binding = viewBind;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                        throw null;
                    }
                    // The label shows only while collapsed and when there is more than one entry;
                    // for example 4 entries collapsed makes it visible with the text counting 3.
                    binding.remainingLabel.setVisibility(!showAllItems && size > 1 ? View.VISIBLE : View.GONE);
                    binding.remainingLabel.setText(getString(StringResourceIds2.sync_diff_show_remaining, String.valueOf(size - 1)));
                } else {
                    // A DirectionError gets the direction-change message; every other error gets
                    // the generic loading message.
                    int errorResId = syncDiffApiViewModel.errorOf(value) instanceof SyncDiffApiViewModel.DirectionError
                            ? StringResourceIds2.error_direction_change : StringResourceIds2.error_loading_data;
                    // requireActivity throws if the fragment is detached, and the cast assumes the
                    // host is a ProtectedFragmentsActivity.
                    ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) requireActivity();
                    activity.showCustomTabUrl(getString(errorResId));
                }
                // Runs on both branches, so every delivered result hides the progress dialog.
                setActivityFlag(false);
                return kotlin.Unit.INSTANCE;
            };
            // The fragment is the lifecycle owner, so updates arrive only while it is started and
            // the observer is removed on destroy.
            result.observe(this, new ObserverWrapper(26, callback));
            return;
        }
        // Reached only when the Kotlin class has no qualified name, which is the case for local
        // and anonymous classes.
        ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The inflated menu holds the sync item handled in onOptionsItemSelected.
        inflater.inflate(MenuResourceIds2.sync_diff_confirm, menu);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        onSecureViewCreated();
    }

    /**
     * Needs viewBind and mAdapter to be set already; it runs each time the view is created, so
     * every view recreation requests the diff items again.
     */
    public final void onSecureViewCreated()
    {
        DeviceSettingsBinding binding = viewBind;
        if(binding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("viewBind");
            throw null;
        }
        RecyclerView recyclerView = binding.recyclerView;
        SyncDiffAdapter multiTypeAdapter = mAdapter;
        if(multiTypeAdapter != null)
        {
            recyclerView.setAdapter(multiTypeAdapter);
            String message = (new StringBuilder()).append("onSecureViewCreated: ").append(getContext()).toString();
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AuthLog.log("SyncDiffFragment", message);
            try
            {
                RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            }
            catch (Throwable ignored)
            {
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            new SyncConfirmData();
            // Adds 8-by-8 spacing between list rows.
            recyclerView.addItemDecoration(new SpacingItemDecoration(8, 8));
            setActivityFlag(true);
            SyncDiffApiViewModel viewModel = syncDiffApiViewModel;
            if(viewModel != null)
            {
                // The answer arrives through the result observer registered in onCreate, which
                // fills the adapter and hides the progress dialog.
                viewModel.requestSyncDiffItems();
                return;
            } else
            {
                Intrinsics.throwUninitializedPropertyAccessException("syncDiffApiViewModel");
                throw null;
            }
        } else
        {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Without a container no view is made, so onViewCreated is not called and viewBind stays
        // unset.
        if(container == null)
            return null;
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, LayoutIds.f_sync_confirm, container, false);
        DeviceSettingsBinding binding = (DeviceSettingsBinding) dataBinding;
        viewBind = binding;
        // One listener class serves all three views, and its last argument tells apart the server,
        // device and remaining-label clicks.
        binding.serverWin.setOnClickListener(new SyncClickListener(binding, this, 0));
        binding.deviceWin.setOnClickListener(new SyncClickListener(binding, this, 1));
        binding.remainingLabel.setOnClickListener(new SyncClickListener(binding, this, 2));
        ViewDataBinding rootBinding = viewBind;
        if(rootBinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("viewBind");
            throw null;
        }
        return rootBinding.getRoot();
    }

    /**
     * Both branches cast the host to ProtectedFragmentsActivity; with no attached activity nothing
     * is shown or removed.
     */
    @Override
    public final void setActivityFlag(boolean show)
    {
        if(show)
        {
            Context context = getActivity();
            String message = context != null ? context.getString(StringResourceIds2.please_wait) : null;
            ProgressDialog progressDialog = new ProgressDialog();
            Bundle bundle = new Bundle();
            bundle.putString("com.evvitia.roboform.dialog.bundle_message", message);
            // The dialog cannot be dismissed by the user, so only the hide branch below removes
            // it, by its fragment tag.
            bundle.putBoolean("bundle_is_cancelable", false);
            progressDialog.setArguments(bundle);
            ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity)getActivity();
            if(activity != null)
                activity.showDialogFragment(progressDialog);
        } else
        if((ProtectedFragmentsActivity)getActivity() != null)
        {
            ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity)getActivity();
            if(activity != null)
                activity.removeFragmentByTag("com.evvitia.roboform.dialog.base_progress_dialog_tag");
        }
    }

    /**
     * Returns true for the two items it handles, and false for any other item so other handlers
     * can see it.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if(itemId == android.R.id.home)
        {
            // Home leaves the diff screen: the sync ends as cancelled.
            BuildersKt.launch(
                androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle()),kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> syncManager.cancelSyncDiffFragment(continuation));
            return true;
        }
        if(itemId == ViewIds2.sync)
        {
            // Sync goes on with the resolved differences: analysis and sync start again.
            BuildersKt.launch(
                androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle()),kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> syncManager.startAnalyze(continuation));
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Collapsed example: 3 entries keep confirmDataList at 3 while the adapter gets only the
     * first; an empty list gives the adapter no items. Each element must be a SyncConfirmData,
     * else the cast in the loop throws.
     */
    public final void setConfirmData(List confirmData)
    {
        confirmDataList = confirmData;
        if(!showAllItems)
        {
            // Only the first entry is shown while the list is collapsed
            ArrayList result = new ArrayList();
            for(int i = 1; confirmData.size() >= i && i <= 1; i++)
            {
                result.add(confirmData.get(i - 1));
            }
            confirmData = result;
        }
        // Each entry is wrapped in a SyncDiffItem, and the adapter gets a new list instead of the
        // caller's.
        ArrayList bindingList = new ArrayList();
        for(SyncConfirmData syncConfirmData : (List<SyncConfirmData>) confirmData)
        {
            SyncDiffItem diffItem = new SyncDiffItem(syncConfirmData);
            bindingList.add(diffItem);
        }

        BaseRecyclerAdapter multiTypeAdapter = mAdapter;
        if(multiTypeAdapter != null)
        {
            multiTypeAdapter.setItems(bindingList);
            return;
        } else
        {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    /**
     * serverWin true gives request code 10 and false gives 20, which onActivityResult maps to the
     * side that wins.
     */
    public final void showServerWinDialog(boolean serverWin)
    {
        int code;
        if(serverWin)
            code = 10;
        else
            code = 20;
        ConfirmResolutionDialogFragment dialogFragment = new ConfirmResolutionDialogFragment();
        Bundle bundle = new Bundle();
        // The flag tells the dialog which side the user is confirming.
        bundle.putBoolean("server_win_bundle", serverWin);
        dialogFragment.setArguments(bundle);
        // When detached the dialog is dropped silently; with a target fragment its result returns
        // to onActivityResult here.
        if(getActivity() == null)
            return;
        dialogFragment.setTargetFragment(this, code);
        FragmentActivity activity = getActivity();
        ((ProtectedFragmentsActivity) activity).showDialogFragment(dialogFragment);
    }
}
