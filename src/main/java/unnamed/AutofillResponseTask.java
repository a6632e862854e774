/*
 * Builds the autofill reply shown while the app is locked. The reply holds one dataset labelled
 * with the log-in string, whose fields carry no values and which requires authentication. The task
 * reads the inline-suggestion request when allowed and prepares an intent for AutofillAuthActivity
 * that carries the request details. It then picks the fields to bind, adds the dataset to the
 * supplied response builder and hands the built response to the callback. Each path that reaches
 * the end calls onSuccess once and logs, so the task is meant to run once per fill request.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.autofill.Dataset;
import android.service.autofill.FillCallback;
import android.service.autofill.FillRequest;
import android.service.autofill.FillResponse;
import android.service.autofill.InlinePresentation;
import android.view.autofill.AutofillId;
import android.view.inputmethod.InlineSuggestionsRequest;
import android.widget.RemoteViews;
import android.widget.inline.InlinePresentationSpec;

import com.evvitia.roboform.autofill.InputMode;
import com.evvitia.roboform.autofillservice.AutofillHelper;
import com.evvitia.roboform.autofillservice.RoboFormAutofillService;
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity;
import com.evvitia.roboform.autofillservice.data.AutofillCachedData;
import com.evvitia.roboform.autofillservice.data.AutofillStructure;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;


public final class AutofillResponseTask implements Function0 {
    public final RoboFormAutofillService service;

    public final FillResponse.Builder responseBuilder;
    public final FillCallback callback;
    public final AutofillStructure structure;
    public final AutofillId focusedId;
    public final AutofillId[] fillIds;
    public final String packageName;
    /**
     * When true and fillIds is empty, the dataset is bound to focusedId alone, so a manual request
     * on an unmatched field still gets a suggestion.
     */
    public final boolean manualRequest;
    /**
     * Negated into the EXTRA_SET_SAVE_INFO extra, so the auth activity gets true when save info
     * may be set.
     */
    public final boolean suppressSaveInfo;
    /**
     * Only on API 33 and above, and only with a non-null focusedId, does this add an empty Field
     * for the focused id to the dataset.
     */
    public final boolean useDatasetAuth;

    public final FillRequest request;

    public AutofillResponseTask(
            RoboFormAutofillService service,
            String packageName,
            FillRequest request,
            boolean manualRequest,
            boolean suppressSaveInfo,
            AutofillStructure structure,
            AutofillId focusedId,
            AutofillId[] fillIds,
            boolean useDatasetAuth,
            FillResponse.Builder responseBuilder,
            FillCallback callback) {
        this.packageName = packageName;
        this.service = service;
        this.request = request;
        this.manualRequest = manualRequest;
        this.suppressSaveInfo = suppressSaveInfo;
        this.structure = structure;
        this.focusedId = focusedId;
        this.fillIds = fillIds;
        this.useDatasetAuth = useDatasetAuth;
        this.responseBuilder = responseBuilder;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        InlineSuggestionsRequest inlineRequest;
        RoboFormAutofillService service = this.service;
        String packageName = this.packageName;
        // The inline request is read only when dev.tornelor.common.misc.b.a() is true and the
        // service says the package supports inline suggestions; otherwise it stays null and the
        // plain dropdown path runs.
        if (dev.tornelor.common.misc.b.a()) {
            FillRequest request = this.request;
            if (service.isInlineSupported(packageName, request)) {
                inlineRequest = request.getInlineSuggestionsRequest();
            } else {
                inlineRequest = null;
            }
        } else {
            inlineRequest = null;
        }

        boolean invokeSaveInfo = !this.suppressSaveInfo;
        AutofillStructure structure = this.structure;
        AutofillCachedData cachedData = structure.toCachedData();
        Intent startIntent = new Intent(service, AutofillAuthActivity.class);
        // PendingIntent.getActivity matches existing intents by action, among other things, and
        // extras are not part of that match. A random action per call keeps a new reply from
        // reusing an older PendingIntent that carries stale extras under the same request code
        // 1001.
        startIntent.setAction("AutofillAuthActivity." + UUID.randomUUID());
        startIntent.putExtra("manual_request", this.manualRequest);
        // The cached structure is encoded into a string extra so the auth activity can rebuild the
        // request context after the user unlocks.
        startIntent.putExtra("url_request", AutofillCachedDataCodec.encode(cachedData));
        startIntent.putExtra("EXTRA_SET_SAVE_INFO", invokeSaveInfo);
        startIntent.putExtra("extra_focused_id", this.focusedId);
        if (dev.tornelor.common.misc.b.a()) {
            // Added under the same check as the read above; when that check passes but inline is
            // unsupported, the extra is put as null.
            startIntent.putExtra("inlineSuggestionsRequest", inlineRequest);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 1001, startIntent, AutofillAuthActivity.pendingIntentFlags);
        Context applicationContext = service.getApplicationContext();
        // This single RemoteViews is the dropdown presentation of the dataset and the presentation
        // passed for every field value.
        RemoteViews rv = AutofillHelper.newRemoteViews(applicationContext, service.getPackageName(),
                service.getString(StringResourceIds2.action_log_in), null, "", service.getServiceLabel());
        if (dev.tornelor.common.misc.b.a() && inlineRequest != null) {
            String title = service.getString(StringResourceIds2.action_log_in);
            List<InlinePresentationSpec> specs = inlineRequest.getInlinePresentationSpecs();
            // Kotlin's first() throws NoSuchElementException on an empty list, so this path
            // expects the inline request to list at least one presentation spec.
            Object firstSpec = kotlin.collections.CollectionsKt.first(specs);
            InlinePresentation presentation = InlinePresentationFactory.create(title, (InlinePresentationSpec) firstSpec, service, service.getServiceLabel());
            // If no inline presentation could be built, the else branch builds the same dataset
            // without one, so the user still gets the dropdown entry.
            if (presentation != null) {
                Dataset.Builder datasetBuilder = new Dataset.Builder(rv).setInlinePresentation(presentation);
                AutofillId[] ids = this.fillIds;
                // Example: fillIds is empty, manualRequest is true and focusedId is set, so only
                // focusedId is bound. With three fill ids, all three are bound. This inline path
                // has no limit of 10.
                if (ids.length == 0 && this.manualRequest && this.focusedId != null) {
                    // A null value marks the field as part of the dataset without filling it,
                    // which Android allows for datasets that need authentication; the real values
                    // come after the auth activity runs.
                    datasetBuilder.setValue(this.focusedId, null, rv);
                } else {
                    for (AutofillId id : ids) {
                        datasetBuilder.setValue(id, null, rv);
                    }
                }
                // Runs after the setValue calls, so on API 33 and above the focused field also
                // gets an empty Field entry when dataset authentication is requested.
                if (Build.VERSION.SDK_INT >= 33 && this.useDatasetAuth && this.focusedId != null) {
                    DatasetApi33.setField(datasetBuilder, this.focusedId, AndroidApiHelper.newFieldBuilder().build());
                }

                // Choosing the dataset launches the auth activity through this sender instead of
                // filling values directly.
                datasetBuilder.setAuthentication(pendingIntent.getIntentSender());
                this.responseBuilder.addDataset(datasetBuilder.build());
                // The caller's builder gets this dataset added and is built here, so anything
                // already added to it is included in the reply.
                this.callback.onSuccess(this.responseBuilder.build());

                RfLogHelper.log("RoboFormAutofillService", "End appLocked RoboFormAutofillService for pkg ".concat(packageName));
            } else {
                Dataset.Builder fallbackBuilder = new Dataset.Builder(rv);
                // Same field choice as the inline branch, written as one expression: a one-element
                // array with focusedId, or else all of fillIds.
                for (AutofillId id : (this.fillIds.length == 0 && this.manualRequest && this.focusedId != null) ? new AutofillId[] {this.focusedId} : this.fillIds) {
                    fallbackBuilder.setValue(id, null, rv);
                }
                if (Build.VERSION.SDK_INT >= 33 && this.useDatasetAuth && this.focusedId != null) {
                    DatasetApi33.setField(fallbackBuilder, this.focusedId, AndroidApiHelper.newFieldBuilder().build());
                }
                fallbackBuilder.setAuthentication(pendingIntent.getIntentSender());
                this.responseBuilder.addDataset(fallbackBuilder.build());
                this.callback.onSuccess(this.responseBuilder.build());
                RfLogHelper.log("RoboFormAutofillService", "End appLocked RoboFormAutofillService for pkg ".concat(packageName));
            }
        } else {
            // Dropdown-only path, used when inline suggestions are off or unavailable. Here at
            // most 10 fields are bound.
            Dataset.Builder datasetBuilder = new Dataset.Builder(rv);
            AutofillId[] ids = this.fillIds;
            if (ids.length == 0 && this.manualRequest && this.focusedId != null) {
                datasetBuilder.setValue(this.focusedId, null, rv);
            } else {
                List someIds;
                // Up to 10 fill ids are used as they are.
                if (ids.length <= 10) {
                    someIds = ArraysKt.toList(ids);
                } else {
                    // With more than 10 fill ids, the candidates come from the structure's field
                    // matchers instead of fillIds, which keeps the more relevant fields within the
                    // limit.
                    Iterable fieldMatchers = (Iterable) kotlin.collections.CollectionsKt.toList(structure.fieldMatchers);
                    ArrayList destination = new ArrayList<>();

                    for (Object element : fieldMatchers) {
                        AutofillFieldInfo field = (AutofillFieldInfo) element;
                        // A matcher is dropped only when it is both not important and in
                        // MODE_UNKNOWN input mode; an important field with unknown mode is kept.
                        if (!field.isImportant && kotlin.jvm.internal.Intrinsics.areEqual(field.inputMode, InputMode.MODE_UNKNOWN)) {
                            continue;
                        }
                        destination.add(element);
                    }

                    ArrayList destination2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(destination, 10));
                    someIds = destination2;

                    for (AutofillFieldInfo field : (ArrayList<AutofillFieldInfo>) destination) {
                        destination2.add(field.autofillId);
                    }
                }
                // Example: 14 fill ids and 20 matchers, of which 12 pass the filter, give the
                // first 10 of those 12 autofill ids. Null ids among them are skipped, so fewer
                // than 10 may be bound.
                for (AutofillId id : (List<AutofillId>) kotlin.collections.CollectionsKt.take((Iterable) someIds, 10)) {
                    if (id != null) {
                        datasetBuilder.setValue(id, null, rv);
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= 33 && this.useDatasetAuth && this.focusedId != null) {
                DatasetApi33.setField(datasetBuilder, this.focusedId, AndroidApiHelper.newFieldBuilder().build());
            }

            datasetBuilder.setAuthentication(pendingIntent.getIntentSender());
            responseBuilder.addDataset(datasetBuilder.build());
            callback.onSuccess(responseBuilder.build());
            RfLogHelper.log("RoboFormAutofillService", "End appLocked RoboFormAutofillService for pkg ".concat(packageName));
        }
        // Function0 needs a return value; Unit marks that the work happens through the callback.
        return kotlin.Unit.INSTANCE;
    }
}
