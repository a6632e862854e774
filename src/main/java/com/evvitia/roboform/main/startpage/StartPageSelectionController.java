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

/**
 * Sends selection-related host commands to the start page through the fragment's native bridge.
 * The start page fragment hands in itself and its callbacks (lambdas over the fragment).
 */
public final class StartPageSelectionController {
   public final TabControl webView;
   public final long pageId;
   public final Callback0 currentTab;
   /** The start page fragment the controller's host callbacks belong to. */
   public final NewStartPageFragment fragment;
   public final Function0<Object> host;
   public final Function0<Object> secondaryHost;
   public final Callback4 callback;
   public final JSRoboFormEngine jsEngine;
   public final Function0<Object> primaryAction;
   public final Function0<Object> secondaryAction;
   public final Function0<Object> tertiaryAction;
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

   public StartPageSelectionController(TabControl webView, long pageId, Callback0 currentTab, NewStartPageFragment fragment, Function0<Object> host, Function0<Object> secondaryHost, Callback4 callback, JSRoboFormEngine jsEngine, Function0<Object> primaryAction, Function0<Object> secondaryAction, Function0<Object> firstFactory, Function0<Object> secondFactory, Function0<Object> tertiaryAction, Function0<Object> firstSupplier, Function0<Object> secondSupplier, Function0<Object> thirdSupplier, Function0<Object> fourthSupplier, Function0<Object> fifthSupplier, Function0<Object> sixthSupplier, Function0<Object> seventhSupplier, Function0<Object> eighthSupplier, Function0<Object> ninthSupplier, Function0<Object> tenthSupplier, Callback0 extraCallback, Callback4 optionHandler, Callback4 selectAllHandler) {
      this.webView = webView;
      this.pageId = pageId;
      this.currentTab = currentTab;
      this.fragment = fragment;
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
      return this.fragment;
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
      if (!enabled || tabTypeProvider() == TabType.PINNED) {
         StartPageNativeBridgeManager bridge = this.fragment.getNativeBridgeManager();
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
