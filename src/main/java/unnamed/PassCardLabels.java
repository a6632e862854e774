/*
 * Helpers for the pass-card UI. One returns a composer-remembered StateHolder, one returns a
 * lazily created asynchronous main-thread Handler, and two resolve the labels of the password and
 * user-id fields. The label helpers keep a stored label unless it is empty or equals the
 * placeholder ("Password$" or "User ID$"); in that case they return the localized string. A user
 * id that contains any MileagePlus prefix gets a fixed label instead.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evvitia.roboform.rffs.PasscardDataCommon;

import java.util.Collection;
import java.util.Iterator;

public abstract class PassCardLabels {

    public static volatile Handler mainHandler;
    public static final StateHolder defaultState = new StateHolder();

    public static final StateHolder rememberDefaultState(ComposerHandle composer) {
        AlignmentValue alignment = Layouts.alignment;
        if (alignment.equals(alignment)) {
            // The branch still opens and closes a group, so the composer's group structure matches
            // on every call, and it returns the shared defaultState.
            composer.startGroup(-1446604504);
            composer.endGroup(false);
            return defaultState;
        }
        // A new StateHolder is built when the alignment or the default size helper changed, or
        // when nothing has been remembered yet (SharedHolder.SHARED marks an empty slot).
        composer.startGroup(-1446550657);

        boolean helperChanged = composer.changed(SizeHelpers.DEFAULT_SIZE_HELPER);
        // The non-short-circuit | ensures both changed calls always run, so the composer records
        // both inputs.
        boolean invalid = composer.changed(alignment) | helperChanged;

        Object remembered = composer.rememberedValue();
        if (invalid || remembered == SharedHolder.SHARED) {
            remembered = new StateHolder();
            composer.updateRememberedValue(remembered);
        }

        StateHolder state = (StateHolder) remembered;
        composer.endGroup(false);
        return state;
    }

    public static Handler getMainHandler() {
        Handler handler = mainHandler;
        if (handler != null) {
            return handler;
        } else {
            // Double-checked locking: the lock is taken only while the handler is unset, and the
            // volatile field makes the created handler visible to other threads.
            synchronized (PassCardLabels.class) {
                if (mainHandler == null) {
                    // Handler.createAsync sends asynchronous messages, which are not held back by
                    // the looper's synchronization barriers.
                    mainHandler = Handler.createAsync(Looper.getMainLooper());
                }
            }

            return mainHandler;
        }
    }

    public static final String getPasswordLabel(Context context, String label) {

        String result;
        // Both an empty label and the placeholder "Password$" fall back to the localized password
        // string.
        if (label.length() != 0 && !label.equals("Password$")) {
            result = label;
        } else {
            result = context.getString(StringResourceIds2.password);
        }

        return result;
    }

    public static final String getUserIdLabel(
            Context context,
            String label,
            String userId) {

        // An empty user id skips the prefix scan and goes straight to label resolution.
        if (userId.length() > 0) {
            Iterable prefixes = (Iterable) PasscardDataCommon.mileagePlusPrefixes;
            boolean matched;
            if (prefixes instanceof Collection && ((Collection) prefixes).isEmpty()) {
                matched = false;
            } else {
                matched = false;
                Iterator iterator = prefixes.iterator();

                while (iterator.hasNext()) {
                    String prefix = (String) iterator.next();
                    // A prefix that appears anywhere in the user id counts as a match, and the
                    // comparison is case-sensitive (ignoreCase is false).
                    if (StringsKt.contains(userId, prefix, false)) {
                        matched = true;
                        break;
                    }
                }
            }

            if (matched) {
                // This returns fixed text that is not taken from a string resource.
                return "MileagePlus number";
            }
        }

        String result =
                label.length() != 0
                        && !label.equals("User ID$")
                        ? label
                        : context.getString(StringResourceIds2.cm_PassCards_UserId);

        return result;
    }
}
