/*
 * Base for setup fragments that hold four collaborators written directly by
 * SetupBaseFragment_MembersInjector. The fields are package-private so that injector, in the same
 * package, can set them, and they stay null until it runs.
 */
package com.evvitia.roboform.setup.fragments;

import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupRouter;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.roboform.MasterPasswordValidator;

public abstract class SetupBaseFragment extends BaseFragment {

  SetupActivity setupActivity;

  AccountCreator accountCreator;

  SetupRouter setupRouter;

  MasterPasswordValidator masterPasswordValidator;

  /** The setup screen this step runs in, once injected. */
  public SetupActivity getSetupActivity() {
    return setupActivity;
  }

}
