/*
 * Hosts one full-screen fragment. It lays out a container with a toolbar, makes the toolbar the
 * action bar but hides it, and shows a new EnterServerPasswordFragment in the container under that
 * fragment's own tag.
 */
package com.evvitia.roboform.recryptdata.onefile;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.evvitia.roboform.R;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class AccountPasswordChangedActivity extends ProtectedFragmentsActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_fragment_container);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().hide();

        // showFragment runs on every onCreate, recreation included, each time with a new fragment
        // instance.
        showFragment(EnterServerPasswordFragment.newInstance());
    }

    private void showFragment(final BaseFragment fragment)
    {
        getSupportFragmentManager().a().
                b(R.id.container, fragment, fragment.getFragmentTag()).b();
    }
}
