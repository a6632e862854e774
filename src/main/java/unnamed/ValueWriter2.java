/*
 * Sink whose write never completes normally. Class setup registers a nested chain with NodeChains.
 */
package unnamed;

public final class ValueWriter2 implements ValueSink {
   public static final ValueWriter2 INSTANCE = new ValueWriter2();

   static {
      // The chain is built from the inside out: NodeSeed(1) wrapped as NodeType, nested with 2,
      // wrapped again, then nested with 3.
      NodeChains.register(StringUtils.wrap(NodeType.class,
         NodeChains.nest(StringUtils.wrap(NodeType.class,
            NodeChains.nest(StringUtils.wrap(NodeType.class, new NodeSeed(1)), 2)), 3)));
   }

   @Override
   public final void write(Object value, Object target) {
      if (value == null) {
         SinkTarget sinkTarget = (SinkTarget) target;
         // throw null raises a NullPointerException.
         throw null;
      }
      throw new ClassCastException();
   }
}
