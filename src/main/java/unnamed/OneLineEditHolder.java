package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Row of the identity editor for a one-line field: the field's caption over an edit box holding
 * its value. Typing stores the value on the item and calls onEdit; the box's focus changes go to
 * onFocus.
 */
public class OneLineEditHolder extends BaseViewHolder {
    public final RFTextInputLayout inputLayout;
    public final RFTextInputEditText editText;
    public final Function1<Boolean, Unit> onFocus;
    public final Function0 onEdit;
    /** Null while a bind sets the text, so that setting it is not taken for an edit. */
    private IdentityFieldItem boundItem;

    public OneLineEditHolder(View itemView, Function1<Boolean, Unit> onFocus, Function0 onEdit) {
        super(itemView);
        this.onFocus = onFocus;
        this.onEdit = onEdit;
        this.inputLayout = itemView.findViewById(ViewIds.textInputLayout);
        this.editText = itemView.findViewById(ViewIds.valueEditText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                IdentityFieldItem item = boundItem;
                if (item != null && !TextUtils.equals(item.identityField.getValue(), s)) {
                    item.setValue(s.toString());
                    OneLineEditHolder.this.onEdit.invoke();
                }
            }
        });
        editText.setOnFocusChangeListener((view, hasFocus) -> this.onFocus.invoke(hasFocus));
    }

    @Override
    public void bind(Object item, Function2<Object, Object, Unit> selection, int position) {
        super.bind(item, selection, position);
        IdentityFieldItem fieldItem = (IdentityFieldItem) item;
        boundItem = null;
        inputLayout.setHint(fieldItem.getDisplayName());
        editText.setText(fieldItem.identityField.getValue());
        boundItem = fieldItem;
    }
}
