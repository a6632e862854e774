package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.App;
import com.evvitia.roboform.main.dagger.MainActivityComponents;
import com.evvitia.roboform.main.dagger.MainActivityModule;
import com.evvitia.roboform.main.dagger.TabComponents;
import com.evvitia.roboform.main.dagger.TabModule;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.rf_access.matchings.AccessibilityMatchingsComponents;
import com.evvitia.roboform.rf_access.matchings.AccessibilityMatchingsModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder of lazily built component graphs, chained as void, then context, then main
 * activity, accessibility matchings and per-tab components.
 */
public class ComponentHolder {
  private static ContextComponents contextComponents;
  
  private static AccessibilityMatchingsComponents accessibilityMatchingsComponents;
  
  private static MainActivityComponents mainActivityComponents;
  
  private static Map<Long, TabComponents> tabComponentsByTab = new HashMap<Long, TabComponents>();
  
  private static VoidComponents voidComponents;
  
  private ComponentHolder() {}
  
  public static void clearMainActivityComponents() {
    // Uses the same lock as getMainActivityComponents, so a clear cannot interleave with that
    // method's creation step.
    synchronized (MainActivityComponents.class) {
      mainActivityComponents = null;
      return;
    } 
  }
  
  public static void clearTabComponents(long tabId) {
    tabComponentsByTab.put(Long.valueOf(tabId), null);
  }
  
  public static AccessibilityMatchingsComponents getAccessibilityMatchingsComponents(Context context) {
    if (accessibilityMatchingsComponents == null)
      synchronized (AccessibilityMatchingsComponents.class) {
        if (accessibilityMatchingsComponents == null)
          accessibilityMatchingsComponents = getContextComponents(context).createAccessibilityMatchingsComponents(new AccessibilityMatchingsModule()); 
      }  
    return accessibilityMatchingsComponents;
  }
  
  /**
   * With a null context, this returns null until some caller passes a non-null one. Later callers
   * get the first context's graph whatever they pass.
   */
  public static ContextComponents getContextComponents(Context context) {
    if (contextComponents == null)
      synchronized (ComponentHolder.class) {
        if (contextComponents == null && context != null)
          contextComponents = getVoidComponents().createContextComponents(new AndroidContextModule(context), new RoboFormModule()); 
      }  
    return contextComponents;
  }
  
  /**
   * The context graph under the names its callers use. Without a context it is built from the
   * application's.
   */
  public static ContextComponents getComponent() {
    return getContextComponents(App.getAppContext());
  }

  public static ContextComponents getComponent(Context context) {
    return getContextComponents(context != null ? context : App.getAppContext());
  }

  public static ContextComponents getAppComponent() {
    return getComponent();
  }

  public static ContextComponents getAppComponent(Context context) {
    return getComponent(context);
  }

  public static ContextComponents component(Context context) {
    return getComponent(context);
  }

  public static MainActivityComponents getMainActivityComponents(MainActivity activity) {
    if (mainActivityComponents == null)
      synchronized (MainActivityComponents.class) {
        if (mainActivityComponents == null)
          mainActivityComponents = getContextComponents((Context)activity).createMainActivityComponents(new MainActivityModule(activity)); 
      }  
    return mainActivityComponents;
  }
  
  public static TabComponents getTabComponents(MainActivity activity, long tabId) {
    // A tab cleared to null is treated like an unknown tab and gets a fresh component. The main
    // activity components are created first if needed.
    if (tabComponentsByTab.get(Long.valueOf(tabId)) == null)
      tabComponentsByTab.put(Long.valueOf(tabId), getMainActivityComponents(activity).createTabComponents(new TabModule())); 
    return tabComponentsByTab.get(Long.valueOf(tabId));
  }
  
  public static VoidComponents getVoidComponents() {
    if (voidComponents == null)
      synchronized (ComponentHolder.class) {
        if (voidComponents == null)
          voidComponents = DaggerVoidComponents.builder().build(); 
      }  
    return voidComponents;
  }
}
