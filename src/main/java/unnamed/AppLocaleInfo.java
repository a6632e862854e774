package unnamed;

import java.util.Locale;

/**
 * One entry of the app's language picker: the title shown for it and the locale it selects
 * (Locale.ROOT for following the system language).
 */
public final class AppLocaleInfo {
    public final String title;
    public final Locale locale;

    public AppLocaleInfo(String title, Locale locale) {
        this.title = title;
        this.locale = locale;
    }

    @Override
    public String toString() {
        return "AppLocaleInfo(title=" + title + ", locale=" + locale + ")";
    }
}
