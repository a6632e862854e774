package unnamed;

public abstract class Separators
{
    public static final String SEPARATOR;
    public static final String SEPARATOR_LINE;

    static {
        SEPARATOR = StringUtils.repeat(10, "H");
        // SEPARATOR_LINE is two SEPARATOR copies with a newline between them.
        SEPARATOR_LINE = Separators.SEPARATOR + "\n" + Separators.SEPARATOR;
    }
}
