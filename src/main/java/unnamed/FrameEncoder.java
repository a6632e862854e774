/*
 * Writes a thread sample as three named fields (name, importance as an int, and frames) through
 * the field writer passed as the context. One shared instance is used, and the three keys are
 * created once when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class FrameEncoder implements Acceptor {
   public static final FrameEncoder INSTANCE = new FrameEncoder();
   public static final FieldKey FRAMES_KEY;
   public static final FieldKey IMPORTANCE_KEY;
   public static final FieldKey NAME_KEY;

   static {
      NAME_KEY = FieldKey.of("name");
      IMPORTANCE_KEY = FieldKey.of("importance");
      FRAMES_KEY = FieldKey.of("frames");
   }

   @Override
   public final void accept(Object value, Object context) throws IOException {
      // Both arguments are cast without a check; values of any other type throw
      // ClassCastException.
      ThreadSample sample = (ThreadSample)value;
      FieldValueWriter writer = (FieldValueWriter)context;
      writer.add(NAME_KEY, ((ThreadSampleData)sample).name);
      writer.addInt(IMPORTANCE_KEY, ((ThreadSampleData)sample).importance);
      writer.add(FRAMES_KEY, ((ThreadSampleData)sample).frames);
   }
}
