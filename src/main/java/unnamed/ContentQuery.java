/*
 * Contract for a cancellable query that reports to a listener on a given handler and exposes state
 * flags, its size and its results.
 */
package unnamed;

import android.os.CancellationSignal;
import android.os.Handler;

import java.util.List;

public interface ContentQuery {

    void run(CancellationSignal cancellationSignal,
             ResultListener resultListener,
             Handler targetHandler
    );

    void cancel();

    void reset();

    int size();

    boolean isStarted();

    boolean isReady();

    boolean isDone();

    List getResults();

}
