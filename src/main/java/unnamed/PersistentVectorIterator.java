package unnamed;

public final class PersistentVectorIterator extends VectorIteratorBase {
    public final Object[] tail;
    public final ListLeafIterator trieIterator;
    public PersistentVectorIterator(int index, int size, int trieHeight, Object[] root, Object[] tail) {

        super(index, size, 1);
        this.tail = tail;
        int tailStartIndex = size - 1 & -32;
        int trieIndex = index < tailStartIndex ? index : tailStartIndex;
        trieIterator = new ListLeafIterator(root, trieIndex, tailStartIndex, trieHeight);
    }

    @Override
    public Object next() {
        if (!this.hasNext()) {
            AnimationUtils2.noSuchElement();
            return null;
        }
        ListLeafIterator listLeafIterator = trieIterator;
        if (listLeafIterator.hasNext()) {
            this.index++;
            return listLeafIterator.next();
        } else {
            int offset = this.index;
            this.index++;
            int offset2 = listLeafIterator.size;
            offset -= offset2;
            return tail[offset];
        }
    }

    @Override
    public Object previous() {
        if (!this.hasPrevious()) {
            AnimationUtils2.noSuchElement();
            return null;
        }
        int offset = this.index;
        int offset2 = trieIterator.size;
        if (offset > offset2) {
            this.index--;
            return tail[this.index - offset2];
        } else {
            this.index--;
            ListLeafIterator listLeafIterator = trieIterator;
            return listLeafIterator.previous();
        }
    }


}
