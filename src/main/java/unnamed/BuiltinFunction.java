/*
 * A named JsObject2 whose call result depends only on kind. Kinds 1 and 2 return the function
 * itself, kind 3 returns the number 0, and any other kind returns undefined. Both the context and
 * the argument list are ignored.
 */
package unnamed;

import java.util.List;

public final class BuiltinFunction extends JsObject2 {
    public final int kind;

    public BuiltinFunction(String s, int kind) {
        super(s);
        this.kind = kind;
    }

    @Override
    public final JsValue call(ExecutionContext context, List arg) {
        return switch (this.kind) {
            case 1, 2 -> this;
            case 3 -> new NumberValue(0.0);
            default -> JsValue.UNDEFINED;
        };
    }
}
