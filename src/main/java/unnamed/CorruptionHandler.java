/*
 * Callback that receives a DataStore CorruptionException and returns an object in response.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

public interface CorruptionHandler {
    Object handleCorruption(CorruptionException corruptionException);
}
