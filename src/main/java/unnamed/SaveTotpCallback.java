/*
 * Reports a Boolean save outcome to the bridge's JavaScript engine, tagged with the reference
 * captured at construction.
 */
package unnamed;

import com.evvitia.roboform.jscore.JSRoboFormEngine;

public final class SaveTotpCallback implements kotlin.jvm.functions.Function1 {
    public final long $reference;
    public final TotpJsBridge this$0;
    public final int kind;

    public SaveTotpCallback(TotpJsBridge totpJsBridge, long j, int i) {
        this.kind = i;
        this.this$0 = totpJsBridge;
        this.$reference = j;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        long reference = this.$reference;
        TotpJsBridge totpJsBridge = this.this$0;
        // Unboxing throws NullPointerException for a null argument and ClassCastException for a
        // non-Boolean one.
        boolean saved = (Boolean) obj;
        // Both branches do the same work, so the value of kind does not change what happens.
        switch (kind) {
            case 0: {
                JSRoboFormEngine engine = totpJsBridge.engine;
                // The engine is read from the bridge at call time. If it is null, the outcome is
                // dropped and Unit is still returned.
                if (engine != null) {
                    engine.setSaveTotpResult(saved, reference);
                }
                return unit;
            }
            default: {
                JSRoboFormEngine engine = totpJsBridge.engine;
                if (engine != null) {
                    engine.setSaveTotpResult(saved, reference);
                }
                return unit;
            }
        }
    }
}
