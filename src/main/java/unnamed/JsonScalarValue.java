package unnamed;

import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonScalarValue extends JsonTreeElement {
    public final Serializable value;

    public JsonScalarValue(Boolean bool) {
        this.value = (Serializable) Objects.requireNonNull(bool);
    }

    public static boolean isIntegral(JsonScalarValue primitive) {
        Serializable serializable = primitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            if (number instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short || (number instanceof Byte)) return true;
            return false;
        }
        return false;
    }

    @Override
    public final JsonTreeElement asPrimitive() {
        return this;
    }

    @Override
    public final boolean getAsBoolean() {
        Serializable serializable = this.value;
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).booleanValue();
        }
        return Boolean.parseBoolean(getAsString());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (JsonScalarValue.class != obj.getClass()) {
            return false;
        }
        JsonScalarValue other = (JsonScalarValue) obj;
        Serializable serializable = this.value;
        if (serializable == null) {
            if (other.value == null) {
                return true;
            }
            return false;
        }
        if (isIntegral(this) && isIntegral(other)) {
            if ((serializable instanceof BigInteger) || (other.value instanceof BigInteger)) {
                return getAsBigInteger().equals(other.getAsBigInteger());
            }
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        } else if (!(serializable instanceof Number) || !(other.value instanceof Number)) {
            return serializable.equals(other.value);
        } else {
            if ((serializable instanceof BigDecimal) && (other.value instanceof BigDecimal)) {
                return (serializable instanceof BigDecimal ? (BigDecimal) serializable : NumberParsing.parseBigDecimal(getAsString()))
                        .compareTo(other.value instanceof BigDecimal ? (BigDecimal) other.value : NumberParsing.parseBigDecimal(other.getAsString())) == 0;
            }
            double a = getAsDouble();
            double b = other.getAsDouble();
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
    }

    @Override
    public final byte getAsByte() {
        return this.value instanceof Number ? getAsNumber().byteValue() : Byte.parseByte(getAsString());
    }

    @Override
    public final int hashCode() {
        long value;
        Serializable serializable = this.value;
        if (serializable == null) {
            return 31;
        }
        if (isIntegral(this)) {
            value = getAsNumber().longValue();
        } else if (serializable instanceof Number) {
            value = Double.doubleToLongBits(getAsNumber().doubleValue());
        } else {
            return serializable.hashCode();
        }
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final int getAsInt() {
        return this.value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        if (serializable instanceof String) {
            return (String) serializable;
        }
        Errors.failWithType(serializable.getClass(), "Unexpected value type: ");
        return null;
    }

    public final BigInteger getAsBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        if (isIntegral(this)) {
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        String asString = getAsString();
        NumberParsing.checkBigIntegerInput(asString);
        return new BigInteger(asString);
    }

    public final double getAsDouble() {
        return this.value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            return new LazilyParsedNumber((String) serializable);
        }
        OperationErrors.fail("Primitive is neither a number nor a string");
        return null;
    }

    public JsonScalarValue(Number number) {
        this.value = (Serializable) Objects.requireNonNull(number);
    }

    public JsonScalarValue(String string) {
        this.value = (Serializable) Objects.requireNonNull(string);
    }
}
