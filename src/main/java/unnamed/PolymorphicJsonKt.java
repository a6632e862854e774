package unnamed;

import kotlinx.serialization.SerializationException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PolymorphicJsonKt {
    public static final JSONArray unwrapJsonArray(JSONArray jSONArray) {
        if (jSONArray == null) {
            return null;
        }
        boolean z = true;
        if (jSONArray.length() == 3) {
            Object obj = jSONArray.opt(0);
            if ((obj instanceof JSONArray) && ((jSONArray.opt(1) instanceof JSONObject) || jSONArray.isNull(1)) && (jSONArray.opt(2) instanceof Boolean)) {
                return jSONArray.optJSONArray(0);
            }
        }
        if (jSONArray.length() != 3 || (!(jSONArray.opt(1) instanceof JSONObject) && !jSONArray.isNull(1)) || !(jSONArray.opt(2) instanceof Boolean)) {
            z = false;
        }
        if (z) {
            return null;
        }
        return jSONArray;
    }

    public static final void throwMissingSerializer(String str, CombinedSource source) {
        String str2;
        ReflectedClass baseClass = (ReflectedClass) source;
        String sb = "in the polymorphic scope of '" + baseClass.getDisplayName() + '\'';
        if (str == null) {
            str2 = StringUtils.concatEndingWith('.', "Class discriminator was missing and no default serializers were registered ", sb);
        } else {
            StringBuilder sb2 = new StringBuilder("Serializer for subclass '");
            sb2.append(str);
            sb2.append("' is not found ");
            sb2.append(sb);
            sb2.append(".\nCheck if class with serial name '");
            HashUtils2.appendFields(sb2, str, "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '", str, "' has to be '@Serializable', and the base class '");
            sb2.append(baseClass.getDisplayName());
            sb2.append("' has to be sealed and '@Serializable'.");
            str2 = sb2.toString();
        }
        throw new SerializationException(str2);
    }
}
