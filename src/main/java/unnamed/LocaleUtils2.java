package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Locale lookups for the app's language picker. */
public final class LocaleUtils2 {
    private LocaleUtils2() {
    }

    /** The locale text is compared in: the default locale of this process. */
    public static Locale locale() {
        return Locale.getDefault();
    }

    public static Locale getCurrentLocale() {
        return locale();
    }

    public static Locale getLocale() {
        return locale();
    }

    /** The locale rebuilt from its BCP 47 tag, so it carries the normalized tag form. */
    public static Locale toBcp47Locale(Locale locale) {
        return Locale.forLanguageTag(locale.toLanguageTag());
    }

    /**
     * The entry whose locale has the same tag, or else the first with the same language; null when
     * none matches.
     */
    public static AppLocaleInfo findLocaleInfo(List infos, Locale locale) {
        for (Object item : infos) {
            AppLocaleInfo info = (AppLocaleInfo) item;
            if (info.locale.toLanguageTag().equals(locale.toLanguageTag())) {
                return info;
            }
        }
        for (Object item : infos) {
            AppLocaleInfo info = (AppLocaleInfo) item;
            if (info.locale.getLanguage().equals(locale.getLanguage())) {
                return info;
            }
        }
        return null;
    }

    /** The device's locales, in the user's order of preference. */
    public static List<Locale> getSystemLocales(Context context) {
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        ArrayList<Locale> result = new ArrayList<>();
        for (int i = 0; i < locales.size(); i++) {
            result.add(locales.get(i));
        }
        return result;
    }

    public static LocaleListCompat parseLocaleList(String[] tags) {
        return LocaleListCompat.forLanguageTags(String.join(",", tags));
    }
}
