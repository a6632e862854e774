/*
 * Renders a password audit result into the security center screen. It first swaps the progress bar
 * against the app bar and tab pager, then writes per-category counts into the tab titles. It then
 * shows the average safety score and level, recolors the header from that level, and fills the
 * uniqueness and strength pie charts with their legends. The handler is a callback given an audit
 * items object, and it reads the fragment's view binding many times, so that binding must be set
 * before any call. The header color is applied now only if the fragment is the one shown in the
 * container; otherwise it is saved as pending state on the fragment.
 */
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
import com.google.android.material.tabs.TabLayout;
import com.evvitia.roboform.passwordaudit.Counter;
import com.evvitia.roboform.passwordaudit.PasswordAuditItems;
import com.evvitia.roboform.passwordaudit.Percent;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditSafetyLevel;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.MediaNotificationHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import unnamed.Callback4;
import unnamed.ColorResources;
import unnamed.CoroutineLauncher;
import unnamed.DrawableResources;
import unnamed.PieChartContentLambda;
import unnamed.IdentityUtils2;
import unnamed.LegendBinding;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.PercentLegendContent;
import unnamed.ResourceIds;
import unnamed.SecurityCenterBinding;
import unnamed.SecurityCenterTabsAdapter;
import unnamed.StringResourceIds;
import unnamed.ToastHelper;
import unnamed.ViewIds;

/**
 * SecurityCenterFragment's observer of the password audit (kind 2): renders PasswordAuditItems in
 * the screen's header. The fragment passed in must be a SecurityCenterFragment, or the cast throws
 * ClassCastException. (The base tab's handlers, once kinds 0 and 1 here, are
 * SecurityCenterBaseTabResultHandler.)
 */
public final class SecurityCenterResultHandler implements Callback4 {
    /**
     * Selector for the switch in invoke; since that switch has only a default branch, every value
     * takes the same path.
     */
    public final int kind;
    /**
     * Held as a BaseFragment but cast to SecurityCenterFragment on each invoke, and all view state
     * is reached through its binding field.
     */
    public final BaseFragment fragment;

    /**
     * Stores both arguments with no checks, so a null fragment or one of another type fails only
     * when invoke runs.
     */
    public SecurityCenterResultHandler(BaseFragment fragment, int value) {
        this.kind = value;
        this.fragment = fragment;
    }

    /**
     * Casts its argument to PasswordAuditItems, so any other type throws ClassCastException. Steps
     * run in a fixed order: visibility, tab titles, score and label, header color, then charts.
     * The last step can hide the app bar that the first step showed.
     */
    @Override
    public final Object invoke(Object value) {
        // Returns Unit; the callback is used only for its side effects.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BaseFragment baseFragment = this.fragment;
        switch (this.kind) {
            default:
                {
                    SecurityCenterFragment fragment = (SecurityCenterFragment) baseFragment;
                    PasswordAuditItems items = (PasswordAuditItems) value;
                    // Content is hidden behind the progress bar only while the audit is in
                    // PROGRESS and the user is logged in. In every other case,
                    // including PROGRESS while logged out, the content is shown.
                    if (items.getState() == PasswordAuditState.PROGRESS && LoginHolder.getInstance().isLoggedIn()) {
                        // Every read of fragment.binding is checked again; a null binding throws
                        // UninitializedPropertyAccessException naming "binding", so this handler
                        // must run only after the fragment's view is bound.
                        SecurityCenterBinding progressBinding = fragment.binding;
                        if (progressBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ProgressBar progressBar = progressBinding.progress;
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(progressBar, true);
                        SecurityCenterBinding appBarBinding = fragment.binding;
                        if (appBarBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        AppBarLayout appBar = appBarBinding.appBarLayout;
                        // 8 is View.GONE, so the app bar and pager are removed from layout, not
                        // just made invisible, while the progress bar shows.
                        appBar.setVisibility(8);
                        SecurityCenterBinding pagerBinding = fragment.binding;
                        if (pagerBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View viewPager = pagerBinding.securityCenterViewPager;
                        viewPager.setVisibility(8);
                    } else {
                        // hideProgress is called, and then the progress view is also set to GONE
                        // directly before the app bar and pager are shown.
                        fragment.hideProgress();
                        SecurityCenterBinding progressBinding = fragment.binding;
                        if (progressBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View progressBar = progressBinding.progress;
                        progressBar.setVisibility(8);
                        SecurityCenterBinding appBarBinding = fragment.binding;
                        if (appBarBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        AppBarLayout appBar = appBarBinding.appBarLayout;
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(appBar, true);
                        SecurityCenterBinding pagerBinding = fragment.binding;
                        if (pagerBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewPager viewPager = pagerBinding.securityCenterViewPager;
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(viewPager, true);
                    }

                    // Counter values feed only the tab titles; the score and charts below read
                    // averages and items.getPercent() instead.
                    Counter counter = items.getCounter();
                    // LinkedHashMap keeps insertion order, but tabs are addressed by
                    // tabType.getValue(), so the order here does not place them. When the total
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

                    // Only the total count decides whether this loop runs; a tab whose own count
                    // is 0 still has its title rewritten, just without a suffix.
                    for (Map.Entry<SecurityCenterTabAdapter.TabTypes, Integer> entry : tabCounts.entrySet()) {
                        SecurityCenterTabAdapter.TabTypes tabType = entry.getKey();
                        // Map values are boxed Integers and are unboxed through Number.intValue.
                        int count = ((Number) entry.getValue()).intValue();
                        String title = "";
                        // A count of 0 gives an empty suffix, so a WEAK tab with 0 shows the
                        // adapter title alone, while ALL with 12 gets a suffix built from " (", 12
                        // and ")".
                        String countSuffix = count > 0 ? HashUtils2.concat(" (", count, ")") : "";
                        int position = tabType.getValue();
                        SecurityCenterBinding tabBinding = fragment.binding;
                        if (tabBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // getTabAt returns null for a position outside the tab layout's range, and
                        // such an entry is skipped without error.
                        TabLayout.Tab tab = tabBinding.tabLayout.getTabAt(position);
                        if (tab != null) {
                            // With no tab adapter the title stays the empty string, so the tab
                            // text becomes the suffix alone, or empty when the count is 0.
                            SecurityCenterTabsAdapter tabsAdapter = fragment.getTabAdapter();
                            if (tabsAdapter != null) {
                                title = tabsAdapter.getPageTitle(position);
                            }
                            tab.setText(title + countSuffix);
                        }
                    }

                    SecurityCenterBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The first chart binding holds the strength chart; it is captured here but
                    // filled only in the chart step near the end.
                    LegendBinding strengthLegend = binding.chartBinding;
                    // The same average percent drives both the progress value and the number text;
                    // for example, 74 sets progress to 74 and the text to "74".
                    binding.securityScorePercents.setProgress(items.getAverageSafetyPercents());
                    binding.securityNum.setText(String.valueOf(items.getAverageSafetyPercents()));
                    MaterialButton avgSafetyButton = binding.securityLabel;
                    PasswordAuditSafetyLevel averageSafetyLevel = items.getAverageSafetyLevel();
                    PasswordAuditSafetyLevel notAvailable = PasswordAuditSafetyLevel.NA;
                    // NA hides the label button entirely; any other level shows it with its title
                    // string.
                    if (averageSafetyLevel != notAvailable) {
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(avgSafetyButton, true);
                        String safetyText = avgSafetyButton.getContext().getString(items.getAverageSafetyLevel().getTitleRes());
                        // This guard keeps charAt(0) from throwing on an empty title; an empty
                        // title leaves the button text empty.
                        if (safetyText.length() > 0) {
                            // Capitalize the first letter
                            StringBuilder builder = new StringBuilder();
                            char firstChar = safetyText.charAt(0);
                            String firstLetter;
                            // Only a lowercase first character is changed, titlecased under the
                            // device's default locale; for example, "weak" becomes "Weak", while
                            // "Strong" or a leading digit passes through unchanged.
                            if (Character.isLowerCase(firstChar)) {
                                Locale locale = Locale.getDefault();
                                firstLetter = kotlin.text.CharsKt.titlecase(firstChar, locale);
                            } else {
                                firstLetter = String.valueOf(firstChar);
                            }
                            safetyText = builder.append((Object) firstLetter).append(safetyText.substring(1)).toString();
                        }
                        avgSafetyButton.setText(safetyText);
                    } else {
                        avgSafetyButton.setVisibility(8);
                    }

                    // A level's color is a color resource; NA has no color of its own here and
                    // falls back to the passwordGeneratorStrongPassword theme attribute.
                    int colorAttr = items.getAverageSafetyLevel().getColorRes();
                    if (items.getAverageSafetyLevel() == notAvailable) {
                        colorAttr = ResourceIds.passwordGeneratorStrongPassword;
                    }

                    Context context = fragment.getContext();
                    // If fragment.getContext() returns null, none of the status bar, background, header or
                    // gradient colors change for this update.
                    if (context != null) {
                        // The NA value is a theme attribute, so it is resolved through
                        // getThemeColor; other levels hold a color resource and go through
                        // getResourceColor.
                        int color = items.getAverageSafetyLevel() == notAvailable
                                ? ToastHelper.getThemeColor(fragment.getContext(), colorAttr)
                                : MediaNotificationHelper.getResourceColor(context, colorAttr);
                        SecurityCenterBinding gradientBinding = fragment.binding;
                        if (gradientBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The options menu id is reset to -1 on every update before the color is
                        // routed.
                        fragment.setOptionsMenuId(-1);
                        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                        FragmentManager fragmentManager;
                        boolean isCurrentFragment;
                        if (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null) {
                            // Only the fragment shown in ViewIds.container applies the color now.
                            // Otherwise the color is kept as the pending menu id and
                            // pending background for later use.
                            isCurrentFragment = kotlin.jvm.internal.Intrinsics.areEqual(fragmentManager.findFragmentById(ViewIds.container), fragment);
                        } else {
                            // Without an activity or fragment manager, the fragment is treated as
                            // current and applies the color right away.
                            isCurrentFragment = true;
                        }
                        if (isCurrentFragment) {
                            // The color is still stored as the pending background. The gradient is
                            // then set in a coroutine on the main dispatcher in the fragment's
                            // lifecycle scope, so the work is cancelled if that lifecycle is
                            // destroyed first.
                            fragment.setPendingBackground(color);
                            LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                            CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null,
                                    new SecurityCenterFragment$setBackgroundGradient$1$1$1(fragment, color, null), 2);
                        } else {
                            // Both pending values carry the same color, for the fragment to use
                            // once it becomes the shown one.
                            fragment.setPendingMenuId(Integer.valueOf(color));
                            fragment.setPendingBackground(Integer.valueOf(color));
                        }
                        // These two views are colored in either branch: a flat fill, then a
                        // gradient running from the level color to the transparent color resource.
                        gradientBinding.backgroundGradient.setBackgroundColor(color);
                        View gradientView = gradientBinding.backgroundGradient2;
                        gradientView.setBackground(IdentityUtils2.createGradient(
                                new int[]{color, androidx.core.content.ContextCompat.getColor(context, ColorResources.transparent)}));
                    }

                    // The total comes from the counter again; 0 or less hides the app bar even if
                    // the visibility step showed it, and leaves both charts and legends as they
                    // were.
                    int allCount = items.getCounter().getAllCount();
                    AppBarLayout appBar = binding.appBarLayout;
                    if (allCount <= 0) {
                        appBar.setVisibility(8);
                    } else {
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(appBar, true);
                        LegendBinding uniquenessLegend = binding.secondChartBinding;
                        ArrayList<Pair<Integer, Integer>> uniquenessSlices = new ArrayList<>();
                        ViewGroup uniquenessItems = uniquenessLegend.legendLayout;
                        ComposeView uniquenessChart = uniquenessLegend.chartView;
                        // Old legend rows are removed first, so repeated updates do not stack
                        // duplicate rows.
                        uniquenessItems.removeAllViews();
                        // Both slices are always added, even at 0 percent, with colors resolved
                        // from theme resources, while legend rows appear only for values above 0.
                        // For example, uniqueness 80 and reused 20 give two slices and two rows;
                        // reused 0 gives two slices but one row.
                        uniquenessSlices.add(new Pair<>(Integer.valueOf(fragment.resolveThemeResourceId(ResourceIds.light_blue_500_to_400)),
                                Integer.valueOf(items.getPercent().getUniqueness())));
                        uniquenessSlices.add(new Pair<>(Integer.valueOf(fragment.resolveThemeResourceId(ResourceIds.purple_400_to_300)),
                                Integer.valueOf(items.getPercent().getReused())));
                        if (items.getPercent().getUniqueness() > 0) {
                            uniquenessItems.addView(fragment.createStatItem(StringResourceIds.cm_PassDetails_Uniqueness,
                                    String.valueOf(items.getPercent().getUniqueness()),
                                    Integer.valueOf(MediaNotificationHelper.getThemeColor(fragment.getContext(), ResourceIds.light_blue_500_to_400)),
                                    null));
                        }
                        if (items.getPercent().getReused() > 0) {
                            uniquenessItems.addView(fragment.createStatItem(StringResourceIds.cm_PassAud_TabReusedkPasswords_Title,
                                    String.valueOf(items.getPercent().getReused()),
                                    Integer.valueOf(MediaNotificationHelper.getThemeColor(fragment.getContext(), ResourceIds.purple_400_to_300)),
                                    null));
                        }
                        // setContent replaces any earlier chart content, so each update redraws
                        // the chart from the new slice list.
                        PieChartContentLambda uniquenessContent = new PieChartContentLambda(uniquenessSlices, 1);
                        uniquenessChart.setContent((Function2) new androidx.compose.runtime.internal.ComposableLambdaImpl(-659340530, true, uniquenessContent));
                        uniquenessLegend.titleView.setText(StringResourceIds.cm_PassDetails_Uniqueness);
                        // Both charts get the same 270 degree rotation on their ComposeView.
                        uniquenessChart.setRotation(270.0F);

                        // The strength chart uses the binding captured before the color step, not
                        // secondChartBinding.
                        ViewGroup strengthItems = strengthLegend.legendLayout;
                        ComposeView strengthChart = strengthLegend.chartView;
                        strengthItems.removeAllViews();
                        ArrayList<Pair<Integer, Integer>> strengthSlices = new ArrayList<>();
                        Percent percent = items.getPercent();
                        // Unlike the uniqueness slices, these pairs hold raw color resource ids
                        // from the strength levels, and the content object also receives the
                        // fragment. The compromised share gets the transparent color resource
                        // instead of a level color.
                        strengthSlices.add(new Pair<>(Integer.valueOf(PasswordStrengthLevel.STRONG.getColorRes()),
                                Integer.valueOf(percent.getStrong())));
                        strengthSlices.add(new Pair<>(Integer.valueOf(PasswordStrengthLevel.GOOD.getColorRes()),
                                Integer.valueOf(percent.getGood())));
                        strengthSlices.add(new Pair<>(Integer.valueOf(PasswordStrengthLevel.MEDIUM.getColorRes()),
                                Integer.valueOf(percent.getMedium())));
                        strengthSlices.add(new Pair<>(Integer.valueOf(PasswordStrengthLevel.WEAK.getColorRes()),
                                Integer.valueOf(percent.getWeak())));
                        strengthSlices.add(new Pair<>(Integer.valueOf(ColorResources.transparent), Integer.valueOf(percent.getCompromised())));
                        // Legend rows appear in the order strong, good, medium, weak, compromised,
                        // each only when its percent is above 0, colored by resolving the level's
                        // color resource.
                        if (items.getPercent().getStrong() > 0) {
                            strengthItems.addView(fragment.createStatItem(PasswordStrengthLevel.STRONG.getTextRes(),
                                    String.valueOf(items.getPercent().getStrong()),
                                    Integer.valueOf(MediaNotificationHelper.getResourceColor(fragment.getContext(), PasswordStrengthLevel.STRONG.getColorRes())), null));
                        }
                        if (items.getPercent().getGood() > 0) {
                            strengthItems.addView(fragment.createStatItem(PasswordStrengthLevel.GOOD.getTextRes(),
                                    String.valueOf(items.getPercent().getGood()),
                                    Integer.valueOf(MediaNotificationHelper.getResourceColor(fragment.getContext(), PasswordStrengthLevel.GOOD.getColorRes())), null));
                        }
                        if (items.getPercent().getMedium() > 0) {
                            strengthItems.addView(fragment.createStatItem(PasswordStrengthLevel.MEDIUM.getTextRes(),
                                    String.valueOf(items.getPercent().getMedium()),
                                    Integer.valueOf(MediaNotificationHelper.getResourceColor(fragment.getContext(), PasswordStrengthLevel.MEDIUM.getColorRes())), null));
                        }
                        if (items.getPercent().getWeak() > 0) {
                            strengthItems.addView(fragment.createStatItem(PasswordStrengthLevel.WEAK.getTextRes(),
                                    String.valueOf(items.getPercent().getWeak()),
                                    Integer.valueOf(MediaNotificationHelper.getResourceColor(fragment.getContext(), PasswordStrengthLevel.WEAK.getColorRes())), null));
                        }
                        // The compromised row takes its title from the COMPROMISED tab type and
                        // passes a null color plus a dot drawable instead.
                        if (items.getPercent().getCompromised() > 0) {
                            strengthItems.addView(fragment.createStatItem(
                                    SecurityCenterTabAdapter.TabTypes.COMPROMISED.getTitleRes(),
                                    String.valueOf(items.getPercent().getCompromised()), null,
                                    Integer.valueOf(DrawableResources.ic_dot_compromised)));
                        }
                        PercentLegendContent strengthContent = new PercentLegendContent(strengthSlices, fragment, 1);
                        strengthChart.setContent((Function2) new androidx.compose.runtime.internal.ComposableLambdaImpl(1274474231, true, strengthContent));
                        strengthLegend.titleView.setText(StringResourceIds.cm_CL_Password_Strength);
                        strengthChart.setRotation(270.0F);
                    }
                    // Unit is returned on every path that does not throw.
                    return unit;
                }
        }
    }
}
