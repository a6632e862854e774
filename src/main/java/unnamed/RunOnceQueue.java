package unnamed;

import java.util.LinkedHashSet;
import java.util.List;

public final class RunOnceQueue {
    public final LinkedHashSet callbacks;
    public boolean executed;

    public RunOnceQueue(boolean on) { this.executed = on; this.callbacks = new LinkedHashSet(); }

    public final void runAll() {
        if (!this.executed) {
            this.executed = true;
            LinkedHashSet it = this.callbacks;
            List temp = kotlin.collections.CollectionsKt.toList(it); it.clear();
            for(Object n : temp) ((kotlin.jvm.functions.Function0) n).invoke();
        }
    }
}
