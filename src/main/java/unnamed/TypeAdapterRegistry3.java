/*
 * Maps classes to adapters in two tables: defaults seeded for String, Boolean and Date, and custom
 * adapters added by register. In both the constructor and register, each put into one table is
 * paired with a remove from the other, so these methods keep a class in only one table.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry3 implements TypeRegistry7 {
   public static final ObjectAdapter OBJECT_ADAPTER = new ObjectAdapter(0);
   public static final ValueAdapter STRING_ADAPTER = new ValueAdapter(0);
   public static final ValueAdapter BOOLEAN_ADAPTER = new ValueAdapter(1);
   public static final DateAdapter DATE_ADAPTER = new DateAdapter();
   public final HashMap customAdapters = new HashMap<>();
   public final HashMap defaultAdapters = new HashMap<>();
   public final ObjectAdapter fallbackAdapter = TypeAdapterRegistry3.OBJECT_ADAPTER;
   public boolean enabled = false;

   public TypeAdapterRegistry3() {
      defaultAdapters.put(String.class, STRING_ADAPTER);
      customAdapters.remove(String.class);
      defaultAdapters.put(Boolean.class, BOOLEAN_ADAPTER);
      customAdapters.remove(Boolean.class);
      defaultAdapters.put(Date.class, DATE_ADAPTER);
      customAdapters.remove(Date.class);
   }

   @Override
   public final TypeRegistry7 register(Class type, Acceptor adapter) {
      // Registering replaces both any earlier custom adapter and the default for that class;
      // returning this allows chained register calls.
      customAdapters.put(type, adapter);
      defaultAdapters.remove(type);
      return this;
   }
}
