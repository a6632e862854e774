/*
 * Packs two captured objects, a boolean and a case index into one Callback4, so one class can
 * serve three unrelated one-argument callbacks. invoke switches on the index and casts the
 * captured objects to the types that case expects. Cases 0 and 1 pass a biometric type, a provider
 * type, the flag and a set to the static e of engine class a, and case 1 first adds to that set.
 * Any other index builds an overlay bundle for RFAccessService and shows it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rf_access.filler.FillData;

import dev.tornelor.biometric.compat.BiometricAuthRequest;
import dev.tornelor.biometric.compat.BiometricProviderType;
import dev.tornelor.biometric.compat.BiometricType;

import java.util.HashSet;
import java.util.Set;

import kotlin.Pair;

public final class BiometricCallbacks implements Callback4 {
    /**
     * Chooses the branch of invoke: 0 and 1 select the biometric cases, and every other value
     * selects the overlay case.
     */
    public final int caseIndex;
    public final Object first;
    public final boolean flag;
    public final Object second;

    /**
     * Lets the caller pick any case. first and second must have the types that case casts to, or
     * invoke throws ClassCastException.
     */
    public BiometricCallbacks(Object first, Parcelable second, boolean flag, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object argument) {
        int i = this.caseIndex;
        boolean flag = this.flag;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (i) {
            case 0:
                BiometricProviderType biometricProviderType = (BiometricProviderType) firstValue;
                HashSet hashSet = (HashSet) secondValue;
                BiometricType biometricType = (BiometricType) argument;
                // Calling getClass makes a null argument fail here with NullPointerException
                // rather than later.
                biometricType.getClass();
                dev.tornelor.biometric.compat.engine.a engineInstance = dev.tornelor.biometric.compat.engine.a.a_2;
                BiometricModule module = dev.tornelor.biometric.compat.engine.a.e(biometricType, biometricProviderType, flag, hashSet);
                // A null result from e gives null instead of a Pair.
                if (module != null) {
                    return new Pair(biometricType, module);
                }
                return null;
            case 1:
                Set set = (Set) firstValue;
                BiometricAuthRequest biometricAuthRequest = (BiometricAuthRequest) secondValue;
                dev.tornelor.biometric.compat.engine.internal.c engine = (dev.tornelor.biometric.compat.engine.internal.c) argument;
                engine.getClass();
                // The set held in first is changed on every call, so it collects the value of p
                // from each engine seen, and each addition happens before e receives the set.
                set.add(engine.p());
                dev.tornelor.biometric.compat.engine.a engineInstance2 = dev.tornelor.biometric.compat.engine.a.a_2;
                BiometricModule module2 = dev.tornelor.biometric.compat.engine.a.e(engine.a_2.s, biometricAuthRequest.Y, flag, set);
                // Only a result that is itself of type c is returned; any other result, including
                // null, gives null.
                dev.tornelor.biometric.compat.engine.internal.c internalEngine = module2 instanceof dev.tornelor.biometric.compat.engine.internal.c ? (dev.tornelor.biometric.compat.engine.internal.c) module2 : null;
                if (internalEngine instanceof dev.tornelor.biometric.compat.engine.internal.c) {
                    return internalEngine;
                }
                return null;
            default:
                RFAccessService rFAccessService = (RFAccessService) firstValue;
                FileItem fileItem = (FileItem) secondValue;
                int defaultState = RFAccessService.DEFAULT_STATE;
                ((FillData) argument).getClass();
                // The three keys carry the fill data, the file item and the flag into the view
                // created with type 2.
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.evvitia.roboform.rf_access.view.bundle_fill_data", (Parcelable) argument);
                bundle.putParcelable("file_item_bundle", fileItem);
                bundle.putBoolean("com.evvitia.roboform.rf_access.view.bundle_from_matching", flag);
                ExternalView overlayView = rFAccessService.createOverlayView(2, bundle);
                // Nothing is shown when no view is created or when the service has no overlay
                // manager; the callback still returns Unit.
                if (overlayView != null) {
                    ExternalViewManager externalViewManager = rFAccessService.overlayManager;
                    if (externalViewManager != null) {
                        externalViewManager.showView(overlayView);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Fixes the index to case 0, with the provider type as first and the set as second.
     */
    public BiometricCallbacks(BiometricProviderType biometricProviderType, boolean flag, HashSet hashSet) {
        this.caseIndex = 0;
        this.first = biometricProviderType;
        this.flag = flag;
        this.second = hashSet;
    }
}
