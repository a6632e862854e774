package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

public final class CreatePasswordRunnable implements Runnable {

    public final int actionId;

    public final CreatePasswordCredentialController controller;

    public CreatePasswordRunnable(CreatePasswordCredentialController createPasswordCredentialController, int i) {
        this.actionId = i;
        this.controller = createPasswordCredentialController;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        CreatePasswordCredentialController createPasswordCredentialController = this.controller;
        switch (i) {
            case 0:
                CreatePasswordCredentialController.$r8$lambda$YR__lKTBH2zm3HC5e7AY2lh5Xr0(createPasswordCredentialController);
                break;
            default:
                CreatePasswordCredentialController.$r8$lambda$naIOWdCKAquvY5mpM041Fb8tbi4(createPasswordCredentialController);
                break;
        }
    }
}
