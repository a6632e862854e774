package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;

public final class BuilderViewCollection extends AbstractCollection implements Collection, ft3 {
    public final int variant;
    public final Object backing;

    public BuilderViewCollection(int i, Object obj) {
        this.variant = i;
        this.backing = obj;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object obj) {
        switch (this.variant) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean addAll(Collection collection) {
        switch (this.variant) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                return super.addAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        switch (this.variant) {
            case 0:
                ((MapBuilder) this.backing).clear();
                return;
            default:
                ((ChainOwner) this.backing).clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        switch (this.variant) {
            case 0:
                return ((MapBuilder) this.backing).containsValue(obj);
            default:
                return ((ChainOwner) this.backing).containsValue(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean isEmpty() {
        switch (this.variant) {
            case 0:
                return ((MapBuilder) this.backing).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        int i = this.variant;
        Object obj = this.backing;
        switch (i) {
            case 0:
                MapBuilder mapBuilder = (MapBuilder) obj;
                return new MapBuilderIterator(mapBuilder, 2);
            default:
                ChainOwner repositoryAccessor = (ChainOwner) obj;
                CkRequestProvider[] iterators = new CkRequestProvider[8];
                for (int i2 = 0; i2 < 8; i2++) {
                    iterators[i2] = new ValueNodeIterator(2);
                }
                return new CkArrayRequest(repositoryAccessor, iterators);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean remove(Object obj) {
        switch (this.variant) {
            case 0:
                MapBuilder mapBuilder = (MapBuilder) this.backing;
                mapBuilder.c();
                int index = mapBuilder.i(obj);
                if (index >= 0) {
                    mapBuilder.l(index);
                    return true;
                }
                return false;
            default:
                return super.remove(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean removeAll(Collection collection) {
        switch (this.variant) {
            case 0:
                ((MapBuilder) this.backing).c();
                return super.removeAll(collection);
            default:
                return super.removeAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean retainAll(Collection collection) {
        switch (this.variant) {
            case 0:
                ((MapBuilder) this.backing).c();
                return super.retainAll(collection);
            default:
                return super.retainAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        switch (this.variant) {
            case 0:
                return ((MapBuilder) this.backing).o0;
            default:
                return ((ChainOwner) this.backing).count;
        }
    }
}
