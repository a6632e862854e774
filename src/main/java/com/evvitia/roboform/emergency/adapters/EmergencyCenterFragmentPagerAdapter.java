/*
 * Supplies the two pages of the emergency center pager. Position 0 is the contacts list and every
 * other position is the testators list, each titled by its own string resource, and the context is
 * kept only to read those titles.
 */
package com.evvitia.roboform.emergency.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvitia.roboform.emergency.fragments.EmergencyContactsFragment;
import com.evvitia.roboform.emergency.fragments.EmergencyTestatorsFragment;

public class EmergencyCenterFragmentPagerAdapter extends FragmentPagerAdapter
{
    private Context context;

    public EmergencyCenterFragmentPagerAdapter(Context context, FragmentManager fm)
    {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Any position other than 0 gets the testators fragment; with getCount fixed at 2, that is
        // only position 1. FragmentPagerAdapter calls getItem only when it has no fragment for a
        // position yet, so a new instance is made once per page.
        if (position == 0)
        {
            return EmergencyContactsFragment.newInstance();

        } else
        {
            return EmergencyTestatorsFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        if (position == 0)
        {
            return context.getResources().getString(2131755358);

        } else
        {
            return context.getResources().getString(2131755359);
        }
    }

    @Override
    public int getCount()
    {
        return 2;
    }
}
