/*
 * Dialog fragment that lists the device's email account names and reports either the tapped name,
 * or an empty string from the extra button, to a listener before dismissing itself. The title is
 * read from the argument bundle in onCreate and applied in onCreateView. The account list is read
 * again when the view is built rather than taken from the caller.
 */
package com.evvitia.lib_util.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.R;

import java.util.List;

public class PickUserEmailDialog extends BaseDialog {
    private String title;
    private OnResultListener<String> listener;

    /**
     * The title goes in through the arguments bundle, while the listener is set separately through
     * setListener2.
     */
    public static PickUserEmailDialog newInstance(Bundle bundle) {
        PickUserEmailDialog fragment = new PickUserEmailDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same key EmailPicker writes, with the resource string given as the fallback
        // value.
        title = Compatibility.getBundleValue(getArguments(),
                "com.evvitia.roboform.dialog.bundle_title", getString(R.string.d_user_emails_sing_in_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated list layout is passed to setContentView, while the view built by the base
        // class is what this method returns.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.list_dialog, null, false);
        setTitle(title);
        setContentView(view);

        ListView listView = (ListView) view.findViewById(R.id.list);
        // Captured as final so the click handler can index it; the adapter shows this same list,
        // so a click position maps straight to the tapped name.
        final List<String> accounts = UserAccountsManager.getAccounts2(requireContext());
        listView.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.v_dialog_list_item, accounts));
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null listener is skipped, but dismiss() runs either way.
                if(listener != null){
                    listener.onResult(accounts.get(position));
                }
                dismiss();
            }
        });

        setPositiveButton(R.string.other, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // An empty string is passed here, so listeners must tell it apart from a real
                    // account name.
                    listener.onResult("");
                }
                dismiss();
            }
        });
        // Back presses and outside taps do not dismiss the dialog, so it closes only through a
        // list item or the button.
        setCancelable(false);
        
        return v;
    }

    public void setListener2(OnResultListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.pick_user_email_dialog_tag";
    }
}
