package unnamed;

import android.view.View;

import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Row of the identity editor for a date kept in parts (types 5 and 6): the date shows as text and
 * is not typed; a tap hands the field's name and its text to onOpen, which opens the date picker.
 */
public final class DateFieldHolder extends BaseViewHolder {
    public final TextInputViewHolder binding;
    public final Function2<String, String, Unit> onOpen;

    public DateFieldHolder(TextInputViewHolder binding, Function2<String, String, Unit> onOpen) {
        super(binding.getRoot());
        this.binding = binding;
        this.onOpen = onOpen;
    }

    @Override
    public void bind(Object item, Function2<Object, Object, Unit> selection, int position) {
        super.bind(item, selection, position);
        IdentityFieldItem fieldItem = (IdentityFieldItem) item;
        binding.inputLayout.setHint(fieldItem.getDisplayName());
        binding.inputEdit.setText(fieldItem.identityField.getValue());
        binding.inputEdit.setFocusable(false);
        View.OnClickListener open = view -> onOpen.invoke(fieldItem.identityField.getName(),
                String.valueOf(binding.inputEdit.getText()));
        binding.inputEdit.setOnClickListener(open);
        binding.inputLayout.setOnClickListener(open);
    }
}
