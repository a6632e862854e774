package com.evvitia.roboform.dialog;

import unnamed.DualStateHolder;
import unnamed.FileItemInfo;
import unnamed.l03;
import unnamed.lo7;
import unnamed.yz9;

public final class RecyclerItemClickListener implements l03 {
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
            yz9.e(androidx.lifecycle.c.c(httpAuthDialog.getLifecycle()), null, null, new HttpAuthDialog$recyclerItemClickListener$1$1(httpAuthDialog, str, null), 3);
            ((DualStateHolder) httpAuthDialog.viewModel.getValue()).primary.j(str);
            httpAuthDialog.onStartGuarded();
        }
        return lo7.a;
    }
}
