package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import com.google.android.gms.identitycredentials.CreateCredentialHandle;

public final class CreateDigitalCredentialCallback implements Callback4 {

    public final CancellationSignal cancellationSignal;

    public final CreateDigitalCredentialController controller;

    public CreateDigitalCredentialCallback(CancellationSignal cancellationSignal, CreateDigitalCredentialController controller) {
        this.cancellationSignal = cancellationSignal;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object p0) {
        CreateDigitalCredentialController createDigitalCredentialController = this.controller;
        return CreateDigitalCredentialController.$r8$lambda$Bwqwyg21k0eWuqYQUBONOK5eLJk(this.cancellationSignal, createDigitalCredentialController, (CreateCredentialHandle) p0);
    }
}
