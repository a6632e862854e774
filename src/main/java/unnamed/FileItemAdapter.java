/*
 * Recycler adapter over a list of file path strings that backs an alphabetical index scroll bar.
 * getIndex collects the upper-cased first letters of the items' display names, and findIndex maps
 * a chosen letter back to the first matching position. Each row is inflated from the
 * external-file-item layout. It is bound with the adapter's coroutine scope, click listener,
 * sticky header and selection mode.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.roboform.dataproviders.viewholders.AccessibilityFilePathListItemViewHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;

public final class FileItemAdapter extends BaseRecyclerAdapter implements IndexProvider {
    /**
     * Passed to every bound row; release sets it to null, so rows bound afterwards receive null.
     */
    public HeaderLookup stickyHeader;
    public final CoroutineScope coroutineScope;
    public final boolean isSelectionMode;
    public final LayoutInflater layoutInflater;
    public final kotlin.jvm.functions.Function2 itemClickListener;

    /**
     * Scans items in order and returns the position of the first item whose display name, from
     * FileItemInfoHelper.getWearFileName, starts with str once upper-cased. For display names
     * "apple" and "Banana", "B" gives 1. A null str or no match gives -1, and a lowercase letter
     * never matches.
     */
    @Override
    public int findIndex(String str) {
        if (str != null) {
            Iterator it = items.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(Character.toUpperCase(FileItemInfoHelper.getWearFileName((String) it.next()).charAt(0))), str)) {
                    break;
                } else {
                    i++;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Letters go into a set, so duplicates collapse, and are sorted before becoming the Index's
     * second list; display names "beta", "Alpha" and "bravo" give [A, B].
     */
    public com.evvitia.lib_util.ui.IndexScrollBar.Index getIndex() {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        Iterable<String> iterable = items;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String add : iterable) {
            arrayList.add(add);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            hashSet2.add(String.valueOf(Character.toUpperCase(FileItemInfoHelper.getWearFileName((String) it.next()).charAt(0))));
        }
        return new com.evvitia.lib_util.ui.IndexScrollBar.Index(kotlin.collections.CollectionsKt.sorted((Iterable) kotlin.collections.CollectionsKt.toList(hashSet)), kotlin.collections.CollectionsKt.sorted((Iterable) kotlin.collections.CollectionsKt.toList(hashSet2)));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder2, int i) {
        bindItem((BaseViewHolder) baseViewHolder2, i);
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewDataBinding2 inflate = BindingInflater.inflate(this.layoutInflater, LayoutIds.v_external_file_item, viewGroup, false);
        return new AccessibilityFilePathListItemViewHolder((ItemViewBinding2) inflate);
    }

    public void release() {
        this.stickyHeader = null;
        super.release();
    }

    /**
     * Gives the holder the recycler view first, then hands it the path at this position together
     * with the position and the current item count.
     */
    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int holder) {
        baseViewHolder.setRecyclerView(getRecyclerView());
        ((AccessibilityFilePathListItemViewHolder) baseViewHolder).bind(this.coroutineScope, (String) this.items.get(holder), this.itemClickListener, this.stickyHeader, holder, this.isSelectionMode, this.items.size());
    }


    public FileItemAdapter(CoroutineScope coroutineScope, Context context, LayoutInflater layoutInflater, kotlin.jvm.functions.Function2 actionFunction, boolean z) {
        super(context, null);
        this.coroutineScope = coroutineScope;
        this.layoutInflater = layoutInflater;
        this.itemClickListener = actionFunction;
        this.isSelectionMode = z;
    }
}
