/*
 * Holds two version-1 Feature constants naming the user-verifying platform authenticator
 * availability checks. It also has a static routine that copies a run of five-int records, their
 * slot objects and their zc anchors from one zp6 into another. The routine then optionally removes
 * them from the source.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class PlatformAuthenticatorFeatures {
    public static final Feature IS_PLATFORM_AUTHENTICATOR_AVAILABLE_FOR_CREDENTIAL;
    public static final Feature IS_PLATFORM_AUTHENTICATOR_AVAILABLE;

    static {
        Feature feature = new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1L);
        IS_PLATFORM_AUTHENTICATOR_AVAILABLE_FOR_CREDENTIAL = feature;
        IS_PLATFORM_AUTHENTICATOR_AVAILABLE = new Feature("is_user_verifying_platform_authenticator_available", 1L);
    }

    // Moves the group at index i of slotTable, with its slots and anchors, into slotTable2.
    public static List moveNodes(zp6 slotTable, int i, zp6 slotTable2, boolean z, boolean z2, boolean z3) {
        // T2 is used as the number of records moved, so the run is [i, i10). The span [f, f2) of
        // c, holding i11 entries, is the slot range copied with them.
        int T2 = slotTable.u(i);
        int i10 = i + T2;
        int f = slotTable.f(i);
        int f2 = slotTable.f(i10);
        int i11 = f2 - f;
        // The first record's +1 word is tested, but only for i >= 0. A true result triggers the
        // final T(i17) call on the destination.
        boolean z6 = i >= 0 && (slotTable.b[(slotTable.r(i) * 5) + 1] & 0xc000000) != 0;
        slotTable2.w(T2);
        slotTable2.x(i11, slotTable2.t);
        if (slotTable.g < i10) {
            slotTable.B(i10);
        }
        if (slotTable.k < f2) {
            slotTable.C(f2, i10);
        }
        int[] iArr2 = slotTable2.b;
        int i12 = slotTable2.t;
        int[] iArr3 = slotTable.b;
        int i13 = i12 * 5;
        // Records are five ints wide. For example, i = 3 and T2 = 2 copy source ints 15 to 24 into
        // the destination starting at t * 5.
        mt.j(i13, i * 5, i10 * 5, iArr3, iArr2);
        Object[] objArr2 = slotTable2.c;
        int i16 = slotTable2.i;
        System.arraycopy(slotTable.c, f, objArr2, i16, i11);
        int i17 = slotTable2.v;
        iArr2[i13 + 2] = i17;
        // i18 is the index shift between the destination and the source. For example, i = 3 placed
        // at t = 10 gives 7. Every copied record except the first gets i18 added to its +2 field,
        // and the first takes slotTable2.v.
        int i18 = i12 - i;
        int i19 = i12 + T2;
        int g = i16 - slotTable2.g(i12, iArr2);
        int i20 = slotTable2.m;
        int i21 = slotTable2.l;
        int length = objArr2.length;
        for (int i22 = i12; i22 < i19; i22++) {
            if (i22 != i12) {
                iArr2[(i22 * 5) + 2] += i18;
            }
            int g2 = slotTable2.g(i22, iArr2) + g;
            int i9;
            if (i20 < i22) {
                i9 = 0;
            } else {
                i9 = slotTable2.k;
            }
            // Each copied record's +4 field is rebuilt by zp6.i from its slot position plus g. k
            // is used only when m has not yet passed the record.
            iArr2[(i22 * 5) + 4] = zp6.i(g2, i9, i21, length);
            if (i22 == i20) {
                i20++;
            }
        }
        slotTable2.m = i20;
        int a = yp6.a(slotTable.d, i, slotTable.p());
        int a2 = yp6.a(slotTable.d, i10, slotTable.p());
        List arrayList3;
        // Anchors in [a, a2) are shifted by i18 and inserted into the destination's d at a3, then
        // cut from the source. The source-information map entries move with them only if both
        // tables have a map.
        if (a < a2) {
            ArrayList arrayList = slotTable.d;
            ArrayList arrayList2 = new ArrayList(a2 - a);
            arrayList3 = arrayList2;
            for (int i23 = a; i23 < a2; i23++) {
                zc anchor = (zc) arrayList.get(i23);
                anchor.a += i18;
                arrayList2.add(anchor);
            }
            int a3 = yp6.a(slotTable2.d, slotTable2.t, slotTable2.p());
            slotTable2.d.addAll(a3, arrayList3);
            arrayList.subList(a, a2).clear();
        } else {
            arrayList3 = EmptyList.b;
        }
        Collection collection = (Collection) arrayList3;
        if (!collection.isEmpty()) {
            HashMap hashMap2 = slotTable.e;
            HashMap hashMap3 = slotTable2.e;
            if (hashMap2 != null && hashMap3 != null) {
                int size = collection.size();
                for (int i25 = 0; i25 < size; i25++) {
                    zc movedAnchor = (zc) arrayList3.get(i25);
                    t43 sourceInformation = (t43) hashMap2.remove(movedAnchor);
                    if (sourceInformation != null) {
                        hashMap3.put(movedAnchor, sourceInformation);
                    }
                }
            }
        }
        int i26 = slotTable2.v;
        slotTable2.O(i17);
        int i27 = slotTable.E(i, slotTable.b);
        boolean removedAnchors;
        // When z3 is false the source is left intact. Otherwise z chooses either the P/a/H
        // sequence, which is wrapped around the parent when i27 >= 0, or the I/J removal of the
        // records and slots.
        if (!z3) {
            removedAnchors = false;
        } else if (z) {
            boolean hasParent = i27 >= 0;
            if (hasParent) {
                slotTable.P();
                slotTable.a(i27 - slotTable.t);
                slotTable.P();
            }
            slotTable.a(i - slotTable.t);
            removedAnchors = slotTable.H();
            if (hasParent) {
                slotTable.M();
                slotTable.j();
                slotTable.M();
                slotTable.j();
            }
        } else {
            removedAnchors = slotTable.I(i, T2);
            slotTable.J(f, i11, i - 1);
        }
        if (removedAnchors) {
            x21.a("Unexpectedly removed anchors");
        }
        int i28 = slotTable2.o;
        int i29 = iArr2[i13 + 1];
        // o grows by 1 when bit 0x40000000 of the first record's +1 word is set, and otherwise by
        // that word's low bits under mask 0x3ffffff.
        slotTable2.o = i28 + ((i29 & 0x40000000) != 0 ? 1 : i29 & 0x3ffffff);
        // z2 moves the destination's t and i past the copied records and slots.
        if (z2) {
            slotTable2.t = i19;
            slotTable2.i = i16 + i11;
        }
        if (z6) {
            slotTable2.T(i17);
        }
        // Returns the moved anchors, or EmptyList when the range held none.
        return arrayList3;
    }
}
