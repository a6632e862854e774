package com.evvitia.roboform.setup.di;

import android.content.Context;

import com.evvitia.roboform.dagger.MasterPasswordUtilModule;
import com.evvitia.roboform.dagger.MasterPasswordUtilModule_ProvideMasterPasswordValidatorFactory;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupActivity_MembersInjector;
import com.evvitia.roboform.setup.SetupRouter;
import com.evvitia.roboform.setup.fragmentcallback.OTPFragmentCallback;
import com.evvitia.roboform.setup.fragments.OTPFragment;
import com.evvitia.roboform.setup.fragments.OTPFragment_MembersInjector;
import com.evvitia.roboform.setup.fragments.SetupBaseFragment;
import com.evvitia.roboform.setup.fragments.SetupBaseFragment_MembersInjector;
import com.evvitia.roboform.setup.presenters.ChooseServerLocationPresenter;
import com.evvitia.roboform.setup.presenters.ChooseServerLocationPresenter_MembersInjector;
import com.evvitia.roboform.setup.presenters.LoginPresenter;
import com.evvitia.roboform.setup.presenters.LoginPresenter_MembersInjector;
import com.evvitia.roboform.setup.presenters.RegistrationEmailPresenter;
import com.evvitia.roboform.setup.presenters.RegistrationEmailPresenter_MembersInjector;
import com.evvitia.roboform.setup.presenters.RegistrationPresenter;
import com.evvitia.roboform.setup.presenters.RegistrationPresenter_MembersInjector;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.sync.fragmentcallback.ConfirmationFragmentCallback;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment_MembersInjector;
import com.evvitia.roboform.updatecache.UpdateCacheFragment;
import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;
import com.evvitia.roboform.updatecache.UpdateCacheFragment_MembersInjector;
import com.evvitia.roboform.util.roboform.MasterPasswordValidator;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import unnamed.AppComponent;

/**
 * The setup screen's child graph, wired by hand the way Dagger wires a subcomponent (the app's
 * graph, unnamed.AppComponent, is itself wired by hand). AppComponent.plus(SetupActivityModule)
 * makes one per SetupActivity. The router, account creator, activity and the three fragment
 * callbacks come from the module once and are shared by every screen and presenter of the setup
 * that is injected through it; restrictions, the file system and the event sender come from the
 * app graph.
 */
public final class SetupActivityComponentImpl implements SetupActivityComponent {

  private final MembersInjector<SetupActivity> setupActivityMembersInjector;

  private final MembersInjector<SetupBaseFragment> setupBaseFragmentMembersInjector;

  private final MembersInjector<OTPFragment> otpFragmentMembersInjector;

  private final MembersInjector<UpdateCacheFragment> updateCacheFragmentMembersInjector;

  private final MembersInjector<ConfirmationFragment> confirmationFragmentMembersInjector;

  private final MembersInjector<RegistrationEmailPresenter> registrationEmailPresenterMembersInjector;

  private final MembersInjector<RegistrationPresenter> registrationPresenterMembersInjector;

  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private final MembersInjector<ChooseServerLocationPresenter> chooseServerLocationPresenterMembersInjector;

  public SetupActivityComponentImpl(SetupActivityModule module, AppComponent parent) {
    Provider<Context> contextProvider = parent.getContextProvider();
    Provider<RestrictionManager> restrictionManagerProvider = parent.getRestrictionManagerProvider();
    Provider<FirebaseEventSender> firebaseEventSenderProvider =
        () -> FirebaseEventSender.Companion.getOrCreate(contextProvider.get());
    // Not cached: a new validator for each injection, as the module's binding has no scope.
    Provider<MasterPasswordValidator> masterPasswordValidatorProvider =
        MasterPasswordUtilModule_ProvideMasterPasswordValidatorFactory.create(
            new MasterPasswordUtilModule(), contextProvider);

    Provider<AccountCreator> accountCreatorProvider =
        DoubleCheck.provider(SetupActivityModule_ProvideAccountCreatorFactory.create(module));
    Provider<SetupRouter> setupRouterProvider =
        DoubleCheck.provider(SetupActivityModule_ProvideRouterFactory.create(module));
    Provider<SetupActivity> setupActivityProvider =
        DoubleCheck.provider(SetupActivityModule_ProvideSetupActivityFactory.create(module));
    Provider<OTPFragmentCallback> otpFragmentCallbackProvider =
        DoubleCheck.provider(SetupActivityModule_ProvideOTPFragmentCallbackFactory.create(module));
    Provider<UpdateCacheFragmentCallbacks> updateCacheFragmentCallbacksProvider =
        DoubleCheck.provider(SetupActivityModule_ProvideUpdateCacheFragmentCallbacksFactory.create(module));
    Provider<ConfirmationFragmentCallback> confirmationFragmentCallbackProvider =
        DoubleCheck.provider(SetupActivityModule_ProvideConfirmationFragmentCallbackFactory.create(module));

    setupActivityMembersInjector = SetupActivity_MembersInjector.create(
        accountCreatorProvider, firebaseEventSenderProvider, setupRouterProvider, restrictionManagerProvider);
    setupBaseFragmentMembersInjector = SetupBaseFragment_MembersInjector.create(
        setupActivityProvider, accountCreatorProvider, setupRouterProvider, masterPasswordValidatorProvider);
    otpFragmentMembersInjector = OTPFragment_MembersInjector.create(
        otpFragmentCallbackProvider, restrictionManagerProvider);
    updateCacheFragmentMembersInjector = UpdateCacheFragment_MembersInjector.create(
        updateCacheFragmentCallbacksProvider, parent.getFileSystemProviderProvider());
    confirmationFragmentMembersInjector = ConfirmationFragment_MembersInjector.create(
        confirmationFragmentCallbackProvider);
    registrationEmailPresenterMembersInjector = RegistrationEmailPresenter_MembersInjector.create(
        setupActivityProvider, setupRouterProvider);
    registrationPresenterMembersInjector = RegistrationPresenter_MembersInjector.create(
        setupActivityProvider, accountCreatorProvider, setupRouterProvider, masterPasswordValidatorProvider,
        firebaseEventSenderProvider);
    loginPresenterMembersInjector = LoginPresenter_MembersInjector.create(
        setupActivityProvider, setupRouterProvider, firebaseEventSenderProvider, restrictionManagerProvider);
    // This injector takes the router first and the activity second.
    chooseServerLocationPresenterMembersInjector = ChooseServerLocationPresenter_MembersInjector.create(
        setupRouterProvider, setupActivityProvider);
  }

  @Override
  public void inject(SetupActivity setupActivity) {
    setupActivityMembersInjector.injectMembers(setupActivity);
  }

  @Override
  public void inject(SetupBaseFragment setupBaseFragment) {
    setupBaseFragmentMembersInjector.injectMembers(setupBaseFragment);
  }

  @Override
  public void inject(OTPFragment otpFragment) {
    otpFragmentMembersInjector.injectMembers(otpFragment);
  }

  @Override
  public void inject(RegistrationPresenter registrationPresenter) {
    registrationPresenterMembersInjector.injectMembers(registrationPresenter);
  }

  @Override
  public void inject(LoginPresenter loginPresenter) {
    loginPresenterMembersInjector.injectMembers(loginPresenter);
  }

  @Override
  public void inject(RegistrationEmailPresenter registrationEmailPresenter) {
    registrationEmailPresenterMembersInjector.injectMembers(registrationEmailPresenter);
  }

  @Override
  public void inject(ConfirmationFragment confirmationFragment) {
    confirmationFragmentMembersInjector.injectMembers(confirmationFragment);
  }

  @Override
  public void inject(UpdateCacheFragment updateCacheFragment) {
    updateCacheFragmentMembersInjector.injectMembers(updateCacheFragment);
  }

  @Override
  public void inject(ChooseServerLocationPresenter chooseServerLocationPresenter) {
    chooseServerLocationPresenterMembersInjector.injectMembers(chooseServerLocationPresenter);
  }
}
