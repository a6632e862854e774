package unnamed;

import java.util.List;

public final class CachedFlag {

    public static final Object SHARED_LOCK = new Object();
    public final Object instanceLock = new Object();
    public final Object defaultValue;
    public final String flagName;
    public final FlagValueSupplier loader;
    public volatile Object cachedValue = null;

    public CachedFlag(String str, Object obj, FlagValueSupplier supplier) {
        this.flagName = str;
        this.defaultValue = obj;
        this.loader = supplier;
    }

    public final Object resolve(Object obj) {
        // Waits until no other thread holds the instance lock.
        synchronized (this.instanceLock) {
        }
        if (obj != null) {
            return obj;
        }
        if (DisplayInfoParser.sharedCache == null) {
            return this.defaultValue;
        }
        synchronized (SHARED_LOCK) {
            if (AppDownloadContextStore.isMainThread()) {
                Object obj2 = this.cachedValue;
                return obj2 == null ? this.defaultValue : obj2;
            }
        }
        try {
            for (CachedFlag cachedFlag : (List<CachedFlag>) FeatureFlags3.a) {
                if (AppDownloadContextStore.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object obj3 = null;
                try {
                    FlagValueSupplier supplier = cachedFlag.loader;
                    if (supplier != null) {
                        obj3 = supplier.zza();
                    }
                } catch (IllegalStateException unused) {
                }
                synchronized (SHARED_LOCK) {
                    cachedFlag.cachedValue = obj3;
                }
            }
        } catch (SecurityException unused2) {
        }
        FlagValueSupplier supplier2 = this.loader;
        if (supplier2 == null) {
            return this.defaultValue;
        }
        try {
            return supplier2.zza();
        } catch (SecurityException | IllegalStateException unused3) {
            return this.defaultValue;
        }
    }
}
