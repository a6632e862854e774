package com.evvitia.roboform.autofillservice.data;

import android.annotation.TargetApi;
import android.view.autofill.AutofillId;

import com.evvitia.roboform.autofillservice.StructureParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.FieldMatcher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds what one autofill request yields for a package: parsed nodes, field matchers, dataset and
 * ignored ids, and the parser it came from.
 */
@TargetApi(26)
public final class AutofillStructure implements Serializable {
    public final HashSet<FieldMatcher> fieldMatchers;
    public final HashSet<String> ignoredIds;
    public final String packageName;
    public final HashSet parsedNodes;
    public final StructureParser requestContext;
    public int sessionState;
    public final HashSet<String> datasetIds;

    public AutofillStructure(String packageName, StructureParser requestContext) {
        this.packageName = packageName;
        this.requestContext = requestContext;
        this.parsedNodes = new HashSet<>();
        this.fieldMatchers = new HashSet<>();
        this.datasetIds = new HashSet<>();
        this.ignoredIds = new HashSet<>();
    }

    /**
     * Records a field the parser picked: its matcher, its id among the parsed nodes, its hints
     * among the dataset ids, and its save type in the session's save types.
     */
    public final void add(FieldMatcher fieldMatcher) {
        fieldMatchers.add(fieldMatcher);
        if (fieldMatcher.getAutofillId() != null) {
            parsedNodes.add(fieldMatcher.getAutofillId());
        }
        for (String hint : fieldMatcher.getHints()) {
            datasetIds.add(hint);
        }
        sessionState |= fieldMatcher.getMatchType();
    }

    /**
     * The autofill ids of the picked fields, each once.
     */
    public final List<AutofillId> getAutofillIds() {
        List<AutofillId> ids = new ArrayList<>();
        for (FieldMatcher fieldMatcher : fieldMatchers) {
            AutofillId id = fieldMatcher.getAutofillId();
            if (id != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    public final List<FieldMatcher> getFields() {
        return new ArrayList<>(fieldMatchers);
    }

    /**
     * Returns the first matcher with any hint for which Intrinsics.areEqual holds against the given hint, or
     * null when none does. The set has no fixed order, so if several match, which one is returned
     * is not fixed.
     */
    public final FieldMatcher findFieldMatcher(String hint) {
        Iterator<FieldMatcher> it = this.fieldMatchers.iterator();
        while (it.hasNext()) {
            FieldMatcher next = it.next();
            FieldMatcher fieldMatcher = next;
            for (String str : fieldMatcher.getHints()) {
                if (Intrinsics.areEqual(str, hint)) {
                    return fieldMatcher;
                }
            }
        }
        return null;
    }

    /**
     * Keeps only the WebView flag, package name, fill URL, TOTP flag and whether the user asked for
     * the fill.
     */
    public final AutofillCachedData toCachedData() {
        boolean isWebViewBasedApp = this.requestContext.isWebViewBasedApp();
        String fillUrl = this.requestContext.getPageUrl();
        StructureParser structureParser = this.requestContext;

        return new AutofillCachedData(isWebViewBasedApp, this.packageName, fillUrl, structureParser.getFillTotp(),
                structureParser.isManualRequest());
    }
}
