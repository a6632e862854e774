/*
 * Wraps an int, with fixed instances holding the values 0 to 3. The same static block also builds
 * three PrimitiveRegistration entries, each pairing KeyMaterial with a different primitive class
 * and factory object.
 */
package unnamed;

public final class CodecKind {
    public static final PrimitiveRegistration CONVERTER_A;
    public static final PrimitiveRegistration CONVERTER_B;
    public static final CodecKind ONE;
    public static final PrimitiveRegistration CONVERTER_C;
    public static final CodecKind THREE, TWO, ZERO;
    public final int value;

    static {
        // The JVM runs this block on first use of any static field here, so touching ZERO also
        // builds all three registrations, in the order written.
        ZERO = new CodecKind(0);
        CONVERTER_A = new PrimitiveRegistration(KeyMaterial.class, PrimaryPrimitive.class, new Factory(4));
        ONE = new CodecKind(1);
        TWO = new CodecKind(2);
        Class fieldType = KeyMaterial.class;
        Class fieldName = AuxiliaryPrimitive.class;
        MultiRoleHandler2 converterFactory = new MultiRoleHandler2(17);
        CONVERTER_B = new PrimitiveRegistration(fieldType, fieldName, converterFactory);
        THREE = new CodecKind(3);
        Class fieldValue = KeyMaterial.class;
        Class fieldType2 = ExtraPrimitive.class;
        KmsKeyProtoSerializer fieldName2 = new KmsKeyProtoSerializer(27);
        CONVERTER_C = new PrimitiveRegistration(fieldValue, fieldType2, fieldName2);
    }

    public CodecKind(int value) {
        this.value = value;
    }
}
