package unnamed;

/**
 * A tab asks for a new item; the host has nothing to do for it.
 */
public final class CreateRequestAction extends UiEvent {
    public static final CreateRequestAction INSTANCE = new CreateRequestAction();

    private CreateRequestAction() {
    }
}
