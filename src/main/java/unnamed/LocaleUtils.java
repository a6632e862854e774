package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleUtils {
    public static void updateLocales(Configuration configuration, Configuration configuration2, Configuration configuration3) {
        LocaleList locales = configuration.getLocales();
        LocaleList locales2 = configuration2.getLocales();
        if (!locales.equals(locales2)) {
            configuration3.setLocales(locales2);
            configuration3.locale = configuration2.locale;
        }
    }

    public static LocaleListWrapper fromConfiguration(Configuration configuration) {
        return LocaleListWrapper.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void applyLocales(Configuration configuration, LocaleListWrapper localeListWrapper) {
        configuration.setLocales(LocaleList.forLanguageTags(localeListWrapper.toLanguageTags()));
    }

    public static void setDefaultLocales(LocaleListWrapper localeListWrapper) {
        LocaleList.setDefault(LocaleList.forLanguageTags(localeListWrapper.toLanguageTags()));
    }

    /**
     * Creates a new LocaleList from a language tag list.
     *
     * @param list a string containing language tags.
     */
    public static LocaleList fromLanguageTags(String list) {
        // Tags are comma-separated, as LocaleList.forLanguageTags expects.
        return LocaleList.forLanguageTags(list);
    }
}
