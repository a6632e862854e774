/*
 * Runnable that fills the web view's form from a login suggestion's file path and acts on the
 * returned status. Ordinal 0 launches a follow-up coroutine with the item. Ordinal 2 with a
 * SibErrorInfo shows that error. Any other result does nothing.
 */
package com.evvitia.roboform.main.ui.webpagefragment;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.web.RFWebView;

import unnamed.CoroutineLauncher;
import unnamed.LoginSuggestion;
import unnamed.Resource;
import unnamed.SuggestionItem;

public final class FileAccessCheckTask implements Runnable {
    public final WebPageFragment fragment;
    public final SuggestionItem item;

    public FileAccessCheckTask(WebPageFragment webPageFragment, SuggestionItem suggestionItem) {
        this.fragment = webPageFragment;
        this.item = suggestionItem;
    }

    @Override
    public final void run() {
        WebPageFragment this$0 = this.fragment;
        RFWebView rFWebView = this$0.getRfWebView();
        // With no web view, the task returns without filling anything.
        if (rFWebView != null) {
            SuggestionItem item = this.item;
            // The item is cast to LoginSuggestion, so any other SuggestionItem type throws
            // ClassCastException here.
            Resource fillFormFromFile = RFWebView.fillFormFromFile(rFWebView, ((LoginSuggestion) item).file.getPath());
            int ordinal = fillFormFromFile.status.ordinal();
            if (ordinal != 0) {
                if (ordinal == 2) {
                    SibErrorInfo sibErrorInfo = (SibErrorInfo) fillFormFromFile.error;
                    // A status of ordinal 2 with a null error is ignored, just like the other
                    // non-zero ordinals.
                    if (sibErrorInfo != null) {
                        this$0.showSibError(sibErrorInfo);
                        return;
                    }
                }
            } else {
                CoroutineLauncher.launch$default(LifecycleKt.getCoroutineScope(this$0.Y0), null, null, new WebPageFragment$onViewCreated$7$1$1(this$0, item, null), 3);
            }
        }
    }
}
