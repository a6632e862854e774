/*
 * Pushes JSON messages from native code into page JavaScript. Each send builds a self-invoking
 * script, wraps it with the engine's wrapper, evaluates it on webView and then logs the payload
 * length with the current bridge mode. In the page, a message goes to window.OnMessageFromBG when
 * that function exists and is otherwise dispatched as a '__rf_bg_to_content__' CustomEvent.
 * Exceptions are caught and written to the console, never returned to native code.
 */
package unnamed;

import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ContentMessageDispatcher implements MessageSink {

    public final JavascriptEvaluator webView;

    public final BridgeWorldLogger logger;

    public final kotlin.jvm.functions.Function0 transport;

    public ContentMessageDispatcher(JavascriptEvaluator webView, BridgeWorldLogger logger, kotlin.jvm.functions.Function0 transport) {
        this.webView = webView;
        this.logger = logger;
        this.transport = transport;
    }

    public boolean dispatchMessage(JSONObject message) throws JSONException {
        // The JSON text is quoted into a JavaScript string literal, so the page receives a string
        // to parse, not an object.
        String quoted = JSONObject.quote(message.toString());
        String script = Strings.stripIndent("\n            (function() {\n                try {\n                    var delivered = false;\n                    if (typeof window.OnMessageFromBG === 'function') {\n                        window.OnMessageFromBG("
                + quoted
                + ");\n                        delivered = true;\n                    }\n                    if (!delivered) {\n                        window.dispatchEvent(new CustomEvent('__rf_bg_to_content__', { detail: "
                + quoted
                + " }));\n                        delivered = true;\n                    }\n                } catch (e) {\n                    console.error('RF NativeContentMessaging dispatch failed', e);\n                }\n            })();\n        ");
        String wrappedScript = JSRoboFormEngine.Companion.getWrappedScript(script);
        // No result callback is given, so the true returned below does not show whether the page
        // had a receiver or threw.
        this.webView.evaluateJavascript(wrappedScript, null);
        this.logPayload(message);
        return true;
    }

    // Dispatches every message; true only if all of them were delivered.
    public boolean dispatchMessages(List<JSONObject> messages) throws JSONException {
        boolean delivered = true;

        for (JSONObject element : messages) {
            // dispatchMessage is evaluated first in the condition, so every message is still sent
            // after a failure; once false the flag stays false, and an empty list returns true.
            if (!this.dispatchMessage(element) || !delivered) {
                delivered = false;
            }
        }

        return delivered;
    }

    public final void dispatchBatch(List<JSONObject> messages) {
        String script = Strings.stripIndent(
                new StringBuilder()
                        .append("\n            (function() {\n                var messages = [")
                        .append(kotlin.collections.CollectionsKt.joinToString(messages, ",", "", "", -1, "...", new DownloadFunction(21)))
                        .append("];\n                for (var i = 0; i < messages.length; i++) {\n                    try {\n                        var delivered = false;\n                        if (typeof window.OnMessageFromBG === 'function') {\n                            window.OnMessageFromBG(messages[i]);\n                            delivered = true;\n                        }\n                        if (!delivered) {\n                            window.dispatchEvent(new CustomEvent('__rf_bg_to_content__', { detail: messages[i] }));\n                        }\n                    } catch (e) {\n                        console.error('RF NativeContentMessaging batch dispatch failed', e);\n                    }\n                }\n            })();\n        ")
                        .toString()
        );

        String wrappedScript = JSRoboFormEngine.Companion.getWrappedScript(script);
        // The whole batch goes out in one evaluation, and the per-message try/catch keeps one
        // failing message from stopping the rest.
        this.webView.evaluateJavascript(wrappedScript, null);

        for (JSONObject msg : messages) {
            this.logPayload(msg);
        }
    }

    public final void logPayload(JSONObject message) {
        BridgeWorldMode mode = this.getMode();
        // Only the length is logged, never the content: {"a":1} logs payloadLength=7.
        String details = "payloadLength=" + message.toString().length();
        this.logger.log("NativeToContent", mode, details);
    }
}
