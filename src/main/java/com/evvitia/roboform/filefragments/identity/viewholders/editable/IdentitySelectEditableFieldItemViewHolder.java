/*
 * Shows one identity field as a spinner of its allowed options and writes the picked option back
 * into the field item. The constructor builds one reusable option adapter whose closed view shows
 * the field title beside the option text. Each bind refills that adapter from the item, wraps it
 * in a hint adapter, restores the current choice and installs a listener that stores new picks.
 * The spinner is disabled for encrypted or read-only fields.
 */
package com.evvitia.roboform.filefragments.identity.viewholders.editable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.util.view.NothingSelectedSpinnerAdapter;

import java.util.List;

public class IdentitySelectEditableFieldItemViewHolder extends BaseViewHolder<IdentityFieldItem> {

    AppCompatSpinner mSpinner;

    private ArrayAdapter<OptionData> optionAdapter;

    public IdentitySelectEditableFieldItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);


        // Overrides only the closed view; drop-down rows use the default ArrayAdapter rendering,
        // which shows OptionData.toString(), the option text.
        optionAdapter = new ArrayAdapter<OptionData>(getContext(), R.layout.v_spinner_title) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates only when there is no recycled row to reuse.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.v_identity_edit_options_item, parent, false);
                }

                TextView name = (TextView) convertView.findViewById(R.id.description_text_view);
                TextView value = (TextView) convertView.findViewById(R.id.value_text_view);

                OptionData item = getItem(position);

                name.setText(item.getName());
                value.setText(item.getValue());

                return convertView;
            }
        };
        optionAdapter.setDropDownViewResource(R.layout.v_spinner_dropdown_item);
    }

    @Override
    public void bind(

        final IdentityFieldItem item, RecyclerItemClickListener<IdentityFieldItem> clickListener, int position) {
        super.bind(item, clickListener, position);

        final List<String> options = item.getOptions();

        // The holder is recycled across items, so options from the previously bound item must be
        // removed first.
        optionAdapter.clear();
        for (String title : options) {
            // Every entry carries the same field title as its name and one option string as its
            // value.
            optionAdapter.add(new OptionData(item.getDisplayTitle(), title));
        }

        NothingSelectedSpinnerAdapter adapter = new NothingSelectedSpinnerAdapter(optionAdapter, R.layout.v_spinner_hint, getContext());
        adapter.setHint(item.getDisplayTitle());
        mSpinner.setAdapter(adapter);
        // Position 0 is the hint row, so options are shifted by one
        mSpinner.setSelection(item.getOptionIndex() + 1);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int optionPosition, long id) {
                // Position 0 is ignored so that choosing the hint never overwrites the stored
                // value.
                if (optionPosition == 0) return;

                // Shifts back into the options list captured by this bind, so spinner position 3
                // stores options.get(2).
                item.setStoredValue(options.get(optionPosition - 1));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Editing needs both conditions: an editable field that is encrypted still gets a disabled
        // spinner.
        boolean enabled = !item.isEncrypted() && item.isEditable();
        mSpinner.setEnabled(enabled);
    }

    /**
     * Pairs the field title with one option; toString returns only the option text.
     */
    static class OptionData {
        private String name;
        private String value;

        OptionData(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
