/*
 * A BaseCallback extension whose single added method receives a Throwable.
 */
package unnamed;

public interface ErrorListener extends BaseCallback {
   void onError(Throwable throwable);
}
