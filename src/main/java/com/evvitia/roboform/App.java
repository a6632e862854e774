/*
 * Application class that, when the process starts, sets up state held in static fields: the
 * application context, the database, fonts, version strings, crash reporting, notification
 * channels, the secure connection setup and a language data file copied from assets. The other
 * classes reach this state through static helpers, along with helpers for the soft keyboard, local
 * broadcasts and typefaces. Most static getters return null or placeholder values until onCreate
 * has run, so they should only be used after the application has been created. onCreate sets the
 * context first because the database, applyLocale and copyAsset all read it through getContext.
 */
package com.evvitia.roboform;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.evvitia.lib_util.ExceptionsCatcher;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.Database;
import com.evvitia.roboform.web.ssl.TLSSocketFactory;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class App extends MultiDexApplication {
    /**
     * Placeholder values kept until initVersionInfo overwrites them during onCreate.
     */
    private static String libVersion = "0.0.0.0";
    private static String buildDateTime = "never";
    private static String buildDateFormatted = "never";
    private static String androidVersion = "0.0";

    private static Typeface robotoLight;
    private static Typeface robotoSlab;

    /**
     * Created empty in onCreate and not filled by this class.
     */
    public static ArrayList<String> fileNames;
    private static Context appContext;

    /**
     * Name of the language data file last copied, without its ".rfs" extension; it starts as
     * "default", matching the file onCreate copies before calling applyLocale.
     */
    private static String lang = "default";

    private static Database database;
    private final long timeout = 5000;
    ExceptionsCatcher exceptionsCatcher = null;

    /**
     * Registered in onCreate so that it receives every activity lifecycle callback of the process.
     */
    private RFLifecycleHandler lifecycleHandler = new RFLifecycleHandler();

    public App() {
    }

    /**
     * Hides the keyboard only when an activity is given, it is not fullscreen and a view supplies
     * the window token.
     */
    public static void hideKeyboard(ProtectedFragmentsActivity rfActivity, View requestView) {
        InputMethodManager imm;
        if (rfActivity != null && !rfActivity.isFullscreen() && requestView != null) {
            imm = (InputMethodManager) rfActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(requestView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Uses the application context instead of an activity, so it also works with no activity at
     * hand, but it needs onCreate to have set the context.
     */
    public static void hideKeyboard(View requestView) {
        if (requestView == null) return;

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //noinspection ConstantConditions
        imm.hideSoftInputFromWindow(requestView.getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED asks the input method to show the keyboard even when it was not opened by the
     * user; as with hiding, fullscreen activities are skipped.
     */
    public static void showKeyboard(ProtectedFragmentsActivity rfActivity, View requestView) {
        InputMethodManager imm;
        if (rfActivity != null && !rfActivity.isFullscreen() && requestView != null) {
            imm = (InputMethodManager) rfActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(requestView, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * The three broadcast helpers differ only in the action string; LocalBroadcastManager keeps
     * each intent inside this process, so only receivers registered for that exact action get it.
     */
    public static void sendMoveToBackgroundBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.evvitia.roboform.action_move_to_background");
        LocalBroadcastManager.getInstance(context).a(intent);
    }

    public static void sendFinishBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.evvitia.roboform.action_finish");
        LocalBroadcastManager.getInstance(context).a(intent);
    }

    public static void sendShowSecureBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.evvitia.roboform.action_show_secure");
        LocalBroadcastManager.getInstance(context).a(intent);
    }

    /**
     * Null until onCreate runs.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * onCreate normally creates the database; this lazy creation covers calls made while the field
     * is still null, and it depends on getContext already being set.
     */
    public static Database getDatabase() {
        if (database == null) database = new Database(App.getContext());

        return database;
    }

    /**
     * Hard-wired to false, so the Tracer setup in onCreate turns tracing off.
     */
    public static boolean isTracingEnabled() {
        return false;
    }

    public static String getVersion() {
        Tracer.logLocation("VERSION_GET");
        Tracer.logVerbose("VERSION_GET", "Package version: " + RFlib.getRfVersion());
        return RFlib.getRfVersion();
    }

    /**
     * Reads versionName from the installed package info; if the package cannot be found, the
     * exception goes to Crashlytics and a fixed string is returned.
     */
    public static String getVersionName() {
        try {
            return App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.getInstance().core.logException(e);
            return "8.0.3";
        }
    }

    public static Typeface getRobotoLight() {
        return robotoLight;
    }

    /**
     * Builds two channels with the same visible name and description that differ in id, importance
     * and badge; callers must be on API 26 or higher, which onCreate checks.
     */
    @SuppressLint("NewApi")
    private List<NotificationChannel> createNotificationChannels() {
        //Channel with default importance
        CharSequence channelDefaultName = "RoboForm channel notification";
        String channelDefaultDescription = "RoboForm notification";
        int channelDefaultImportance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel notificationDefaultChannel = new NotificationChannel("roboform_notification_default_chanel_id", channelDefaultName, channelDefaultImportance);
        notificationDefaultChannel.setDescription(channelDefaultDescription);

        //Channel with low importance, no sound and no badge
        CharSequence lowName = "RoboForm channel notification";
        String lowDescription = "RoboForm notification";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationLowChannel = new NotificationChannel("roboform_notification_low_chanel_id", lowName, importance);
        notificationLowChannel.setDescription(lowDescription);
        // Low importance notifications make no sound, and turning off the badge keeps them off the
        // launcher icon.
        notificationLowChannel.setShowBadge(false);

        return Arrays.asList(notificationDefaultChannel, notificationLowChannel);
    }

    /**
     * Copies version and build details into the static fields; the build date from BuildConfig is
     * formatted like "Mar 5 2020 14:07:09".
     */
    private void initVersionInfo() {
        Tracer.logLocation("VERSION_GET");
        Tracer.logVerbose("VERSION_GET", "Package version: " + RFlib.getRfVersion());
        libVersion = RFlib.getSibLibVersion();
        buildDateTime = RFlib.getBuildDateTime();
        androidVersion = Build.VERSION.RELEASE;
        Date buildtDate = BuildConfig.buildDate;
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d yyyy HH:mm:ss");
        buildDateFormatted = sdf.format(buildtDate);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installs secondary dex files before the base context is attached, so classes outside the
        // main dex can load during later startup.
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    /**
     * Turns the locale resource into a language file name, for example "de" becomes "de-German",
     * so "de-German.rfs" gets copied; "en" and any unknown code map to "default".
     */
    public void applyLocale() {
        String tmpLang;
        switch (getContext().getString(R.string.locale)) {
            case "br":
                tmpLang = "br-Brasilian";
                break;
            case "de":
                tmpLang = "de-German";
                break;
            case "el":
                tmpLang = "el-Greek";
                break;
            case "en":
            default:
                tmpLang = "default";
                break;
            case "es":
                tmpLang = "es-Spanish";
                break;
            case "jp":
                tmpLang = "jp-Japanese";
                break;
            case "kr":
                tmpLang = "kr-Korean";
                break;
            case "ru":
                tmpLang = "ru-Russian";
                break;
            case "sc":
                tmpLang = "sc-Serbian";
                break;
            case "se":
                tmpLang = "se-Swedish";
                break;
        }
        // Copies only on a change: after onCreate has copied "default.rfs", an English locale
        // gives "default" again and nothing is copied twice.
        if (!tmpLang.equals(lang)) {
            lang = tmpLang;
            copyAsset(lang + ".rfs");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        Toster.setSuffix(getString(R.string.copied_to_clipboard));

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Both tracing flags come from isTracingEnabled, so they are always false here.
        Tracer.configure(isTracingEnabled(), false, isTracingEnabled());

        exceptionsCatcher = new ExceptionsCatcher();
        // Set up before Fabric and the rest of startup, so exceptions thrown by the later steps
        // can be caught.
        exceptionsCatcher.init(this, true);

        Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());

        // Dagger fills this application's injected members from the app component.
        ComponentHolder.getAppComponent(this).inject(this);

        initVersionInfo();

        // Eager creation, so getDatabase normally returns this instance without creating one.
        database = new Database(App.this.getApplicationContext());

        fileNames = new ArrayList<>();

        try {
            AssetManager assetManager = appContext.getAssets();
            if (assetManager != null) {
                // Each font loads only if its exact file name is listed under the font asset
                // folder; any exception is sent to Crashlytics and startup continues, leaving the
                // typeface fields null.
                String fileList[] = assetManager.list("font");

                if (fileList != null && fileList.length > 0) {
                    for (String file : fileList) {

                        if ("Roboto-Light.ttf".equals(file)) {
                            robotoLight = Typeface.createFromAsset(assetManager, "font/Roboto-Light.ttf");
                        }

                        if (TextUtils.equals(file, "RobotoSlab-Regular.ttf")) {
                            robotoSlab = Typeface.createFromAsset(assetManager, "font/RobotoSlab-Regular.ttf");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
        }

        //Create NotificationChannels
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O; on older versions the manager is
        // fetched but not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannels(createNotificationChannels());
        }

        registerActivityLifecycleCallbacks(lifecycleHandler);

        // Runs before the asset copies, so later HTTPS connections use the updated TLS setup.
        initSecureConnections(this);

        // The default language file is always copied first, then applyLocale adds the localized
        // file if the locale differs.
        copyAsset("default" + ".rfs");
        applyLocale();
    }

    void initSecureConnections(Context ctx) {
        // Below API 21 the socket factory for every HttpsURLConnection is replaced with
        // TLSSocketFactory; if it cannot be built, the stack trace is printed and the platform
        // default stays in place.
        if (Build.VERSION.SDK_INT < 21) {
            try {
                HttpsURLConnection.setDefaultSSLSocketFactory(new TLSSocketFactory());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
        }

        try {
            // Asks Google Play services to update the security provider on the calling thread; if
            // Play services is missing or needs repair, the error is only printed and startup goes
            // on.
            ProviderInstaller.installIfNeeded(ctx.getApplicationContext());
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the Roboto Light font was not found in the assets.
     */
    public static void applyTypeface(TextView tv) {
        if (tv != null && robotoLight != null) {
            tv.setTypeface(robotoLight);
        }
    }

    // Copies an asset file into the home data directory
    private void copyAsset(String fileName) {
        // Writes the asset under the same name in the HomeDir data directory, replacing any file
        // already there; the buffer is sized from available() and filled with a single read.
        try {
            InputStream myInput = getAssets().open(fileName);
            FileOutputStream myOutput = new FileOutputStream(new File(HomeDir.getDataDir(App.getContext()), fileName));
            byte[] buffer = new byte[myInput.available()];
            myInput.read(buffer);
            myOutput.write(buffer);
            myInput.close();
            myOutput.close();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
