package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzp;

import java.util.ListIterator;

public final class ImmutableListIterator extends AbstractListView implements ListIterator {
    public int index;
    public final zzp list;
    public final int size;

    public ImmutableListIterator(zzp list, int index) {
        super(2);
        int size = list.size();
        if (index < 0 || index > size) {
            KmsKeyProtoSerializer.throwIndexOutOfBounds(w7a.badPositionMessage(index, size, "index"));
            throw null;
        }
        this.size = size;
        this.index = index;
        this.list = list;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getElement(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator
    public final Object next() {
        if (hasNext()) {
            return getElement(this.index++);
        }
        AnimationUtils2.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            return getElement(--this.index);
        }
        AnimationUtils2.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
