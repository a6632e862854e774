/*
 * Flow subclass that only stores the Function2 it is built with in collector.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class FlowProducer extends kotlinx.coroutines.flow.a {
    public final Function2 collector;

    public FlowProducer(Function2 collector) {
        this.collector = collector;
    }
}
