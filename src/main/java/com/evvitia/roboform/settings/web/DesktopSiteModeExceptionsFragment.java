/*
 * Lists the per-host desktop or mobile site overrides kept in the shared DataHolder3 instance, and
 * lets the user change or remove each one. onCreateView makes the binding, onViewCreated creates
 * the adapter and fills the list, and onResume refills it, so refreshExceptions must not run with
 * a binding but no adapter. A row tap opens showOverrideDialog, and its choice goes to
 * applyOverride. applyOverride writes the store, reloads open tabs on that host through the
 * TabControl taken in onCreate, and refreshes the list. setDialogLayoutWidth is a standalone
 * helper that sizes a dialog window.
 */
package com.evvitia.roboform.settings.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evvitia.roboform.settings.adapter.DesktopSiteModeExceptionsAdapter;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.DesktopSiteMode;
import com.evvitia.roboform.web.DesktopSiteModeOverrides;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.TabControl;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import unnamed.AppComponents2;
import unnamed.DataHolder3;
import unnamed.DesktopSiteModeOverride;
import android.app.Dialog;
import unnamed.LayoutIds;
import unnamed.RecyclerBinding;
import unnamed.StringResourceIds2;
import com.evvitia.roboform.web.UrlUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import javax.inject.Provider;
import kotlin.math.MathKt;

public final class DesktopSiteModeExceptionsFragment extends BaseFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; refreshExceptions checks it, so calls
     * outside that span do nothing.
     */
    public RecyclerBinding binding;
    /**
     * Set in onViewCreated; refreshExceptions throws UninitializedPropertyAccessException if it
     * runs with a binding but no adapter yet.
     */
    public DesktopSiteModeExceptionsAdapter exceptionsAdapter;
    /**
     * Obtained in onCreate; applyOverride throws if it is still unset.
     */
    public TabControl tabControl;

    /**
     * Width is min(round(base times 0.92), maxCols), where base and maxCols are first raised to at
     * least 1 and a customCols above 2 replaces base. Example: base 1000, maxCols 900 and
     * customCols 0 give 920, then 900; customCols 500 gives 460. Nothing changes when the dialog
     * has no window.
     */
    public static final void setDialogLayoutWidth(int columns, int maxCols, Dialog dialog, int customCols) {
        // A custom width above 2 replaces the base width
        Integer customCols2;
        if (customCols > 2) {
            customCols2 = Integer.valueOf(customCols);
        } else {
            customCols2 = null;
        }
        if (customCols2 != null) {
            columns = customCols2.intValue();
        }
        int width = MathKt.roundToInt((columns < 1 ? 1 : columns) * RangesKt.coerceIn(0.92f, 0.0f, 1.0f));
        if (width < 1) {
            width = 1;
        }
        int clamped = width;
        int maxWidth = maxCols < 1 ? 1 : maxCols;
        int clamped2 = Math.min(clamped < 1 ? 1 : clamped, maxWidth);
        Window window = dialog.getWindow();
        if (window != null) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so only the width is fixed.
            window.setLayout(clamped2, -2);
        }
    }

    @Override
    public String getLogTag() {
        return "DesktopSiteModeExceptionsFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tabControl = (TabControl) ((Provider) AppComponents2.from(requireContext()).getTabControlProvider()).get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        this.binding = (RecyclerBinding) DataBindingUtil.inflate(inflater, LayoutIds.f_desktop_site_mode_exceptions, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views and makes later refreshExceptions
        // calls return early.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilling on every resume shows changes made to the store while this screen was in the
        // background.
        refreshExceptions();
    }

    public final void refreshExceptions() {
        if (binding == null) {
            return;
        }
        DataHolder3 holder = DataHolder3.lock.getInstance(requireContext());
        // The entries come from the same shared DataHolder3 instance that applyOverride writes.
        List entries = holder.getEntries();
        DesktopSiteModeExceptionsAdapter desktopSiteModeExceptionsAdapter = this.exceptionsAdapter;
        if (desktopSiteModeExceptionsAdapter != null) {
            desktopSiteModeExceptionsAdapter.submitList(entries);
            // 0 is View.VISIBLE and 8 is View.GONE: an empty list hides the recycler and shows
            // titleView, and any entries do the reverse.
            this.binding.recyclerView.setVisibility(!entries.isEmpty() ? 0 : 8);
            this.binding.titleView.setVisibility(entries.isEmpty() ? 0 : 8);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("exceptionsAdapter");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity omh = (ProtectedFragmentsActivity) getActivity();
        if (omh != null) {
            ActionBar abar = omh.getSupportActionBar();
            if (abar != null) {
                abar.setTitle(StringResourceIds2.browser_desktop_mode_exceptions);
            }
        }
        // Each row tap hands its DesktopSiteModeOverride to showOverrideDialog; returning Unit
        // satisfies the Kotlin-style callback.
        DesktopSiteModeExceptionsAdapter desktopSiteModeExceptionsAdapter = new DesktopSiteModeExceptionsAdapter((unnamed.Callback4) override -> {
            showOverrideDialog((DesktopSiteModeOverride) override);
            return kotlin.Unit.INSTANCE;
        });
        this.exceptionsAdapter = desktopSiteModeExceptionsAdapter;
        this.binding.recyclerView.setAdapter(desktopSiteModeExceptionsAdapter);
        refreshExceptions();
    }

    /**
     * The choice for one listed host: desktop site, mobile site, or remove the exception (the
     * host goes back to the default mode). The current mode is checked; a pick is applied at once.
     */
    public final void showOverrideDialog(DesktopSiteModeOverride override) {
        CharSequence[] items = {
                getString(StringResourceIds2.browser_desktop_site),
                getString(StringResourceIds2.browser_mobile_site),
                getString(StringResourceIds2.remove)};
        // Any mode other than DESKTOP, null included, checks the mobile item.
        int checked = override.mode == DesktopSiteMode.DESKTOP ? 0 : 1;
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(override.domain)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // Index 2, the remove item, maps to null, which applyOverride treats as
                    // deleting the host's entry.
                    applyOverride(override.domain,
                            which == 0 ? DesktopSiteMode.DESKTOP : which == 1 ? DesktopSiteMode.PHONE : null);
                })
                .setNegativeButton(StringResourceIds2.cancel, null)
                .show();
    }

    /**
     * A null mode removes host from the DesktopSiteModeOverrides table in holder.extra and saves;
     * any other mode goes through setDesktopMode. Either way, matching tabs are then reloaded and
     * the list is refreshed. On the removal path a null host throws NullPointerException.
     */
    public final void applyOverride(String host, DesktopSiteMode desktopMode) {
        DataHolder3 holder = DataHolder3.lock.getInstance(requireContext());
        if (desktopMode == null) {
            // Removal and save both run while holding the holder's monitor, so other code locking
            // the same instance cannot run between them.
            synchronized (holder) {
                host.getClass();
                DesktopSiteModeOverrides table = (DesktopSiteModeOverrides) holder.extra;
                table.getClass();
                table.entries.remove(host);
                holder.saveEntries();
            }
        } else {
            holder.setDesktopMode(host, desktopMode);
        }
        TabControl tabControl = this.tabControl;
        if (tabControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabControl");
            throw null;
        }
        // Reload open tabs on this host so the changed mode takes effect
        Iterator it = tabControl.webViewCache.snapshot().values().iterator();
        while (it.hasNext()) {
            RFWebView webView = (RFWebView) ((WeakReference) it.next()).get();
            // A weak reference whose web view has already been collected yields null and is
            // skipped.
            if (webView != null) {
                String currentUrl = webView.getUrl();
                // Only an exact match of the host string reloads a tab; a tab with no current URL
                // is skipped.
                if (currentUrl != null && Intrinsics.areEqual(UrlUtils.getHost(currentUrl), host)) {
                    webView.loadHttpUrl(currentUrl);
                }
            }
        }
        refreshExceptions();
    }
}
