/*
 * Asks a bound billing service for a buy-intent bundle for one item, as a Callable. call reads the
 * binder under the client's lock and returns an error bundle marked service-disconnected if none
 * is bound. Otherwise it forwards the API version, the client's package name, sku, type and extras
 * to the proxy. Exceptions thrown in the try become result bundles: a DeadObjectException is
 * reported as disconnected, any other exception as a service error, and both carry a launch-flow
 * error code plus optional log details.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable {
    public final BillingServiceClient service;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final Bundle extras;

    public BuyIntentCallable(BillingServiceClient service, int apiVersion, String sku, String type,
            BillingFlowRequest flowRequest, Bundle extras) {
        this.service = service;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        BillingServiceClient service = this.service;
        int i = this.apiVersion;
        String str = this.sku;
        String str2 = this.type;
        Bundle bundle = this.extras;
        try {
            BillingService billingService = null;
            // Reading under service.lock gives a consistent snapshot of the binder; the remote
            // call is made after the lock is released, so it does not hold the lock.
            synchronized (service.lock) {
                BillingService current = service.binder;
                if (current != null) {
                    billingService = current;
                }
            }
            if (billingService == null) {
                return com.google.android.gms.internal.play_billing.a.c(BillingResults.SERVICE_DISCONNECTED, zzjd.SERVICE_RESET_TO_NULL);
            }
            return ((BillingServiceProxy) billingService).invokeBundle(i, service.context.getPackageName(), str, str2, bundle);
        } catch (DeadObjectException exception) {
            BillingResult billingResult = BillingResults.SERVICE_DISCONNECTED;
            zzjd errorCode = zzjd.LAUNCH_BILLING_FLOW_EXCEPTION;
            String details = ExceptionDetails.describe(exception);
            BaseBundle bundle2 = com.google.android.gms.internal.play_billing.a.c(billingResult, errorCode);
            // Details are attached only when describe returns non-null; otherwise the bundle
            // carries just the result and error code.
            if (details != null) {
                bundle2.putString("ADDITIONAL_LOG_DETAILS", details);
            }
            return bundle2;
        } catch (Exception exception) {
            BillingResult billingResult2 = BillingResults.SERVICE_ERROR;
            zzjd errorCode2 = zzjd.LAUNCH_BILLING_FLOW_EXCEPTION;
            String details2 = ExceptionDetails.describe(exception);
            BaseBundle bundle3 = com.google.android.gms.internal.play_billing.a.c(billingResult2, errorCode2);
            if (details2 != null) {
                bundle3.putString("ADDITIONAL_LOG_DETAILS", details2);
            }
            return bundle3;
        }
    }
}
