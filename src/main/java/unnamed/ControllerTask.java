package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

public final class ControllerTask implements Runnable {

    public final int action;
    public final CreatePublicKeyCredentialController controller;

    public ControllerTask(CreatePublicKeyCredentialController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        int action = this.action;
        CreatePublicKeyCredentialController controller = this.controller;
        switch (action) {
            case 0:
                CreatePublicKeyCredentialController.$r8$lambda$RI_yp9D8O45MTQNTh9uwcvGFNWk(controller);
                return;
            default:
                CreatePublicKeyCredentialController.$r8$lambda$6BTjUpmKVr3y_fTTYfRsim6m_5w(controller);
                return;
        }
    }
}
