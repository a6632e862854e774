package com.evvitia.roboform.settings.fragment;

import android.view.View;

import androidx.lifecycle.c;

import unnamed.AboutFragment;
import unnamed.wp1;
import unnamed.yz9;

public final class AboutLongClickListener implements View.OnLongClickListener
{
    public final AboutFragment fragment;


    public AboutLongClickListener(AboutFragment fragment)
    {
        this.fragment = fragment;
    }


    /**
     * Returning true consumes the long press, so no click is delivered after it.
     */
    @Override
    public final boolean onLongClick(View it)
    {
        AboutFragment aboutFragment = fragment;
        // The work is bound to the fragment's lifecycle.
        yz9.e(c.c(aboutFragment.getLifecycle()), wp1.s, null, new AboutFragment$onViewCreated$1$2$1(aboutFragment, null), 2);
        return true;
    }
}
