package unnamed;

/**
 * Implements Callback3 without adding any members of its own.
 */
public final class EmptyListener implements Callback3
{
    public EmptyListener() {
        super();
    }
}
