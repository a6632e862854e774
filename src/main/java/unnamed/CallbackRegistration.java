package unnamed;

/** Undoes a listener registration (EngineLock.addListener's result). */
public interface CallbackRegistration {
    void invoke();
}
