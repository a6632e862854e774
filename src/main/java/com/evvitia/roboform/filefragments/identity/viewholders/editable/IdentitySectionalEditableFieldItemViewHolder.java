/*
 * Editable row for a masked identity field: each bind builds a new mask watcher from the item's
 * mask, attaches it to the edit box, caps input length from the mask, and saves the formatted
 * result back into the item.
 */
package com.evvitia.roboform.filefragments.identity.viewholders.editable;

import android.text.InputFilter;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;

import ru.tinkoff.decoro.FormattedTextChangeListener;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class IdentitySectionalEditableFieldItemViewHolder extends BaseViewHolder<IdentityFieldItem> {

    TextInputEditText valueEditText;
    TextInputLayout textInputLayout;
    private FormatWatcher formatWatcher;

    public IdentitySectionalEditableFieldItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        textInputLayout.setOnClickListener(v -> {
            valueEditText.requestFocus();
        });
    }

    @Override
    public void bind(IdentityFieldItem item, RecyclerItemClickListener<IdentityFieldItem> listener, int position) {
        super.bind(item, listener, position);

        // The item must supply a mask; it is used both for the watcher and for the length limit
        // below.
        MaskImpl mask = item.getMask();

        // the view is reused, so detach the watcher of the previous item
        if (formatWatcher != null) {
            formatWatcher.f();
        }

        formatWatcher = new MaskFormatWatcher(mask);
        formatWatcher.a(valueEditText);
        textInputLayout.setHint(item.getTitle());

        // The value is set before the callback exists, so loading it does not reach item.setValue.
        valueEditText.setText(item.getValue());
        // setFilters replaces any filters already on the box, so only this length cap applies; its
        // limit comes from mask.d() of the current item.
        valueEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mask.d())});

        formatWatcher.setCallback(new FormattedTextChangeListener() {
            @Override
            public boolean beforeFormatting(String oldValue, String newValue) {

                return false;
            }

            @Override
            public void onTextFormatted(FormatWatcher maskFormatWatcher, String extracted) {
                Tracer.logDebug("format_trace", "onTextFormatted 1 " + maskFormatWatcher.c().toString());
                Tracer.logDebug("format_trace", "onTextFormatted 2 " + maskFormatWatcher.c().a());
                item.setValue(maskFormatWatcher.c().a());
            }
        });

        valueEditText.setEnabled(!item.isReadOnly() && !item.isLocked());
    }
}
