/*
 * Reminder dialog that fills its title, message and two buttons from string resources, records in
 * preferences when its view was created, and connects button clicks from the activity view model
 * to SyncReminderResultListener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.preferences.Preferences;

public final class SyncReminderDialog extends ProtectedBaseDialog {

    @Override
    public final String getDialogName() {
        return "SyncReminderDialog";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The texts are set after the base view is created and before it is returned.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        setTitleRes(StringResourceIds2.update_reminder_message);
        setMessage(StringResourceIds2.cm_Mobile_Reminder_Message);
        setNegativeButton(StringResourceIds2.update_reminder_neg);
        setPositiveButton(StringResourceIds2.cm_Mobile_SyncNow);
        return onCreateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Stores Logger2.currentTime() under syncReminderDialogLastTime on every view creation, so
        // a recreated dialog updates the stamp again.
        long now = Logger2.currentTime();
        Preferences.sharedPreferences.edit().putLong("syncReminderDialogLastTime", now).apply();
        // Click events are observed with getViewLifecycleOwner() as the lifecycle owner. Listener 0 handles the
        // negative button and listener 1 the positive one.
        getActivityViewModel().negativeClickEvent.observe(getViewLifecycleOwner(), new ObserverWrapper2(1, new SyncReminderResultListener(this, 0)));
        getActivityViewModel().positiveClickEvent.observe(getViewLifecycleOwner(), new ObserverWrapper2(1, new SyncReminderResultListener(this, 1)));
    }
}
