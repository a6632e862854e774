package unnamed;

import com.google.android.gms.common.Feature;

public abstract class ModuleInstallFeatures {
    public static final Feature MODULE_INSTALL_FEATURE = new Feature("moduleinstall", 7L);
    public static final Feature[] REQUIRED_FEATURES = {ModuleInstallFeatures.MODULE_INSTALL_FEATURE};

    // halves both floats packed in the high and low 32 bits
    public static final long halveFloats(long paramLong) {
        float f1 = Float.intBitsToFloat((int) (paramLong >> 32)) / 2.0F;
        float f2 = Float.intBitsToFloat((int) (paramLong & 0xFFFFFFFFL)) / 2.0F;
        long high = Float.floatToRawIntBits(f1);
        return Float.floatToRawIntBits(f2) & 0xFFFFFFFFL | high << 32;
    }
}
