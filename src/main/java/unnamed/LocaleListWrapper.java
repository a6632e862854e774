/*
 * Wraps an AndroidX LocaleListCompat and passes size, lookup, emptiness, equality, hashing and tag
 * output through to it. Instances come from locale arrays, a platform LocaleList or a
 * comma-separated tag string. EMPTY is built at class load from no locales and is the shared
 * result for a null or empty tag string.
 */
package unnamed;

import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public final class LocaleListWrapper {
    public static final LocaleListWrapper EMPTY;
    public final LocaleListCompat list;

    static {
        LocaleListWrapper wrapper = of();
        EMPTY = wrapper;
    }

    public LocaleListWrapper(LocaleListCompat localeListCompat) {
        this.list = localeListCompat;
    }

    public int size() {
        return this.list.size();
    }

    public Locale get(int i) {
        return this.list.get(i);
    }

    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    /**
     * The platform LocaleList constructor rejects null elements and repeated locales, so duplicate
     * input such as "en,en" throws here.
     */
    public static LocaleListWrapper of(Locale... localeArr) {
        return wrap(new LocaleList(localeArr));
    }

    public static LocaleListWrapper wrap(LocaleList localeList) {
        return new LocaleListWrapper(LocaleListCompat.wrap(localeList));
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares the wrapped LocaleListCompat objects, while hashCode and toString read its inner
        // list.
        if (obj instanceof LocaleListWrapper) {
            return this.list.equals(((LocaleListWrapper) obj).list);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }

    @Override
    public String toString() {
        return this.list.toString();
    }

    public static LocaleListWrapper forLanguageTags(String str) {
        if (str == null || str.isEmpty()) {
            return EMPTY;
        }
        // The limit -1 keeps trailing empty pieces, so "en," yields two tags, the second one
        // empty. Pieces are not trimmed, so " fr" is passed on with its space.
        String[] split = str.split(",", -1);
        int length = split.length;
        Locale[] localeArr = new Locale[length];
        for (int i = 0; i < length; i++) {
            localeArr[i] = Locale.forLanguageTag(split[i]);
        }
        return of(localeArr);
    }

    public String toLanguageTags() {
        return this.list.toLanguageTags();
    }
}
