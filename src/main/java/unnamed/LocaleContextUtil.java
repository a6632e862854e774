/*
 * Returns a context whose resources use the requested locale, but only when per-app locales are
 * supported and the device runs API 32 or lower. It reads the current configuration's locale list,
 * picks the first entry with a non-empty language or else the JVM default, and normalizes both
 * that locale and the requested one. A new configuration context is built only when the two
 * differ; in every other case the original context is returned.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public abstract class LocaleContextUtil {

    public static Context withLocale(Context context, Locale locale) {
        Object localeObj;
        LocaleList locales;

        String lang;
        Locale applyResourceLocale1;
        Locale applyResourceLocale2;
        if (AppLocalePreferences.INSTANCE.isPerAppLocaleSupported()) {
            locales = context.getResources().getConfiguration().getLocales();
            // Copies the LocaleList into an ArrayList by walking the indices 0 until size, with
            // the capacity hint taken from collectionSizeOrDefault.
            IndexRange indices = kotlin.ranges.RangesKt.until(0, locales.size());
            ArrayList<Locale> tmp3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator indexIter = indices.iterator();
            while (true) {
                IndexRangeIterator rangeIterator = (IndexRangeIterator) indexIter;
                if (!rangeIterator.hasNextValue) {
                    break;
                }
                tmp3.add(locales.get(rangeIterator.nextInt()));
            }
            // First configured locale with a non-empty language
            Iterator<Locale> iterator2 = tmp3.iterator();
            while (true) {
                if (!iterator2.hasNext()) {
                    localeObj = null;
                    break;
                }
                localeObj = iterator2.next();
                Locale it = (Locale) localeObj;
                // Null entries are skipped, and so are entries with an empty language. For
                // example, [root, fr-FR] selects fr-FR.
                if (it == null) {
                    continue;
                }
                lang = it.getLanguage();
                if (lang.length() > 0) {
                    break;
                }
            }
            Locale loc = (Locale) localeObj;
            // If no entry qualifies, including when the list is empty, the JVM default locale is
            // used.
            if (loc == null) {
                loc = Locale.getDefault();
            }
            applyResourceLocale1 = LocaleUtils2.normalize(loc);
            applyResourceLocale2 = LocaleUtils2.normalize(locale);
            // On API 33 and later, or when both locales normalize to the same value, no new
            // context is created and the caller gets its own context back.
            if (Build.VERSION.SDK_INT <= 32 && !applyResourceLocale1.equals(applyResourceLocale2)) {
                Resources resources = context.getResources();
                Configuration configuration = new Configuration(resources.getConfiguration());
                // Starts from a copy of the current configuration, so only the locale list
                // changes, and that list is built from the requested locale.
                configuration.setLocales(LocaleListWrapper.of(locale).list.locales);
                context = context.createConfigurationContext(configuration);
            }
            return context;
        }
        return context;
    }
}
