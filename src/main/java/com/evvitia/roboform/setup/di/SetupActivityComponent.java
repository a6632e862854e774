/*
 * Declares nine inject overloads, one for each target type, and each takes the object whose fields
 * should be filled. Java picks the overload from the argument's static type.
 */
package com.evvitia.roboform.setup.di;

import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.fragments.OTPFragment;
import com.evvitia.roboform.setup.fragments.SetupBaseFragment;
import com.evvitia.roboform.setup.presenters.ChooseServerLocationPresenter;
import com.evvitia.roboform.setup.presenters.LoginPresenter;
import com.evvitia.roboform.setup.presenters.RegistrationEmailPresenter;
import com.evvitia.roboform.setup.presenters.RegistrationPresenter;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment;
import com.evvitia.roboform.updatecache.UpdateCacheFragment;

public interface SetupActivityComponent {

  void inject(SetupActivity setupActivity);

  /**
   * A fragment typed only as SetupBaseFragment lands here, so only the fields known to this type
   * get filled.
   */
  void inject(SetupBaseFragment setupBaseFragment);

  void inject(OTPFragment otpFragment);

  void inject(RegistrationPresenter registrationPresenter);

  void inject(LoginPresenter loginPresenter);

  void inject(RegistrationEmailPresenter registrationEmailPresenter);

  void inject(ConfirmationFragment confirmationFragment);

  void inject(UpdateCacheFragment updateCacheFragment);

  void inject(ChooseServerLocationPresenter chooseServerLocationPresenter);
}
