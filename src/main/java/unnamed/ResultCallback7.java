/*
 * Callback receiving one ValueHolder6 result.
 */
package unnamed;

public interface ResultCallback7 {
  void onResult(ValueHolder6 value);
}
