/*
 * Builds the autofill responses for this service: it checks whether this app's service is the one
 * selected in system settings, sorts field hints into credential, person, address and credit-card
 * groups, and turns loaded datasets into a FillResponse. buildFillResponse wraps each map entry
 * with buildDataset. For credential forms it then appends a "show all" entry and, unless
 * restricted, a "create" entry. Each of those two launches an activity through dataset
 * authentication and puts an empty value on the first field. createListItemView supplies the row
 * layout for every entry. A response is returned only when the structure has a non-zero save type.
 */
package com.evvitia.roboform.autofillservice;

import android.app.assist.AssistStructure;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.Settings;
import android.service.autofill.Dataset;
import android.service.autofill.FillResponse;
import android.service.autofill.SaveInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.widget.RemoteViews;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity;
import com.evvitia.roboform.autofillservice.activity.AutofillCreateLoginFileActivity;
import com.evvitia.roboform.autofillservice.activity.AutofillShowAllActivity;
import com.evvitia.roboform.autofillservice.data.AutofillDataset;
import com.evvitia.roboform.autofillservice.data.AutofillStructure;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AutofillHelper {
    private static final String logTag = AutofillHelper.class.getSimpleName();

    /**
     * Returns false below Android O, where the autofill framework does not exist. Otherwise it
     * compares the secure setting with "<package>/<fully qualified service class name>".
     * TextUtils.equals treats null as unequal to that string, so a missing setting gives false.
     */
    public static boolean isAutofillServiceEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return false;

        String packageName = context.getApplicationContext().getPackageName();
        String serviceName = packageName + "/" + RoboFormAutofillService.class.getName();
        String enabled = AutofillHelper.getAutofillServiceSetting(context);
        return TextUtils.equals(enabled, serviceName);
    }

    /**
     * Queries the {@link Settings} provider to check if the user enabled the service.
     */
    private static String getAutofillServiceSetting(Context context) {
        // Reads the "value" column of the settings URI for the autofill_service key. The loop
        // keeps the last row's value, and the result is null when the cursor is null or has no
        // rows.
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(Settings.Secure.getUriFor("autofill_service"), null, null, null, null);
        String enabledService = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                enabledService = cursor.getString(cursor.getColumnIndex("value"));
            }
            cursor.close();
        }

        return enabledService;
    }

    /**
     * The email hint counts as a credential here and also as a person field in hasPersonFields, so
     * an email-only form sets off both the login lookup and the person identity lookup.
     */
    public static boolean hasCredentialFields(List<String> autofillHints) {
        return autofillHints.contains(View.AUTOFILL_HINT_USERNAME) ||
                autofillHints.contains(View.AUTOFILL_HINT_PASSWORD) ||
                autofillHints.contains(View.AUTOFILL_HINT_EMAIL_ADDRESS);
    }

    static boolean hasPersonFields(List<String> autofillHints) {
        return autofillHints.contains(View.AUTOFILL_HINT_NAME) ||
                autofillHints.contains(View.AUTOFILL_HINT_PHONE) ||
                autofillHints.contains(View.AUTOFILL_HINT_EMAIL_ADDRESS);
    }

    /**
     * Returns null when the dataset has no name or when applyToBuilder reports failure;
     * buildFillResponse skips null results. With forAuth the row shows a lock icon and gets an
     * authentication intent keyed by the title, so its values are filled only after that activity
     * completes.
     */
    public static Dataset buildDataset(Context context, AutofillStructure structure,
                                       AutofillDataset dataset, boolean forAuth) {
        String title = dataset.getName();
        if (title == null) {
            return null;
        }

        Dataset.Builder datasetBuilder;
        if (forAuth) {
            // Locked items ask for authentication before their values are filled.
            RemoteViews presentation = AutofillHelper.createListItemView(context.getPackageName(), title, dataset.getSubtitle(), R.drawable.ic_lock_black_24dp);
            datasetBuilder = new Dataset.Builder(presentation);
            datasetBuilder.setAuthentication(AutofillAuthActivity.getDatasetAuthIntentSender(context, title));
        } else {
            // An icon of -1 makes createListItemView hide the icon view instead of setting an
            // image.
            RemoteViews presentation = AutofillHelper.createListItemView(context.getPackageName(), title, dataset.getSubtitle(), -1);
            datasetBuilder = new Dataset.Builder(presentation);
        }
        if (!dataset.applyToBuilder(structure, datasetBuilder)) {
            return null;
        }
        return datasetBuilder.build();
    }

    /**
     * Builds the "show all logins" row, whose selection opens the show-all activity through
     * authentication. The platform rejects a dataset without any value, so an empty text is set on
     * the first parsed field; with no fields the method returns null.
     */
    private static Dataset buildShowAllDataset(Context context, AutofillStructure structure, AssistStructure assistStructure) {
        Dataset.Builder datasetBuilder;
        RemoteViews presentation = AutofillHelper.createListItemView(context.getPackageName(), context.getString(R.string.show_all_logins), "", -1);
        datasetBuilder = new Dataset.Builder(presentation);
        datasetBuilder.setAuthentication(AutofillShowAllActivity.Companion.getShowAllIntentSender(context, structure.getPackageName(), assistStructure));
        if (structure.getFields().size() > 0) {
            datasetBuilder.setValue(structure.getFields().get(0).getAutofillId(), AutofillValue.forText(""));
        } else {
            return null;
        }

        return datasetBuilder.build();
    }

    /**
     * The literal "postalCode" is the same key createIdentityFields stores zip codes under, and it
     * equals View.AUTOFILL_HINT_POSTAL_CODE.
     */
    static boolean hasAddressFields(List<String> autofillHints) {
        return autofillHints.contains(View.AUTOFILL_HINT_POSTAL_ADDRESS) ||
                autofillHints.contains("postalCode");
    }

    /**
     * Same pattern as buildShowAllDataset, but the row opens the create-login activity; the
     * package name, the assist structure and 500 are passed through to that activity's intent
     * sender unchanged.
     */
    private static Dataset buildCreatePasscardDataset(Context context, AutofillStructure structure, AssistStructure assistStructure) {
        Dataset.Builder datasetBuilder;
        RemoteViews presentation = AutofillHelper.createListItemView(context.getPackageName(),
                context.getString(R.string.create_passcard_checkbox), "", -1);
        datasetBuilder = new Dataset.Builder(presentation);
        datasetBuilder.setAuthentication(AutofillCreateLoginFileActivity.Companion.getCreateLoginIntentSender(context, structure.getPackageName(), assistStructure, 500));
        if (structure.getFields().size() > 0) {
            datasetBuilder.setValue(structure.getFields().get(0).getAutofillId(), AutofillValue.forText(""));
        } else {
            return null;
        }

        return datasetBuilder.build();
    }

    /**
     * Helper method to create autofill views.
     */
    static RemoteViews createListItemView(String packageName, String title, String subtitle, int icon) {
        // Every row uses one layout. The subtitle view is hidden when the subtitle is null or
        // empty, as in the show-all and create rows, which pass "". The icon is hidden when icon
        // is -1.
        RemoteViews presentation = new RemoteViews(packageName, R.layout.v_autofill_service_item);
        presentation.setTextViewText(R.id.title, title);
        presentation.setTextViewText(R.id.subtitle, subtitle);
        presentation.setInt(R.id.subtitle, "setVisibility",
                TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        if (icon != -1)
            presentation.setImageViewResource(R.id.icon, icon);
        else
            presentation.setInt(R.id.icon, "setVisibility",
                    View.GONE);
        return presentation;
    }

    /**
     * Returns null when aDatasets is null or the structure's save type is 0, even if datasets were
     * built. Entries are added in HashMap iteration order, which is not insertion order, and the
     * show-all and create rows come after them.
     */
    public static FillResponse buildFillResponse(Context context, boolean forAuth, AutofillStructure structure,
                                                 AssistStructure assistStructure, HashMap<String, AutofillDataset> aDatasets,
                                                 RestrictionManager restrictionManager) {
        boolean hasAutofillDatasets = false;
        FillResponse.Builder responseBuilder = new FillResponse.Builder();
        if (aDatasets != null) {
            Iterator it = aDatasets.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                AutofillDataset aDataset = (AutofillDataset) pair.getValue();
                if (aDataset != null) {
                    Dataset dataset = buildDataset(context, structure, aDataset, forAuth);
                    if (dataset != null) {
                        responseBuilder.addDataset(dataset);
                        hasAutofillDatasets = true;
                    }
                }
            }
            // The show-all and create rows depend only on credential hints, so they appear even
            // when no stored login matched the app.
            if (hasCredentialFields(structure.getHints())) {
                Dataset showAllDataset = buildShowAllDataset(context, structure, assistStructure);
                responseBuilder.addDataset(showAllDataset);

                // When the disable-create-logins restriction is active, only the show-all row is
                // offered.
                if (!restrictionManager.getDisableCreateLoginsRestriction().isActive()) {
                    Dataset createNewPasscard = buildCreatePasscardDataset(context, structure, assistStructure);
                    responseBuilder.addDataset(createNewPasscard);
                }
            }

            // All autofill ids of the parsed structure are passed to SaveInfo.Builder as its id
            // array, so the platform can offer to save the values typed into those fields.
            if (structure.getSaveType() != 0) {
                AutofillId[] optionalAutofillIds = structure.getAutofillIds();
                SaveInfo saveInfo = new SaveInfo.Builder(structure.getSaveType(), optionalAutofillIds)
                        .build();
                responseBuilder.setSaveInfo(saveInfo);

                // The usage event is sent only when at least one real dataset was added, not for
                // forms that got only the show-all or create rows.
                if (hasAutofillDatasets)
                    FirebaseEventSender.Companion.getInstance(context).sendLoginUsageOreoFilling();
                return responseBuilder.build();
            }
            // Reached only when the save type is 0; the method then falls through and returns
            // null.
            Tracer.logVerbose(logTag, "These fields are not meant to be saved by autoFill.");
        }
        return null;
    }

    /**
     * True if any one of the six credit-card hints is present; that selects the credit-card
     * identity group in loadDatasets.
     */
    static boolean hasCreditCardFields(List<String> autofillHints) {
        return autofillHints.contains(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DATE) ||
                autofillHints.contains(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DAY) ||
                autofillHints.contains(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_MONTH) ||
                autofillHints.contains(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_YEAR) ||
                autofillHints.contains(View.AUTOFILL_HINT_CREDIT_CARD_NUMBER) ||
                autofillHints.contains(View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE);
    }
}
