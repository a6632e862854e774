/*
 * Adapts a list of FileItemPath entries to RecyclerView rows and provides a letter index for a
 * fast scroller. onCreateViewHolder inflates one layout per row into a MatchingViewHolder.
 * bindItem fills the row's title, badge and breach button, then starts the row's bind coroutine
 * either immediately or once the view attaches. getIndex and findIndex share one rule for turning
 * an item into its index letter, so a letter taken from the index maps back to a position.
 */
package com.evvitia.roboform.fillform.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.jscore.JSRoboFormEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import unnamed.AuthLog;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.DispatchingLongClickListener;
import unnamed.FileItemCallback;
import unnamed.FileItemPath;
import unnamed.IndexProvider;
import unnamed.LayoutIds;
import unnamed.LoginClickListener;
import unnamed.MatchingItemBinding;
import unnamed.PasswordBreachChecker;
import unnamed.TextStyler;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingUtil;
import kotlinx.coroutines.Dispatchers;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import kotlinx.coroutines.BuildersKt;

public final class MatchingAdapter extends BaseRecyclerAdapter implements IndexProvider {
    /**
     * Passed to every view holder this adapter creates.
     */
    public final JSRoboFormEngine engine;

    public MatchingAdapter(Context context, JSRoboFormEngine engine, Function2 selection) {
        super(context, selection);

        this.engine = engine;
        // Starts empty; ItemsLoadedCallback sets it to the same list it passes to replaceItems.
        this.items2 = new ArrayList();
    }

    public List<FileItemPath> items2;

    /**
     * Handed to each row's bind coroutine only through a WeakReference.
     */
    public FileItemCallback viewModel;

    /**
     * Reached from each row's breach button through a WeakReference inside LoginClickListener; a
     * null value also skips the breach check in bindItem.
     */
    public Function2 itemClickHandler;

    // The attach listener each detached row still waits on, so a rebind replaces it.
    private final WeakHashMap<View, View.OnAttachStateChangeListener> pendingAttachListeners = new WeakHashMap<>();

    /**
     * Rows whose label is non-empty get type 2 and all others type 0, e.g. label "Work" gives 2
     * and label "" gives 0.
     */
    @Override
    public int getItemType(int position) {
        FileItemPath fileItemPath = (FileItemPath) this.items.get(position);
        return fileItemPath.label.length() > 0 ? 2 : 0;
    }

    @Override
    public com.evvitia.lib_util.ui.IndexScrollBar.Index getIndex() {
        // The HashSet removes duplicates, so several names starting with "a" or "A" yield one "A".
        HashSet titles = new HashSet();
        HashSet letters = new HashSet();

        Iterable collectionStream = (Iterable) this.items;
        ArrayList sections = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(collectionStream, 10));
        for (FileItemPath fileItemPath : (Iterable<FileItemPath>) collectionStream) {
            sections.add(fileItemPath.path);
        }
        Iterator iterator = sections.iterator();
        while(iterator.hasNext()) {
            String key = (String) iterator.next();
            // Folders get no index letter, matching the folder skip in findIndex.
            if (FileItemInfoHelper.isFolder(key)) {
                continue;
            }
            letters.add(String.valueOf(Character.toUpperCase(FileItemInfoHelper.getWearFileName(key).charAt(0))));
        }

        return new com.evvitia.lib_util.ui.IndexScrollBar.Index(kotlin.collections.CollectionsKt.sorted(
                kotlin.collections.CollectionsKt.toList(titles)
        ), kotlin.collections.CollectionsKt.sorted(
                kotlin.collections.CollectionsKt.toList(letters)
        ));
    }

    /**
     * Returns the position in items of the first non-folder whose upper-cased first file-name
     * letter equals the given letter, or -1 for a null letter or no match. Folders are skipped but
     * still counted. For example, with a folder, then "apple", then "bank", the letter "B" returns
     * 2.
     */
    @Override
    public int findIndex(String letter) {
        if (letter == null) {
            return -1;
        }
        int itemIndex = 0;
        for (FileItemPath fileItemPath : (List<FileItemPath>) this.items) {
            String key = fileItemPath.path;
            if (!FileItemInfoHelper.isFolder(key) && Intrinsics.areEqual(String.valueOf(Character.toUpperCase(FileItemInfoHelper.getWearFileName(key).charAt(0))), letter)) {
                return itemIndex;
            }
            itemIndex++;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        ViewDataBinding rawBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                LayoutIds.v_matching_item,
                parent,
                false
        );

        MatchingItemBinding binding = (MatchingItemBinding) rawBinding;
        return new MatchingViewHolder(
                binding,
                this.engine
        );
    }

    @Override
    public void release() {
        // The handler and view model are dropped before the base release runs.
        this.itemClickHandler = null;
        this.viewModel = null;
        super.release();
    }

    /**
     * Reads from the base items list and snapshots the selection handler, click handler and view
     * model at bind time. Any later change to those fields reaches only rows bound afterwards.
     */
    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.attachRecyclerView(getRecyclerView());
        MatchingViewHolder viewHolder = (MatchingViewHolder) holder;
        FileItemPath item = (FileItemPath) this.items.get(position);
        Function2 handler = this.selection;
        Function2 clickHandler = this.itemClickHandler;
        FileItemCallback callback = this.viewModel;
        View itemView = viewHolder.itemView;

        AuthLog.log("MatchingViewHolder", "bind for " + position);
        viewHolder.bind(item, handler, position);
        viewHolder.item = item;

        // Weak references keep row listeners and coroutines from holding the click handler or view
        // model alive.
        WeakReference itemClickReference = new WeakReference<Function2>(clickHandler);
        WeakReference viewModelReference = new WeakReference<FileItemCallback>(callback);

        MatchingItemBinding binding = viewHolder.binding;
        TextView titleView = binding.titleView;
        AppCompatTextView badgeView = binding.badgeView;
        View breachButton = binding.breachButton;

        titleView.setText(item.displayName);

        // Only labelled rows show the badge and frame, refresh progress and get the long-click
        // dispatcher.
        if (item.label.length() > 0) {
            TextStyler.apply(badgeView);
            com.evvitia.roboform.util.ViewHelperKt.setVisible(badgeView, true);

            com.evvitia.roboform.util.ViewHelperKt.setVisible(binding.frameLayout, true);

            viewHolder.updateProgress();

            itemView.setOnLongClickListener(
                    new DispatchingLongClickListener(3, viewHolder, binding)
            );
        }

        // Compromise Center UI
        String path = item.path;

        // 8 is View.GONE; the button stays hidden unless PasswordBreachChecker reveals it, and
        // that check runs only when a click handler is set.
        breachButton.setVisibility(8);
        if (clickHandler != null) {
            PasswordBreachChecker.checkPasswordBreach(
                    breachButton, viewHolder.passwordAudit, viewHolder.engine, path);
        }

        breachButton.setOnClickListener(
                new LoginClickListener(
                        itemClickReference, path, position, 1));

        // A recycled view may still carry the listener from its previous bind. Removing it ensures
        // only the latest item's data is launched on attach.
        itemView.removeOnAttachStateChangeListener(pendingAttachListeners.remove(itemView));
        // An attached row launches the bind coroutine now; a detached one defers it to
        // AttachBindListener.
        if (itemView.isAttachedToWindow()) {
            LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(itemView);
            if (lifecycleOwner != null) {
                CoroutineScope lifecycleScope = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleOwner.getLifecycle());
                BuildersKt.launch(
                        lifecycleScope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new MatchingViewHolder$bind$1$3$1(
                                path, item, binding, viewHolder,
                                viewModelReference, position, null));
            }
        } else {
            AttachBindListener attachListener = new AttachBindListener(
                    itemView, viewHolder, path, item, binding,
                    viewModelReference,
                    position
            );
            // The listener is recorded before registration so the next bind of this view can find
            // and remove it.
            pendingAttachListeners.put(itemView, attachListener);
            itemView.addOnAttachStateChangeListener(attachListener);
        }
    }
}
