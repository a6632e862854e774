/*
 * Carries an int type and an untyped payload and, when run, dispatches on the type. The payload is
 * cast to whatever class the chosen case needs, so a mismatched pair fails with a
 * ClassCastException. Any type other than 6, 13 or 27 ends in an IllegalStateException. The
 * longest case turns the style collected from a reader style dialog into a script for the dialog's
 * preview WebView, then hands the same style to the dialog's host.
 */
package unnamed;

import android.webkit.WebView;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.setup.webauth.SsoExternalAuthForegroundService;
import com.evvitia.roboform.web.readingmode.ReaderStyle;

import java.util.Arrays;
import java.util.Locale;

/**
 * Runs one of the actions the start's classes post, chosen by type: 6 refreshes FeatureFlags'
 * cached overlay check, 13 shows ReaderStyleDialog's style in its preview and on the page, 27
 * takes SsoExternalAuthForegroundService out of the foreground. The
 * payload must match the class each case casts to. The other types live in TaskRunnableRoles, and
 * the start page restore (28) in StartPageRestoreTask.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object payload;

    public TaskRunnable(int i, Object obj) {
        this.type = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.payload;
        switch (i) {
            case 6:
                // Refreshes OverlayPermission's cached grant check.
                FeatureFlags.overlayPermissionCache = FeatureFlags.checkOverlayGranted();
                return;
            case 27:
                SsoExternalAuthForegroundService service = (SsoExternalAuthForegroundService) obj;
                int flags = SsoExternalAuthForegroundService.START_FLAGS_NONE;
                service.exitForegroundMode();
                return;
            case 13:
                ReaderStyleDialog dialogFragment = (ReaderStyleDialog) obj;
                ReaderStyle style = dialogFragment.collectStyle();
                WebViewLoader webViewLoader = WebViewLoader.INSTANCE;
                // The script is built and sent only when the loader's provider state is available.
                // The host update and the flag reset below run either way.
                if (WebViewLoader.providerState.isAvailable()) {
                    RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
                    AuthLog.logVerbose("ReaderStyleDialogFragment", "applyReaderStyleInWebview called");
                    // Each value is clamped before formatting. For example, a font size of 10
                    // becomes 14px and a line height of 2.5 becomes 2.20. The ranges are 14 to 28
                    // px, 1.2 to 2.2, 8 to 48 px, 28 to 60 rem, 8 to 28 px and 0 to 0.12 em.
                    String fs = kotlin.ranges.RangesKt.coerceIn(style.getFontSizePx(), 14, 28) + "px";
                    // Locale.US keeps a dot as the decimal separator. A comma from another locale
                    // would not read as one number in the script.
                    String lh = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(kotlin.ranges.RangesKt.coerceIn(style.getLineHeight(), 1.2f, 2.2f))}, 1));
                    String pad = kotlin.ranges.RangesKt.coerceIn(style.getContentPaddingPx(), 8, 48) + "px";
                    String mw = String.format(Locale.US, "%.1frem", Arrays.copyOf(new Object[]{Float.valueOf(kotlin.ranges.RangesKt.coerceIn(style.getMaxWidthRem(), 28.0f, 60.0f))}, 1));
                    String psp = kotlin.ranges.RangesKt.coerceIn(style.getParagraphSpacingPx(), 8, 28) + "px";
                    String lsp = String.format(Locale.US, "%.3fem", Arrays.copyOf(new Object[]{Float.valueOf(kotlin.ranges.RangesKt.coerceIn(style.getLetterSpacingEm(), 0.0f, 0.12f))}, 1));
                    String ff = style.getFontFamily().cssName;
                    int theme = style.getColorScheme().ordinal();
                    String theme2;
                    // The four color scheme ordinals map to the strings the script receives. Any
                    // other ordinal goes to throwNoBranchMatched, and if that returns, the method
                    // ends without updating the host or the flag.
                    if (theme == 0) {
                        theme2 = "system";
                    } else if (theme == 1) {
                        theme2 = "light";
                    } else if (theme == 2) {
                        theme2 = "dark";
                    } else if (theme == 3) {
                        theme2 = "eye";
                    } else {
                        ThrowHelpers2.throwNoBranchMatched();
                        return;
                    }
                    // Each value is turned into a script literal before it is embedded
                    String fsValue = ReaderStyleDialog.toJsString(fs);
                    String lhValue = ReaderStyleDialog.toJsString(lh);
                    String padValue = ReaderStyleDialog.toJsString(pad);
                    String mwValue = ReaderStyleDialog.toJsString(mw);
                    String pspValue = ReaderStyleDialog.toJsString(psp);
                    String lspValue = ReaderStyleDialog.toJsString(lsp);
                    String ffValue = ReaderStyleDialog.toJsString(ff);
                    String themeValue = ReaderStyleDialog.toJsString(theme2);
                    // The script returns 'NO_API' when the page lacks window.RFReader.applyStyle,
                    // and otherwise whatever applyStyle returns. trimIndent strips the shared
                    // leading indentation from the assembled text.
                    StringBuilder builder = HashUtils2.startBuilder("\n        (function(){\n           if (!window.RFReader || !window.RFReader.applyStyle) return 'NO_API';\n           return window.RFReader.applyStyle({\n             fs: ", fsValue, ",\n             lh: ", lhValue, ",\n             pad: ");
                    HashUtils2.appendFields(builder, padValue, ",\n             maxw: ", mwValue, ",\n             psp: ");
                    HashUtils2.appendFields(builder, pspValue, ",\n             lsp: ", lspValue, ",\n             ff: ");
                    String payload = kotlin.text.StringsKt.trimIndent(builder.append(ffValue).append(",\n             theme: ").append(themeValue)
                            .append("\n           });\n        })();\n    ").toString());
                    WebView view = dialogFragment.previewView;
                    if (view != null) {
                        // post queues the evaluation on the WebView's UI thread rather than
                        // running it on whatever thread runs this runnable.
                        view.post(() -> view.evaluateJavascript(payload, new JsResultCallback(5)));
                    } else {
                        // A preview that was never assigned is treated as an uninitialized
                        // property and throws, which skips the host update and the flag reset.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                        throw null;
                    }
                }
                ReaderStyleHost readerStyleHost = dialogFragment.host;
                if (readerStyleHost != null) {
                    readerStyleHost.applyReaderStyle(style);
                }
                // The flag is cleared only after the style has been sent and applied, so it stays
                // set while this work is in progress.
                dialogFragment.previewScheduled = false;
                return;
            default:
                throw new IllegalStateException("no such kind: " + i);
        }
    }
}
