/*
 * Holds one key with its status, id and primary and flagged markers, derives an output prefix from
 * the status ordinal, and attaches a shared default access object that getKey checks before it
 * returns the key.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyStatusType;

import java.util.Objects;

public final class KeyEntry {
    public static final KeyAccess DEFAULT_ACCESS = new KeyAccess(12);
    public final StoredKey key;
    public final KeyStatusType status;
    public final OutputPrefix outputPrefix;
    public final int id;
    public final boolean primary;
    public final boolean flagged;
    public final KeyAccess access;

    public KeyEntry(StoredKey key, KeyStatusType status, int id, boolean primary, boolean flagged) {
        this.key = key;
        this.status = status;
        // For example, ordinal 3 gives DESTROYED, while ordinal 0 or 2 gives DISABLED.
        int ordinal = status.ordinal();
        // Ordinal 1 and 3 have their own prefix, every other status shares one.
        outputPrefix = ordinal != 1
                ? ordinal != 3 ? OutputPrefix.DISABLED : OutputPrefix.DESTROYED
                : OutputPrefix.ENABLED;
        this.id = id;
        this.primary = primary;
        this.flagged = flagged;
        access = DEFAULT_ACCESS;
    }

    public final StoredKey getKey() {
        Objects.requireNonNull(access);
        return this.key;
    }
}
