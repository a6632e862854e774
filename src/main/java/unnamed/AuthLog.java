package unnamed;

import android.util.Log;

import com.evvitia.lib_util.util.logs.RfLogger;

import dev.tornelor.biometric.compat.BiometricConfirmation;
import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.biometric.compat.impl.AuthResult$AuthResultState;
import dev.tornelor.biometric.compat.impl.AuthenticationCompletion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AuthLog extends RfLogger {

    /**
     * A null message is logged as "null". Nothing is logged unless debugEnabled is set.
     */
    public static final void logVerbose(String str, String str2) {
        if (debugEnabled) {
            if (str2 == null || (str2 = str2.toString()) == null) {
                str2 = "null";
            }
            Log.v(str, str2);
        }
    }

    public static final void logError(String str, String str2, Throwable th) {
        if (debugEnabled) {
            // Skipped when the tag is empty or the message is null or blank.
            if (str.length() != 0 && str2 != null && !StringUtils2.isBlank(str2)) {
                Log.e(str, str2, th);
            }
        }
    }

    public static final void logMethodEnter() {
        if (debugEnabled && methodTraceEnabled) {
            // Frame 3 is tied to the call depth. Calling through another helper would log the
            // wrong frame.
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            String fileName = stackTraceElement.getFileName();
            int lineNumber = stackTraceElement.getLineNumber();
            StringBuilder concat = HashUtils2.concat("m=", className, ":", methodName, ", ");
            concat.append(fileName);
            concat.append(":");
            concat.append(lineNumber);
            Log.v("MT_enter", concat.toString());
        }
    }

    public static final void logMethodTrace(String str) {
        if (debugEnabled && methodTraceEnabled) {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            String fileName = stackTraceElement.getFileName();
            int lineNumber = stackTraceElement.getLineNumber();
            StringBuilder concat = HashUtils2.concat("m=", className, ":", methodName, ", ");
            concat.append(fileName);
            concat.append(":");
            concat.append(lineNumber);
            Log.v(str, concat.toString());
        }
    }

    public static final void logMethodExit() {
        if (debugEnabled && methodTraceEnabled) {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            String fileName = stackTraceElement.getFileName();
            int lineNumber = stackTraceElement.getLineNumber();
            StringBuilder concat = HashUtils2.concat("m=", className, ":", methodName, ", ");
            concat.append(fileName);
            concat.append(":");
            concat.append(lineNumber);
            Log.v("MT_exit", concat.toString());
        }
    }

    /**
     * An empty type collection gives FAILED. A type missing from the map gives a null state, which
     * counts as not SUCCESS and not FATAL_ERROR.
     */
    public static final AuthenticationCompletion resolveAuthCompletion(BiometricConfirmation biometricConfirmation, Collection collection, HashMap map) {
        if (collection.isEmpty()) {
            return AuthenticationCompletion.FAILED;
        }
        Collection types = collection;
        ArrayList states = new ArrayList(CollectionUtils.collectionSizeOrDefault(types, 10));
        Iterator it = types.iterator();
        while (it.hasNext()) {
            AuthResultEntry authResultEntry = (AuthResultEntry) map.get((BiometricType) it.next());
            states.add(authResultEntry != null ? authResultEntry.state : null);
        }
        int ordinal = biometricConfirmation.ordinal();
        // Ordinal 1: any FATAL_ERROR fails, else any non-SUCCESS state is PENDING, else SUCCEEDED.
        // [SUCCESS, null] gives PENDING.
        if (ordinal != 0) {
            if (ordinal != 1) {
                Failures.noWhenBranchMatched();
                return null;
            }
            if (!states.isEmpty()) {
                Iterator it2 = states.iterator();
                while (it2.hasNext()) {
                    if (((AuthResult$AuthResultState) it2.next()) == AuthResult$AuthResultState.FATAL_ERROR) {
                        return AuthenticationCompletion.FAILED;
                    }
                }
            }
            if (!states.isEmpty()) {
                Iterator it3 = states.iterator();
                while (it3.hasNext()) {
                    if (((AuthResult$AuthResultState) it3.next()) != AuthResult$AuthResultState.SUCCESS) {
                        return AuthenticationCompletion.PENDING;
                    }
                }
            }
            return AuthenticationCompletion.SUCCEEDED;
        }
        // Ordinal 0: any SUCCESS succeeds, else any non-fatal state is PENDING, and all fatal
        // gives FAILED. [SUCCESS, null] gives SUCCEEDED.
        if (!states.isEmpty()) {
            Iterator it4 = states.iterator();
            while (it4.hasNext()) {
                if (((AuthResult$AuthResultState) it4.next()) == AuthResult$AuthResultState.SUCCESS) {
                    return AuthenticationCompletion.SUCCEEDED;
                }
            }
        }
        if (!states.isEmpty()) {
            Iterator it5 = states.iterator();
            while (it5.hasNext()) {
                if (((AuthResult$AuthResultState) it5.next()) != AuthResult$AuthResultState.FATAL_ERROR) {
                    return AuthenticationCompletion.PENDING;
                }
            }
        }
        return AuthenticationCompletion.FAILED;
    }
}
