/*
 * Holds a media type as its joined text form plus a separate type, subtype and list of
 * MediaParameter name/value pairs, and offers wildcard matching, case-insensitive lookup and
 * equality, and header-style rendering. matches treats its argument as the pattern, so `*` in that
 * argument's type, subtype or parameter slots accepts anything there. withCharset returns this
 * when the requested charset is already present, and otherwise builds a new instance that reuses
 * the stored text form. toString renders the text form followed by `; name=value` for each
 * parameter, quoting and escaping a value when needed.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.EmptyList;

public final class MediaType2 {
    public static final MediaType2 WILDCARD = new MediaType2("*", "*", EmptyList.INSTANCE);
    /**
     * Text form; the first constructor joins it as type/subtype, the others take it as given, and
     * toString starts from it rather than from type and subtype.
     */
    public final String value;
    /**
     * Left null by the two-argument constructor; matches, equals and hashCode all read it.
     */
    public String type;
    public String subtype;
    public final List parameters;

    public MediaType2(String type, String subtype, List parameters) {
        this(type + "/" + subtype, parameters);
        // Each getClass call acts as a null check that throws NullPointerException, though only
        // after the delegated constructor has already stored the joined text.
        type.getClass();
        subtype.getClass();
        parameters.getClass();
        this.type = type;
        this.subtype = subtype;
    }

    public MediaType2(String str, List parameters) {
        parameters.getClass();
        this.value = str;
        this.parameters = parameters;
    }

    // matches
    public final boolean matches(MediaType2 other) {
        other.getClass();
        String otherSubtype = other.subtype;
        String otherType = other.type;
        if (!ObjectUtils.areEqual(otherType, "*") && !StringsKt.equals(otherType, type, true)) {
            return false;
        }
        if (!ObjectUtils.areEqual(otherSubtype, "*") && !StringsKt.equals(otherSubtype, subtype, true)) {
            return false;
        }
        for (MediaParameter parameter : (List<MediaParameter>) other.parameters) {
            String name = parameter.name;
            String value = parameter.value;
            boolean matched = false;
            // A `*` name with a `*` value always matches; a `*` name with a concrete value matches
            // if any own parameter has that value ignoring case, whatever its name.
            if (ObjectUtils.areEqual(name, "*")) {
                if (!ObjectUtils.areEqual(value, "*")) {
                    Iterator it = parameters.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (StringsKt.equals(((MediaParameter) it.next()).value, value, true)) {
                                matched = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    matched = true;
                }
            } else {
                // For a named pattern parameter, a `*` value only needs the name to be present
                // here; otherwise the own value must equal it ignoring case, and a missing own
                // value fails.
                String own = getParameter(name);
                if (!ObjectUtils.areEqual(value, "*") ? StringsKt.equals(own, value, true) : own != null) {
                    matched = true;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    // getParameter
    public final String getParameter(String str) {
        // Returns the value of the first parameter whose name equals str ignoring case, or null
        // when none does; an empty list has last index -1, so the loop is skipped.
        str.getClass();
        List list = parameters;
        int i = 0;
        if (CollectionsKt.getLastIndex(list) >= 0) {
            while (true) {
                MediaParameter parameter = (MediaParameter) list.get(i);
                if (StringsKt.equals(parameter.name, str, true)) {
                    return parameter.value;
                }
                if (i != CollectionsKt.getLastIndex(list)) {
                    i++;
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    // withCharset
    public final MediaType2 withCharset(String str) {
        // found ends true only if some parameter is named charset with exactly this value, both
        // compared ignoring case; the size 0 and size 1 branches give the same answer as the loop
        // without creating an iterator.
        List parameters = this.parameters;
        int size = parameters.size();
        boolean found = true;
        if (size == 0) {
            found = false;
        } else if (size != 1) {
            Iterator it = parameters.iterator();
            while (true) {
                if (!it.hasNext()) {
                    found = false;
                    break;
                }
                MediaParameter parameter = (MediaParameter) it.next();
                if (StringsKt.equals(parameter.name, "charset", true) && StringsKt.equals(parameter.value, str, true)) {
                    break;
                }
            }
        } else {
            MediaParameter parameter = (MediaParameter) parameters.get(0);
            if (!StringsKt.equals(parameter.name, "charset", true) || !StringsKt.equals(parameter.value, str, true)) {
                found = false;
            }
        }
        // Example: text/plain; charset=UTF-8 asked for utf-8 returns this; asked for ISO-8859-1 it
        // returns a new instance with the same type, subtype and text form, whose list comes from
        // the call on the existing parameters and a new charset entry.
        return found ? this : new MediaType2(type, subtype, value, kotlin.collections.a.a0((Collection) parameters, new MediaParameter("charset", str)));
    }

    @Override
    public final boolean equals(Object other) {
        // Type and subtype compare ignoring case, but parameters use List.equals, so their order
        // and MediaParameter's own equals decide the rest.
        if (other instanceof MediaType2) {
            MediaType2 mediaType = (MediaType2) other;
            if (StringsKt.equals(type, mediaType.type, true) && StringsKt.equals(subtype, mediaType.subtype, true) && parameters.equals(mediaType.parameters)) {
                return true;
            }
        }
        return false;
    }

    // hashCode
    @Override
    public final int hashCode() {
        // Lower-casing with Locale.ROOT keeps the hash consistent with the case-insensitive equals
        // and independent of the device locale; since Integer.valueOf(x).hashCode() is x, the
        // result works out to parameters*31 + subtypeHash + typeHash*32.
        Locale locale = Locale.ROOT;
        String lowerCase = type.toLowerCase(locale);
        lowerCase.getClass();
        int hashCode = Integer.valueOf(lowerCase.hashCode()).hashCode();
        String lowerCaseSubtype = subtype.toLowerCase(locale);
        lowerCaseSubtype.getClass();
        return (parameters.hashCode() * 31) + Integer.valueOf(lowerCaseSubtype.hashCode()).hashCode() + (hashCode * 31) + hashCode;
    }

    // toString
    @Override
    public final String toString() {
        List<MediaParameter> parameters = this.parameters;
        // Without parameters the stored text form is returned unchanged.
        if (parameters.isEmpty()) {
            return value;
        }
        // Presizes the builder: each parameter adds its name and value plus three characters for
        // `; ` and `=`, and quoting can still grow it past this estimate.
        int length = value.length();
        int extraLength = 0;
        for (MediaParameter parameter : parameters) {
            int nameLength = parameter.name.length();
            int valueLength = parameter.value.length();
            extraLength += nameLength + 3 + valueLength;
        }
        StringBuilder sb = new StringBuilder(length + extraLength);
        sb.append(value);
        int lastIndex = parameters.size() - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                MediaParameter parameter = parameters.get(index);
                sb.append("; ");
                sb.append(parameter.name);
                sb.append("=");
                String str = parameter.value;
                Set set = HeaderValues.quotedChars;
                boolean quote = false;
                // An empty value is always quoted, so it renders as a pair of quotes.
                if (str.length() == 0) {
                    quote = true;
                } else {
                    // a value already in quotes is kept unless it holds an unescaped quote
                    boolean checkChars = true;
                    // Each inner quote is checked in turn: an odd run of backslashes before it
                    // means it is escaped and the scan moves on, and reaching the closing quote at
                    // the last index leaves checkChars false. The backward scan stops at index 0
                    // at the latest because that character is a quote. Example: `"x\"y"` has one
                    // backslash before its inner quote, so it is appended as is.
                    if (str.length() >= 2 && StringsKt.first(str) == '\"' && StringsKt.last(str) == '\"') {
                        checkChars = false;
                        int quoteIndex = 1;
                        do {
                            quoteIndex = StringsKt.indexOf(str, '\"', quoteIndex, false);
                            if (quoteIndex == str.length() - 1) {
                                break;
                            }
                            int backslashes = 0;
                            for (int j = quoteIndex - 1; str.charAt(j) == '\\'; j--) {
                                backslashes++;
                            }
                            // An even count means the quote is unescaped, so the value falls back
                            // to the character check below.
                            if (backslashes % 2 == 0) {
                                checkChars = true;
                                break;
                            }
                            quoteIndex++;
                        } while (quoteIndex < str.length());
                    }
                    // Any character found in HeaderValues.quotedChars forces quoting.
                    if (checkChars) {
                        int valueLength = str.length();
                        for (int k = 0; k < valueLength; k++) {
                            if (HeaderValues.quotedChars.contains(str.charAt(k))) {
                                quote = true;
                                break;
                            }
                        }
                    }
                }
                if (quote) {
                    // Wraps the value in quotes and escapes backslash, quote, newline, carriage
                    // return and tab with a backslash so the result stays one quoted token.
                    StringBuilder quoted = new StringBuilder("\"");
                    int valueLength = str.length();
                    for (int k = 0; k < valueLength; k++) {
                        char charAt = str.charAt(k);
                        if (charAt == '\\') {
                            quoted.append("\\\\");
                        } else if (charAt == '\n') {
                            quoted.append("\\n");
                        } else if (charAt == '\r') {
                            quoted.append("\\r");
                        } else if (charAt == '\t') {
                            quoted.append("\\t");
                        } else if (charAt == '\"') {
                            quoted.append("\\\"");
                        } else {
                            quoted.append(charAt);
                        }
                    }
                    sb.append(quoted.append("\"").toString());
                } else {
                    sb.append(str);
                }
                if (index == lastIndex) {
                    break;
                }
                index++;
            }
        }
        return sb.toString();
    }

    /**
     * Takes the text form directly instead of joining type and subtype, which lets withCharset
     * carry the original text over to the new instance.
     */
    public MediaType2(String type, String subtype, String value, ArrayList parameters) {
        this(value, parameters);
        this.type = type;
        this.subtype = subtype;
    }
}
