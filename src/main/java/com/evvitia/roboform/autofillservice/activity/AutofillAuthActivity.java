/*
 * Screen the autofill system opens when a locked response or dataset needs unlocking. Once its
 * parent class reports the protection step done, it parses the app's assist structure and loads
 * matching vault items off the main thread. It then returns either a rebuilt fill response or the
 * single named dataset as the authentication result. Static factory methods build the pending
 * intents that carry the mode flag and, for one dataset, its name. Auto sync stays locked while
 * the activity exists, and closing before a result is built reports cancellation.
 */
package com.evvitia.roboform.autofillservice.activity;

import android.app.PendingIntent;
import android.app.assist.AssistStructure;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.service.autofill.Dataset;
import android.service.autofill.FillResponse;
import android.view.KeyEvent;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InlineSuggestionsRequest;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.autofillservice.AutofillHelper;
import com.evvitia.roboform.autofillservice.AutofillRepository;
import com.evvitia.roboform.autofillservice.StructureParser;
import com.evvitia.roboform.autofillservice.data.AutofillCachedData;
import com.evvitia.roboform.autofillservice.data.AutofillDataset;
import com.evvitia.roboform.autofillservice.data.AutofillStructure;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import com.evvitia.roboform.util.DeviceUtils;
import unnamed.CoroutineLauncher;
import unnamed.ItemData;

import javax.inject.Inject;

public class AutofillAuthActivity extends ProtectedFragmentsActivity {

    /**
     * Flags for the senders that open this activity: FLAG_CANCEL_CURRENT as its own senders
     * use, and mutable from API 31 on so the system can add the assist structure extras.
     */
    public static final int PENDING_INTENT_FLAGS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE
            : PendingIntent.FLAG_CANCEL_CURRENT;

    /**
     * Created in onSuccess; finish reports RESULT_OK only once this exists.
     */
    private Intent resultIntent;
    /**
     * Incremented for each pending intent so every one gets its own request code. The system
     * treats pending intents with the same code and an equal intent as one, so under
     * FLAG_CANCEL_CURRENT a later one would otherwise cancel an earlier one.
     */
    private static int requestCounter = 0;
    @Inject
    RestrictionManager restrictionManager;

    /**
     * Uses request code 0 and no extras, so each call cancels the previous sender made here. The
     * activity then runs in response mode, because for_response defaults to true.
     */
    public static IntentSender getAuthIntentSender(Context context) {
        final Intent intent = new Intent(context, AutofillAuthActivity.class);
        return PendingIntent.getActivity(context, 0, intent,
                PENDING_INTENT_FLAGS).getIntentSender();
    }

    /**
     * The log-in dataset's authentication: the whole response is rebuilt after unlock, with the
     * request's manual flag, whether a login may be created from autofill, the parsed page data
     * and, from R on, the inline request, as the other autofill activities receive them.
     */
    public static PendingIntent newPendingIntent(Context context, boolean manualRequest, boolean allowCreation,
                                                 AutofillCachedData cachedData, InlineSuggestionsRequest inlineRequest) {
        final Intent intent = new Intent(context, AutofillAuthActivity.class);
        intent.putExtra("for_response", true);
        intent.putExtra("manual_request", manualRequest);
        intent.putExtra("allow_creation", allowCreation);
        intent.putExtra("url_data", AutofillCachedData.serialize(cachedData));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.putExtra("inlineSuggestionsRequest", inlineRequest);
        }
        // Pre-incremented, so codes start at 1 and never collide with the 0 used by
        // getAuthIntentSender.
        return PendingIntent.getActivity(context, ++requestCounter, intent, PENDING_INTENT_FLAGS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_fragment_container_with_toolbar_and_error);
        // Paired with the unlock in onDestroy.
        RFlibSync.lockAutoSync();

        // Must run before returnDatasets, which passes restrictionManager to the helper.
        ComponentHolder.getComponent(this).inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RFlibSync.unlockAutoSync();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String getLogTag() {
        return "AutofillAuthActivity";
    }

    @Override
    public boolean onKeyPressed(int keyCode, KeyEvent event) {
        Tracer.logEnter();
        // Back ends through finish, so the result is whatever resultIntent holds at that moment;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }


    @Override
    public void finish() {
        if (resultIntent != null) {
            setResult(RESULT_OK, resultIntent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    /**
     * Both helpers write the same extra. The system reads a response or a dataset there, depending
     * on which one the authentication was attached to.
     */
    private void putFillResponse(FillResponse response) {
        resultIntent.putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, response);
    }

    private void putDataset(Dataset dataset) {
        resultIntent.putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, dataset);
    }

    @Override
    public void onSecureProtectionDone() {
        super.onSecureProtectionDone();
        onSuccess();

    }

    /**
     * The assist structure extra is added by the system to the intent it launches, not by the
     * factory methods here. for_response defaults to true, so an intent without the flag rebuilds
     * the whole response.
     */
    private void onSuccess() {
        Intent intent = getIntent();
        boolean forResponse = intent.getBooleanExtra("for_response", true);
        AssistStructure structure = intent.getParcelableExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE);
        StructureParser parser = new StructureParser(structure, false, null);
        parser.parseForFill(parser.getFillTotp());
        AutofillStructure parsedStructure = parser.getAutofillStructure();
        resultIntent = new Intent();

        AutofillRepository repository = new AutofillRepository(parsedStructure);
        // The vault is read on an IO thread (its matching steps onto the main thread, which stays
        // free); the result is built and returned back on the main thread.
        Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            HashMap<Integer, ItemData> datasets = (HashMap<Integer,
                    ItemData>) CoroutineLauncher.runBlocking(Dispatchers.getIO(),
                    (scope, continuation) -> repository.getPasscardDatasets(parsedStructure, (Continuation) continuation));
            runOnUiThread(() -> returnDatasets(intent, forResponse, parsedStructure, datasets));
        });
    }

    private void returnDatasets(Intent intent, boolean forResponse, AutofillStructure parsedStructure,
                                HashMap<Integer, ItemData> datasets) {
        boolean samsungPicker = DeviceUtils.isSamsungAutofillPicker(this, parsedStructure.packageName);
        if (forResponse) {
            // Offers creating a new login unless the restriction manager disables creation for
            // this package.
            FillResponse response = AutofillHelper.newResponse(this, parsedStructure, datasets, restrictionManager,
                    false, !AutofillHelper.disableCreationFromAutofill(parsedStructure.packageName, restrictionManager),
                    null, null, samsungPicker);
            putFillResponse(response);
        } else {
            // Picks the first item whose name equals the requested one. With duplicate names,
            // which item wins depends on HashMap iteration order, and with no match a null dataset
            // is returned.
            String datasetName = intent.getStringExtra("dataset_name");
            ItemData lastDataset = null;
            for (ItemData itemData : datasets.values()) {
                if (itemData.getName().equals(datasetName)) {
                    lastDataset = itemData;
                    break;
                }
            }
            Dataset dataset = lastDataset == null ? null : AutofillHelper.newDataSet(this, parsedStructure,
                    lastDataset, false,
                    false, true, null, null, null, samsungPicker);
            putDataset(dataset);
        }
        // resultIntent is set by now, so finish reports RESULT_OK.
        finish();
    }


    /**
     * for_response false sends returnDatasets down the single-dataset branch, where dataset_name
     * selects the item.
     */
    public static IntentSender getDatasetAuthIntentSender(Context context, String dataSetName) {
        final Intent intent = new Intent(context, AutofillAuthActivity.class);
        intent.putExtra("dataset_name", dataSetName);
        intent.putExtra("for_response", false);
        return PendingIntent.getActivity(context, ++requestCounter, intent,
                PENDING_INTENT_FLAGS).getIntentSender();
    }

}
