/*
 * Waits for one ConnectionResult per API key and then settles taskSource once. It fails the task
 * with an AvailabilityException over all results if any result failed, and otherwise completes it
 * with the map of messages.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;

import java.util.ArrayList;

public final class ConnectionResultsCollector {
    public final dt errorMessages = new dt(0);
    public final o87 taskSource = new o87();
    public boolean failed = false;
    public final dt results = new dt(0);
    public int remaining;

    public ConnectionResultsCollector(ArrayList list) {
        for (j33 api : (ArrayList<j33>) list) {
            this.results.put(api.e, null);
        }
        // remaining starts at the number of distinct keys, so duplicate entries in the list count
        // once.
        this.remaining = ((at) this.results.keySet()).b.X;
    }

    public final void recordResult(xj compositeKey, ConnectionResult connectionResult, String str) {
        this.results.put(compositeKey, connectionResult);
        uo6 errorMessages = this.errorMessages;
        errorMessages.put(compositeKey, str);
        // Each call decrements, even for a key already recorded, so a repeated key can bring
        // remaining to zero before every key has reported.
        this.remaining--;
        if (!connectionResult.E0()) {
            this.failed = true;
        }
        if (this.remaining == 0) {
            if (this.failed) {
                this.taskSource.a(new AvailabilityException(this.results));
            } else {
                this.taskSource.b(errorMessages);
            }
        }
    }
}
