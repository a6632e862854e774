/*
 * Dialog that asks for a new instance name and checks it on every edit against existing names from
 * the fragment arguments and a character pattern. An accepted name is reported to the registered
 * AddInstanceListener. Each check goes through showValidation, which sets nameValid and the cached
 * instanceName that the OK button reads, so OK succeeds only after a passing check. Both buttons
 * hide the keyboard before dismissing, and setCancelable(false) stops back presses and outside
 * taps from closing it.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.BaseDialogFragment;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.listener.AddInstanceListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddInstanceDialog extends BaseDialogFragment {

	/**
	 * Outcomes of validateName. showValidation maps each one to either no error or one error
	 * message.
	 */
	private enum StateValidation {
		NORMAL,
		TOO_SHORT,
		ALREADY_EXIST,
		UNRESOLVED_SYMBOLS
	}

	/**
	 * Last name that passed validation. The OK button uses it only while nameValid is true.
	 */
	private String instanceName = "";
	private EditText nameField;
	private TextView errorView;
	private boolean nameValid = false;

	/**
	 * Filled only when the arguments carry the names key. validateName compares against it
	 * case-insensitively.
	 */
	private ArrayList<String> existingNames;

	public static AddInstanceDialog newInstance() {
		return new AddInstanceDialog();
	}

	// No-op callback passed to the base dialog.
	private static void doNothing() {

	}

	private AddInstanceListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments().containsKey("com.evvitia.roboform.dialog.instance_names_bundle")) {
			existingNames = getArguments().getStringArrayList("com.evvitia.roboform.dialog.instance_names_bundle");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);

		LinearLayout dialogView = (LinearLayout) View.inflate(getActivity(), R.layout.add_instance_dialog, null);
		setDialogTitle(R.string.add_instance_dailog_title);
		setDialogView(dialogView);
		nameField = (EditText) dialogView.findViewById(R.id.edit);
		errorView = (TextView) dialogView.findViewById(R.id.error);

		setCallback(AddInstanceDialog::doNothing);
		setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.hideKeyboard(nameField);
				dismiss();
			}
		});

		setPositiveButton(android.R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the name is not yet valid, OK re-checks the current text so the reason
				// appears. For example, pressing OK on an untouched, empty field shows the
				// TOO_SHORT message.
				if (nameValid) {
					if (listener != null) {
						listener.onInstanceAdded(instanceName);
					}
					App.hideKeyboard(nameField);
					dismiss();
				} else {
					String instanceName = nameField.getText().toString();
					showValidation(validateName(instanceName), instanceName);
				}
			}
		});

		nameField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so nameValid and the error view always follow the field's
				// contents.
				String instanceName = nameField.getText().toString();
				showValidation(validateName(instanceName), instanceName);
			}
		});
		setCancelable(false);

		return root;
	}

	/**
	 * Checks run in order: an empty string gives TOO_SHORT, then the duplicate check, then the
	 * pattern. Because matches() must consume the whole input, only ASCII letters, digits,
	 * underscores and hyphens pass. With existing "work", "Work" gives ALREADY_EXIST, "my vault"
	 * gives UNRESOLVED_SYMBOLS, and "vault-2" gives NORMAL.
	 */
	private StateValidation validateName(String instanceName) {
		if (!instanceName.equals("")) {
			for (String str : existingNames) {
				if (instanceName.toLowerCase(Locale.getDefault()).equals(str.toLowerCase(Locale.getDefault()))) {
					return StateValidation.ALREADY_EXIST;
				}
			}
			Pattern p = Pattern.compile("^[a-zA-Z0-9_-]+");
			Matcher m = p.matcher(instanceName);
			if (!m.matches()) {
				return StateValidation.UNRESOLVED_SYMBOLS;
			}
			return StateValidation.NORMAL;
		} else {
			return StateValidation.TOO_SHORT;
		}
	}

	/**
	 * Only NORMAL updates this.instanceName. Every other state leaves the previous valid name in
	 * place but clears nameValid, so OK will not submit it.
	 */
	private void showValidation(StateValidation stateValidation, String instanceName) {

		switch (stateValidation) {
			case NORMAL:
				nameValid = true;
				errorView.setVisibility(View.GONE);
				this.instanceName = instanceName;
				break;
			case TOO_SHORT:
				nameValid = false;
				errorView.setVisibility(View.VISIBLE);
				errorView.setText(getResources().getString(R.string.add_instance_dailog_error_short_name));
				break;
			case ALREADY_EXIST:
				nameValid = false;
				errorView.setVisibility(View.VISIBLE);
				errorView.setText(getResources().getString(R.string.add_instance_dailog_error_exists));
				break;
			case UNRESOLVED_SYMBOLS:
				nameValid = false;
				errorView.setVisibility(View.VISIBLE);
				errorView.setText(getResources().getString(R.string.add_instance_dailog_error_unresolved_symbols));
				break;
		}
	}

	public void setListener(AddInstanceListener l) {
		listener = l;
	}

	@Override
	public String getDialogTag() {
		return "com.evvitia.roboform.dialog.add_instance_dialog";
	}

	/**
	 * The keyboard is shown on resume and hidden on pause, so it follows the dialog's visibility.
	 */
	@Override
	public void onResume() {
		super.onResume();
		App.showKeyboard(nameField);
	}

	@Override
	public void onPause() {
		super.onPause();
		App.hideKeyboard(nameField);
	}
}
