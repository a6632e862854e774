/*
 * Helpers that validate a resumed HTTP range download, plus one text-style resolver.
 * validateResumeResponse checks a response step by step (status, Content-Range through
 * parseContentRange and parseLong, total, requested range, Content-Length, ETag through parseEtag,
 * and Content-Encoding). It returns a ValidationResult that fails with a reason string or succeeds
 * with the total. mergeRanges and isRangeComplete decide whether up to four byte ranges exactly
 * cover a file of a given length. resolveStyleForDirection is separate: it fills unset text-style
 * fields with defaults and resolves text direction from a layout direction.
 */
package unnamed;

import kotlin.text.StringsKt;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class ETagUtils {
    /**
     * True if any char is below space or is DEL (127); a null string counts as having none.
     */
    public static final boolean hasControlChars(String value) {
        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                char ch = value.charAt(i);
                if (ch < ' ' || ch == 127) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Failure result with kind 2, a zero total, the given reason and a false flag; the success
     * path in validateResumeResponse uses kind 4 and true instead.
     */
    public static final ValidationResult errorResult(String reason) {
        return new ValidationResult(2, 0L, reason, false);
    }

    /**
     * Accepts only a strong, double-quoted ETag after capping the input at 1024 chars; control
     * characters anywhere make the result null.
     */
    public static final String parseEtag(String header) {
        if (hasControlChars(header)) {
            return null;
        }
        String truncated = TextLimiter.truncate(1024, header);
        // e.g. "\"abc\"" passes, while "W/\"abc\"" (weak, prefix matched ignoring case) and "abc"
        // (unquoted) fail; the length check runs first, so first and last never see a string
        // shorter than 2.
        if (truncated == null || truncated.length() < 2 || StringsKt.startsWith(truncated, "W/", true) || StringsKt.first(truncated) != '\"' || StringsKt.last(truncated) != '\"') {
            return null;
        }
        String inner = StringFormatter.substringTrimmed(1, 1, truncated);
        for (int i = 0; i < inner.length(); i++) {
            char ch = inner.charAt(i);
            // Chars between the quotes must be visible ASCII from '!' to '~' and must not be a
            // quote; a space inside also rejects the tag.
            if (ch < '!' || ch >= 127 || ch == '\"') {
                return null;
            }
        }
        // The returned value keeps its surrounding quotes, so callers compare quoted forms.
        return truncated;
    }

    /**
     * True only when the merged ranges start at 0, run with no gap up to exactly length - 1, and
     * their sizes sum to length without overflow. A length of zero or less, or more than four
     * input ranges, gives false.
     */
    public static final boolean isRangeComplete(long length, List ranges) {
        if (length <= 0) {
            return false;
        }
        // first offset not covered by the merged ranges; stays null when a range reaches past the end
        Long firstGap = null;
        List mergedRanges = mergeRanges(ranges);
        if (mergedRanges != null) {
            // A merged range ending at or beyond length overshoots the file; firstGap then stays
            // null and the method returns false.
            boolean reachesEnd = false;
            for (Object item : mergedRanges) {
                if (((ByteRange) item).end >= length) {
                    reachesEnd = true;
                    break;
                }
            }
            if (!reachesEnd) {
                // Walks from offset 0 and moves next past each range that starts at or before it.
                // e.g. length 10 with [0,4],[5,9] merges to [0,9] and next becomes 10, which
                // equals length; [0,4],[6,9] stops at next = 5 and fails.
                long next = 0L;
                for (Object item : mergedRanges) {
                    ByteRange byteRange = (ByteRange) item;
                    if (byteRange.start > next) {
                        break;
                    }
                    next = byteRange.end + 1;
                }
                firstGap = next;
            }
        }
        if (firstGap == null || firstGap.longValue() != length) {
            return false;
        }
        List mergedRanges2 = mergeRanges(ranges);
        if (mergedRanges2 == null) {
            return false;
        }
        // Sizes are added with Math.addExact, and an overflow exception is caught into a failure
        // that makes the method return false.
        long total = 0L;
        for (Object item : mergedRanges2) {
            Object sum;
            try {
                sum = Math.addExact(total, ((ByteRange) item).size());
            } catch (Throwable th) {
                sum = new Result.Failure(th);
            }
            if (sum instanceof Result.Failure) {
                sum = null;
            }
            // the sum overflowed
            if (sum == null) {
                return false;
            }
            total = (Long) sum;
        }
        // The size total must also equal length, so the range sizes have to agree with the gap
        // walk.
        return total == length;
    }

    /**
     * Sorts the ranges using RangeKeySelector and folds overlapping or directly adjacent ones into
     * ByteRange spans. Returns null for more than four inputs or when a merged span's end - start
     * reaches Long.MAX_VALUE, and an empty list for empty input.
     */
    public static final List mergeRanges(List list) {
        if (list.size() > 4) {
            return null;
        }
        if (list.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        RangeKeySelector keySelector = new RangeKeySelector(11);
        List sortedRanges = CollectionsKt.sortedWith(list, new RangeComparator(1, keySelector));
        ArrayList arrayList = new ArrayList(sortedRanges.size());
        long start = ((ByteRange) CollectionsKt.first(sortedRanges)).start;
        long end = ((ByteRange) CollectionsKt.first(sortedRanges)).end;
        Iterator it = CollectionsKt.drop(sortedRanges, 1).iterator();
        while (it.hasNext()) {
            ByteRange byteRange = (ByteRange) it.next();
            long start2 = byteRange.start;
            long end2 = byteRange.end;
            // Merges when the next start lies inside the current span or right after it, e.g.
            // [0,4] then [5,9] gives [0,9]; the MAX_VALUE test stops end + 1 from overflowing.
            if (start2 <= end || (end != Long.MAX_VALUE && start2 == end + 1)) {
                end = Math.max(end, end2);
                if (end - start == Long.MAX_VALUE) {
                    return null;
                }
            } else {
                // A gap closes the current span and opens a new one at this range.
                arrayList.add(new ByteRange(start, end));
                start = byteRange.start;
                end = end2;
            }
        }
        // The last open span is added after the loop, so a non-empty input always yields at least
        // one span.
        arrayList.add(new ByteRange(start, end));
        return arrayList;
    }

    /**
     * Parses "bytes START-END/TOTAL", e.g. "bytes 0-99/1000" gives range 0..99 with total 1000.
     * The prefix matches ignoring case and the input is capped at 256 chars. A "*" total or any
     * other non-digit field gives null.
     */
    public static final ContentRangeInfo parseContentRange(String header) {
        Object rangeResult;
        if (hasControlChars(header)) {
            return null;
        }
        String truncated = TextLimiter.truncate(256, header);
        if (truncated == null || !truncated.regionMatches(true, 0, "bytes ", 0, 6)) {
            return null;
        }
        int dashIndex = StringsKt.indexOf(truncated, '-', 6, false);
        int slashIndex = StringsKt.indexOf(truncated, '/', dashIndex + 1, false);
        // Rejects a missing dash or slash, since indexOf gives -1, and any empty start, end or
        // total field, e.g. "bytes -5/10" or "bytes 0-5/".
        if (dashIndex <= 6 || slashIndex <= dashIndex + 1 || slashIndex == truncated.length() - 1) {
            return null;
        }
        Long start = parseLong(truncated.substring(6, dashIndex));
        if (start != null) {
            long startValue = start.longValue();
            Long end = parseLong(truncated.substring(dashIndex + 1, slashIndex));
            if (end != null) {
                long endValue = end.longValue();
                Long total = parseLong(truncated.substring(slashIndex + 1));
                if (total != null) {
                    long totalValue = total.longValue();
                    // Start and end must both be below a positive total; any exception from the
                    // ByteRange constructor is caught and also gives null.
                    if (totalValue <= 0 || startValue >= totalValue || endValue >= totalValue) {
                        return null;
                    }
                    try {
                        rangeResult = new ByteRange(startValue, endValue);
                    } catch (Throwable th) {
                        rangeResult = new Result.Failure(th);
                    }
                    ByteRange byteRange = (ByteRange) (rangeResult instanceof Result.Failure ? null : rangeResult);
                    if (byteRange != null) {
                        return new ContentRangeInfo(byteRange, totalValue);
                    }
                    return null;
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Accepts only non-empty strings of ASCII digits (':' is the char just after '9'); signs,
     * spaces and "*" give null before StringUtils.toLongValue is reached.
     */
    public static final Long parseLong(String str) {
        if (str.length() == 0) {
            return null;
        }
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if ('0' > ch || ch >= ':') {
                return null;
            }
        }
        return StringUtils.toLongValue(str);
    }

    /**
     * Returns new constraints in which most unset span and paragraph style fields take defaults
     * and an automatic text direction is resolved for the given layout direction. Draw style,
     * platform style, line-height style and extras are carried over unchanged.
     */
    public static final TextConstraints resolveStyleForDirection(TextConstraints textConstraints, LayoutDirection direction) {
        Object defaultValue = TextConstraints.DEFAULT;
        SpanStyleData spanStyleData = textConstraints.styleData;
        ColorValue defaultColor = TextDefaults.defaultColor;
        ColorValue color = spanStyleData.color;
        if (color.equals(UnspecifiedColor.INSTANCE)) {
            color = TextDefaults.defaultColor;
        }
        long fontSize = spanStyleData.fontSize;
        UnitTypeValue[] unitTypes = TextUnitValues.types;
        // A packed value with none of the masked bits set is replaced by the default font size;
        // letter spacing and line height use the same test.
        if ((fontSize & 1095216660480L) == 0) {
            fontSize = TextDefaults.defaultFontSize;
        }
        FontWeightValue fontWeight = spanStyleData.fontWeight;
        if (fontWeight == null) {
            fontWeight = FontWeightValue.NORMAL;
        }
        FontStyleValue fontStyle = spanStyleData.fontStyle;
        // A missing font style becomes style 0 and missing synthesis becomes 65535, each wrapped
        // in a new value object.
        FontStyleValue fontStyle2 = new FontStyleValue(fontStyle != null ? fontStyle.style : 0);
        FontSynthesisValue fontSynthesis = spanStyleData.fontSynthesis;
        FontSynthesisValue fontSynthesisValue = new FontSynthesisValue(fontSynthesis != null ? fontSynthesis.value : 65535);
        CachedRegistry fontFamily = spanStyleData.fontFamily;
        if (fontFamily == null) {
            fontFamily = CachedRegistry.primaryRegistry;
        }
        CachedRegistry cachedRegistry = fontFamily;
        String fontFeatureSettings = spanStyleData.fontFeatureSettings;
        if (fontFeatureSettings == null) {
            fontFeatureSettings = "";
        }
        long letterSpacing = spanStyleData.letterSpacing;
        if ((letterSpacing & 1095216660480L) == 0) {
            letterSpacing = TextDefaults.defaultLetterSpacing;
        }
        BaselineShiftValue baselineShift = spanStyleData.baselineShift;
        // A missing or NaN baseline shift becomes 0.
        float value = baselineShift != null ? baselineShift.value : 0.0f;
        if (Float.isNaN(value)) {
            value = 0.0f;
        }
        BaselineShiftValue baselineShift2 = new BaselineShiftValue(value);
        GeometricTransformValue textGeometricTransform = spanStyleData.textGeometricTransform;
        if (textGeometricTransform == null) {
            textGeometricTransform = GeometricTransformValue.DEFAULT;
        }
        LocaleListHolder localeList = spanStyleData.localeList;
        if (localeList == null) {
            LocaleListHolder defaultLocaleList = LocaleListHolder.DEFAULT;
            // Without a locale list, the current list from LocaleProvider is used.
            localeList = LocaleProvider.INSTANCE.current();
        }
        long background = spanStyleData.background;
        // A background value of 16 is replaced by the default background.
        if (background == 16) {
            background = TextDefaults.defaultBackground;
        }
        TextDecorationHolder textDecoration = spanStyleData.textDecoration;
        if (textDecoration == null) {
            textDecoration = TextDecorationHolder.NONE;
        }
        ShadowHolder shadow = spanStyleData.shadow;
        if (shadow == null) {
            shadow = ShadowHolder.NONE;
        }
        // Draw style is passed through as it is, even when null.
        DrawStyleHolder drawStyle = spanStyleData.drawStyle;
        BrushHolder brush = spanStyleData.brush;
        if (brush == null) {
            brush = BrushDefaults.NONE;
        }
        SpanStyleData spanStyleData2 = new SpanStyleData(color, fontSize, fontWeight, fontStyle2, fontSynthesisValue, cachedRegistry, fontFeatureSettings, letterSpacing, baselineShift2, textGeometricTransform, localeList, background, textDecoration, shadow, drawStyle, brush);
        ParagraphStyleData paragraphStyleData = textConstraints.paragraphStyle;
        int defaultTextDirection = ParagraphDefaults.defaultTextDirection;
        int textAlign = paragraphStyleData.textAlign;
        // Text align 0 becomes 5.
        if (textAlign == 0) {
            textAlign = 5;
        }
        int textDirection = paragraphStyleData.textDirection;
        // Direction 3 resolves to 4 or 5 and direction 0 resolves to 1 or 2, depending on whether
        // the layout direction's ordinal is 0 or 1. Any other ordinal reports an unmatched branch
        // and returns null.
        if (textDirection == 3) {
            int ordinal = direction.ordinal();
            if (ordinal == 0) {
                textDirection = 4;
            } else {
                if (ordinal != 1) {
                    Failures.noWhenBranchMatched();
                    return null;
                }
                textDirection = 5;
            }
        } else if (textDirection == 0) {
            int ordinal2 = direction.ordinal();
            if (ordinal2 == 0) {
                textDirection = 1;
            } else {
                if (ordinal2 != 1) {
                    Failures.noWhenBranchMatched();
                    return null;
                }
                textDirection = 2;
            }
        }
        long lineHeight = paragraphStyleData.lineHeight;
        if ((lineHeight & 1095216660480L) == 0) {
            lineHeight = ParagraphDefaults.defaultLineHeight;
        }
        TextIndentValue textIndent = paragraphStyleData.textIndent;
        if (textIndent == null) {
            textIndent = TextIndentValue.ZERO;
        }
        int lineBreak = paragraphStyleData.lineBreak;
        int hyphens = paragraphStyleData.hyphens;
        TextMotionValue textMotion = paragraphStyleData.textMotion;
        // Line break 0 takes IntDefaults.DEFAULT, hyphens 0 becomes 1, and a missing text motion
        // takes its default.
        ParagraphStyleData paragraphStyleData2 = new ParagraphStyleData(textAlign, textDirection, lineHeight, textIndent, paragraphStyleData.platformStyle, paragraphStyleData.lineHeightStyle, lineBreak == 0 ? IntDefaults.DEFAULT : lineBreak, hyphens == 0 ? 1 : hyphens, textMotion == null ? TextMotionValue.DEFAULT : textMotion);
        TextExtras extras = textConstraints.extras;
        return new TextConstraints(spanStyleData2, paragraphStyleData2, extras);
    }

    /**
     * Runs the checks in a fixed order and returns the first failing reason: "http_code",
     * "content_range", "total", "content_length", "etag" or "encoding". Success carries the parsed
     * total.
     */
    public static final ValidationResult validateResumeResponse(ByteRange expectedRange, int httpCode, String contentRange, long contentLength, long total, String etag, String otherEtag, String contentEncoding) {
        if (httpCode != 206) {
            return errorResult("http_code");
        }
        ContentRangeInfo contentRangeInfo = parseContentRange(contentRange);
        if (contentRangeInfo == null) {
            return errorResult("content_range");
        }
        // The caller's total must be positive and equal the total in the header exactly.
        if (total <= 0 || contentRangeInfo.total != total) {
            return errorResult("total");
        }
        // The range the server returned must equal the requested range under ByteRange.equals.
        if (!contentRangeInfo.range.equals(expectedRange)) {
            return errorResult("content_range");
        }
        // A Content-Length of -1 skips the length check; any lower value falls through and fails
        // as "content_length" at the end.
        if (contentLength >= -1) {
            if (contentLength >= 0 && contentLength != expectedRange.size()) {
                return errorResult("content_length");
            }
            // Both ETags must be strong, well formed and identical with their quotes included; a
            // missing ETag fails.
            String parsedEtag = parseEtag(etag);
            String parsedOtherEtag = parseEtag(otherEtag);
            if (parsedEtag == null || parsedOtherEtag == null) {
                return errorResult("etag");
            }
            if (!parsedOtherEtag.equals(parsedEtag)) {
                return errorResult("etag");
            }
            // A present Content-Encoding must equal "identity", ignoring case, after a 128-char
            // cap; null means no encoding and passes.
            if (contentEncoding != null && (hasControlChars(contentEncoding) || !StringsKt.equals(TextLimiter.truncate(128, contentEncoding), "identity", true))) {
                return errorResult("encoding");
            }
            return new ValidationResult(4, contentRangeInfo.total, null, true);
        }
        return errorResult("content_length");
    }
}
