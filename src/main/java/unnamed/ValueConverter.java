/*
 * Converts Java values into the JsValue model. split breaks text on a literal delimiter,
 * convertObject maps strings, numbers, booleans, maps and lists recursively, and convertEntity
 * walks n0 trees the same way. Unsupported input is logged and returns null instead of throwing.
 */
package unnamed;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ValueConverter {
    /**
     * The delimiter is matched literally, not as a regex, and empty pieces are kept. For example,
     * "a,,b," with "," gives ["a", "", "b", ""]: matches at 1, 2 and 4 yield the first three
     * pieces, and the text after the last comma is the fourth. Empty text or an empty delimiter
     * returns the text alone.
     */
    public static final String[] split(String text, String delimiter) {
        if (text.length() == 0 || delimiter.length() == 0) {
            String[] sv = {text};
            return sv;
        }
        ArrayList list = new ArrayList();
        int index = StringsKt.indexOf(text, delimiter, 0, false);
        int start = 0;
        while (index != -1) {
            list.add(text.substring(start, index));
            start = delimiter.length() + index;
            index = StringsKt.indexOf(text, delimiter, start, false);
        }
        list.add(text.substring(start));
        return (String[]) list.toArray(new String[0]);
    }

    /**
     * null becomes UNDEFINED, and Long and Integer widen to double, so longs beyond 2^53 lose
     * precision. Float, Short and any other unlisted type take the error branch, and that null is
     * also stored inside an enclosing map or list.
     */
    public static JsValue convertObject(Object obj){
        String value;
        if(obj == null){
            return JsValue.UNDEFINED;
        }
        else if(obj instanceof String) {
            value = (String) obj;
            return new StringValue(value);
        }
        else if(obj instanceof Double) {
            return new NumberValue((Double) obj);
        }
        else if(obj instanceof Long) {
            return new NumberValue(((Long) obj).doubleValue());
        }
        else if(obj instanceof Integer) {
            return new NumberValue(((Integer) obj).doubleValue());
        }
        else if(obj instanceof Boolean) {
            return new JsBoolean((Boolean) obj);
        }
        else if(obj instanceof Map){
            ObjectValue objectValue = new ObjectValue();
            Map<?, ?> inputMap = (Map<?, ?>) obj;
            for(Object key : inputMap.keySet()){
                JsValue jsValue = convertObject(inputMap.get(key));
                // A null key is dropped after its value has already been converted. Other
                // non-String keys are stored under toString(), so the keys 1 and "1" both map to
                // "1".
                if(key==null){
                    continue;
                }

                final String keyStr;
                if(key instanceof String){
                    keyStr = (String) key;
                }
                else {
                    keyStr = key.toString();
                }
                objectValue.put(keyStr, jsValue);
            }

            return objectValue;
        }
        else if(obj instanceof List){
            List<?> inputList = (List<?>) obj;
            ArrayValue listValue = new ArrayValue();
            for(Object input : inputList){
                JsValue jsValue = convertObject(input);
                // Appending at length() keeps the input order.
                listValue.set(listValue.length(), jsValue);
            }

            return listValue;
        }
        else {
            Logger5.logError("Invalid value type");
            return null;
        }
    }

    /**
     * A null entity gives NULL, unlike convertObject's UNDEFINED. w() minus one picks the branch,
     * so w() of 3 reaches case 2. Each scalar branch falls back to EMPTY or a null-wrapping value
     * when its check fails, and case 4 converts the children recursively into a NamedListValue
     * named by p().
     */
    public static JsValue convertEntity(com.google.android.gms.internal.measurement.n0 e){
        if(e == null){
            return JsValue.NULL;
        }

        switch (e.w() - 1){
            case 1:
                if(e.q()){
                    return new StringValue(e.r());
                }
                else {
                    return JsValue.EMPTY;
                }
            case 2:
                if(e.u()){
                    return new NumberValue(e.v());
                }
                else {
                    return new NumberValue(null);
                }
            case 3:
                if(e.s()) {
                    return new JsBoolean(e.t());
                }
                else {
                    return new JsBoolean(null);
                }
            case 4:
                List<com.google.android.gms.internal.measurement.n0> list = e.o();
                List<JsValue> ev = new ArrayList<>();

                for(com.google.android.gms.internal.measurement.n0 entity : list){
                    ev.add(convertEntity(entity));
                }

                String name = e.p();

                return new NamedListValue(name, ev);
            default:
                Logger5.logError("Unknown type found. Cannot convert entity");
                return null;
        }
    }
}
