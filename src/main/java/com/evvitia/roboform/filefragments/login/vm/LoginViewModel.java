/*
 * Drives the TOTP setup of a login entry. A secret typed by the user is turned into TOTP
 * parameters, stored in the entry's TOTP field and saved, and then a verification coroutine is
 * started for those parameters. onSecretEntered covers manual entry. onSecretChanged restarts
 * verification for an existing field without saving, and clearVerification stops everything and
 * can remove the field. They share verificationJob, which is cancelled whenever a new verification
 * starts or verification is cleared. They also share fieldData, the field the last call worked on.
 */
package com.evvitia.roboform.filefragments.login.vm;

import unnamed.ThrowHelpers2;

import android.app.Application;
import android.content.Context;

import com.evvitia.lib_util.totp.TotpManager;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.filefragments.base.FileBaseViewModel;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.util.statistics.AnalyticsSender;
import com.evvitia.roboform.util.statistics.AnalyticsSender.TOTPEndpointType;

import androidx.lifecycle.MutableLiveData;
import unnamed.CoroutineLauncher;
import unnamed.Logger;
import unnamed.TotpFieldHelper;

public abstract class LoginViewModel extends FileBaseViewModel {
   /**
    * Handle of the running verification coroutine, or null before the first one. Each
    * setVerificationLiveData call replaces it.
    */
   public kotlinx.coroutines.Job verificationJob;
   /**
    * The TOTP field being edited. onSecretEntered and onSecretChanged set it, and
    * clearVerification(false) removes it from the entry.
    */
   public PasscardDataCommon.FieldData fieldData;
   public String pendingCode = "";
   public String pendingSecret = "";
   public final MutableLiveData<TotpParameters> verificationLiveData = new MutableLiveData<>();
   /**
    * The same object as verificationLiveData under a second name, so both see the same values,
    * including the null set by clearVerification.
    */
   public final MutableLiveData<TotpParameters> verificationData = this.verificationLiveData;

   public LoginViewModel(Application application) {
      super(application);
   }

   /**
    * Cancels the verification, resets the pending code and secret to empty and sets null on the
    * live data. With keepField false it also removes fieldData from the entry's fields and saves.
    * With keepField true, or when fieldData is null, nothing is saved.
    */
   public final void clearVerification(boolean keepField) {
      kotlinx.coroutines.Job job = this.verificationJob;
      if (job != null) {
         job.cancel(null);
      }

      this.pendingCode = "";
      this.pendingSecret = "";
      this.verificationLiveData.setValue(null);
      if (!keepField) {
         PasscardDataCommon.FieldData field = this.fieldData;
         if (field != null) {
            ((PasscardData)this.getData()).getFields().remove(field);
            this.performSaveChanges();
         }
      }
   }

   public final void onSecretEntered(String value) {
      kotlinx.coroutines.Job job = this.verificationJob;
      if (job != null) {
         job.cancel(null);
      }

      // An empty value counts as removing TOTP: verification is cleared, and the field is taken
      // out of the entry and saved.
      if (value.length() == 0) {
         this.clearVerification(false);
         return;
      }

      // Reuses the entry's TOTP field or adds one, and remembers it in fieldData for later calls.
      PasscardDataCommon.FieldData data = this.fieldData = TotpFieldHelper.getOrCreateTotpField((PasscardData)this.getData());
      TotpManager totpManager = TotpManager.instance;
      if (totpManager != null) {
         if (totpManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("totpManager");
            throw null;
         }

         TotpParameters parameters = totpManager.getParametersOrDefault(value, data.getName());
         // A value that gives no parameters is not stored or saved, and a TOTP field added for it
         // (no key yet) is taken out again. The previous job is already cancelled, but the shown
         // result is left as it is.
         if (parameters == null) {
            if (data.getValue().isEmpty()) {
               ((PasscardData)this.getData()).getFields().remove(data);
            }
            return;
         }

         PasscardDataCommon.FieldData field = this.fieldData;
         if (field == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fieldData");
            throw null;
         }

         // The value is written before performSaveChanges so the save includes it. Verification
         // starts only after the save.
         field.setValue(value);
         this.performSaveChanges();
         this.setVerificationLiveData(parameters);
         try {
            // AnalyticsSender.instance is created lazily under a double-checked lock on the class,
            // so concurrent callers share one instance. The context is App.appContext when set and
            // otherwise comes from the other provider.
            if (AnalyticsSender.instance == null) {
               synchronized (AnalyticsSender.class) {
                  if (AnalyticsSender.instance == null) {
                     AppCompanion companion = AppCompanion.INSTANCE;
                     Context context = App.appContext;
                     if (context == null) {
                        dev.tornelor.common.contextprovider.a handle = dev.tornelor.common.contextprovider.a.INSTANCE;
                        context = dev.tornelor.common.contextprovider.a.b();
                     }

                     AnalyticsSender.instance = new AnalyticsSender(context);
                  }
               }
            }

            AnalyticsSender sender = AnalyticsSender.instance;
            if (sender == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInstance");
               throw null;
            }

            sender.sendTotpCreatedEvent(AnalyticsSender.TOTPEndpointType.MANUAL, parameters.issuer);
            return;
         } catch (Throwable error) {
            Logger.log("LoginTotpViewModel", error.getMessage(), error);
            return;
         }
      }

      // Reached only when TotpManager.instance is null, in which case nothing is parsed or saved.
      ThrowHelpers2.throwIllegalArgument("Context for initialization is NULL");
   }

   /**
    * Cancels the previous verification and starts a new one for parameters in viewModelScope, so
    * it also stops when the view model is cleared.
    */
   public final void setVerificationLiveData(TotpParameters parameters) {
      kotlinx.coroutines.Job job = this.verificationJob;
      if (job != null) {
         job.cancel(null);
      }

      this.verificationJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, LoginTotpVerification.block(parameters, this), 3);
   }

   /**
    * Restarts verification for an existing field without writing or saving the secret. An empty
    * secret or name clears verification, removes the given field (now fieldData) from the entry
    * and saves. If no parameters can be derived, the method returns early and the current
    * verification keeps running.
    */
   public final void onSecretChanged(String secret, String name, PasscardDataCommon.FieldData fieldData) {
      this.fieldData = fieldData;
      if (secret.length() == 0 || name.length() == 0) {
         this.clearVerification(false);
         return;
      }

      TotpManager totpManager = TotpManager.instance;
      if (totpManager != null) {
         if (totpManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("totpManager");
            throw null;
         }

         TotpParameters parameters = totpManager.getParametersOrDefault(secret, name);
         if (parameters == null) {
            return;
         }

         this.setVerificationLiveData(parameters);
         return;
      }

      // Reached only when TotpManager.instance is null.
      ThrowHelpers2.throwIllegalArgument("Context for initialization is NULL");
   }
}
