/*
 * Bottom sheet built around a FileFieldAdapter list for one FileItem taken from its arguments,
 * shown inside an AutofillAllFilesFragment parent. onAttach captures that parent and onCreateView
 * inflates the data-binding layout. onViewCreated then wires the adapter into the RecyclerView,
 * reads the item and launches a coroutine on the view lifecycle with it. onDestroyView drops the
 * adapter and onDetach drops the parent reference, so neither outlives the view or the attachment.
 */
package com.evvitia.roboform.autofillservice.dialogs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.roboform.autofillservice.adapter.FileFieldAdapter;
import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import unnamed.AdaptiveBottomSheetFragment;
import unnamed.AndroidApiHelper;
import unnamed.AutofillSelectFileFieldBinding;
import unnamed.LayoutIds;
import unnamed.ScrollChangedListener;
import unnamed.StyleIds;
import unnamed.SwitchCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.BuildersKt;

public final class AutofillSelectFileFieldDialog extends AdaptiveBottomSheetFragment {
    public AutofillSelectFileFieldBinding binding;
    public FileFieldAdapter adapter;
    public AutofillAllFilesFragment allFilesFragment;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        androidx.fragment.app.Fragment parentFragment = getParentFragment();
        // Null when the dialog is hosted by any other parent, so code reading allFilesFragment
        // must handle null; it is cleared again in onDetach.
        this.allFilesFragment = parentFragment instanceof AutofillAllFilesFragment ? (AutofillAllFilesFragment) parentFragment : null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Z0(0, StyleIds.CustomBottomSheetDialogTheme);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToParent is false: the fragment only returns the root and the framework adds it to
        // the container itself.
        AutofillSelectFileFieldBinding binding = (AutofillSelectFileFieldBinding) DataBindingUtil.inflate(inflater, LayoutIds.d_autofill_select_file_field, viewGroup, false);
        this.binding = binding;

        View root = binding.getRoot();
        return root;
    }

    @Override
    public final void onDestroyView() {
        AutofillSelectFileFieldBinding autofillSelectFileFieldBinding = this.binding;
        // binding is set only in onCreateView; reaching this point without it throws the Kotlin
        // uninitialized-property error instead of a NullPointerException.
        if (autofillSelectFileFieldBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Detaching the adapter before the view goes means the old RecyclerView no longer
        // references the adapter or its callback, which holds this dialog.
        autofillSelectFileFieldBinding.recyclerView.setAdapter(null);
        this.adapter = null;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        this.allFilesFragment = null;
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnScrollChangedListener(new ScrollChangedListener(0));
        }
        // A fresh adapter is made on each view creation, and its callback is given this dialog.
        this.adapter = new FileFieldAdapter(new SwitchCallback(10, this));
        AutofillSelectFileFieldBinding autofillSelectFileFieldBinding = this.binding;
        if (autofillSelectFileFieldBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        autofillSelectFileFieldBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        AutofillSelectFileFieldBinding adapterBinding = this.binding;
        if (adapterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        adapterBinding.recyclerView.setAdapter(adapter);
        // From API 33 the bundle is read through AndroidApiHelper, below that through the untyped
        // getParcelable under the key FILE_ITEM_BUNDLE; a missing bundle or entry gives null on
        // either path.
        FileItem fileItem = Build.VERSION.SDK_INT >= 33 ? getArguments() != null ? (FileItem) AndroidApiHelper.getFileItemFromBundle(getArguments()) : null : getArguments() != null ? (FileItem) getArguments().getParcelable("FILE_ITEM_BUNDLE") : null;
        if (fileItem == null) {
            // With no item there is nothing to load, so U0 is called instead of starting the
            // coroutine.
            U0();
        } else {
            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
            viewLifecycleOwner.getLifecycle();
            // The scope belongs to the view lifecycle, so the coroutine is cancelled when the view
            // is destroyed and does not run on past onDestroyView.
            BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(viewLifecycleOwner.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AutofillSelectFileFieldBottomSheet$onViewCreated$3(this, fileItem, null));
        }
    }
}
