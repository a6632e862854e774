/*
 * Dialog that lists every lock-on-exit action with the current one marked. onCreate fetches the
 * settings provider, onCreateView inflates the list layout and sets the title, cancel button and
 * content, and onViewCreated fills and attaches the adapter. That order lets later methods rely on
 * settingsProvider and binding.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class LockOnExitActionDialog extends ProtectedBaseDialog {

   public LockOnExitActionProvider settingsProvider;
   public DSelectLockOnExitActionBinding binding;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppComponents0 appComponent = AppComponents2.getComponent();
      this.settingsProvider = (LockOnExitActionProvider)appComponent.lockSettingsProvider.get();
   }

   @Override
   public final String getDialogName() {
      return "SelectLockOnExitActionDialog";
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The base dialog's view is returned, and the inflated binding's root is placed inside it
      // through setContent.
      View layout = super.onCreateView(inflater, container, savedInstanceState);
      BaseBinding inflated = BindingUtils.inflate(LayoutInflater.from(this.requireContext()), LayoutIds.d_select_lock_on_exit_action, container, false);

      this.binding = (DSelectLockOnExitActionBinding) inflated;

      this.setTitleRes(StringResourceIds2.pref_lock_on_exit);
      this.setPositiveButton(StringResourceIds2.cancel);
      BaseBinding content = this.binding;
      // Guard in Kotlin style: an unset binding throws an uninitialized-property exception naming
      // the property.
      if (content == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      this.setContent(content.root);
      return layout;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      if (this.settingsProvider == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("settingsProvider");
         throw null;
      }
      List lockOnExitActions = LockOnExitActions.getAll();
      LockOnExitActionProvider settingsProvider = this.settingsProvider;
      if (settingsProvider == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("settingsProvider");
         throw null;
      }

      // Position of the stored action within the full list, used below to mark its wrapper.
      int currentIndex = lockOnExitActions.indexOf(settingsProvider.getLockOnExitAction());
      // The adapter gets two callbacks on this dialog, told apart by 0 and 1.
      DelegatedAdapter adapter = new DelegatedAdapter(new LockOnExitActionCallback(this, 0), new LockOnExitActionCallback(this, 1));
      ArrayList items = (ArrayList) adapter.items;
      // The adapter's list is cleared first, so the wrappers built below become its only items.
      items.clear();
      Iterable actions = (Iterable) lockOnExitActions;
      // Sized to the action count, or to 10 if the actions are not a Collection.
      ArrayList wrapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(actions, 10));

      for (Object item : actions) {
         wrapped.add(new ConsumableValue(item));
      }

      // The wrappers follow the actions' order, so the one at the current action's index is then
      // flagged consumed.
      items.addAll(wrapped);
      ((ConsumableValue) items.get(currentIndex)).consumed = true;
      DSelectLockOnExitActionBinding binding = this.binding;
      if (binding == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      binding.recyclerView.setAdapter(adapter);
      ObservableLiveData liveData = this.getActivityViewModel().liveData;
      ViewLifecycleOwner owner = this.getViewLifecycleOwner();
      FragmentCallback callback = new FragmentCallback(9, this);
      // The activity view model's live data is observed with the view's lifecycle owner rather
      // than the dialog's.
      liveData.observe(owner, new ObserverAdapter(22, callback));
   }
}
