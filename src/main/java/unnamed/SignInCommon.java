/*
 * Clears the Reporter instance's stored data, then signs out by one of two paths, depending on
 * whether ApiClient.allClients is empty. The set is read under its own lock, but the sign-out call
 * runs after that lock is released.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

public abstract class SignInCommon
{
    public static final ValueHolder6 LOG;
    
    static {
        LOG = new ValueHolder6("GoogleSignInCommon", new String[0]);
    }
    
    public static void clearCache(final Context context) {
        Reporter.getInstance(context).clearAll();
        final Set clients = ApiClient.allClients;
        // reads the first client while holding the client set's lock
        final boolean empty;
        final Object first;
        synchronized (clients) {
            final Iterator iterator = clients.iterator();
            empty = !iterator.hasNext();
            first = empty ? null : iterator.next();
        }
        if (empty) {
            SignOutNotifier.notifySignOut();
            return;
        }
        ((ApiClient) first).getClass();
        ClientSignOut.signOut();
    }
}
