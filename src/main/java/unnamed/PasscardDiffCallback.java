/*
 * DiffCallback that compares an old and a new list of LoginFieldItem entries by position. Two
 * items are the same entry when their owners have the same class and are equal. Unless the owner
 * is a StandaloneFieldOwner, their field data names must also match. Contents are the same when
 * both currentValue and the field data value match.
 */
package unnamed;

import com.evvitia.roboform.rffs.PasscardDataCommon;

import java.util.ArrayList;
import java.util.List;

public final class PasscardDiffCallback extends DiffCallback {
    public final List oldItems;
    public final ArrayList newItems;

    /**
     * The argument order is the reverse of the field order: the first argument is the new list and
     * the second is the old one.
     */
    public PasscardDiffCallback(ArrayList arrayList, List list) {
        super();
        this.oldItems = list;
        this.newItems = arrayList;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        LoginFieldItem oldItem = (LoginFieldItem) this.oldItems.get(i);
        LoginFieldItem newItem = (LoginFieldItem) this.newItems.get(i2);
        // The class check runs before equals, so owners that compare equal but belong to different
        // classes still count as different items.
        if(!oldItem.owner.getClass().equals(newItem.owner.getClass())) {
            return false;
        }
        if(!kotlin.jvm.internal.Intrinsics.areEqual(oldItem.owner, newItem.owner)) {
            return false;
        }
        // Items with a StandaloneFieldOwner match on the owner alone, whatever their field names.
        if(oldItem.owner instanceof StandaloneFieldOwner) {
            return true;
        }
        PasscardDataCommon.FieldData oldData = oldItem.fieldData;
        // Absent field data is read as a null name. So an item without field data matches one
        // whose field data has a null name.
        String name = oldData == null ? null : oldData.name;
        PasscardDataCommon.FieldData newData = newItem.fieldData;
        return kotlin.jvm.internal.Intrinsics.areEqual(name, newData == null ? null : newData.name);
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        LoginFieldItem oldItem = (LoginFieldItem) this.oldItems.get(i);
        LoginFieldItem newItem = (LoginFieldItem) this.newItems.get(i2);
        // Intrinsics.areEqual treats two nulls as equal, so two items with null currentValue pass
        // this check.
        if(!kotlin.jvm.internal.Intrinsics.areEqual(oldItem.currentValue, newItem.currentValue)) {
            return false;
        }
        PasscardDataCommon.FieldData oldData = oldItem.fieldData;
        String value = oldData == null ? null : oldData.value;
        PasscardDataCommon.FieldData newData = newItem.fieldData;
        return kotlin.jvm.internal.Intrinsics.areEqual(value, newData == null ? null : newData.value);
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
