/*
 * Reports app usage to two analytics back ends at once, Crashlytics Answers as custom events and
 * Google Analytics as event hits, through one shared singleton. Most public methods build a
 * category, action and label and hand the same values to both back ends. logCreateAccount reports
 * to Answers only. The secure-mode and colour-theme reports are throttled through TrackerEvent:
 * they are sent only when isTimeToSend agrees, and saveSendTime is called first. Every path is
 * guarded by the enabled flag.
 */
package com.evvitia.roboform.util;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.secure.LoginHolder;

public class RFTracker
{
    /**
     * Kinds of throttled events; label is the readable name for each kind.
     */
    public enum EventType
    {
        SECURE_MODE("Secure mode"),
        AUTOSYNC("Autosync"),
        COLOR_THEME("Color theme");

        // one day in milliseconds
        final long defaultInterval = 1000 * 60 * 60 * 24;
        /**
         * Starts at defaultInterval, which is 1000*60*60*24 = 86,400,000 ms; that product fits in
         * an int, so it does not overflow before widening to long.
         */
        long interval = defaultInterval;
        String label;

        EventType(String label)
        {
            this.label = label;
        }
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static RFTracker instance = new RFTracker();

    public static RFTracker getInstance()
    {
        return instance;
    }

    /**
     * Checked by every logging method; when false, nothing is sent to either back end.
     */
    private boolean enabled = true;

    /**
     * Both string ids are resolved through the given Context; action becomes the Answers attribute
     * key and label its value.
     */
    public void logRateEvent(Context context, int stringId1, int stringId2)
    {
        if (enabled)
        {
            Tracker tracker = App.getTracker();

            String category = context.getResources().getString(R.string.category_rate_event);
            String action = context.getResources().getString(stringId1);
            String label = context.getResources().getString(stringId2);

            CustomEvent customEvent = new CustomEvent(category).putCustomAttribute(action, label);
            Answers.getInstance().logCustom(customEvent);

            MapBuilder builder = MapBuilder.createEvent(category, action, label, null);
            tracker.send(builder.build());
        }
    }

    /**
     * Unlike logRateEvent, the Answers attribute key is always "Choice", so action reaches only
     * Google Analytics.
     */
    public void logPasscardUse(Context context, int stringId1, int stringId2)
    {
        if (enabled)
        {
            Tracker tracker = App.getTracker();

            String category = context.getResources().getString(R.string.category_use_passcard);
            String action = context.getResources().getString(stringId1);
            String label = context.getResources().getString(stringId2);

            CustomEvent customEvent = new CustomEvent(category).putCustomAttribute("Choice", label);
            Answers.getInstance().logCustom(customEvent);

            MapBuilder builder = MapBuilder.createEvent(category, action, label, null);
            tracker.send(builder.build());
        }
    }

    public void logScreenView(String screenName)
    {
        if (enabled)
        {
            CustomEvent customEvent = new CustomEvent("Screen view").putCustomAttribute("Screen", screenName);
            Answers.getInstance().logCustom(customEvent);

            // Sent as an ordinary event hit with category "Screen", mirroring the Answers event
            // above.
            App.getTracker().send(MapBuilder.createEvent("Screen", "Screen view", screenName, null).build());
        }
    }

    /**
     * Reported to Answers only, with no Google Analytics hit.
     */
    public void logCreateAccount(boolean showCreateScreen, boolean successCreate)
    {
        if (enabled)
        {
            CustomEvent customEvent = new CustomEvent("Create account");
            if (showCreateScreen)
            {
                customEvent.putCustomAttribute("Event", "Show screen");
            }
            // Both flags write the same "Event" key; with both false, the event is logged with no
            // attribute.
            if (successCreate)
            {
                customEvent.putCustomAttribute("Event", "Success account creation");
            }
            Answers.getInstance().logCustom(customEvent);
        }
    }

    /**
     * Sends at once, with no isTimeToSend check.
     */
    public void logEvent(TrackerEvent event)
    {
        if (enabled)
        {
            sendEvent(event);
        }
    }

    public void logSecureMode(Context context)
    {
        if (enabled)
        {
            int secureModeIndex = Settings2.getSecureMode(context);
            String msg;

            // Any value other than LOW_SECURITY_MODE is reported as "High secure".
            if (secureModeIndex == LoginHolder.LOW_SECURITY_MODE)
            {
                msg = "Low secure";
            }
            else
            {
                msg = "High secure";
            }

            TrackerEvent event = new TrackerEvent(EventType.SECURE_MODE, "Mode", msg);
            boolean isSend = event.isTimeToSend(context);
            if (isSend)
            {
                // The send time is saved before sending, so a later call within the throttle
                // window is skipped.
                event.saveSendTime(context);
                sendEvent(event);
            }
        }
    }

    public void logColorTheme(Context context)
    {
        if (enabled)
        {
            int themeId = Settings2.getThemeId(context);

            String msg;

            // Any theme other than Theme_Roboform_Light is reported as "Dark".
            if (themeId == R.style.Theme_Roboform_Light)
            {
                msg = "Light";
            }
            else
            {
                msg = "Dark";
            }

            TrackerEvent event = new TrackerEvent(EventType.COLOR_THEME, "Theme", msg);
            boolean isSend = event.isTimeToSend(context);
            if (isSend)
            {
                event.saveSendTime(context);
                sendEvent(event);
            }
        }
    }

    /**
     * Shared by logEvent and the throttled methods; the category comes from getCategory, while
     * action and label are read directly as fields.
     */
    private void sendEvent(TrackerEvent event)
    {
        if (enabled)
        {
            CustomEvent customEvent = new CustomEvent(event.getCategory());
            customEvent.putCustomAttribute(event.action, event.label);

            Answers.getInstance().logCustom(customEvent);

            MapBuilder builder = MapBuilder.createEvent(event.getCategory(), event.action, event.label, null);

            App.getTracker().send(builder.build());
        }
    }
}
