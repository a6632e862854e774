package com.evvitia.roboform.uielements;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.util.MediaNotificationHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import unnamed.HelpFragment;
import unnamed.StringResourceIds2;
import unnamed.ToastHelper;

/**
 * The support-page job of the help screen's support row (HelpActionHandler launches it on the IO
 * dispatcher after locking the screen): asks the account for its support page address, then on
 * the main thread unlocks the screen and opens the page, or shows the failure toast when no http(s)
 * address came back.
 */
final class HelpFragment$openSupportPage$1 extends SuspendLambda implements Function2<Object, Object, Object> {
   private final HelpFragment fragment;

   HelpFragment$openSupportPage$1(HelpFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new HelpFragment$openSupportPage$1(this.fragment, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((HelpFragment$openSupportPage$1) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      String address = RFlib.INSTANCE.GetSupportUrl();
      final String url = address.startsWith("http://") || address.startsWith("https://") ? address : null;
      final FragmentActivity activity = this.fragment.getActivity();
      if (activity != null) {
         activity.runOnUiThread(() -> {
            if (activity instanceof ProtectedFragmentsActivity) {
               ((ProtectedFragmentsActivity) activity).secureLockLiveData.setValue(Boolean.FALSE);
            }
            if (url != null) {
               MediaNotificationHelper.openUrlInBrowser(activity, Uri.parse(url));
            } else {
               ToastHelper.showShortRes(activity, StringResourceIds2.ticket_creation_failed);
            }
         });
      }
      return Unit.INSTANCE;
   }
}
