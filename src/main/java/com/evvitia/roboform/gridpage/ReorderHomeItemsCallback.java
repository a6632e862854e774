package com.evvitia.roboform.gridpage;

import android.os.BaseBundle;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.filesystem.provider.ItemsData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.RoboFormListAdapter;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import androidx.fragment.app.FragmentActivity;
import kotlinx.coroutines.BuildersKt;

/**
 * Applies loaded ItemsData: it stores the items, builds the display order, refills the adapter and
 * then starts the scroll.
 */
public final class ReorderHomeItemsCallback implements Function1, androidx.lifecycle.Observer<ItemsData> {
    public final ReorderHomeIconsFragment fragment;

    public ReorderHomeItemsCallback(ReorderHomeIconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ItemsData data) {
        invoke(data);
    }

    @Override
    public final Object invoke(Object o) {
        ItemsData data = (ItemsData) o;
        ReorderHomeIconsFragment fragment = this.fragment;
        fragment.getViewModel().items = data.getItems();
        List items = fragment.getViewModel().items;
        if (items != null) {
            ArrayList ordered = new ArrayList<>();
            Iterable order = fragment.getViewModel().order;
            // With a saved order, ids present in both lists are shown first, in saved order. Items
            // missing from the order follow in loaded order. For example, order [a, b, c] with
            // items [c, a, d] gives [a, c, d].
            if (order != null) {
                // Keep the saved order, skipping ids that are no longer present
                for (String id : (Iterable<String>) order) {
                    if (items.contains(id)) {
                        ordered.add(id);
                    }
                }
                for (Object id : items) {
                    if (!ordered.contains(id)) {
                        ordered.add(id);
                    }
                }
            } else {
                // Without a saved order, items keep their loaded order.
                Collection collection = (Collection) items;
                ordered = new ArrayList<>(collection);
            }
            RoboFormListAdapter adapter = fragment.pageAdapter;
            // pageAdapter must be initialised before data arrives; otherwise this throws.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pageAdapter");
                throw null;
            }
            ArrayList adapterItems = adapter.items;
            adapterItems.clear();
            adapterItems.addAll(ordered);
            adapter.notifyDataSetChanged();
            FragmentActivity activity = fragment.getActivity();
            // This assumes the host is ReorderHomeIconsActivity.
            BaseBundle extras = ((ReorderHomeIconsActivity) activity).getIntent().getExtras();
            // The scroll target is 0 when the intent has no extras or no "scroll_to" key.
            int scrollTo = extras != null ? extras.getInt("scroll_to") : 0;
            ((ReorderHomeIconsActivity) activity).getIntent().removeExtra("scroll_to");
            LifecycleOwner owner = fragment.getActivity();
            // The scroll runs on the main thread once the grid has laid out the new items, and is
            // skipped when there is no host.
            if (owner != null) {
                androidx.recyclerview.widget.RecyclerView recyclerView = fragment.viewBinding.recyclerView;
                recyclerView.post(() -> recyclerView.scrollBy(0, scrollTo));
            }
        }
        return Unit.INSTANCE;
    }
}
