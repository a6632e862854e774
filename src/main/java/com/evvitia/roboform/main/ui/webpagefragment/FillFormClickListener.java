/*
 * Click listener that launches a coroutine built from the fragment, but only while the fragment
 * has an activity. A click with no activity does nothing.
 */
package com.evvitia.roboform.main.ui.webpagefragment;

import android.view.View;

import androidx.lifecycle.LifecycleKt;

import unnamed.CoroutineLauncher;

public final class FillFormClickListener implements View.OnClickListener {
    public final WebPageFragment fragment;

    public FillFormClickListener(WebPageFragment webPageFragment) {
        this.fragment = webPageFragment;
    }

    @Override
    public final void onClick(View view) {
        WebPageFragment this$0 = this.fragment;
        if (this$0.getActivity() != null) {
            CoroutineLauncher.launch$default(LifecycleKt.getCoroutineScope(this$0.Y0), null, null, new WebPageFragment$clickFillFormBottomSheet$1(this$0, null), 3);
        }
    }
}
