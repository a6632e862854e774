/*
 * Shows Android toasts from plain strings or string resource ids. Most paths end in showRaw, which
 * creates and shows a new toast without keeping it. The error, warning, success and copied paths
 * go through showWithColor instead: it cancels the toast it last showed and keeps the new one in
 * currentToast, so only those toasts replace each other on screen. The color passed along picks
 * how long the toast stays up, not how it looks.
 */
package com.evvitia.lib_util;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

public class Toster {

    /**
     * Holds only toasts created by showWithColor. showRaw never stores its toast here, so
     * cancelCurrent cannot cancel those.
     */
    private static Toast currentToast;
    /**
     * Appended after the quoted value in showCopied; setCopiedMessage replaces it for all later
     * calls.
     */
    private static String copiedMessage = "copied to clipboard";
    public static void setCopiedMessage(String message) {
        copiedMessage = message;
    }

    /**
     * @param res_id string resource id
     */
    public static void showLong(Context context, int res_id) {
        showWithDuration(context, res_id, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String message) {
        showRaw(context, message, Toast.LENGTH_LONG);
    }

    /**
     * @param res_id string resource id
     */
    public static void showShort(Context context, int res_id) {
        // context.getString throws Resources.NotFoundException for an unknown id, and so do the
        // other resource-id overloads.
        showRaw(context, context.getString(res_id), Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String message) {
        showRaw(context, message, Toast.LENGTH_SHORT);
    }

    /** The callers' name for a short toast. */
    public static void showToast(Context context, String message) {
        showShort(context, message);
    }

    public static void showToast(Context context, int res_id) {
        showShort(context, res_id);
    }

    private static int defaultColor;
    public static void setDefaultColor(int color) {
        defaultColor = color;
    }

    /**
     * @param res_id string resource id
     */
    public static void showWithDuration(Context context, int res_id, int duration) {
        showRaw(context, context.getString(res_id), duration);
    }

    public static void showError(Context context, int resId) {
        showWithColor(context, resId, Color.RED);
    }

    public static void showError(Context context, String text) {
        showWithColor(context, text, Color.RED);
    }

    public static void showWarning(Context context, int resId) {
        showWithColor(context, resId, Color.YELLOW);
    }

    public static void cancelCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
            // Cleared so that a second call, made before another colored toast is shown, does
            // nothing.
            currentToast = null;
        }
    }

    public static void showRaw(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showSuccess(Context context, String message) {
        showWithColor(context, message, Color.GREEN);
    }

    public static void showSuccess(Context context, int res) {
        showSuccess(context, context.getString(res));
    }

    public static void showCopied(Context context, String val) {
        String message = "";
        // Values longer than 25 characters are cut: a 30-character value keeps its first 25
        // characters and gets "..." added. val must not be null, since length() is called on it.
        message += val.length() > 25 ? val.substring(0, 25) + "..." : val;
        message += "\" " + copiedMessage;
        // The opening quote is added last, so the value abc comes out as abc wrapped in double
        // quotes, then a space and copiedMessage.
        message = "\"" + message;
        showWithColor(context, message, Color.GREEN);
    }


    public static void showWithColor(Context context, String message, int color) {
        // Cancelling before creating the new toast keeps at most one tracked toast on screen.
        cancelCurrent();
        // errors and warnings stay on screen longer
        int duration = Toast.LENGTH_SHORT;
        // Red and yellow give LENGTH_LONG; green and every other color keep LENGTH_SHORT.
        if (color != Color.GREEN) {
            if (color == Color.RED || color == Color.YELLOW) {
                duration = Toast.LENGTH_LONG;
            }
        }

        currentToast = Toast.makeText(context, message, duration);
        currentToast.show();
    }

    public static void showWithColor(Context context, int res, int color) {
        showWithColor(context, context.getString(res), color);
    }
}
