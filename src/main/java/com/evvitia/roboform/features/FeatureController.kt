/*
 * Drives a RecyclerView list of feature items from a NotificationFeatureSource flow, following the
 * owner's lifecycle. The controller registers itself as a lifecycle observer when it is built. On
 * ON_START, or when a view or source is set while the owner is already started, it launches
 * collection on App.appScope and diffs each emitted list into the adapter. On ON_STOP it asks the
 * source to stop observing. Swiped or closed rows are dropped from the stored list and from the
 * adapter, which reports them to the click listener; checkForUpdates refreshes the source and
 * re-wires the app updater before requesting update info.
 */
package com.evvitia.roboform.features

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.features.adapter.FeatureItemsDiffCallback
import com.evvitia.roboform.features.adapter.FeatureSwipeToDeleteCallback
import com.evvitia.roboform.features.adapter.FeaturesAdapter
import com.evvitia.roboform.features.listener.FeatureItemClickListener
import com.evvitia.roboform.features.source.NotificationFeatureSource
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import android.os.Handler
import android.os.Looper
import com.google.android.play.core.install.InstallStateUpdatedListener
import unnamed.MainThreadExecutor

class FeatureController(private val lifecycleOwner: LifecycleOwner) : LifecycleObserver,
    FeatureSwipeToDeleteCallback.SwipeListener {

    /**
     * Stays null until setSource; collection, stopping and checkForUpdates do nothing while it is
     * null.
     */
    private var source: NotificationFeatureSource? = null
    private var adapter: FeaturesAdapter? = null
    /**
     * Last list received from the source, kept so that a view set up later starts from the current
     * items.
     */
    private var items: List<FeatureItem> = emptyList()
    /**
     * Close-button handler given to the adapter, built around this controller.
     */
    private val adapterCallback = FeatureCloseClickListener(this)

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun setupView(view: RecyclerView, listener: FeatureItemClickListener) {
        // The adapter is created once and reused, so its rows survive a new RecyclerView being set
        // up.
        if (adapter == null) {
            adapter = FeaturesAdapter(view.context, listener, adapterCallback)
        }
        with(view) {
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside with(view) a plain adapter would name the RecyclerView's
            // own property.
            adapter = this@FeatureController.adapter
        }
        // Each call attaches a new swipe helper whose swipes reach removeItem.
        ItemTouchHelper(FeatureSwipeToDeleteCallback(this)).attachToRecyclerView(view)

        adapter?.let { featuresAdapter ->
            val diffResult = DiffUtil.calculateDiff(FeatureItemsDiffCallback(featuresAdapter.featureItems, items))
            featuresAdapter.updateItems(items)
            diffResult.dispatchUpdatesTo(featuresAdapter)
        }

        // If the owner is already at least STARTED, collection starts now rather than waiting for
        // the next ON_START.
        if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.STARTED) {
            startObserveSource()
        }
    }

    suspend fun removeFeatureAt(index: Int) {
        // Drops only the given position; an out-of-range index leaves the list unchanged, and the
        // adapter ignores it as well.
        items = items.filterIndexed { itemIndex, _ -> itemIndex != index }
        adapter?.removeFeature(index)
    }

    // The close button's callback: the removal runs in a coroutine on App.appScope.
    fun closeFeatureAt(index: Int) {
        App.appScope.launch {
            removeFeatureAt(index)
        }
    }

    /**
     * Swipe-to-delete route, sharing the same removal as the close button.
     */
    override suspend fun removeItem(position: Int) {
        removeFeatureAt(position)
    }

    fun setSource(_source: NotificationFeatureSource) {
        RfLogger.logVerbose("FeatureController", "set source $_source")
        source = _source
        if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.STARTED) {
            startObserveSource()
        }
    }

    private fun startObserveSource() {
        RfLogger.logVerbose("FeatureController", "start observe source")
        // The launched collector belongs to App.appScope, not the owner; this class never cancels
        // it, and onStop only asks the source to stop.
        App.appScope.launch {
            source?.notificationList?.collect { newItems ->
                items = newItems
                adapter?.let { featuresAdapter ->
                    val diffResult = DiffUtil.calculateDiff(FeatureItemsDiffCallback(featuresAdapter.featureItems, newItems))
                    featuresAdapter.updateItems(newItems)
                    diffResult.dispatchUpdatesTo(featuresAdapter)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        RfLogger.logVerbose("FeatureController", "on start event")
        startObserveSource()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        RfLogger.logVerbose("FeatureController", "on stop event")
        RfLogger.logVerbose("FeatureController", "stop observe source")
        App.appScope.launch {
            source?.stopObserveFeatureSource()
        }
    }

    fun checkForUpdates(activity: ProtectedFragmentsActivity) {
        // Without a source there is nothing to refresh and no updater to wire.
        val currentSource = source ?: return
        currentSource.refresh()

        val appUpdater = currentSource.provider
        val installStateRegistry = appUpdater.installStateRegistry
        val previousListener = appUpdater.installStateListener
        if (previousListener != null) {
            // The old listener is unregistered whether or not its activity is still reachable. Any
            // error from that is swallowed so the new registration still happens.
            try {
                installStateRegistry.unregisterListener(previousListener)
            } catch (e: Throwable) {
                // Failures while dropping the previous listener are ignored
            }
        }
        // Both fields are cleared before the new activity is held through a WeakReference, so the
        // updater does not keep the activity alive.
        appUpdater.installStateListener = null
        appUpdater.activityRef = null
        appUpdater.activityRef = WeakReference(activity)

        RfLogger.logVerbose("AppUpdater", "checkUpdating")
        // Each install state goes to onStateUpdate; the listener is stored so the next call can
        // unregister it.
        val listener = InstallStateUpdatedListener { state -> appUpdater.onStateUpdate(state) }
        appUpdater.installStateListener = listener
        installStateRegistry.registerListener(listener)

        // The success callback gets a MainThreadExecutor built on the main Looper's Handler; no
        // failure listener is attached here.
        appUpdater.updateChecker.appUpdateInfo
            .addOnSuccessListener(MainThreadExecutor(1, Handler(Looper.getMainLooper()))) { info ->
                appUpdater.onUpdateInfoReceived(info) }
    }

}
