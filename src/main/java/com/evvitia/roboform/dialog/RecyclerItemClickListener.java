/*
 * Item-click callback for the HTTP auth dialog's list of logins. For an item with a non-empty
 * path, it starts a coroutine that records the login's use, posts the path to the activity-scoped
 * DialogViewModel and dismisses the dialog.
 */
package com.evvitia.roboform.dialog;

import dialogmodels.DialogViewModel;
import unnamed.FileItemInfo;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.ViewModelProvider;

public final class RecyclerItemClickListener implements Function2 {
    public final HttpAuthDialog dialog;

    public RecyclerItemClickListener(HttpAuthDialog httpAuthDialog) {
        this.dialog = httpAuthDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FileItemInfo fileItemInfo = (FileItemInfo) obj;
        ((Integer) obj2).getClass();
        fileItemInfo.getClass();
        String str = fileItemInfo.fileItem.path;
        // An item with an empty path is ignored, and the dialog stays open.
        if (str.length() > 0) {
            HttpAuthDialog httpAuthDialog = this.dialog;
            // The coroutine records the use of the chosen login (postBasicAuthUsage).
            Function2<CoroutineScope, Continuation<? super Unit>, Object> usage = (scope, continuation) -> httpAuthDialog.postBasicAuthUsage(str, continuation);
            BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(httpAuthDialog.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, usage);
            // The page's web view (RFWebView) waits for the chosen login here, fills with it and answers the sign-in.
            new ViewModelProvider(httpAuthDialog.requireActivity()).get(DialogViewModel.class).getItemSelectedEvent().setValue(str);
            // Dismissing while allowing state loss also works after the activity has saved its
            // state, where a plain dismiss would throw.
            httpAuthDialog.dismissAllowingStateLoss();
        }
        return Unit.INSTANCE;
    }
}
