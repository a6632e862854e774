/*
 * Process-wide logger that writes to Android Log under the FirebasePerformance tag and stays
 * silent until loggingEnabled is set. getInstance creates the single instance lazily with
 * double-checked locking. The constructor fetches or creates the shared AppDownloadContextStore
 * under that class's lock. Each method checks the flag before formatting, so disabled logging
 * costs no String.format work.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class FirebasePerfLogger {

    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed object.
     */
    public static volatile FirebasePerfLogger instance;

    /**
     * Starts false and is neither volatile nor synchronized, so nothing is logged until a caller
     * enables it.
     */
    public boolean loggingEnabled = false;

    public final AppDownloadContextStore logger;


    public FirebasePerfLogger() {
        AppDownloadContextStore store;
        synchronized (AppDownloadContextStore.class) {
            if (AppDownloadContextStore.instance == null) {
                AppDownloadContextStore.instance = new AppDownloadContextStore();
            }
            store = AppDownloadContextStore.instance;
        }
        logger = store;
    }


    public static FirebasePerfLogger getInstance() {
        if (instance == null) {
            synchronized (FirebasePerfLogger.class) {
                if (instance == null) {
                    instance = new FirebasePerfLogger();
                }
            }
        }
        return instance;
    }


    public void warn(String logString) {
        if (loggingEnabled) {
            Log.w("FirebasePerformance", logString);
        }
    }


    public void warnFormatted(String message, Object... objects) {
        if (loggingEnabled) {
            // Locale.ENGLISH keeps formatted numbers the same whatever the device locale. A
            // pattern that does not fit its arguments throws only when logging is on.
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, message, objects));
        }
    }



    public void infoFormatted(String message, Object... objects) {
        if (loggingEnabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, message, objects));
        }
    }


    public void debug(String logString) {
        if (loggingEnabled) {
            Log.d("FirebasePerformance", logString);
        }
    }



    public void debugFormatted(String message, Object... objets) {
        if (loggingEnabled) {
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, message, objets));
        }
    }



    public void errorFormatted(String message, Object... objects) {
        if (loggingEnabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, message, objects));
        }
    }



}
