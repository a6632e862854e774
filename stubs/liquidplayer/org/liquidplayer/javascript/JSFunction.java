// Stand-in for LiquidCore org.liquidplayer (not served by the registry): a Java method exposed to scripts
// under a name.
package org.liquidplayer.javascript;

public class JSFunction {
    private final JSContext context;
    private final String methodName;

    public JSFunction(JSContext context, String methodName) {
        this.context = context;
        this.methodName = methodName;
    }
}
