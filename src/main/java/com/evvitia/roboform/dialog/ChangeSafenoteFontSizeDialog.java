/*
 * Lets the user pick the Safenote text size from four labelled choices and saves it. The list
 * labels and the fontSizes array are matched by index. The row whose value equals the saved
 * preference is shown checked. A tap saves that row's value, notifies the listener and closes the
 * dialog.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.OnClickButtonListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ChangeSafenoteFontSizeDialog extends BaseDialog
{
    private OnClickButtonListener listener = null;
    /**
     * Each entry is paired by position with a list label: small, normal, medium, big. For example,
     * tapping row 2 ("medium") saves 22.
     */
    private int fontSizes[] = {10, 14, 22, 28};

    static public ChangeSafenoteFontSizeDialog newInstance()
    {
        ChangeSafenoteFontSizeDialog frag = new ChangeSafenoteFontSizeDialog();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        View view = super.onCreateView(inflater, container, bundle);
        LinearLayout content = (LinearLayout) inflater.inflate(R.layout.dialog_list, null, false);
        setTitleResource(R.string.change_safenote_font_size);
        setContentView(content);
        final ListView listView = (ListView) content.findViewById(R.id.list);
        List<String> items = new ArrayList<String>();
        items.add(getActivity().getString(R.string.small));
        items.add(getActivity().getString(R.string.normal));
        items.add(getActivity().getString(R.string.medium));
        items.add(getActivity().getString(R.string.big));
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.dialog_list_item, items));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Checks the row whose value equals the saved size. If the saved size matches none of the
        // four values (for example 16), no row starts checked.
        for (int i = 0; i < fontSizes.length; i++)
            if (Preferences.getSafenoteFontSize(getActivity()) == fontSizes[i])
                listView.setItemChecked(i, true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                listView.setItemChecked(position, true);
                // The array holds ints, so the chosen value is cast to float before it is saved.
                Preferences.setSafenoteFontSize(getActivity(), (float) fontSizes[position]);
                // listener starts as null and is called here without a check, so setListener must
                // be called before the user can tap a row.
                listener.onButtonClick();
                dismiss();
            }
        });
        // This button is labelled Cancel and only closes the dialog, so the saved font size stays
        // as it was.
        setPositiveButton(android.R.string.cancel, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        return view;
    }

    public void setListener(OnClickButtonListener listener)
    {
        this.listener = listener;
    }

    @Override
    public String getDialogTag()
    {
        return "com.evvitia.roboform.fontsize_dialog";
    }
}
