/*
 * Presents the first setup choice, between creating a new account and signing in with an existing
 * one. onCreateView clears both radio buttons and routes their clicks and the start button's
 * clicks to onClick. Choosing either option enables the start button, and pressing it sends the
 * router to registration or login according to the checked id. The instance is retained across
 * activity recreation.
 */
package com.evvitia.roboform.setup.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class StartChoiceFragment extends SetupBaseFragment implements View.OnClickListener {
    public static final String FRAGMENT_TAG = StartChoiceFragment.class.getName()
            + ".start_choice_fragment_tag";

    @BindView(R.id.choice_positive)
    Button mBtnStart;
    @BindView(R.id.radio_check_group)
    RadioGroup mChoiceRg;
    @BindView(R.id.radio_new_user)
    RadioButton mNewUserRadio;
    @BindView(R.id.radio_registered)
    RadioButton mExistUserRadio;

    public static StartChoiceFragment newInstance() {
        return new StartChoiceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that retention applies from this creation on.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs each view creation with the instance's identity to both Crashlytics and the debug
        // tracer.
        Crashlytics.log("StartChoiceFragment.onCreateView " + this);
        Tracer.debug(FRAGMENT_TAG, "StartChoiceFragment.onCreateView " + this);
        View view = inflater.inflate(2131427537, null);
        bindViews(view);

        // Each new view starts with nothing checked, so the start button waits for a fresh choice.
        mChoiceRg.clearCheck();

        mNewUserRadio.setChecked(false);
        mExistUserRadio.setChecked(false);

        mNewUserRadio.setOnClickListener(this);
        mExistUserRadio.setOnClickListener(this);

        mNewUserRadio.setText(Html.fromHtml(getString(2131689959)));
        mExistUserRadio.setText(Html.fromHtml(getString(2131689958)));
        mBtnStart.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ProtectedFragmentsActivity) getActivity()).setCurrentFragment(this, FRAGMENT_TAG);
        setupActivity.getSupportActionBar().setTitle(2131689551);
        setupActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Enables start only when an option is already checked. Otherwise the button keeps
        // whatever state it has.
        if (mNewUserRadio.isChecked() || mExistUserRadio.isChecked()) {
            mBtnStart.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // With nothing checked, checkedId matches neither option, so pressing start does nothing.
        switch (v.getId()) {
            case R.id.choice_positive:
                int checkedId = mChoiceRg.getCheckedRadioButtonId();

                if (checkedId == R.id.radio_new_user)
                    router.openRegistration();
                else if (checkedId == R.id.radio_registered)
                    router.openLogin();
                break;
            // Either radio button enables start, and the group keeps only one of them checked.
            case R.id.radio_new_user:
            case R.id.radio_registered:
                mBtnStart.setEnabled(true);
                break;
        }
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }
}
