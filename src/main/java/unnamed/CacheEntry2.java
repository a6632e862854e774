package unnamed;

public final class CacheEntry2 {
    public final long createdAt;
    public boolean dirty;
    public final long expiresAt;
    public final String key;
    public final boolean persistent;
    public final String value;

    public CacheEntry2(String str, String str2, long j) {
        this(str, str2, j, false, 0L);
    }

    public CacheEntry2(String str, String str2, long j, boolean z, long j2) {
        this.key = str;
        this.value = str2;
        this.createdAt = j;
        this.dirty = false;
        this.persistent = z;
        this.expiresAt = j2;
    }
}
