package unnamed;

import java.util.Map;

import kotlinx.serialization.KSerializer;

@SerializableWith
public final class SessionData {
    public static final pi6 Companion = new pi6();
    public static final KSerializer[] serializers = {
            null,
            null,
            new j63(mz6.a, ComponentSerializer.a, 1)
    };
    public final SessionDetails sessionDetails;
    public final TimeValue backgroundTime;
    public final Map processDataMap;

    public SessionData(int seen, SessionDetails sessionDetails, TimeValue backgroundTime, Map processDataMap) {
        if ((seen & 1) != 1) {
            MissingFieldHelper.a(seen, 1, oi6.a.getDescriptor());
            throw null;
        }
        this.sessionDetails = sessionDetails;
        if ((seen & 2) == 0) {
            this.backgroundTime = null;
        } else {
            this.backgroundTime = backgroundTime;
        }
        if ((seen & 4) == 0) {
            this.processDataMap = null;
        } else {
            this.processDataMap = processDataMap;
        }
    }

    public SessionData(SessionDetails sessionDetails, TimeValue backgroundTime, Map processDataMap) {
        sessionDetails.getClass();
        this.sessionDetails = sessionDetails;
        this.backgroundTime = backgroundTime;
        this.processDataMap = processDataMap;
    }

    public static SessionData copy$default(SessionData sessionData, SessionDetails sessionDetails, TimeValue timeValue, Map map, int i) {
        if ((i & 1) != 0) {
            sessionDetails = sessionData.sessionDetails;
        }
        if ((i & 2) != 0) {
            timeValue = sessionData.backgroundTime;
        }
        if ((i & 4) != 0) {
            map = sessionData.processDataMap;
        }
        sessionData.getClass();
        sessionDetails.getClass();

        return new SessionData(sessionDetails, timeValue, map);
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof SessionData)) {
            return false;
        }
        SessionData other = (SessionData) p0;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionDetails, other.sessionDetails)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.backgroundTime, other.backgroundTime)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.processDataMap, other.processDataMap);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.sessionDetails.hashCode() * 31;
        TimeValue time = this.backgroundTime;

        int iHashCode = (hashCode + (time == null ? 0 : Long.hashCode(time.millis))) * 31;
        Map map = this.processDataMap;
        return iHashCode + (map != null ? map.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SessionData(sessionDetails=" + this.sessionDetails + ", backgroundTime=" + this.backgroundTime + ", processDataMap=" + this.processDataMap + ")";
    }
}
