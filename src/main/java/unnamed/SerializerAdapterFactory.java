/*
 * Builds a tree-based adapter for one type token from an object that implements a serializer, a
 * deserializer or both, and only when a requested type matches that token.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class SerializerAdapterFactory implements ValueAdapterFactory {
   public final TreeDeserializer deserializer;
   public final boolean matchRawType;
   public final TreeSerializer serializer;
   public final TypeToken typeToken;

   public SerializerAdapterFactory(Object adapter, TypeToken typeToken, boolean matchRawType) {
      // Either field may stay null, and both are passed to JsonTreeAdapter as they are.
      this.serializer = adapter instanceof TreeSerializer ? (TreeSerializer)adapter : null;
      this.deserializer = adapter instanceof TreeDeserializer ? (TreeDeserializer)adapter : null;
      // A null adapter also fails here, but with a NullPointerException from getClass instead of
      // this message.
      if (this.serializer == null && this.deserializer == null) {
         ThrowHelper.fail("Type adapter ", adapter.getClass().getName(), " must implement JsonSerializer or JsonDeserializer");
         // fail() always throws
         throw null;
      }

      this.typeToken = typeToken;
      this.matchRawType = matchRawType;
   }

   @Override
   public final ValueAdapter create(JsonMapper mapper, TypeToken type) {
      ValueAdapter adapter;
      // && binds tighter than ||, so the raw-type test applies only when matchRawType is set.
      // Example: a token for raw List with matchRawType true matches a request for List<String>,
      // because that request's raw type is List.class.
      if (this.typeToken.equals(type) || this.matchRawType && this.typeToken.getType() == type.getRawType()) {
         adapter = new JsonTreeAdapter(this.serializer, this.deserializer, mapper, type, this, true);
      } else {
         // Null tells the mapper that this factory does not handle the type.
         adapter = null;
      }

      return adapter;
   }
}
