/*
 * Single-method callback that receives a String and a boolean and returns nothing.
 */
package unnamed;

public interface StringBooleanListener {
    void onValueChanged(String key, boolean value);
}
