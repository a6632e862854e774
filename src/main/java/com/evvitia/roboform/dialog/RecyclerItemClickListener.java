package com.evvitia.roboform.dialog;

import unnamed.DualStateHolder;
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
        // The position argument is ignored. Items with an empty path do nothing; otherwise the
        // path is handled in a coroutine and also stored in the view model.
        if (str.length() > 0) {
            HttpAuthDialog httpAuthDialog = this.dialog;
            // The coroutine records the use of the chosen login (postBasicAuthUsage).
            Function2<CoroutineScope, Continuation<? super Unit>, Object> usage = (scope, continuation) -> httpAuthDialog.postBasicAuthUsage(str, continuation);
            BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(httpAuthDialog.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, usage);
            // The dialog's activity-scoped view model (its viewModel by activityViewModels()).
            new ViewModelProvider(httpAuthDialog.requireActivity()).get(DualStateHolder.class).primary.setValue(str);
            httpAuthDialog.dismissAllowingStateLoss();
        }
        return Unit.INSTANCE;
    }
}
