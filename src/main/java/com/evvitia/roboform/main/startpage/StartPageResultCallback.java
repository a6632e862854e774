/*
 * Handles the result of an activity launched from the start page fragment. A result code other
 * than -1, Android's RESULT_OK, only clears the fragment's pending request key. On success, it
 * first completes any pending request with the returned file item. It then checks a series of
 * independent intent extras, each of which posts a navigation event to the fragment's current tab,
 * opens the security center, or launches a coroutine on the fragment's lifecycle scope. Several of
 * these can fire from one result.
 */
package com.evvitia.roboform.main.startpage;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.evvitia.roboform.filefragments.safenote.SafenoteFileActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.web.Tab;

import unnamed.CoroutineContexts;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.GoFillFileEvent;
import unnamed.GoToFileEvent;
import unnamed.IntentExtras;
import unnamed.LifecycleLaunchScope;
import unnamed.WebLogin;
import unnamed.OpenFileEvent;
import unnamed.ShowWebPage;
import unnamed.ResultCallback13;

public final class StartPageResultCallback implements ResultCallback13 {
    public final NewStartPageFragment fragment;

    public StartPageResultCallback(NewStartPageFragment newStartPageFragment) {
        this.fragment = newStartPageFragment;
    }

    @Override
    public final void onResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        activityResult.getClass();
        // The intent may be null, which is why every later step checks it before reading extras.
        Intent intent = activityResult.s;
        int i = activityResult.b;
        NewStartPageFragment newStartPageFragment = this.fragment;
        // Both paths return here; clearing the key means a cancelled result leaves no pending
        // request behind.
        if (i != -1) {
            if (newStartPageFragment.pendingRequestKey != null) {
                newStartPageFragment.pendingRequestKey = null;
                return;
            }
            return;
        }
        // Defaults to false, including when there is no intent. When true, it stops the open-file
        // event further down.
        boolean booleanExtra = intent != null ? intent.getBooleanExtra("return_to_list_after_create_extra", false) : false;
        String str = newStartPageFragment.pendingRequestKey;
        if (str != null) {
            FileItem fileItem;
            // The created item is looked up under file_item_extra first, then under
            // SafenoteFileActivity's own key. For example, an intent that carries only the second
            // key still completes the request.
            if (intent == null || (fileItem = (FileItem) IntentExtras.getParcelableExtraCompat(intent, "file_item_extra", FileItem.class)) == null) {
                int resultCode = SafenoteFileActivity.RESULT_CODE;
                fileItem = intent != null ? (FileItem) intent.getParcelableExtra("SafenoteFileActivity.file_item_extra") : null;
            }
            // The key is cleared whether or not an item was found, so one result completes at most
            // one pending request. The old key is kept in str and passed to onPendingItemCreated.
            if (fileItem == null) {
                newStartPageFragment.pendingRequestKey = null;
            } else {
                newStartPageFragment.pendingRequestKey = null;
                newStartPageFragment.onPendingItemCreated(fileItem, str);
            }
        }
        if (intent != null) {
            // Each extra below is checked on its own. When several are present, events reach the
            // tab in this order: go-to, go-fill, log-in, open.
            FileItem fileItem2 = (FileItem) IntentExtras.getParcelableExtraCompat(intent, "GO_TO_FILE_EXTRA", FileItem.class);
            if (fileItem2 != null) {
                Tab tabM = newStartPageFragment.getTabControl().getTab(newStartPageFragment.getTabId());
                GoToFileEvent goToFileEvent = new GoToFileEvent(fileItem2);
                tabM.navigationEvents.setValue(goToFileEvent);
            }
        }
        if (intent != null) {
            FileItem fileItem3 = (FileItem) IntentExtras.getParcelableExtraCompat(intent, "GO_FILL_FILE_EXTRA", FileItem.class);
            if (fileItem3 != null) {
                Tab tabM2 = newStartPageFragment.getTabControl().getTab(newStartPageFragment.getTabId());
                GoFillFileEvent goFillFileEvent = new GoFillFileEvent(fileItem3);
                tabM2.navigationEvents.setValue(goFillFileEvent);
            }
        }
        if (intent != null) {
            FileItem fileItem4 = (FileItem) IntentExtras.getParcelableExtraCompat(intent, "log_in_extra", FileItem.class);
            if (fileItem4 != null) {
                Tab tabM3 = newStartPageFragment.getTabControl().getTab(newStartPageFragment.getTabId());
                WebLogin logInEvent = new WebLogin(fileItem4);
                tabM3.navigationEvents.setValue(logInEvent);
            }
        }
        if (intent != null) {
            // This is the same extra read for the pending request, so a newly created item is also
            // opened unless return_to_list_after_create_extra was true.
            FileItem fileItem5 = (FileItem) IntentExtras.getParcelableExtraCompat(intent, "file_item_extra", FileItem.class);
            if (fileItem5 != null && !booleanExtra) {
                Tab tabM4 = newStartPageFragment.getTabControl().getTab(newStartPageFragment.getTabId());
                OpenFileEvent openFileEvent = new OpenFileEvent(fileItem5);
                tabM4.navigationEvents.setValue(openFileEvent);
            }
        }
        if (intent != null && intent.getBooleanExtra("security_center_extra", false)) {
            // Opens the security center tool for this fragment's tab, with null as the last
            // argument.
            newStartPageFragment.openTool(ToolsActivity.ToolFragment.SECURITY_CENTER, newStartPageFragment.getTabId(), null);
        }
        if (intent != null) {
            String stringExtra = intent.getStringExtra("RESULT_PATH");
            if (stringExtra != null) {
                // The id defaults to -1 when absent. Path and id go to a coroutine launched on the
                // primary context of the lifecycle scope.
                int intExtra = intent.getIntExtra("RESULT_ID_RES", -1);
                LifecycleLaunchScope lifecycleScope = androidx.lifecycle.LifecycleKt.getCoroutineScope(newStartPageFragment.getLifecycle());
                DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(lifecycleScope, CoroutineContexts.primary, null, new NewStartPageFragment$startForResult$1$5$1$1(stringExtra, newStartPageFragment, intExtra, null), 2);
            }
        }
        if (intent != null) {
            String stringExtra2 = intent.getStringExtra("OPEN_WEB_TAB");
            if (stringExtra2 != null) {
                Tab tabM5 = newStartPageFragment.getTabControl().getTab(newStartPageFragment.getTabId());
                ShowWebPage openWebTabEvent = new ShowWebPage(stringExtra2);
                tabM5.navigationEvents.setValue(openWebTabEvent);
            }
        }
        if (intent != null) {
            String stringExtra3 = intent.getStringExtra("PERFORM_DEFAULT_LOGIN");
            if (stringExtra3 != null) {
                // The string value is passed as is to a coroutine on the fragment's lifecycle
                // scope.
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(newStartPageFragment.getLifecycle()), null, null, new NewStartPageFragment$startForResult$1$7$1(stringExtra3, newStartPageFragment, null), 3);
            }
        }
    }
}
