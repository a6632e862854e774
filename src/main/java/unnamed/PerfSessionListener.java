package unnamed;

import com.google.firebase.perf.session.PerfSession;

/**
 * Callback that receives {@link PerfSession} instances.
 */
public interface PerfSessionListener {

    /**
     * Receives one PerfSession per call and returns nothing to the caller.
     */
    void onSession(PerfSession session);
}
