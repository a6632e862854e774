/*
 * Styles an activity's status bar and tests whether a view tree belongs to a given activity.
 * applyStatusBarColor gathers theme colors, lets an optional color override them, and builds a
 * StatusBarStyle for the window. If the decor view is mostly visible, that style is passed on
 * directly; otherwise a GlobalLayoutAction on the view tree observer receives it. isViewInActivity
 * finds a view's Activity through its context chain and recurses into children.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class StatusBarStyler {
    public static void applyStatusBarColor(ProtectedFragmentsActivity activity, Integer color) {
        // Leaves the window untouched when AppBubbleController.needsRedirect is false.
        if (!AppBubbleController.needsRedirect(activity)) {
            return;
        }
        // 获取原始颜色
        int colorPrimary = ToastHelper.getThemeColor(activity, AttrIds2.colorPrimary);
        int colorSurfaceLight = ToastHelper.getThemeColor(activity, ThemeAttrs.colorSurface);
        int colorSurfaceDark = ToastHelper.getThemeColor(activity, ThemeAttrs.colorSurface);

        // 使用传入颜色或默认颜色
        int surfaceForDark = (color != null) ? color : colorSurfaceLight;
        int primaryColor = (color != null) ? color : colorPrimary;
        boolean isLight = Preferences.isLightTheme();

        Window window = activity.getWindow();

        // 使用 StatusBarStyle 类更新状态栏
        StatusBarStyle statusBarStyle = new StatusBarStyle(window, primaryColor, isLight, surfaceForDark, colorSurfaceDark);

        // 检查视图可见性并响应
        View rootView = window.getDecorView();

        if (ViewVisibilityUtils.isMostlyVisible(rootView)) {
            // 如果 rootView 已可见，直接更新
            dev.tornelor.common.misc.a.b(statusBarStyle);
        } else {
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new GlobalLayoutAction(2, rootView, statusBarStyle));
        }
    }


    public static boolean isViewInActivity(androidx.fragment.app.FragmentActivity hostActivity, View view) {
        if (view != null) {
            Context context = view.getContext();
            // An identity-based set of visited contexts stops the walk if a wrapper chain loops
            // back on itself.
            Set<Context> visited = Collections.newSetFromMap(new IdentityHashMap<>());
            Activity activity = null;
            // 沿 ContextWrapper 链查找所属的 Activity
            while (visited.add(context) && !(context instanceof Application)) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                if (!(context instanceof ContextWrapper)) {
                    break;
                }
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext == context) {
                    break;
                }
                context = baseContext;
            }
            // With no Activity in the chain, the view's own context is compared by reference, so
            // it matches only if it is hostActivity itself.
            Context ownerContext = activity == null ? view.getContext() : activity;
            if (hostActivity == ownerContext) {
                return true;
            }
            // Depth-first search in which the first matching descendant returns true; a null view
            // or no match yields false.
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (isViewInActivity(hostActivity, viewGroup.getChildAt(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
