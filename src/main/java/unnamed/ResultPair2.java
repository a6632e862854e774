/*
 * Holds a CameraController2 and an ObjectBridge in final fields, set once by the constructor.
 */
package unnamed;

public final class ResultPair2 {
   public final CameraController2 first;
   public final ObjectBridge second;

   public ResultPair2(CameraController2 first, ObjectBridge second) {
      this.first = first;
      this.second = second;
   }
}
