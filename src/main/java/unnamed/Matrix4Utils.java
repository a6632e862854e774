/*
 * Tests whether the first 16 floats of an array form a 4x4 identity matrix using exact
 * comparisons; shorter arrays return false and extra entries are ignored.
 */
package unnamed;

public abstract class Matrix4Utils {

    public static final boolean isIdentityMatrix(float[] mtx) {
        if (mtx.length < 16) {
            return false;
        }
        return mtx[0] == 1.0f && mtx[1] == 0.0f && mtx[2] == 0.0f && mtx[3] == 0.0f && mtx[4] == 0.0f && mtx[5] == 1.0f && mtx[6] == 0.0f && mtx[7] == 0.0f && mtx[8] == 0.0f && mtx[9] == 0.0f && mtx[10] == 1.0f && mtx[11] == 0.0f && mtx[12] == 0.0f && mtx[13] == 0.0f && mtx[14] == 0.0f && mtx[15] == 1.0f;
    }
}
