/*
 * Exposes a process-wide stream of WebView update events. updateEvents has no replay and no
 * buffer, so an emit suspends until every current subscriber takes it and is dropped when there
 * are none. checkAndEmitIfNeeded runs its work on Dispatchers.Default through withContext from a
 * suspending caller.
 */
package com.evvitia.roboform;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public abstract class WebViewUpdateChecker {
    public static final kotlinx.coroutines.flow.MutableSharedFlow updateEvents =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0,
            kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    public static final kotlinx.coroutines.flow.SharedFlow updateFlow =
            kotlinx.coroutines.flow.FlowKt.asSharedFlow(updateEvents);
    public static boolean updateChecked;

    public static Object checkAndEmitIfNeeded(Context context, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getDefault(),
                new WebViewUpdateChecker$checkAndEmitIfNeeded$2(context, null), continuation);
    }
}
