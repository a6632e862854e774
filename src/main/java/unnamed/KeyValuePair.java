package unnamed;

public final class KeyValuePair {
    public final EntryKey key;
    public final String value;

    public KeyValuePair(DataHolderRoles holder) {
        this.key = (EntryKey) holder.value;
        this.value = (String) holder.extra;
    }
}
