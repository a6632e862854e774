package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Takes the result of an activity or permission request launched with registerForActivityResult.
 */
public interface ActivityResultHandler extends ActivityResultCallback<Object> {
}
