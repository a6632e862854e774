package com.evvitia.roboform.main.startpage;

import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.web.TabControl;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;

import unnamed.Callback0;
import unnamed.Callback4;
import unnamed.NewStartPageCallback;
import unnamed.StartPageFragmentAction;
import unnamed.StartPageSupplier2;

/**
 * Sends selection-related host commands to the start page through the fragment's native bridge.
 */
public final class StartPageSelectionController {
   public final TabControl webView;
   public final long pageId;
   public final Callback0 currentTab;
   public final StartPageSupplier2 host;
   public final StartPageSupplier2 secondaryHost;
   public final NewStartPageCallback callback;
   public final JSRoboFormEngine jsEngine;
   public final StartPageFragmentAction primaryAction;
   public final StartPageFragmentAction secondaryAction;
   public final StartPageFragmentAction tertiaryAction;
   public final Callback4 optionHandler;
   public final Callback4 selectAllHandler;
   /** Switches the page's select mode itself; a null answer leaves sending the command to the caller. */
   public Function1<Boolean, Object> selectionModeHandler = enabled -> null;
   /** The editor menu state of the page, when the page keeps one. */
   public Function0<Object> menuStateProvider;
   /** The folder path the files start page shows now. */
   public Function0<String> pathProvider;
   /** Moves the files start page to the given folder path. */
   public Function1<String, Unit> pathSetter;

   public StartPageSelectionController(TabControl webView, long pageId, Callback0 currentTab, StartPageSupplier2 host, StartPageSupplier2 secondaryHost, NewStartPageCallback callback, JSRoboFormEngine jsEngine, StartPageFragmentAction primaryAction, StartPageFragmentAction secondaryAction, StartPageComponentFactory firstFactory, StartPageComponentFactory secondFactory, StartPageFragmentAction tertiaryAction, StartPageSupplier2 firstSupplier, StartPageSupplier2 secondSupplier, StartPageSupplier2 thirdSupplier, StartPageSupplier2 fourthSupplier, StartPageSupplier2 fifthSupplier, StartPageSupplier2 sixthSupplier, StartPageSupplier2 seventhSupplier, StartPageSupplier2 eighthSupplier, StartPageSupplier2 ninthSupplier, StartPageSupplier2 tenthSupplier, Callback0 extraCallback, Callback4 optionHandler, Callback4 selectAllHandler) {
      this.webView = webView;
      this.pageId = pageId;
      this.currentTab = currentTab;
      this.host = host;
      this.secondaryHost = secondaryHost;
      this.callback = callback;
      this.jsEngine = jsEngine;
      this.primaryAction = primaryAction;
      this.secondaryAction = secondaryAction;
      this.tertiaryAction = tertiaryAction;
      this.optionHandler = optionHandler;
      this.selectAllHandler = selectAllHandler;
      // By default the path is the one the page's tab keeps.
      this.pathProvider = () -> webView.getTab(pageId).getPathManager().path;
      this.pathSetter = path -> {
         webView.getTab(pageId).getPathManager().setPath(path);
         return Unit.INSTANCE;
      };
   }

   /** The start page fragment the controller's host callbacks belong to. */
   public final NewStartPageFragment getFragment() {
      return this.host.fragment;
   }

   /** The start page tab shown now (the currentTab callback's answer). */
   public final TabType tabTypeProvider() {
      return (TabType) this.currentTab.invoke();
   }

   /**
    * Enabling is sent only while the current tab is PINNED, but disabling is always attempted. The
    * method returns true only when a bridge exists and sendHostCommand reports success.
    */
   public final boolean setPinnedReorderMode(boolean enabled) {
      // Because || short-circuits, currentTab is queried only when enabling.
      if (!enabled || ((NewStartPageFragment$onViewCreated$15)this.currentTab).invoke() == TabType.PINNED) {
         StartPageNativeBridgeManager bridge = this.host.fragment.nativeBridgeManager;
         if (bridge != null) {
            // The message shape is {"command": "set-pinned-reorder-mode", "options": {"enabled":
            // enabled}}.
            Map command = MapsKt.mapOf(new Pair[]{new Pair("command", "set-pinned-reorder-mode"), new Pair("options", MapsKt.mapOf(new Pair("enabled", enabled)))});
            if (bridge.sendHostCommand(command, null, true)) {
               return true;
            }
         }
      }

      return false;
   }
}
