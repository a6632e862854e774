/*
 * Handles an activity result for the start page host. Only RESULT_OK (-1) results are acted on.
 * Each known extra in the returned intent then becomes a navigation event on the fragment's
 * current tab, or the request to open the security center tool.
 */
package com.evvitia.roboform.main.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.web.Tab;

import unnamed.GoFillFileEvent;
import unnamed.GoToFileEvent;
import unnamed.IntentExtras;
import unnamed.WebLogin;
import unnamed.OpenFileEvent;
import unnamed.ShowWebPage;
import unnamed.ResultCallback;

public final class StartPageHostResultCallback implements ResultCallback {
   public final StartPageHostFragment fragment;

   public StartPageHostResultCallback(StartPageHostFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object value) {
      ActivityResult activityResult = (ActivityResult) value;
      Intent data = activityResult.getData();
      // Results with any other code, including cancellations, are ignored completely, even if they
      // carry data.
      if (activityResult.getResultCode() == -1) {
         // This is false when data is null or the flag is missing. It suppresses only the
         // OpenFileEvent for file_item_extra; for example, a result holding both file_item_extra
         // and the flag set to true sends nothing for that extra.
         boolean returnToList = data != null && data.getBooleanExtra("return_to_list_after_create_extra", false);
         StartPageHostFragment fragment = this.fragment;

         // Each extra is checked on its own, so one result can trigger several actions. They run
         // in this order: go to, fill, log in, open, security center, web tab.
         if (data != null) {
            FileItem item = (FileItem) IntentExtras.getParcelableExtraCompat(data, "GO_TO_FILE_EXTRA", FileItem.class);
            if (item != null) {
               // The tab is looked up again by getTabId in each branch rather than once, so every
               // event goes to whatever tab the id points at when that branch runs.
               Tab tab = fragment.getTabControl().getTab(fragment.getTabId());
               tab.navigationEvents.setValue(new GoToFileEvent(item));
            }
         }

         if (data != null) {
            FileItem item = (FileItem) IntentExtras.getParcelableExtraCompat(data, "GO_FILL_FILE_EXTRA", FileItem.class);
            if (item != null) {
               Tab tab = fragment.getTabControl().getTab(fragment.getTabId());
               tab.navigationEvents.setValue(new GoFillFileEvent(item));
            }
         }

         if (data != null) {
            FileItem item = (FileItem) IntentExtras.getParcelableExtraCompat(data, "log_in_extra", FileItem.class);
            if (item != null) {
               Tab tab = fragment.getTabControl().getTab(fragment.getTabId());
               tab.navigationEvents.setValue(new WebLogin(item));
            }
         }

         if (data != null) {
            FileItem item = (FileItem) IntentExtras.getParcelableExtraCompat(data, "file_item_extra", FileItem.class);
            if (item != null && !returnToList) {
               Tab tab = fragment.getTabControl().getTab(fragment.getTabId());
               tab.navigationEvents.setValue(new OpenFileEvent(item));
            }
         }

         if (data != null && data.getBooleanExtra("security_center_extra", false)) {
            // The tool is started for the current tab id with no third argument.
            fragment.startToolFragment(ToolsActivity.ToolFragment.SECURITY_CENTER, fragment.getTabId(), null);
         }

         // RESULT_PATH (with RESULT_ID_RES) and PERFORM_DEFAULT_LOGIN come back only from another version's search
         // screen (unnamed/SearchActivityCallback.java, out: can't compile); their jobs ran in lambdas of
         // StartPageHostFragment that no source holds.
         if (data != null) {
            // The URL string is passed on unchanged, with no scheme added.
            String webTabUrl = data.getStringExtra("OPEN_WEB_TAB");
            if (webTabUrl != null) {
               Tab tab = fragment.getTabControl().getTab(fragment.getTabId());
               tab.navigationEvents.setValue(new ShowWebPage(webTabUrl));
            }
         }
      }
   }
}
