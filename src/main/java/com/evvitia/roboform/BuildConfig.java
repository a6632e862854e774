package com.evvitia.roboform;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class BuildConfig {
    public static final long expirationPeriod = TimeUnit.DAYS.toMillis(30);
    public static final Date buildDate = new Date(1561466163562L);
}
