/*
 * Decides how a download continues, based on the server's response to a resumed request: the HTTP
 * status, the Content-Range header and the stored validators. resolveResumeAction parses ranges
 * through parseContentRange and checks ETag and Last-Modified through validatorsMatch. It returns
 * either an explicit action with an expected total, or the no-argument decision for responses it
 * cannot use. Both regexes are compiled once and shared.
 */
package unnamed;

import com.evvitia.roboform.web.download.AppDownloadResumeAction;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class ContentRangeParser {
    /**
     * Accepts "bytes start-end/total", where total is digits or "*", in any letter case; headers
     * are trimmed before matching.
     */
    public static final Regex contentRangeRegex = new Regex("^bytes\\s+(\\d+)-(\\d+)/(\\d+|\\*)$", RegexOption.IGNORE_CASE);
    public static final Regex unsatisfiedRangeRegex = new Regex("^bytes\\s+\\*/(\\d+)$", RegexOption.IGNORE_CASE);

    public static AppDownloadResumeDecision resolveResumeAction(long localBytes, int statusCode, String contentRange, long responseContentLength, long storedTotalBytes, String storedETag, String remoteETag, String storedLastModified, String remoteLastModified) {
        // A negative local size is treated as zero and takes the fresh-download path.
        long resumeOffset = localBytes;
        boolean lengthMismatch = true;
        if (resumeOffset < 0) {
            resumeOffset = 0;
        }
        if (resumeOffset == 0) {
            // With nothing on disk, a 206 is accepted only when it starts at byte 0, stays inside
            // a known total and agrees with a positive Content-Length; for example, "bytes
            // 0-99/500" with Content-Length of zero or less gives WRITE_FRESH with 500.
            if (statusCode == 206) {
                ContentRange range = parseContentRange(contentRange);
                if (range == null) {
                    return new AppDownloadResumeDecision();
                }
                Long contentLength = range.getContentLength();
                if (contentLength == null) {
                    return new AppDownloadResumeDecision();
                }
                long longValue = contentLength.longValue();
                if (range.start != 0 || ((range.totalBytes > 0 && (range.start >= range.totalBytes || range.endInclusive >= range.totalBytes)) || (responseContentLength > 0 && responseContentLength != longValue))) {
                    return new AppDownloadResumeDecision();
                }
                return new AppDownloadResumeDecision(AppDownloadResumeAction.WRITE_FRESH, range.totalBytes);
            } else if (statusCode != 200) {
                return new AppDownloadResumeDecision();
            } else {
                long expectedLength = 0;
                if (responseContentLength >= 0) {
                    expectedLength = responseContentLength;
                }
                return new AppDownloadResumeDecision(AppDownloadResumeAction.WRITE_FRESH, expectedLength);
            }
        } else if (statusCode == 200) {
            // With bytes on disk, a 200 carries the whole file, so writing starts fresh and a
            // negative Content-Length becomes an expected length of 0.
            long expectedLength2 = 0;
            if (responseContentLength >= 0) {
                expectedLength2 = responseContentLength;
            }
            return new AppDownloadResumeDecision(AppDownloadResumeAction.WRITE_FRESH, expectedLength2);
        } else if (statusCode == 416) {
            String trimmed;
            je4 match;
            Long unsatisfiedTotal;
            // A missing or non-matching header leaves the total null, which always yields RESTART
            // with an expected length of 0.
            if (contentRange != null && (trimmed = kotlin.text.StringsKt.trim(contentRange).toString()) != null && (match = unsatisfiedRangeRegex.e(trimmed)) != null) {
                unsatisfiedTotal = kotlin.text.StringsKt.toLongOrNull((String) ((he4) match.a()).get(1));
            } else {
                unsatisfiedTotal = null;
            }
            return new AppDownloadResumeDecision(validatorsMatch(storedETag, remoteETag, storedLastModified, remoteLastModified) && unsatisfiedTotal != null && unsatisfiedTotal.longValue() == resumeOffset ? AppDownloadResumeAction.COMPLETE : AppDownloadResumeAction.RESTART, unsatisfiedTotal != null ? unsatisfiedTotal.longValue() : 0);
        } else if (statusCode != 206 || !validatorsMatch(storedETag, remoteETag, storedLastModified, remoteLastModified)) {
            // Any other status, or a 206 whose validators no longer match, gives the no-argument
            // decision.
            return new AppDownloadResumeDecision();
        } else {
            ContentRange range2 = parseContentRange(contentRange);
            if (range2 == null) {
                return new AppDownloadResumeDecision();
            }
            long totalBytes = range2.totalBytes;
            Long contentLength2 = range2.getContentLength();
            if (contentLength2 == null) {
                return new AppDownloadResumeDecision();
            }
            long longValue2 = contentLength2.longValue();
            boolean totalMismatch = storedTotalBytes > 0 && totalBytes > 0 && storedTotalBytes != totalBytes;
            // lengthMismatch starts true and is cleared when Content-Length is unknown (zero or
            // less) or equals the range's own length; totals of zero or less never count as a
            // mismatch.
            if (responseContentLength <= 0 || responseContentLength == longValue2) {
                lengthMismatch = false;
            }
            // APPEND needs the range to start exactly at the local size: with 1000 local bytes and
            // a stored total of 2000, "bytes 1000-1999/2000" appends if the lengths agree, while
            // "bytes 900-1999/2000" is rejected.
            if (range2.start != resumeOffset || ((totalBytes > 0 && (range2.start >= totalBytes || range2.endInclusive >= totalBytes)) || totalMismatch || lengthMismatch)) {
                return new AppDownloadResumeDecision();
            }
            return new AppDownloadResumeDecision(AppDownloadResumeAction.APPEND, totalBytes);
        }
    }

    public static ContentRange parseContentRange(String value) {
        Long start;
        if (value == null) {
            return null;
        }
        je4 match = contentRangeRegex.e(kotlin.text.StringsKt.trim(value).toString());
        if (match == null || (start = kotlin.text.StringsKt.toLongOrNull((String) ((he4) match.a()).get(1))) == null) {
            return null;
        }
        long longValue = start.longValue();
        Long end = kotlin.text.StringsKt.toLongOrNull((String) ((he4) match.a()).get(2));
        if (end == null) {
            return null;
        }
        long longValue2 = end.longValue();
        String totalGroup = (String) ((he4) match.a()).get(3);
        String totalText = !kotlin.jvm.internal.Intrinsics.areEqual(totalGroup, "*") ? totalGroup : null;
        Long total;
        long totalBytes;
        if (totalText != null && (total = kotlin.text.StringsKt.toLongOrNull(totalText)) != null) {
            totalBytes = total;
        } else {
            totalBytes = 0L;
        }
        return new ContentRange(longValue, longValue2, totalBytes);
    }

    // ETags must match when both are present; without a stored ETag the Last-Modified values must match.
    public static boolean validatorsMatch(String storedETag, String remoteETag, String storedLastModified, String remoteLastModified) {
        // Blank values count as absent, so the check passes when neither side has a usable ETag or
        // Last-Modified; a non-blank stored ETag makes Last-Modified irrelevant, even when the
        // remote ETag is blank.
        return (storedETag == null || kotlin.text.StringsKt.isBlank(storedETag) || remoteETag == null || kotlin.text.StringsKt.isBlank(remoteETag) || storedETag.equals(remoteETag))
                && (storedETag != null && !kotlin.text.StringsKt.isBlank(storedETag) || storedLastModified == null || kotlin.text.StringsKt.isBlank(storedLastModified) || remoteLastModified == null || kotlin.text.StringsKt.isBlank(remoteLastModified) || storedLastModified.equals(remoteLastModified));
    }
}
