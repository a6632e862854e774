package unnamed;

/**
 * Interface <code>ActionViewListener</code>
 * Listener type for action view expand and collapse events.
 *
 */
public interface ActionViewListener
{
    /**
     * Method called upon expanding action view.
     */
    void onActionViewExpanded();

    /**
     * Method called upon collapsing action view.
     */
    void onActionViewCollapsed();
}
