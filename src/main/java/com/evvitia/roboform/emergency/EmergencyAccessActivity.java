/*
 * Hosts the emergency-access screens in one container view and shows a single fragment there at a
 * time. onCreate sets up the toolbar with an up arrow and builds a map that holds only the center
 * fragment. onResumeFragments shows that fragment when the container is empty. Each public show
 * method builds a new fragment from a tag, a suggested-contacts set or a data item, then hands it
 * to replaceFragment, which commits a replace tagged with the fragment's screen tag. Up and Back
 * presses go to whichever fragment is in the container, and onStop clears the emergency component
 * held by ComponentHolder.
 */
package com.evvitia.roboform.emergency;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.suggestedcontacts.EmergencySuggestedContactsSet;
import com.evvitia.roboform.emergency.fragments.EmergencyAddContactFragment;
import com.evvitia.roboform.emergency.fragments.EmergencyCenterFragment;
import com.evvitia.roboform.emergency.fragments.EmergencyDownloadTestatorDataFragment;
import com.evvitia.roboform.emergency.fragments.EmergencySuggestedContactsFragment;
import com.evvitia.roboform.emergency.fragments.EmergencyTestatorInfoFragment;
import com.evvitia.roboform.emergency.fragments.EmergencyUpdateContactFragment;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.HashMap;
import java.util.Map;

public class EmergencyAccessActivity extends ProtectedFragmentsActivity
{
    /**
     * Fragments kept for reuse, keyed by tag. initFragments puts only the center fragment here,
     * and showFragment looks tags up in this map.
     */
    private Map<String, BaseFragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131427332);
        setupViews();
        // toolbar is a superclass field, not declared here. It must be assigned before
        // setSupportActionBar so that getSupportActionBar on the next lines returns the bar that
        // was just installed.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(2131755354));
        // The map must be built here because onResumeFragments reads it for the first screen, and
        // onCreate always runs before onResumeFragments.
        initFragments();
    }

    @Override
    public void onResumeFragments()
    {
        // After a configuration change the FragmentManager has already put the earlier screen back
        // into the container. The null check below keeps that screen instead of resetting to the
        // center.
        super.onResumeFragments();
        // Show the emergency center when no screen is attached yet
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null)
            replaceFragment(fragments.get(EmergencyCenterFragment.TAG));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow goes to the current fragment, and that fragment's answer becomes this
            // method's result. With an empty container the activity finishes, and the return true
            // below marks the press as handled.
            case android.R.id.home:
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment != null)
                    return fragment.onOptionsItemSelected(item);
                else
                    finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Back goes to the fragment in the container, which decides whether it used the key. Every
     * other key, and Back with an empty container, returns false.
     */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // The cast requires the fragment in the container to be a BaseFragment. That holds
                // for every fragment placed there through replaceFragment.
                BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment != null)
                    return fragment.onKeyDown(keyCode, event);
                break;
        }
        return false;
    }

    @Override
    protected void onStop()
    {
        // The emergency component is cleared every time the activity stops, not only when it is
        // destroyed.
        super.onStop();
        ComponentHolder.clearEmergencyComponent();
    }

    private void initFragments()
    {
        fragments = new HashMap<>();
        fragments.put(EmergencyCenterFragment.TAG, EmergencyCenterFragment.newInstance());
    }

    public void showFragment(String fragmentTag)
    {
        // Reuses the stored instance for the tag instead of creating a new one.
        replaceFragment(fragments.get(fragmentTag));
    }

    public void showAddContact()
    {
        replaceFragment(EmergencyAddContactFragment.newInstance());
    }

    public void showAddContactFrom(EmergencySuggestedContactsSet set)
    {
        replaceFragment(EmergencyAddContactFragment.newInstance(set));
    }

    public void showSuggestedContacts()
    {
        replaceFragment(EmergencySuggestedContactsFragment.FACTORY.newInstance());
    }

    public void showSuggestedContactsFor(EmergencySuggestedContactsSet set)
    {
        replaceFragment(EmergencySuggestedContactsFragment.FACTORY.newInstance(set));
    }

    public void showUpdateContact(EmergencyDataItem dataItem)
    {
        replaceFragment(EmergencyUpdateContactFragment.newInstance(dataItem));
    }

    public void showTestatorInfo(EmergencyDataItem dataItem)
    {
        replaceFragment(EmergencyTestatorInfoFragment.newInstance(dataItem));
    }

    public void showDownloadTestatorData(EmergencyDataItem dataItem)
    {
        replaceFragment(EmergencyDownloadTestatorDataFragment.newInstance(dataItem));
    }

    /**
     * replace removes whatever is in the container and adds this fragment. commit schedules the
     * transaction rather than running it at once, so findFragmentById can still return the old
     * fragment until it runs. No back stack entry is added, so Back handling stays with the
     * fragments through handleKeyDown.
     */
    private void replaceFragment(BaseFragment fragment)
    {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, fragment.getScreenTag())
                .commit();
    }
}
