/*
 * Adds or removes one URL in the stored blocked-list preference and then closes at once, with no
 * layout set. The URL comes from a JSON extra parsed into AutofillCachedData, and the add_action
 * extra, true when absent, chooses between adding and removing. Any failure is logged and the
 * activity still finishes, in which case no RESULT_OK is set.
 */
package com.evvitia.roboform.autofillservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvitia.roboform.autofillservice.data.AutofillCachedData;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;

import unnamed.AppLogger;
import unnamed.ErrorLogger;

/**
 * This activity updates list of blacklisted web addresses in preferences.
 */
public final class AutofillAddToBlockedListActivity extends ProtectedFragmentsActivity {
    public final static int DEFAULT_FLAG = 0;
    public final Intent resultIntent = new Intent();

    @Override
    public final void applyTheme() {
    }

    @Override
    public final String getLogTag() {
        return "AutofillAddToBlackListActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String urlRequest = getIntent().getStringExtra("url_request");
            if (urlRequest == null) {
                throw new IllegalArgumentException("AssistStructure is null");
            }
            AutofillCachedData cachedData = AutofillCachedData.fromJson(urlRequest);
            AppLogger.v("AutofillAddToBlackListActivity",("onCreate in AutofillAddToBlackListActivity  for url:" + cachedData.getUrl()));
            boolean addAction = getIntent().getBooleanExtra("add_action", true);
            // The stored set is copied into a mutable list so it can be edited and written back
            // whole.
            ArrayList<String> list = new ArrayList<>(Preferences.getBlackListOfApp());
            if (addAction) {
                list.add(cachedData.getUrl());
            } else {
                list.remove(cachedData.getUrl());
            }
            // toSet collapses repeats, so adding a URL that is already present leaves the set
            // unchanged; for example, {a, b} plus a stays {a, b}.
            Preferences.setBlackListOfApp(kotlin.collections.CollectionsKt.toSet(list));
            setResult(Activity.RESULT_OK, resultIntent);
            // finally always finishes, so this activity never stays on screen.
        } catch (Throwable e) {
            ErrorLogger.logErrorDetail("AutofillAddToBlackListActivity", e);
        } finally {
            finish();
        }
    }
}
