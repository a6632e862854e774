package unnamed;

import com.google.android.gms.internal.mlkit_common.zzaf;

import java.util.ListIterator;

public final class IndexedListIterator extends AbstractListView implements ListIterator {
    public final int size;
    public int cursor;
    public final zzaf list;

    public IndexedListIterator(zzaf list, int index) {
        super(4);
        this.list = list;
        int size = list.size();
        MessageHelper.checkPositionIndex(index, size);
        this.size = size;
        this.cursor = index;
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    public final Object get(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.cursor;
            this.cursor = i + 1;
            return get(i);
        }
        AnimationUtils2.failNoElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.cursor - 1;
            this.cursor = i;
            return get(i);
        }
        AnimationUtils2.failNoElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
