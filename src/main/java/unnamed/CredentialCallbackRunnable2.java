/*
 * Runnable that carries a FailureListener and, when run, hands it to one of twelve static helpers
 * in the androidx credentials Play Services classes, picked by caseId.
 */
package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

public final class CredentialCallbackRunnable2 implements Runnable {
    /**
     * Selects the helper: 0 and 1 go to CreatePublicKeyCredentialController, 2 to 8 to
     * CredentialProviderPlayServicesImpl, 9 to GetCredentialController, 10 to
     * ResponseUtils.Companion, and anything else to SignalCredentialStateController.
     */
    public final int caseId;
    public final FailureListener target;

    /**
     * Arguments come listener first and id second, the reverse of the field order.
     */
    public CredentialCallbackRunnable2(FailureListener failureListener, int i) {
        this.caseId = i;
        this.target = failureListener;
    }

    @Override
    public final void run() {
        int i = caseId;
        FailureListener failureListener = target;
        // Each case returns right after its call, so exactly one helper runs per run.
        switch (i) {
            case 0:
                CreatePublicKeyCredentialController.$r8$lambda$H8m58jFF48xOVIW7wbb_qAohYTk(failureListener);
                return;
            case 1:
                CreatePublicKeyCredentialController.$r8$lambda$EktFgG8fKJBAiksRwFhMIhMprWQ(failureListener);
                return;
            case 2:
                CredentialProviderPlayServicesImpl.$r8$lambda$v2_cK85gsZZQw32xnN1qU13GbKQ(failureListener);
                return;
            case 3:
                CredentialProviderPlayServicesImpl.$r8$lambda$eKxW_gs1lUPICybr1syVFaQsVp0(failureListener);
                return;
            case 4:
                CredentialProviderPlayServicesImpl.$r8$lambda$hCjUIdJpkFZZ_R4jPEVDfW9xTXk(failureListener);
                return;
            case 5:
                CredentialProviderPlayServicesImpl.$r8$lambda$v5kLi_w59Ybz8Cu6DmJc3hm3YW4(failureListener);
                return;
            case 6:
                CredentialProviderPlayServicesImpl.$r8$lambda$ZmeORH0b9a1FJ17DY04w0WU6DDE(failureListener);
                return;
            case 7:
                CredentialProviderPlayServicesImpl.$r8$lambda$27hAKj8hhFiHQnNA1lTKsiG_Oxw(failureListener);
                return;
            case 8:
                CredentialProviderPlayServicesImpl.$r8$lambda$e26_TJ45BetGQtJZIcAQ5s9rm3c(failureListener);
                return;
            case 9:
                GetCredentialController.$r8$lambda$Pk2aOlFyA3EIck7KXp7BpFKY4Os(failureListener);
                return;
            case 10:
                ((ResponseUtils.Companion) null).$r8$lambda$A06gwChzcFuhXsKmyMy0CkBHQxI(failureListener);
                return;
            // Any id outside 0 to 10, negative values included, lands here instead of failing.
            default:
                SignalCredentialStateController.$r8$lambda$b3puoOwGj3hPeeVU7q4sQGzSAjA(failureListener);
                return;
        }
    }
}
