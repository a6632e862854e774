/*
 * Binder stub registered under the billing-override service callback descriptor that keeps the
 * supplied callback object for later use.
 */
package unnamed;

public final class BillingOverrideCallbackStub extends BinderStub {
    public final com.google.android.gms.internal.play_billing.e0 callback;

    public BillingOverrideCallbackStub(com.google.android.gms.internal.play_billing.e0 e0) {
        super(2);
        // attachInterface links this object to the descriptor, so a same-process
        // queryLocalInterface for it returns this stub.
        attachInterface(this, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
        this.callback = e0;
    }
}
