package unnamed;

public final class KeyValuePair {
    public final EntryKey key;
    public final String value;

    public KeyValuePair(DataHolder3 holder) {
        this.key = (EntryKey) holder.value;
        this.value = (String) holder.extra;
    }
}
