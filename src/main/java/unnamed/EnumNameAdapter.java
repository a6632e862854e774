/*
 * Converts enum constants to and from JSON strings. The constructor reflects over the enum's
 * declared fields once and fills three maps: accepted names to constants, toString values to
 * constants, and constants to their written names. read looks a string up by accepted name first
 * and falls back to toString; write emits the mapped name. The maps are filled only during
 * construction, and read and write just query them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.google.gson.stream.JsonToken;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Gson adapter for enum constants; SerializedName replaces the written name and adds extra
 * accepted names.
 */
public final class EnumNameAdapter extends JsonTypeAdapter {
   public static final EnumAdapterFactory FACTORY = new EnumAdapterFactory();
   public final HashMap nameToConstant;
   public final HashMap toStringToConstant;
   public final HashMap constantToName;

   public EnumNameAdapter(Class enumClass) {
      this.nameToConstant = new HashMap();
      this.toStringToConstant = new HashMap();
      this.constantToName = new HashMap();

      try {
         Field[] fields = enumClass.getDeclaredFields();
         int length = fields.length;
         int i = 0;
         int j = 0;

         // The outer loop body runs once and returns after the maps are filled.
         while(true) {
            Field field;
            // keep only the enum constants, compacted to the front of the array
            while(j < length) {
               field = fields[j];
               if (field.isEnumConstant()) {
                  fields[i++] = field;
               }

               ++j;
            }

            // i now counts the constants kept at the front, so the copy trims the array to them;
            // for example, 5 declared fields of which 3 are constants leave an array of length 3.
            fields = (Field[])((Field[])Arrays.copyOf(fields, i));
            AccessibleObject.setAccessible((AccessibleObject[])fields, true);
            length = fields.length;

            for(i = 0; i < length; ++i) {
               field = fields[i];
               // Enum constants are static fields, so get takes no receiver.
               Enum constant = (Enum)field.get((Object)null);
               String name = constant.name();
               String toStringValue = constant.toString();
               SerializedName annotation = (SerializedName)field.getAnnotation(SerializedName.class);
               if (annotation != null) {
                  name = annotation.value();
                  String[] alternates = annotation.alternate();
                  int alternateCount = alternates.length;

                  for(int k = 0; k < alternateCount; ++k) {
                     String alternate = alternates[k];
                     this.nameToConstant.put(alternate, constant);
                  }
               }

               // A key shared by two constants maps to whichever constant is put last, because
               // later puts overwrite earlier ones.
               this.nameToConstant.put(name, constant);
               this.toStringToConstant.put(toStringValue, constant);
               this.constantToName.put(constant, name);
            }

            return;
         }
      } catch (IllegalAccessException e) {
         // A reflective access failure is rethrown through the helper, so the constructor does not
         // finish normally.
         ThrowHelpers2.throwAssertion((Throwable)e);
         throw null;
      }
   }

   @Override
   public Object read(JsonReader3 reader) {
      if (reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      } else {
         String value = reader.nextString();
         Enum constant = (Enum)this.nameToConstant.get(value);
         // A string matching neither map makes read return null rather than fail.
         constant = constant != null ? constant : (Enum)this.toStringToConstant.get(value);
         return constant;
      }
   }

   @Override
   public void write(JsonStreamWriter writer, Object value) {
      Enum constant = (Enum)value;
      String name;
      if (constant == null) {
         name = null;
      } else {
         // A null enum value passes a null name to writeValue.
         name = (String)this.constantToName.get(constant);
      }

      writer.writeValue(name);
   }
}
