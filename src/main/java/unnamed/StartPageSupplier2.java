/*
 * Runs one of many start page callbacks, chosen by a kind number, against the single fragment it
 * holds. Some kinds return fragment fields, factories, controllers or view models. Others forward
 * editor menu actions, launch sync, request unlock, tear down or reload the web view, and return
 * Unit. All work goes through the fragment's own members, and the locals at the top are used by
 * only one case each.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.TypedValue;

import com.evvitia.roboform.features.FeatureController;
import com.evvitia.roboform.features.source.NotificationFeatureSource;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.jscore.models.MobileStartPageUIStateInfo;
import com.evvitia.roboform.main.mvp.NavigatorTabViewModel;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.main.startpage.StartPageEditorMenuAction;
import com.evvitia.roboform.main.startpage.StartPageFeatureClickListener;
import com.evvitia.roboform.main.startpage.StartPageWebView;
import com.evvitia.roboform.main.startpage.WebStartPageController;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.NotificationsSchedule;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;

import kotlin.Pair;

/**
 * One class stands in for many small callbacks on the start page fragment; kind picks which one
 * runs. Every kind returns either a value or kotlin.Unit.INSTANCE.
 */
public final class StartPageSupplier2 implements Invokable {
    public final int kind;
    public final NewStartPageFragment fragment;

    public StartPageSupplier2(NewStartPageFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Case 1 returns -1 when the theme does not define the attribute.
        int resourceId = -1;
        ProtectedFragmentsActivity protectedActivity = null;
        boolean z = true;
        NewStartPageFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Returns the factory already stored on the fragment and creates nothing.
                return fragment.viewModelFactory;
            case 1:
                Context context = fragment.requireContext();
                TypedValue typedValue = new TypedValue();
                // Passing true resolves references, so resourceId is the final resource and not an
                // attribute pointer.
                if (context.getTheme().resolveAttribute(ResourceIds.icViewCheck, typedValue, true)) {
                    resourceId = typedValue.resourceId;
                }
                return Integer.valueOf(resourceId);
            case 2:
                // Kinds 2 and 6 to 14 each forward one StartPageEditorMenuAction to the fragment's
                // single handler.
                fragment.onEditorMenuAction(StartPageEditorMenuAction.Send);
                return kotlin.Unit.INSTANCE;
            case 3:
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // The result comes back to the activity under request code 21. A fragment with
                    // no activity does nothing.
                    activity.startActivityForResult(SyncScreens.createSyncIntent(fragment.getContext()), 21);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                fragment.showProgress(StringResourceIds.d_purchase_in_process);
                return kotlin.Unit.INSTANCE;
            case 5:
                androidx.fragment.app.FragmentActivity host = fragment.getActivity();
                // Unlock is requested only from a ProtectedFragmentsActivity host. Any other host,
                // or no host, is a no-op.
                if (host instanceof ProtectedFragmentsActivity) {
                    protectedActivity = (ProtectedFragmentsActivity) host;
                }
                if (protectedActivity != null) {
                    protectedActivity.requestUnlock();
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                fragment.onEditorMenuAction(StartPageEditorMenuAction.Share);
                return kotlin.Unit.INSTANCE;
            case 7:
                fragment.onEditorMenuAction(StartPageEditorMenuAction.Edit);
                return kotlin.Unit.INSTANCE;
            case 8:
                fragment.onEditorMenuAction(StartPageEditorMenuAction.DeleteInstance);
                return kotlin.Unit.INSTANCE;
            case 9:
                fragment.onEditorMenuAction(StartPageEditorMenuAction.Rename);
                return kotlin.Unit.INSTANCE;
            case 10:
                fragment.onEditorMenuAction(StartPageEditorMenuAction.CreateShortcut);
                return kotlin.Unit.INSTANCE;
            case 11:
                fragment.onEditorMenuAction(StartPageEditorMenuAction.ChangeCountry);
                return kotlin.Unit.INSTANCE;
            case 12:
                fragment.onEditorMenuAction(StartPageEditorMenuAction.Move);
                return kotlin.Unit.INSTANCE;
            case 13:
                fragment.onEditorMenuAction(StartPageEditorMenuAction.Clone);
                return kotlin.Unit.INSTANCE;
            case 14:
                fragment.onEditorMenuAction(StartPageEditorMenuAction.Delete);
                return kotlin.Unit.INSTANCE;
            case 15:
                // This can be null after kind 19 has cleared it.
                return fragment.webViewContainer;
            case 16:
                // True only when the start page is showing and no dialog is open.
                if (!fragment.isStartPageShown() || fragment.getOpenedDialog() != null) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 17:
                // Compares the view model's current start page UI state with its UI settings,
                // using the fragment's comparer.
                return Boolean.valueOf(fragment.uiStateComparer.hasChanged((MobileStartPageUIStateInfo) fragment.getViewModel().getState().startPageUiStateInfo.getValue(), fragment.getViewModel().getState().uiSettings));
            case 18:
                Pair[] pairs = new Pair[2];
                String title = fragment.getString(StringResourceIds2.network_error_title);
                pairs[0] = new Pair<>("title", title);
                String message = fragment.getString(StringResourceIds2.check_your_network_connection);
                pairs[1] = new Pair<>("message", message);
                // A bundle holding the network error strings under the keys "title" and "message".
                return BundleBuilder.bundleOf(pairs);
            case 19:
                StartPageWebView startPageWebView = fragment.startPageWebView;
                if (startPageWebView != null) {
                    // The native bridge is released before the web view is destroyed. The label
                    // passed records a lost render process.
                    startPageWebView.releaseNativeBridge("renderProcessGone");
                }
                fragment.webViewContainer = null;
                fragment.destroyWebView();
                // Drops this tab's cached view so that a later lookup cannot hand back the
                // destroyed web view.
                StartPageViewCache.views.remove(fragment.getTabId());
                fragment.startPageWebView = null;
                return kotlin.Unit.INSTANCE;
            case 20:
                fragment.reloadStartPage(true);
                return kotlin.Unit.INSTANCE;
            case 21:
                return fragment.H0();
            case 22:
                return new FeatureController(fragment);
            case 23:
                return new NotificationFeatureSource(fragment.requireContext());
            case 24:
                AppUpdater appUpdater = fragment.getDependencies().appUpdater;
                NotificationsSchedule notificationsSchedule = fragment.getDependencies().notificationSchedule;
                // Only the notification schedule is checked. When it is missing the helper throws,
                // and the throw null after it is never reached.
                if (notificationsSchedule != null) {
                    return new StartPageFeatureClickListener(fragment, appUpdater, notificationsSchedule);
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("notificationSchedule");
                throw null;
            case 25:
                // Kotlin's Lazy builds the controller on first access and returns that same
                // instance after that.
                return (WebStartPageController) fragment.controllerLazy.getValue();
            case 26:
                androidx.fragment.app.Fragment hostActivity = fragment.H0();
                Application application = fragment.requireActivity().getApplication();
                // The factory builds contacts navigator state for this fragment's tab. The view
                // model comes from the store and extras of the fragment returned by H0, under the
                // key "NewStartPage.Contacts".
                NavigatorViewModelFactory navigatorViewModelFactory = new NavigatorViewModelFactory(application, NavigatorPageInfo.CONTACTS, fragment.getTabId(), TabType.CONTACTS);
                ModelStore store = hostActivity.p();
                ModelExtras extras = hostActivity.l();
                return (NavigatorTabViewModel) new SharedStateHolder(store, navigatorViewModelFactory, extras).getOrCreateViewModel(ClassRefs.of(NavigatorTabViewModel.class), "NewStartPage.Contacts");
            case 27:
                long tabId = fragment.getTabId();
                Activity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    Application application2 = activity2.getApplication();
                    if (application2 != null) {
                        return new TabScopedFactory(tabId, application2, 7);
                    }
                }
                // This is reached when there is no activity or no application. The null is
                // returned only if the helper returns normally.
                ThrowHelpers2.throwIllegalState("activity cannot be null");
                return null;
            case 28:
                long currentTabId = fragment.getTabId();
                TabControl tabControl = fragment.getTabControl();
                // Unlike kinds 27 and the default, this one does not need an activity and uses the
                // tab control directly.
                return new TabScopedFactory(currentTabId, tabControl, 9);
            default:
                // Any kind outside 0 to 28, negative ones included, lands here.
                Activity activity3 = fragment.getActivity();
                if (activity3 != null) {
                    Application application3 = activity3.getApplication();
                    if (application3 != null) {
                        // Looks up the Tab for this fragment's tab id and passes it, with the
                        // application, to the item view model factory.
                        Tab tabById = fragment.getTabControl().getTabById(fragment.getTabId());
                        return new ItemViewModelFactory(application3, tabById, 3);
                    }
                }
                ThrowHelpers2.throwUnchecked("activity cannot be null");
                return null;
        }
    }
}
