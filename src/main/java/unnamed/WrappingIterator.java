/*
 * One iterator class whose kind picks the behaviour. Kinds 0 and 1 pass string elements through
 * and refuse removal, and kinds 2 and 3 yield the values of map entries and pass removal through.
 * Any other kind walks a chain of Slot objects held in source and refuses removal.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzbe;

import java.util.Iterator;
import java.util.Map;

import ru.tinkoff.decoro.slots.Slot;

public final class WrappingIterator implements Iterator {

    public Object source;
    public final int kind;

    /**
     * Both branches do the same thing: they reject a null iterator through getClass and keep it as
     * source.
     */
    public WrappingIterator(Iterator iterator, int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
            case 3:
                iterator.getClass();
                source = iterator;
                break;
            default:
                iterator.getClass();
                source = iterator;
                break;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return ((Iterator) source).hasNext();
            case 1:
                return ((Iterator) source).hasNext();
            case 2:
                return ((Iterator) source).hasNext();
            case 3:
                return ((Iterator) source).hasNext();
            // For the slot chain, a null source marks the end.
            default:
                return source != null;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                // The cast makes a non-String element fail here with ClassCastException.
                return (String) ((Iterator) source).next();
            case 1:
                return (String) ((Iterator) source).next();
            case 2:
                return ((Map.Entry) ((Iterator) source).next()).getValue();
            case 3:
                return ((Map.Entry) ((Iterator) source).next()).getValue();
            default:
                // Walks the linked slots of a mask.
                Slot slot = (Slot) this.source;
                // Moves source to the slot's Z field before returning the current slot, so calling
                // next past the end throws NullPointerException.
                this.source = slot.Z;
                return slot;
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException("Remove not supported");
            case 2:
                ((Iterator) source).remove();
                return;
            case 3:
                ((Iterator) source).remove();
                return;
            default:
                throw new UnsupportedOperationException("Mask cannot be modified from outside!");
        }
    }

    /**
     * Builds a kind 1 iterator over the keys of params.b.
     */
    public WrappingIterator(zzbe params) {
        this.kind = 1;
        this.source = params.b.keySet().iterator();
    }

    /**
     * Leaves source null, so a slot-chain kind reports no elements until source is assigned.
     */
    public WrappingIterator(int kind) {
        this.kind = kind;
    }
}
