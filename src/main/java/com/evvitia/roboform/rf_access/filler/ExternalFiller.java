/*
 * Fills a login and password into input nodes of another app, picking the method by platform
 * level. A caller stores the credentials and target package with setFillData, then tryFill (under
 * the same lock) checks that the nodes belong to that package and fills them. On levels below 18
 * the data is handed to RFAccessService as a command. On levels 18 to 20 it is pasted through the
 * clipboard, and from 21 up it is set with ACTION_SET_TEXT, each with up to ten attempts 200 ms
 * apart. clearFillData removes the stored data so later tryFill calls do nothing.
 */
package com.evvitia.roboform.rf_access.filler;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rf_access.eventhandler.AccessibilityEventHandler;
import com.evvitia.roboform.rf_access.eventhandler.FillNodes;

import java.util.concurrent.locks.ReentrantLock;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ExternalFiller implements AccessibilityEventHandler.EventListener {
    private static final String TAG = "ExternalFiller";
    /**
     * Guards fillData and targetPackage, so they change together and do not change while tryFill
     * is filling.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private Context context;
    private FillData fillData = null;
    private String targetPackage = null;

    public ExternalFiller(Context context) {
        this.context = context;
    }

    /**
     * Tries up to ten times, pausing 200 ms before each try, so it can wait about two seconds for
     * the field to accept text; it stops at the first true result from performAction.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean setTextToNode(String text, AccessibilityNodeInfo node) {
        Tracer.logDebug(TAG, "1 setTextToNode");
        boolean result = false;
        // Worked count: it goes 10 to 9 after the first try, and the loop ends when it reaches 0,
        // so there are at most ten tries.
        int count = 10;
        do {
            try {
                pause();
                // An empty or null text counts as success, so a missing login or password never
                // blocks the fill.
                if (TextUtils.isEmpty(text)) {
                    result = true;
                    break;
                }
                // A node with no parent is skipped for that try without failing, and the loop
                // tries again until the count runs out.
                if (node != null && node.getParent() != null) {
                    Tracer.logDebug(TAG, "2 setTextToNode node " + node);
                    Bundle arguments = new Bundle();
                    arguments.putCharSequence(
                            AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE,
                            text);
                    result = node.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
                    Tracer.logDebug(TAG, "Perform set text result: " + result);
                }
            } catch (Exception e) {
                Crashlytics.log("Exception on fill stage");
                Crashlytics.logException(e);
                break;
            } finally {
                count--;
            }
        } while (count > 0 && !result);
        return result;
    }

    /**
     * An interrupt only cuts the 200 ms wait short; the retry loop still goes on.
     */
    private void pause() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The data and package are swapped under the lock, so tryFill sees either the old pair or the
     * new pair, never a mix.
     */
    public void setFillData(FillData data, String targetPackage) {
        lock.lock();
        Tracer.logDebug(TAG, "Set Fill Data");
        fillData = data;
        this.targetPackage = targetPackage;
        lock.unlock();
    }

    public String getFillText() {
        if(fillData != null){
            return fillData.getFillText();
        }
        return null;
    }

    public void clearFillData() {
        lock.lock();
        Tracer.logDebug(TAG, "Clear Fill Data");
        fillData = null;
        targetPackage = null;
        lock.unlock();
    }

    /**
     * Returns true only when data is stored, the nodes' text equals the stored target package, and
     * the password fill succeeds. The lock is held for the whole fill, including its pauses, so
     * setFillData and clearFillData wait until it ends.
     */
    public boolean tryFill(FillNodes fillNodes) {
        try {
            lock.lock();
            if (fillData != null && TextUtils.equals(targetPackage, fillNodes.text)) {
                if (fillNodes(fillNodes, fillData)) {
                    return true;
                }
            }
        } finally {
            lock.unlock();
        }
        return false;
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    /**
     * Only announcement events are accepted; null events are rejected.
     */
    @Override
    public boolean accepts(AccessibilityEvent event) {
        return event != null && event.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT;
    }

    @Override
    public void handle(AccessibilityEvent event) {
    }

    /**
     * The password goes into buttonNode and the login into labelNode when it exists. The result
     * reflects only the password step. A button node with no parent ends the fill with false
     * before any work.
     */
    private boolean fillNodes(FillNodes nodes,
                              FillData data) {
        int sdkVersion = Build.VERSION.SDK_INT;

        AccessibilityNodeInfo buttonNode = nodes.buttonNode;
        AccessibilityNodeInfo labelNode = nodes.labelNode;
        if (buttonNode.getParent() == null)
            return false;

        // Below level 18 it sends the stored fillData field, not the data argument, in a bundle as
        // command 3. This requires the context to be RFAccessService and returns true without
        // waiting for any outcome.
        if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Bundle data1 = new Bundle();
            data1.putParcelable("com.evvitia.roboform.rf_access.view.bundle_fill_data", fillData);
            ((RFAccessService) context).sendCommand(3, data1);
            return true;
        } else if (sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
            boolean pwdResult = pasteTextToNode(data.getPassword(), buttonNode);
            if (labelNode != null) {
                pasteTextToNode(data.getLogin(), labelNode);
            }
            return pwdResult;
        } else {
            boolean pwdResult = setTextToNode(data.getPassword(), buttonNode);
            if (labelNode != null) {
                setTextToNode(data.getLogin(), labelNode);
            }
            return pwdResult;
        }
    }

    /**
     * Each try focuses the node, puts the text on the clipboard, pastes it, and then clears the
     * clipboard. Only the paste result decides whether to try again, with the same ten-try, 200 ms
     * limit as setTextToNode.
     */
    @TargetApi(18)
    private boolean pasteTextToNode(String text, AccessibilityNodeInfo inputNode) {
        boolean result = false;
        int count = 10;
        do {
            try {
                pause();
                if (TextUtils.isEmpty(text)) {
                    result = true;
                    break;
                }
                if (inputNode != null) {
                    result = inputNode.performAction(AccessibilityNodeInfo.ACTION_FOCUS);
                    Tracer.logDebug(TAG, "pasteTextToNode: performAction(AccessibilityNodeInfo.ACTION_FOCUS): " + result);

                    result = inputNode.performAction(AccessibilityNodeInfo.FOCUS_INPUT);
                    Tracer.logDebug(TAG, "pasteTextToNode: performAction(AccessibilityNodeInfo.FOCUS_INPUT): " + result);

                    // The clipboard is cleared right after the paste, so the text stays there only
                    // for the length of that one action.
                    Compatibility.copyToClipboard(context, text);
                    result = inputNode.performAction(AccessibilityNodeInfo.ACTION_PASTE);
                    Tracer.logDebug(TAG, "pasteTextToNode: performAction(AccessibilityNodeInfo.ACTION_PASTE): " + result);
                    Compatibility.clearClipboard(context);
                }
            } catch (Exception e) {
                Crashlytics.log("Exception on fill stage");
                Crashlytics.logException(e);
                break;
            } finally {
                count--;
            }
        } while (count > 0 && !result);
        return result;
    }
}
