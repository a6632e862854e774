/*
 * Passes a two-argument Kotlin function unchanged to the BaseHolder2 constructor.
 */
package unnamed;

public final class ContextBoundWrapper extends BaseHolder2 {
    public ContextBoundWrapper(kotlin.jvm.functions.Function2 function) {
        super(function);
    }
}
