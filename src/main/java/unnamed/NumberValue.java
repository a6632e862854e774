/*
 * Script number value wrapping a non-null Double. NaN stands in for a missing value. asString
 * produces the text that toString and the script-level toString method both return.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class NumberValue implements ScriptValue {
    public final Double value;

    /**
     * A null Double becomes NaN, so value is never null and the later methods need no null checks.
     */
    public NumberValue(Double d) {
        if (d == null) {
            value = Double.NaN;
        } else {
            this.value = d;
        }
    }

    @Override
    public final Double getNumber() {
        return value;
    }

    @Override
    public final String asString() {
        String str;
        if (Double.isNaN(value)) {
            str = "NaN";
        } else if (Double.isInfinite(value)) {
            if (value > 0) {
                str = "Infinity";
            } else {
                str = "-Infinity";
            }
        } else {
            // Strips trailing zeros so precision counts only significant digits; for example 100.0
            // becomes 1E+2 with precision 1.
            BigDecimal decimal = BigDecimal.valueOf(value);
            BigDecimal stripped;
            // Zero is rebuilt with scale 0, so it formats as 0E0 and ends up as "0".
            if (decimal.signum() == 0) {
                stripped = new BigDecimal(BigInteger.ZERO, 0);
            } else {
                stripped = decimal.stripTrailingZeros();
            }
            DecimalFormat df = new DecimalFormat("0E0");
            df.setRoundingMode(RoundingMode.HALF_UP);
            // Shows every significant digit in the mantissa; for 1.5e21, precision 2 gives one
            // fraction digit and "1.5E21".
            df.setMinimumFractionDigits(stripped.precision() - 1);
            String amount = df.format(stripped);
            str = amount;
            int index = amount.indexOf("E");
            if (index > 0) {
                int exponent = Integer.parseInt(amount.substring(index + 1));
                // True only when the exponent is at most -7 or at least 21. Then 1.5e21 becomes
                // "1.5e+21" and 1e-7 becomes "1e-7", while 1e-6 prints plainly as "0.000001" and
                // 1e2 as "100".
                if ((exponent >= 0 || exponent <= -7) && (exponent < 0 || exponent >= 21)) {
                    str = amount.replace("E-", "e-").replace("E", "e+");
                } else {
                    str = stripped.toPlainString();
                }
            }
        }
        return str;
    }

    @Override
    public final Boolean asBoolean() {
        // NaN, 0.0 and -0.0 are false; every other value, including the infinities, is true.
        return !Double.isNaN(value) && value != 0;
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final ScriptValue copy() {
        return new NumberValue(this.value);
    }

    @Override
    public final String toString() {
        return asString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NumberValue)) {
            return false;
        }
        NumberValue objNumberValue = (NumberValue) obj;
        // Uses Double.equals, so NaN equals NaN while 0.0 and -0.0 differ; hashCode stays
        // consistent with this.
        return value.equals(objNumberValue.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final ScriptValue invoke(String methodName, ScriptScope statementExecutor, ArrayList arguments) {
        // toString is the only script method; any other name goes to ErrorHelper.fail with a
        // "<value>.<name> is not a function." message.
        if ("toString".equals(methodName)) {
            return new ScriptString(asString());
        }
        ErrorHelper.fail(StringHelper.concat(asString(), ".", methodName, " is not a function."));
        return null;
    }
}
