package com.evvitia.roboform.autofillservice.data;

import android.annotation.TargetApi;

import com.evvitia.roboform.autofillservice.StructureParser;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.FieldMatcher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds what one autofill request yields for a package: parsed nodes, field matchers, dataset and
 * ignored ids, and the parser it came from.
 */
@TargetApi(26)
public final class AutofillStructure implements Serializable {
    public final HashSet<FieldMatcher> fieldMatchers;
    public final HashSet ignoredIds;
    public final String packageName;
    public final HashSet parsedNodes;
    public final StructureParser requestContext;
    public int sessionState;
    public final HashSet datasetIds;

    public AutofillStructure(String packageName, StructureParser requestContext) {
        this.packageName = packageName;
        this.requestContext = requestContext;
        this.parsedNodes = new HashSet<>();
        this.fieldMatchers = new HashSet<>();
        this.datasetIds = new HashSet<>();
        this.ignoredIds = new HashSet<>();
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
            for (String str : fieldMatcher.hints) {
                if (Intrinsics.areEqual(str, hint)) {
                    return fieldMatcher;
                }
            }
        }
        return null;
    }

    /**
     * Keeps only the WebView flag, package name, fill URL and TOTP flag.
     */
    public final AutofillCachedData toCachedData() {
        boolean isWebViewBasedApp = this.requestContext.urlHandler.isWebViewBasedApp();
        String fillUrl = this.requestContext.getFillUrl();
        StructureParser structureParser = this.requestContext;

        return new AutofillCachedData(isWebViewBasedApp, this.packageName, fillUrl, structureParser.fillTotp);
    }
}
