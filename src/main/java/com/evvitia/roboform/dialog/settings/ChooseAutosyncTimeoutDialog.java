/*
 * Shows the autosync timeout choices as a single-choice list, checks the entry matching the stored
 * preference, and on a tap saves that entry's value, asks the target fragment to reload its items
 * and closes. The names and values resource arrays are read as parallel lists, matched by index.
 */
package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;

public class ChooseAutosyncTimeoutDialog extends BaseDialog
{
	/**
	 * Returns a fresh instance with no arguments; the caller must set a target fragment that is a
	 * SettingItemsFragment before a choice is made.
	 */
	public static ChooseAutosyncTimeoutDialog computeDialogWidth()
	{
		ChooseAutosyncTimeoutDialog dialog = new ChooseAutosyncTimeoutDialog();

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);

		View content = View.inflate(getActivity(), R.layout.listview_dialog, null);
		setTitleResource(R.string.choose_timeout);

		setContentView(content);

		ListView listView = (ListView) content.findViewById(R.id.listView);

		String[] names = getActivity().getResources().getStringArray(R.array.autosync_timeout);
		int[] values = getActivity().getResources().getIntArray(R.array.autosync_timeout_values);

		// If no value matches the stored timeout, the first entry stays checked; if several match,
		// the last one wins.
		int selectedIndex = 0;
		for (int i = 0; i < values.length; i++)
		{
			if (Preferences.getAutosyncTimeout(getActivity()) == values[i])
			{
				selectedIndex = i;
			}
		}

		ListAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_single_choice, names);

		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setItemChecked(selectedIndex, true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
			{
				// Position indexes the names array, so the values array must have at least as many
				// entries.
				Preferences.setAutosyncTimeout(getActivity(), values[position]);
				((SettingItemsFragment) getTargetFragment()).reloadItems();

				dismiss();
			}

		});

		// Closes without changing the stored timeout.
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

	@Override
	public String getDialogTag()
	{
		return "com.evvitia.roboform.choose_autosync_timeout_dialog";
	}

}
