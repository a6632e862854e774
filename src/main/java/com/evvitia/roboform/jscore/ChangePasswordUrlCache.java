/*
 * Caches a well-known change-password URL per origin, with an expiry time taken from the clock
 * plus a one-day TTL. put is synchronized on the instance, so concurrent writers take turns on the
 * shared origins map.
 */
package com.evvitia.roboform.jscore;

import unnamed.CacheEntry;
import unnamed.HostUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ChangePasswordUrlCache {

    public final long ttlMillis;

    public final Function0 clock;
    public final ChangePasswordUrlWellKnownCache$origins$1 origins;

    public ChangePasswordUrlCache() {
        ChangePasswordUrlWellKnownCache$1 clock = ChangePasswordUrlWellKnownCache$1.INSTANCE;
        this.clock = clock;
        // 86400000 ms is 24 × 60 × 60 × 1000, which is one day.
        this.ttlMillis = 86400000L;
        this.origins = new ChangePasswordUrlWellKnownCache$origins$1(129, 0.75f, true);
    }

    // Only origins that are already in normalized form are cached.
    public final synchronized void put(String origin, String wellKnownUrl) {
        if (!Intrinsics.areEqual(HostUtils.normalizeOrigin(origin), origin)) {
            return;
        }
        // The expiry is the clock reading plus ttlMillis: a clock at 1000 gives an entry expiring
        // at 86401000.
        origins.put(origin, new CacheEntry(wellKnownUrl, ((Number) clock.invoke()).longValue() + ttlMillis));
    }
}
