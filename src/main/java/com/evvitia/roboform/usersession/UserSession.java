/*
 * Tracks two app-wide sessions, one per SessionType, through a singleton that is created on first
 * use and whose map always holds both. Callers move a session through resume, pause and stop.
 * stopSession notifies LoginHolder once every session is idle, while stopAllSessions stops them
 * without that notice. Each Session keeps three flags: resume sets running and foreground and
 * clears idle, pause clears only foreground, and stop clears running and foreground and sets idle.
 */
package com.evvitia.roboform.usersession;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.secure.LoginHolder;

import java.util.HashMap;
import java.util.Map;

public class UserSession {

    public enum SessionType {
        ROBOFORM("roboform_session"),
        ACCESSIBILITY("accessibility_session"),
        ;

        private String sessionKey;

        SessionType(String key) {
            this.sessionKey = key;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        /**
         * Returns null for an unknown key or a null key, since equals never matches null.
         */
        public static SessionType fromKey(String key) {
            for (SessionType type : values()) {
                if (type.getSessionKey().equals(key)) return type;
            }
            return null;
        }
    }

    public class Session {

        private SessionType type;
        private boolean running;
        private boolean foreground;
        private boolean idle;

        /**
         * A new session starts idle, in the background and not running.
         */
        public Session(SessionType type) {
            this.type = type;
            this.running = false;
            this.foreground = false;
            this.idle = true;
        }

        public void resume() {
            this.running = true;
            this.foreground = true;
            this.idle = false;
        }

        /**
         * A paused session stays non-idle, so it still holds back the all-idle notice in
         * stopSession.
         */
        public void pause() {
            foreground = false;
        }

        public void stop() {
            pause();
            running = false;
            idle = true;
        }

        public boolean isInBackground() {
            return !foreground;
        }

        public boolean isIdle() {
            return idle;
        }

        public SessionType getType() {
            return type;
        }
    }

    private static UserSession instance;

    private Map<SessionType, Session> sessions;

    public static UserSession getInstance() {
        if (instance == null) instance = new UserSession();
        return instance;
    }

    private UserSession() {
        this.sessions = new HashMap<>();
        sessions.put(SessionType.ROBOFORM, new Session(SessionType.ROBOFORM));
        sessions.put(SessionType.ACCESSIBILITY, new Session(SessionType.ACCESSIBILITY));
    }

    public void resumeSession(SessionType sessionKey) {
        Tracer.debug("user_session_debug", "resume " + sessionKey.toString());
        sessions.get(sessionKey).resume();
    }

    public void pauseSession(SessionType sessionKey) {
        Tracer.debug("user_session_debug", "pause " + sessionKey.toString());
        sessions.get(sessionKey).pause();
    }

    public void stopSession(SessionType sessionKey) {
        Tracer.debug("user_session_debug", "stop " + sessionKey.toString());
        sessions.get(sessionKey).stop();

        // Checked after this stop, so the notice fires on the stop that makes the last session
        // idle, and again on any later stop while all sessions remain idle.
        if (isAllIdle()) LoginHolder.getInstance().onSessionsStopped(App.getContext());
    }

    public void stopAllSessions() {
        for (Session session : sessions.values()) {
            session.stop();
        }
    }

    /**
     * True only when every session is in the background and the accessibility session is also
     * idle. For example, ROBOFORM paused and ACCESSIBILITY stopped gives true, while a resumed
     * ROBOFORM gives false.
     */
    public boolean isAllActive() {
        boolean allActive = true;
        for (Session session : sessions.values()) {
            allActive &= session.isInBackground();
            if (session.getType() == SessionType.ACCESSIBILITY) allActive &= session.isIdle();
        }
        return allActive;
    }

    private boolean isAllIdle() {
        boolean allIdle = true;
        for (Session session : sessions.values()) {
            allIdle &= session.isIdle();
        }
        return allIdle;
    }
}
