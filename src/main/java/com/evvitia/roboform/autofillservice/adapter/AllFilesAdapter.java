/*
 * Lists file paths in a RecyclerView and supplies an alphabetic index for scrolling. Binding sets
 * the file name at once, clears the icon and the click listener, and launches the holder's own
 * load on the IO dispatcher in the adapter's scope. The holder keeps that job, so rebinding the
 * holder cancels it. The listener and fragment reach the load only through weak references, and
 * release drops the fragment. getIndex and findIndex share one rule: a non-folder item is keyed by
 * the upper-cased first character of its wear file name.
 */
package com.evvitia.roboform.autofillservice.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AllFilesItemViewHolder;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.IconNameItemBinding;
import unnamed.IndexProvider;
import unnamed.LayoutIds;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class AllFilesAdapter extends BaseRecyclerAdapter implements IndexProvider {
    public final CoroutineScope scope;
    public final Function2 listener;
    public final boolean selectable;
    /**
     * Read at bind time, so it must be set before items are bound for the loads to see it; release
     * clears it.
     */
    public AutofillAllFilesFragment fragment;

    public AllFilesAdapter(CoroutineScope scope, ProtectedFragmentsActivity activity,
                           Function2 listener, boolean selectable) {
        super(activity, null);
        this.scope = scope;
        this.listener = listener;
        this.selectable = selectable;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                LayoutIds.v_autofill_all_files_item, parent, false);
        return new AllFilesItemViewHolder((IconNameItemBinding) binding);
    }

    @Override
    public final void bindItem(BaseViewHolder holder, int position) {
        holder.setDisplayMode(getDisplayMode());
        // Any other holder type only gets the display mode.
        AllFilesItemViewHolder itemHolder = holder instanceof AllFilesItemViewHolder ? (AllFilesItemViewHolder) holder : null;
        if (itemHolder != null) {
            String path = (String) items.get(position);
            AutofillAllFilesFragment currentFragment = fragment;
            itemHolder.bind(path, null, position);
            // Cancel the loading started for the previously bound item.
            kotlinx.coroutines.Job previousJob = itemHolder.loadJob;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            // Weak references let the listener and fragment be collected even while a load for
            // this row is still running.
            WeakReference<Function2> listenerReference = new WeakReference<>(listener);
            WeakReference<AutofillAllFilesFragment> fragmentReference = new WeakReference<>(currentFragment);
            IconNameItemBinding binding = itemHolder.binding;
            binding.nameText.setText(FileItemInfoHelper.getFileName(path));
            // A reused row drops the previous item's icon and click until this load sets them.
            binding.iconImage.setImageDrawable(null);
            itemHolder.itemView.setOnClickListener(null);
            // selectable and position are passed through to the load, which runs on the IO
            // dispatcher until it ends or the next bind of this holder cancels it.
            itemHolder.loadJob = BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    itemHolder.load(path, selectable, fragmentReference, position, listenerReference));
        }
    }

    @Override
    public final void release() {
        fragment = null;
        super.release();
    }

    @Override
    public final com.evvitia.lib_util.ui.IndexScrollBar.Index getIndex() {
        HashSet<String> sortList = new HashSet<>();

        HashSet<String> indexListMap = new HashSet<>();

        // Copies the items into a list of paths, sized from the item count, or 10 if items is not
        // a collection.
        ArrayList<String> filePaths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) items, 10));
        for (String item: (Iterable<String>) items) {
            filePaths.add(item);
        }
        for (String item: filePaths) {
            if (FileItemInfoHelper.isFolder(item)) {
                continue;
            }
            // Letters come from non-folder items only, and the HashSet keeps one entry per letter;
            // for example, Apple, avocado and Bank give A and B.
            indexListMap.add(String.valueOf(Character.toUpperCase(FileItemInfoHelper.getWearFileName(item).charAt(0))));
        }
        return new com.evvitia.lib_util.ui.IndexScrollBar.Index(kotlin.collections.CollectionsKt.sorted(kotlin.collections.CollectionsKt.toList(sortList)),
                kotlin.collections.CollectionsKt.sorted(kotlin.collections.CollectionsKt.toList(indexListMap)));
    }

    @Override
    public final int findIndex(String index) {
        // Counts every item, folders included, so the result is an adapter position; for example,
        // with a folder, beta and Apple, B gives 1 and A gives 2.
        int position = 0;
        if (index != null) {
            for (String file : (List<String>)items) {
                if (!FileItemInfoHelper.isFolder(file) && Intrinsics.areEqual(String.valueOf(Character.toUpperCase
                                (FileItemInfoHelper.getWearFileName(file).charAt(0))), index)) {
                    return position;
                }
                position++;
            }
        }
        // A null index, or a letter with no matching file, gives -1.
        return -1;
    }
}
