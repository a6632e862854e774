package unnamed;

import android.os.LocaleList;

public abstract class LocaleUtils {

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
