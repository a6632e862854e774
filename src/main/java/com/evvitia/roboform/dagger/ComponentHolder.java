package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.App;
import com.evvitia.roboform.main.ui.MainActivity;

import unnamed.AppComponent;
import unnamed.AppComponentHolder;

/**
 * Process-wide access to the app's component graph under the names its callers use: the void,
 * context, main activity and per-tab graphs are all the one AppComponent that AppComponentHolder
 * builds (the app wires its graph by hand; the Dagger-generated components are not in the tree).
 */
public class ComponentHolder {

  private ComponentHolder() {}

  /**
   * With a null context the graph is the one already built, or one built from the application
   * context.
   */
  public static AppComponent getContextComponents(Context context) {
    return context != null ? AppComponentHolder.get(context) : AppComponentHolder.get();
  }

  public static AppComponent getComponent() {
    return getContextComponents(App.getAppContext());
  }

  public static AppComponent getComponent(Context context) {
    return getContextComponents(context != null ? context : App.getAppContext());
  }

  public static AppComponent getAppComponent() {
    return getComponent();
  }

  public static AppComponent getAppComponent(Context context) {
    return getComponent(context);
  }

  public static AppComponent component(Context context) {
    return getComponent(context);
  }

  public static AppComponent getComponent(MainActivity activity, long tabId) {
    return getComponent(activity);
  }

  public static AppComponent component(MainActivity activity, long tabId) {
    return getComponent(activity);
  }

  public static AppComponent getAccessibilityMatchingsComponents(Context context) {
    return getComponent(context);
  }

  public static AppComponent getMainActivityComponents(MainActivity activity) {
    return getComponent(activity);
  }

  public static AppComponent getTabComponents(MainActivity activity, long tabId) {
    return getComponent(activity);
  }

  public static AppComponent getVoidComponents() {
    return getComponent();
  }
}
