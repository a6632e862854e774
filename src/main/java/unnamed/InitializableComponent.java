/*
 * A base component that counts itself in its host's registered total when constructed. It adds one
 * to the host's initialized total after a successful one-time initialize(). Subclasses do the work
 * in doInitialize(), and callers can guard later use with checkInitialized().
 */
package unnamed;

public abstract class InitializableComponent extends BaseComponent {
  public boolean initialized;

  public InitializableComponent(AppEventReceiverOwner appEventReceiver) {
    super(appEventReceiver);
    // host is taken to be the AppEventReceiverOwner given to the superclass constructor.
    AppEventReceiverOwner owner = (AppEventReceiverOwner) host;
    owner.registeredCount++;
  }

  public final void checkInitialized() {
    if (!initialized) {
      ThrowHelpers2.throwIllegalState("Not initialized");
    }
  }

  public final void initialize() {
    if (initialized) {
      ThrowHelpers2.throwIllegalState("Can't initialize twice");
      return;
    }

    // A false result counts as success. A true result leaves the component uninitialized, so
    // initialize() may be called again.
    if (!doInitialize()) {
      AppEventReceiverOwner owner = (AppEventReceiverOwner) host;
      // The host counter is atomic, but the initialized flag is a plain field with no locking.
      owner.initializedCount.incrementAndGet();

      initialized = true;
    }
  }

  public abstract boolean doInitialize();
}
