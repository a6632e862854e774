/*
 * Serializes a list or set whose elements use the given KSerializer, and picks the concrete
 * collection from kind: 0 gives ArrayList, 1 gives HashSet and any other value gives
 * LinkedHashSet. Its overrides supply the steps the PrimitiveArrayBuilder contract declares: make
 * an empty builder, measure and iterate it, insert decoded elements, and convert between the
 * public collection and the builder. The descriptor is fixed in the constructor from the element
 * descriptor and kind, and getDescriptor always returns it.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class CollectionSerializer extends PrimitiveArrayBuilder {
    /**
     * Fixed per instance, and every kind-dependent method repeats the same switch on it, so a new
     * kind value must be handled in each of them.
     */
    public final int kind;
    public final ElementCollectionDescriptor descriptor;

    public CollectionSerializer(KSerializer kSerializer, int kind) {
        super(kSerializer);
        this.kind = kind;
        // getClass is used only for its NullPointerException on a null serializer.
        kSerializer.getClass();
        // The descriptor code is shifted from kind: kind 1 gets code 2, kind 2 gets code 3, and
        // kind 0 or any other value gets code 1.
        switch (kind) {
            case 1:
                this.descriptor = new CollectionDescriptor(Objects.requireNonNull(kSerializer.getDescriptor()), 2);
                return;
            case 2:
                this.descriptor = new CollectionDescriptor(Objects.requireNonNull(kSerializer.getDescriptor()), 3);
                return;
            default:
                this.descriptor = new CollectionDescriptor(Objects.requireNonNull(kSerializer.getDescriptor()), 1);
                return;
        }
    }

    @Override
    public final Object createBuilder() {
        switch (kind) {
            case 0:
                return new ArrayList<>();
            case 1:
                return new HashSet<>();
            default:
                return new LinkedHashSet<>();
        }
    }

    @Override
    public final int builderSize(Object m) {
        switch (kind) {
            case 0:
                {
                    ArrayList list = (ArrayList) m;
                    list.getClass();
                    return list.size();
                }
            case 1:
                {
                    HashSet set = (HashSet) m;
                    set.getClass();
                    return set.size();
                }
            default:
                {
                    AbstractCollection collection = (LinkedHashSet) m;
                    collection.getClass();
                    return collection.size();
                }
        }
    }

    @Override
    public final Iterator builderIterator(Object m) {
        // Any Collection is accepted here, unlike the kind-specific casts elsewhere.
        Collection collection = (Collection) m;
        collection.getClass();
        return collection.iterator();
    }

    @Override
    public final int collectionSize(Object m) {
        Collection collection = (Collection) m;
        collection.getClass();
        return collection.size();
    }

    @Override
    public final Object toCollection(Object m) {
        int kind = this.kind;
        AbstractCollection collection = null;
        switch (kind) {
            case 0:
                {
                    List list = (List) m;
                    list.getClass();
                    if (list instanceof ArrayList) {
                        collection = (ArrayList) list;
                    }
                    return collection == null ? new ArrayList<>((Collection) list) : collection;
                }
            case 1:
                {
                    Set set = (Set) m;
                    set.getClass();
                    if (set instanceof HashSet) {
                        collection = (HashSet) set;
                    }
                    return collection == null ? new HashSet<>((Collection) set) : collection;
                }
            default:
                {
                    Set set = (Set) m;
                    set.getClass();
                    if (set instanceof LinkedHashSet) {
                        collection = (LinkedHashSet) set;
                    }
                    return collection == null ? new LinkedHashSet<>((Collection) set) : collection;
                }
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        switch (kind) {
            case 0:
                return (CollectionDescriptor) descriptor;
            case 1:
                return (CollectionDescriptor) descriptor;
            default:
                return (CollectionDescriptor) descriptor;
        }
    }

    @Override
    public final Object asCollection(Object m) {
        switch (kind) {
            case 0:
                {
                    ArrayList list = (ArrayList) m;
                    list.getClass();
                    return list;
                }
            case 1:
                {
                    HashSet set = (HashSet) m;
                    set.getClass();
                    return set;
                }
            default:
                {
                    LinkedHashSet set = (LinkedHashSet) m;
                    set.getClass();
                    return set;
                }
        }
    }

    @Override
    public final void insertElement(int index, Object arg, Object element) {
        switch (kind) {
            case 0:
                {
                    ArrayList list = (ArrayList) arg;
                    list.getClass();
                    list.add(index, element);
                    return;
                }
            case 1:
                {
                    HashSet set = (HashSet) arg;
                    set.getClass();
                    set.add(element);
                    return;
                }
            default:
                {
                    AbstractCollection collection = (LinkedHashSet) arg;
                    collection.getClass();
                    collection.add(element);
                    return;
                }
        }
    }
}
