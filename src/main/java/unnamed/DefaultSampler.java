/*
 * SpanSolver whose sample ignores every input except the writer, which it only moves to output
 * position 0; DEFAULT is a shared instance built with 0, 0 and 3.
 */
package unnamed;

public final class DefaultSampler extends SpanSolver {
   public static final DefaultSampler DEFAULT;

   static {
      DEFAULT = new DefaultSampler(0, 0, 3);
   }

   @Override
   public void sample(SampleSource source, SampleState state, SampleWriter writer, SampleFormat format, SampleContext context) {
      writer.seekOutputTo(0);
   }

   public DefaultSampler(int first, int second, int third) {
      super(first, second, third);
   }
}
