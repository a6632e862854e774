package unnamed;

/**
 * Told when a waiting thread is interrupted.
 */
public interface InterruptListener {
    void onInterrupted(InterruptedException e);
}
