/*
 * Stateless encoder, shared through INSTANCE, that writes one Session as twelve named fields to a
 * FieldValueWriter. The field keys are created once at class initialization. accept reads every
 * value from the session's SessionData fields and writes them in a fixed order. The start time,
 * the crash flag and the generator type use typed writer methods, and the rest go through add.
 */
package unnamed;

import java.io.IOException;

public final class SessionEncoder implements Acceptor {
    public static final SessionEncoder INSTANCE;
    public static final ok2 GENERATOR_KEY;
    public static final ok2 IDENTIFIER_KEY;
    public static final ok2 APP_QUALITY_SESSION_ID_KEY;
    public static final ok2 STARTED_AT_KEY;
    public static final ok2 ENDED_AT_KEY;
    public static final ok2 CRASHED_KEY;
    public static final ok2 APP_KEY;
    public static final ok2 USER_KEY;
    public static final ok2 OS_KEY;
    public static final ok2 DEVICE_KEY;
    public static final ok2 EVENTS_KEY;
    public static final ok2 GENERATOR_TYPE_KEY;

    static {
        INSTANCE = new SessionEncoder();
        GENERATOR_KEY = ok2.c("generator");
        IDENTIFIER_KEY = ok2.c("identifier");
        APP_QUALITY_SESSION_ID_KEY = ok2.c("appQualitySessionId");
        STARTED_AT_KEY = ok2.c("startedAt");
        ENDED_AT_KEY = ok2.c("endedAt");
        CRASHED_KEY = ok2.c("crashed");
        APP_KEY = ok2.c("app");
        USER_KEY = ok2.c("user");
        OS_KEY = ok2.c("os");
        DEVICE_KEY = ok2.c("device");
        EVENTS_KEY = ok2.c("events");
        GENERATOR_TYPE_KEY = ok2.c("generatorType");
    }

    @Override
    public final void accept(Object o, Object o1) throws IOException {
        // Both arguments are cast without checks, so a session that is not SessionData, or a
        // writer of another type, raises ClassCastException.
        Session session = (Session) o;
        FieldValueWriter writer = (FieldValueWriter) o1;
        writer.add(GENERATOR_KEY, ((SessionData) session).generator);
        // The identifier is written as bytes encoded with ReportBase.CHARSET rather than as a
        // string, and a null identifier throws NullPointerException here.
        writer.add(IDENTIFIER_KEY, ((SessionData) session).identifier.getBytes(ReportBase.CHARSET));
        writer.add(APP_QUALITY_SESSION_ID_KEY, ((SessionData) session).appQualitySessionId);
        writer.addLong(STARTED_AT_KEY, ((SessionData) session).startedAt);
        writer.add(ENDED_AT_KEY, ((SessionData) session).endedAt);
        writer.addBoolean(CRASHED_KEY, ((SessionData) session).crashed);
        writer.add(APP_KEY, ((SessionData) session).app);
        writer.add(USER_KEY, ((SessionData) session).user);
        writer.add(OS_KEY, ((SessionData) session).os);
        writer.add(DEVICE_KEY, ((SessionData) session).device);
        writer.add(EVENTS_KEY, ((SessionData) session).events);
        writer.addInt(GENERATOR_TYPE_KEY, ((SessionData) session).generatorType);
    }
}
