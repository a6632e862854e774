/*
 * Single shared Provider2 whose get returns the GbraidCampaignFlags supplied by a wrapper built
 * around one new instance.
 */
package unnamed;

public final class GbraidCampaignFlagsSupplier implements Provider2 {
    public static final GbraidCampaignFlagsSupplier INSTANCE = new GbraidCampaignFlagsSupplier();

    public final Provider2 supplier = com.google.common.base.a.f(new GbraidCampaignFlags());

    @Override
    public final Object get() {
        return (GbraidCampaignFlags) supplier.get();
    }
}
