/*
 * Feeds DiffUtil the old and new lists and answers its per-position questions with the comparison
 * chosen by type. DiffUtil first asks areItemsTheSame to pair positions, then asks
 * areContentsTheSame only for paired ones, so a type whose contents check returns true makes
 * matched rows skip rebinding. Both list sizes are plain size() calls whatever the type.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.main.mvp.FileNavigatorItemRef;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * type selects the comparison. 0 compares by identity. 1 compares FileNavigatorItemRef. 2 compares
 * encoded file-item strings. 3 compares equality and last-position state. Anything else, including
 * 4 from the second constructor, uses equals for both checks.
 */
public final class DiffCallback extends DiffUtil.Callback {
    /**
     * Fixed per instance; any value other than 0 to 3 falls to the default branches.
     */
    public final int type;
    /**
     * The lists are stored as given, so changes made to them during a diff affect the result.
     */
    public final List oldItems;
    public final List newItems;

    public DiffCallback(List list1, List list2, int n) {
        this.type = n;
        // Every branch stores the two lists the same way; type only changes how the callbacks
        // compare.
        switch (n) {
            case 1: {
                this.oldItems = list1;
                this.newItems = list2;
                break;
            }
            case 2: {
                this.oldItems = list1;
                this.newItems = list2;
                break;
            }
            case 3: {
                this.oldItems = list1;
                this.newItems = list2;
                break;
            }
            default: {
                this.oldItems = list1;
                this.newItems = list2;
                break;
            }
        }
        return;
    }

    @Override
    public final boolean areContentsTheSame(int n, int n1) {
        int n2 = this.type;
        switch (n2) {
            // Identity-matched and reference-matched rows are never reported as changed, so they
            // are not rebound once paired.
            case 0:
            case 1:
                return true;
            case 2: {
                String string2 = (String) this.oldItems.get(n);
                String string3 = (String) this.newItems.get(n1);
                // Items are already matched by equal strings here. Contents count as the same only
                // when the access agrees: granted, shared group and received access type.
                return FileItemInfoHelper.getGranted(string2) == FileItemInfoHelper.getGranted(string3)
                        && FileItemInfoHelper.isSharedGroup(string2) == FileItemInfoHelper.isSharedGroup(string3)
                        && FileItemInfoHelper.getReceivedAccessType(string2) ==
                                FileItemInfoHelper.getReceivedAccessType(string3);
            }
            case 3:
                // Only the "is last item" state matters for this list.
                return (n == this.oldItems.size() - 1) == (n1 == this.newItems.size() - 1);
            default:
                // Null-tolerant equals, the same check areItemsTheSame uses here, so paired rows
                // count as unchanged.
                return kotlin.jvm.internal.Intrinsics.areEqual(this.oldItems.get(n), this.newItems.get(n1));
        }
    }

    @Override
    public final boolean areItemsTheSame(int n, int n1) {
        int n2 = this.type;
        switch (n2) {
            case 0:
                // Reference equality: two equal but distinct objects are treated as different
                // items, giving a remove plus an insert.
                return this.oldItems.get(n) == this.newItems.get(n1);
            case 1: {
                FileNavigatorItemRef ref = (FileNavigatorItemRef) this.oldItems.get(n);
                FileNavigatorItemRef ref1 = (FileNavigatorItemRef) this.newItems.get(n1);
                // Refs of different types never match; within one type, the ordinal picks what is
                // compared.
                FileNavigatorItemRef.Type itemType = ref.type;
                if (itemType == ref1.type) {
                    int ordinal = itemType.ordinal();
                    // Ordinals 0 and 3 carry no key, so any two refs of that type pair up; ordinal
                    // 1 compares path and ordinal 2 compares key.
                    if (ordinal == 0) {
                        return true;
                    }
                    if (ordinal == 1) {
                        return kotlin.jvm.internal.Intrinsics.areEqual(ref.path, ref1.path);
                    }
                    if (ordinal == 2) {
                        return kotlin.jvm.internal.Intrinsics.areEqual(ref.key, ref1.key);
                    }
                    if (ordinal == 3) {
                        return true;
                    }
                    // A type whose ordinal is above 3 throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                return false;
            }
            case 2:
                return kotlin.jvm.internal.Intrinsics.areEqual((String) this.oldItems.get(n),
                        (String) this.newItems.get(n1));
            case 3:
                return kotlin.jvm.internal.Intrinsics.areEqual(this.oldItems.get(n), this.newItems.get(n1));
            default:
                return kotlin.jvm.internal.Intrinsics.areEqual(this.oldItems.get(n), this.newItems.get(n1));
        }
    }

    @Override
    public final int getNewListSize() {
        switch (this.type) {
            case 0:
                return this.newItems.size();
            case 1:
                return this.newItems.size();
            case 2:
                return this.newItems.size();
            case 3:
                return this.newItems.size();
            default:
                return this.newItems.size();
        }
    }

    @Override
    public final int getOldListSize() {
        int n = this.type;
        List list = this.oldItems;
        switch (n) {
            case 0:
                return list.size();
            case 1:
                return list.size();
            case 2:
                return list.size();
            case 3:
                return list.size();
            default:
                return list.size();
        }
    }

    public DiffCallback(ArrayList arrayList, List list) {
        this.type = 4;
        // getClass() throws NullPointerException on a null list, so both arguments are checked
        // before they are stored.
        arrayList.getClass();
        list.getClass();
        this.oldItems = arrayList;
        this.newItems = list;
        return;
    }
}
