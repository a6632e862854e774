package unnamed;

import kotlin.text.StringsKt;

import java.util.Locale;

import com.evvitia.roboform.web.UrlUtils;

public abstract class UrlUtils2 {

	/**
	 * The loop is bounded by the new object's size, so resultValue must hold at least that many
	 * entries.
	 */
	public static final ResultValue copy(final ResultValue resultValue) {
		var iterable = resultValue.createEmpty();
		final var iterator = iterable;
		{
			final int length = iterator.size();
			for (int i = 0; i < length; ++i) {
				iterable.set(i, resultValue.get(i));
			}
		}
		return iterable;
	}

	/**
	 * Checks if the trimmed string is null or empty, ends with "://", is "about:srcdoc" or "about:blank",
	 * starts with "chrome-", "blob:" or "file://", is a "data:" URL that is not an image,
	 * is a "content://" URL not ending with ".mhtml", or is matched by UrlUtils.
	 * @param url A link to check
	 * @return True if any of these applies, else false
	 */
	public static boolean isEmptyOrInternalUrl(String url) {
		if (url != null) {
			// Trimming first means " about:blank " is treated the same as "about:blank".
			CharSequence trimmed = StringsKt.trim((CharSequence) url);
			url = trimmed.toString();
		} else {
			url = null;
		}
		return url == null || url.length() == 0 || StringsKt.endsWith(url, "://", false)
 				|| url.equalsIgnoreCase("about:srcdoc")
 				|| url.equalsIgnoreCase("about:blank")
 				|| StringsKt.startsWith(url, "chrome-", true)
				|| (StringsKt.startsWith(url, "data:", true) && !isImageDataUrl(url))
				|| StringsKt.startsWith(url, "blob:", true)
				|| StringsKt.startsWith(url, "file://", true)
				|| (StringsKt.startsWith(url, "content://", true) && !StringsKt.endsWith(url, ".mhtml", false))
				|| UrlUtils.isSpecialUrl(url);
	}

	public static boolean isImageDataUrl(String url) {
		// Only the header before the comma is checked; with no comma the header is empty and the
		// result is false.
		final int index = StringsKt.indexOf(url, ',', 0, false);
		String substring = index == -1 ? "" : url.substring(0, index);
		final Locale locale = Locale.ROOT;
		// Locale.ROOT keeps lower-casing independent of the device language.
		substring = substring.toLowerCase(locale);
		if (StringsKt.contains(substring, ";base64", false)) {
			// Example: "data:image/png;base64" gives "data:image/png", which matches; svg or
			// non-base64 headers do not.
			final String mimePart = StringsKt.substringBefore(substring, ';', substring);
			return mimePart.equals("data:image/png") ||
					mimePart.equals("data:image/jpeg") ||
					mimePart.equals("data:image/jpg") ||
					mimePart.equals("data:image/gif") ||
					mimePart.equals("data:image/webp") ||
					mimePart.equals("data:image/bmp") ||
					mimePart.equals("data:image/avif") ||
					mimePart.equals("data:image/x-icon");
		}
		return false;
	}
}
