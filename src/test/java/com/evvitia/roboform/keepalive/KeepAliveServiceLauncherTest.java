package com.evvitia.roboform.keepalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.preferences.Preferences;

import java.lang.ref.SoftReference;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The keep-alive launcher's decision: with the app in the background, keep-alive on and its
// notification channel on, the keep-alive work is enqueued once; otherwise nothing runs.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
public class KeepAliveServiceLauncherTest {
    private static final String CHANNEL = "KEEP_ALIVE_NOTIFICATION_CHANNEL_ID";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
        // The app in the background: what the tracker holds once the last activity has paused
        // (an activity resumed by an earlier test in this process would still be held otherwise).
        ActivityLifecycleTracker.activityHolder.setValue(new SoftReference<Activity>(null));
    }

    private void keepAlive(boolean on) {
        Preferences.sharedPreferences.edit().putBoolean("pref_keep_alive", on).commit();
    }

    private List<WorkInfo> work() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("KeepAliveServiceLauncher").get();
    }

    // One test: the launcher is a process-wide object whose state would carry from one test to the next.
    @Test
    public void inTheBackgroundTheWorkIsEnqueuedOnlyWithKeepAliveAndItsChannelOn() throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The app's start makes the channel (App.onCreate's runtime step, on a background thread).
        for (int i = 0; i < 3000 && notifications.getNotificationChannel(CHANNEL) == null; i++) Thread.sleep(10);
        assertNotNull(notifications.getNotificationChannel(CHANNEL));
        notifications.deleteNotificationChannel(CHANNEL);
        keepAlive(true);
        KeepAliveServiceLauncher.INSTANCE.ensureRunning(app);
        assertEquals(0, work().size());

        notifications.createNotificationChannel(new NotificationChannel(CHANNEL, "Keep alive", NotificationManager.IMPORTANCE_LOW));
        keepAlive(false);
        KeepAliveServiceLauncher.INSTANCE.ensureRunning(app);
        assertEquals(0, work().size());

        keepAlive(true);
        KeepAliveServiceLauncher.INSTANCE.ensureRunning(app);
        List<WorkInfo> infos = work();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
    }
}
