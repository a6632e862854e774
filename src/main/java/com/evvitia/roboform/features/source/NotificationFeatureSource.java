package com.evvitia.roboform.features.source;

import android.content.Context;

import com.evvitia.roboform.AccountLicenseInfoHelper;
import com.evvitia.roboform.App;
import com.evvitia.roboform.features.FeatureItem;
import com.evvitia.roboform.update.AppUpdater;
import com.evvitia.roboform.util.NotificationsSchedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Feeds the notification list from the updater state and the schedule. Each refresh gets an
 * increasing id so that only the newest result is published.
 */
public final class NotificationFeatureSource {

    public final Context context;
    // The published list; FeatureController collects it.
    public final MutableStateFlow<List<FeatureItem>> notificationList;
    /** The id of the newest refresh; a finishing refresh publishes only while its id is still this. */
    public final AtomicLong updateCounter;
    public final AppUpdater provider;

    public NotificationsSchedule notificationsSchedule;
    public AccountLicenseInfoHelper accountLicenseInfoHelper;

    public NotificationFeatureSource(Context context) {
        this.context = context;
        this.notificationList = StateFlowKt.MutableStateFlow(CollectionsKt.<FeatureItem>emptyList());
        this.updateCounter = new AtomicLong();
        this.provider = new AppUpdater(Objects.requireNonNull(context.getApplicationContext()));
        AppComponent component = AppComponents2.getComponent();
        this.notificationsSchedule = (NotificationsSchedule) component.notificationsScheduleProvider.get();
        this.accountLicenseInfoHelper = (AccountLicenseInfoHelper) component.accountLicenseInfoHelperProvider.get();
        // Registered with observeForever, so the listener stays attached for as long as the
        // updater state lives.
        this.provider.featureStateData.observeForever(item -> refresh());
        NotificationsSchedule notificationsSchedule = this.notificationsSchedule;
        // The schedule is injected just above; a null value throws here before its observer is
        // registered.
        if (notificationsSchedule == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationsSchedule");
            throw null;
        }
        // Each change of the updater's item or of the schedule's state builds the list again.
        notificationsSchedule.notificationState.observeForever(state -> refresh());
        // The first list is built once the source is set up.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> initial = (scope, continuation) -> {
            refresh();
            return Unit.INSTANCE;
        };
        CoroutineLauncher.launch(App.appScope, null, null, initial, 3);
    }

    // Publishes the list only when no newer update has been started meanwhile.
    public static final void publishIfLatest(NotificationFeatureSource notificationFeatureSource, long updateId, List list) {
        // Ids come from incrementAndGet in refresh. With refreshes 1 and 2, if job 1 finishes last
        // the counter is already 2, so its list is dropped.
        if (notificationFeatureSource.updateCounter.get() == updateId) {
            notificationFeatureSource.notificationList.setValue(list);
        }
    }

    public final void refresh() {
        // The id is taken before launching so the job can compare it with the counter when it
        // completes.
        long incrementAndGet = this.updateCounter.incrementAndGet();
        Function2<CoroutineScope, Continuation<? super Unit>, Object> update = (scope, continuation) -> {
            publishIfLatest(this, incrementAndGet, buildItems());
            return Unit.INSTANCE;
        };
        CoroutineLauncher.launch(App.appScope, null, null, update, 3);
    }

    /**
     * At most one item: the updater's pending item (an available update) first, else the
     * turn-on-notifications prompt when the schedule says it is due.
     */
    public final List<FeatureItem> buildItems() {
        ArrayList<FeatureItem> items = new ArrayList<>();
        FeatureItem updateItem = this.provider.getFeatureItem();
        if (updateItem != null) {
            items.add(updateItem);
        } else if (this.notificationsSchedule.needShowNotification()) {
            items.add(FeatureItem.TURN_ON_NOTIFICATIONS);
        }
        return items;
    }

    /**
     * Drops a shown item from the published list. A dismissed notifications prompt is also
     * recorded in the schedule, which then waits before showing it again.
     */
    public final void dismiss(Object item, NotificationsSchedule schedule) {
        ArrayList<FeatureItem> rest = new ArrayList<>(this.notificationList.getValue());
        rest.remove(item);
        this.notificationList.setValue(rest);
        if (item == FeatureItem.TURN_ON_NOTIFICATIONS) {
            schedule.updateLastUsingTime();
        }
    }

    /**
     * Called when the screen showing the features stops: a refresh still running then publishes
     * nothing, as a newer id has been taken.
     */
    public final void stopObserveFeatureSource() {
        this.updateCounter.incrementAndGet();
    }
}
