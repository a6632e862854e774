package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives an activity's result (an ActivityResult or the contract's output) as registered with
 * registerForActivityResult.
 */
public interface ActivityResultHandler extends ActivityResultCallback<Object> {
}
