/*
 * Builds a new object on every get() call, and componentIndex decides which kind: 0 gives an
 * IconDecorator and any other index gives a PurchaseLicenseManager. Both read a Context from
 * component and a second dependency from providersFactory.
 */
package unnamed;

import android.content.Context;

import com.evvitia.roboform.license.purchase.PurchaseLicenseManager;
import com.evvitia.roboform.restriction.RestrictionManager;

public final class SwitchingProvider implements CompositeMarkerInterface {
    public final int componentIndex;
    public final MarkerBase component;
    /**
     * Its get() result is cast to BitmapHelper or RestrictionManager depending on componentIndex,
     * so it must supply the matching type.
     */
    public final CompositeMarkerInterface providersFactory;
    
    public SwitchingProvider(final Object module, final MarkerBase component, final CompositeMarkerInterface providersFactory, final int componentIndex) {
        this.componentIndex = componentIndex;
        this.component = component;
        this.providersFactory = providersFactory;
    }
    
    @Override
    public final Object get() {
        switch (this.componentIndex) {
            default: {
                final Context context = (Context) this.component.get();
                final RestrictionManager restrictionManager = (RestrictionManager) this.providersFactory.get();
                // getClass() on the result acts as a null check and throws NullPointerException
                // before anything is constructed.
                restrictionManager.getClass();
                return new PurchaseLicenseManager(context, restrictionManager);
            }
            case 0: {
                final Context context2 = (Context) this.component.get();
                final BitmapHelper bitmapHelper = (BitmapHelper) this.providersFactory.get();
                bitmapHelper.getClass();
                return new IconDecorator(context2, bitmapHelper, 0);
            }
        }
    }
}
