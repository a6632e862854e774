/*
 * Delayed task with two jobs chosen by kind. Kind 0 disconnects the owner from its service if it
 * is still connected, and any other kind logs a warning that tasks have been queued for a long
 * time.
 */
package unnamed;

public final class ServiceTimeoutTask extends DelayedHandlerTask
{
    public final int kind;
    public final ServiceConnectionOwner owner;
    
    public ServiceTimeoutTask(final ServiceConnectionOwner owner, final AppEventReceiverOwner appEventReceiverOwner, final int kind) {
        this.kind = kind;
        this.owner = owner;
        super(appEventReceiverOwner);
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        final ServiceConnectionOwner owner = this.owner;
        switch (kind) {
            default: {
                // The logger comes from the owner's host, which must be an AppEventReceiverOwner,
                // and it is passed to checkInitialized before use.
                final AppLogger logger = ((AppEventReceiverOwner)owner.host).logger;
                AppEventReceiverOwner.checkInitialized(logger);
                logger.warn.log("Tasks have been queued for a long time");
                break;
            }
            case 0: {
                owner.checkThread();
                // A task that fires after the connection is gone does nothing.
                if (owner.isConnected()) {
                    final AppLogger logger = ((AppEventReceiverOwner)owner.host).logger;
                    AppEventReceiverOwner.checkInitialized(logger);
                    logger.verbose.log("Inactivity, disconnecting from the service");
                    owner.disconnect();
                    break;
                }
                break;
            }
        }
    }
}
