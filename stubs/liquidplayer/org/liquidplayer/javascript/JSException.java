// Stand-in for LiquidCore org.liquidplayer (not served by the registry): an error thrown by a script.
package org.liquidplayer.javascript;

public class JSException extends RuntimeException {
    public JSException(String message) {
        super(message);
    }
}
