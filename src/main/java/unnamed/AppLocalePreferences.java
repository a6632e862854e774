/*
 * Manages the app's chosen UI language. It reads the supported language tags once from a compiled
 * XML resource, turns them into AppLocaleInfo entries through a tag-keyed cache, and then
 * resolves, stores and broadcasts the current choice. Compiled XML is first rebuilt as text by
 * xmlToString and attributesToString, then parsed again with a namespace-aware pull parser. On API
 * 33 and later the choice lives in the platform LocaleManager; below that it is the tag string
 * under "rf_app_locale_pref" in PreferenceStore.sharedPreferences, which must be initialized first
 * or those paths throw. changeLocale posts the picked locale to localePrefs, possibly after asking
 * Play split install for a language pack, while setCurrentLocale writes the choice through
 * setApplicationLocalesCompat.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.Pair;
import kotlin.Result;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppLocalePreferences {
    /**
     * Raw tags from the locale elements of locales_config, in file order. It is null until the
     * first getAppLocales call and is never reset afterwards, so a failed read keeps whatever tags
     * were collected before the error, possibly none, for the rest of the process.
     */
    public static ArrayList configLocales;
    /**
     * Null means not yet computed. It is volatile so the unlocked fast-path read in
     * isPerAppLocaleSupported sees a value written inside the synchronized block.
     */
    public static volatile Boolean perAppLocaleSupported;
    /**
     * isPerAppLocaleSupported is an instance method and locks on the object it is called on, so
     * callers share this one instance.
     */
    public static final AppLocalePreferences INSTANCE = new AppLocalePreferences();
    /**
     * Receives the locale chosen in changeLocale through postValue, which may be called from any
     * thread; Locale.ROOT stands for following the system language.
     */
    public static final ObservableLiveData localePrefs = new ObservableLiveData();
    /**
     * Same object as localePrefs under a second name, so observers of either one see every post.
     */
    public static final ObservableLiveData localeChanges = AppLocalePreferences.localePrefs;
    /**
     * AppLocaleInfo by language tag. The empty system tag is never stored here.
     */
    public static final ConcurrentHashMap localeInfoCache = new ConcurrentHashMap<>();

    /**
     * Posts the chosen locale to localePrefs, but first requests the language split when the app
     * is installed from splits and that language is missing. Locale.ROOT is posted unchanged; any
     * other locale is posted in its BCP 47 form. Checked exceptions from opening the base APK
     * leave through sneakyThrow, while failures inside the split install block are only logged and
     * the locale is posted anyway.
     */
    public static void changeLocale(androidx.fragment.app.FragmentActivity activity, Locale locale) {
        try {
            Locale rootLocale = Locale.ROOT;
            boolean isSystem = locale.equals(rootLocale);
            ObservableLiveData localePrefs = AppLocalePreferences.localePrefs;
            if (isSystem) {
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                AuthLog.logVerbose("AppLocalePreferences", "changeLocale selected system language");
                localePrefs.postValue(rootLocale);
                return;
            }
            Locale bcp47Locale = LocaleUtils2.toBcp47Locale(locale);
            // The title is empty for locales that have no display name, and an empty title later
            // suppresses the download prompt.
            String localizedTitle = getLocalizedDisplayName(locale);
            String message = "changeLocale locale='" + locale + "'; bcp47Locale=" + bcp47Locale + "; localizedTitle=" + localizedTitle;
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AuthLog.logVerbose("AppLocalePreferences", message);
            // Stays false if the package lookup fails, which treats the install as a single APK
            // and skips the zip scan.
            boolean hasSplits = false;
            try {
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                String[] splitNames;
                if (packageInfo == null || (splitNames = packageInfo.splitNames) == null) {
                    splitNames = new String[0];
                }
                hasSplits = splitNames.length != 0;
            } catch (Exception ignored) {}
            boolean hasAllResources;
            if (hasSplits) {
                // Collect the ABI folders of the native libraries packed in the base APK
                Set abis = new LinkedHashSet<>();
                String packageCodePath = activity.getPackageCodePath();
                ZipFile file = new ZipFile(packageCodePath);
                try {
                    Enumeration<? extends ZipEntry> entries = file.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        // Example: "lib/arm64-v8a/libx.so" splits into ["lib", "arm64-v8a",
                        // "libx.so"], which is three parts, so "arm64-v8a" is added; the set drops
                        // repeats of the same ABI.
                        if (kotlin.text.StringsKt.startsWith(name, "lib/", false) && kotlin.text.StringsKt.endsWith(name, ".so", false)) {
                            List parts = kotlin.text.StringsKt.split(name, new char[]{'/'}, false, 0);
                            if (parts.size() >= 3) {
                                abis.add(parts.get(1));
                            }
                        }
                    }
                } catch (Throwable e) {
                    // On any error the zip is closed with the error attached and the error is
                    // rethrown, reaching the outer catch.
                    try {
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(file, e);
                    }
                }
                // On the normal path the zip is closed here, after the scan finishes.
                file.close();
                // More than one ABI folder in the base APK counts as carrying all resources. For
                // example, arm64-v8a plus armeabi-v7a gives 2 and true, while a single ABI or none
                // gives false.
                hasAllResources = abis.size() > 1;
            } else {
                hasAllResources = true;
            }
            // A complete install without Play services posts at once. An incomplete install still
            // goes on to the installer, whose failures are caught below.
            if (hasAllResources && !PlayServicesChecker.INSTANCE.isAvailable(activity)) {
                localePrefs.postValue(bcp47Locale);
                return;
            }
            try {
                SplitInstallManager installer = SplitInstallManagerFactory.create(activity);
                Set installedLocales = installer.getInstalledLanguages();
                String installedMessage = "changeLocale installedLocales='" + installedLocales + "';";
                RfLogger.Type type1 = RfLogger.Type.LOCAL_ONLY;
                AuthLog.logVerbose("AppLocalePreferences", installedMessage);
                // collectionSizeOrDefault gives the set's size as the initial capacity, or 10 if
                // the size can't be read.
                ArrayList installedInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(installedLocales, 10));
                // Each installed tag goes through the shared cache, so repeated calls reuse the
                // AppLocaleInfo objects.
                for (String tag : (Iterable<String>) installedLocales) {
                    installedInfos.add(getLocaleInfoForTag(activity, tag));
                }
                // Request the language split when the locale is not installed yet
                if (!installedLocales.isEmpty() && LocaleUtils2.findLocaleInfo(installedInfos, locale) == null) {
                    // With no display name there is nothing to show in the toast, so the locale is
                    // posted without a download.
                    if (localizedTitle.length() == 0) {
                        localePrefs.postValue(bcp47Locale);
                    } else {
                        ToastHelper.show(activity, activity.getString(LocaleStrings.download_started, localizedTitle));
                        // The install request and the listener both use the BCP 47 locale; this
                        // branch itself does not post to localePrefs.
                        installer.startInstall(SplitInstallRequest.newBuilder().addLanguage(bcp47Locale).build());
                        installer.registerListener(new LocaleInstallListener(installer, bcp47Locale));
                    }
                } else {
                    localePrefs.postValue(bcp47Locale);
                }
            } catch (Throwable e) {
                // Any failure from the split install calls is logged locally, and the locale is
                // still posted so the choice is not lost.
                RfLogger.logThrowable("AppLocalePreferences", e, RfLogger.Type.LOCAL_ONLY);
                localePrefs.postValue(bcp47Locale);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns one AppLocaleInfo per distinct tag, plus the empty-tag system entry. Duplicate tags
     * collapse because the map is keyed by tag.
     */
    public static ArrayList getAppLocales(Context context) {
        // Only the first call parses the resource; later calls reuse configLocales.
        if (configLocales == null) {
            ArrayList locales = new ArrayList<>();
            try {
                Resources resources = context.getResources();
                XmlResourceParser xmlResourceParser = resources.getXml(XmlResources.locales_config);
                XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
                xmlPullParserFactory.setNamespaceAware(true);
                XmlPullParser parser = xmlPullParserFactory.newPullParser();
                // The reparsed text already has "@id" attribute values replaced by strings, done
                // by attributesToString.
                parser.setInput(new StringReader(xmlToString(xmlResourceParser, resources).toString()));
                xmlResourceParser.close();
                // In XmlPullParser, event 1 is END_DOCUMENT and event 2 is START_TAG, so the loop
                // visits every start tag once.
                while (parser.getEventType() != 1) {
                    if (parser.getEventType() == 2) {
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            // Element and attribute names match case-insensitively. For example,
                            // <locale name="de"/> adds "de", and any other attributes on the
                            // element are ignored.
                            if (kotlin.text.StringsKt.equals(parser.getName(), "locale", true)
                                    && kotlin.text.StringsKt.equals(parser.getAttributeName(i), "name", true)) {
                                String attributeValue = parser.getAttributeValue(i);
                                locales.add(attributeValue);
                            }
                        }
                    }
                    parser.next();
                }
            } catch (Throwable e) {
                // Parse errors are logged to the cloud log, and the tags read so far are kept.
                RfLogger.logErrorToCloud("AppLocalePreferences", "AppLocalePreferences::readFromXml err", e);
            }
            // Assigned even after an error, so the resource is never read a second time.
            configLocales = new ArrayList<>(locales);
        }
        HashMap localesMap = new HashMap<>();
        // The system entry is keyed by the empty tag, which sorts before every other tag and so
        // comes first.
        localesMap.put("", getLocaleInfoForTag(context, ""));
        Iterable tags = configLocales;
        if (tags != null) {
            for (String tag : (Iterable<String>) tags) {
                localesMap.put(tag, getLocaleInfoForTag(context, tag));
            }
        }
        ArrayList sortedTags = new ArrayList<>(localesMap.keySet());
        // Natural String order, for example "", "de", "en-US", "fr".
        kotlin.collections.CollectionsKt.sort(sortedTags);
        ArrayList result = new ArrayList<>();
        for (Object tag : sortedTags) {
            AppLocaleInfo info = (AppLocaleInfo) localesMap.get((String) tag);
            if (info == null) {
                continue;
            }
            result.add(info);
        }
        return result;
    }

    /**
     * Reads the app's saved language list; an empty list means no choice was made, which
     * isSystemLocale treats as following the system.
     */
    public static LocaleListCompat getApplicationLocalesCompat() {
        AppCompanion companion = App.companion;
        Context context = App.getAppContext();
        if (context == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        LocaleListCompat listObject;
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager manager = context.getSystemService(LocaleManager.class);
            LocaleList list;
            // A missing LocaleManager or a null list reads as an empty list instead of failing.
            if (manager == null || (list = manager.getApplicationLocales()) == null) {
                list = LocaleList.getEmptyLocaleList();
            }
            listObject = LocaleListCompat.wrap(list);
        } else {
            SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
            if (sharedPreferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // The default "" yields an empty list; stored values are the comma-joined tags written
            // by setApplicationLocalesCompat.
            listObject = LocaleListCompat.forLanguageTags(sharedPreferences.getString("rf_app_locale_pref", ""));
        }
        String message = "getApplicationLocalesCompat localeList='" + listObject + "';";
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("AppLocalePreferences", message);
        return listObject;
    }

    /**
     * Writes the current start tag's attributes as newline-separated name="value" pairs for
     * xmlToString.
     */
    public static StringBuilder attributesToString(XmlResourceParser parser, Resources resources) {
        StringBuilder builder = new StringBuilder();
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            builder.append("\n");
            builder.append(parser.getAttributeName(i));
            builder.append("=\"");
            String attributeValue = parser.getAttributeValue(i);
            // Resolve "@<id>" references to their string values
            if (attributeValue != null && kotlin.text.StringsKt.startsWith(attributeValue, "@", false)) {
                try {
                    attributeValue = resources.getString(Integer.parseInt(attributeValue.substring(1)));
                } catch (RuntimeException ignored) {}
            }
            builder.append(attributeValue);
            builder.append("\"");
        }
        return builder;
    }

    /**
     * Resolves the language the UI shows. It uses the first saved app locale when one is set;
     * otherwise it uses the first system locale, or Locale.US when the system list is empty.
     * getLocaleInfo then maps that locale to an app entry.
     */
    public static AppLocaleInfo getSelectedLocaleInfo() {
        AppCompanion companion = App.companion;
        Context context = App.getAppContext();
        if (context == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        Locale followLocale;
        // isSystemLocale and the getApplicationLocalesCompat call below each read the store again.
        if (isSystemLocale()) {
            followLocale = (Locale) kotlin.collections.CollectionsKt.firstOrNull(LocaleUtils2.getSystemLocales(context));
            if (followLocale == null) {
                followLocale = Locale.US;
            }
        } else {
            LocaleListCompat applicationLocales = getApplicationLocalesCompat();
            if (!applicationLocales.isEmpty()) {
                String[] tags = new String[1];
                // toLanguageTags joins every saved tag into one comma-separated string, for
                // example "de-DE,en-US,en", which parseLocaleList receives as a single element.
                tags[0] = applicationLocales.toLanguageTags();
                LocaleListCompat listWrapper = LocaleUtils2.parseLocaleList(tags);
                if (!listWrapper.isEmpty()) {
                    followLocale = listWrapper.get(0);
                    if (followLocale != null) {
                        return getLocaleInfo(followLocale);
                    }
                }
            }
            // Reached when the saved list is empty or its parsed form has no usable first locale.
            followLocale = (Locale) kotlin.collections.CollectionsKt.firstOrNull(LocaleUtils2.getSystemLocales(context));
            if (followLocale == null) {
                followLocale = Locale.US;
            }
        }
        return getLocaleInfo(followLocale);
    }

    /**
     * Returns the matching entry from getAppLocales. Otherwise it returns a new AppLocaleInfo named
     * in the locale's own language, so the result is never null.
     */
    public static AppLocaleInfo getLocaleInfo(Locale selectedLocale) {
        // Each call rebuilds the full getAppLocales list; after the first load this costs one
        // cache lookup per tag.
        AppCompanion companion = App.companion;
        Context context = App.getAppContext();
        if (context == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        ArrayList appsLocales = getAppLocales(context);
        // These locales are collected only for the log message below.
        ArrayList localeList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(appsLocales, 10));
        for (AppLocaleInfo info : (ArrayList<AppLocaleInfo>) appsLocales) {
            localeList.add(info.locale);
        }
        String message = "getLocaleInfo selectedLocale='" + selectedLocale + "'; appsLocales=" + localeList;
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("AppLocalePreferences", message);
        AppLocaleInfo current = LocaleUtils2.findLocaleInfo(appsLocales, selectedLocale);
        AuthLog.logVerbose("AppLocalePreferences", "getLocaleInfo current='" + current + "'");
        try {
            RfLogger.Type type1 = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ignored) {}
        return current == null ? new AppLocaleInfo(getLocalizedDisplayName(selectedLocale), selectedLocale) : current;
    }

    /**
     * Converts a tag to its AppLocaleInfo. The empty tag builds a fresh system entry each time,
     * named by pref_system_scheme with Locale.ROOT, and skips the cache.
     */
    public static AppLocaleInfo getLocaleInfoForTag(Context context, String languageTag) {
        if (languageTag.length() == 0) {
            Locale locale = Locale.ROOT;
            String string = context.getString(PrefStrings.pref_system_scheme);
            return new AppLocaleInfo(Objects.requireNonNull(string), locale);
        }
        ConcurrentHashMap map = localeInfoCache;
        AppLocaleInfo cachedInfo = (AppLocaleInfo) map.get(languageTag);
        if (cachedInfo != null) {
            return cachedInfo;
        }
        // Example: "pt-BR" parses to a list of one locale. If parsing yields nothing or a null
        // first entry, Locale.forLanguageTag is used directly.
        LocaleListCompat listWrapper = LocaleListCompat.forLanguageTags(languageTag);
        if (listWrapper.size() <= 0) {
            listWrapper = null;
        }
        Locale locale;
        if (listWrapper == null || (locale = listWrapper.get(0)) == null) {
            locale = Locale.forLanguageTag(languageTag);
        }
        String displayName = getLocalizedDisplayName(locale);
        AppLocaleInfo info = new AppLocaleInfo(displayName, locale);
        // The cache key is the tag string exactly as given, so differently written tags get
        // separate entries.
        map.put(languageTag, info);
        return info;
    }

    /**
     * In system mode this returns the system entry (Locale.ROOT, labelled by pref_system_scheme),
     * not the actual system language that getSelectedLocaleInfo would resolve.
     */
    public static AppLocaleInfo getCurrentAppLocale(Context context) {
        AppLocaleInfo info;
        if (isSystemLocale()) {
            Locale locale = Locale.ROOT;
            String string = context.getString(PrefStrings.pref_system_scheme);
            info = new AppLocaleInfo(Objects.requireNonNull(string), locale);
        } else {
            info = getSelectedLocaleInfo();
        }
        String message = "getCurrentAppLocale << " + info;
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        RfLogger.logWithFlags(8, "AppLocalePreferences", message);
        return info;
    }

    // Rebuilds XML text from a compiled resource parser so that a pull parser can read it again
    public static StringBuilder xmlToString(XmlResourceParser parser, Resources resources) {
        // Walks tokens with nextToken so that comments, CDATA and processing instructions are
        // reported. An IO or parse error stops the walk and returns the text built so far.
        StringBuilder builder = new StringBuilder();
        try {
            int event = parser.getEventType();
            int level = 0;
            // Event codes follow XmlPullParser: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG, 4 TEXT, 5
            // CDSECT, 8 PROCESSING_INSTRUCTION, 9 COMMENT. Codes 0, 6, 7 and 10 fall to default
            // and are dropped.
            for (; event != 1; event = parser.nextToken()) {
                switch (event) {
                    case 2:
                        // The indentation is whitespace only: a root start tag gets one space and
                        // its end tag none, and the reparse ignores it.
                        level++;
                        builder.append("\n");
                        for (int i = 0; i < level; i++) {
                            builder.append(" ");
                        }
                        builder.append("<");
                        builder.append(parser.getName());
                        builder.append(attributesToString(parser, resources));
                        builder.append(">");
                        break;
                    case 3:
                        level--;
                        builder.append("\n");
                        for (int i = 0; i < level; i++) {
                            builder.append(" ");
                        }
                        builder.append("</");
                        builder.append(parser.getName());
                        builder.append(">");
                        break;
                    case 4:
                        builder.append("");
                        builder.append(parser.getText());
                        break;
                    case 5:
                        builder.append("<![CDATA[");
                        builder.append(parser.getText());
                        builder.append("]]>");
                        break;
                    case 8:
                        builder.append("<?");
                        builder.append(parser.getText());
                        builder.append("?>");
                        break;
                    case 9:
                        builder.append("<!--");
                        builder.append(parser.getText());
                        builder.append("-->");
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException | XmlPullParserException ignored) {}
        return builder;
    }

    /**
     * An empty saved list means system; otherwise the first locale decides. A language equal to
     * Locale.ROOT's, which is the empty string, means system, while "fr-FR" gives "fr" and false.
     * A null first entry compares unequal and also yields false.
     */
    public static boolean isSystemLocale() {
        LocaleListCompat applicationLocales = getApplicationLocalesCompat();
        if (!applicationLocales.isEmpty()) {
            Locale locale = applicationLocales.get(0);
            if (!kotlin.jvm.internal.Intrinsics.areEqual(locale != null ? locale.getLanguage() : null, Locale.ROOT.getLanguage())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the display name in the locale's own language with its first letter title-cased; for
     * example, French "français" becomes "Français". Locale.ROOT and other locales without a name
     * give the empty string, which is returned unchanged.
     */
    public static String getLocalizedDisplayName(Locale locale) {
        String displayName = locale.getDisplayName(locale);
        if (displayName.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = displayName.charAt(0);
            return builder.append(Character.isLowerCase(first) ? (Object) kotlin.text.CharsKt.titlecase(first, locale)
                    : (Object) String.valueOf(first)).append(displayName.substring(1)).toString();
        }
        return displayName;
    }

    /**
     * Stores the list as the app's languages. On API 33 and later it goes to LocaleManager, and
     * nothing happens when that service is missing; below 33 it is written as tags to preferences.
     */
    public static void setApplicationLocalesCompat(LocaleListCompat localeList) {
        String message = "setApplicationLocalesCompat localeList='" + localeList + "';";
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("AppLocalePreferences", message);
        Context context = App.getAppContext();
        if (context == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager manager = context.getSystemService(LocaleManager.class);
            if (manager != null) {
                LocaleList locales = (LocaleList) localeList.unwrap();
                manager.setApplicationLocales(locales);
                return;
            }
        } else {
            SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
            if (sharedPreferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // Compared before writing so that only a real change recreates the activity; the write
            // itself happens either way.
            boolean sameLocale = kotlin.jvm.internal.Intrinsics.areEqual(sharedPreferences.getString("rf_app_locale_pref", ""), localeList.toLanguageTags());
            SharedPreferences preferences = PreferenceStore.sharedPreferences;
            if (preferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("rf_app_locale_pref", localeList.toLanguageTags());
            // apply writes to disk in the background, but the in-memory preferences hold the new
            // value at once, so a recreated activity reads it.
            editor.apply();
            if (!sameLocale) {
                                // If neither source yields an activity, the value is saved but
                                // nothing is recreated.
                                Activity activity = ActivityLifecycleTracker.getCurrentActivity();
                if (activity == null) {
                    activity = dev.tornelor.common.contextprovider.a.a();
                }
                if (activity != null) {
                    activity.recreate();
                }
            }
        }
    }

    /**
     * Turns a picked entry into an app language list. Locale.ROOT clears the list so the app
     * follows the system; any other locale becomes its parsed tag followed by English fallbacks.
     */
    public static void setCurrentLocale(AppLocaleInfo item) {
        Locale selected = item.locale;
        String message = "setCurrentLocale " + item;
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("AppLocalePreferences", message);
        if (kotlin.jvm.internal.Intrinsics.areEqual(selected, Locale.ROOT)) {
            LocaleListCompat empty = LocaleListCompat.getEmptyLocaleList();
            setApplicationLocalesCompat(empty);
            return;
        }
        ArrayList languageList = new ArrayList<>();
        String[] tags = new String[1];
        tags[0] = selected.toLanguageTag();
        LocaleListCompat listWrapper = LocaleUtils2.parseLocaleList(tags);
        int size = listWrapper.size();
        if (size >= 0) {
            int i = 0;
            while (true) {
                Locale locale = listWrapper.get(i);
                // Null entries from the parsed list are skipped.
                if (locale != null) {
                    languageList.add(locale);
                }
                if (i == size) {
                    break;
                }
                i++;
            }
        }
        // English variants are appended as fallbacks
        Locale locale = Locale.US;
        Locale usLocale = LocaleUtils2.toBcp47Locale(locale);
        if (!languageList.contains(usLocale)) {
            languageList.add(usLocale);
        }
        if (!languageList.contains(Locale.ENGLISH)) {
            languageList.add(Locale.ENGLISH);
        }
        Locale[] locales = (Locale[]) languageList.toArray(new Locale[0]);
        // Example: picking "de-DE" ends as the list [de-DE, en-US in BCP 47 form, en], stored
        // through setApplicationLocalesCompat.
        setApplicationLocalesCompat(LocaleListCompat.create(Arrays.copyOf(locales, locales.length)));
    }

    // The result is cached in preferences together with the app version it was computed for
    public final boolean isPerAppLocaleSupported() {
        // A stored version of 0, the default for missing or unreadable data, does not equal the
        // constant below, so such data triggers a recompute.
        Object defaultVersion = 0L;
        // This fast path runs without the lock; the synchronized block reads the field again so
        // that only one thread computes the value.
        Boolean cached = perAppLocaleSupported;
        if (cached != null) {
            return cached;
        }
        boolean booleanValue;
        synchronized (this) {
            Boolean current = perAppLocaleSupported;
            if (current == null) {
                SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
                if (sharedPreferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                boolean supported = false;
                Object stored;
                try {
                    // Stored as JSON such as {"version": n, "supported": true}; missing, blank or
                    // unparsable text falls back to version 0 and false.
                    String string = sharedPreferences.getString("rf_per_app_locale", null);
                    if (string != null && string.length() != 0) {
                        JSONObject jo = new JSONObject(string);
                        Long version = jo.optLong("version", 0L);
                        Boolean isSupported = jo.optBoolean("supported", false);
                        stored = new Pair<>(version, isSupported);
                    } else {
                        stored = new Pair<>(defaultVersion, Boolean.FALSE);
                    }
                } catch (Throwable e) {
                    stored = new Result.Failure(e);
                }
                if (stored instanceof Result.Failure) {
                    stored = new Pair<>(defaultVersion, Boolean.FALSE);
                }
                Pair pair = (Pair) stored;
                Object versionResult;
                try {
                    // currentVersion is the fixed constant assigned here.
                    versionResult = 10000006L;
                } catch (Throwable e) {
                    versionResult = new Result.Failure(e);
                }
                long currentVersion = ((Number) (!(versionResult instanceof Result.Failure) ? versionResult : defaultVersion)).longValue();
                boolean result;
                // The cached answer is used only when it was saved for the same version; otherwise
                // it is recomputed from getAppLocales.
                if (((Number) pair.getFirst()).longValue() != currentVersion) {
                    Object checkResult;
                    try {
                        AppCompanion companion = App.companion;
                        Context context = App.getAppContext();
                        if (context == null) {
                                            context = dev.tornelor.common.contextprovider.a.b();
                        }
                        ArrayList locales = getAppLocales(context);
                        // Becomes true as soon as any entry other than Locale.ROOT is found. For
                        // example, [system, de, en] gives true, while a list with only the system
                        // entry gives false.
                        search: {
                            if (!locales.isEmpty()) {
                                Iterator iterator = locales.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break search;
                                    }
                                } while (kotlin.jvm.internal.Intrinsics.areEqual(((AppLocaleInfo) iterator.next()).locale, Locale.ROOT));
                                supported = true;
                            }
                        }
                        checkResult = supported;
                    } catch (Throwable e) {
                        checkResult = new Result.Failure(e);
                    }
                    // A failing check counts as unsupported.
                    result = (Boolean) (checkResult instanceof Result.Failure ? Boolean.FALSE : checkResult);
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("version", currentVersion);
                        jo.put("supported", result);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("rf_per_app_locale", jo.toString());
                        editor.apply();
                    } catch (Throwable e) {
                        // A failed save is ignored; the result is still cached in memory for this
                        // process and is recomputed on a later run.
                        new Result.Failure(e);
                    }
                } else {
                    result = (Boolean) pair.getSecond();
                }
                perAppLocaleSupported = result;
                return result;
            }
            booleanValue = current;
        }
        return booleanValue;
    }

    /**
     * The cast to T is erased at runtime, so any throwable, checked or not, leaves unchanged. The
     * return type lets callers write throw sneakyThrow(t) to end a code path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
