/*
 * Sends the passkey screen's results back to the Android credential framework. Each instance holds
 * one action code and its activity, and invoke casts its argument by that code. Create failures,
 * create successes, get-credential results and begin-get responses are packed into a result
 * Intent, and then the activity finishes. The progress, message and match-list actions only update
 * the screen. From API 34 the payload goes through framework-level calls; below that it is
 * flattened into a Bundle under androidx.credentials key strings. Every branch returns kotlin
 * Unit.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.credentials.exceptions.CreateCredentialException;

import com.evvitia.roboform.passkeyservice.activity.PasskeyActivity;
import com.evvitia.roboform.passkeyservice.fragment.PasskeyMatchFragment;
import com.evvitia.roboform.preferences.Preferences;

import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;

public final class PasskeyResultCallback implements Callback4 {
    /**
     * Selects the branch in invoke. Values 0 to 6 have their own cases, and any other value is
     * handled as a begin-get response.
     */
    public final int action;
    /**
     * The activity that receives the result, progress changes and toasts. Every branch shares it.
     */
    public final PasskeyActivity activity;

    public PasskeyResultCallback(PasskeyActivity passkeyActivity, int i) {
        this.action = i;
        this.activity = passkeyActivity;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        int i = this.action;
        int i2 = PasskeyActivity.VIEW_MODEL;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PasskeyActivity passkeyActivity = this.activity;
        switch (i) {
            // Create-credential failure: progress is hidden and the exception is returned under
            // RESULT_OK, so the caller reads the error from the Intent extras, not from the result
            // code.
            case 0:
                CreateCredentialException it = (CreateCredentialException) obj;
                passkeyActivity.showProgress(false);
                Intent resultData = new Intent();
                // On API 34 and up the Intent is passed to d3.x. Below that, the exception type
                // and optional message go into a Bundle nested under the framework's
                // create-exception extra.
                if (Build.VERSION.SDK_INT >= 34) {
                    d3.x(resultData, it);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("androidx.credentials.provider.extra.CREATE_CREDENTIAL_EXCEPTION_TYPE", it.a());
                    CharSequence charSequence = it.s;
                    // The message key is written only when a message exists, so a reader must
                    // treat it as optional.
                    if (charSequence != null) {
                        bundle.putCharSequence("androidx.credentials.provider.extra.CREATE_CREDENTIAL_EXCEPTION_MESSAGE", charSequence);
                    }
                    resultData.putExtra("android.service.credentials.extra.CREATE_CREDENTIAL_EXCEPTION", bundle);
                }
                // -1 is Activity.RESULT_OK. The error travels in the extras, not in the result
                // code.
                passkeyActivity.setResult(-1, resultData);
                passkeyActivity.finish();
                return unit;
            // Create-credential success: a long toast confirms it, then the response is packed
            // like the failure case, under the response-type and request-data keys.
            case 1:
                CredentialOption2 it2 = (CredentialOption2) obj;
                Toast.makeText(passkeyActivity, StringResourceIds2.success, 1).show();
                Intent resultData2 = new Intent();
                if (Build.VERSION.SDK_INT >= 34) {
                    d3.y(resultData2, it2);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("androidx.credentials.provider.extra.CREATE_CREDENTIAL_RESPONSE_TYPE", it2.a);
                    bundle2.putBundle("androidx.credentials.provider.extra.CREATE_CREDENTIAL_REQUEST_DATA", it2.b);
                    resultData2.putExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE", bundle2);
                }
                passkeyActivity.setResult(-1, resultData2);
                passkeyActivity.finish();
                return unit;
            // Only the progress indicator changes here; the activity stays open.
            case 2:
                Boolean it3 = (Boolean) obj;
                passkeyActivity.showProgress(it3);
                return unit;
            // Message action: hides progress and shows the string in a short toast without ending
            // the activity.
            case 3:
                String it4 = (String) obj;
                passkeyActivity.showProgress(false);
                Toast.makeText(passkeyActivity, it4, 0).show();
                return unit;
            // The list itself is not read; it only triggers the next step. If the activity's theme
            // still equals the saved preference, the match fragment is shown. Otherwise the new
            // theme is stored, the view model is told to recreate in full screen, and the activity
            // is recreated.
            case 4:
                List it5 = (List) obj;
                int i3 = passkeyActivity.themeResId;
                int theme = Preferences.getTheme();
                if (i3 == theme) {
                    passkeyActivity.replaceFragment(new PasskeyMatchFragment());
                } else {
                    passkeyActivity.themeResId = Preferences.getTheme();
                    passkeyActivity.getViewModel().setRecreateWithFullScreen(true);
                    passkeyActivity.recreate();
                }
                return unit;
            // Get-credential result wrapped in a kotlin Result. A failure is toasted and logged,
            // and a success becomes the response Intent. The activity finishes in both cases, but
            // no result is set on failure.
            case 5:
                Result result = (Result) obj;
                passkeyActivity.showProgress(false);
                Object obj2 = result.b;
                boolean z = obj2 instanceof Result.Failure;
                if (z) {
                    Throwable error = Result.a(obj2);
                    String message;
                    // A missing error or a null message gives an empty toast text instead of
                    // passing null to Toast.
                    if (error == null || (message = error.getMessage()) == null) {
                        message = "";
                    }
                    Toast.makeText(passkeyActivity, message, 0).show();
                    RfLogger.logWithFlags(12, "PasskeyActivity", "PasskeyAuthActivity::getPasskeysSignRequest: error:" + error);
                }
                if (!z) {
                    // throwOnFailure does not throw here because failures were excluded above; it
                    // only precedes the cast of the successful value.
                    ResultKt.throwOnFailure(obj2);
                    CredentialData2 it6 = (CredentialData2) obj2;
                    Intent responseData = new Intent();
                    GetCredentialResponseData response = new GetCredentialResponseData(it6);
                    // API 34 and up pass the response wrapper to d3.z. Older versions store the
                    // credential type and data keys in a Bundle under the get-credential response
                    // extra.
                    if (Build.VERSION.SDK_INT >= 34) {
                        d3.z(responseData, response);
                    } else {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("androidx.credentials.provider.extra.EXTRA_CREDENTIAL_TYPE", it6.a);
                        bundle3.putBundle("androidx.credentials.provider.extra.EXTRA_CREDENTIAL_DATA", it6.b);
                        responseData.putExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", bundle3);
                    }
                    passkeyActivity.setResult(-1, responseData);
                }
                passkeyActivity.finish();
                return unit;
            // Error channel: a null Throwable is ignored. A real one is toasted, logged, and
            // closes the activity with no result set.
            case 6:
                Throwable th = (Throwable) obj;
                if (th != null) {
                    Toast.makeText(passkeyActivity, th.getMessage(), 0).show();
                    RfLogger.logWithFlags(12, "PasskeyActivity", "PasskeyAuthActivity::getPasskeysSignRequest: error:" + th);
                    passkeyActivity.finish();
                }
                return unit;
            // Any other action code carries the begin-get response. A null response finishes
            // without a result; a non-null one is encoded and returned with RESULT_OK.
            default:
                BeginGetResponse response2 = (BeginGetResponse) obj;
                if (response2 != null) {
                    Intent resultData3 = new Intent();
                    // API 34 and up convert the response to the framework type directly. Otherwise
                    // each entry list is encoded as a size key plus index-suffixed keys.
                    if (Build.VERSION.SDK_INT >= 34) {
                        resultData3.putExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_RESPONSE", BeginGetResponseConverter.toFramework(response2));
                    } else {
                        // Older platforms receive the response flattened into a bundle.
                        Bundle resultData4 = new Bundle();
                        if (Build.VERSION.SDK_INT >= 34) {
                            resultData4.putParcelable("androidx.credentials.provider.BeginGetCredentialResponse", BeginGetResponseConverter.toFramework(response2));
                        } else {
                            // CREDENTIAL_ENTRY_SIZE counts every entry, including any that are
                            // neither n45 nor PasskeyEntry. Those get no per-index keys, so
                            // readers must tolerate gaps. For example, three entries give suffixes
                            // 0, 1 and 2.
                            List credentialEntries = response2.a;
                            resultData4.putInt("androidx.credentials.provider.extra.CREDENTIAL_ENTRY_SIZE", credentialEntries.size());
                            int i5 = 0;
                            for (Object obj3 : credentialEntries) {
                                int i6 = i5 + 1;
                                CredentialEntry2 credentialEntry2 = (CredentialEntry2) obj3;
                                if (credentialEntry2 instanceof n45) {
                                    n45 passwordEntry = (n45) credentialEntry2;
                                    Icon icon = passwordEntry.h;
                                    EntryExtras.putBaseExtras(passwordEntry, resultData4, i5);
                                    resultData4.putParcelable("androidx.credentials.provider.extra.PENDING_INTENT_" + i5, passwordEntry.g);
                                    // Auto-select is always written as false per entry, while the
                                    // from-option flag copies passwordEntry.i.
                                    resultData4.putBoolean("androidx.credentials.provider.extra.IS_AUTO_SELECT_ALLOWED_" + i5, false);
                                    resultData4.putBoolean("androidx.credentials.provider.extra.IS_AUTO_SELECT_ALLOWED_FROM_OPTION_" + i5, passwordEntry.i);
                                    // HAS_DEFAULT_ICON is true only for a resource icon (type 2 is
                                    // Icon.TYPE_RESOURCE) whose id is adx_ic_password, so bitmap
                                    // or other custom icons report false.
                                    boolean z2 = icon.getType() == 2 && icon.getResId() == AdxIconResources.adx_ic_password;
                                    resultData4.putBoolean("androidx.credentials.provider.extra.HAS_DEFAULT_ICON_" + i5, z2);
                                    resultData4.putCharSequence("androidx.credentials.provider.extra.TITLE_" + i5, passwordEntry.d);
                                    resultData4.putCharSequence("androidx.credentials.provider.extra.TYPE_DISPLAY_NAME_" + i5, passwordEntry.f);
                                    resultData4.putParcelable("androidx.credentials.provider.extra.ICON_" + i5, icon);
                                    String charSequence2 = passwordEntry.e;
                                    // The subtitle key is omitted when the entry has no subtitle.
                                    if (charSequence2 != null) {
                                        resultData4.putCharSequence("androidx.credentials.provider.extra.SUBTITLE_" + i5, charSequence2);
                                    }
                                } else if (credentialEntry2 instanceof PasskeyEntry) {
                                    PasskeyEntry passkeyEntry = (PasskeyEntry) credentialEntry2;
                                    Icon icon2 = passkeyEntry.h;
                                    EntryExtras.putBaseExtras(passkeyEntry, resultData4, i5);
                                    resultData4.putParcelable("androidx.credentials.provider.extra.PENDING_INTENT_" + i5, passkeyEntry.g);
                                    resultData4.putBoolean("androidx.credentials.provider.extra.IS_AUTO_SELECT_ALLOWED_" + i5, false);
                                    resultData4.putBoolean("androidx.credentials.provider.extra.IS_AUTO_SELECT_ALLOWED_FROM_OPTION_" + i5, passkeyEntry.i);
                                    // Same default-icon test as for the n45 entry, but checked
                                    // against adx_ic_passkey.
                                    boolean z3 = icon2.getType() == 2 && icon2.getResId() == AdxIconResources.adx_ic_passkey;
                                    resultData4.putBoolean("androidx.credentials.provider.extra.HAS_DEFAULT_ICON_" + i5, z3);
                                    resultData4.putCharSequence("androidx.credentials.provider.extra.TITLE_" + i5, passkeyEntry.d);
                                    resultData4.putCharSequence("androidx.credentials.provider.extra.TYPE_DISPLAY_NAME_" + i5, passkeyEntry.f);
                                    resultData4.putParcelable("androidx.credentials.provider.extra.ICON_" + i5, icon2);
                                    String charSequence3 = passkeyEntry.e;
                                    if (charSequence3 != null) {
                                        resultData4.putCharSequence("androidx.credentials.provider.extra.SUBTITLE_" + i5, charSequence3);
                                    }
                                }
                                i5 = i6;
                            }
                            // Action entries are read with actionEntries.get(i7) during iteration,
                            // so the index matches the loop element. Each entry gets a
                            // pending-intent key built by TypeBuilder.indexedKey, a title, and a
                            // null subtitle.
                            List actionEntries = response2.b;
                            resultData4.putInt("androidx.credentials.provider.extra.ACTION_SIZE", actionEntries.size());
                            int i7 = 0;
                            for (Object obj4 : actionEntries) {
                                int i8 = i7 + 1;
                                resultData4.putParcelable(TypeBuilder.indexedKey(i7, "androidx.credentials.provider.extra.ACTION_PENDING_INTENT_"), ((ActionEntry) actionEntries.get(i7)).b);
                                resultData4.putCharSequence("androidx.credentials.provider.extra.ACTION_TITLE_" + i7, ((ActionEntry) actionEntries.get(i7)).a);
                                resultData4.putCharSequence("androidx.credentials.provider.extra.ACTION_SUBTITLE_" + i7, null);
                                i7 = i8;
                            }
                            // Authentication actions use the same size-plus-index layout, with a
                            // pending intent and a title but no subtitle key.
                            List authEntries = response2.c;
                            resultData4.putInt("androidx.credentials.provider.extra.AUTH_ACTION_SIZE", authEntries.size());
                            int i9 = 0;
                            for (Object obj5 : authEntries) {
                                int i10 = i9 + 1;
                                resultData4.putParcelable(TypeBuilder.indexedKey(i9, "androidx.credentials.provider.extra.AUTH_ACTION_PENDING_INTENT_"), ((AuthActionEntry) authEntries.get(i9)).b);
                                resultData4.putCharSequence("androidx.credentials.provider.extra.AUTH_ACTION_TITLE_" + i9, ((AuthActionEntry) authEntries.get(i9)).a);
                                i9 = i10;
                            }
                        }
                        // The flattened Bundle is nested under the same extra name used on API 34,
                        // so the caller reads one key either way.
                        resultData3.putExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_RESPONSE", resultData4);
                    }
                    passkeyActivity.setResult(-1, resultData3);
                }
                // Finishes even when the response was null, which ends the flow without a result.
                passkeyActivity.finish();
                return unit;
        }
    }
}
