/*
 * Adapter for the identity edit list. Each row's view type is its identity field's type, and
 * onCreateViewHolder turns that type into a holder with the matching layout. Each holder also
 * receives the callbacks it needs from those given to the constructor. On binding, every row is
 * set non-editable, and the first bound one-line, multi-line or date picker row takes focus and
 * shows the keyboard, once per adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;

public final class IdentityEditAdapter extends BaseRecyclerAdapter {

    /**
     * Set once a one-line, multi-line or date picker row has claimed focus; nothing here clears
     * it, so focus is requested only once per adapter.
     */
    public boolean focusRequested;
    public final kotlin.jvm.functions.Function0 onTextChangedListener;
    public final kotlin.jvm.functions.Function0 onFocusChangedListener;
    public final kotlin.jvm.functions.Function3<Boolean, String, String, kotlin.Unit> dateFormatter;
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onSelectListener;
    public final kotlin.jvm.functions.Function1<kotlin.jvm.functions.Function0<kotlin.Unit>, kotlin.Unit> onOptionListener;
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onDeleteListener;
    public final kotlin.jvm.functions.Function0 onEditListener;

    public IdentityEditAdapter(Context context, kotlin.jvm.functions.Function0 onTextChangedListener, kotlin.jvm.functions.Function0 onFocusChangedListener, kotlin.jvm.functions.Function3<Boolean, String, String, kotlin.Unit> dateFormatter, kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onSelectListener, kotlin.jvm.functions.Function1<kotlin.jvm.functions.Function0<kotlin.Unit>, kotlin.Unit> onOptionListener, kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onDeleteListener, kotlin.jvm.functions.Function0 onEditListener) {
        super(context, null);
        this.onTextChangedListener = onTextChangedListener;
        this.onFocusChangedListener = onFocusChangedListener;
        this.dateFormatter = dateFormatter;
        this.onSelectListener = onSelectListener;
        this.onOptionListener = onOptionListener;
        this.onDeleteListener = onDeleteListener;
        this.onEditListener = onEditListener;
    }

    /** The rows, each an IdentityFieldItem. */
    @SuppressWarnings("unchecked")
    public final java.util.List<IdentityFieldItem> getFieldItems() {
        return (java.util.List<IdentityFieldItem>) items;
    }

    @Override
    public final int getItemViewType(int position) {
        // This value is the index onCreateViewHolder switches on, so field types and the cases
        // there must agree.
        return ((IdentityFieldItem) items.get(position)).identityField.getType();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // Goes through bindItem so the editable and focus rules below apply to every bind.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        kotlin.jvm.functions.Function0 edit = onEditListener;
        kotlin.jvm.functions.Function1 deleteHandler = onDeleteListener;
        // Types 0 and 3 share the one-line layout, with 3 getting a DatePickerHolder. Types 5 and
        // 6 use the date picker item layout, and 1 uses the selectable editable field layout. Type
        // 4 and anything from 7 up fall to the default case.
        switch (index) {
            case 0:
                View view = BaseRecyclerAdapter.inflateItemView(viewGroup, LayoutIds.v_identity_edit_one_line_item);
                return new OneLineEditHolder(view, deleteHandler, edit);
            case 2:
                view = BaseRecyclerAdapter.inflateItemView(viewGroup, LayoutIds.v_identity_edit_multiline_item);
                return new MultiLineEditHolder(view, deleteHandler, edit);
            case 3:
                view = BaseRecyclerAdapter.inflateItemView(viewGroup, LayoutIds.v_identity_edit_one_line_item);
                return new DatePickerHolder(view, deleteHandler, edit);
            case 5:
            case 6:
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int flagNone = TextInputViewHolder.FLAG_NONE;
                TextInputViewHolder text = (TextInputViewHolder) androidx.databinding.DataBindingUtil.inflate(inflater, LayoutIds.v_identity_edit_date_picker_item, viewGroup, false);
                // Throws NullPointerException if inflation returned null, before the holder is
                // built.
                text.getClass();
                // A tap collapses the app bar and opens the date picker on the row's text; the full
                // date with the day is picked only for type 5.
                kotlin.jvm.functions.Function2<String, String, kotlin.Unit> listener = (fieldName, dateText) -> {
                    onDeleteListener.invoke(Boolean.TRUE);
                    // The lambda receives name then text but hands the formatter text then name;
                    // for a type 6 row it calls dateFormatter(false, dateText, fieldName).
                    dateFormatter.invoke(index == 5, dateText, fieldName);
                    return kotlin.Unit.INSTANCE;
                };

                return new DateFieldHolder(text, listener);
            case 1:
                DataBindingBase binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_identity_select_editable_field_item, viewGroup, false);
                binding.getClass();
                IdentityFieldBinding fieldBinding = (IdentityFieldBinding) binding;
                kotlin.jvm.functions.Function1 deleteHandler2 = onOptionListener;
                kotlin.jvm.functions.Function0 edit2 = onEditListener;
                kotlin.jvm.functions.Function1 deleteHandler3 = onDeleteListener;
                kotlin.jvm.functions.Function0 edit3 = onTextChangedListener;
                kotlin.jvm.functions.Function0 edit4 = onFocusChangedListener;
                kotlin.jvm.functions.Function1 deleteHandler4 = onSelectListener;
                // The dropdown row is the only holder given the text-changed, focus-changed,
                // select and option callbacks, alongside delete and edit.
                return new CountyDropdownHolder(fieldBinding, deleteHandler3, edit3, edit4, deleteHandler4, deleteHandler2, edit2);
            default:
                // Reports the type, for example "Unknown view type 4"; the null return is reached
                // only if that call returns normally.
                ThrowHelpers2.throwIllegalArgument("Unknown view type " + index);
                return null;
        }
    }

    @Override
    public final void bindItem(BaseViewHolder holder, int index) {
        super.bindItem(holder, index);
        // Each row is set non-editable after the base bind, whatever its type.
        holder.setEditable(false);

        // Rows of types 1, 5 and 6 leave the flag unset. With rows of types [5, 0, 2] bound in
        // order, the type 0 row at position 1 takes focus, and the later multi-line row does not.
        if (!focusRequested) {
            if (holder instanceof OneLineEditHolder) {
                focusRequested = true;
                OneLineEditHolder oneLineEditHolder = (OneLineEditHolder) holder;
                oneLineEditHolder.editText.requestFocus();
                com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(oneLineEditHolder.editText, false);
                return;
            }
            if (holder instanceof MultiLineEditHolder) {
                focusRequested = true;
                MultiLineEditHolder multiLineEditHolder = (MultiLineEditHolder) holder;
                multiLineEditHolder.editText.requestFocus();
                com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(multiLineEditHolder.editText, false);
                return;
            }
            if (holder instanceof DatePickerHolder) {
                focusRequested = true;
                DatePickerHolder datePickerHolder = (DatePickerHolder) holder;
                // Unlike the two text rows, the date picker row does not call requestFocus and
                // passes true when showing the keyboard.
                com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(datePickerHolder.editText, true);
            }
        }
    }
}
