package com.evvitia.roboform.tools.securecenter.ui;

import unnamed.HashUtils2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleKt;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.passwordaudit.Counter;
import com.evvitia.roboform.passwordaudit.PasswordAuditItems;
import com.evvitia.roboform.passwordaudit.Percent;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditSafetyLevel;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.MediaNotificationHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import unnamed.AppDispatchers;
import unnamed.BiometricAvailability;
import unnamed.Callback4;
import unnamed.CharClassifier;
import unnamed.ColorCompat;
import unnamed.ColorResources;
import unnamed.CompromisedDialog;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.Coroutines;
import unnamed.DefaultDispatcher;
import unnamed.DrawableResources;
import unnamed.PieChartContentLambda;
import unnamed.IdentityHelper;
import unnamed.IdentityUtils2;
import unnamed.LegendBinding;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.ObservableLiveData;
import unnamed.PercentLegendContent;
import unnamed.ResourceIds;
import unnamed.SecurityCenterBaseViewModel;
import unnamed.SecurityCenterBinding;
import unnamed.SecurityCenterTabsAdapter;
import unnamed.StringResourceIds;
import unnamed.TabActionEvent;
import unnamed.TabItem;
import unnamed.ToastHelper;
import unnamed.ViewIds;

/**
 * One callback shared by three handlers, chosen by kind. 0 handles a fragment result key and 1
 * handles a tab action event, both on SecurityCenterBaseTabFragment. Any other value renders
 * PasswordAuditItems on SecurityCenterFragment. The fragment passed in must match the kind, or the
 * cast in that branch throws ClassCastException.
 */
public final class SecurityCenterResultHandler implements Callback4 {
    public final int kind;
    public final BaseFragment fragment;

    public SecurityCenterResultHandler(BaseFragment fragment, int value) {
        this.kind = value;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch returns the same Unit value; the callback is used only for its side
        // effects.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BaseFragment baseFragment = this.fragment;
        switch (this.kind) {
            case 0:
                {
                    SecurityCenterBaseTabFragment fragment = (SecurityCenterBaseTabFragment) baseFragment;
                    String requestKey = (String) value;
                    // Other request keys are ignored, and so is this key while fragment.c0() is
                    // false.
                    if (fragment.c0() && requestKey.equals("CompromisedPasswordDialog")) {
                        ((CompromisedDialog) fragment.compromisedDialog.getValue()).refresh();
                        LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                        DefaultDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
                        // The dialog refresh runs right away on the calling thread; only the
                        // follow-up work is launched on the main dispatcher in the scope obtained
                        // from fragment.getLifecycle().
                        CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null,
                                new SecurityCenterBaseTabFragment$onViewCreated$2$1(fragment, null), 2);
                    }
                    return unit;
                }
            case 1:
                {
                    SecurityCenterBaseTabFragment fragment = (SecurityCenterBaseTabFragment) baseFragment;
                    TabActionEvent event = (TabActionEvent) value;
                    // Events carry a tab key, and a fragment acts only on events whose key equals
                    // its own; all others are dropped unchanged.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(event.tabKey, fragment.getTabKey())) {
                        SecurityCenterBaseViewModel viewModel = fragment.getViewModel();
                        String itemPath = event.itemPath;
                        int actionId = event.actionId;
                        ObservableLiveData loading = viewModel.loading;
                        // Action ids that match none of the four branches are ignored, and loading
                        // is left untouched in that case.
                        if (actionId == ViewIds.menu_file_show) {
                            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null,
                                    new SecurityCenterBaseViewModel$showItem$1(itemPath, null), 3);
                        } else if (actionId == ViewIds.excludeFromSecurityScore) {
                            // Loading is raised before the job starts, so the indicator is on even
                            // if the coroutine has not been scheduled yet.
                            loading.setValue(Boolean.TRUE);
                            kotlinx.coroutines.Job excludeJob = viewModel.excludeJob;
                            // A previous exclude job is cancelled before a new one starts, so only
                            // the latest exclude request keeps running. Exclude and include keep
                            // separate jobs, so one never cancels the other.
                            if (excludeJob != null) {
                                excludeJob.e(null);
                            }
                            Coroutines scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                            DefaultDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
                            // The job is stored so that the next exclude request can cancel it.
                            viewModel.excludeJob = CoroutineLauncher.launch(scope, CoroutineContexts.io, null,
                                    new SecurityCenterBaseViewModel$excludeFromSecurityScore$1(viewModel, itemPath, null), 2);
                        } else if (actionId == ViewIds.includeInSecurityScore) {
                            loading.setValue(Boolean.TRUE);
                            kotlinx.coroutines.Job includeJob = viewModel.includeJob;
                            // Same rule as for exclude: a pending include job is cancelled and
                            // replaced by the new one.
                            if (includeJob != null) {
                                includeJob.e(null);
                            }
                            Coroutines scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                            DefaultDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
                            viewModel.includeJob = CoroutineLauncher.launch(scope, CoroutineContexts.io, null,
                                    new SecurityCenterBaseViewModel$includeInSecurityScore$1(viewModel, itemPath, null), 2);
                        } else if (actionId == ViewIds.deleteDuplicated) {
                            // No loading state or job here; deletion is only signalled by posting
                            // the item path.
                            viewModel.deleteDuplicatedEvent.setValue(itemPath);
                        }
                    }
                    return unit;
                }
            default:
                {
                    SecurityCenterFragment fragment = (SecurityCenterFragment) baseFragment;
                    PasswordAuditItems items = (PasswordAuditItems) value;
                    // Content is hidden behind the progress bar only while the audit is in
                    // PROGRESS and BiometricAvailability is enabled. In every other case,
                    // including PROGRESS with it disabled, the content is shown.
                    if (items.getState() == PasswordAuditState.PROGRESS && BiometricAvailability.getInstance().isEnabled()) {
                        SecurityCenterBinding progressBinding = fragment.binding;
                        // Each access re-reads fragment.binding, and a null binding aborts the
                        // whole update at that point.
                        if (progressBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ProgressBar progressBar = progressBinding.progressBar;
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(progressBar, true);
                        SecurityCenterBinding appBarBinding = fragment.binding;
                        if (appBarBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        AppBarLayout appBar = appBarBinding.appBar;
                        appBar.setVisibility(8);
                        SecurityCenterBinding pagerBinding = fragment.binding;
                        if (pagerBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View viewPager = pagerBinding.viewPager;
                        viewPager.setVisibility(8);
                    } else {
                        BaseFragment.setProgressVisible(fragment, false);
                        SecurityCenterBinding progressBinding = fragment.binding;
                        if (progressBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View progressBar = progressBinding.progressBar;
                        progressBar.setVisibility(8);
                        SecurityCenterBinding appBarBinding = fragment.binding;
                        if (appBarBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        AppBarLayout appBar = appBarBinding.appBar;
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(appBar, true);
                        SecurityCenterBinding pagerBinding = fragment.binding;
                        if (pagerBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewPager viewPager = pagerBinding.viewPager;
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(viewPager, true);
                    }

                    Counter counter = items.getCounter();
                    // LinkedHashMap keeps insertion order, but tabs are addressed by
                    // tabType.position, so the order here does not place them. When the total
                    // count is 0 the map stays empty and tab titles keep their previous text.
                    LinkedHashMap<SecurityCenterTabAdapter.TabTypes, Integer> tabCounts = new LinkedHashMap<>();
                    if (counter.getAllCount() > 0) {
                        tabCounts.put(SecurityCenterTabAdapter.TabTypes.WEAK, counter.getWeakCount());
                        tabCounts.put(SecurityCenterTabAdapter.TabTypes.REUSED, counter.getReusedCount());
                        tabCounts.put(SecurityCenterTabAdapter.TabTypes.ALL, counter.getAllCount());
                        tabCounts.put(SecurityCenterTabAdapter.TabTypes.DUPLICATES, counter.getDuplicateCount());
                        tabCounts.put(SecurityCenterTabAdapter.TabTypes.EXCLUDED, counter.getExcludedCount());
                        tabCounts.put(SecurityCenterTabAdapter.TabTypes.COMPROMISED, counter.getCompromisedCount());
                    }

                    for (Map.Entry<SecurityCenterTabAdapter.TabTypes, Integer> entry : tabCounts.entrySet()) {
                        SecurityCenterTabAdapter.TabTypes tabType = entry.getKey();
                        int count = ((Number) entry.getValue()).intValue();
                        String title = "";
                        // A zero count adds no suffix, so that tab shows only its bare title.
                        String countSuffix = count > 0 ? HashUtils2.concat(" (", count, ")") : "";
                        int position = tabType.position;
                        SecurityCenterBinding tabBinding = fragment.binding;
                        if (tabBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TabItem tab = tabBinding.tabLayout.getTabAt(position);
                        if (tab != null) {
                            SecurityCenterTabsAdapter tabsAdapter = fragment.tabsAdapter;
                            // Without a tabs adapter the title stays empty and the tab text is
                            // only the count suffix.
                            if (tabsAdapter != null) {
                                title = tabsAdapter.getTitle(position);
                            }
                            tab.setText(title + countSuffix);
                        }
                    }

                    SecurityCenterBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LegendBinding strengthLegend = binding.pwdStrengthContainer;
                    // The bar and the label both show the same average safety percentage.
                    binding.safetyProgress.setProgress(items.getAverageSafetyPercents());
                    binding.safetyPercent.setText(String.valueOf(items.getAverageSafetyPercents()));
                    MaterialButton avgSafetyButton = binding.btAvgSafety;
                    PasswordAuditSafetyLevel averageSafetyLevel = items.getAverageSafetyLevel();
                    PasswordAuditSafetyLevel notAvailable = PasswordAuditSafetyLevel.NA;
                    // An NA safety level hides the button instead of showing a title.
                    if (averageSafetyLevel != notAvailable) {
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(avgSafetyButton, true);
                        String safetyText = avgSafetyButton.getContext().getString(items.getAverageSafetyLevel().titleRes);
                        // The empty check guards charAt(0). Only the first character is
                        // title-cased, using the default locale, so "weak" becomes "Weak" and the
                        // rest is kept as is.
                        if (safetyText.length() > 0) {
                            // Capitalize the first letter
                            StringBuilder builder = new StringBuilder();
                            char firstChar = safetyText.charAt(0);
                            String firstLetter;
                            if (Character.isLowerCase(firstChar)) {
                                Locale locale = Locale.getDefault();
                                firstLetter = CharClassifier.titlecase(firstChar, locale);
                            } else {
                                firstLetter = String.valueOf(firstChar);
                            }
                            safetyText = builder.append((Object) firstLetter).append(safetyText.substring(1)).toString();
                        }
                        avgSafetyButton.setText(safetyText);
                    } else {
                        avgSafetyButton.setVisibility(8);
                    }

                    int colorAttr = items.getAverageSafetyLevel().colorAttr;
                    // NA has no color of its own here; it falls back to the
                    // passwordGeneratorStrongPassword theme attribute.
                    if (items.getAverageSafetyLevel() == notAvailable) {
                        colorAttr = ResourceIds.passwordGeneratorStrongPassword;
                    }

                    Context context = fragment.getContext();
                    // If fragment.getContext() returns null, none of the status bar, background, header or
                    // gradient colors change for this update.
                    if (context != null) {
                        int color = ToastHelper.getThemeColor(fragment.getContext(), colorAttr);
                        SecurityCenterBinding gradientBinding = fragment.binding;
                        if (gradientBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragment.setStatusBarColor(-1);
                        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                        FragmentManager fragmentManager;
                        boolean isCurrentFragment;
                        // Without an activity or fragment manager, the fragment is treated as
                        // current and the color is applied at once.
                        if (activity != null && (fragmentManager = activity.getHostFragmentManager()) != null) {
                            // Only the fragment shown in ViewIds.container applies the color now.
                            // Otherwise the color is kept in pendingBackgroundColor and
                            // backgroundColor for later use.
                            isCurrentFragment = kotlin.jvm.internal.Intrinsics.areEqual(fragmentManager.findFragmentById(ViewIds.container), fragment);
                        } else {
                            isCurrentFragment = true;
                        }
                        if (isCurrentFragment) {
                            fragment.applyBackgroundColor(color);
                            LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                            DefaultDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
                            CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null,
                                    new SecurityCenterFragment$setBackgroundGradient$1$1$1(fragment, color, null), 2);
                        } else {
                            fragment.pendingBackgroundColor = color;
                            fragment.backgroundColor = color;
                        }
                        // The header and gradient are repainted whether or not this fragment is
                        // current.
                        gradientBinding.headerView.setBackgroundColor(color);
                        View gradientView = gradientBinding.gradientView;
                        ArrayList identityInstances = IdentityHelper.lastIdentityInstances;
                        // The gradient runs from the safety color to transparent.
                        gradientView.setBackground(IdentityUtils2.createGradient(
                                new int[]{color, ColorCompat.getColor(context, ColorResources.transparent)}));
                    }

                    int allCount = items.getCounter().getAllCount();
                    AppBarLayout appBar = binding.appBar;
                    // This runs after the visibility block above, so with zero items the app bar
                    // stays hidden even when that block showed it.
                    if (allCount <= 0) {
                        appBar.setVisibility(8);
                    } else {
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(appBar, true);
                        LegendBinding uniquenessLegend = binding.uniquenessContainer;
                        ArrayList<Pair<Integer, Integer>> uniquenessSlices = new ArrayList<>();
                        ViewGroup uniquenessItems = uniquenessLegend.legendItems;
                        ComposeView uniquenessChart = uniquenessLegend.chartView;
                        // Old legend rows are removed first, because every update adds them again;
                        // without this they would pile up.
                        uniquenessItems.removeAllViews();
                        // The chart slices always include both entries, zero or not. Legend rows
                        // below are added only for non-zero percentages.
                        uniquenessSlices.add(new Pair<>(Integer.valueOf(fragment.resolveColor(ResourceIds.light_blue_500_to_400)),
                                Integer.valueOf(items.getPercent().getUniqueness())));
                        uniquenessSlices.add(new Pair<>(Integer.valueOf(fragment.resolveColor(ResourceIds.purple_400_to_300)),
                                Integer.valueOf(items.getPercent().getReused())));
                        if (items.getPercent().getUniqueness() > 0) {
                            uniquenessItems.addView(SecurityCenterFragment.createLegendItem(fragment, StringResourceIds.cm_PassDetails_Uniqueness,
                                    String.valueOf(items.getPercent().getUniqueness()),
                                    Integer.valueOf(MediaNotificationHelper.getColor(fragment.getContext(), ResourceIds.light_blue_500_to_400)),
                                    null, 8));
                        }
                        if (items.getPercent().getReused() > 0) {
                            uniquenessItems.addView(SecurityCenterFragment.createLegendItem(fragment, StringResourceIds.cm_PassAud_TabReusedkPasswords_Title,
                                    String.valueOf(items.getPercent().getReused()),
                                    Integer.valueOf(MediaNotificationHelper.getColor(fragment.getContext(), ResourceIds.purple_400_to_300)),
                                    null, 8));
                        }
                        PieChartContentLambda uniquenessContent = new PieChartContentLambda(uniquenessSlices, 1);
                        uniquenessChart.setContent(new androidx.compose.runtime.internal.ComposableLambdaImpl(-659340530, true, uniquenessContent));
                        uniquenessLegend.titleView.setText(StringResourceIds.cm_PassDetails_Uniqueness);
                        // Both charts get the same 270-degree rotation, so their slices start at
                        // the same angle.
                        uniquenessChart.setRotation(270.0F);

                        ViewGroup strengthItems = strengthLegend.legendItems;
                        ComposeView strengthChart = strengthLegend.chartView;
                        // Same rule as the uniqueness legend: clear the rows before adding them
                        // again.
                        strengthItems.removeAllViews();
                        ArrayList<Pair<Integer, Integer>> strengthSlices = new ArrayList<>();
                        Percent percent = items.getPercent();
                        // Slice order is strong, good, medium, weak, compromised, and the chart
                        // draws the slices in this list order.
                        strengthSlices.add(new Pair<>(Integer.valueOf(fragment.resolveColor(PasswordStrengthLevel.STRONG.colorAttr)),
                                Integer.valueOf(percent.getStrong())));
                        strengthSlices.add(new Pair<>(Integer.valueOf(fragment.resolveColor(PasswordStrengthLevel.GOOD.colorAttr)),
                                Integer.valueOf(percent.getGood())));
                        strengthSlices.add(new Pair<>(Integer.valueOf(fragment.resolveColor(PasswordStrengthLevel.MEDIUM.colorAttr)),
                                Integer.valueOf(percent.getMedium())));
                        strengthSlices.add(new Pair<>(Integer.valueOf(fragment.resolveColor(PasswordStrengthLevel.WEAK.colorAttr)),
                                Integer.valueOf(percent.getWeak())));
                        strengthSlices.add(new Pair<>(Integer.valueOf(ColorResources.transparent), Integer.valueOf(percent.getCompromised())));
                        // A strength level with 0 percent still has a slice but gets no legend
                        // row.
                        if (items.getPercent().getStrong() > 0) {
                            strengthItems.addView(SecurityCenterFragment.createLegendItem(fragment, PasswordStrengthLevel.STRONG.titleRes,
                                    String.valueOf(items.getPercent().getStrong()),
                                    Integer.valueOf(MediaNotificationHelper.getColor(fragment.getContext(), PasswordStrengthLevel.STRONG.colorAttr)), null, 8));
                        }
                        if (items.getPercent().getGood() > 0) {
                            strengthItems.addView(SecurityCenterFragment.createLegendItem(fragment, PasswordStrengthLevel.GOOD.titleRes,
                                    String.valueOf(items.getPercent().getGood()),
                                    Integer.valueOf(MediaNotificationHelper.getColor(fragment.getContext(), PasswordStrengthLevel.GOOD.colorAttr)), null, 8));
                        }
                        if (items.getPercent().getMedium() > 0) {
                            strengthItems.addView(SecurityCenterFragment.createLegendItem(fragment, PasswordStrengthLevel.MEDIUM.titleRes,
                                    String.valueOf(items.getPercent().getMedium()),
                                    Integer.valueOf(MediaNotificationHelper.getColor(fragment.getContext(), PasswordStrengthLevel.MEDIUM.colorAttr)), null, 8));
                        }
                        if (items.getPercent().getWeak() > 0) {
                            strengthItems.addView(SecurityCenterFragment.createLegendItem(fragment, PasswordStrengthLevel.WEAK.titleRes,
                                    String.valueOf(items.getPercent().getWeak()),
                                    Integer.valueOf(MediaNotificationHelper.getColor(fragment.getContext(), PasswordStrengthLevel.WEAK.colorAttr)), null, 8));
                        }
                        if (items.getPercent().getCompromised() > 0) {
                            // Unlike the other rows, the compromised row passes a drawable dot and
                            // no color.
                            strengthItems.addView(SecurityCenterFragment.createLegendItem(fragment,
                                    SecurityCenterTabAdapter.TabTypes.COMPROMISED.titleRes,
                                    String.valueOf(items.getPercent().getCompromised()), null,
                                    Integer.valueOf(DrawableResources.ic_dot_compromised), 4));
                        }
                        PercentLegendContent strengthContent = new PercentLegendContent(strengthSlices, fragment, 1);
                        strengthChart.setContent(new androidx.compose.runtime.internal.ComposableLambdaImpl(1274474231, true, strengthContent));
                        strengthLegend.titleView.setText(StringResourceIds.cm_CL_Password_Strength);
                        strengthChart.setRotation(270.0F);
                    }
                    return unit;
                }
        }
    }
}
