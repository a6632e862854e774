/*
 * Inflates welcome_setting_layout. When its floating action button is pressed, it asks the
 * SecureWizardActivity host to show the fragment with UnlockRoboFormByFragment's tag. It loads no
 * data and keeps no state beyond its view.
 */
package com.evvitia.roboform.securewizard;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.R;
import com.evvitia.roboform.files_activities.BaseFragment;

public class WelcomeSettingFragment extends BaseFragment {
    public static WelcomeSettingFragment newInstance() {
        WelcomeSettingFragment fragment = new WelcomeSettingFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_setting_layout, container, false);

        FloatingActionButton actionButton = (FloatingActionButton) view.findViewById(R.id.action_button);
        // The host must be a SecureWizardActivity. The tag string must stay equal to
        // UnlockRoboFormByFragment.getFragmentTag().
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SecureWizardActivity) getActivity()).showFragment("com.evvitia.roboform.securesettings.master_password_setting_fragment_tag");
            }
        });

        return view;
    }

    @Override
    public String getFragmentTag() {
        // Names this screen. It differs from the tag the button navigates to.
        return "com.evvitia.roboform.securesettings.welcome_fragment_tag";
    }
}
