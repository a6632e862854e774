package unnamed;

public abstract class Constants
{

    /**
     * Always 0; it is assigned once, in the static block below.
     */
    public static final int DEFAULT_VALUE;

    static 
    {
        DEFAULT_VALUE = 0;
        // reading the field forces DefaultHolder to initialize
        DefaultHolder holder = DefaultHolder.INSTANCE;
    }
}
