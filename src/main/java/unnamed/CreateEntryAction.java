package unnamed;

/**
 * A tab asks for a new entry; the host has nothing to do for it.
 */
public final class CreateEntryAction extends UiEvent {
    public static final CreateEntryAction INSTANCE = new CreateEntryAction();

    private CreateEntryAction() {
    }
}
