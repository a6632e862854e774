package unnamed;

/**
 * Implements Callback without adding any members of its own.
 */
public final class EmptyListener implements Callback
{
    public EmptyListener() {
        super();
    }
}
