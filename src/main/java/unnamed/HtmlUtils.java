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
        // Under Robolectric the fingerprint is "robolectric", so the camera is treated as capable
        // without querying it.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            return true;
        }
        try {
            iArr = (int[]) cameraManagerCompat.b(str).a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        } catch (CameraAccessExceptionCompat cameraAccessExceptionCompat) {
            // Camera access errors are turned into an InitializationException for the caller.
            throw new InitializationException(new CameraUnavailableException(cameraAccessExceptionCompat));
        }
        // A missing capability array counts as not backward compatible.
        if (iArr != null) {
            for (int i2 : iArr) {
                // Zero is the platform value for
                // REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE.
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
        String str2 = StringUtils.replace(str, "&", "&amp;");
        String str3 = StringUtils.replace(str2, "<", "&lt;");
        String str4 = StringUtils.replace(str3, ">", "&gt;");
        String str5 = StringUtils.replace(str4, "\"", "&quot;");
        return StringUtils.replace(str5, "'", "&#39;");
    }

    public static final String fillTemplate(String str, WebErrorPageContent webErrorPageContent) {
        // Escaped values never contain "&&", so a placeholder replaced later cannot match inside
        // text inserted earlier.
        String str2 = StringUtils.replace(str, "&&PAGE_TITLE&&", escapeHtml(webErrorPageContent.pageTitle));
        String str3 = StringUtils.replace(str2, "&&TITLE&&", escapeHtml(webErrorPageContent.title));
        String str4 = webErrorPageContent.subtitle;
        // A blank subtitle removes its placeholder completely, leaving no empty paragraph.
        if (StringsKt.isBlank(str4)) {
            str4 = null;
        }
        if (str4 != null) {
            str4 = "<p>" + escapeHtml(str4) + "</p>";
        }
        if (str4 == null) {
            str4 = "";
        }
        String str5 = StringUtils.replace(str3, "&&SUBTITLE&&", str4);
        String str6 = StringUtils.replace(str5, "&&DESCRIPTION&&", escapeHtml(webErrorPageContent.description));
        String str7 = StringUtils.replace(str6, "&&DETAILS&&", escapeHtml(webErrorPageContent.details));
        String str8 = StringUtils.replace(str7, "&&ACTIONS_TITLE&&", escapeHtml(webErrorPageContent.actionsTitle));
        String str9 = StringUtils.replace(str8, "&&ACTIONS&&", kotlin.collections.CollectionsKt.joinToString((Iterable) webErrorPageContent.actions, "\n", "", "", -1, "...", new CountRowsAction(23)));
        return StringUtils.replace(str9, "&&STYLE_CLASS&&", webErrorPageContent.style.cssClass);
    }
}
