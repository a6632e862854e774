package unnamed;

/**
 * Text callback of the new-ticket form (NewTicketFragment attaches one to the subject, kind 0, and
 * one to the message, kind 1): the send button is enabled only while both fields hold text.
 */
public final class BindingTextWatcher implements Callback4 {
    public final FragmentNewTicketBinding binding;
    public final int kind;

    public BindingTextWatcher(FragmentNewTicketBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        boolean subjectFilled = binding.tilSubject.getText().toString().trim().length() > 0;
        boolean messageFilled = binding.tilMessage.getText().toString().trim().length() > 0;
        binding.btnSend.setEnabled(subjectFilled && messageFilled);
        return kotlin.Unit.INSTANCE;
    }
}
