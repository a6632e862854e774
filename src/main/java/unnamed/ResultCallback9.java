/*
 * Callback interface that receives a Segment together with an int.
 */
package unnamed;

public interface ResultCallback9 {
    void onResult(Segment segment, int i);
}
