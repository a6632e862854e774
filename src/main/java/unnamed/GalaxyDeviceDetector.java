/*
 * Decides whether a free-form device model string names one of a fixed set of Galaxy models. It
 * normalises the text by lowercasing it, turning separators into spaces, dropping variant words
 * and sm- codes, and rewriting spellings such as note8 or s9plus. It then tests each supported
 * name as a whole token against the result. Null or blank input gives false.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.Regex;

public abstract class GalaxyDeviceDetector {
    public static final List SUPPORTED_MODELS = CollectionsKt.listOf(new String[]{"galaxy s8", "galaxy s8+", "galaxy s9",
            "galaxy s9+", "galaxy note 8", "galaxy note 9", "galaxy tab s4"});

    public static boolean isGalaxyDevice(String model) {
        String brand = null;
        if (model != null) {
            String string = StringsKt.trim((CharSequence) model).toString();
            if (string != null) {
                String lowerCase = string.toLowerCase(Locale.ROOT);

                if (StringsKt.isBlank(lowerCase)) {
                    lowerCase = null;
                }

                if (lowerCase != null) {
                    // '+' is swapped for a full-width plus so the separator cleanup does not touch it
                    String strL = TypeBuilder.replaceRegex("\\btablet\\b",
                            TypeBuilder.replaceRegex("\\blte\\b",
                            TypeBuilder.replaceRegex("\\bwifi\\b",
                            TypeBuilder.replaceRegex("\\bduos\\b",
                            TypeBuilder.replaceRegex("\\b5g\\b", TypeBuilder.replaceRegex("[\\(\\)\\[\\],/_-]", StringsKt.replace(lowerCase, '+', (char) 65291, false), " "), " "), " "), " "), " "), " ");
                    // Example: Samsung Galaxy S9 Plus becomes samsung galaxy s9 plus, then galaxy
                    // s9 plus once the brand prefix goes, then galaxy s9+ after the plus rewrite.
                    String strO = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(new Regex("\\bsm-[a-z0-9]+\\b").replace(strL, " "), "samsung galaxy", "galaxy", false), "samsung", " ", false), "note8", "note 8", false), "note9", "note 9", false), "s8plus", "s8+", false), "s9plus", "s9+", false), "s8 plus", "s8+", false), "s9 plus", "s9+", false), "tabs4", "tab s4", false), (char) 65291, '+', false);

                    // Runs of whitespace left by the replacements collapse to one space and the
                    // ends are trimmed, so multi-word model names line up with the single-spaced
                    // list entries.
                    brand = StringsKt.trim((CharSequence) new Regex("\\s+").replace(strO, " ")).toString();
                }
            }
        }

        if (brand == null) {
            return false;
        }

        List galaxyModels = SUPPORTED_MODELS;

        if (!(galaxyModels instanceof Collection) || !galaxyModels.isEmpty()) {
            Iterator it = galaxyModels.iterator();
            while (it.hasNext()) {
                String candidate = (String) it.next();

                // Each candidate is quoted so + is literal and must sit between string edges or
                // non-alphanumeric characters; galaxy s9 is therefore found in galaxy s9+ but not
                // in galaxy s90.
                if (new Regex("(^|[^a-z0-9])" + Pattern.quote(candidate) + "([^a-z0-9]|$)").a(brand)) {
                    return true;
                }
            }
        }

        return false;
    }
}
