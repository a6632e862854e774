/*
 * Presents a window of a SnapshotStateList as a MutableList, mapping view index i to parent index
 * offset + i and keeping its own size. Most calls first compare the parent's modification count
 * with the stored modCount and throw through Logger5 when they differ. As a result, parent writes
 * made outside this view invalidate it. After each of its own writes the view stores the new
 * count, so its later calls stay valid. retainAll works on the parent's persistent state record
 * directly and retries until a versioned update succeeds.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

/**
 * end is exclusive: offset 2 and end 5 give parent positions 2, 3 and 4, so size is 3.
 */
class SnapshotStateSubList(val list:SnapshotStateList<Any?>,  val offset: Int, end:Int):
    MutableList<Any?>, RandomAccessList {
    var _size = end - offset
    override val size: Int
        get() = _size
    /**
     * The parent's count is captured at construction, so any later outside write to the parent
     * makes the next checked call fail.
     */
    var modCount = StateListSupport.modificationCount(list)

    private fun checkForComodification() {
        if (StateListSupport.modificationCount(list) != modCount)
            Logger5.throwConcurrentModification()
    }

    override fun add(element: Any?): Boolean {
        checkForComodification()
        // Appending inserts just after the view's last element, at parent position offset + size.
        // Later parent elements shift right.
        list.add(offset + size, element)
        _size++
        modCount = StateListSupport.modificationCount(list)

        return true
    }

    override fun add(index: Int, element: Any?) {
        checkForComodification()
        list.add(offset + index, element)
        _size++
        modCount = StateListSupport.modificationCount(list)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        return addAll(size, elements)
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        checkForComodification()
        // _size grows only when the parent reports a change, so an empty collection leaves size
        // and modCount untouched.
        val result = list.addAll(index + offset, elements)
        if (result) {
            _size += elements.size
            modCount = StateListSupport.modificationCount(list)
        }
        return result
    }

    override fun clear() {
        // An empty view returns at once, without even checking for comodification.
        if (size > 0) {
            checkForComodification()
            list.removeRange(offset, size + offset)
            _size = 0
            modCount = StateListSupport.modificationCount(list)
        }
    }

    override fun contains(element: Any?): Boolean {
        return indexOf(element) >= 0
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (it in elements) {
            if (!contains(it)) return false
        }
        return true
    }

    override fun get(index: Int): Any? {
        checkForComodification()
        // Bounds are checked against the view's size, so get(3) on a size-3 view fails even when
        // the parent holds more.
        StateListSupport.checkIndex(index, size)
        return list.get(offset + index)
    }

    override fun indexOf(element: Any?): Int {
        checkForComodification()
        for (i in RangesUtil.range(offset, offset + size)) {
            // The parent position is converted back to a view index: with offset 2, a match at
            // parent position 4 returns 2.
            if (element == list.get(i)) return i - offset
        }
        return -1
    }

    override fun isEmpty(): Boolean {
        return size == 0
    }

    override fun iterator(): MutableIterator<Any?> {
        return listIterator(0)
    }

    override fun lastIndexOf(element: Any?): Int {
        checkForComodification()
        for (i in offset+size-1 downTo offset) {
            if (element == list.get(i)) return i - offset
        }
        return -1
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return listIterator(0)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        checkForComodification()
        return SnapshotStateListIterator(Ref.IntRef().apply {
            element = index-1
        }, this)
    }

    override fun remove(element: Any?): Boolean {
        val index = indexOf(element)
        if (index >= 0) {
            removeAt(index)
            return true
        }
        return false
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        var r = false
        elements.forEach {
            // remove is evaluated before the or, so every element is still tried after an earlier
            // one succeeded.
            r = remove(it) || r
        }
        return r
    }

    override fun removeAt(index: Int): Any? {
        checkForComodification()
        val result = list.removeAt(index + offset)
        _size--
        modCount = StateListSupport.modificationCount(list)
        return result
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        checkForComodification()

        val list = this.list
        val from = offset
        val until = size + offset
        val originalSize = list.size

        // Optimistic loop: the record's list and version are read under StateListSupport.lock, and
        // the retain runs on a builder of that persistent list. The write succeeds only if
        // tryUpdate finds the version unchanged. Otherwise the whole step repeats on fresh data.
        do {
            val originalValue: PersistentListData
            val originalVersion: Int
            synchronized(StateListSupport.lock) {
                val state = SnapshotSupport.current(list.firstStateRecord) as ListStateRecord
                originalVersion = state.modification
                originalValue = state.list
            }
            val builder = originalValue.builder()
            builder.subList(from, until).retainAll(elements)
            val result = builder.build()

            // An unchanged list means nothing was removed, so the loop exits without writing.
            if (result == originalValue) {
                break
            }

            var success = false

            // Store the new list unless the record was changed in the meantime
            val record = list.firstStateRecord
            val snapshot: SnapshotHandle
            synchronized(SnapshotSupport.lock) {
                snapshot = SnapshotSupport.currentSnapshot()
                success = StateListSupport.tryUpdate(
                    SnapshotSupport.writableRecord(record, list, snapshot) as ListStateRecord,
                    originalVersion,
                    result,
                    true
                )
            }
            // The write is announced after the lock is released, whether or not tryUpdate
            // succeeded.
            SnapshotSupport.notifyWrite(snapshot, list)
        } while (!success)
        // The removal count comes from the parent's size change: a parent going from 10 to 8
        // shrinks this view by two.
        val removed = originalSize - list.size
        if (removed > 0){
            modCount = StateListSupport.modificationCount(this.list)
            _size -= removed
        }
        return removed > 0
    }

    override fun set(index: Int, element: Any?): Any? {
        StateListSupport.checkIndex(index, size)
        checkForComodification()
        val old = list.set(index + offset, element)
        modCount = StateListSupport.modificationCount(list)
        return old
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        // Bounds are relative to this view. toIndex may equal size, and equal indices give an
        // empty list.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > size) {
            IndexErrors.throwOutOfBounds("fromIndex or toIndex are out of bounds")
        }
        checkForComodification()
        // Offsets stack: a view at offset 2 asked for subList(1, 3) covers parent positions 3 and
        // 4.
        return SnapshotStateSubList(list, fromIndex + offset, toIndex + offset)
    }

    fun toArray(): Array<Any?> {
        return ParentalAppUtils.toArray(this)
    }
    fun<T> toArray(array: Array<T>): Array<T> {
        return ParentalAppUtils.toTypedArray(this, array)
    }
}
