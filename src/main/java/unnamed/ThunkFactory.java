/*
 * Function0 whose kind 0 returns LazyFactory.create with a kind 1 ThunkFactory on the same owner
 * and a SwitchingFunction(14); kind 1 returns the owner's query results, or null when query is
 * null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ThunkFactory implements Function0 {
    public final int kind;
    public final ViewOwner owner;

    public ThunkFactory(ViewOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ThunkFactory sourceFactory = new ThunkFactory(owner, 1);
                SwitchingFunction lifecycleFunction = new SwitchingFunction(14);
                return LazyFactory.create(sourceFactory, lifecycleFunction);
            default:
                ContentQuery q = this.owner.query;
                Object content = q != null ? q.getResults() : null;
                return content;
        }
    }
}
