/*
 * Holds two unrelated helpers: a camera capability check, and HTML escaping used to fill an
 * error-page template. hasBackwardCompatibleCapability reads a camera's available capabilities and
 * succeeds when they include 0, the BACKWARD_COMPATIBLE constant; on Robolectric builds it returns
 * true without querying. escapeHtml replaces five special characters with entities, and
 * fillTemplate swaps each &&NAME&& placeholder for a field of WebErrorPageContent.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

public abstract class HtmlUtils {
    public static boolean hasBackwardCompatibleCapability(oo0 cameraManagerCompat, String str) throws InitializationException {
        int[] iArr;
        if ("robolectric".equals(Build.FINGERPRINT)) {
            return true;
        }
        try {
            iArr = (int[]) cameraManagerCompat.b(str).a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        } catch (CameraAccessExceptionCompat cameraAccessExceptionCompat) {
            // Camera access failure is rethrown as InitializationException wrapping
            // CameraUnavailableException, so callers handle a single checked type.
            throw new InitializationException(new CameraUnavailableException(cameraAccessExceptionCompat));
        }
        // A null capability array counts as unsupported.
        if (iArr != null) {
            for (int i2 : iArr) {
                if (i2 == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final String escapeHtml(String str) {
        // "&" must be escaped first. Otherwise the entities added below would be escaped again,
        // turning "<" into "&amp;lt;".
        String str2 = StringsKt.replace(str, "&", "&amp;", false);
        String str3 = StringsKt.replace(str2, "<", "&lt;", false);
        String str4 = StringsKt.replace(str3, ">", "&gt;", false);
        String str5 = StringsKt.replace(str4, "\"", "&quot;", false);
        // The single quote uses the numeric entity, so "it's" becomes "it&#39;s".
        return StringsKt.replace(str5, "'", "&#39;", false);
    }

    public static final String fillTemplate(String str, WebErrorPageContent webErrorPageContent) {
        // Placeholders are replaced in sequence, and escaping turns every & into &amp;, so an
        // escaped field containing text like &&TITLE&& cannot be matched by a later replacement.
        String str2 = StringsKt.replace(str, "&&PAGE_TITLE&&", escapeHtml(webErrorPageContent.pageTitle), false);
        String str3 = StringsKt.replace(str2, "&&TITLE&&", escapeHtml(webErrorPageContent.title), false);
        String str4 = webErrorPageContent.subtitle;
        // A blank subtitle becomes an empty string so that the page gets no empty paragraph;
        // otherwise it is escaped and wrapped, e.g. "Try again" becomes "<p>Try again</p>".
        if (StringsKt.isBlank(str4)) {
            str4 = null;
        }
        if (str4 != null) {
            str4 = "<p>" + escapeHtml(str4) + "</p>";
        }
        if (str4 == null) {
            str4 = "";
        }
        String str5 = StringsKt.replace(str3, "&&SUBTITLE&&", str4, false);
        String str6 = StringsKt.replace(str5, "&&DESCRIPTION&&", escapeHtml(webErrorPageContent.description), false);
        String str7 = StringsKt.replace(str6, "&&DETAILS&&", escapeHtml(webErrorPageContent.details), false);
        String str8 = StringsKt.replace(str7, "&&ACTIONS_TITLE&&", escapeHtml(webErrorPageContent.actionsTitle), false);
        // Actions are rendered by CountRowsAction(23) and joined with newlines, with no prefix or
        // suffix and no limit (-1).
        String str9 = StringsKt.replace(str8, "&&ACTIONS&&", kotlin.collections.CollectionsKt.joinToString((Iterable) webErrorPageContent.actions, "\n", "", "", -1, "...", new CountRowsAction(23)), false);
        return StringsKt.replace(str9, "&&STYLE_CLASS&&", webErrorPageContent.style.cssClass, false);
    }
}
