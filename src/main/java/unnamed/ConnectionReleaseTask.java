/*
 * Releases a service connection, with the kind choosing how. Kind 0 drops one use of an
 * AppUpdateSession and unbinds once no other call still holds it. Any other kind treats the target
 * as a MultiServiceConnection and detaches its session's death recipient.
 */
package unnamed;

public final class ConnectionReleaseTask extends ServiceCallback {

    public final int kind;
    public final Object target;

    public ConnectionReleaseTask(int type, Object instrumentation) {
        this.kind = type;
        this.target = instrumentation;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                Object lock = ((AppUpdateSession) target).lock;
                // The session lock makes the count check, unbind and field resets one step against
                // other calls on the same session.
                synchronized (lock) {
                    // A count of 3 becomes 2 and the connection stays open. A count of 1 becomes
                    // 0, and a count already at 0 is left untouched; both go on to unbind and
                    // cleanup.
                    if (((AppUpdateSession) target).connectionCount.get() > 0 && ((AppUpdateSession) target).connectionCount.decrementAndGet() > 0) {
                        ((AppUpdateSession) target).logger.info("Leaving the connection open for other ongoing calls.");
                    } else {
                        if (((AppUpdateSession) target).service != null) {
                            ((AppUpdateSession) target).logger.info("Unbind from service.");
                            ((AppUpdateSession) target).context.unbindService(((AppUpdateSession) target).connection);

                            ((AppUpdateSession) target).bound = false;
                            ((AppUpdateSession) target).service = null;
                            ((AppUpdateSession) target).connection = null;
                        }
                        ((AppUpdateSession) target).cleanup();
                    }
                }
                return;
            }
            default: {
                int defaultVal = 0;
                AppUpdateSession baseAppUpdateManager = (AppUpdateSession) ((MultiServiceConnection) target).target;
                baseAppUpdateManager.logger.info("unlinkToDeath");
                baseAppUpdateManager.service.asBinder().unlinkToDeath(baseAppUpdateManager.deathRecipient, defaultVal);
                baseAppUpdateManager.service = null;
                baseAppUpdateManager.bound = false;
                return;
            }
        }
    }

}
