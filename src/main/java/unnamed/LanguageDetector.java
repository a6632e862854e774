package unnamed;

import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import com.evvitia.roboform.web.readingmode.utils.LocaleDetector;

import java.lang.Character.UnicodeBlock;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;


import kotlin.text.Regex;

public final class LanguageDetector {
    public static final kotlin.Lazy<Map<LocaleDetector.Lang, Set<String>>> stopWords =
            kotlin.LazyKt.lazy(LocaleDetector::stopWords);
    public static final kotlin.Lazy<Set<String>> fallbackStopWords =
            kotlin.LazyKt.lazy(LocaleDetector::allStopWords);

    public static boolean containsCjk(String s) {
        var r = s; r.getClass();
        for(int i=0; i<r.length(); i++) {
            char charAt = r.charAt(i);
            if(ArraysKt.toSet(new UnicodeBlock[]{UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS, UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A, UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B, UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION, UnicodeBlock.HIRAGANA, UnicodeBlock.KATAKANA, UnicodeBlock.HANGUL_SYLLABLES}).contains(UnicodeBlock.of((int) charAt))) return true;
        }
        return false;
    }

    public static LocaleDetector.Lang detectLanguage(String s) {
            s.getClass(); int counter;
            for (counter = 0; counter < s.length(); counter++) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(UnicodeBlock.of((int) s.charAt(counter)), UnicodeBlock.GREEK)) return LocaleDetector.Lang.EL;
            }
            for (counter = 0; counter < s.length(); counter++) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(UnicodeBlock.of((int) s.charAt(counter)), UnicodeBlock.CYRILLIC)) {
                    String lowercase = s.toLowerCase(Locale.ROOT); lowercase.getClass();
                    List ukIndicators = CollectionsKt.listOf(new Character[]{});
                    List srIndicators = CollectionsKt.listOf(new Character[]{});
                    List yoIndicators = CollectionsKt.listOf('ё');
                    int ukScore = 0;
                    for(Object element : (Iterable) ukIndicators) {
                        if (StringsKt.contains(lowercase, (Character) element, false) && ++ukScore < 0) {
                            CollectionsKt.throwCountOverflow(); throw null;
                        }
                    }
                    int srScore = 0;
                    for(Object element : (Iterable) srIndicators) {
                        if(StringsKt.contains(lowercase, (Character) element, false) && ++srScore < 0) {
                            CollectionsKt.throwCountOverflow(); throw null;
                        }
                    }
                    int yoScore = 0;
                    for(Object element : (Iterable) yoIndicators) {
                        if(StringsKt.contains(lowercase, (Character) element, false) && ++yoScore < 0) {
                            CollectionsKt.throwCountOverflow(); throw null;
                        }
                    }
                    if(srScore > 0 && srScore >= ukScore) return LocaleDetector.Lang.SR;
                    if(ukScore > 0 && ukScore >= yoScore) return LocaleDetector.Lang.UK;
                    return LocaleDetector.Lang.RU;
                }
            }
            if (containsCjk(s)) {
                int counter2 = 0; for(counter = 0; counter < s.length(); counter++) {
                    char charAt = s.charAt(counter);
                    if(ArraysKt.toSet(new UnicodeBlock[]{UnicodeBlock.HIRAGANA, UnicodeBlock.KATAKANA}).contains(UnicodeBlock.of((int) charAt))) counter2++;
                }
                UnicodeBlock block = UnicodeBlock.HANGUL_SYLLABLES;
                int hangulCount = 0;
                for(counter = 0; counter < s.length(); counter++) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(UnicodeBlock.of((int) s.charAt(counter)), block)) hangulCount++;
                }
                if (counter2 > hangulCount && counter2 > 0) return LocaleDetector.Lang.JA;
                if (hangulCount > 0) return LocaleDetector.Lang.KO;
                return LocaleDetector.Lang.ZH;
            }
            List tokens;
            if (containsCjk(s)) {
                StringBuilder builder = new StringBuilder();
                int length = s.length();
                for (int i = 0; i < length; i++) {
                    char charAt = s.charAt(i);
                    if (!CharClassifier.isNoise(charAt) && !CharClassifier.isNoise(charAt) && !StringsKt.contains("", charAt, false))
                        builder.append(charAt);
                }
                String chars = builder.toString();
                ArrayList characters = new ArrayList(chars.length());
                for (int i = 0; i < chars.length(); i++) {
                    characters.add(String.valueOf(chars.charAt(i)));
                }
                tokens = characters;
            } else {
                String lowercase = s.toLowerCase(Locale.ROOT); lowercase.getClass();
                String normalized = Normalizer.normalize(lowercase, Normalizer.Form.NFKC); normalized.getClass();
                String replaced = new Regex("").replace(normalized, " ");
                String trimmed = StringsKt.trim((CharSequence) new Regex("").replace(replaced, " ")).toString();
                if (StringsKt.isBlank(trimmed)) {
                    tokens = CollectionsKt.emptyList();
                } else {
                    Iterable parts = (Iterable) StringsKt.split(trimmed, new char[]{}, false, 0);
                    ArrayList words = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        words.add(StringsKt.trim((CharSequence) part).toString());
                    }
                    ArrayList longWords = new ArrayList();
                    for (Object word : words) {
                        if (((String) word).length() >= 2) longWords.add(word);
                    }
                    tokens = longWords;
                }
            }
            // the language whose stop words match the most tokens wins, English on a tie with nothing
            LocaleDetector.Lang best = LocaleDetector.Lang.EN;
            LocaleDetector.Lang[] langs = new LocaleDetector.Lang[]{best, LocaleDetector.Lang.ES, LocaleDetector.Lang.FR,
                    LocaleDetector.Lang.DE, LocaleDetector.Lang.IT, LocaleDetector.Lang.PT, LocaleDetector.Lang.NL,
                    LocaleDetector.Lang.SV, LocaleDetector.Lang.DA, LocaleDetector.Lang.NO, LocaleDetector.Lang.PL,
                    LocaleDetector.Lang.TR, LocaleDetector.Lang.EL, LocaleDetector.Lang.HU, LocaleDetector.Lang.SR,
                    LocaleDetector.Lang.RU, LocaleDetector.Lang.UK};
            int bestScore = -1;
            for (LocaleDetector.Lang candidate : (List<LocaleDetector.Lang>) CollectionsKt.listOf(langs)) {
                Set words = (Set) ((Map) stopWords.getValue()).get(candidate);
                if (words == null) continue;
                int score = 0;
                for (String token : (Iterable<String>) tokens) {
                    if (words.contains(token) && ++score < 0) {
                        CollectionsKt.throwCountOverflow(); throw null;
                    }
                }
                if (score > bestScore) { best = candidate; bestScore = score; }
            }
            return best;
        }

    public static Locale localeFor(String s) {
        var r = s; r.getClass();
        LocaleDetector.Lang lang; lang = detectLanguage(r); lang.getClass();
        switch(lang.ordinal()) {
        case 0: Locale locale = Locale.CHINA; locale.getClass(); return locale;
        case 1: locale = Locale.JAPAN; locale.getClass(); return locale;
        case 2: locale = Locale.KOREA;
            locale.getClass(); return locale;
        case 4: return new Locale("");
        case 5: return new Locale("");
        case 6: return new Locale("");
        case 7: return new Locale("");
        case 8: return new Locale("");
        case 9: return new Locale("");
        case 10: return new Locale("");
        case 11: return new Locale("");
        case 12: return new Locale("");
        case 13: return new Locale("");
        case 14: return new Locale("");
        case 15: return new Locale("");
        case 16: return new Locale("");
        case 17: return new Locale("");
        case 18: return new Locale("");
        case 19: return new Locale("");
        default: locale = Locale.ENGLISH; locale.getClass(); return locale;
        }
    }

    public static List<String> tokenize(String s, Set<String> set) {
        var text = s; text.getClass(); var stopWords = set; stopWords.getClass();
        if(containsCjk(s) == false) {
            text = text.toLowerCase(Locale.ROOT); text.getClass();
            String normalized = Normalizer.normalize(text, Normalizer.Form.NFKC); normalized.getClass();
            text = new Regex("").replace(normalized, " ");
            text = StringsKt.trim((CharSequence) new Regex("").replace(text, " ")).toString();
            if(StringsKt.isBlank(text) == false) {
                Iterable parts = (Iterable) StringsKt.split(text, new char[]{}, false, 0);
                ArrayList words = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : (Iterable<String>) parts) {
                    words.add(StringsKt.trim((CharSequence) part).toString());
                }
                ArrayList result = new ArrayList();
                for (Object word : words) {
                    if(((String) word).length() >= 2 && stopWords.contains(word) == false)
                        result.add(word);
                }
                return result;
            } else return CollectionsKt.emptyList();
        } else {
            StringBuilder builder = new StringBuilder();
            int i, length = s.length(); for(i=0; i < length; ++i) {
                char c = s.charAt(i);
                if(CharClassifier.isNoise(c) == false && CharClassifier.isNoise(c) == false && StringsKt.contains("", c, false) == false)
                    builder.append(c);
            }
            text = builder.toString();
            ArrayList characters = new ArrayList(text.length());
            for(i = 0; i < text.length(); ++i) {
                characters.add(String.valueOf(text.charAt(i)));
            }
            return characters;
        }
    }
}
