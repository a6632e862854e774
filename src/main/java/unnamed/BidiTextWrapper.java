/*
 * Works out which way a piece of text starts and ends, and wraps it in Unicode directional marks
 * so it reads correctly inside a left-to-right or right-to-left context. getEntryDirection scans
 * forward and getExitDirection scans backward over Character directionality classes while tracking
 * explicit embedding codes. Both return -1 for left-to-right, 1 for right-to-left and 0 when
 * undecided. unicodeWrap combines them with the direction heuristics to pick a leading mark, an
 * optional embedding around the text and a trailing mark.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class BidiTextWrapper {
    public static final String lrmString = Character.toString('\u200e');
    public static final String rlmString = Character.toString('\u200f');
    public static final BidiTextWrapper ltrInstance = new BidiTextWrapper(false);
    public static final BidiTextWrapper rtlInstance = new BidiTextWrapper(true);
    /**
     * true places the output in right-to-left text, which switches unicodeWrap from LRM to RLM
     * marks.
     */
    public final boolean isRtlContext;

    static {
        CameraRequestMonitor defaultHeuristic = DirectionHeuristics.DEFAULT;
    }

    public BidiTextWrapper(boolean directionalityHint) {
        CameraRequestMonitor ltrHeuristic = DirectionHeuristics.LTR;
        this.isRtlContext = directionalityHint;
    }

    /**
     * Codes compared below are Character directionality values: 0 left-to-right, 1 and 2
     * right-to-left, 9 boundary neutral, 14/15 LRE/LRO, 16/17 RLE/RLO and 18 PDF.
     */
    public static int getEntryDirection(CharSequence str) {
        BidiCharScanner scanner = new BidiCharScanner(str);
        scanner.index = 0;

        int firstEmbeddingLevel = 0;
        int lastNeutralFirstStrong = 0;
        int embeddingLevel = 0;

        // Returns at the first strong character outside any embedding; inside an embedding, the
        // first character that is neither an embedding code nor a boundary neutral ends the loop.
        while (scanner.index < scanner.length && firstEmbeddingLevel == 0) {
            byte charTypeData;
            CharSequence text = scanner.text;
            boolean isHigh = Character.isHighSurrogate(scanner.lastChar = text.charAt(scanner.index));
            int i = scanner.index;
            if (isHigh) {
                int codePointAt = Character.codePointAt(text, i);
                scanner.index += Character.charCount(codePointAt);
                charTypeData = Character.getDirectionality(codePointAt);
            } else {
                scanner.index = i + 1;
                char c = scanner.lastChar;
                // Characters below 1792 are looked up in the scanner's table; others, and
                // surrogate pairs, go through Character.getDirectionality.
                if (c < 1792) {
                    charTypeData = BidiCharScanner.directionalityTable[c];
                } else {
                    charTypeData = Character.getDirectionality(c);
                }
            }

            if (charTypeData == 0) {
                if (embeddingLevel == 0) {
                    return -1;
                }
            } else if ((charTypeData == 1) || (charTypeData == 2)) {
                if (embeddingLevel == 0) {
                    return 1;
                }
            } else if (charTypeData == 9) {
                continue;
            } else {
                // These continue statements restart the while loop, so embedding codes never end
                // the scan; lastNeutralFirstStrong holds the direction of the most recently opened
                // embedding, and PDF clears it.
                switch (charTypeData) {
                    case 14:
                    case 15:
                        embeddingLevel++;
                        lastNeutralFirstStrong = -1;
                        continue;
                    case 16:
                    case 17:
                        embeddingLevel++;
                        lastNeutralFirstStrong = 1;
                        continue;
                    case 18:
                        embeddingLevel--;
                        lastNeutralFirstStrong = 0;
                        continue;
                    default:
                        break;
                }
            }
            firstEmbeddingLevel = embeddingLevel;
        }

        // Example: LRE, RLE, PDF, '!' stops at level 1 with nothing remembered, so the walk back
        // meets PDF (level 2), passes RLE (2 is not 1, back to 1) and returns -1 at LRE.
        if (firstEmbeddingLevel != 0) {
            if (lastNeutralFirstStrong != 0) {
                return lastNeutralFirstStrong;
            }

            while (scanner.index > 0) {
                byte charType = scanner.previousDirectionality();
                switch (charType) {
                    case 14:
                    case 15:
                        if (firstEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case 16:
                    case 17:
                        if (firstEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    case 18:
                        embeddingLevel++;
                        break;
                    default:
                        break;
                }
            }
        }
        return 0;
    }

    /**
     * Scans from the end, where PDF opens a level going backwards. A strong character at level 0
     * decides at once, and an initiator decides when its level equals the one where the first
     * other character was met. Example: RLE, '!', PDF gives level 1 at PDF, '!' records 1, and RLE
     * returns 1.
     */
    public static int getExitDirection(CharSequence str) {
        BidiCharScanner scanner = new BidiCharScanner(str);
        scanner.index = scanner.length;

        int embeddingLevel = 0;
        int lastEmbeddingLevel = 0;

        while (scanner.index > 0) {
            byte charType = scanner.previousDirectionality();
            if ((charType == 0)) {
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastEmbeddingLevel == 0) {
                    lastEmbeddingLevel = embeddingLevel;
                }
            } else if ((charType == 1) || (charType == 2)) {
                if (embeddingLevel == 0) {
                    return 1;
                }
                if (lastEmbeddingLevel == 0) {
                    lastEmbeddingLevel = embeddingLevel;
                }
            } else if (charType != 9) {
                switch (charType) {
                    case 14:
                    case 15:
                        if (lastEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case 16:
                    case 17:
                        if (lastEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    case 18:
                        embeddingLevel++;
                        break;
                    default:
                        if (lastEmbeddingLevel == 0) {
                            lastEmbeddingLevel = embeddingLevel;
                        }
                        break;
                }
            }
        }
        return 0;
    }

    /**
     * Returns rtlInstance only when the default locale lays out right-to-left.
     */
    public static BidiTextWrapper getLocaleInstance() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ? rtlInstance : ltrInstance;
    }

    /**
     * Returns null for null input. Otherwise it returns a new builder holding the text between
     * optional leading and trailing marks, with the text embedded in U+202B or U+202A and U+202C
     * when the heuristic's verdict differs from isRtlContext.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence str) {
        CameraRequestMonitor heuristic = DirectionHeuristics.DEFAULT;
        if (str == null) {
            return null;
        }
        boolean isRtl = heuristic.isTextDirectionLtr(str.length(), str);
        SpannableStringBuilder result = new SpannableStringBuilder();

        CameraRequestMonitor desiredHeuristic = isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR;
        boolean isBidi = desiredHeuristic.isTextDirectionLtr(str.length(), str);

        // In a left-to-right context, LRM is prepended when isBidi is true or the text enters
        // right-to-left; in a right-to-left context, RLM is prepended when isBidi is false or the
        // text enters left-to-right.
        if (isRtlContext || (!isBidi && getEntryDirection(str) != 1)) {
            if (isRtlContext && (!isBidi || getEntryDirection(str) == -1)) {
                result.append(rlmString);
            }
        } else {
            result.append(lrmString);
        }

        if (isRtl != isRtlContext) {
            result.append(isRtl ? '\u202b' : '\u202a');
            result.append(str);
            result.append('\u202c');
        } else {
            result.append(str);
        }

        desiredHeuristic = isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR;
        isBidi = desiredHeuristic.isTextDirectionLtr(str.length(), str);
        // Same rule as the leading mark, judged by getExitDirection instead.
        if (isRtlContext || (!isBidi && getExitDirection(str) != 1)) {
            if (isRtlContext && (!isBidi || getExitDirection(str) == -1)) {
                result.append(rlmString);
            }
        } else {
            result.append(lrmString);
        }

        return result;
    }
}
