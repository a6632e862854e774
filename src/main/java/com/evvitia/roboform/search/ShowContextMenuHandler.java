/*
 * Called with a search result item: refreshes the lock timer, then, if the item has a path,
 * launches the context-menu coroutine in the activity's lifecycle scope. Always returns Unit.
 */
package com.evvitia.roboform.search;

import com.evvitia.roboform.secure.LockTimer;

import unnamed.SearchResultItem;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class ShowContextMenuHandler implements Function1 {
    public final SearchActivity searchActivity;

    public ShowContextMenuHandler(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final Object invoke(Object p0) {
        SearchResultItem item = (SearchResultItem) p0;
        LockTimer lockTimer = LockTimer.INSTANCE;
        LockTimer.updateLockTimer();
        String path = item.path;
        // A null path still refreshes the lock timer but launches nothing. The launched job is
        // cancelled when the activity's lifecycle is destroyed.
        if (path != null) {
            SearchActivity activity = this.searchActivity;
            BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(activity.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SearchActivity$showContextMenu$1$1(path, activity, null));
        }
        return Unit.INSTANCE;
    }
}
