/*
 * Implements a kotlinx.serialization SerialDescriptor whose per-element data is copied out of a
 * SerialDescriptorBuilder into parallel arrays indexed by element position. Index-based getters
 * read those arrays directly, while name lookup goes through a name-to-index map built once in the
 * constructor. Equality compares serial name, type parameter descriptors, element count and each
 * element descriptor's serial name and kind, and the hash code is computed lazily on first use and
 * then reused.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class GeneratedSerialDescriptor implements SerialDescriptor, KeysProvider {
    public final SerialDescriptor[] elementDescriptors;
    public final List[] elementAnnotations;
    public final String[] elementNamesArray;
    public final boolean[] elementOptional;
    public final int elementCount;
    public final RangePairConstants kind;
    /**
     * If a name repeats, MapsKt.toMap keeps the pair added last, so the lookup returns that later
     * index.
     */
    public final Map indexByName;
    public final ReadyValue hashCodeValue;
    public final String serialName;
    public final SerialDescriptor[] typeParameterDescriptors;
    /**
     * Set of the element names returned by getKeys; a repeated name appears once here but still
     * fills separate slots in elementNamesArray.
     */
    public final HashSet uniqueNames;

    public GeneratedSerialDescriptor(String str, RangePairConstants rangePairConstants, int i, List list, SerialDescriptorBuilder serialDescriptorBuilder) {
        this.serialName = str;
        this.kind = rangePairConstants;
        // Taken from the argument rather than from the builder lists; equals indexes
        // elementDescriptors up to this count, so the builder must supply at least this many
        // descriptors.
        this.elementCount = i;
        ArrayList arrayList = serialDescriptorBuilder.elementNames;
        this.uniqueNames = kotlin.collections.CollectionsKt.toHashSet(arrayList);
        int i2 = 0;
        this.elementNamesArray = (String[]) arrayList.toArray(new String[0]);
        this.elementDescriptors = ElementNameSets.toDescriptorArray(serialDescriptorBuilder.elementDescriptors);
        this.elementAnnotations = (List[]) serialDescriptorBuilder.elementAnnotations.toArray(new List[0]);
        ArrayList arrayList2 = serialDescriptorBuilder.elementOptionals;
        // One flag per entry of elementOptionals, in list order, with i2 as the running index.
        boolean[] zArr = new boolean[arrayList2.size()];
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            zArr[i2] = ((Boolean) it.next()).booleanValue();
            i2++;
        }
        this.elementOptional = zArr;
        String[] strArr = this.elementNamesArray;
        // Map each element name to its index.
        ObjectArrayIterable indexedNames = new ObjectArrayIterable(1, new TaskDispatcher(15, strArr));
        // Presized from the iterable's size when it is a Collection, otherwise 10.
        ArrayList arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indexedNames, 10));
        Iterator namesIterator = indexedNames.iterator();
        // The loop exits only through the return below, so the last three fields are assigned
        // after every name has been paired with its index.
        while (true) {
            IndexedIterator indexedIterator = (IndexedIterator) namesIterator;
            if (indexedIterator.source.hasNext()) {
                IndexedEntry entry = (IndexedEntry) indexedIterator.next();
                arrayList3.add(new Pair(entry.value, entry.index));
            } else {
                this.indexByName = kotlin.collections.MapsKt.toMap(arrayList3);
                this.typeParameterDescriptors = ElementNameSets.toDescriptorArray(list);
                // Kotlin lazy runs the initializer on the first getValue and caches its result for
                // later hashCode calls.
                this.hashCodeValue = kotlin.LazyKt.lazy(new SwitchInvoker2(11, this));
                return;
            }
        }
    }

    @Override // unnamed.KeysProvider
    public final Set getKeys() {
        return this.uniqueNames;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final String getSerialName() {
        return this.serialName;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final int getElementsCount() {
        return this.elementCount;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final int getElementIndex(String str) {
        Integer num = (Integer) this.indexByName.get(str);
        if (num != null) {
            return num.intValue();
        }
        // -3 is the value kotlinx.serialization treats as UNKNOWN_NAME, returned for any name
        // absent from the map.
        return -3;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final List getAnnotations() {
        // Descriptor-level annotations are always an empty list; per-element annotations come from
        // getElementAnnotations.
        return EmptyList.b;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final RangePairConstants getKind() {
        return this.kind;
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final List getElementAnnotations(int i) {
        // Like the other index getters, an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return this.elementAnnotations[i];
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final String getElementName(int i) {
        return this.elementNamesArray[i];
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final SerialDescriptor getElementDescriptor(int i) {
        return this.elementDescriptors[i];
    }

    @Override // kotlinx.serialization.descriptors.SerialDescriptor
    public final boolean isElementOptional(int i) {
        return this.elementOptional[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another GeneratedSerialDescriptor can be equal; element names, annotations and
        // optional flags are not compared, only each element descriptor's serial name and kind.
        if (obj instanceof GeneratedSerialDescriptor) {
            SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
            if (this.serialName.equals(serialDescriptor.getSerialName()) && Arrays.equals(this.typeParameterDescriptors, ((GeneratedSerialDescriptor) obj).typeParameterDescriptors) && this.elementCount == serialDescriptor.getElementsCount()) {
                for (int i = 0; i < this.elementCount; i++) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.elementDescriptors[i].getSerialName(), serialDescriptor.getElementDescriptor(i).getSerialName()) || !kotlin.jvm.internal.Intrinsics.areEqual(this.elementDescriptors[i].getKind(), serialDescriptor.getElementDescriptor(i).getKind())) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final String toString() {
        return PatternUtils.describeDescriptor(this);
    }

    @Override
    public final int hashCode() {
        return ((Number) this.hashCodeValue.getValue()).intValue();
    }
}
