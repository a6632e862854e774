/*
 * Holds a key with the old and new values that collided on it and turns them into an
 * IllegalArgumentException describing the clash.
 */
package unnamed;

public final class DuplicateEntry {
    public final Object key;
    public final Object oldValue;
    public final Object newValue;

    public DuplicateEntry(Object obj, Object obj2, Object obj3) {
        this.key = obj;
        this.oldValue = obj2;
        this.newValue = obj3;
    }

    /**
     * Key "a", old 1 and new 2 give "Multiple entries with same key: a=1 and a=2"; the exception
     * is returned, not thrown, so the caller throws it.
     */
    public final IllegalArgumentException duplicateKeyException() {
        Object obj = this.key;
        String value = String.valueOf(obj);
        String value2 = String.valueOf(this.oldValue);
        String value3 = String.valueOf(obj);
        String value4 = String.valueOf(this.newValue);
        // The sum is only an initial capacity; StringBuilder grows past it when needed.
        StringBuilder msg = new StringBuilder(value.length() + 15 + value2.length() + value3.length() + value4.length());
        msg.append("Multiple entries with same key: ");
        msg.append(value);
        msg.append("=");
        msg.append(value2);
        msg.append(" and ");
        msg.append(value3);
        msg.append("=");
        msg.append(value4);
        return new IllegalArgumentException(msg.toString());
    }
}
