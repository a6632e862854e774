package unnamed;

import android.view.View;


/**
 * The sync screen's composables, beside SyncScreens (which keeps the screen's intent).
 */
public abstract class SyncScreenComposables {
    public static final void SyncScreen(ContentSlot contentSlot,
            androidx.compose.runtime.internal.ComposableLambdaImpl content, w21 composer, int changed) {
        int dirty;
        composer.X(2064964257);
        // The mask 6 bits say whether contentSlot changed (4) or not (2); a nonzero value means
        // the caller already knows, so no check is made.
        if ((changed & 6) == 0) {
            dirty = (composer.f(contentSlot) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(content) ? 32 : 16;
        }
        // With 19 = 1|2|16, the result 18 means both parameters are known unchanged and there is
        // no force bit, so the body is skipped.
        if (composer.O(dirty & 1, (dirty & 19) != 18)) {
            // contentSlot's bits stay in mask 14, and content's bits move from 48 to 384 by
            // shifting left 3; 48 marks the middle null argument as unchanged.
            SyncScreenContent(contentSlot, content, composer, ((dirty << 3) & 896) | (dirty & 14) | 48);
        } else {
            composer.R();
        }
        // Registers a restart lambda so this function can be recomposed alone with the same
        // arguments.
        jt5 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposableLambdaInvoker(contentSlot, content, changed, 0);
        }
    }

    public static final void SyncScreenContent(ContentSlot contentSlot,
            androidx.compose.runtime.internal.ComposableLambdaImpl content, w21 composer, int changed) {
        composer.X(771959668);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(contentSlot) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.h(null) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(content) ? 256 : 128;
        }
        if (composer.O(dirty & 1, (dirty & 147) != 146)) {
            // Created only when the slot holds the empty sentinel, so the pending menu item
            // survives recomposition.
            Object state = composer.L();
            AppHelper empty = p21.a;
            if (state == empty) {
                state = androidx.compose.runtime.f.g(null, fx0.z0);
                composer.f0(state);
            }
            wn4 pendingMenuItem = (wn4) state;
            // Remembered once, so the provider keeps pointing at the same state object.
            Object menuItemProvider = composer.L();
            if (menuItemProvider == empty) {
                menuItemProvider = new MenuStateLambda(pendingMenuItem, 0);
                composer.f0(menuItemProvider);
            }
            androidx.compose.foundation.text.contextmenu.internal.a textContextMenu =
                    rememberTextContextMenu((kotlin.jvm.functions.Function0) menuItemProvider, composer, 0);
            // Provides the text context menu to the wrapped content.
            j5a.a(ka7.b.a(textContextMenu), t4a.b(-291176396,
                    new SyncContentLambda(contentSlot, pendingMenuItem, content, 1), composer), composer, 56);
        } else {
            composer.R();
        }
        jt5 scope = composer.r();
        if (scope != null) {
            scope.d = new ComposableLambdaInvoker(contentSlot, content, changed, 1);
        }
    }

    public static final androidx.compose.foundation.text.contextmenu.internal.a
            rememberTextContextMenu(kotlin.jvm.functions.Function0 menuItemProvider, w21 composer, int changed) {
        View view = (View) composer.j(androidx.compose.ui.platform.g.f);
        boolean viewChanged = composer.f(view);
        Object remembered = composer.L();
        AppHelper empty = p21.a;
        // The menu is rebuilt on first composition or when the host View changes.
        if (viewChanged || remembered == empty) {
            remembered = new androidx.compose.foundation.text.contextmenu.internal.a(view, null, menuItemProvider);
            composer.f0(remembered);
        }
        androidx.compose.foundation.text.contextmenu.internal.a textContextMenu =
                (androidx.compose.foundation.text.contextmenu.internal.a) remembered;
        boolean menuChanged = composer.h(textContextMenu);
        Object disposeEffect = composer.L();
        // The effect object is rebuilt whenever the menu instance changes.
        if (menuChanged || disposeEffect == empty) {
            disposeEffect = new SelectionMenuLambda(textContextMenu, 3);
            composer.f0(disposeEffect);
        }
        wm8.a(textContextMenu, (kotlin.jvm.functions.Function1) disposeEffect, composer);
        return textContextMenu;
    }
}
