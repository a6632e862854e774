/*
 * Acts as one Function0 for many unrelated deferred actions. Each instance keeps a case index and
 * one receiver object, and invoke casts the receiver to the type that index expects, then runs
 * that branch. Many branches build view-model factories from an attached activity's Application
 * and fragment arguments. Others invoke callbacks, close resources, acquire a wake lock, recolor
 * text or notify a web engine. Branches that only act return kotlin Unit, and the others return
 * the object they produce. A receiver of the wrong type for its index fails with
 * ClassCastException at the first cast.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.compose.foundation.gestures.Orientation;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import com.evvitia.roboform.dialog.breachMonitoring.EmailAddDialog;
import com.evvitia.roboform.dialog.breachMonitoring.EmailVerifyDialog;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.handleduplicate.fragments.DuplicatesFragment;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.main.mvp.NavigatorTabViewModel;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rf_access.view.LoginItemView;
import com.evvitia.roboform.services.fileimage.FileImage;
import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyDownloadTestatorDataFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorFragment;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.WebTab;
import com.evvitia.roboform.web.download.DownloadsActivity;
import com.evvitia.roboform.web.formfiller.FormFiller;

import dev.tornelor.biometric.compat.engine.internal.face.facelock.FaceLockCallbackEvent;
import dev.tornelor.common.storage.ProtectedStorageUnavailableException;

import java.io.Serializable;

import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

public final class LazyInitializer implements Function0 {
    /**
     * Selects the branch: values 0 to 28 have their own cases, and any other value runs the
     * form-filler notification in default.
     */
    public final int caseIndex;
    public final Object receiver;

    /**
     * Fixes case 26, which invokes the lambda and returns true.
     */
    public LazyInitializer(MultiTaskLambda2 multiTaskLambda2, CallScope scope) {
        this.caseIndex = 26;
        this.receiver = multiTaskLambda2;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        Object obj = this.receiver;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                // Reports true even when no callback is stored.
                Function0 function0 = ((androidx.compose.foundation.d) obj).S0;
                if (function0 != null) {
                    function0.invoke();
                }
                return Boolean.TRUE;
            case 1:
                return ConnectPlan.b((Handshake) obj);
            case 2:
                return ((EngineLock) obj).open(":memory:");
            case 3:
                PageHost pageHost = (PageHost) obj;
                androidx.fragment.app.Fragment parentFragment = pageHost.D0;
                // A parent that implements the owner interface is cast to NewStartPageFragment, so
                // any other implementing parent throws ClassCastException. A null view model from
                // the owner falls through to building one.
                NavigatorTabViewModelOwner owner = parentFragment instanceof NavigatorTabViewModelOwner ? (NavigatorTabViewModelOwner) parentFragment : null;
                NavigatorTabViewModel navigatorTabViewModel;
                if (owner != null && (navigatorTabViewModel = ((NewStartPageFragment) owner).getNavigatorTabViewModel()) != null) {
                    return navigatorTabViewModel;
                }
                Application application = pageHost.E0().getApplication();
                application.getClass();
                // The fallback factory always uses the CONTACTS tab type, together with this
                // host's page info and tab id.
                NavigatorViewModelFactory navigatorViewModelFactory = new NavigatorViewModelFactory(application, pageHost.pageInfo, pageHost.tabId, TabType.CONTACTS);
                ViewModelStore viewModelStore = pageHost.p();
                ViewModelCreationExtras stateHolder = pageHost.l();
                SharedStateHolder sharedStateHolder = new SharedStateHolder(viewModelStore, navigatorViewModelFactory, stateHolder);
                ClassReference orCreateKotlinClass = Reflection.createKotlinClass(NavigatorTabViewModel.class);
                String qualifiedName = orCreateKotlinClass.getQualifiedName();
                // Kotlin reflection gives no qualified name for local and anonymous classes, and
                // the lookup key needs one.
                if (qualifiedName == null) {
                    Logger5.throwIllegalArgumentMessage("Local and anonymous classes can not be ViewModels");
                    return null;
                } else {
                    // The key joins the default-key prefix with the qualified name, so every
                    // lookup with the same store and class uses the same key.
                    return sharedStateHolder.getOrCreateViewModel(orCreateKotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
                }
            case 4:
                return ((LayoutCoordinatesHolder) obj).getLayoutCoordinates();
            case 5:
                Orientation orientation = (Orientation) obj;
                return new TextFieldState2(orientation, 0.0f);
            case 6:
                ((androidx.lifecycle.a) obj).n = null;
                return unit;
            case 7:
                CreateAccountPasswordFragment createAccountPasswordFragment = (CreateAccountPasswordFragment) obj;
                // The factory needs the Application, so a fragment with no activity takes the
                // error path instead.
                Activity activity = createAccountPasswordFragment.getActivity();
                Application application2 = activity != null ? activity.getApplication() : null;
                if (application2 != null) {
                    RestrictionManager restrictionManager = createAccountPasswordFragment.getRestrictionManager();
                    return new ViewModelFactory3(application2, restrictionManager, 0);
                }
                Logger5.throwUnchecked("activity cannot be null");
                return null;
            case 8:
                // Cases 8 and 10 to 13 pass the receiver to a static helper of its credential
                // controller and return that helper's result.
                return CreateDigitalCredentialController.$r8$lambda$oEITb7BsTfA8aCvvb7LhtES9DOA((CreateDigitalCredentialController) obj);
            case 9:
                CreateIdentityDialog createIdentityDialog = (CreateIdentityDialog) obj;
                Activity activity2 = createIdentityDialog.getActivity();
                Application application3 = activity2 != null ? activity2.getApplication() : null;
                if (application3 != null) {
                    // A missing bundle makes pinned false. Tab id and path are read through
                    // BundleHelper from the same bundle.
                    BaseBundle bundle = createIdentityDialog.m0;
                    return new ViewModelFactory4(application3, BundleHelper.getLong(createIdentityDialog.m0, "tab_id_bundle"), BundleHelper.getString(createIdentityDialog.m0, "path_bundle"), bundle != null ? bundle.getBoolean("pinned_bundle") : false, 0);
                }
                Logger5.throwUnchecked("activity cannot be null");
                return null;
            case 10:
                return CredentialProviderBeginSignInController.$r8$lambda$OYhwB46TeeE95vp_UZIRG4p_SnE((CredentialProviderBeginSignInController) obj);
            case 11:
                return CredentialProviderCreatePasswordController.$r8$lambda$GFlJXL_70gAT0nTUSI_7R5m2R5o((CredentialProviderCreatePasswordController) obj);
            case 12:
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$GvK00uElfYLpBvi_bqSrzcaE3Io((CredentialProviderCreatePublicKeyCredentialController) obj);
            case 13:
                return CredentialProviderGetSignInIntentController.$r8$lambda$0CceaXcXO808hVbG1PFwXNfQChw((CredentialProviderGetSignInIntentController) obj);
            case 14:
                Context context = ((FileIconFactory) obj).context;
                // Loads the add_def drawable with the context's resources and theme, then wraps it
                // in an icon at size 12.
                DrawableLoader drawable = DrawableLoader.create(context.getResources(), DrawableResources.add_def, context.getTheme());
                FileImage.Companion.getClass();
                return IconDrawables.create(context, drawable, 12.0f);
            case 15:
                ((Closeable2) obj).close();
                return unit;
            case 16:
                DownloadsActivity downloadsActivity = (DownloadsActivity) obj;
                ReadyValue readyValue = DownloadsActivity.LAZY_HOLDER;
                // The toast uses the application context, so it does not depend on the activity
                // that is finished next.
                ToastHelper.showShortToast(downloadsActivity.getApplicationContext(), downloadsActivity.getString(StringResourceIds2.cant_access_downloads_folder));
                downloadsActivity.finish();
                return unit;
            case 17:
                return new IndexedAction(1, (ActionTarget) obj);
            case 18:
                DuplicatesFragment duplicatesFragment = (DuplicatesFragment) obj;
                BaseBundle baseBundle = duplicatesFragment.m0;
                // Inputs are checked in a fixed order: the JSON extra, then the operation, then
                // the activity, then the extra that the operation needs.
                String string = baseBundle != null ? baseBundle.getString("com.evvitia.roboform.handleduplicate.fragments.json_duplicates_extra") : null;
                if (string == null) {
                    Logger5.throwIllegalArgumentMessage("json_duplicates_extra cant be null");
                    return null;
                }
                Bundle bundle2 = duplicatesFragment.m0;
                Serializable serializable = bundle2 != null ? bundle2.getSerializable("com.evvitia.roboform.handleduplicate.fragments.operation_on_duplicate_bundle") : null;
                // An absent value and a value of another type both count as missing.
                DuplicatesFragment.OperationOnDuplicate operationOnDuplicate = serializable instanceof DuplicatesFragment.OperationOnDuplicate ? (DuplicatesFragment.OperationOnDuplicate) serializable : null;
                if (operationOnDuplicate == null) {
                    Logger5.throwIllegalArgumentMessage("operation_on_duplicate_bundle can't be null");
                    return null;
                }
                // Ordinal 0 needs the updated item path and builds a DuplicateViewModelFactory
                // with mode 1. Ordinal 1 needs only the JSON and builds ViewModelFactory2. Ordinal
                // 2 needs the new name and builds a DuplicateViewModelFactory with mode 0.
                int ordinal = operationOnDuplicate.ordinal();
                if (ordinal == 0) {
                    Activity activity3 = duplicatesFragment.getActivity();
                    Application application4 = activity3 != null ? activity3.getApplication() : null;
                    if (application4 != null) {
                        BaseBundle baseBundle2 = duplicatesFragment.m0;
                        String string2 = baseBundle2 != null ? baseBundle2.getString("com.evvitia.roboform.handleduplicate.fragments.updated_item_path_extra") : null;
                        if (string2 != null) {
                            return new DuplicateViewModelFactory(application4, string, string2, 1);
                        }
                        Logger5.throwIllegalArgumentMessage("updated_item_path_extra cant be null");
                        return null;
                    }
                    Logger5.throwUnchecked("activity cannot be null");
                    return null;
                } else if (ordinal == 1) {
                    Activity activity4 = duplicatesFragment.getActivity();
                    Application application5 = activity4 != null ? activity4.getApplication() : null;
                    if (application5 != null) {
                        return new ViewModelFactory2(application5, string, 2);
                    }
                    Logger5.throwUnchecked("activity cannot be null");
                    return null;
                } else if (ordinal == 2) {
                    Activity activity5 = duplicatesFragment.getActivity();
                    Application application6 = activity5 != null ? activity5.getApplication() : null;
                    if (application6 != null) {
                        BaseBundle baseBundle3 = duplicatesFragment.m0;
                        String string3 = baseBundle3 != null ? baseBundle3.getString("com.evvitia.roboform.handleduplicate.fragments.new_name_extra") : null;
                        if (string3 != null) {
                            return new DuplicateViewModelFactory(application6, string, string3, 0);
                        }
                        Logger5.throwIllegalArgumentMessage("new_name_extra can't be null");
                        return null;
                    }
                    Logger5.throwUnchecked("activity cannot be null");
                    return null;
                } else {
                    // Reached only for an enum constant with an ordinal above 2.
                    Logger5.throwNoBranchMatched();
                    return null;
                }
            case 19:
                return ((NoteEditBinding) obj).noteContentLayout.getBoundedEditorMode();
            case 20:
                ((EmailAddDialog) obj).submit();
                return unit;
            case 21:
                ((EmailVerifyDialog) obj).verify();
                return unit;
            case 22:
                EmergencyContactFragment emergencyContactFragment = (EmergencyContactFragment) obj;
                Activity activity6 = emergencyContactFragment.getActivity();
                Application application7 = activity6 != null ? activity6.getApplication() : null;
                if (application7 != null) {
                    // Cases 22 to 24 differ only in the fragment, the state field read (contact,
                    // download testator or testator) and the last factory argument, 0, 1 or 2. A
                    // null item takes the error path.
                    EmergencyDataItem emergencyDataItem = (EmergencyDataItem) ((EmergencyActivityViewModel) emergencyContactFragment.activityViewModel.getValue()).state.contactItem.getValue();
                    if (emergencyDataItem != null) {
                        return new EmergencyViewModelFactory(application7, emergencyDataItem, 0);
                    }
                    Logger5.throwUnchecked("EmergencyDataItem cannot be null");
                    return null;
                }
                Logger5.throwUnchecked("activity cannot be null");
                return null;
            case 23:
                EmergencyDownloadTestatorDataFragment emergencyDownloadTestatorDataFragment = (EmergencyDownloadTestatorDataFragment) obj;
                Activity activity7 = emergencyDownloadTestatorDataFragment.getActivity();
                Application application8 = activity7 != null ? activity7.getApplication() : null;
                if (application8 != null) {
                    EmergencyDataItem emergencyDataItem2 = (EmergencyDataItem) emergencyDownloadTestatorDataFragment.getActivityViewModel().state.downloadTestatorItem.getValue();
                    if (emergencyDataItem2 != null) {
                        return new EmergencyViewModelFactory(application8, emergencyDataItem2, 1);
                    }
                    Logger5.throwUnchecked("EmergencyDataItem cannot be null");
                    return null;
                }
                Logger5.throwUnchecked("activity cannot be null");
                return null;
            case 24:
                EmergencyTestatorFragment emergencyTestatorFragment = (EmergencyTestatorFragment) obj;
                Activity activity8 = emergencyTestatorFragment.getActivity();
                Application application9 = activity8 != null ? activity8.getApplication() : null;
                if (application9 != null) {
                    EmergencyDataItem emergencyDataItem3 = (EmergencyDataItem) emergencyTestatorFragment.getActivityViewModel().state.testatorItem.getValue();
                    if (emergencyDataItem3 != null) {
                        return new EmergencyViewModelFactory(application9, emergencyDataItem3, 2);
                    }
                    Logger5.throwUnchecked("EmergencyDataItem cannot be null");
                    return null;
                }
                Logger5.throwUnchecked("activity cannot be null");
                return null;
            case 25:
                dev.tornelor.common.storage.b protectedStorage = (dev.tornelor.common.storage.b) obj;
                try {
                    // The getClass call fails with NullPointerException if b is null, and the
                    // generic catch below wraps that exception.
                    protectedStorage.b.getClass();
                    ReadyValue readyValue2 = ProtectedStorageConfig.LAZY_HOLDER;
                    return dev.tornelor.common.storage.b.d(CryptoConstants.getProtectedKeys());
                } catch (ProtectedStorageUnavailableException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new ProtectedStorageUnavailableException("Cannot initialize protected preferences", e2);
                }
            case 26:
                ((MultiTaskLambda2) obj).invoke();
                return Boolean.TRUE;
            case 27:
                WakeLockHolder wakeLockHolder = (WakeLockHolder) obj;
                FaceLockCallbackEvent callbackEvent = FaceLockCallbackEvent.WAKE;
                wakeLockHolder.getClass();
                // Logging happens only when DebugFlags.loggingEnabled is set, both here and for
                // the failures caught below.
                Object[] logArgs = {"si2.IFaceIdCallback.pokeWakelock2"};
                if (DebugFlags.loggingEnabled) {
                    StringUtils.log(1, "BiometricLogging", logArgs);
                }
                try {
                    // "power" is the platform power-service name. The owner's context is cast to
                    // Application, so any other context type throws and lands in the catch.
                    PowerManager powerManager = (PowerManager) ((Application) wakeLockHolder.owner.context).getSystemService("power");
                    PowerManager.WakeLock newWakeLock = powerManager != null ? powerManager.newWakeLock(268435462, WakeLockHolder.class.getName()) : null;
                    // A new wake lock is created on every call and replaces the holder's previous
                    // reference.
                    wakeLockHolder.wakeLock = newWakeLock;
                    if (newWakeLock != null) {
                        if (newWakeLock.isHeld()) {
                            PowerManager.WakeLock wakeLock = wakeLockHolder.wakeLock;
                            if (wakeLock != null) {
                                wakeLock.release();
                            }
                        }
                        PowerManager.WakeLock wakeLock2 = wakeLockHolder.wakeLock;
                        if (wakeLock2 != null) {
                            // With a timeout, the platform releases the lock after 25000
                            // milliseconds without an explicit release.
                            wakeLock2.acquire(25000L);
                        }
                    }
                } catch (Throwable th) {
                    Object[] errorArgs = {"si2"};
                    if (DebugFlags.loggingEnabled) {
                        Logger2.logError(errorArgs, 1, "BiometricLogging", th);
                    }
                }
                return unit;
            case 28:
                LoginItemView loginItemView = (LoginItemView) obj;
                LoginItemBinding loginItemBinding = loginItemView.binding;
                // The binding is read again before each use, and a null at any read throws
                // UninitializedPropertyAccessException naming binding.
                if (loginItemBinding != null) {
                    TextView textView = loginItemBinding.totpText;
                    LoginItemBinding loginItemBinding1 = loginItemView.binding;
                    if (loginItemBinding1 != null) {
                        CharSequence text = loginItemBinding1.totpText.getText();
                        SpannableString spannableString = new SpannableString(text);
                        ViewDataBinding2 viewDataBinding2 = loginItemView.binding;
                        if (viewDataBinding2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(viewDataBinding2.root.getContext().getColor(ColorResources2.red_400));
                        LoginItemBinding loginItemBinding2 = loginItemView.binding;
                        if (loginItemBinding2 != null) {
                            // The span covers the whole current text, for example 0 to 6 for six
                            // characters, and paints it in red_400.
                            spannableString.setSpan(foregroundColorSpan, 0, loginItemBinding2.totpText.getText().length(), 33);
                            textView.setText(spannableString);
                            return unit;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // The content handler must return a Tab. A tab without a form filler gets no
                // notification.
                Tab tab = (Tab) ((FillerScriptInterface) obj).contentHandler.invoke();
                FormFiller formFiller = tab.formFiller;
                if (formFiller != null) {
                    // compareAndSet only moves the flag from false to true. The notification below
                    // is sent whether or not this call made that change.
                    formFiller.scriptInjected.compareAndSet(false, true);
                    WebTab webTab = formFiller.webTab;
                    if (webTab != null) {
                        JSRoboFormEngine rfJsEngine = webTab.getRfJsEngine();
                        if (rfJsEngine != null) {
                            WebTab webTab2 = formFiller.webTab;
                            if (webTab2 != null) {
                                // Sends the tab id of the form filler's web tab, which is read
                                // again after the engine lookup.
                                rfJsEngine.notifyContentScriptLoaded(webTab2.getTabId());
                            }
                        }
                    }
                }
                return unit;
        }
    }

    /**
     * General constructor. The receiver must match the type that the chosen case casts to.
     */
    public LazyInitializer(int caseIndex, Object receiver) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }
}
