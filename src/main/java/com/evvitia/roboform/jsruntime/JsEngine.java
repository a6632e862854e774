/*
 * Defines the contract a JavaScript engine implements: configure it with init, install host
 * callbacks for script calls, run scripts with evaluateScript and free it with release. Methods
 * taking a Continuation are Kotlin suspend functions, which return either their result or the
 * coroutine suspension marker. The base class adds an overridable cache-clearing hook that does
 * nothing but null-check its argument. The companion adds a helper that escapes text before
 * evaluation.
 */
package com.evvitia.roboform.jsruntime;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.text.CharsKt;
import kotlin.Unit;

public abstract class JsEngine {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 0;

    /**
     * The Boolean result carries whether evaluation succeeded.
     */
    public abstract Object evaluateScript(String script, Continuation<? super Boolean> $completion);

    public abstract JsEngineException getEngineNameInException();

    public abstract String getName();

    public abstract Object init(String jsonConfig, Continuation<? super Unit> $completion);

    public abstract Object release(Continuation<? super Unit> $completion);

    public abstract void setConsole();

    public abstract boolean hasProperty(String property);

    public abstract void setCallFunction(Function2<String, JSONObject, JSONObject> function2);

    public abstract void setCallFunctionBool(Function2<String, JSONObject, Boolean> function2);

    public abstract void setGetFunction(Function1<JSONObject, Object> callback4);

    /**
     * Subclasses that cache bridge responses override this; the base version only rejects null.
     */
    public void clearBridgeResponseCache(String service) {
        service.getClass();
    }

    public static class JsEngineException extends Exception {
        public static final int $stable = 8;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String escapeNonAsciiForJavaScriptEvaluation(String text) {
            text.getClass();
            // For an empty string length is -1, the scan is skipped and the same string is
            // returned.
            int length = text.length() - 1;
            if (length >= 0) {
                int index = 0;
                while (true) {
                    int index2 = index + 1;
                    // The first pass only looks for a non-ASCII char; if none is found the
                    // original string instance is returned without copying.
                    if (text.charAt(index) <= 127) {
                        if (index2 > length) {
                            break;
                        }
                        index = index2;
                    } else {
                        // Non-ASCII found: rebuild the string with \\uXXXX escapes
                        StringBuilder builder = new StringBuilder(text.length());
                        for (int index3 = 0; index3 < text.length(); index3++) {
                            char c = text.charAt(index3);
                            if (c <= 127) {
                                builder.append(c);
                            } else {
                                builder.append("\\u");
                                CharsKt.checkRadix(16);
                                String hexString = Integer.toString(c, 16);
                                hexString.getClass();
                                builder.append(StringsKt.padStart(hexString, 4, '0'));
                            }
                        }
                        return builder.toString();
                    }
                }
            }
            return text;
        }
    }
}
