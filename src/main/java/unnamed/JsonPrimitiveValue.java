/*
 * Holds one non-null Boolean, Number or String and converts it on demand. getAsString renders any
 * of the three, getAsNumber wraps a string lazily, and getAsBigInteger builds on both. equals and
 * hashCode compare numbers by value rather than by boxed type, using isIntegral to choose between
 * an exact long or BigInteger comparison and a double comparison.
 */
package unnamed;

import com.nimbusds.jose.shaded.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitiveValue extends AbstractItemBase {
    public final Serializable value;

    public JsonPrimitiveValue(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral. BigDecimal, Double, Float
     * and any other Number type return false, as do strings and booleans.
     */
    public static boolean isIntegral(JsonPrimitiveValue jsonPrimitiveValue) {
        Serializable serializable = jsonPrimitiveValue.value;
        if (!(serializable instanceof Number)) {
            return false;
        }
        Number number = (Number) serializable;
        if (number instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return true;
        }
        return false;
    }

    public final BigInteger getAsBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        if (isIntegral(this)) {
            // Integral values other than BigInteger fit in a long, so they convert without loss
            // through longValue.
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        // Everything else goes through its string form, length-checked first. The BigInteger
        // constructor throws NumberFormatException for text such as "1.5" or "true".
        String asString = getAsString();
        NumberStringLimits.checkLength(asString);
        return new BigInteger(asString);
    }

    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            // A string is wrapped rather than parsed, so malformed text shows up only when the
            // returned number is read.
            return new LazilyParsedNumber((String) this.value);
        }
        // Reached only for a Boolean; the null return follows the call to
        // MultiTypeAdapter2.throwUnsupported.
        MultiTypeAdapter2.throwUnsupported("Primitive is neither a number nor a string");
        return null;
    }

    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        AesKeyManager.throwUnexpectedType(serializable.getClass(), "Unexpected value type: ");
        return null;
    }

    @Override
    public final int hashCode() {
        long j;
        Serializable serializable = this.value;
        if (serializable == null) {
            return 31;
        }
        // Integral values hash their long value folded into 32 bits, so Integer 5 and Long 5 both
        // hash to 5, in line with equals treating them as equal.
        if (isIntegral(this)) {
            j = getAsNumber().longValue();
        } else if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        } else {
            // Other numbers hash the bits of their double value, so Float 0.5f and Double 0.5 hash
            // alike, just as equals compares them as doubles.
            j = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        return (int) ((j >>> 32) ^ j);
    }

    public JsonPrimitiveValue(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitiveValue(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another JsonPrimitiveValue can be equal; null and every other type give false.
        if (obj != null && JsonPrimitiveValue.class == obj.getClass()) {
            JsonPrimitiveValue jsonPrimitiveValue = (JsonPrimitiveValue) obj;
            Serializable serializable = this.value;
            Serializable serializable2 = jsonPrimitiveValue.value;
            if (serializable == null) {
                if (serializable2 == null) {
                    return true;
                }
                return false;
            } else if (isIntegral(this) && isIntegral(jsonPrimitiveValue)) {
                // If either side is a BigInteger, both are compared as BigIntegers, so Long 7
                // equals BigInteger 7 without going through a long.
                if ((serializable instanceof BigInteger) || (serializable2 instanceof BigInteger)) {
                    return getAsBigInteger().equals(jsonPrimitiveValue.getAsBigInteger());
                }
                if (getAsNumber().longValue() == jsonPrimitiveValue.getAsNumber().longValue()) {
                    return true;
                }
                return false;
            } else if (!(serializable instanceof Number) || !(serializable2 instanceof Number)) {
                return serializable.equals(serializable2);
            } else {
                // Two BigDecimals compare with compareTo, which ignores scale, so 1.0 and 1.00 are
                // equal.
                if ((serializable instanceof BigDecimal) && (serializable2 instanceof BigDecimal)) {
                    BigDecimal bigDecimal = serializable instanceof BigDecimal ? (BigDecimal) serializable : NumberStringLimits.parseBigDecimal(getAsString());
                    BigDecimal bigDecimal2;
                    if (serializable2 instanceof BigDecimal) {
                        bigDecimal2 = (BigDecimal) serializable2;
                    } else {
                        bigDecimal2 = NumberStringLimits.parseBigDecimal(jsonPrimitiveValue.getAsString());
                    }
                    if (bigDecimal.compareTo(bigDecimal2) == 0) {
                        return true;
                    }
                    return false;
                }
                double doubleValue = serializable instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
                double doubleValue2 = serializable2 instanceof Number ? jsonPrimitiveValue.getAsNumber().doubleValue() : Double.parseDouble(jsonPrimitiveValue.getAsString());
                // Doubles are equal when numerically equal or when both are NaN, so two NaN values
                // compare equal, unlike with ==.
                if (doubleValue != doubleValue2 && (!Double.isNaN(doubleValue) || !Double.isNaN(doubleValue2))) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }
}
