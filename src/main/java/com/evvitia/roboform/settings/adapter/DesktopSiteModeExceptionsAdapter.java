/*
 * Lists per-domain site-mode overrides. Each row shows its domain, a desktop or mobile label and a
 * browser icon, and a click passes the override to the callback. The adapter owns a coroutine
 * scope built from a supervisor job and the immediate main dispatcher, and each bound row runs one
 * icon job in it. That job is cancelled on rebind and on recycle. Detaching from the RecyclerView
 * cancels the whole scope, and attaching rebuilds it when it is no longer active.
 */
package com.evvitia.roboform.settings.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.web.DesktopSiteMode;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import unnamed.BaseViewHolder2;
import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import androidx.databinding.DataBindingUtil;
import kotlinx.coroutines.Dispatchers;
import unnamed.DesktopSiteModeOverride;
import unnamed.DrawableResources;
import unnamed.ItemDiffCallbacks;
import unnamed.LayoutIds;
import unnamed.SettingsItemHolder;
import unnamed.StringResourceIds2;
import unnamed.VListItemDesktopSiteModeExceptionBinding;

public final class DesktopSiteModeExceptionsAdapter extends ListAdapter<DesktopSiteModeOverride, BaseViewHolder2> {
    public final Callback4 callback;
    /**
     * Replaced rather than reused once cancelled: a cancelled scope cannot run new jobs, so
     * onAttachedToRecyclerView swaps in a fresh one.
     */
    public kotlinx.coroutines.CoroutineScope scope;

    public DesktopSiteModeExceptionsAdapter(Callback4 callback4) {
        super(ItemDiffCallbacks.desktopSiteModeExceptions);
        this.callback = callback4;
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // With SupervisorJob, one failing row job does not cancel the others. The immediate main
        // dispatcher starts a job without posting when the caller is already on the main thread.
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Job currentJob = this.scope.getCoroutineContext().get(Job.Key);
        // An active scope is kept so that a second attach does not orphan running row jobs, and
        // only a scope cancelled by onDetachedFromRecyclerView is rebuilt.
        if (currentJob != null && currentJob.isActive()) {
            return;
        }
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder2 vu, int i) {
        SettingsItemHolder holder = (SettingsItemHolder) vu;
        Object obj = getCurrentList().get(i);
        obj.getClass();
        DesktopSiteModeOverride desktopSiteMode = (DesktopSiteModeOverride) obj;
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        VListItemDesktopSiteModeExceptionBinding binding = holder.binding;
        scope.getClass();
        Job job = holder.job;
        // The job from this holder's previous item is cancelled first, so a slow load for an old
        // site cannot keep running into the reused row.
        if (job != null) {
            job.cancel(null);
        }
        String url = holder.url = desktopSiteMode.domain;
        binding.urlText.setText(url);
        binding.modeText.setText(desktopSiteMode.mode == DesktopSiteMode.DESKTOP ? StringResourceIds2.browser_desktop_site : StringResourceIds2.browser_mobile_site);
        // The default icon goes in before the load starts, so a reused row does not keep showing
        // the previous site's image.
        binding.icon.setImageResource(DrawableResources.ic_menu_browser);
        // The row's job loads the site's favicon into the icon while the row still shows this site.
        holder.job = CoroutineLauncher.launch(scope, null, null, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (launchScope, continuation) -> BindFaviconKt.bindFavicon(desktopSiteMode, holder, continuation), 3);
        View view = binding.getRoot();
        DesktopSiteModeExceptionsAdapter adapter = holder.adapter;
        // Each bind installs a new listener bound to this item, replacing the one from the
        // previous bind.
        view.setOnClickListener(v -> adapter.callback.invoke(desktopSiteMode));
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        VListItemDesktopSiteModeExceptionBinding b = (VListItemDesktopSiteModeExceptionBinding) DataBindingUtil.inflate(from, LayoutIds.v_list_item_desktop_site_mode_exception, parent, false);
        b.getClass();
        return new SettingsItemHolder(this, b);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Cancels every row job at once, and rows bound afterwards need onAttachedToRecyclerView
        // to have created a new scope.
        CoroutineScopeKt.cancel(this.scope, null);
    }

    @Override
    public final void onViewRecycled(BaseViewHolder2 vu) {
        SettingsItemHolder holder = (SettingsItemHolder) vu;
        holder.getClass();
        Job job = holder.job;
        if (job != null) {
            job.cancel(null);
        }
        // Clearing the job and url leaves a recycled holder with no reference to its last item
        // until it is bound again.
        holder.job = null;
        holder.url = null;
    }
}
