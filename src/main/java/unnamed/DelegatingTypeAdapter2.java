/*
 * Gson type adapter that forwards reading and writing to an adapter it finds the first time one is
 * needed, unless one of its two flags short-circuits the call. The search marks a factory to skip
 * past: excluder, or adapterHolder when excluder is the dummy factory or is the factory bound to
 * the type. The first factory after that marker in gson's list that yields an adapter is used. The
 * result is cached in delegate, and read and write share the same resolution steps.
 */
package unnamed;

import com.nimbusds.jose.shaded.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class DelegatingTypeAdapter2 extends TypeAdapter {
   /**
    * This field is written without a lock. Being volatile, a stored delegate is visible to other
    * threads; two threads racing through resolution each store their own result, and the later
    * store wins.
    */
   public volatile TypeAdapter delegate;
   public final ExclusionBounds excluder;
   public final boolean skipPast;
   public final boolean serializeNulls;
   public final Gson gson;
   public final TypeToken factoryTypeToken;

   public DelegatingTypeAdapter2(
      ExclusionBounds exclusionBounds, boolean skip, boolean allowNullValues, Gson gson, TypeToken typeToken) {
      super();
      this.excluder = exclusionBounds;
      this.skipPast = skip;
      this.serializeNulls = allowNullValues;
      this.gson = gson;
      this.factoryTypeToken = typeToken;
   }

   @Override
   public final Object read(JsonReader2 reader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
      // With this flag set, the incoming value is consumed and discarded, leaving the reader after
      // it, and the result is always null.
      if (this.skipPast) {
         reader.skipValue();
         return null;
      }
      TypeAdapter delegate = this.delegate;
      if (delegate == null) {
         Gson gson = this.gson;
         Object skip = this.excluder;
         TypeToken type = this.factoryTypeToken;
         AdapterHolder adapterHolder = gson.adapterHolder;
         adapterHolder.getClass();
         ConcurrentHashMap instances = (ConcurrentHashMap) adapterHolder.instances;
         // This step chooses the skip marker. The dummy factory, or a factory equal to the one
         // bound to this raw type, is replaced by adapterHolder; otherwise excluder itself stays
         // the marker.
         if (skip != AdapterHolder.DUMMY_FACTORY) {
            Class rawType = type.rawType;
            TypeAdapterFactory existing = (TypeAdapterFactory) instances.get(rawType);
            if (existing != null) {
               if (existing == skip) {
                  skip = adapterHolder;
               }
            } else {
               // No factory is cached yet for this raw type, so one is created from the type's
               // AdapterBinding annotation when its value is a TypeAdapterFactory class. Other
               // annotation values and unannotated types leave skip unchanged.
               AdapterBinding binding = (AdapterBinding) rawType.getAnnotation(AdapterBinding.class);
               if (binding != null) {
                  Class<TypeAdapterFactory> factoryClass = TypeAdapterFactory.class;
                  Class boundClass = binding.value();
                  if (factoryClass.isAssignableFrom(boundClass)) {
                     TypeAdapterFactory created = (TypeAdapterFactory) ((CameraController2) adapterHolder.constructorConstructor).getConstructor(new TypeToken(boundClass), true).get();
                     // putIfAbsent keeps the first instance stored for the raw type, so concurrent
                     // resolutions compare skip against the same shared factory even if each one
                     // created its own.
                     TypeAdapterFactory previous = (TypeAdapterFactory) instances.putIfAbsent(rawType, created);
                     if ((previous != null ? previous : created) == skip) {
                        skip = adapterHolder;
                     }
                  }
               }
            }
         } else {
            skip = adapterHolder;
         }

         Iterator factories = gson.factories.iterator();
         boolean skipPastFound = false;
         // Every factory up to and including skip is passed over, and the first later factory
         // whose create returns non-null becomes the delegate. Example: with factories [A, skip,
         // B, C] where B returns null, C's adapter is used.
         while(true) {
            if (factories.hasNext()) {
               TypeAdapterFactory factory = (TypeAdapterFactory) factories.next();
               if (!skipPastFound) {
                  if (factory == skip) {
                     skipPastFound = true;
                  }
                  continue;
               }
               delegate = factory.create(gson, type);
               if (delegate == null) {
                  continue;
               }
            } else {
               // If skip was found but no later factory handled the type, resolution fails through
               // throwIllegalArgument with the type. If skip never appeared in the list,
               // gson.getAdapter(type) is used instead.
               if (skipPastFound) {
                  DelegatingTypeAdapter.throwIllegalArgument(type, "GSON cannot serialize or deserialize ");
                  return null;
               }
               delegate = gson.getAdapter(type);
            }
            this.delegate = delegate;
            break;
         }
      }

      return delegate.read(reader);
   }

   @Override
   public final void write(JsonWriter writer, Object object) throws IOException {
      // With this flag set, every value, null or not, is written as JSON null and no delegate is
      // resolved.
      if (this.serializeNulls) {
         writer.nullValue();
         return;
      }
      TypeAdapter delegate = this.delegate;
      // This is the same resolution as in read; a delegate found by either method is shared by
      // both.
      if (delegate == null) {
         Gson gson = this.gson;
         Object skip = this.excluder;
         TypeToken type = this.factoryTypeToken;
         AdapterHolder adapterHolder = gson.adapterHolder;
         adapterHolder.getClass();
         ConcurrentHashMap instances = (ConcurrentHashMap) adapterHolder.instances;
         if (skip != AdapterHolder.DUMMY_FACTORY) {
            Class rawType = type.rawType;
            TypeAdapterFactory existing = (TypeAdapterFactory) instances.get(rawType);
            if (existing != null) {
               if (existing == skip) {
                  skip = adapterHolder;
               }
            } else {
               AdapterBinding binding = (AdapterBinding) rawType.getAnnotation(AdapterBinding.class);
               if (binding != null) {
                  Class<TypeAdapterFactory> factoryClass = TypeAdapterFactory.class;
                  Class boundClass = binding.value();
                  if (factoryClass.isAssignableFrom(boundClass)) {
                     TypeAdapterFactory created = (TypeAdapterFactory) ((CameraController2) adapterHolder.constructorConstructor).getConstructor(new TypeToken(boundClass), true).get();
                     TypeAdapterFactory previous = (TypeAdapterFactory) instances.putIfAbsent(rawType, created);
                     if ((previous != null ? previous : created) == skip) {
                        skip = adapterHolder;
                     }
                  }
               }
            }
         } else {
            skip = adapterHolder;
         }

         Iterator factories = gson.factories.iterator();
         boolean skipPastFound = false;
         while(true) {
            if (factories.hasNext()) {
               TypeAdapterFactory factory = (TypeAdapterFactory) factories.next();
               if (!skipPastFound) {
                  if (factory == skip) {
                     skipPastFound = true;
                  }
                  continue;
               }
               delegate = factory.create(gson, type);
               if (delegate == null) {
                  continue;
               }
            } else {
               if (skipPastFound) {
                  DelegatingTypeAdapter.throwIllegalArgument(type, "GSON cannot serialize or deserialize ");
                  return;
               }
               delegate = gson.getAdapter(type);
            }
            this.delegate = delegate;
            break;
         }
      }

      delegate.write(writer, object);
   }
}
