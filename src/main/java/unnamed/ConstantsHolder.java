package unnamed;

public abstract class ConstantsHolder
{
    /**
     * Created once during class initialization and shared by all users.
     */
    public static final FieldTypeCodec DEFAULT_VALUE;

    static
    {
        FieldTypeCodec fieldTypeCodec;

        fieldTypeCodec = new FieldTypeCodec(7);

        DEFAULT_VALUE = fieldTypeCodec;

        // Reading the field forces StaticConstants to be initialized
        int value = StaticConstants.VALUE;
    }
}
