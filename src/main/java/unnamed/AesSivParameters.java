/*
 * Holds an immutable pair of key size and variant, and two instances are equal when both fields
 * match; a() reports whether the variant is anything other than gb.d.
 */
package unnamed;

import java.util.Objects;

public final class AesSivParameters extends v25
{
    public final int keySizeBytes;
    public final gb variant;

    public AesSivParameters(int keySizeBytes, gb variant)
    {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /**
     * Starts a cl3 built with 4 and false, clears its s and presets X to gb.d, which is the same
     * variant that makes a() return false.
     */
    public static cl3 builder()
    {
        cl3 builder = new cl3(4, false);
        builder.s = null;
        builder.X = gb.d;
        return builder;
    }

    @Override
    public final boolean a()
    {
        return variant != gb.d;
    }

    public boolean equals(Object o) 
    {
        if (!(o instanceof AesSivParameters))
        {
            return false;
        }
        AesSivParameters aessivparameters = (AesSivParameters)o;
        return aessivparameters.keySizeBytes == keySizeBytes && aessivparameters.variant == variant;
    }

    public int hashCode()
    {
        // The hash covers the class object along with the two fields that equals compares.
        return Objects.hash(new Object[] {
            AesSivParameters.class, Integer.valueOf(keySizeBytes), variant
        });
    }

    public String toString()
    {
        StringBuilder stringbuilder = (new StringBuilder()).append("AesSiv Parameters (variant: ").append(variant).append(", ");
        return HashUtils2.appendFields(stringbuilder, keySizeBytes, "-byte key)").toString();
    }
}
