/*
 * Supplies the setup options menu for NewLoginFragment. Creating the menu inflates the setup
 * resource, marks the current bridge-mode override through updateBridgeModeMenu, and then launches
 * loadBridgeModeForMenu, which can update the same menu later. Selecting an item either opens
 * AdvancedSetupDialog, flagged as opened from login, or, in test builds only, maps one of three
 * bridge-mode items to a BrowserBridgeMode. That mode is handed to applyBridgeModeSelection in a
 * coroutine. The returned boolean tells the caller whether the selection was consumed.
 */
package com.evvitia.roboform.setup.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.setup.dialogs.AdvancedSetupDialog;
import com.evvitia.roboform.web.RoboFormFeatureFlags;
import com.evvitia.roboform.web.bridge.BrowserBridgeMode;

import androidx.core.view.MenuProvider;

import com.evvitia.roboform.util.KeyboardExtensionsKt;

import unnamed.MenuResourceIds2;
import unnamed.NewLogin2Binding;
import unnamed.ViewIds2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.MenuProvider;
import kotlinx.coroutines.BuildersKt;

public final class NewLoginMenuProvider implements MenuProvider {
    public final NewLoginFragment fragment;

    public NewLoginMenuProvider(NewLoginFragment newLoginFragment) {
        this.fragment = newLoginFragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        // Stays false for unknown items and for bridge-mode items outside test builds, which
        // leaves them to other menu handlers.
        boolean z = false;
        if (menuItem.getItemId() == ViewIds2.show_advanced) {
            NewLogin2Binding binding = this.fragment.binding;
            // With a null binding, Intrinsics.throwUninitializedPropertyAccessException throws instead of the dialog opening.
            if (binding != null) {
                // The keyboard is hidden first so it does not stay over the dialog.
                KeyboardExtensionsKt.hideKeyboard(binding.getRoot());
                Bundle bundle = new Bundle();
                // Tells AdvancedSetupDialog that it was opened from the login screen.
                bundle.putBoolean("FROM_LOGIN_BUNDLE_EXTRA", true);
                AdvancedSetupDialog advancedSetupDialog = new AdvancedSetupDialog();
                advancedSetupDialog.setArguments(bundle);
                // The result of showDialog becomes the result of the menu selection.
                return this.fragment.showDialog(advancedSetupDialog);
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (menuItem.getItemId() == ViewIds2.bridgeModeIsolatedWorld || menuItem.getItemId() == ViewIds2.bridgeModeWebMessageListener || menuItem.getItemId() == ViewIds2.bridgeModeLegacyJsInterface) {
            AppCompanion companion = App.companion;
            if (companion.isTestBuild()) {
                BrowserBridgeMode browserBridgeMode = null;
                if (menuItem.getItemId() == ViewIds2.bridgeModeIsolatedWorld) {
                    browserBridgeMode = BrowserBridgeMode.ISOLATED_WORLD;
                } else if (menuItem.getItemId() == ViewIds2.bridgeModeWebMessageListener) {
                    browserBridgeMode = BrowserBridgeMode.WEB_MESSAGE_LISTENER;
                } else if (menuItem.getItemId() == ViewIds2.bridgeModeLegacyJsInterface) {
                    browserBridgeMode = BrowserBridgeMode.LEGACY_JS_INTERFACE;
                }
                // This check is reached only with a mode set, because the outer condition has
                // already matched one of the three item ids.
                if (browserBridgeMode != null) {
                    CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(this.fragment.getLifecycle());
                    NewLoginFragment target = this.fragment;
                    BrowserBridgeMode selected = browserBridgeMode;
                    // EmptyCoroutineContext keeps the lifecycle scope's own main-thread
                    // dispatcher. z becomes true as soon as the coroutine is launched, before the
                    // mode has been applied.
                    BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> BridgeModeSelectionKt.applyBridgeModeSelection(target, selected, continuation));
                    z = true;
                }
            }
        }
        return z;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menu.getClass();
        menuInflater.getClass();
        // Clearing the menu first prevents duplicate items when the menu is rebuilt.
        menu.clear();
        menuInflater.inflate(MenuResourceIds2.setup, menu);
        NewLoginFragment.updateBridgeModeMenu(this.fragment, menu, RoboFormFeatureFlags.INSTANCE.getBridgeModeOverride());
        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(this.fragment.getLifecycle());
        NewLoginFragment target = this.fragment;
        // The coroutine captures this menu object and may change it after onCreateMenu has
        // returned.
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> BridgeModeMenuLoaderKt.loadBridgeModeForMenu(target, menu, continuation));
    }
}
