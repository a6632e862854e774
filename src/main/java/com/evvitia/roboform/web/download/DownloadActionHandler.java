/*
 * Acts on one-time events from the downloads screen by first claiming each event atomically, so
 * that it is acted on at most once, and then branching on the kind of Failure it carries. A
 * FailureMessage passes its reason to the activity's showCustomTabUrl. An OpenFileRequest launches
 * a coroutine that opens the file through the harmful-file check. A HarmfulFileBlocked shows the
 * harmful-file dialog with the event's details and file name. Each handled branch returns Unit.
 */
package com.evvitia.roboform.web.download;

import unnamed.ThrowHelpers2;

import android.net.Uri;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.web.HarmfulFileCheck;

import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.ReadyValue;
import kotlinx.coroutines.Dispatchers;
import unnamed.Callback4;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import unnamed.Failure;
import unnamed.OneTimeEvent;
import unnamed.HarmfulFileBlocked;
import unnamed.FailureMessage;
import unnamed.OpenFileRequest;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.CoroutineLauncher;

public final class DownloadActionHandler implements Callback4 {
    public final DownloadsActivity activity;

    public DownloadActionHandler(DownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object event) {
        // The content is cast to Failure, the common type of the three handled kinds, so content
        // of any other type fails here with a ClassCastException.
        OneTimeEvent oneEventComposite = (OneTimeEvent) event;
        kotlin.Lazy readyValue = DownloadsActivity.LAZY_HOLDER;
        Failure content = (Failure) oneEventComposite.content;
        // an event is handled only once
        if (!oneEventComposite.handled.compareAndSet(false, true)) {
            // When compareAndSet finds the flag already true, an earlier call has consumed the
            // event, so the content is nulled and the call returns Unit without acting.
            content = null;
        }

        Unit resetState = Unit.INSTANCE;
        if (content == null) {
            return resetState;
        }

        DownloadsActivity activity = this.activity;
        if (content instanceof FailureMessage) {
            activity.showCustomTabUrl(((FailureMessage) content).reason);
            return resetState;
        }

        if (content instanceof OpenFileRequest) {
            OpenFileRequest openFileEvent = (OpenFileRequest) content;
            String fileName = openFileEvent.name;
            Uri uri = openFileEvent.uri;
            boolean isSafe = openFileEvent.enabled;
            HarmfulFileCheck.CheckResult checkResult = openFileEvent.checkResult;
            // The lifecycle scope cancels the launched block once the activity's lifecycle is
            // destroyed, and the main dispatcher runs it on the UI thread because it works with
            // the activity.
            LifecycleCoroutineScope lifecycleScope = LifecycleKt.getCoroutineScope(activity.getLifecycle());
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<?
                    super Unit>, Object> showOpenFile = (scope, continuation) -> {
                OpenFileWithHarmfulCheckKt.openFileWithHarmfulCheck(isSafe, uri, checkResult, activity, fileName);
                return Unit.INSTANCE;
            };
            CoroutineLauncher.launch(lifecycleScope, MainDispatcherLoader.dispatcher, null, showOpenFile, 2);
            return resetState;
        }

        if (content instanceof HarmfulFileBlocked) {
            HarmfulFileBlocked harmfulFileEvent = (HarmfulFileBlocked) content;
            activity.showHarmfulFileDialog(harmfulFileEvent.details, harmfulFileEvent.fileName);
            return resetState;
        }

        // Content of any other Failure subtype falls through to throwNoBranchMatched.
        ThrowHelpers2.throwNoBranchMatched();
        return null;
    }
}
