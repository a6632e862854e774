package unnamed;

/**
 * Single-method callback that receives an activity's result (an ActivityResult), as its
 * implementer StartPageHostResultCallback takes it.
 */
public interface ResultCallback {

    void onActivityResult(Object result);
}
