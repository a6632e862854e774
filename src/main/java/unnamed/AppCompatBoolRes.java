/*
 * Holds a resource identifier constant that other code reads by name.
 */
package unnamed;

public abstract class AppCompatBoolRes {
    public static int abc_vector_test = 2131230887;
}
