/*
 * Decodes a packed trie string into an ImmutableMap from names to PublicSuffixType. parseRules
 * joins its chunks and calls parseLabels repeatedly from index 0; each call reads one label,
 * pushes it reversed onto a deque, records a rule for the name joined from the whole deque, parses
 * child nodes, and pops the label before returning. The characters '&', '!', ':', '?' and ',' end
 * a label; '?' and ',' also mean the node has no children.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class PublicSuffixParser {

    public static final OutputPrefix joiner = new OutputPrefix("", 4);

    // Reads one node of the encoded trie starting at i and returns how many characters it used.
    public static int parseLabels(final ArrayDeque arrayDeque, final String str, final int i, final com.google.common.collect.a aVar) {
        int length = str.length();
        int pos = i;
        char iCharAt = '\0';
        for (; pos < length; pos++) {
            iCharAt = str.charAt(pos);
            if (iCharAt == '&' || iCharAt == '?' || iCharAt == '!' || iCharAt == ':' || iCharAt == ',') {
                break;
            }
        }

        final CharSequence charSequenceSubSequence = str.subSequence(i, pos);
        arrayDeque.push(new StringBuilder(charSequenceSubSequence).reverse());
        addRule: {
            // '&', or reaching the end without a terminator, adds no rule; an empty joined name
            // adds none either.
            if (iCharAt == '!' || iCharAt == '?' || iCharAt == ':' || iCharAt == ',') {
                final StringBuilder builder = new StringBuilder();
                PublicSuffixParser.joiner.appendTo(builder, arrayDeque.iterator());
                final String strA = builder.toString();
                if (strA.length() > 0) {
                    for (PublicSuffixType publicSuffixType : PublicSuffixType.values()) {
                        // The first type whose b or s code equals the terminator wins; no match
                        // goes to Factory.fail and returns 0 characters consumed.
                        if (publicSuffixType.b == iCharAt || publicSuffixType.s == iCharAt) {
                            aVar.b(strA, publicSuffixType);
                            break addRule;
                        }
                    }
                    Factory.fail(iCharAt, "No enum corresponding to given code: ");
                    return 0;
                }
            }
        }

        pos++;
        // Example: for "ab?" the loop stops at index 2, pushes "ba", adds a rule, steps past '?'
        // and returns 3 without reading children.
        if (iCharAt != '?' && iCharAt != ',') {
            while (pos < length) {
                pos += parseLabels(arrayDeque, str, pos, aVar);
                // A '?' or ',' right after a child closes this node's list of children.
                if (str.charAt(pos) == '?' || str.charAt(pos) == ',') {
                    pos++;
                    break;
                }
            }
        }

        // Popping restores the deque for the next sibling, so each name holds only its ancestors'
        // labels.
        arrayDeque.pop();
        return pos - i;
    }

    public static ImmutableMap parseRules(CharSequence... charSequenceArr) {
        final StringBuilder builder = new StringBuilder();
        PublicSuffixParser.joiner.appendTo(builder, Arrays.asList(charSequenceArr).iterator());
        final String strA = builder.toString();
        final com.google.common.collect.a aVar = new com.google.common.collect.a(4);
        int length = strA.length();
        int i = 0;

        while (i < length) {
            i += parseLabels(new ArrayDeque(), strA, i, aVar);
        }

        return aVar.a();
    }
}
