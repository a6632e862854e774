/*
 * On click, checks whether LogListActivity has a sendLogsDir. Without one it shows no_sdcard and
 * stops. Otherwise it shows the progress message and launches LogListActivity$initView$1$1 on the
 * activity's lifecycle scope.
 */
package com.evvitia.roboform.settings.logs;

import android.view.View;

import androidx.lifecycle.LifecycleKt;

import unnamed.MessageIds;
import unnamed.StringResourceIds2;
import unnamed.ToastHelper;
import kotlinx.coroutines.BuildersKt;

public final class LogListClickListener implements View.OnClickListener
{
    public final LogListActivity activity;


    public LogListClickListener(LogListActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v)
    {
        LogListActivity logListActivity = activity;
        // A null sendLogsDir ends the click here, so the job never runs without a target folder.
        if (logListActivity.sendLogsDir == null)
        {
            ToastHelper.showMessageRes(logListActivity, MessageIds.no_sdcard, -65536);
            return;
        }
        ToastHelper.showMessageRes(logListActivity, StringResourceIds2.progress_message, -65536);
        BuildersKt.launch(LifecycleKt.getCoroutineScope(logListActivity.getLifecycle()),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new LogListActivity$initView$1$1(logListActivity, null));
    }
}
