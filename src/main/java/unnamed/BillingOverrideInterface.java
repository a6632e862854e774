/*
 * Marker interface for the billing-override binder that adds no members to IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface BillingOverrideInterface extends IInterface {
}
