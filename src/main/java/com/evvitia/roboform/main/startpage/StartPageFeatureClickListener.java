/*
 * Handles a tap on a start page feature item. It first closes the features panel, then dispatches
 * on the item's ordinal to one of five actions: launching a coroutine, opening overlay or settings
 * screens, starting a deferral flow, or requesting notification permission. Each action works
 * through the fragment given at construction, reading its activity, context, view lifecycle or
 * feature dependencies.
 */
package com.evvitia.roboform.main.startpage;

import unnamed.ThrowHelpers2;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.features.FeatureItem;
import com.evvitia.roboform.features.listener.FeatureItemClickListener;
import com.evvitia.roboform.permission.OverlayPermission;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.NotificationsSchedule;

import java.util.Iterator;

import unnamed.ActivityDelegate;
import unnamed.AppUpdater;
import unnamed.CoroutineLauncher;
import unnamed.DeferredTask;
import unnamed.FragmentViewLifecycle;
import unnamed.ItemFilter;
import unnamed.MiscHelpers;

public final class StartPageFeatureClickListener extends FeatureItemClickListener {
   public final NewStartPageFragment fragment;

   public StartPageFeatureClickListener(NewStartPageFragment fragment, AppUpdater appUpdater, NotificationsSchedule notificationsSchedule) {
      super(appUpdater, notificationsSchedule);
      this.fragment = fragment;
   }

   @Override
   public final void onFeatureClick(FeatureItem item) {
      // Calling getClass() throws NullPointerException for a null item before the panel is
      // touched.
      item.getClass();
      NewStartPageFragment fragment = this.fragment;
      fragment.closeFeaturesPanel();
      switch(item.ordinal()) {
      case 0:
         FragmentViewLifecycle owner = fragment.getViewLifecycleOwner();
         owner.initialize();
         // Launched in the view lifecycle's coroutine scope, so the work is cancelled once that
         // lifecycle is destroyed.
         CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(owner.lifecycleRegistry), null, null, new NewStartPageFragment$featureClickListener$2$1$onFeatureClicked$1(fragment, null), 3);
         break;
      case 1:
         // When isOverlayPermissionNeeded() is false, the overlay settings screen opens for a
         // result with request code 1100. When it is true, the host's accessibility disclosure is
         // shown instead. Each path does nothing if it finds no intent, no activity or a host that
         // is not a ProtectedFragmentsActivity.
         if (!OverlayPermission.isOverlayPermissionNeeded()) {
            Intent settingsIntent = OverlayPermission.getOverlaySettingsIntent(fragment.getActivity());
            if (settingsIntent != null) {
               ActivityDelegate requester = fragment.getActivity();
               if (requester != null) {
                  requester.startActivityForResult(settingsIntent, 1100);
               }
            }
         } else {
            androidx.fragment.app.FragmentActivity host = fragment.getActivity();
            if (!(host instanceof ProtectedFragmentsActivity)) {
               host = null;
            }

            ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity)host;
            if (activity != null) {
               activity.showAccessibilityDisclosure();
            }
         }
         break;
      case 2:
         fragment.getFeatureDependencies().deferralController.start();
         break;
      case 3:
         // An unset notificationSchedule throws UninitializedPropertyAccessException naming that
         // property, so the throw null is never reached.
         NotificationsSchedule schedule = fragment.getFeatureDependencies().notificationSchedule;
         if (schedule == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("notificationSchedule");
            throw null;
         }
         schedule.updateLastUsingTime();
         AppCompanion companion = App.companion;
         Iterator iterator = ((Iterable)AppCompanion.getItems()).iterator();
         Object candidate;
         String candidateName;
         // Picks the first item that the filter does not skip.
         do {
            if (!iterator.hasNext()) {
               candidate = null;
               break;
            }
            candidate = iterator.next();
            candidateName = (String)candidate;
            ItemFilter.Companion.getClass();
         } while (ItemFilter.isSkipped(candidateName));

         // If every item is skipped, candidate is null and the first item is used instead. For
         // items [a, b] with a skipped, b is chosen. An empty list makes get(0) throw
         // IndexOutOfBoundsException.
         String selectedItem = (String)candidate;
         if (selectedItem == null) {
            AppCompanion fallbackCompanion = App.companion;
            selectedItem = (String)AppCompanion.getItems().get(0);
         }

         // The chosen item and a DeferredTask(5) are passed to the permission request along with
         // the current activity.
         MiscHelpers.requestNotificationsPermission(fragment.getActivity(), selectedItem, new DeferredTask(5), null);
         break;
      case 4:
         int requestCode = SettingsActivity.REQUEST_CODE_NONE;
         Context context = fragment.getContext();
         Intent intent = new Intent(context, SettingsActivity.class);
         // Opens settings with the autofill extra set to true, started plainly rather than for a
         // result.
         intent.putExtra("SettingsActivity.AUTOFILL_CHROME", true);
         fragment.startActivity(intent);
         break;
      default:
         // Ordinals outside 0 to 4 throw.
         ThrowHelpers2.throwNoBranchMatched();
         break;
      }

   }
}
