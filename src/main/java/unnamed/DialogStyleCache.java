/*
 * Caches, per device configuration, what a background read finds about the package that draws the
 * system biometric prompt. Each entry is identified by a key built from the build fingerprint, the
 * smallest width and many Configuration fields. preload schedules at most one read per key and
 * tracks it in pendingKeys, and getCached returns the stored result. typefaceCache and pendingKeys
 * are shared across threads and only touched under cacheLock. After a read stores its entry, the
 * key is posted through defaultLoader.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashSet;

public final class DialogStyleCache {
    /**
     * Maps a config key to a CachedDialogStyle, including entries whose result is null.
     */
    public static final LogSink typefaceCache = new LogSink(4);
    /**
     * Keys whose read is scheduled but not yet stored. This set stops preload from scheduling the
     * same key twice.
     */
    public static final HashSet pendingKeys = new HashSet<>();
    public static final Object cacheLock = new Object();
    public static final ObjectWrapper2 defaultLoader = new ObjectWrapper2();
    /**
     * Same object as defaultLoader.
     */
    public static final ObjectWrapper2 fallbackLoader = DialogStyleCache.defaultLoader;
    public static final LogSink loaderCache = new LogSink(4);
    public static final int[] themeAttrs;

    static {
        int[] attrs = Arrays.copyOf(new int[]{android.R.attr.textAppearance, android.R.attr.layout_width,
                android.R.attr.layout_height, android.R.attr.layout_gravity, android.R.attr.textSize,
                android.R.attr.gravity, android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop,
                android.R.attr.paddingRight, android.R.attr.paddingBottom, android.R.attr.layout_margin,
                android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
                android.R.attr.layout_marginBottom, android.R.attr.includeFontPadding, android.R.attr.paddingHorizontal,
                android.R.attr.paddingVertical, android.R.attr.paddingStart, android.R.attr.paddingEnd,
                android.R.attr.layout_marginStart, android.R.attr.layout_marginEnd,
                android.R.attr.layout_marginHorizontal, android.R.attr.layout_marginVertical, android.R.attr.minHeight,
                android.R.attr.textAllCaps, android.R.attr.textStyle}, 28);
        // Sorted so that indexOfAttr can use a binary search
        if (attrs.length > 1) {
            Arrays.sort(attrs);
        }
        themeAttrs = attrs;
    }

    public static String buildConfigKey(Configuration configuration, int i) {
        // Joins the values with "|", with no prefix, suffix or limit. Configurations that differ
        // in any listed field get different keys; for example, rotating the device changes the
        // orientation and the screen dp sizes. fontWeightAdjustment is used only from API 31 and
        // is 0 before that.
        return kotlin.collections.CollectionsKt.joinToString((Iterable) CollectionsKt.listOf(Build.FINGERPRINT, i,
                configuration.densityDpi, configuration.fontScale, configuration.orientation,
                configuration.screenWidthDp, configuration.screenHeightDp, configuration.smallestScreenWidthDp,
                configuration.screenLayout, configuration.uiMode, configuration.getLocales().toLanguageTags(),
                configuration.colorMode, Build.VERSION.SDK_INT >= 31 ? configuration.fontWeightAdjustment : 0), "|", "",
                "", -1, "...", null);
    }

    /**
     * Returns null both when nothing is cached for the current configuration and when the cached
     * read found no package.
     */
    public static NativeDialogResult getCached(Context context) {
        String configKey = getConfigKey(context);
        NativeDialogResult result;
        synchronized (cacheLock) {
            CachedDialogStyle cachedDialogStyle = (CachedDialogStyle) typefaceCache.get(configKey);
            result = cachedDialogStyle != null ? cachedDialogStyle.result : null;
        }
        return result;
    }

    public static String getConfigKey(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return buildConfigKey(configuration, getSmallestWidthDp(context));
    }

    /**
     * On API 30 and later, the maximum window bounds are converted from pixels to dp and
     * truncated; for example, 1080 by 2400 px at density 2.625 gives 411. Earlier versions, or any
     * exception, use the configuration's smallestScreenWidthDp.
     */
    public static int getSmallestWidthDp(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                Rect bounds = context.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
                return (int) (Math.min(bounds.width(), bounds.height())
                        / context.getResources().getDisplayMetrics().density);
            }
            return context.getResources().getConfiguration().smallestScreenWidthDp;
        } catch (Exception e) {
            return context.getResources().getConfiguration().smallestScreenWidthDp;
        }
    }

    /**
     * Returns the attribute's index in the sorted themeAttrs, or a negative number when the
     * attribute is not listed.
     */
    public static int indexOfAttr(int i) {
        int[] attrs = themeAttrs;
        return Arrays.binarySearch(attrs, 0, attrs.length, i);
    }

    public static void preload(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return;
        }
        // This copy keeps the scheduled read on the configuration the key was built from, even if
        // the context's configuration changes later.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        int smallestWidthDp = getSmallestWidthDp(context);
        String configKey = buildConfigKey(configuration, smallestWidthDp);
        synchronized (cacheLock) {
            // The check and the claim happen under one lock, so two concurrent calls with the same
            // key schedule only one read. add returns false when the key is already pending.
            if (typefaceCache.get(configKey) != null || !pendingKeys.add(configKey)) {
                return;
            }
        }
        dev.tornelor.common.misc.a instance = dev.tornelor.common.misc.a.INSTANCE;
        // The scheduled read captures only the application context, the copied configuration and
        // the key.
        dev.tornelor.common.misc.a.e(() -> readNativeDialog(applicationContext, configuration, configKey));
    }

    /**
     * The background read preload schedules: which package draws the system's biometric prompt
     * (config_biometric_prompt_ui_package, com.android.systemui when unset or blank), opened under
     * the given configuration. The entry is cached even when the package cannot be opened (null
     * result), so the key always leaves pendingKeys; defaultLoader then announces the key.
     */
    static void readNativeDialog(Context context, Configuration configuration, String configKey) {
        NativeDialogResult result = null;
        try {
            String pkg = null;
            // getIdentifier returns 0 when the resource does not exist, which leaves pkg null.
            int id = context.getResources().getIdentifier("config_biometric_prompt_ui_package", "string", "android");
            if (id != 0) {
                pkg = context.getResources().getString(id);
            }
            if (pkg == null || pkg.trim().isEmpty()) {
                pkg = "com.android.systemui";
            }
            // Throws PackageManager.NameNotFoundException when the package is absent, and the
            // catch below turns that into a null result.
            Context promptContext = context.createPackageContext(pkg, Context.CONTEXT_RESTRICTED)
                    .createConfigurationContext(configuration);
            result = new NativeDialogResult(promptContext.getPackageName() + "/");
        } catch (Exception | LinkageError e) {
            // Apart from this optional log line, a failure goes unreported.
            if (LoggingConfig.enabled) {
                android.util.Log.d("BiometricLogging", "NativeDialogStyle: unavailable (" +
                        e.getClass().getSimpleName() + ")");
            }
        }
        // Storing the entry and clearing the pending key in one locked step means preload always
        // sees either the pending key or the entry.
        synchronized (cacheLock) {
            typefaceCache.put(configKey, new CachedDialogStyle(result));
            pendingKeys.remove(configKey);
        }
        defaultLoader.postValue(configKey);
    }
}
