/*
 * Static helpers that are not tied to one another. They cover offset-sorted entry lists, a
 * password credential written into a Slice, leaf collection in a group tree stored as a flat int
 * array, and a slot table consistency check.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.app.PendingIntent;
import android.app.slice.Slice;
import android.graphics.drawable.Icon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SlotTableUtils {
    public static final SharedSentinel defaultGroup = new SharedSentinel(1);

    /**
     * Despite its name, removes entries whose offset lies in [start, end), and needs the list
     * sorted by offset. Example: offsets [2, 5, 8, 11] with start 5 and end 10 start removing at
     * index 1 and drop 5 and 8, leaving [2, 11].
     */
    public static final void removeEntriesBefore(int start, int end, List list) {
        int index = findInsertionIndex(start, list);
        if (index < 0) {
            // Turns the encoded insertion point back into a plain index; for example, -3 becomes
            // 2.
            index = -(index + 1);
        }
        while (index < list.size() && ((OffsetEntry) list.get(index)).offset < end) {
            OffsetEntry offsetEntry = (OffsetEntry) list.remove(index);
        }
    }

    /**
     * Writes a password credential's fields into the slice builder, each under its hint string,
     * and attaches its pending intent as the entry's action.
     */
    public static void addCredentialEntry(PasswordCredential passwordCredential, Slice.Builder builder) {
        EntryIdentity entryIdentity = passwordCredential.identity;
        CharSequence charSequence = passwordCredential.title;
        builder.addText(entryIdentity.optionId, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_OPTION_ID")).addText(charSequence, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_DEDUPLICATION_ID")).addText("false", null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_IS_DEFAULT_ICON_PREFERRED")).addText(null, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_AFFILIATED_DOMAIN"));
        CharSequence charSequence2 = passwordCredential.username;
        String str = passwordCredential.password;
        PendingIntent pendingIntent = passwordCredential.pendingIntent;
        String str2 = passwordCredential.type;
        Icon icon = passwordCredential.icon;
        builder.addText(str2, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_TYPE_DISPLAY_NAME")).addText(charSequence2, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_USER_NAME")).addText(str, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_CREDENTIAL_TYPE_DISPLAY_NAME")).addText("false", null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_AUTO_ALLOWED")).addIcon(icon, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_PROFILE_ICON"));
        try {
            // Type 2 is Icon.TYPE_RESOURCE. The default-icon flag is set only when the icon is the
            // adx_ic_password resource.
            if (icon.getType() == 2 && icon.getResId() == R.drawable.adx_ic_password) {
                builder.addInt(1, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_DEFAULT_ICON_RES_ID"));
            }
        } catch (IllegalStateException unused) {
        }
        if (passwordCredential.autoSelectAllowed) {
            builder.addInt(1, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_AUTO_SELECT_FROM_OPTION"));
        }
        // The action's slice is built from a new builder on this one and carries only the
        // pending-intent hint.
        builder.addAction(pendingIntent, new Slice.Builder(builder).addHints(Collections.singletonList("androidx.credentials.provider.credentialEntry.SLICE_HINT_PENDING_INTENT")).build(), null);
    }

    /**
     * Adds the values of all leaf groups under a group, depth first and in index order. Example:
     * group 0 with size 4 has children at 1 (size 2) and 3 (size 1), so the walk visits 1, skips 2
     * as part of group 1's subtree, and then visits 3.
     */
    public static final void collectLeaves(GroupTree groupTree, ArrayList arrayList, int group) {
        boolean isLeaf = groupTree.isLeaf(group);
        int[] groups = groupTree.groups;
        if (isLeaf) {
            arrayList.add(groupTree.valueAt(group));
            return;
        }
        // Each group takes five ints; the fourth one holds the group's size.
        int end = groups[group * 5 + 3] + group;
        int child = group + 1;
        while (child < end) {
            collectLeaves(groupTree, arrayList, child);
            child += groups[child * 5 + 3];
        }
    }

    /**
     * Binary search over entries sorted by offset. It returns the matching index, or -(insertion
     * point + 1) when there is no match. Example: for offsets [2, 5, 8], a search for 6 ends with
     * low at 2 and returns -3. With duplicate offsets, any matching index may be returned.
     */
    public static final int findInsertionIndex(int offset, List list) {
        int compare;
        int high = list.size() - 1;
        int low = 0;
        while (true) {
            if (low > high) {
                return -(low + 1);
            }
            int mid = (low + high) >>> 1;
            compare = NumberCompare.compare(((OffsetEntry) list.get(mid)).offset, offset);
            if (compare < 0) {
                low = mid + 1;
            } else {
                if (compare <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
    }

    /**
     * Overwrites the slot with SharedHolder.SHARED before comparing, so the slot is cleared even
     * when the check fails. The comparison is by reference, not equals.
     */
    public static final void verifySlot(SlotTable slotTable, int index, Object expected) {
        int slotIndex = slotTable.slotIndex(index);
        Object[] slots = slotTable.slots;
        Object actual = slots[slotIndex];
        slots[slotIndex] = SharedHolder.SHARED;
        if (expected != actual) {
            ErrorReporter.report("Slot table is out of sync (expected " + expected + ", got " + actual + ")");
        }
    }
}
