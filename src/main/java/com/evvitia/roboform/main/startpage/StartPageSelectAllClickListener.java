/*
 * Toggles select-all on the files start page by flipping the allSelected flow's value. The new
 * value goes first to the controller's select-all handler and, if that gives no answer, to the
 * page as a set-select-all host command. Both selection flows are updated only when one of them
 * reports success and the current tab is not CONTACTS.
 */
package com.evvitia.roboform.main.startpage;

import android.view.View;

import com.evvitia.roboform.filenavigator.TabType;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.StateFlowImpl;

import unnamed.ComponentProvider;
import unnamed.StartPageViewModel;

public final class StartPageSelectAllClickListener implements View.OnClickListener {
   public final StartPageSelectionToolbar owner;

   public StartPageSelectAllClickListener(StartPageSelectionToolbar owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      StartPageViewModel viewModel = this.owner.fragment;
      StateFlowImpl allSelected = viewModel.allSelected;
      // Off the files start page the click does nothing.
      if (viewModel.isOnFilesStartPage()) {
         boolean wasSelected = (Boolean)allSelected.getValue();
         boolean selected = !wasSelected;
         StartPageSelectionController controller = viewModel.startPageController;
         boolean handled;
         if (controller != null) {
            Boolean result = (Boolean)((NewStartPageFragment$onViewCreated$36)controller.selectAllHandler).invoke(selected);
            if (result != null) {
               handled = result;
            } else {
               // No handler result: ask the page itself to select or clear all items.
               StartPageNativeBridgeManager bridge = controller.fragment.getNativeBridgeManager();
               if (bridge != null) {
                  // With allSelected false, selected is true and the command sent is {command:
                  // set-select-all, options: {selected: true}}.
                  Map command = MapsKt.mapOf(new Pair[]{new Pair("command", "set-select-all"), new Pair("options", MapsKt.mapOf(new Pair("selected", selected)))});
                  ComponentProvider provider = StartPageNativeBridgeManager.Companion;
                  handled = bridge.sendHostCommand(command, null, true);
               } else {
                  handled = false;
               }
            }
         } else {
            handled = false;
         }

         // handled can be true only when a controller exists, so controller is non-null here. On
         // the contacts tab the flows keep their old values.
         if (handled && controller.tabTypeProvider() != TabType.CONTACTS) {
            StateFlowImpl selectModeActive = viewModel.selectModeActive;
            selectModeActive.getClass();
            selectModeActive.updateState(null, selected);
            allSelected.updateState(null, selected);
         }
      }

   }
}
