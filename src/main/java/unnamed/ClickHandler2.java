/*
 * One View.OnClickListener class serves many screens. The kind code chosen at construction picks a
 * branch in onClick, and target and data are cast to the types that branch expects. The branches
 * cover an item callback, setup of the RFAccessService external button behind an auth check,
 * expanding or collapsing that button, closing a popup WebView, list item and marker clicks,
 * decoding a backup identity, the Security Center sort popup, Sharing Center search, a
 * clear-history confirmation, chained listeners, the TOTP login-matching dialog and, by default,
 * the web page menu. The handler keeps no state of its own between clicks.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatImageButton;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.TabHostFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restorebackup.filediff.fragment.RestoreBackupIdentityFragment;
import com.evvitia.roboform.rf_access.ExternalViewSetupAction;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.rf_access.activity.AccessibilityAuthActivity;
import com.evvitia.roboform.rf_access.view.RFButtonExternalView;
import com.evvitia.roboform.rf_access.view.RFButtonExternalView$State;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpResolvingDialog;
import com.evvitia.roboform.tools.securecenter.CurrentSortType;
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment;
import com.evvitia.roboform.tools.securecenter.ui.compromised.SecurityCenterCompromisedTabFragment;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment;
import com.evvitia.roboform.main.vm.TabHostViewModel;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.DesktopSiteMode;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.dialog.ShowHistoryDialog;
import com.evvitia.roboform.web.webviewclients.RfWebChromeClient;

import java.util.ArrayList;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The values 3 and 12, and any value the switch does not list,
     * fall to the default branch and open the web page menu.
     */
    public final int kind;
    /**
     * Cast in onClick to the type the branch for kind needs, and the same holds for data. A target
     * or data that does not fit its kind fails with ClassCastException only when the view is
     * clicked.
     */
    public final Object target;
    public final Object data;

    /**
     * Shortcut for the TOTP case: kind is fixed at 13, the dialog becomes the target and the item
     * becomes the data.
     */
    public ClickHandler2(TotpResolvingDialog dialog, TotpItem2 item, int variant) {
        this.kind = 13;
        this.target = dialog;
        this.data = item;
    }

    /**
     * General form. The caller must pair kind with a target and data of the types that kind's
     * branch casts to.
     */
    public ClickHandler2(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(android.view.View view) {
        MainActivity mainActivity = null;
        switch (kind) {
            // Forwards the data, cast to ItemData, to the Callback4 held as target.
            case 0:
                ((Callback4) target).invoke((ItemData) data);
                return;
            case 1:
                RFAccessService rfAccessService = (RFAccessService) target;
                RFButtonExternalView externalButton = (RFButtonExternalView) data;
                ExternalViewSetupAction setupAction = new ExternalViewSetupAction(rfAccessService, externalButton);
                // When biometrics are reported available, the setup action runs at once and no
                // auth screen is shown.
                if (BiometricAvailability.getInstance().isAvailable()) {
                    setupAction.invoke();
                    return;
                }
                // Otherwise every overlay the service's manager holds is hidden first; this step
                // is skipped when the service has no manager.
                ExternalViewManager externalViewManager = rfAccessService.overlayManager;
                if (externalViewManager != null) {
                    externalViewManager.hideAll();
                }
                // The action is parked in a static field before the activity starts, so
                // AccessibilityAuthActivity can reach it without it being sent through the Intent.
                AccessibilityAuthActivity.pendingCallback = setupAction;
                rfAccessService.startActivity(new Intent(rfAccessService, AccessibilityAuthActivity.class).setFlags(268435456));
                return;
            case 2: {
                RFButtonExternalView externalView = (RFButtonExternalView) target;
                View clickedView = (View) data;
                RfLogger.logDebug("com.evvitia.roboform.rf_access.view.e", "onClickListener.onClick");
                // Clicks are ignored while the button is in the MOVE state, so a click during a
                // drag or a collapse does nothing.
                if (externalView.state != RFButtonExternalView$State.MOVE) {
                    ClickHandler2 hostListener = externalView.hostListener;
                    // A host listener, when one is set, takes over the click completely, and the
                    // expand/collapse toggle below is skipped.
                    if (hostListener != null) {
                        hostListener.onClick(clickedView);
                    } else {
                        RfLogger.logDebug("com.evvitia.roboform.rf_access.view.e", "onClick");
                        // Toggle: an expanded button collapses, and any state other than EXPAND or
                        // MOVE expands at the end of this branch.
                        if (externalView.state == RFButtonExternalView$State.EXPAND) {
                            RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
                            AppLogger.logVerbose("com.evvitia.roboform.rf_access.view.e", "collapse");
                            // The state becomes MOVE before the collapse starts, so the check at
                            // the top drops any click that arrives until something sets the state
                            // again.
                            externalView.state = RFButtonExternalView$State.MOVE;
                            ExpandDelegate expandDelegate = externalView.expandDelegate;
                            // With no expand delegate there is nothing to animate back, so the
                            // view is simply detached.
                            if (expandDelegate == null) {
                                externalView.detachView();
                            } else {
                                ExternalViewManager viewManager = externalView.manager;
                                if (viewManager != null) {
                                    viewManager.hideView(expandDelegate);
                                }
                                View rootView = externalView.rootView;
                                if (rootView != null) {
                                    AppCompatImageButton appCompatImageButton = (AppCompatImageButton) rootView.findViewById(ViewIds2.start);
                                    Context context = externalView.getContext();
                                    int logoAttr = ResourceIds.icLogoWithoutText;
                                    TypedValue typedValue = new TypedValue();
                                    // If the theme does not resolve the logo attribute, -1 is
                                    // passed on to create. A NotFoundException from create leaves
                                    // drawable null, and the button's image is then cleared.
                                    int logoResId = -1;
                                    if (context.getTheme().resolveAttribute(logoAttr, typedValue, true)) {
                                        logoResId = typedValue.resourceId;
                                    }
                                    Context buttonContext = appCompatImageButton.getContext();
                                    ThemedVectorDrawable drawable = null;
                                    try {
                                        drawable = ThemedVectorDrawable.create(buttonContext.getResources(), logoResId, buttonContext.getTheme());
                                    } catch (Resources.NotFoundException e) {
                                        // a missing logo leaves the button without an image
                                    }
                                    appCompatImageButton.setImageDrawable(drawable);
                                }
                                ExpandCollapseListener expandCollapseListener = new ExpandCollapseListener(externalView, 0);
                                // collapsePosition must have been set before a collapse; if it is
                                // null, this throws UninitializedPropertyAccessException naming
                                // mCollapsePosition. By that point the delegate has already been
                                // hidden and the icon reset.
                                Point point = externalView.collapsePosition;
                                if (point == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCollapsePosition");
                                    // Never reached, because the call above always throws; it lets
                                    // the branch end there.
                                    throw null;
                                }
                                ExternalViewManager moveManager = externalView.manager;
                                if (moveManager != null) {
                                    // The button moves to the collapse point with
                                    // ExpandCollapseListener attached, but only if the view still
                                    // has a manager.
                                    moveManager.animateMove(externalView, point.x, point.y, expandCollapseListener);
                                }
                            }
                        } else {
                            externalView.expand();
                        }
                    }
                }
                return;
            }
            case 4:
                RfWebChromeClient rfWebChromeClient = (RfWebChromeClient) target;
                // Closes the popup WebView passed as data through the chrome client held as
                // target.
                rfWebChromeClient.closePopupWebView((WebView) data);
                return;
            case 5:
                BaseViewHolder2 bindingViewHolder = (BindingViewHolder2) target;
                DelegatedAdapter itemAdapter = (DelegatedAdapter) data;
                int position = bindingViewHolder.getBindingPosition();
                // A negative binding position means the holder has no current position. The click
                // is dropped instead of being used to index into the item list, which otherwise
                // passes the item's value and its position to onItemClick.
                if (position < 0) {
                    return;
                }
                ((ItemClickCallback) itemAdapter.onItemClick).invoke(((AdapterItem) ((ArrayList) itemAdapter.items).get(position)).value, position);
                return;
            case 6:
                RestoreBackupIdentityFragment restoreBackupIdentityFragment = (RestoreBackupIdentityFragment) target;
                IdentityRequestBinding identityRequestBinding = (IdentityRequestBinding) data;
                // Passes the text typed into the password field to the fragment. String.valueOf
                // turns it into a String, which is "null" if getText returns null.
                restoreBackupIdentityFragment.decodeAndShowExistIdentity(String.valueOf(identityRequestBinding.requestPasswordBinding.textInput.getText()));
                return;
            case 7:
                DelegatedAdapter delegatedAdapter = (DelegatedAdapter) target;
                // Hands the clicked ListMarker to the adapter's marker callback unchanged.
                ListMarker listMarker = (ListMarker) data;
                ((MarkerClickCallback) delegatedAdapter.onMarkerClick).invoke(listMarker);
                return;
            case 8:
                SecurityCenterFragment securityCenterFragment = (SecurityCenterFragment) target;
                SecurityCenterBinding securityCenterBinding = (SecurityCenterBinding) data;
                SecurityCenterTabsAdapter securityCenterTabsAdapter = securityCenterFragment.tabAdapter;
                androidx.fragment.app.Fragment currentPrimaryItem = securityCenterTabsAdapter != null ? securityCenterTabsAdapter.currentPrimaryItem : null;
                // The popup is shown only if the tab adapter exists and has a current page;
                // otherwise the click does nothing.
                if (currentPrimaryItem == null) {
                    return;
                }
                // The compromised tab offers only sorting by name. Other tabs offer strength
                // first, then name, so position 0 means BY_NAME on one tab and BY_STRENGTH on the
                // others.
                boolean compromisedTab = currentPrimaryItem instanceof SecurityCenterCompromisedTabFragment;
                SortPopup sortPopup = new SortPopup(securityCenterFragment.requireContext());
                sortPopup.anchorView = securityCenterBinding.sortTextViewWrapper;
                sortPopup.modal = true;
                sortPopup.popupWindow.setFocusable(true);
                sortPopup.setAdapter(new ArrayAdapter<>(securityCenterFragment.requireContext(), android.R.layout.simple_spinner_dropdown_item, compromisedTab ? new String[]{securityCenterFragment.getString(CurrentSortType.BY_NAME.titleRes)} : new String[]{securityCenterFragment.getString(CurrentSortType.BY_STRENGTH.titleRes), securityCenterFragment.getString(CurrentSortType.BY_NAME.titleRes)}));
                // The listener receives the compromisedTab flag and the current page, which it
                // needs to read the chosen position the right way.
                sortPopup.onItemClickListener = new SortItemClickListener(compromisedTab, currentPrimaryItem, securityCenterFragment, sortPopup);
                sortPopup.show();
                return;
            case 9:
                SharingCenterFragment sharingCenterFragment = (SharingCenterFragment) target;
                Menu menu = (Menu) data;
                // Marks search as active and hides the create-new menu item for as long as
                // searching lasts.
                sharingCenterFragment.searchActive = true;
                menu.findItem(ViewIds2.action_create_new).setVisible(false);
                return;
            case 10: {
                SearchHistoryBinding searchHistoryBinding = (SearchHistoryBinding) target;
                ShowHistoryDialog showHistoryDialog = (ShowHistoryDialog) data;
                RecyclerAdapter historyAdapter = searchHistoryBinding.historyListView.getAdapter();
                // The confirmation is shown when the adapter is missing or has at least one entry.
                // An empty history list shows nothing.
                if (historyAdapter == null || historyAdapter.getItemCount() != 0) {
                    Context context = showHistoryDialog.getContext();
                    // A dialog that is no longer attached has no context, and then no confirmation
                    // is built.
                    if (context != null) {
                        DialogBuilder dialogBuilder = new DialogBuilder(context, StyleResources.SaveDialogStyle);
                        String message = showHistoryDialog.getString(StringResourceIds2.cm_Iphone_ClearHistorMessage);
                        ((DialogParams) dialogBuilder.params).message = message;
                        // The positive slot carries the cancel label and only dismisses; the
                        // negative slot carries the clear label and is given the history dialog.
                        dialogBuilder.addPositiveButton(StringResourceIds2.cancel, new DismissClickListener(14));
                        dialogBuilder.addNegativeButton(StringResourceIds2.clear, new CancelClickListener(5, showHistoryDialog));
                        Dialog create = dialogBuilder.create();
                        create.show();
                        Window window = create.getWindow();
                        try {
                            ScreenProtectorHolder screenProtectorHolder = ScreenProtector.instance;
                            // Marks the confirmation's window secure unless screenshots are
                            // allowed in preferences. Any failure is logged to the cloud logger
                            // and does not stop the click.
                            ScreenProtector.setSecure(window, !Preferences.isScreenshotsAllowed(), true);
                        } catch (Exception e) {
                            RfLogger.logErrorToCloud("ScreenProtection", e.getMessage(), e);
                        }
                    }
                }
                return;
            }
            case 11:
                // Runs the wrapped listener on the same view first, and then selects item 1 on the
                // action target.
                ActionTarget actionTarget = (ActionTarget) target;
                ((View.OnClickListener) data).onClick(view);
                actionTarget.select(1);
                return;
            case 13:
                TotpResolvingDialog totpResolvingDialog = (TotpResolvingDialog) target;
                TotpItem2 totpItem = (TotpItem2) data;
                // The matching dialog opens only when the resolving dialog exists and is hosted by
                // a MainActivity; in every other case the click is ignored.
                if (totpResolvingDialog != null) {
                    androidx.fragment.app.FragmentActivity hostActivity = totpResolvingDialog.getActivity();
                    MainActivity totpActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                    if (totpActivity != null) {
                        TotpParameters totpParameters = totpItem.wrapper.totpParameters;
                        TotpMatchAllLoginsDialog totpMatchAllLoginsDialog = new TotpMatchAllLoginsDialog();
                        Bundle bundle = new Bundle();
                        // The item's TOTP parameters reach the new dialog only as a serializable
                        // argument under the key "totpParameters".
                        bundle.putSerializable("totpParameters", totpParameters);
                        totpMatchAllLoginsDialog.setArguments(bundle);
                        ProtectedFragmentsActivity.addFragment(totpActivity, totpMatchAllLoginsDialog, 0, 6);
                        return;
                    }
                    return;
                }
                return;
            default:
                WebPageFragment webPageFragment = (WebPageFragment) target;
                RFWebView rFWebView = (RFWebView) data;
                // The menu is prepared before its state is read and shown.
                webPageFragment.prepareMenu();
                TranslationInfo translationInfo = MiscHelpersRoles.createTranslationLanguages(webPageFragment.requireContext(), MiscHelpersRoles.loadTranslationLanguagePrefs());
                MenuCommand command = webPageFragment.getWebState().command;
                String url = rFWebView.getUrl();
                // Save-login is offered only for a non-empty URL, and only when the
                // disable-create-logins restriction reports allowed as false. The bookmark flag
                // below follows the same rule with its own restriction.
                boolean showSaveLogin = url != null && url.length() > 0 && !webPageFragment.getRestrictions().getDisableCreateLoginsRestriction().allowed;
                String bookmarkUrl = rFWebView.getUrl();
                boolean showBookmark = bookmarkUrl != null && bookmarkUrl.length() > 0 && !webPageFragment.getRestrictions().getDisableCreateBookmarksRestriction().allowed;
                boolean canPrint = webPageFragment.canPrint();
                boolean privateMode = webPageFragment.getTabModel().getSettings().privateMode;
                boolean fullscreenMode = rFWebView.fullscreenMode;
                boolean desktopSiteEnabled = rFWebView.desktopSiteEnabled;
                // Checked only when fullscreenMode and desktopSiteEnabled are both true. For
                // example, fullscreen with desktop off gives PHONE, and any non-fullscreen view
                // gives null; both leave it unchecked.
                boolean desktopModeChecked = (fullscreenMode ? desktopSiteEnabled ? DesktopSiteMode.DESKTOP : DesktopSiteMode.PHONE : null) == DesktopSiteMode.DESKTOP;
                boolean pageTranslationChecked = rFWebView.active;
                String summary = translationInfo.summary;
                String sourceLanguage = translationInfo.sourceLanguage;
                String targetLanguage = translationInfo.targetLanguage;
                // The load-error entry appears only when the current command carries an archive;
                // with no command, both this flag and the snapshot date stay unset.
                boolean showLoadError = (command != null ? command.archive : null) != null;
                String snapshotDate = command != null ? command.snapshotDate : null;
                WebPageMenuFragment webPageMenuFragment = new WebPageMenuFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("SHOW_SAVE_LOGIN_BUNDLE", showSaveLogin);
                bundle2.putBoolean("SHOW_BOOKMARK_LOGIN_BUNDLE", showBookmark);
                bundle2.putBoolean("SHOW_PRINT", canPrint);
                bundle2.putBoolean("IS_PRIVATE_MODE_CHECKED", privateMode);
                bundle2.putBoolean("IS_DESKTOP_MODE_CHECKED", desktopModeChecked);
                bundle2.putBoolean("IS_PAGE_TRANSLATION_CHECKED", pageTranslationChecked);
                bundle2.putString("PAGE_TRANSLATION_LANGUAGE_SUMMARY", summary);
                bundle2.putString("PAGE_TRANSLATION_SOURCE_LANGUAGE", sourceLanguage);
                bundle2.putString("PAGE_TRANSLATION_TARGET_LANGUAGE", targetLanguage);
                bundle2.putBoolean("SHOW_LOAD_ERROR_WEB_ARCHIVE_BUNDLE", showLoadError);
                bundle2.putString("WEB_ARCHIVE_SNAPSHOT_DATE_BUNDLE", snapshotDate);
                // The menu fragment receives every value only through these argument keys.
                webPageMenuFragment.setArguments(bundle2);
                webPageFragment.showDialogFragment(webPageMenuFragment);
                return;
        }
    }
}
