/*
 * Holds the accessibility nodes and text for one fill action: the input field, the submit button,
 * an optional label, and, for browser-style forms, a URL bar. One of the two init methods sets the
 * nodes and returns isFillable. extractUrl turns the URL bar text into a URL, and equals and
 * isSameText compare holders by text and URL mode only.
 */
package com.evvitia.roboform.rf_access.eventhandler;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.crashlytics.android.Crashlytics;

/**
 * Node holder for fill action
 */
public class FillNodes {
    public AccessibilityNodeInfo buttonNode = null;
    public AccessibilityNodeInfo labelNode = null;
    public AccessibilityNodeInfo urlNode = null;
    public AccessibilityNodeInfo inputNode = null;
    public String url;
    public String text;
    public boolean hasUrl = false;
    private boolean ready = false;

    /**
     * A null text or input node returns false and leaves the previous state untouched. Otherwise
     * hasUrl is cleared, so any urlNode or url left over from an earlier call is ignored by
     * isFillable.
     */
    public boolean initNodes(CharSequence text, AccessibilityNodeInfo inputNode,
                             AccessibilityNodeInfo buttonNode,
                             AccessibilityNodeInfo labelNode) {
        if (text == null || inputNode == null) {
            return false;
        }
        this.inputNode = inputNode;
        this.hasUrl = false;
        this.text = text.toString();
        this.buttonNode = buttonNode;
        this.labelNode = labelNode;
        return isFillable();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * A button with no parent counts as detached and is not fillable. In URL mode the URL node
     * must also exist and its extracted URL must be non-empty.
     */
    public boolean isFillable() {
        if (inputNode == null || buttonNode == null || TextUtils.isEmpty(text)) {
            return false;
        }
        if (buttonNode.getParent() == null) {
            return false;
        }
        return (!hasUrl || (urlNode != null && !TextUtils.isEmpty(url)));
    }

    /**
     * Only hasUrl and text are compared; the node references play no part in equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !obj.getClass().equals(FillNodes.class)) {
            return false;
        }
        FillNodes nodes = (FillNodes) obj;
        if (hasUrl != nodes.hasUrl) {
            return false;
        }
        return TextUtils.equals(text, nodes.text);
    }


    public boolean initNodesWithUrl(CharSequence text, AccessibilityNodeInfo usernameNode,
                                    AccessibilityNodeInfo urlNode,
                                    AccessibilityNodeInfo submitButton, AccessibilityNodeInfo labelNode) {
        if (text == null || usernameNode == null) {
            return false;
        }
        this.inputNode = usernameNode;
        this.hasUrl = true;
        this.text = text.toString();
        this.urlNode = urlNode;
        this.buttonNode = submitButton;
        this.url = extractUrl(urlNode);
        this.labelNode = labelNode;
        return isFillable();
    }

    public static String extractUrl(AccessibilityNodeInfo nodeInfo) {
        if (nodeInfo == null || TextUtils.isEmpty(nodeInfo.getText())) {
            return "";
        }
        String url = nodeInfo.getText().toString().trim();
        try {
            if (url.endsWith(".")) {
                return "";
            }
            if (url.indexOf(".") > url.indexOf(" ") && url.indexOf(".") > 0
                    && url.indexOf(" ") > 0) {
                Crashlytics.getInstance().core.log("premodified:" + url);
                url = url.substring(url.indexOf(".") + 1, url.length() - 2);
                if (url.lastIndexOf(".") > 0) {
                    url = url.substring(0, url.lastIndexOf("."));
                }
                url = url.trim();
            }
        } catch (Exception e) {
            Crashlytics.getInstance().core.log(url);
            Crashlytics.getInstance().core.logException(e);
        }

        if (!url.startsWith("http")) {
            return "http://" + url;
        }
        return url;
    }

    public String getLabel() {
        if (this.labelNode == null) {
            return "";
        }
        // If the label node's text is null, this returns an empty string.
        CharSequence label = this.labelNode.getText();
        return label == null ? "" : label.toString().trim();
    }

    /**
     * Compares only the stored text, so a null argument matches only when the stored text is also
     * null.
     */
    public boolean isSameText(CharSequence text) {
        return TextUtils.equals(this.text, text);
    }

}
