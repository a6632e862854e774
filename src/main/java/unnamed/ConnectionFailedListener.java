/*
 * Single-method callback handed a Play services ConnectionResult for a failed connection.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
   void onConnectionFailed(ConnectionResult connectionResult);
}
