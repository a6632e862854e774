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
import unnamed.ChangeObserver;
import unnamed.CoroutineLauncher;
import unnamed.NotificationSourceListener;
import unnamed.TaggedHolder;
import kotlin.collections.CollectionsKt;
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
    public final TaggedHolder updateCounter;
    public final AppUpdater provider;

    public NotificationsSchedule notificationsSchedule;
    public AccountLicenseInfoHelper accountLicenseInfoHelper;

    public NotificationFeatureSource(Context context) {
        this.context = context;
        this.notificationList = StateFlowKt.MutableStateFlow(CollectionsKt.<FeatureItem>emptyList());
        this.updateCounter = new TaggedHolder(26);
        this.provider = new AppUpdater(Objects.requireNonNull(context.getApplicationContext()));
        AppComponent component = AppComponents2.getAppComponent();
        this.notificationsSchedule = (NotificationsSchedule) component.notificationScheduleProvider.get();
        this.accountLicenseInfoHelper = (AccountLicenseInfoHelper) component.accountLicenseInfoHelperProvider.get();
        // Registered with observeForever, so the listener stays attached for as long as the
        // updater state lives.
        this.provider.featureStateData.observeForever(new ChangeObserver(7, new NotificationSourceListener(this, 0)));
        NotificationsSchedule notificationsSchedule = this.notificationsSchedule;
        // The schedule is injected just above; a null value throws here before its observer is
        // registered.
        if (notificationsSchedule == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationsSchedule");
            throw null;
        }
        notificationsSchedule.notificationState.observeForever(new ChangeObserver(7, new NotificationSourceListener(this, 1)));
        CoroutineLauncher.launch(App.appScope, null, null, new NotificationFeatureSource$3(this, null), 3);
    }

    // Publishes the list only when no newer update has been started meanwhile.
    public static final void publishIfLatest(NotificationFeatureSource notificationFeatureSource, long updateId, List list) {
        // Ids come from incrementAndGet in refresh. With refreshes 1 and 2, if job 1 finishes last
        // the counter is already 2, so its list is dropped.
        if (((AtomicLong) notificationFeatureSource.updateCounter.target).get() == updateId) {
            notificationFeatureSource.notificationList.setValue(list);
        }
    }

    public final void refresh() {
        // The id is taken before launching so the job can compare it with the counter when it
        // completes.
        long incrementAndGet = ((AtomicLong) this.updateCounter.target).incrementAndGet();
        CoroutineLauncher.launch(App.appScope, null, null, new NotificationFeatureSource$update$1(this, incrementAndGet, null), 3);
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
        ((AtomicLong) this.updateCounter.target).incrementAndGet();
    }
}
