package dev.tornelor.biometric.compat.utils.appstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evvitia.lib_util.util.logs.RfLogger;

import java.util.Iterator;
import java.util.Objects;

import kotlin.text.StringsKt;

import unnamed.NavigationKeyListener;

/**
 * Tells its listener when the user leaves the app with the home or recents key (the system's
 * close-system-dialogs broadcast) or turns the screen off with the power key (MultiHolder's kind 7).
 */
public final class HomeWatcher {
    public final NavigationKeyListener first;
    public final IntentFilter second;
    public final BroadcastReceiver third;

    public HomeWatcher(NavigationKeyListener listener) {
        first = listener;
        IntentFilter filter = new IntentFilter();
        second = filter;
        third = new KeyReceiver(listener);
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
    }

    /**
     * Both registrations are removed first, so repeated calls never leave the receiver registered
     * twice. Returns what unregisters the receiver.
     */
    public Runnable registerBroadcasts() {
        BroadcastReceiver receiver = this.third;

        try {
            unregister();
        } catch (Throwable ignored) {
            // nothing to unregister
        }

        try {
            Context application = dev.tornelor.common.contextprovider.a.b();
            IntentFilter filter = this.second;
            Objects.requireNonNull(filter);
            Iterator<String> actions = filter.actionsIterator();

            // Any non-system action is delivered locally; otherwise the receiver is registered with the system
            while (actions.hasNext()) {
                String action = actions.next();
                if (action == null || action.length() == 0 || StringsKt.startsWith(action, "android.", false)) {
                    continue;
                }

                LocalBroadcastManager localManager = LocalBroadcastManager.getInstance(application);
                if (receiver != null) {
                    localManager.registerReceiver(receiver, filter);
                }
                return this::unregisterQuietly;
            }

            // 4 is ContextCompat.RECEIVER_NOT_EXPORTED.
            androidx.core.content.ContextCompat.registerReceiver(application, receiver, filter, 4);
            return this::unregisterQuietly;
        } catch (Throwable error) {
            RfLogger.logThrowable("BiometricLogging", error, RfLogger.Type.LOCAL_ONLY);
            return () -> { };
        }
    }

    private void unregister() {
        Context context = dev.tornelor.common.contextprovider.a.b();
        try {
            context.unregisterReceiver(this.third);
        } catch (Throwable ignored) {
            // the receiver was not registered
        }
        if (this.third != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this.third);
        }
    }

    // Every failure here is swallowed, including unregistering a receiver that is not registered.
    private void unregisterQuietly() {
        try {
            unregister();
        } catch (Throwable ignored) {
        }
    }

    /** Maps the system broadcasts onto the listener's three keys. */
    static final class KeyReceiver extends BroadcastReceiver {
        private final NavigationKeyListener listener;

        KeyReceiver(NavigationKeyListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    listener.onHomePressed();
                } else if ("recentapps".equals(reason)) {
                    listener.onRecentAppPressed();
                }
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                listener.onPowerPressed();
            }
        }
    }
}
