/*
 * Handles taps on help list entries. invoke receives a HelpItem and branches on its text resource
 * id: it opens a browser page, launches the support-page coroutine, opens the manual link, or
 * swaps the About screen into the host container. Ids that match no branch do nothing, and every
 * call returns Unit.
 */
package com.evvitia.roboform.uielements;

import android.net.Uri;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.util.MediaNotificationHelper;

import unnamed.AboutFragment;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.functions.Function2;
import unnamed.HelpFragment;
import unnamed.HelpItem;
import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.StringResourceIds;
import kotlin.Unit;
import unnamed.ViewIds2;

public final class HelpActionHandler implements Function2 {
    public HelpActionHandler(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HelpItem event = (HelpItem) obj;
        int i = event.textId;
        if (i == StringResourceIds.cm_Cmd_Help_Flat) {
            MediaNotificationHelper.openUrlInBrowser(this.fragment.requireContext(), Uri.parse("https://help.example/hc/en-us/sections/205947807"));
        } else if (i == StringResourceIds.cm_Activate_VisitSupportLink_Text) {
            // The host's secure lock flag is raised before the coroutine starts. The host must be
            // a ProtectedFragmentsActivity for this cast; a detached fragment with a null activity
            // just skips the flag.
            ProtectedFragmentsActivity hostActivity = (ProtectedFragmentsActivity) this.fragment.getActivity();
            if (hostActivity != null) {
                hostActivity.secureLockLiveData.setValue(Boolean.TRUE);
            }
            // The coroutine runs in the fragment lifecycle's scope on the io context, so it is
            // cancelled when that lifecycle is destroyed.
            LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(this.fragment.getLifecycle());
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(scope, CoroutineContexts.io, null,
                    new HelpFragment$openSupportPage$1(this.fragment, null), 2);
        } else if (i == StringResourceIds.manual) {
            // The manual address is read from RFlib at tap time rather than from a fixed string.
            MediaNotificationHelper.openUrlInBrowser(this.fragment.requireContext(), Uri.parse(RFlib.INSTANCE.getManualLink()));
        } else if (i == StringResourceIds.about_caption) {
            FragmentActivity hostActivity2 = this.fragment.getActivity();
            // The host must be a HelpActivity. The tag is stored first so that replace and
            // addToBackStack both use it, and Back then pops the About screen.
            HelpActivity activity = (HelpActivity) hostActivity2;
            AboutFragment aboutFragment = new AboutFragment();
            activity.setCurrentFragmentTag("about_fragment_tag");
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(ViewIds2.container, aboutFragment, activity.getCurrentFragmentTag());
            transaction.addToBackStack(activity.getCurrentFragmentTag());
            transaction.commit();
        }
        return Unit.INSTANCE;
    }

    public final HelpFragment fragment;
}
