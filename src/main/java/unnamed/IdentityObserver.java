/*
 * Handles values observed for an identity instance screen, and mode decides what invoke receives
 * and does. Mode 0 takes the instance items and switches between the list and the empty state.
 * Mode 1 takes the selected instance, or null, and styles the header, title, menu and breach data.
 * Any other mode rebinds the current instance with a new breach list. Every mode needs the
 * fragment's binding and view model to be set already, and menuProvider is the only state the
 * observer keeps.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvitia.lib_util.data.CreditCardType;
import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.breachmonitoring.BreachMonitoringService;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceMenu;
import com.evvitia.roboform.restorebackup.RestoreBackupActivity;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.uielements.SafeNestedScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;

public final class IdentityObserver
        implements Callback4 {
    public final int mode;
    public final IdentityInstanceFragment fragment;
    /**
     * Holds the menu provider added by the last mode 1 call outside the tablet host, so that the
     * next call can remove it first.
     */
    private IdentityInstanceMenu menuProvider;

    public IdentityObserver(IdentityInstanceFragment fragment, int n) {
        this.mode = n;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        IdentityInstanceFragment fragment = this.fragment;
        switch(mode) {
            case 0: {
                List items = (List)p0;
                // An identity not (yet) decrypted shows the empty state even when items exist.
                if (!items.isEmpty() && fragment.getViewModel().identity.getDecryptedOk()) {
                    UniversalRecyclerAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        // The helper throws, so the throw null after it never runs. The same guard
                        // protects binding and the breach monitor below.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // The adapter receives a fresh ArrayList copy, not the observed list itself.
                    adapter.submitItems(new java.util.ArrayList(items));
                    IdentityBreachedItemBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SafeNestedScrollView instancesList = binding.nestedScrollView;
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(instancesList, true);
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(binding.recyclerView, true);
                    View noInstanceTitle = binding.emptyViewTitle;
                    // The empty title and button are hidden here because the empty branch makes
                    // them visible.
                    noInstanceTitle.setVisibility(View.GONE);
                    View createInstance = binding.emptyViewButton;
                    createInstance.setVisibility(View.GONE);
                } else {
                    LinkedHashMap groupNames = Identity.groupDisplayNames;
                    // The group asked for (the instance may not be found).
                    String resolvedName = IdentityUtils.resolveAlias(fragment.getViewModel().folder);
                    IdentityBreachedItemBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView createInstance = binding.emptyViewButton;
                    TextView noInstanceTitle = binding.emptyViewTitle;
                    // Both empty-state texts are formatted with the resolved group name.
                    noInstanceTitle.setText(fragment.getString(
                            StringResourceIds2.id_empty_instance_title, resolvedName));
                    createInstance.setText(fragment.getString(
                            StringResourceIds2.cm_AutoFill_AddIdentityGroup, resolvedName));
                    // The field list is hidden while empty; the non-empty branch shows it again.
                    View instancesHeader = binding.recyclerView;
                    instancesHeader.setVisibility(View.GONE);
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(noInstanceTitle, true);
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(createInstance, true);
                }

                // The tablet host is refreshed after either branch, but only when the view model's
                // status already holds a value.
                if (fragment.getParentFragment() instanceof IdentityTabletHostFragment
                        && (fragment.getViewModel().status.getValue() != null)) {
                    fragment.updateTabletHost();
                }

                return unit;
            }
            case 1: {
                IdentityInstance instance = (IdentityInstance)p0;
                if (instance == null) {
                    // A null instance clears the bound data with an empty breach list and skips
                    // all header styling.
                    fragment.bindInstance(null, EmptyList.INSTANCE);
                    fragment.onInstanceCleared();
                } else {
                    IdentityBreachedItemBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CollapsingToolbarLayout toolbarLayout = binding.toolbarLayout;
                    ImageView logoView = binding.logoImageView;
                    TextView titleView = binding.titleTextView;
                    Context context = fragment.getContext();
                    // Without a context no colors, title or click listener are set, but the
                    // visibility, menu and binding steps below still run.
                    if (context != null) {
                        if (instance.getGroupType() == GroupType.CREDIT_CARD) {
                            // The trimmed summary is split on commas, and field 2, trimmed again,
                            // names the card type. For a summary "w, x, y, z" the split gives four
                            // fields and "y" is looked up. Three fields or fewer leave the header
                            // colors, logo and status bar untouched.
                            List cardFields = StringsKt.split(StringsKt.trim((CharSequence) instance.getSummary())
                                    .toString(), new char[]{','}, false, 0);
                            if (cardFields.size() > 3) {
                                CreditCardType cardType = CreditCardType.fromValue(
                                        StringsKt.trim((CharSequence) (String) cardFields.get(2)).toString());
                                switch (cardType) {
                                    case AMERICAN_EXPRESS:
                                    case DINERS_CLUB:
                                        logoView.setScaleType(ImageView.ScaleType.FIT_START);
                                        break;
                                    // OTHER leaves the logo's previous scale type in place.
                                    case OTHER:
                                        break;
                                    default:
                                        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        break;
                                }

                                int rootStatusBarColor = androidx.core.content.ContextCompat.getColor(
                                        context, IdentityUtils2.getCreditCardTitleRes(cardType));
                                // Card headers use one color for both gradient ends, while other
                                // groups take a separate toolbar color.
                                fragment.applyGradientColors(rootStatusBarColor, rootStatusBarColor,
                                        IdentityUtils2.getCreditCardLogoRes(cardType));
                                fragment.setSystemBarsColor(rootStatusBarColor);
                                // The status bar color is applied directly only with edge-to-edge
                                // enabled, on a phone layout and on API 35 or later. Even then it
                                // is applied only when the stored color is not 0.
                                if (fragment.isEdgeToEdgeEnabled()
                                        && !fragment.isTabletLayout()
                                        && Build.VERSION.SDK_INT >= 35) {
                                    int statusBarColor = fragment.getSystemBarsColor();
                                    if (statusBarColor != 0) {
                                        fragment.applyStatusBarColor(statusBarColor);
                                    }
                                }

                                ((View) binding.logoImageView.getParent()).setBackgroundResource(
                                        DrawableResources.identity_instance_logo_background);
                            }
                        } else {
                            int rootStatusBarColor = androidx.core.content.ContextCompat.getColor(
                                    context,
                                    IdentityUtils2.getGroupHeaderEndRes(
                                            instance.getGroupType()));
                            int toolBarColor = androidx.core.content.ContextCompat.getColor(
                                    context, IdentityUtils2.getGroupToolBarRes(
                                            instance.getGroupType()));
                            fragment.applyGradientColors(rootStatusBarColor, toolBarColor,
                                    IdentityUtils2.getGroupLogoRes(instance.getGroupType()));
                            fragment.setSystemBarsColor(rootStatusBarColor);
                            if (fragment.isEdgeToEdgeEnabled()
                                    && !fragment.isTabletLayout()
                                    && Build.VERSION.SDK_INT >= 35) {
                                int statusBarColor = fragment.getSystemBarsColor();
                                if (statusBarColor != 0) {
                                    fragment.applyStatusBarColor(statusBarColor);
                                }
                            }
                        }

                        // The empty-view button now opens the editor, and its listener is replaced
                        // on every bind that has a context.
                        binding.emptyViewButton.setOnClickListener(v -> fragment.openEditor());
                        String title;
                        // A caption that matches the pattern is replaced by the resolved name of
                        // the instance's group.
                        if (!IdentityUtils2.matchesPattern(instance.getCaption())) {
                            title = instance.getCaption();
                        } else {
                            LinkedHashMap groupNames = Identity.groupDisplayNames;
                            title = IdentityUtils.resolveAlias(instance.getGroup().groupName);
                        }
                        fragment.setInstanceTitle(title);
                        // On tablets the collapsing toolbar shows the title and the text view is
                        // emptied. On phones the toolbar gets a single space and the text view
                        // carries the title.
                        if (fragment.isTabletLayout()) {
                            toolbarLayout.setTitle(fragment.getInstanceTitle());
                            titleView.setText("");
                        } else {
                            toolbarLayout.setTitle(" ");
                            titleView.setText(fragment.getInstanceTitle());
                        }
                    }

                    com.evvitia.roboform.util.ViewHelperKt.setVisible(titleView, true);
                    // When the phone toolbar is already collapsed, the title moves into the
                    // toolbar and the text view is hidden again right after being shown.
                    if (fragment.getToolbarCollapsed() && !fragment.isTabletLayout()) {
                        toolbarLayout.setTitle(titleView.getText());
                        titleView.setVisibility(View.GONE);
                    }

                    // The options menu is rebuilt for the new instance before the tablet host or
                    // the menu provider is updated.
                    fragment.requireActivity().invalidateOptionsMenu();
                    if (fragment.getParentFragment() instanceof IdentityTabletHostFragment) {
                        fragment.updateTabletHost();
                    } else {
                        androidx.fragment.app.FragmentActivity menuHost = fragment.requireActivity();
                        // Outside the tablet host, a menu provider replaces the previous one,
                        // scoped to the view lifecycle owner.
                        if (menuProvider != null) {
                            menuHost.removeMenuProvider(menuProvider);
                        }
                        menuProvider = new IdentityInstanceMenu(fragment);
                        menuHost.addMenuProvider(menuProvider,
                                fragment.getViewLifecycleOwner());
                    }

                    BreachMonitoringService bms = fragment.getViewModel().breachMonitor;
                    if (bms == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("breachMonitoringService");
                        throw null;
                    }
                    // Breach data is the current value of the monitor's email flow, read once at
                    // this point.
                    fragment.bindInstance(instance, bms.getEmailsFlow().getValue());
                    // The selection is re-applied with its own current value, except when the
                    // fragment is hosted by RestoreBackupActivity.
                    if (!(fragment.getActivity() instanceof RestoreBackupActivity)) {
                        fragment.getViewModel().updateSelection(fragment.getViewModel().getSelection());
                    }

                    // onInstanceBound runs last, after binding and selection are done.
                    fragment.onInstanceBound();
                }

                return unit;
            }
            default: {
                List breaches = (List)p0;
                // The new breach list is bound to whatever instance the view model's status holds
                // at this moment.
                IdentityInstance instance = (IdentityInstance) fragment.getViewModel().status.getValue();
                fragment.bindInstance(instance, breaches);
                return unit;
            }
        }
    }
}
