package unnamed;

import java.util.Map;

public final class MapEntryNode implements Map.Entry, Comparable {

    public final Comparable key;
    public Object value;

    public MapEntryNode(SortedEntryMap owner, Comparable field, Object value) {
        this.owner = owner;
        this.key = field;
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        return this.key.compareTo(((MapEntryNode)other).key);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Map.Entry) {
            Map.Entry other = (Map.Entry)object;
            return (this.key == null ? other.getKey() == null : this.key.equals(other.getKey())) && (this.value == null ? other.getValue() == null : this.value.equals(other.getValue()));
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public final Object setValue(Object value) {
        owner.checkMutable();
        Object originalValue = this.value;
        this.value = value;
        return originalValue;
    }

    @Override
    public final String toString() {
        String szKey = String.valueOf(key);
        String szValue = String.valueOf(value);
        return HashUtils2.concat(szKey, "=", szValue);
    }

    public final SortedEntryMap owner;
}
