/*
 * One Invokable class whose kind field decides what invoke does for the start page fragment. Kinds
 * 1 to 3 build collaborators (a menu delegate, a menu provider and a tab selection coordinator)
 * from the fragment's getters and return them. The other kinds run an action and return Unit. Kind
 * 3 hands the coordinator a kind 4 instance of this class, so the tab-selected work runs back
 * through invoke. Each call builds new objects, because nothing is stored between calls.
 */
package com.evvitia.roboform.main.startpage;

import com.evvitia.roboform.jscore.models.MobileStartPageUIStateInfo;
import com.evvitia.roboform.web.TabControl;

import unnamed.CoroutineLauncher;
import unnamed.Invokable;
import unnamed.StartPageFragmentAction;
import unnamed.StartPageListener;
import unnamed.StartPageMenuDelegate;
import unnamed.StartPageSupplier;
import unnamed.StartPageTabSelectionCoordinator;
import unnamed.StartPageViewModel;

public final class StartPageComponentFactory implements Invokable {
    /**
     * Values 0 to 5 each have a case; any other value, including negatives, falls to the default,
     * which runs the add-auth-key action.
     */
    public final int kind;
    public final NewStartPageFragment fragment;

    public StartPageComponentFactory(NewStartPageFragment newStartPageFragment, int i) {
        this.kind = i;
        this.fragment = newStartPageFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        NewStartPageFragment newStartPageFragment = this.fragment;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                // Launches the coroutine on the fragment's lifecycle scope and returns Unit right
                // away, without waiting for it.
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(newStartPageFragment.getLifecycle()), null, null, new NewStartPageFragment$startPageMenuProvider$2$1$handled$5$1$1$1(newStartPageFragment, null), 3);
                return unit;
            case 1: {
                newStartPageFragment.getTabId();
                TabControl tabControl = newStartPageFragment.getTabControl();
                StartPageViewModel startPageViewModel = newStartPageFragment.getStartPageViewModel();
                // The delegate gets a reference to the fragment's currentTabType rather than a
                // value, so the tab type is read when the delegate calls it, not once here.
                NewStartPageFragment$startPageMenuDelegate$2$1 newStartPageFragment$startPageMenuDelegate$2$1 = new NewStartPageFragment$startPageMenuDelegate$2$1(0, newStartPageFragment, NewStartPageFragment.class, "currentTabType", "currentTabType()Lcom/evvitia/roboform/filenavigator/TabType;", 0);
                return new StartPageMenuDelegate(tabControl, startPageViewModel, newStartPageFragment$startPageMenuDelegate$2$1);
            }
            case 2: {
                StartPageViewModel startPageViewModel = newStartPageFragment.getStartPageViewModel();
                // Each callback, action, listener and supplier wraps the fragment with its own
                // numeric selector. They are passed positionally, so their order must match the
                // provider constructor's parameters.
                StartPageCallback startPageCallback = new StartPageCallback(newStartPageFragment, 3);
                StartPageFragmentAction action6 = new StartPageFragmentAction(newStartPageFragment, 6);
                StartPageFragmentAction action7 = new StartPageFragmentAction(newStartPageFragment, 7);
                StartPageFragmentAction action8 = new StartPageFragmentAction(newStartPageFragment, 8);
                StartPageFragmentAction action9 = new StartPageFragmentAction(newStartPageFragment, 9);
                NewStartPageFragment$startPageMenuProvider$2$6 newStartPageFragment$startPageMenuProvider$2$6 = new NewStartPageFragment$startPageMenuProvider$2$6(0, newStartPageFragment, NewStartPageFragment.class, "currentTabType", "currentTabType()Lcom/evvitia/roboform/filenavigator/TabType;", 0);
                StartPageFragmentAction action10 = new StartPageFragmentAction(newStartPageFragment, 10);
                StartPageFragmentAction action11 = new StartPageFragmentAction(newStartPageFragment, 11);
                StartPageListener startPageListener = new StartPageListener(newStartPageFragment, 0);
                StartPageSupplier startPageSupplier = new StartPageSupplier(newStartPageFragment, 0);
                StartPageSupplier startPageSupplier1 = new StartPageSupplier(newStartPageFragment, 1);
                StartPageFragmentAction action5 = new StartPageFragmentAction(newStartPageFragment, 5);
                return new StartPageMenuProvider(startPageViewModel, startPageCallback, action6, action7, action8, action9, newStartPageFragment$startPageMenuProvider$2$6, action10, action11, startPageListener, startPageSupplier, startPageSupplier1, action5);
            }
            case 3: {
                TabControl tabControl = newStartPageFragment.getTabControl();
                long tabId = newStartPageFragment.getTabId();
                // The kind 4 factory becomes the coordinator's tab-selected action, together with
                // a reference to the fragment's updateNavigationButtons.
                StartPageComponentFactory startPageComponentFactory = new StartPageComponentFactory(newStartPageFragment, 4);
                NewStartPageFragment$startPageTabSelectionCoordinator$2$2 newStartPageFragment$startPageTabSelectionCoordinator$2$2 = new NewStartPageFragment$startPageTabSelectionCoordinator$2$2(0, newStartPageFragment, NewStartPageFragment.class, "updateNavigationButtons", "updateNavigationButtons()V", 0);
                return new StartPageTabSelectionCoordinator(tabControl, tabId, startPageComponentFactory, newStartPageFragment$startPageTabSelectionCoordinator$2$2);
            }
            case 4:
                // Tab selection is prepared first. The mode controller's reason is then set, so it
                // is already tabSelected while applyState runs.
                newStartPageFragment.prepareTabSelection();
                newStartPageFragment.getModeController().reason = "tabSelected";
                // Applies the UI state the holder currently has, cast to
                // MobileStartPageUIStateInfo, along with the start page settings, the state
                // context and a reference to sendStartPageModeCommand.
                newStartPageFragment.getModeController().applyState((MobileStartPageUIStateInfo) newStartPageFragment.getStartPageStateHolder().getState().uiState.getValue(), newStartPageFragment.getStartPageSettings(), newStartPageFragment.getStateContext(), new NewStartPageFragment$startPageTabSelectionCoordinator$2$1$1(1, newStartPageFragment, NewStartPageFragment.class, "sendStartPageModeCommand", "sendStartPageModeCommand(Lcom/evvitia/roboform/jscore/models/RFSPCommandInfo;)Z", 0));
                return unit;
            case 5:
                // Kind 5 runs the scan-QR-code authenticator action.
                newStartPageFragment.onAuthenticatorMenuAction(NewStartPageFragment.AuthenticatorMenuAction.ScanQrCode);
                return unit;
            default:
                newStartPageFragment.onAuthenticatorMenuAction(NewStartPageFragment.AuthenticatorMenuAction.AddAuthKey);
                return unit;
        }
    }
}
