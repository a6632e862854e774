/*
 * Mutable three-component float vector with public x, y and z fields.
 */
package unnamed;

public final class Vector3 {

    public float x;
    public float y;
    public float z;
}
