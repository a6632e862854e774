// Stand-in for LiquidCore org.liquidplayer (not served by the registry): a JavaScript context. No engine
// runs here (Process never hands one out); a context only keeps the properties set on it.
package org.liquidplayer.javascript;

import java.util.HashMap;
import java.util.Map;

public class JSContext {
    private final Map<String, Object> properties = new HashMap<>();
    private IJSExceptionHandler exceptionHandler;

    public void evaluateScript(String script) {
        if (exceptionHandler != null) {
            exceptionHandler.handle(new JSException("No JavaScript engine is available"));
        }
    }

    public void setExceptionHandler(IJSExceptionHandler handler) {
        exceptionHandler = handler;
    }

    public void clearExceptionHandler() {
        exceptionHandler = null;
    }

    public void property(String name, Object value) {
        properties.put(name, value);
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    public interface IJSExceptionHandler {
        void handle(JSException exception);
    }
}
