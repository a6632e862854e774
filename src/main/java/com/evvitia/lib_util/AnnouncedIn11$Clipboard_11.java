/*
 * Writes plain text to the system clipboard, or blanks it by writing an empty clip. Both methods
 * report success as a boolean and swallow any exception.
 */
package com.evvitia.lib_util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class AnnouncedIn11$Clipboard_11 {

    public static boolean copyText(Context context, CharSequence text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copy", text);
            // A missing clipboard service or clip leaves the clipboard untouched and falls through
            // to return false.
            if ((clip != null) && (clipboard != null)) {
                clipboard.setPrimaryClip(clip);
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    public static boolean clearClipboard(Context context) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Clearing replaces the primary clip with empty text rather than removing it.
            ClipData clip = ClipData.newPlainText("copy","");
            if ((clip != null) && (clipboard != null)) {
                clipboard.setPrimaryClip(clip);
                return true;
            }
        } catch (Exception ignore) {}
        return false;
    }
}
