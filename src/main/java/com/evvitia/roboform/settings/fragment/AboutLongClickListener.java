/*
 * A long press on the view starts AboutActionsKt.clearBreaches for the given AboutFragment on the
 * IO dispatcher. It runs in the fragment's lifecycle scope, so the work is cancelled when that
 * lifecycle is destroyed.
 */
package com.evvitia.roboform.settings.fragment;

import android.view.View;

import androidx.lifecycle.LifecycleKt;

import unnamed.AboutFragment;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class AboutLongClickListener implements View.OnLongClickListener
{
    public final AboutFragment fragment;


    public AboutLongClickListener(AboutFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final boolean onLongClick(View it)
    {
        AboutFragment aboutFragment = fragment;
        BuildersKt.launch(LifecycleKt.getCoroutineScope(aboutFragment.getLifecycle()), Dispatchers.getIO(),
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) ->
                AboutActionsKt.clearBreaches(aboutFragment, continuation));
        // Returning true consumes the long press, so no regular click follows it.
        return true;
    }
}
