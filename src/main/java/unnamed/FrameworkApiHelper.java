/*
 * Static wrappers around single Android framework calls, each taking the object to act on and
 * applying one setting or request to it. The class keeps no state, so the calls can come in any
 * order. The two notification-delegate methods work on the same setting: one names a fixed package
 * as the delegate and the other clears it by passing null.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.media.session.MediaSession;
import android.net.DnsResolver;
import android.os.CancellationSignal;
import android.webkit.WebView;
import android.widget.NumberPicker;

public abstract class FrameworkApiHelper {
    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    /**
     * The null third argument leaves out the optional session-info bundle.
     */
    public static MediaSession createMediaSession(Context context, String tag) {
        return new MediaSession(context, tag, null);
    }

    public static void setNotificationDelegatePackage(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setLongLived(ShortcutInfo.Builder builder) {
        builder.setLongLived(true);
    }

    public static void setLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void setPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }

    /**
     * The answer or error comes back through the callback, not as a return value, and the
     * cancellation signal can stop the query early.
     */
    public static void queryDns(DnsResolver dnsResolver, String hostname, CancellationSignal cancellationSignal, DnsResolver.Callback callback) {
        // A null network queries the default network, flags 0 sets no query flags, and the
        // callback runs inline on the thread that delivers the answer.
        dnsResolver.query(null, hostname, 0, Runnable::run, cancellationSignal, callback);
    }

    public static void disableForceDark(WebView webView) {
        webView.setForceDarkAllowed(false);
    }

    /**
     * A divider height of zero leaves no visible divider between the picker's rows.
     */
    public static void hideSelectionDivider(NumberPicker numberPicker) {
        numberPicker.setSelectionDividerHeight(0);
    }
}
