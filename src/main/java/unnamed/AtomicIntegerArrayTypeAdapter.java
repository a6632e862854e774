/*
 * Converts between a JSON array of integers and an AtomicIntegerArray. read collects every element
 * in a list first, because the array's length must be known before the AtomicIntegerArray can be
 * built, and then copies the values across. write emits one number per slot in index order.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayTypeAdapter extends JsonTypeAdapter {

    @Override
    public final Object read(JsonReader3 reader) {
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            try {
                // A token that nextInt cannot parse as an int raises NumberFormatException, which
                // is rethrown as a JsonSyntaxException.
                arrayList.add(Integer.valueOf(reader.nextInt()));
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
        reader.endArray();
        int size = arrayList.size();
        // For example, input [3,5] gives an array of length 2 holding 3 then 5, and [] gives an
        // array of length 0.
        AtomicIntegerArray atomicIntegerArray = new AtomicIntegerArray(size);
        for (int i = 0; i < size; i++) {
            atomicIntegerArray.set(i, (Integer) arrayList.get(i));
        }
        return atomicIntegerArray;
    }

    @Override
    public final void write(JsonStreamWriter writer, Object obj) {
        AtomicIntegerArray atomicIntegerArray = (AtomicIntegerArray) obj;
        writer.beginArray();
        int length = atomicIntegerArray.length();
        for (int i = 0; i < length; i++) {
            writer.value(atomicIntegerArray.get(i));
        }
        writer.endArray();
    }
}
