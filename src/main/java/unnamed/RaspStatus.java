package unnamed;

import com.evvitia.roboform.rasp.RaspManager;

/**
 * One result of a RASP check: what was found ({@link RaspManager.Type#NONE} when nothing) and the
 * check's detail message, if any. The monitors post it to the RASP live data; the observers show
 * the security dialog from it.
 */
public final class RaspStatus {
    public final RaspManager.Type type;
    public final String message;

    public RaspStatus(RaspManager.Type type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return "RaspStatus(type=" + type + ", message=" + message + ")";
    }
}
