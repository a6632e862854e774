/*
 * Routes the string delivered to this ValueCallback to a handler chosen by kind. The handlers
 * update the login fragment's UI, turn quoted status words into true, false or null, redraw reader
 * mode, forward to a plain listener, or parse element-bounds JSON. Each instance is built with its
 * kind and target. No state is kept between results, so each call is handled on its own.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.webkit.ValueCallback;

import com.evvitia.roboform.setup.fragments.NewLoginFragment;
import com.evvitia.roboform.web.readingmode.ReaderModeController;

import org.json.JSONObject;

/**
 * Single ValueCallback whose handling is picked by kind. The target must have the type that kind
 * casts it to, or the cast throws ClassCastException. Kinds 1, 2 and 5 hand their result to a
 * one-argument function (a Kotlin lambda).
 */
public final class CallbackDispatcher implements ValueCallback<String> {
    /**
     * Selects the branch in onReceiveValue; any value other than 0 to 4 takes the bounds-parsing
     * default.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(String result) {
        ElementBounds callback2 = null;
        String unquoted;
        switch (kind) {
            // The result is ignored; the fragment is told the script finished and its progress
            // indicator is hidden.
            case 0: {
                NewLoginFragment fragment = (NewLoginFragment) target;
                fragment.onScriptEvaluated();
                fragment.setProgressVisible(false);
                break;
            }
            case 1: {
                String loginState = (String) result;
                kotlin.jvm.functions.Function1 loginCallback = (kotlin.jvm.functions.Function1) target;
                if (loginState != null) {
                    // Strips every double quote, so the JSON string "LOGGED_IN" becomes LOGGED_IN;
                    // any other text, or null, yields a null callback argument.
                    unquoted = StringsKt.replace(loginState, "\"", "", false);
                } else {
                    unquoted = null;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(unquoted, "LOGGED_IN")) {
                    loginCallback.invoke(Boolean.TRUE);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(unquoted, "LOGGED_OUT")) {
                    loginCallback.invoke(Boolean.FALSE);
                } else {
                    loginCallback.invoke(null);
                }
                break;
            }
            case 2:
                String asString = (String) result;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) target;
                if (asString != null) {
                    unquoted = StringsKt.replace(asString, "\"", "", false);
                } else {
                    unquoted = null;
                }
                String s = unquoted;
                if (s != null) {
                    // Switches on the hash and confirms with equals: NO_ADS and PREMIUM give true,
                    // ADS_VISIBLE gives false, and an unknown word or a hash collision breaks out
                    // to the null call below.
                    switch (s.hashCode()) {
                        case -1986040558:
                            if (!s.equals("NO_ADS")) {
                                break;
                            } else {
                                callback.invoke(Boolean.TRUE);
                                return;
                            }
                        case -1762619485:
                            if (!s.equals("ADS_VISIBLE")) {
                                break;
                            } else {
                                callback.invoke(Boolean.FALSE);
                                return;
                            }
                        case 399530551:
                            if (!s.equals("PREMIUM")) {
                                break;
                            } else {
                                callback.invoke(Boolean.TRUE);
                                return;
                            }
                    }
                }
                callback.invoke(null);
                break;
            case 3:
                ReaderModeController controller = (ReaderModeController) target;
                CommonUtils.logConcat(12, "applyReaderStyle res: ", (String) result, "ReaderMode");
                // Redraws the page with the style just applied.
                controller.webView.invalidate();
                return;
            case 4:
                ((ScriptResultListener) target).onResult((String) result);
                break;
            default:
                String asString2 = (String) result;
                kotlin.jvm.functions.Function1 callback3 = (kotlin.jvm.functions.Function1) target;
                // A null result or the literal text null both end with a null callback argument.
                if (asString2 != null && !asString2.equals("null")) {
                    try {
                        // A result like "{\"left\":4}" (outer quotes with escaped inner quotes) is
                        // turned into {"left":4} before parsing.
                        if (StringsKt.startsWith(asString2, "\"", false) && StringsKt.endsWith(asString2, "\"", false)) {
                            String replace = asString2.substring(1, asString2.length() - 1);
                            asString2 = StringsKt.replace(replace, "\\\"", "\"", false);
                        }
                        JSONObject jSONObject = new JSONObject(asString2);
                        // Missing keys default to 0 for position and size and to 1 for dpr, so
                        // {"left":4} gives bounds 4, 0, 0, 0 with dpr 1.
                        final ElementBounds elementBounds = new ElementBounds(jSONObject.optDouble("left", 0.0d), jSONObject.optDouble("top", 0.0d), jSONObject.optDouble("width", 0.0d), jSONObject.optDouble("height", 0.0d), jSONObject.optDouble("dpr", 1.0d));
                        callback2 = elementBounds;
                    } catch (Exception e) {
                        callback2 = null;
                    }
                }
                callback3.invoke(callback2);
                break;
        }
    }
}
