package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final Function2 content;
    public final long key;

    public ComposableLambdaWrapper(long key, Function2 content) {
        this.content = content;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        int intChanged = ((Number) changed).intValue();
        if (currentComposer.shouldExecute(intChanged & 1, (intChanged & 3) != 2)) {
            androidx.compose.material3.internal.b.c(this.key, content, currentComposer, 0);
        } else {
            currentComposer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
