package unnamed;

@SerializableModel
public final class SessionConfigs {
    public static final CustomColorsSerializer Companion =
            new CustomColorsSerializer();
    public final Boolean sessionsEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionTimeoutSeconds;
    public final Integer cacheDurationSeconds;
    public final Long cacheUpdatedTimeSeconds;

    public SessionConfigs(int seen1, Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds, Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
        if (31 != (seen1 & 31)) {
            MissingFieldHelper.throwMissingFields(seen1, 31,
                    SessionConfigsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }

    public SessionConfigs(Boolean sessionsEnabled, Double sessionSamplingRate, Integer sessionTimeoutSeconds,
                          Integer cacheDurationSeconds, Long cacheUpdatedTimeSeconds) {
        this.sessionsEnabled = sessionsEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.cacheUpdatedTimeSeconds = cacheUpdatedTimeSeconds;
    }
    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigResponse = (SessionConfigs) that;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sessionsEnabled, sessionConfigResponse.sessionsEnabled)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sessionSamplingRate, sessionConfigResponse.sessionSamplingRate)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sessionTimeoutSeconds, sessionConfigResponse.sessionTimeoutSeconds)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(cacheDurationSeconds, sessionConfigResponse.cacheDurationSeconds)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(cacheUpdatedTimeSeconds, sessionConfigResponse.cacheUpdatedTimeSeconds))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean bool = sessionsEnabled;
        int result = 0;
        int hashCode10 = ((bool == null ? 0 : bool.hashCode()) * 31);
        Double d = sessionSamplingRate;
        int hashCode11 = ((d == null ? 0 : d.hashCode()) + hashCode10) * 31;
        Integer i2 = sessionTimeoutSeconds;
        int hashCode12 = ((i2 == null ? 0 : i2.hashCode()) + hashCode11) * 31;
        Integer i3 = cacheDurationSeconds;
        int hashCode13 = ((i3 == null ? 0 : i3.hashCode()) + hashCode12) * 31;
        Long l = cacheUpdatedTimeSeconds;
        if (l != null) {
            result = l.hashCode();
        }
        return hashCode13 + result;
    }

    @Override
    public final String toString() {
        return "SessionConfigs(sessionsEnabled=" + sessionsEnabled + ", sessionSamplingRate=" + sessionSamplingRate + ", sessionTimeoutSeconds=" + sessionTimeoutSeconds + ", cacheDurationSeconds=" + cacheDurationSeconds + ", cacheUpdatedTimeSeconds=" + cacheUpdatedTimeSeconds + ")";
    }
}
