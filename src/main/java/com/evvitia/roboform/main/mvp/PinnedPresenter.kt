/*
 * Loads the user's pinned file items for one tab and drives a PinnedView through its loading,
 * empty, list and error states. Dependencies are injected from the tab's component at
 * construction. restoreState starts a load, and each Resource the load emits is handled by its
 * status. A LockTimer subscription is held only while a load runs: it is dropped when items
 * arrive, the load succeeds or fails, and also in saveState. The autofill skip, dismiss, overlay
 * and autofill-service handlers all end by cancelling the notification schedule, and opened items
 * go to the secondary commands listener.
 */
package com.evvitia.roboform.main.mvp

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.autofill.AutofillManager
import com.crashlytics.android.core.CrashlyticsCore
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.notification.EnableAutofillNotificationSchedule
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener
import com.evvitia.roboform.main.router.NavigationComponentsHolder
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.PinnedFragment
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.util.rx.background
import com.evvitia.roboform.util.rx.unsubscribeIfActive
import com.evvitia.roboform.web.TabControl
import rx.Subscription
import javax.inject.Inject

/**
 * The tab and context arguments are used only in init to look up the tab's component; later uses
 * of context go through the presenter base.
 */
class PinnedPresenter(tab: Long, context: MainActivity) : BasePresenter<PinnedView>() {


    @Inject
    lateinit var mFileSystemProvider: FileSystemProvider
    @Inject
    lateinit var tabControl: TabControl
    @Inject
    lateinit var navigationComponents: NavigationComponentsHolder
    @Inject
    lateinit var autofillNotificationSchedule: EnableAutofillNotificationSchedule

    /**
     * Latest LockTimer subscription, kept so it can be removed from the composite and stopped once
     * a load settles.
     */
    private var subscription: Subscription? = null


    init {
        // Injection has to happen here, before any method reads the lateinit fields.
        val tabComponents = ComponentHolder.getTabComponents(context, tab)
        tabComponents.inject(this)
    }


    private fun resubscribeLockTimer() {
        // Drops any earlier timer subscription first, so repeated loads do not leave an older one
        // registered in the composite.
        unsubscribeLockTimer()
        subscription = LockTimer.subscribe()
        addSubscription(subscription)
    }

    private fun requestAdapterData() {
        HomeDir.LOGGER.log(logTag, "requestAdapterData")
        resubscribeLockTimer()
        // One load can emit several LOADING resources before a SUCCESS or ERROR one, and onNext
        // sees each of them.
        background(mFileSystemProvider.getPinnedItems())
                .subscribe(object : PresenterApiSubscriber<Resource<FileSystemProvider.PinnedItemsResponse>>() {
                    override fun onNext(resource: Resource<FileSystemProvider.PinnedItemsResponse>) {
                        when (resource.status) {
                            Status.SUCCESS -> {
                                val response = resource.data
                                if (response != null) {
                                    // True when items is null or empty: with null, null != false
                                    // is true; with an empty list it is true; with one item it is
                                    // false.
                                    if (response.items?.isEmpty() != false) {
                                        // A complete response with nothing in it means there are
                                        // no pinned items at all; an incomplete empty one gets the
                                        // no-more-items view instead.
                                        if (response.isComplete) {
                                            view?.showNoPinnedItems()
                                        } else {
                                            view?.showNoMoreItems()
                                        }
                                    } else {
                                        view?.showItems(response.items)
                                    }
                                }
                                // The timer stops on success even when the response data is null.
                                unsubscribeLockTimer()
                            }
                            Status.LOADING -> {
                                val response = resource.data
                                // True only when items is non-null and has at least one entry, so
                                // partial results replace the empty state as soon as they exist.
                                if (response?.items?.isEmpty() == false) {
                                    view?.showItems(resource.data?.items as List<FileItem>)
                                    unsubscribeLockTimer()
                                } else {
                                    view?.showEmptyState()
                                }
                            }
                            Status.ERROR -> {
                                view?.showError(resource.error)
                                unsubscribeLockTimer()
                            }
                        }
                    }

                    // A failure of the stream itself is shown in the same way as an ERROR
                    // resource.
                    override fun onError(ex: Throwable) {
                        view?.showError(ex)
                    }
                })
    }

    private fun unsubscribeLockTimer() {
        // Does nothing when no timer was ever subscribed; the field keeps its reference afterwards
        // until resubscribeLockTimer overwrites it.
        subscription?.let {
            removeSubscription(it)
            unsubscribeIfActive(subscription)
        }
    }

    /**
     * Skip and dismiss behave the same way: both only cancel the schedule.
     */
    fun onSkipAutofillNotification() {
        autofillNotificationSchedule.cancel()
    }

    fun onDismissAutofillNotification() {
        autofillNotificationSchedule.cancel()
    }

    fun onOverlayPermissionClicked() {
        // Below API 23 no settings screen opens, but the schedule is still cancelled.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(context)) {
                // Goes through the fragment's activity so that the overlay permission result is
                // delivered to the activity with the request code below.
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                (view as PinnedFragment?)?.run {
                    // request code for the overlay permission result
                    activity?.startActivityForResult(intent, 1100)
                }
            } else {
                // Once overlays are allowed, the user is sent to accessibility settings instead.
                val startIntent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                view?.startActivity(startIntent)
            }
        }
        autofillNotificationSchedule.cancel()
    }

    fun onSetAutofillServiceClicked() {
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            val afm = context?.getSystemService(AutofillManager::class.java)
            // The request is made only when the autofill manager exists and reports support;
            // otherwise only the schedule is cancelled.
            if (afm != null && afm.isAutofillSupported) {
                val intent = Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE)
                intent.data = Uri.parse("package:nopackage")
                try {
                    view?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    CrashlyticsCore.getInstance().logException(e)
                    Toster.showShort(context, R.string.error_autofill_setting_not_found)
                }

            }
        }
        autofillNotificationSchedule.cancel()
    }

    /**
     * May return null, and callers pass the result on as is.
     */
    fun getCommandsListener(): FileItemCommandsListener? {
        return navigationComponents.getSecondaryListener()
    }


    override fun restoreState(savedInstanceState: Bundle?) {
        // The empty state is shown first so the view has a state before the first resource
        // arrives.
        view?.showEmptyState()
        requestAdapterData()
    }


    override fun saveState(outState: Bundle) {
        // Stops the lock timer when state is saved; the load's own subscription is left as it is.
        unsubscribeLockTimer()
    }


    fun openFileItem(fileItem: FileItem) {
        // The file item is turned into a listable item, whose command goes to the secondary
        // listener.
        PasscardDataCommon.toListableItem(fileItem, context, false).dispatchCommand(getCommandsListener())
    }

    override fun getLogTag(): String {
        return "PinnedPresenter"
    }

}
