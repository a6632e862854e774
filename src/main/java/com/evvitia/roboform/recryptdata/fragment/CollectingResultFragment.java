/*
 * Offers the strongest collected password as the new master password, or lets the user go on
 * without one. onCreate loads the candidates from the data checker and calls apply on each with
 * the host activity. onCreateView then picks the candidate with the highest getValue and shows its
 * password masked, with a show/hide checkbox and a description built from its getStatus. Either
 * button opens the set-password step, passing that password or null in the bundle.
 */
package com.evvitia.roboform.recryptdata.fragment;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.recryptdata.IPasswordToRecrypt;

import java.util.List;

public class CollectingResultFragment extends BaseRecryptFragment {
    public static final String FRAGMENT_TAG3 = CollectingResultFragment.class.getName();

    private List<IPasswordToRecrypt> passwords;

    public static CollectingResultFragment newInstance() {
        return new CollectingResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.f_collecting_result, container, false);

        TextView passwordView = view.findViewById(R.id.original_password);
        TextView descriptionView = view.findViewById(R.id.txtDescription);
        CheckBox visiblePassword = view.findViewById(R.id.passwordVisible);
        View btnUse = view.findViewById(R.id.btnUse);
        View btnNotUse = view.findViewById(R.id.btnNoPassword);
        //hide password by default
        passwordView.setTransformationMethod(new PasswordTransformationMethod());

        // Changing the transformation method only changes how the text is drawn, and the stored
        // text is the same in both states.
        visiblePassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                passwordView.setTransformationMethod(new SingleLineTransformationMethod());
            } else {
                passwordView.setTransformationMethod(new PasswordTransformationMethod());
            }

        });

        IPasswordToRecrypt strongestPassword = findStrongestPassword(passwords);
        // With no candidate the use button is hidden, so its listener below, which reads the
        // candidate's password, cannot be reached. The password and description views keep their
        // layout defaults.
        if (strongestPassword == null) {
            btnUse.setVisibility(View.GONE);
        } else {
            passwordView.setText(strongestPassword.getPassword());

            descriptionView.setText(getStatisticsText(strongestPassword.getStatus()));
        }
        btnUse.setOnClickListener(v -> openSetPassword(strongestPassword.getPassword()));

        btnNotUse.setOnClickListener(v -> openSetPassword(null));
        return view;
    }

    private void openSetPassword(String password) {
        Bundle bundle = new Bundle();
        bundle.putString(SetPasswordForRecryptFragment.EXTRA_EXISTING_PASSWORD, password);
        // The set-password step reads the passed password back from EXTRA_EXISTING_PASSWORD when
        // its recrypt starts.
        activity.openFragment(SetPasswordForRecryptFragment.FRAGMENT_TAG6, bundle);
    }

    private IPasswordToRecrypt findStrongestPassword(List<IPasswordToRecrypt> passwords) {
        if (passwords == null || passwords.isEmpty()) {
            return null;
        }
        // Starts from the first item and replaces it only on a strictly larger value, so the
        // earliest item wins a tie: values 3, 7, 7 pick the second item.
        IPasswordToRecrypt strongestPassword = passwords.get(0);
        for (IPasswordToRecrypt p : passwords) {
            if (strongestPassword.getValue() < p.getValue()) {
                strongestPassword = p;
            }
        }
        return strongestPassword;
    }

    private String getStatisticsText(int status) {
        // The status number is put into the localized description as text, so status 5 fills the
        // placeholder with "5".
        return String.format(activity.getString(R.string.password_statistics_description), String.valueOf(status));
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG3;
    }

    @Override
    public boolean onBackPressed() {
        activity.finishWithResult(0);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Candidates are loaded here, before the view exists, so onCreateView can use them. The
        // list must be non-null because it is iterated at once.
        passwords = dataChecker.getPasswordsToRecrypt();
        for (IPasswordToRecrypt p : passwords) {
            p.apply(activity);
        }
    }
}
