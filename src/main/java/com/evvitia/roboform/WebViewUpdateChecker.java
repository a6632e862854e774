package com.evvitia.roboform;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;
import unnamed.vs5;
import unnamed.xx8;
import kotlinx.coroutines.BuildersKt;

public abstract class WebViewUpdateChecker {
    public static final kotlinx.coroutines.flow.h updateEvents = xx8.b(0, 7, null);

    public static final vs5 updateFlow = new vs5(updateEvents);
    public static boolean updateChecked;

    /**
     * Suspends until the body in WebViewUpdateChecker$checkAndEmitIfNeeded$2 completes, handing it
     * the context and this continuation.
     */
    public static Object checkAndEmitIfNeeded(Context context, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getDefault(), new WebViewUpdateChecker$checkAndEmitIfNeeded$2(context, null), continuation);
    }
}
