/*
 * Serves as the Android autofill service. onFillRequest reads the latest fill context and returns
 * nothing for this app itself or when not connected. It fails for accounts that aren't one-file,
 * then parses the screen. It answers with a login-gated response when the user is logged out, or
 * else with datasets loaded by the repository and wrapped by AutofillHelper. onSaveRequest parses
 * the screen for saving. Credential data go to the save-passcard activity; anything else is stored
 * as credit-card identity data: a new identity if none exist, merged into the only one, or handed
 * to an activity when there are several. restrictionManager is injected in onCreate and read on
 * both paths.
 */
package com.evvitia.roboform.autofillservice;

import android.annotation.TargetApi;
import android.app.assist.AssistStructure;
import android.content.Intent;
import android.os.Build;
import android.os.CancellationSignal;
import android.service.autofill.AutofillService;
import android.service.autofill.FillCallback;
import android.service.autofill.FillContext;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.SaveCallback;
import android.service.autofill.SaveRequest;
import android.text.TextUtils;
import android.view.View;
import android.view.autofill.AutofillId;
import android.widget.RemoteViews;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity;
import com.evvitia.roboform.autofillservice.activity.AutofillSaveIdentityActivity;
import com.evvitia.roboform.autofillservice.activity.AutofillSavePasscardActivity;
import com.evvitia.roboform.autofillservice.data.AutofillDataset;
import com.evvitia.roboform.autofillservice.data.AutofillStructure;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.GetAllItemsRequest;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.IdentityHelper;
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet;
import com.evvitia.roboform.rffs.identity.model.GroupType;
import com.evvitia.roboform.secure.LoginHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@TargetApi(Build.VERSION_CODES.O)
public class RoboFormAutofillService extends AutofillService {

    private static final String logTag = RoboFormAutofillService.class.getSimpleName();

    /**
     * Injected in onCreate; it hides the create row when filling and skips saving logins when the
     * restriction is active.
     */
    @Inject
    RestrictionManager restrictionManager;

    /**
     * NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK replaces any
     * existing task of that activity. The data set travels as the "data_set_extra" extra.
     */
    private void startSaveIdentityActivity(IdentityDataSet dataSet) {
        Intent intent = new Intent(this, AutofillSaveIdentityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("data_set_extra", dataSet);
        startActivity(intent);
    }

    @Override
    public void onConnected() {
        Tracer.logVerbose(logTag, "onConnected");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs before any fill or save callback reads restrictionManager.
        ComponentHolder.getComponent(this).inject(this);
    }

    @Override
    public void onDisconnected() {
        Tracer.logVerbose(logTag, "onDisconnected");
    }

    @Override
    public void onFillRequest(FillRequest request, CancellationSignal cancellationSignal, FillCallback callback) {
        List<FillContext> fillContexts = request.getFillContexts();
        // The last FillContext holds the most recent screen state of the request.
        FillContext context = fillContexts.get(fillContexts.size() - 1);
        AssistStructure structure = context.getStructure();
        String appPackageName = context.getStructure().getActivityComponent().getPackageName();
        Tracer.logVerbose(logTag, "context:" + appPackageName);

        // Answering with a null response means the platform shows no suggestions, both for this
        // app's own screens and when the account is not connected.
        if (TextUtils.equals(appPackageName, getPackageName()) || Preferences.isNotConnected(this)) {
            callback.onSuccess(null);
            return;
        }
        // Accounts that aren't one-file get an explicit failure with a message instead of an empty
        // response.
        if (!Preferences.isAccountOneFile(this)) {
            callback.onFailure(getString(R.string.error_autofill_roboform_version));
            return;
        }

        cancellationSignal.setOnCancelListener(() -> {
            Tracer.logVerbose(logTag, "Cancel autofill not implemented in this sample.");
        });

        // Parsing for fill produces the hints and autofill ids that the rest of this method and
        // the repository read.
        StructureParser parser = new StructureParser(structure);
        parser.parseForFill();
        AutofillStructure autofillStructure = parser.getAutofillStructure();

        FillResponse.Builder responseBuilder = new FillResponse.Builder();
        // When logged out and ids exist, the whole response is gated: every id gets the "log in"
        // row, and the auth activity supplies the data afterwards. With no ids the else branch
        // runs.
        boolean doAuth = !LoginHolder.getInstance().isLoggedIn();

        AutofillId[] ids = autofillStructure.getAutofillIds();
        if (doAuth && !Arrays.asList(ids).isEmpty()) {
            RemoteViews presentation =
                    AutofillHelper.createListItemView(getPackageName(), getString(R.string.action_log_in),
                            null, R.drawable.ic_logo_green_24dp);
            responseBuilder.setAuthentication(ids,
                    AutofillAuthActivity.getAuthIntentSender(this), presentation);

            callback.onSuccess(responseBuilder.build());
        } else {
            AutofillRepositoryImpl repository = new AutofillRepositoryImpl(this);
            HashMap<String, AutofillDataset> aDatasets = repository.loadDatasets(autofillStructure);
            // forAuth is false here, so datasets fill directly; buildFillResponse may return null,
            // which passes on as "no suggestions".
            FillResponse fillResponse = AutofillHelper.buildFillResponse(this, false, autofillStructure, structure, aDatasets, restrictionManager);
            callback.onSuccess(fillResponse);
        }
    }

    @Override
    public void onSaveRequest(SaveRequest saveRequest, SaveCallback saveCallback) {
        Tracer.logVerbose(logTag, "onSaveRequest");

        // Saving has the same one-file account check as filling.
        if (!Preferences.isAccountOneFile(this)) {
            saveCallback.onFailure(getString(R.string.error_autofill_roboform_version));
            return;
        }
        List<FillContext> fillContexts = saveRequest.getFillContexts();
        FillContext context = fillContexts.get(fillContexts.size() - 1);
        AssistStructure structure = context.getStructure();

        StructureParser parser = new StructureParser(structure);
        parser.parseForSave();
        AutofillDataset aDataSet = parser.getAutofillDataset();

        // The field names are the hints parsed from the saved screen; they decide between the
        // login and identity save paths.
        List<String> autofillHints = aDataSet.getFieldNames();
        // Credential hints, email included, go to the passcard activity, and nothing is saved
        // while the restriction is active. Every other form goes the credit-card identity route.
        if (AutofillHelper.hasCredentialFields(autofillHints)) {
            if (!restrictionManager.getDisableCreateLoginsRestriction().isActive())
                startSavePasscardActivity(structure.getActivityComponent().getPackageName(), aDataSet);
        } else {
            saveCreditCardIdentity(aDataSet);
        }

        // Success is reported on every path past the account check, including when the restriction
        // skipped saving.
        saveCallback.onSuccess();
    }

    private void startSavePasscardActivity(String packageName, AutofillDataset aDataSet) {
        Intent intent = new Intent(this, AutofillSavePasscardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Falls back to the email field when the username field is empty.
        String login = aDataSet.getFieldText(View.AUTOFILL_HINT_USERNAME);
        if (TextUtils.isEmpty(login))
            login = aDataSet.getFieldText(View.AUTOFILL_HINT_EMAIL_ADDRESS);
        PasscardData passcardData = PasscardData.create("exe://" + packageName,
                true, login, aDataSet.getFieldText(View.AUTOFILL_HINT_PASSWORD));
        intent.putExtra("passcard_data_extra", passcardData);

        startActivity(intent);
    }

    private void saveCreditCardIdentity(AutofillDataset dataset) {
        IdentityDataSet dataSet;
        // The card number is also used below to derive the card type.
        String cardNumber = dataset.getFieldText(View.AUTOFILL_HINT_CREDIT_CARD_NUMBER);
        dataSet = new IdentityDataSet(GroupType.CREDIT_CARD, GroupType.PERSON, GroupType.LOCATION);
        dataSet.addValue(GroupType.CREDIT_CARD, "Card Number", cardNumber);
        dataSet.addValue(GroupType.CREDIT_CARD, "Card Validation Code", dataset.getFieldText(View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE));
        dataSet.addValue(GroupType.CREDIT_CARD, "Card Expires Month", dataset.getFieldText(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_MONTH));
        dataSet.addValue(GroupType.CREDIT_CARD, "Card Expires Year", dataset.getFieldText(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_YEAR));
        dataSet.addValue(GroupType.PERSON, "Email", dataset.getFieldText(View.AUTOFILL_HINT_EMAIL_ADDRESS));
        dataSet.addValue(GroupType.PERSON, "Phone", dataset.getFieldText(View.AUTOFILL_HINT_PHONE));
        dataSet.addValue(GroupType.LOCATION, "Address Line 1", dataset.getFieldText(View.AUTOFILL_HINT_POSTAL_ADDRESS));
        dataSet.addValue(GroupType.LOCATION, "Zip Or PostCode", dataset.getFieldText(View.AUTOFILL_HINT_POSTAL_CODE));
        // The card type is added only when one is found for the number.
        String cardTypeName = IdentityHelper.getCardTypeName(cardNumber);
        if (!TextUtils.isEmpty(cardTypeName))
            dataSet.addValue(GroupType.CREDIT_CARD, "Card Type", cardTypeName);

        List<FileItem> identitiesList;
        try {
            // Only identity files are counted here, not contacts; a load error counts as an empty
            // list, which leads to creating a new identity.
            identitiesList = new GetAllItemsRequest().loadAllItems(new String[]{FileType.IDENTITY.getExtension()});
        } catch (SibErrorInfo sibErrorInfo) {
            Crashlytics.logException(sibErrorInfo);
            identitiesList = new ArrayList<>();
        }

        // Zero identities create a new one, exactly one gets the data merged in, and two or more
        // let the user choose in an activity.
        if (identitiesList.isEmpty()) {
            saveNewIdentity(dataSet);
        } else if (identitiesList.size() == 1) {
            saveToExistingIdentity(identitiesList.get(0), dataSet);
        } else {
            startSaveIdentityActivity(dataSet);
        }
    }


    private void saveNewIdentity(IdentityDataSet dataSet) {
        try {
            // The new identity is named with the new_identity string. A false result shows no
            // message; only an exception shows the error toast.
            if (new IdentityHelper().saveAsNew(dataSet, getString(R.string.new_identity))) {
                Toster.showSuccessRes(this, R.string.saved);
            }
        }
        catch (SibErrorInfo e) {
            e.printStackTrace();
            Toster.showErrorRes(this, R.string.error_save);
        }
    }

    private void saveToExistingIdentity(FileItem item, IdentityDataSet dataSet) {
        // The identity is decoded before IdentityHelper merges the new values into it.
        Identity identity = Identity.createFromPath(item.Path);
        identity.decode("");

        IdentityHelper identityHelper = new IdentityHelper();
        try {
            if (identityHelper.saveIdentity(identity, dataSet)) {
                Toster.showSuccessRes(this, R.string.saved);
            }
        } catch (SibErrorInfo inf) {
            inf.printStackTrace();
            Toster.showErrorRes(this, R.string.error_save);
        }
    }
}
