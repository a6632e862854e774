/*
 * Builder for a billing message: complete first prepares the builder's instance, then passes it to
 * a static method of the billing class u.
 */
package unnamed;

public final class PurchaseTask extends MessageBuilder {
    public final void complete() {
        this.prepareInstance();
        com.google.android.gms.internal.play_billing.u.p((com.google.android.gms.internal.play_billing.u) this.instance);
    }

    public PurchaseTask(final com.google.android.gms.internal.play_billing.i message) {
        super(message);
    }
}
