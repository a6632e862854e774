/*
 * Launches an Intent either at once or after waiting for the
 * "NotificationBlockersFixServiceLauncher" work items to finish, as chosen by kind. Kind 0 polls
 * every 50 ms for up to 5 s and, once no listed item is unfinished, hands a new kind-1 launcher to
 * dev.tornelor.common.misc.a.b. Kind 1, and every other kind, calls IntentLauncher.launch
 * directly. Checked exceptions thrown during polling pass through run unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.App;

import java.util.Collection;
import java.util.List;

public final class DelayedIntentLauncher implements Runnable {
    /**
     * 0 selects the polling path; any other value launches immediately.
     */
    public final int kind;
    public final Context context;
    public final Intent intent;

    public DelayedIntentLauncher(Context context, Intent intent, int kind) {
        this.kind = kind;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        try {
            int kind = this.kind;
            Intent intent = this.intent;
            Context context = this.context;
            switch (kind) {
                case 0: {
                    long timeout = 5000L;
                    long startTime = System.currentTimeMillis();

                    // Wait until every blocker work item has finished, then launch on the main handler
                    blockLoop:
                    while (System.currentTimeMillis() - startTime < timeout) {
                        // The sleep comes before the first check, so even an empty list delays the
                        // launch by at least 50 ms.
                        Thread.sleep(50L);
                        Context appContext = App.appContext;
                        // Falls back to the context provider's b() when App.appContext has not
                        // been set yet.
                        if (appContext == null) {
                            LazyValue provider = dev.tornelor.common.contextprovider.a.a_2;
                            appContext = dev.tornelor.common.contextprovider.a.b();
                        }

                        androidx.work.impl.b workManager = androidx.work.impl.b.d(appContext);
                        workManager.getClass();
                        // The get() call can throw checked exceptions; run rethrows them through
                        // sneakyThrow.
                        List blockers = (List) workManager.e("NotificationBlockersFixServiceLauncher").s.get();
                        blockers.getClass();
                        Iterable iterable = (Iterable) blockers;

                        // An empty collection skips the scan and goes straight to the launch, as
                        // does a list whose items are all finished.
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            for (WorkStatus blocker : (Iterable<WorkStatus>) iterable) {
                                if (!blocker.state.isFinished()) {
                                    // Any unfinished item restarts the outer loop, which sleeps
                                    // and fetches the list again.
                                    continue blockLoop;
                                }
                            }
                        }

                        dev.tornelor.common.misc.a mainHandler = dev.tornelor.common.misc.a.a_2;
                        dev.tornelor.common.misc.a.b(new DelayedIntentLauncher(context, intent, 1));
                        break;
                    }
                    // Reached both after the hand-off and when the 5 s limit runs out first; in
                    // the second case no launch is scheduled.
                    return;
                }
                default:
                    IntentLauncher.launch(context, intent);
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchecked by relying on generic erasure, so run can propagate checked
     * exceptions without declaring them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
