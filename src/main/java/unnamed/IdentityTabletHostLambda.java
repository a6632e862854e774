/*
 * Serves as several callbacks for one IdentityTabletHostFragment through a single Callback4,
 * picking the behaviour by the kind fixed at construction. Each branch reads or changes state held
 * on that fragment, such as its detail and identity view models, tab id, pending list install,
 * binding and result launcher. Kind 0 reacts to tab states, 1 and 4 to navigation and instance
 * update events, 2 to a path string, 3, 8 and 9 launch intents through the result launcher, 5 and
 * 6 forward a flag and a shortcut pair, 7 shows the country dialog, and any other kind takes a
 * Unit. Branches normally return Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvitia.roboform.filefragments.identity.EmptyState;
import com.evvitia.roboform.filefragments.identity.IdentityState;
import com.evvitia.roboform.filefragments.identity.ProgressState;
import com.evvitia.roboform.filefragments.identity.TabState;
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity;
import com.evvitia.roboform.filefragments.identity.dialogs.ChangeIdentityCountryDialog;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEmptyOrProgressFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.web.Tab;

import kotlin.Pair;

public final class IdentityTabletHostLambda implements Callback4 {
    /**
     * Selects the branch in invoke; values 0 to 9 have their own cases and any other value falls
     * to the default branch, which expects a Unit payload.
     */
    public final int kind;
    public final IdentityTabletHostFragment fragment;

    public IdentityTabletHostLambda(IdentityTabletHostFragment identityTabletHostFragment, int i) {
        this.kind = i;
        this.fragment = identityTabletHostFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        String str2 = null;
        kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                IdentityTabletHostFragment identityTabletHostFragment = this.fragment;
                ReadyValue readyValue = identityTabletHostFragment.tabId;
                TabState tabState = (TabState) p0;

                // Progress and empty states share one branch that installs the empty-or-progress
                // fragment; only IdentityState shows a real instance, and any other subtype goes
                // to throwNoBranchMatched.
                if (!(tabState instanceof ProgressState) && !(tabState instanceof EmptyState)) {
                    if (tabState instanceof IdentityState) {
                        String str3 = ((IdentityState) tabState).fileItemPath;

                        String visibleInstanceName = identityTabletHostFragment.getVisibleInstanceName();
                        IdentityNavigationEvent identityNavigationEvent = (IdentityNavigationEvent) identityTabletHostFragment.getDetailViewModel().navigationEvent.d();
                        String pendingPath = identityNavigationEvent != null ? identityNavigationEvent.path : null;
                        str3.getClass();
                        // Reselect the pending path only while it is the visible one and not the opened one
                        if (pendingPath == null || !pendingPath.equals(visibleInstanceName) || pendingPath.equals(str3)) {
                            pendingPath = null;
                        }
                        // For example, visible name and pending path both "A" with opened path "B"
                        // reselects "A"; if the opened path is also "A", nothing is reselected.
                        if (pendingPath != null) {
                            identityTabletHostFragment.getDetailViewModel().selectPath(pendingPath);
                        }
                        // Contacts and identities remember their last opened path under separate
                        // preferences, chosen by whether the identity view model is a
                        // ContactsViewModel.
                        if (!(identityTabletHostFragment.getIdentityViewModel() instanceof ContactsViewModel)) {
                            Preferences preferences = Preferences.instance;
                            Preferences.setLastIdentityPath(str3);
                        } else {
                            Preferences preferences2 = Preferences.instance;
                            Preferences.setLastContactPath(str3);
                        }
                        Long l = (Long) readyValue.getValue();
                        // With no tab id ready, or no tab for that id, the title and icon updates
                        // are skipped.
                        final Tab tabN = l != null ? identityTabletHostFragment.getTabController().getTab(l.longValue()) : null;
                        if (tabN != null) {
                            tabN.setTitle(FileItemInfoHelper.getDisplayName(str3));
                            Resources resR = identityTabletHostFragment.getResources();
                            int i6 = identityTabletHostFragment.getIdentityViewModel() instanceof ContactsViewModel ? DrawableResources.ic_speed_dial_contact : DrawableResources.ic_nav_identity_black_24dp;
                            Context contextN = identityTabletHostFragment.getContext();
                            Resources.Theme theme = contextN != null ? contextN.getTheme() : null;
                            ThreadLocal cache = ResourceCache.threadCache;
                            // The icon follows the same contact-or-identity choice and is resolved
                            // against the fragment's context theme, or with no theme when the
                            // fragment has no context.
                            tabN.setTabIcon(resR.getDrawable(i6, theme));
                        }
                        final View view = identityTabletHostFragment.P0;
                        final Fragment bVarE = identityTabletHostFragment.getChildFragmentManager().findFragmentByTag("IdentityFragment");
                        // An existing fragment tagged IdentityFragment blocks a new install only
                        // when its Y() check is true; a missing fragment never blocks.
                        boolean z = bVarE != null && bVarE.Y();
                        final PendingIdentityListInstall pendingIdentityListInstall = identityTabletHostFragment.selectedInstance;
                        // A pending install already made for this same path and this same view
                        // means the work is queued, so it is not posted twice.
                        boolean z2 = pendingIdentityListInstall != null && kotlin.jvm.internal.Intrinsics.areEqual(pendingIdentityListInstall.path, str3) && pendingIdentityListInstall.view == view;
                        final boolean z3 = view != null;
                        boolean isAdded = identityTabletHostFragment.isAdded();
                        // A deferred install is posted only when the fragment is added, has a
                        // view, no blocking IdentityFragment exists and none is queued for this
                        // path and view.
                        if (!z && z3 && isAdded && !z2 && view != null) {
                            // Each new pending install takes the next value of savedTabId, so
                            // later installs carry larger numbers than earlier ones.
                            identityTabletHostFragment.savedTabId++;
                            final PendingIdentityListInstall pendingIdentityListInstall2 = new PendingIdentityListInstall(identityTabletHostFragment.savedTabId, str3, view);
                            identityTabletHostFragment.selectedInstance = pendingIdentityListInstall2;
                            ContentSelectorBinding contentSelectorBinding = identityTabletHostFragment.binding;
                            if (contentSelectorBinding != null) {
                                // The DeferredRunnable is posted to the instance content frame
                                // rather than run now, and the pending install is stored first, so
                                // a second state change before it runs sees it as queued.
                                contentSelectorBinding.instanceContentFrame.post(new DeferredRunnable(identityTabletHostFragment, pendingIdentityListInstall2, view, str3, 5));
                            } else {
                                // A missing binding throws an uninitialized-property error instead
                                // of posting.
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        ThrowHelpers2.throwNoBranchMatched();
                        return null;
                    }
                } else {
                    IdentityEventViewModel detailViewModel = identityTabletHostFragment.getDetailViewModel();
                    String visibleInstanceName2 = identityTabletHostFragment.getVisibleInstanceName();
                    // Falls back to the identity view model's identityPath when no instance name
                    // is visible.
                    detailViewModel.selectPath(visibleInstanceName2 == null ? identityTabletHostFragment.getIdentityViewModel().identityPath : visibleInstanceName2);
                    Long l2 = (Long) readyValue.getValue();
                    final Tab tabN2 = l2 != null ? identityTabletHostFragment.getTabController().getTab(l2.longValue()) : null;
                    if (tabN2 != null) {
                        // The tab gets a generic title string, contact or identities, in place of
                        // an instance name.
                        int i7 = identityTabletHostFragment.getIdentityViewModel() instanceof ContactsViewModel ? StringResourceIds2.cm_RoboformType_Contact : StringResourceIds2.identities;
                        String strS = identityTabletHostFragment.getString(i7);
                        strS.getClass();
                        tabN2.setTitle(strS);
                        Resources resR2 = identityTabletHostFragment.getResources();
                        int i8 = identityTabletHostFragment.getIdentityViewModel() instanceof ContactsViewModel ? DrawableResources.ic_speed_dial_contact : DrawableResources.ic_nav_identity_black_24dp;
                        Context contextN2 = identityTabletHostFragment.getContext();
                        Resources.Theme theme2 = contextN2 != null ? contextN2.getTheme() : null;
                        ThreadLocal cache2 = ResourceCache.threadCache;
                        tabN2.setTabIcon(resR2.getDrawable(i8, theme2));
                    }
                    // Contacts use instanceContentLayout and identities the dual-pane container as
                    // the pane for the placeholder fragment.
                    int i9 = identityTabletHostFragment.getIdentityViewModel() instanceof ContactsViewModel ? ViewIds2.instanceContentLayout : ViewIds2.dualPaneContainerLayout;
                    // Skipped when that pane already holds an IdentityEmptyOrProgressFragment, so
                    // repeated progress or empty states do not create new fragments.
                    if (!(identityTabletHostFragment.getChildFragmentManager().findFragmentById(i9) instanceof IdentityEmptyOrProgressFragment)) {
                        Long l3 = (Long) readyValue.getValue();

                        // A missing tab id is passed as -1 under tab_id_bundle, along with the
                        // contact flag under is_contact_bundle.
                        final long japg = l3 != null ? l3.longValue() : -1L;
                        final boolean zZ = identityTabletHostFragment.getIdentityViewModel() instanceof ContactsViewModel;
                        final Fragment bVar = new IdentityEmptyOrProgressFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("tab_id_bundle", japg);
                        bundle.putBoolean("is_contact_bundle", zZ);
                        bVar.setArguments(bundle);
                        FragmentManager dVarM = identityTabletHostFragment.getChildFragmentManager();
                        dVarM.getClass();
                        androidx.fragment.app.FragmentTransaction transaction = dVarM.beginTransaction();
                        transaction.n(i9, bVar, null);
                        transaction.g(true, true);
                    }
                }

                return unit2;
            case 1:
                IdentityNavigationEvent identityNavigationEvent2 = (IdentityNavigationEvent) p0;
                IdentityTabletHostFragment identityTabletHostFragment2 = this.fragment;
                // A null event compares as a null path; an instance opens only when the event's
                // path equals the identity view model's identityPath.
                if (kotlin.jvm.internal.Intrinsics.areEqual(identityNavigationEvent2 != null ? identityNavigationEvent2.path : null, identityTabletHostFragment2.getIdentityViewModel().identityPath)) {
                    identityTabletHostFragment2.openInstance(identityNavigationEvent2.instance, identityNavigationEvent2.path);
                }
                return unit2;
            case 2:
                IdentityTabletHostFragment identityTabletHostFragment3 = this.fragment;
                String str4 = (String) p0;
                if (str4 != null) {
                    String visibleInstanceName3 = identityTabletHostFragment3.getVisibleInstanceName();
                    IdentityNavigationEvent identityNavigationEvent3 = (IdentityNavigationEvent) identityTabletHostFragment3.getDetailViewModel().navigationEvent.d();
                    if (identityNavigationEvent3 != null) {
                        str2 = identityNavigationEvent3.path;
                    }
                    // A null path is ignored; otherwise the selected instance is removed only when
                    // the path is the visible one and is not the path a pending navigation event
                    // targets.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(visibleInstanceName3, str4) && !kotlin.jvm.internal.Intrinsics.areEqual(str2, str4)) {
                        identityTabletHostFragment3.removeSelectedIdentityInstance2();
                    }
                }
                return unit2;
            case 3:
                final IdentityInstance identityInstance = (IdentityInstance) p0;
                String str5 = identityInstance.groupName;
                IdentityTabletHostFragment identityTabletHostFragment4 = this.fragment;
                // Without view rights no activity starts; a short toast says access is
                // insufficient, naming the identity type.
                if (identityTabletHostFragment4.getIdentityViewModel().identity.canView()) {
                    Intent intentA;
                    // New instances get a create intent carrying only the group name; existing
                    // ones get an edit intent that also carries the instance data.
                    if (identityInstance.isNew()) {
                        NfcAdapter adapter = EditInstanceActivity.nfcAdapter;
                        intentA = EditInstanceIntents.createNewIntent(identityTabletHostFragment4.getContext(), identityTabletHostFragment4.getIdentityViewModel().fileItem, str5);
                    } else {
                        NfcAdapter adapter = EditInstanceActivity.nfcAdapter;
                        intentA = EditInstanceIntents.createEditIntent(identityTabletHostFragment4.getContext(), identityTabletHostFragment4.getIdentityViewModel().fileItem, str5, identityInstance.instanceData);
                    }
                    // Each launching branch tags its intent with its own requestCode: 500 here,
                    // 300 for moving and 301 for saving a folder.
                    intentA.putExtra("requestCode", 500);
                    // An IllegalStateException from launching is caught and ignored here; the
                    // folder branches have no such catch.
                    try {
                        STEncryption sTEncryption = identityTabletHostFragment4.startForResultLauncher;
                        if (sTEncryption != null) {
                            sTEncryption.launch(intentA);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                            throw null;
                        }
                    } catch (IllegalStateException unused) {
                    }
                } else {
                    Context contextN3 = identityTabletHostFragment4.getContext();
                    String strT = identityTabletHostFragment4.getString(StringResourceIds2.cm_Editor_InsufficientAccessRightsToView_Text, identityTabletHostFragment4.getString(StringResourceIds2.cm_RoboformType_Identity));
                    ToastHelper.showShortToast(contextN3, strT);
                }
                return unit2;
            case 4:
                InstanceUpdateEvent instanceUpdateEvent = (InstanceUpdateEvent) p0;
                IdentityTabletHostFragment identityTabletHostFragment5 = this.fragment;
                IdentityNavigationEvent identityNavigationEvent4 = (IdentityNavigationEvent) identityTabletHostFragment5.getDetailViewModel().navigationEvent.d();
                if (identityNavigationEvent4 != null) {
                    str2 = identityNavigationEvent4.path;
                }
                // Opens the updated instance only when it belongs to this identity path and no
                // pending navigation event already targets that path, so the same instance is not
                // opened from two events.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(str2, identityTabletHostFragment5.getIdentityViewModel().identityPath) && kotlin.jvm.internal.Intrinsics.areEqual(instanceUpdateEvent.path, identityTabletHostFragment5.getIdentityViewModel().identityPath)) {
                    identityTabletHostFragment5.openInstance(instanceUpdateEvent.instance, instanceUpdateEvent.path);
                }
                return unit2;
            case 5:
                // The Boolean payload is unboxed, so a null payload throws.
                this.fragment.setActivityFlag(((Boolean) p0).booleanValue());
                return unit2;
            case 6:
                Pair pair = (Pair) p0;
                String str6 = (String) pair.getFirst();
                String str8 = (String) pair.getSecond();
                // ShortcutHelper is created once on first use and reused; the pair's first and
                // second strings go to replaceShortcuts with the hosting activity.
                if (ShortcutHelper.mInstance == null) {
                    ShortcutHelper.mInstance = new ShortcutHelper(9);
                }
                ShortcutHelper shortcutHelper = ShortcutHelper.mInstance;
                if (shortcutHelper == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                    throw null;
                }
                shortcutHelper.replaceShortcuts(this.fragment.getActivity(), str6, str8);
                return unit2;
            case 7:
                kotlin.Unit unit7 = (kotlin.Unit) p0;
                IdentityTabletHostFragment identityTabletHostFragment6 = this.fragment;
                FragmentManager activity = identityTabletHostFragment6.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction2 = activity.beginTransaction();
                transaction2.p = true;
                // The identity path is required here; its getClass call throws on null before any
                // dialog is built.
                String str7 = identityTabletHostFragment6.getIdentityViewModel().identity.path;
                str7.getClass();
                ChangeIdentityCountryDialog changeIdentityCountryDialog = new ChangeIdentityCountryDialog();
                Bundle bundle2 = new Bundle();
                bundle2.putString("identity_bundle", str7);
                changeIdentityCountryDialog.setArguments(bundle2);
                // The dialog is added under the tag ChangeIdentityCountryDialog with the path in
                // identity_bundle.
                transaction2.k(0, changeIdentityCountryDialog, "ChangeIdentityCountryDialog", 1);
                transaction2.g(true, true);
                return unit2;
            case 8:
                kotlin.Unit unit8 = (kotlin.Unit) p0;
                int flags = ChoiceSaveFolderActivity.flags;
                IdentityTabletHostFragment identityTabletHostFragment7 = this.fragment;
                Context contextN4 = identityTabletHostFragment7.getContext();
                // Both folder branches build an intent for the identity view model's file item and
                // launch it through the shared result launcher, throwing if the launcher was never
                // set.
                Intent text = ClipboardHelper.createMoveFolderIntent(contextN4, identityTabletHostFragment7.getIdentityViewModel().fileItem, null, 4);
                text.putExtra("requestCode", 300);
                STEncryption sTEncryption2 = identityTabletHostFragment7.startForResultLauncher;
                if (sTEncryption2 != null) {
                    sTEncryption2.launch(text);
                    return unit2;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                throw null;
            case 9:
                kotlin.Unit unit9 = (kotlin.Unit) p0;
                int flags2 = ChoiceSaveFolderActivity.flags;
                IdentityTabletHostFragment identityTabletHostFragment8 = this.fragment;
                Context contextN5 = identityTabletHostFragment8.getContext();
                // Same as the move branch, but with a save-folder intent.
                Intent text2 = ClipboardHelper.createSaveFolderIntent(contextN5, identityTabletHostFragment8.getIdentityViewModel().fileItem, null, 4);
                text2.putExtra("requestCode", 301);
                STEncryption sTEncryption3 = identityTabletHostFragment8.startForResultLauncher;
                if (sTEncryption3 != null) {
                    sTEncryption3.launch(text2);
                    return unit2;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("startForResult");
                throw null;
            default:
                ((kotlin.Unit) p0).getClass();
                IdentityTabletHostFragment identityTabletHostFragment9 = this.fragment;
                // The list host fragments return without acting; every other host calls W() on its
                // parent fragment manager.
                if (!(identityTabletHostFragment9 instanceof IdentityListHostFragment) && !(identityTabletHostFragment9 instanceof ContactListHostFragment)) {
                    identityTabletHostFragment9.getParentFragmentManager().W();
                }
                return unit2;
        }
    }
}
