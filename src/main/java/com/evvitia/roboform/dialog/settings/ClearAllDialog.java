package com.evvitia.roboform.dialog.settings;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ObserverAdapter;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import unnamed.LayoutIds;
import com.evvitia.roboform.util.BaseDialog;
import unnamed.MessageTextBinding;
import unnamed.CoroutineLauncher;

/**
 * Dialog built on the d_remove_all_data layout. updateAccount comes from the fragment arguments.
 */
public final class ClearAllDialog extends BaseDialog {
    public MessageTextBinding binding;
    public int updateAccount;

    /**
     * updateAccount true asks to change the account (1), false to log out (0); read back in i0.
     */
    public static ClearAllDialog newInstance(boolean updateAccount) {
        ClearAllDialog dialog = new ClearAllDialog();
        Bundle args = new Bundle();
        args.putInt("ClearAllDialog.updateAccount", updateAccount ? 1 : 0);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final String getDialogName() {
        return "ClearAllDialog";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        // If there are no arguments, or the key is absent, updateAccount stays 0.
        if (arguments != null) {
            this.updateAccount = arguments.getInt("ClearAllDialog.updateAccount", 0);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The binding is inflated with no parent and not attached. Its content goes through
        // setContent, and the view returned is the one from the base class.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                LayoutIds.d_remove_all_data, null, false);
        MessageTextBinding messageTextBinding = (MessageTextBinding) dataBinding;
        this.binding = messageTextBinding;
        setContent(messageTextBinding.getRoot());
        // Back does nothing: only the buttons close the dialog.
        backHandler = () -> { };
        setCancelable(false);
        // Log out keeps the dialog (its progress) until the app restarts; a failure closes it.
        setOnPositiveButtonClick(() -> kotlin.Unit.INSTANCE);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The coroutine starts before the observers below are registered.
        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle());
        CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, ClearAllDialogTasks.showMessage(this), 2);
        // Positive and negative presses (tagged with the pressing dialog) are observed as two
        // streams of the same activity view model.
        getActivityViewModel().getPrimaryRef().observe(getViewLifecycleOwner(), new ObserverAdapter(16, tag -> {
            // Presses of other dialogs are ignored.
            if ("ClearAllDialog".equals(tag)) {
                onAccept();
            }
            return kotlin.Unit.INSTANCE;
        }));
        getActivityViewModel().getSecondaryRef().observe(getViewLifecycleOwner(), new ObserverAdapter(16, tag -> {
            if ("ClearAllDialog".equals(tag)) {
                refreshStart();
            }
            return kotlin.Unit.INSTANCE;
        }));
    }

    /**
     * Both buttons are disabled and the message dimmed before the removal starts, so it cannot be
     * started twice.
     */
    public final void onAccept() {
        setPositiveEnabled(false);
        negativeButton.setEnabled(false);
        binding.messageTextView.setAlpha(0.5f);
        Context context = requireContext();
        setProgressVisible(true);
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle()),
                Dispatchers.getMain(), null, ClearAllDialogTasks.removeAllData(this, context), 2);
    }
}
