/*
 * Reports usage events to Crashlytics Answers as custom events. One eagerly created instance
 * serves all callers, and every tracking method returns at once when enabled is false. Each event
 * is built through createEvent, which always adds a "Device Type" attribute read via
 * App.getAppContext; the caller then adds its own attributes and logs it. RFEvent pairs an
 * EventType, whose label becomes the event name, with one attribute name and value; trackEvent and
 * trackRateDialog send such events through logEvent.
 */
package com.evvitia.roboform.util.statistics;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.autosync.AutosyncController;
import com.evvitia.roboform.preferences.Preferences;

public class RFTracker {
    /**
     * Created at class load, so getInstance never returns null and needs no locking.
     */
    private static RFTracker instance = new RFTracker();
    /**
     * Checked first by every tracking method, so when false they return before touching resources
     * or Answers.
     */
    private boolean enabled = true;

    public static RFTracker getInstance() {
        return instance;
    }

    public void trackRateDialog(Context context, int actionResId) {
        if (!enabled) return;
        // actionResId must be a string resource id; its localized text, not the id, becomes the
        // "Choice" value, so values differ by device locale.
        String action = context.getResources().getString(actionResId);
        logEvent(new RFEvent(EventType.RATE_DIALOG, "Choice", action));
    }

    public void trackCustomChoice(Context context, int headerId, int actionId) {
        if (!enabled) return;
        String header = context.getResources().getString(headerId);
        String action = context.getResources().getString(actionId);
        // The localized header text is the event name, so the same choice is logged under
        // different names in different locales.
        Answers.getInstance().logCustom(createEvent(header).putCustomAttribute("Choice", action));
    }

    public void trackScreenView(String screenName) {
        if (!enabled) return;
        Answers.getInstance().logCustom(createEvent("Screen view").putCustomAttribute("Screen", screenName));
    }

    public void trackAccountCreation(boolean isComeFromMainActivity, boolean isSuccess) {
        if (!enabled) return;
        CustomEvent event = createEvent("Create account");
        // The "Start" attribute is added only for flows begun from the main activity; otherwise
        // the event carries just "Result" and "Device Type".
        if (isComeFromMainActivity) {
            event.putCustomAttribute("Start", "Show screen");
        }

        if (isSuccess) {
            event.putCustomAttribute("Result" ,"Success account creation");
        } else {
            event.putCustomAttribute("Result", "Dismiss account creation");
        }
        Answers answers = Answers.getInstance();
        answers.logCustom(event);
    }

    public void trackStorageType(boolean isOneFile) {
        if (!enabled) return;
        CustomEvent customEvent = createEvent("Storage Type");
        customEvent.putCustomAttribute("OneFile", isOneFile ? "One File Storage" : "Multi File Storage");
        Answers.getInstance().logCustom(customEvent);
    }

    public void trackEvent(RFEvent event) {
        if (!enabled) return;
        Tracer.logVerbose(AutosyncController.TAG, event.toString());
        logEvent(event);
    }

    private void logEvent(RFEvent event) {
        if (!enabled) return;
        // The event name comes from the EventType label, e.g. AUTOSYNC gives "Autosync".
        CustomEvent customEvent = createEvent(event.getLabel());
        customEvent.putCustomAttribute(event.attributeName, event.attributeValue);
        Answers.getInstance().logCustom(customEvent);
    }

    private CustomEvent createEvent(String name) {
        CustomEvent customEvent = new CustomEvent(name);
        // Uses the application context rather than a caller's, so methods with no Context
        // parameter, such as trackScreenView, can still read the device type.
        Context context = App.getAppContext();
        customEvent.putCustomAttribute("Device Type", Preferences.INSTANCE.getDeviceType(context));
        return customEvent;
    }

    public enum EventType {
        SECURE_MODE("Secure mode"),
        AUTOSYNC("Autosync"),
        RATE_DIALOG("Rate dialog"),
        SETTINGS("Settings");

        String label;
        EventType(String label) {
            this.label = label;
        }
    }

    public static class RFEvent {
        EventType type;
        String prefKey;
        String attributeName;
        String attributeValue;
        /**
         * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds.
         */
        long expiryMillis = 24 * 60 * 60 * 1000; // 1 day

        public RFEvent(EventType type, String attributeName, String attributeValue) {
            this.type = type;
            // Derived from the enum constant name, not its label: SECURE_MODE yields
            // "pref_SECURE_MODE".
            prefKey = buildPrefKey(type);
            this.attributeName = attributeName;
            this.attributeValue = attributeValue;
        }

        String getLabel() {
            return type.label;
        }

        String buildPrefKey(EventType type) {
            return "pref_" + type.name();
        }

        @Override
        public String toString() {
            // For AUTOSYNC, "Choice", "On" this gives RFEvent type: 'AUTOSYNC' attr: 'Choice'
            // value: 'On', since the enum does not override toString and so prints the constant
            // name.
            return String.format("RFEvent type: '%s' attr: '%s' value: '%s'", type.toString(), attributeName, attributeValue);
        }
    }
}
