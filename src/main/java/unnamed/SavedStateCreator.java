/*
 * Parcelable creator shared by eight saved-state and snapshot collection types, with kind choosing
 * which type each create and newArray call produces. Kind 0 and the default are read by the two
 * static helpers, which read an element count followed by that many values. Kind 1 accepts only a
 * null super state. Kinds 2 to 6 delegate to those types' parcel constructors. The loader-less
 * create path follows the same mapping with a null loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import androidx.customview.view.AbsSavedState;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.stateful.ExtendableSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * 0 list, 1 empty AbsSavedState, 2 drawer, 3 extendable, 4 fragment, 5 navigation view, 6
     * sparse array, any other value a state set; the three switches must agree.
     */
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    public static SnapshotStateList readSnapshotStateList(Parcel parcel, ClassLoader loader) {
        // A null loader falls back to this class's loader so readValue can still resolve classes.
        if (loader == null) {
            loader = SavedStateCreator.class.getClassLoader();
        }
        int readInt = parcel.readInt();
        // A count of zero shortcuts to an empty list; a negative count also skips the loop but
        // goes through the builder and yields an empty list.
        if (readInt == 0) {
            return new SnapshotStateList();
        }
        ImmutableListBuilder builder = ArrayPersistentList.EMPTY.builder();
        for (int i = 0; i < readInt; i++) {
            builder.add(parcel.readValue(loader));
        }
        return new SnapshotStateList(builder.build());
    }

    public static SnapshotStateSet readSnapshotStateSet(Parcel parcel, ClassLoader loader) {
        SnapshotStateSet snapshotStateSet = new SnapshotStateSet();
        EmptyPolicy policy = EmptyPolicy.INSTANCE;
        // Starts the set with a state record stamped with the current snapshot's id; when a
        // snapshot is active on this thread, a second record with id 1 is chained after it.
        OwnedValue ownedValue = new OwnedValue(SnapshotGlobals.currentSnapshot().getId(), policy);
        if (SnapshotGlobals.threadSnapshot.get() != null) {
            ownedValue.next = new OwnedValue(1L, policy);
        }
        snapshotStateSet.b = ownedValue;
        if (loader == null) {
            loader = SnapshotStateSet.class.getClassLoader();
        }
        // Unlike the list reader there is no zero shortcut; a count of 0 or less simply adds
        // nothing.
        int readInt2 = parcel.readInt();
        for (int i2 = 0; i2 < readInt2; i2++) {
            snapshotStateSet.add(parcel.readValue(loader));
        }
        return snapshotStateSet;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (kind) {
            case 0:
                return readSnapshotStateList(parcel, loader);
            case 1: {
                AbsSavedState state;
                // A saved state with a non-null super state is rejected
                if (parcel.readParcelable(loader) == null) {
                    state = AbsSavedState.EMPTY_STATE;
                } else {
                    // Should the helper return instead of throwing, null is returned.
                    ThrowHelpers2.throwIllegalState("superState must be null");
                    state = null;
                }
                return state;
            }
            case 2:
                return new DrawerLayout.SavedState(parcel, loader);
            case 3:
                return new ExtendableSavedState(parcel, loader);
            case 4:
                return new Fragment.SavedState(parcel, loader);
            case 5:
                return new NavigationView.SavedState(parcel, loader);
            case 6:
                return new ParcelableSparseArray(parcel, loader);
            default:
                return readSnapshotStateSet(parcel, loader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        AbsSavedState absSavedState = null;
        ClassLoader classLoader = null;
        switch (kind) {
            case 0:
                return readSnapshotStateList(parcel, classLoader);
            case 1:
                if (parcel.readParcelable(classLoader) == null) {
                    absSavedState = AbsSavedState.EMPTY_STATE;
                } else {
                    ThrowHelpers2.throwIllegalState("superState must be null");
                }
                return absSavedState;
            case 2:
                return new DrawerLayout.SavedState(parcel, classLoader);
            case 3:
                return new ExtendableSavedState(parcel, classLoader);
            case 4:
                return new Fragment.SavedState(parcel, classLoader);
            case 5:
                return new NavigationView.SavedState(parcel, classLoader);
            case 6:
                return new ParcelableSparseArray(parcel, classLoader);
            default:
                return readSnapshotStateSet(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Arrays are typed as the kind's object type so they match the elements createFromParcel
        // returns for the same kind.
        switch (kind) {
            case 0:
                return new SnapshotStateList[size];
            case 1:
                return new AbsSavedState[size];
            case 2:
                return new DrawerLayout.SavedState[size];
            case 3:
                return new ExtendableSavedState[size];
            case 4:
                return new Fragment.SavedState[size];
            case 5:
                return new NavigationView.SavedState[size];
            case 6:
                return new ParcelableSparseArray[size];
            default:
                return new SnapshotStateSet[size];
        }
    }
}
