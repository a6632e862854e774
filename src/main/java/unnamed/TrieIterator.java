package unnamed;

import java.util.Iterator;

public abstract class TrieIterator implements Iterator, IndexedCollection {
    public int currentLevel;
    public boolean hasMore;
    public final ReadOnlyArrayIterator[] levels;

    public TrieIterator(HashTrieNode rootNode, ReadOnlyArrayIterator[] path) {
        this.levels = path;
        this.hasMore = true;
        path[0].initialize(rootNode.buffer, Integer.bitCount(rootNode.dataBitmap) * 2, 0);
        this.currentLevel = 0;
        advance();
    }

    public final int findNextLevel(int current) {
        ReadOnlyArrayIterator[] readOnlyArrayIteratorArr = this.levels;
        if (readOnlyArrayIteratorArr[current].index < readOnlyArrayIteratorArr[current].size) {
            return current;
        }
        ReadOnlyArrayIterator readOnlyArrayIterator = readOnlyArrayIteratorArr[current];
        if (readOnlyArrayIterator.index < readOnlyArrayIterator.array.length) {
            ReadOnlyArrayIterator readOnlyArrayIterator2 = readOnlyArrayIteratorArr[current];
            Object obj = readOnlyArrayIterator2.array[readOnlyArrayIterator2.index];
            obj.getClass();
            HashTrieNode node = (HashTrieNode) obj;
            if (current == 6) {
                ReadOnlyArrayIterator readOnlyArrayIterator3 = readOnlyArrayIteratorArr[current + 1];
                Object[] objArr = node.buffer;
                readOnlyArrayIterator3.initialize(objArr, objArr.length, 0);
            } else {
                readOnlyArrayIteratorArr[current + 1].initialize(node.buffer, Integer.bitCount(node.dataBitmap) * 2, 0);
            }
            return findNextLevel(current + 1);
        }
        return -1;
    }

    public final void advance() {
        ReadOnlyArrayIterator readOnlyArrayIterator = this.levels[this.currentLevel];
        if (readOnlyArrayIterator.index < readOnlyArrayIterator.size) {
            return;
        }
        for (int level = this.currentLevel; -1 < level; level--) {
            int nextLevel = findNextLevel(level);
            if (nextLevel == -1) {
                ReadOnlyArrayIterator readOnlyArrayIterator2 = this.levels[level];
                if (readOnlyArrayIterator2.index < readOnlyArrayIterator2.array.length) {
                    // step to the next child node on this level
                    readOnlyArrayIterator2.index++;
                    nextLevel = findNextLevel(level);
                }
            }
            if (nextLevel != -1) {
                this.currentLevel = nextLevel;
                return;
            } else {
                if (level > 0) {
                    this.levels[level - 1].index++;
                }
                this.levels[level].initialize(HashTrieNode.EMPTY.buffer, 0, 0);
            }
        }
        this.hasMore = false;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override // java.util.Iterator
    public Object next() {
        if (this.hasMore) {
            Object result = this.levels[this.currentLevel].next();
            advance();
            return result;
        }
        AnimationUtils2.throwNoSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
