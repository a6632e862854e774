package unnamed;

public final class SwitchInvoker implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final Object receiver;
    public final String name;
    public final al4 fieldState;
    public final long sourceId;
    public final int flags;
    public final int mask;

    public SwitchInvoker(Object receiver, String name, al4 fieldState, long sourceId, int flags, int mask, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.name = name;
        this.fieldState = fieldState;
        this.sourceId = sourceId;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object runtimeFallback, Object flags2) {
        switch (caseIndex){
            case 0:
                ld3.a((wh3) this.receiver, name, fieldState, sourceId, (w21) runtimeFallback,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), mask);
                return kotlin.Unit.INSTANCE;
            default:{

                ld3.b((x15) this.receiver, name, fieldState, sourceId, (w21) runtimeFallback,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), mask);
                return kotlin.Unit.INSTANCE;
            }
        }

    }
}
