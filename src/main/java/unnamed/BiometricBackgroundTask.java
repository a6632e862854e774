/*
 * Runs one of four actions on a shared BackgroundUpdater, chosen by kind. Kind 0 starts a
 * background-update session: it records a start time, posts a timeout and registers a callback for
 * the owner's view. Kind 1 reposts the owner's update runnable when one is pending, kind 2 calls
 * refresh, and any other kind releases the owner. The actions coordinate only through the owner's
 * fields: active, updatePending, finished and timeoutTask.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import dev.tornelor.common.misc.DialogObserver;
import dev.tornelor.common.misc.MainHandler;

public final class BiometricBackgroundTask implements Runnable {
    public final int kind;
    public final BackgroundUpdater owner;

    public BiometricBackgroundTask(BackgroundUpdater owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final BackgroundUpdater owner = this.owner;
                // Cleared before any early return, so the pending request counts as consumed
                // whichever exit below is taken.
                owner.updatePending = false;
                if (!owner.active) {
                    return;
                }

                if (DialogObserver.isBlocked()) {
                    // While dialogs are blocked, the updater is stopped outright rather than
                    // merely skipping this one attempt.
                    owner.stop();
                    return;
                }

                View view = owner.view;
                // A missing view, or one not yet laid out with zero width or height, is skipped
                // without starting a timing session.
                if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
                    return;
                }

                // A null result means timing declined to begin a session. Otherwise the value
                // becomes the session id that is passed to the timeout and to the callback.
                Long firstFrame = owner.timing.start(SystemClock.uptimeMillis());
                if (firstFrame == null) {
                    return;
                }

                final long sessionId = firstFrame;

                owner.finished = false;

                // The timeout fires after 2000 ms unless it is removed. It is stored on the owner
                // and also handed to the callback, along with the session id.
                final TaskRunnable timeout = new TaskRunnable(owner, sessionId, 6);
                owner.timeoutTask = timeout;
                MainHandler handler = MainHandler.INSTANCE;
                MainHandler.postDelayed(2000L, timeout);

                Object[] args = new Object[]{BackgroundUpdater.class.getName().concat(".updateBackground")};
                if (LoggingConfig.enabled) {
                    TypeBuilder.log(1, "BiometricLogging", args);
                }

                try {
                    ViewObserverRegistry reg = owner.observerRegistry;
                    if (reg != null) {
                        reg.register(view, true, new BackgroundCallback(owner, sessionId, timeout, 1));
                    }
                } catch (Throwable t) {
                    Object[] messageArgs = new Object[1];
                    MainHandler mainHandler = MainHandler.INSTANCE;
                    MainHandler.removeCallbacks(timeout);
                    owner.timing.finish(sessionId, SystemClock.uptimeMillis());
                    owner.scheduleNext();
                    messageArgs[0] = t.getMessage();
                    if (LoggingConfig.enabled) {
                        Logger2.logError(messageArgs, 1, "BiometricLogging", t);
                    }
                }

                return;
            }
            case 1: {
                BackgroundUpdater owner = this.owner;
                if (!owner.active) {
                    return;
                }

                // Posts the update only while one is still pending, meaning kind 0 has not yet
                // consumed it.
                if (owner.updatePending) {
                    owner.handler.post(owner.updateRunnable);
                }

                return;
            }
            case 2: {
                BackgroundUpdater owner = this.owner;
                if (!owner.active) {
                    return;
                }

                owner.refresh();
                return;
            }
            // Kinds other than 0 to 2 release the owner without checking active.
            default: {
                BackgroundUpdater owner = this.owner;
                owner.release();
                return;
            }
        }
    }
}
