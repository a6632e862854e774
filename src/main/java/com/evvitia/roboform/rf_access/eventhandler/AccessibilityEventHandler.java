/*
 * Decides, for each accessibility event, whether the floating fill button should be shown,
 * dismissed or left alone, and triggers a fill when the parsed screen matches the filler's pending
 * item. parseEvent forwards the event to registered listeners and drops dismissals older than a
 * minute. parseNode then examines the active window: excluded packages, recent dismissals and
 * failed parses lead to dismissal, and otherwise fillable nodes are collected through
 * ClipboardHelper and handed to the Filler. onDismiss records dismissals in disabledTimes, keyed
 * by browser host or package name. fillingNode keeps the last parsed nodes for getFillingNode and
 * for later browser parses.
 */
package com.evvitia.roboform.rf_access.eventhandler;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvitia.lib_util.AppLog;
import com.evvitia.roboform.preferences.AppPreferences;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rf_access.view.RFButtonExternalView;
import com.evvitia.roboform.rffs.ErrorLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AccessibilityEventHandler implements RFButtonExternalView.OnDismissListener
{
    private static final String TAG = AccessibilityEventHandler.class.getName();

    private RFAccessService accessService;
    private com.evvitia.roboform.rf_access.filler.Filler filler;
    private ClipboardHelper parser = new ClipboardHelper();
    /**
     * Nodes from the last successful parse. They are fed back into parseBrowserNodes and set to
     * null after a successful fill or by clearFillingNode.
     */
    private FillingNodes fillingNode;
    /**
     * Maps a target (browser host or package name) to its dismissal time in ms. It is concurrent
     * so entries can be removed while iterating in parseEvent and written from onDismiss, which is
     * not synchronized.
     */
    private ConcurrentHashMap<String, Long> disabledTimes;
    private List<AccessibilityEventListener> listeners = new ArrayList<>();

    public AccessibilityEventHandler(RFAccessService service, com.evvitia.roboform.rf_access.filler.Filler filler)
    {
        this.accessService = service;
        this.filler = filler;

        disabledTimes = new ConcurrentHashMap<>();
    }

    /**
     * Returns null for a null event or any thrown exception, and otherwise parseNode's result. It
     * is synchronized so parses do not interleave on the shared parser and fillingNode.
     */
    public synchronized ParseEventResult parseEvent(AccessibilityEvent event)
    {
        try {
            AppLog.log(TAG, "IGNORING: Start parse");
            if (event == null) {
                return null;
            }

            AccessibilityNodeInfo source = null;
            try {
                // If the source is gone, parsing still continues with a null source.
                source = event.getSource();
            } catch (IllegalStateException e) {
                // the event's source is no longer available
            }

            AppLog.log(TAG, "onEvent " + event);
            FirebaseCrashlytics.getInstance().log("parseEvent" + event);
            dispatchEvent(event);

            // drop packages whose button was dismissed more than a minute ago
            Set<Map.Entry<String, Long>> set = disabledTimes.entrySet();
            for (Map.Entry<String, Long> me : set) {
                // For example, with a dismissal at t=0 ms and an event at t=61000, 61000 - 60000 =
                // 1000 > 0, so the entry is removed. An event at t=59000 would keep it.
                if (Calendar.getInstance().getTimeInMillis() - 60 * 1000 > me.getValue()) {
                    disabledTimes.remove(me.getKey());
                }
            }

            return parseNode(source);
        } catch (Exception e) {
            ErrorLogger.RffsLogger.error(TAG, e);
        }
        return null;
    }

    private void dispatchEvent(AccessibilityEvent event)
    {
        for (AccessibilityEventListener e : listeners) {
            if (e.matches(event)) {
                e.handle(event);
            }
        }
    }

    /**
     * Checks run in order: missing root or package, low memory, exclusions, recent dismissals,
     * then the node parse. Any exception gives DISMISS_BUTTON.
     */
    private ParseEventResult parseNode(AccessibilityNodeInfo source)
    {
        try {
            Runtime rt = Runtime.getRuntime();
            AppLog.log(TAG, "++ Start parse memory " + rt.totalMemory() + "/" + rt.freeMemory());
            ErrorLogger.RffsLogger.log(TAG, "Start parse event");

            AccessibilityNodeInfo parentNodeInfo = null;
            try {
                parentNodeInfo = accessService.getRootInActiveWindow();
            } catch (IllegalStateException e) {
                // the active window is no longer available
            }

            if (parentNodeInfo == null) {
                return ParseEventResult.DO_NOT_TOUCH_BUTTON;
            }

            if (TextUtils.isEmpty(parentNodeInfo.getPackageName())) {
                return ParseEventResult.DO_NOT_TOUCH_BUTTON;
            }

            // freeMemory is the free part of the currently allocated heap, in bytes. Below 500000
            // the parse is skipped without touching the button.
            if (rt.freeMemory() < 500000) {
                ErrorLogger.RffsLogger.log(TAG, "Not enough memory for parse");
                return ParseEventResult.DO_NOT_TOUCH_BUTTON;
            }

            String target = parentNodeInfo.getPackageName().toString();
            AppLog.log(TAG, "Find for target : " + target);

            boolean setSkip = false;

            // The target is matched case-insensitively against the excluded package list from
            // preferences.
            List<String> targetPackages = AppPreferences.getExcludedPackages();
            for (String targetPackage : targetPackages) {
                if (target.equalsIgnoreCase(targetPackage)) {
                    setSkip = true;
                    break;
                }
            }

            if (setSkip) {
                // An excluded target dismisses the button, except for these two hard-coded package
                // names, which leave it as it is.
                if (!target.equalsIgnoreCase("com.evvitia.roboform") && !target.equalsIgnoreCase("android")) {
                    return ParseEventResult.DISMISS_BUTTON;
                } else {
                    return ParseEventResult.DO_NOT_TOUCH_BUTTON;
                }
            }

            //-----------------parse---------------------------------

            parser.prepare(parentNodeInfo, target);

            // The parser has just been prepared with this window. onDismiss later calls getHost
            // without preparing, so it sees the last prepared window.
            if (parser.isBrowser(target)) {
                String host = parser.getHost();
                if (host != null) {
                    // Browsers are keyed by page host and other apps by package name, and a
                    // browser with a null host skips the check. A target not in the map wipes
                    // every entry, so after visiting b.com, returning to a.com shows the button
                    // again even within its minute.
                    if (disabledTimes.containsKey(host)) {
                        return ParseEventResult.DISMISS_BUTTON;
                    } else {
                        disabledTimes.clear();
                        AppLog.log(TAG, "timer: clear hash map");
                    }
                }
            } else {
                if (disabledTimes.containsKey(target)) {
                    return ParseEventResult.DISMISS_BUTTON;
                } else {
                    disabledTimes.clear();
                    AppLog.log(TAG, "timer: clear hash map");
                }
            }

            FillingNodes nodes = new FillingNodes();

            if (parser.isBrowser(target)) {
                if (!parser.parseBrowserNodes(nodes, source, fillingNode)) {
                    return ParseEventResult.DISMISS_BUTTON;
                }
            } else {
                if (!parser.parseAppNodes(nodes, source)) {
                    return ParseEventResult.DISMISS_BUTTON;
                }
            }

            // Stored even when the pending item cannot be filled, so getFillingNode reflects the
            // latest screen.
            fillingNode = nodes;
            if (nodes.canFill(filler.getPendingItem())) {

                if (parser.isBrowser(target)) {
                    // A pending item bound to a different host is dropped and the button shown
                    // instead of filling these nodes. TextUtils.equals treats two nulls as equal.
                    if (!TextUtils.equals(filler.getHost(), fillingNode.host)) {
                        filler.clear();
                        return ParseEventResult.SHOW_BUTTON;
                    }
                }

                return attemptToFill(fillingNode, filler);
            } else {
                filler.clear();
            }

            return ParseEventResult.SHOW_BUTTON;
        } catch (Exception e) {
            ErrorLogger.RffsLogger.error(TAG, e);
        }

        return ParseEventResult.DISMISS_BUTTON;
    }

    @Override
    public void onDismiss()
    {
        // Records the dismissal under the same key parseNode checks. A browser with no known host
        // records nothing.
        AccessibilityNodeInfo parentNodeInfo = accessService.getRootInActiveWindow();
        if (parentNodeInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(parentNodeInfo.getPackageName())) {
            return;
        }

        String target;
        if (parser.isBrowser(parentNodeInfo.getPackageName().toString())) {
            target = parser.getHost();
            if (target == null) {
                return;
            }
        } else {
            target = parentNodeInfo.getPackageName().toString();
        }

        AppLog.log(TAG, "timer: disabled in package : " + target);
        disabledTimes.put(target, Calendar.getInstance().getTimeInMillis());
    }

    private ParseEventResult attemptToFill(FillingNodes nodes, com.evvitia.roboform.rf_access.filler.Filler filler)
    {
        ParseEventResult result;
        FirebaseCrashlytics.getInstance().log("attemptToFill");
        fillingNode = nodes;
        // On success the nodes and the pending item are consumed and the button dismissed. On
        // failure both are kept, so a later event can try again.
        if (filler.fill(nodes)) {
            fillingNode = null;
            filler.clear();
            result = ParseEventResult.DISMISS_BUTTON;
        } else {
            result = ParseEventResult.DO_NOT_TOUCH_BUTTON;
        }

        return result;
    }

    public void addListener(AccessibilityEventListener e)
    {
        listeners.add(e);
    }

    public FillingNodes getFillingNode()
    {
        AppLog.log(TAG, "Get filling nodes: " + (fillingNode == null ? "null" : fillingNode.isValid()));
        return fillingNode;
    }

    public void clearFillingNode()
    {
        AppLog.log(TAG, "Clear filling nodes");
        fillingNode = null;
    }

    /**
     * handle is called only for events whose matches returns true, synchronously inside parseEvent
     * and before any parsing.
     */
    public interface AccessibilityEventListener
    {
        boolean matches(AccessibilityEvent e);

        void handle(AccessibilityEvent e);
    }

    public enum ParseEventResult
    {
        DO_NOT_TOUCH_BUTTON, SHOW_BUTTON, DISMISS_BUTTON
    }
}
