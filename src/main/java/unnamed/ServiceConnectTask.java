/*
 * Registers a connection with its owner and binds the service in one block under the owner's lock,
 * so these steps run together for any code synchronizing on that lock.
 */
package unnamed;

public final class ServiceConnectTask extends ErrorReportingTask {

    public final ErrorCallback connection;

    public final ServiceCallback serviceCallback;

    public final ServiceOwner owner;

    public ServiceConnectTask(ServiceOwner owner, ErrorCallback errorListener, ErrorCallback connection, ServiceCallback serviceCallback) {
        super(errorListener);
        this.connection = connection;
        this.serviceCallback = serviceCallback;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        synchronized (this.owner.lock) {
            ErrorCallback it = this.connection;

            this.owner.connections.add(it);
            it.handler.post(new MultiRoleHandler(10, this.owner, it));

            // getAndIncrement returns the old count: the first connect sees 0 and stays silent,
            // the next sees 1 and warns, yet bind still runs.
            if (this.owner.connectCount.getAndIncrement() > 0) {
                this.owner.logger.warn("Already connected to the service.");
            }

            ServiceOwner.bind(this.owner, this.serviceCallback);
        }
    }
}
