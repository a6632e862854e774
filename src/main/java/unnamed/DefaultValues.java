/*
 * Exposes DEFAULT_VALUE as 0; the static block only reads SharedDefaults.value.
 */
package unnamed;

public abstract class DefaultValues {
    static {
        int i = SharedDefaults.value;
    }

    public static final int DEFAULT_VALUE = 0;
}
