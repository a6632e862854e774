/*
 * Loading the class sets DEFAULT_VALUE to 0 and calls create on a builder configured for strict
 * parsing, serialized nulls, long-or-double numbers and no HTML escaping.
 */
package unnamed;

import com.nimbusds.jose.shaded.gson.Strictness;
import com.nimbusds.jose.shaded.gson.ToNumberPolicy;

public abstract class GsonDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        GsonConfigBuilder builder = new GsonConfigBuilder();
        builder.strictness = Strictness.STRICT;
        builder.serializeNulls = true;
        builder.objectToNumberPolicy = ToNumberPolicy.LONG_OR_DOUBLE;
        builder.htmlSafe = false;
        builder.create();
    }
}
