/*
 * Drives the sync screen: it shows the sync button, a percent label and circular progress, and
 * several looping decorative animations. When the activity is created, the fragment marks sync as
 * running, registers the lock timer subscription and starts the animations. onUserResume
 * subscribes to the router's sync events, which arrive on the main thread. Each event is posted to
 * the view to report its state to the callbacks and move the progress display. onPause
 * unsubscribes and pauses everything, and onStop cancels the looping sets.
 */
package com.evvitia.roboform.sync.fragments

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.annotation.AnimatorRes
import androidx.databinding.DataBindingUtil
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.ui.animation.ProgressAnimator
import com.evvitia.roboform.R
import com.evvitia.roboform.databinding.FragmentSyncBinding
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.sync.SyncActivity
import com.evvitia.roboform.sync.SyncRouter
import com.evvitia.roboform.sync.callbacks.SyncCallbacks
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.uielements.canvas.CircleProgressBar
import com.evvitia.roboform.uielements.canvas.progress.ProgressValueProvider
import kotlin.math.abs
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SyncFragment : BaseFragment() {

    lateinit var callbacks: SyncCallbacks
    lateinit var router: SyncRouter

    /**
     * Turns each event's progress value into updates of both the percent label and the circle bar,
     * either at once or animated.
     */
    private lateinit var determinateAnimator: ProgressAnimator<Int, CircleProgressBar.ProgressStyle>

    /**
     * Only written to and read from the saved-state bundle under the key below.
     */
    private var syncGoing = false
    private var subscription: Subscription? = null
    private lateinit var binding: FragmentSyncBinding
    /**
     * Keeps the looping sets so the lifecycle methods can pause, resume or cancel them together.
     */
    private val animatorSets = ArrayList<AnimatorSet>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a container no view is created, and binding and determinateAnimator are left
        // uninitialized.
        if (container == null) return null

        binding = DataBindingUtil.inflate(inflater, R.layout.f_sync, container, false)

        determinateAnimator = ProgressAnimator(ProgressValueProvider())

        determinateAnimator.setOnValueChangeListener(object : ProgressAnimator.OnValueChangeListener<Int> {
            override fun onValueChanged(value: Int, animating: Boolean) {
                // The listener can fire while no view exists; the label and bar are only touched
                // when one does.
                if (view != null) {
                    binding.spSyncPercent.text = getString(R.string.percent_value, value)
                    binding.spScanProgress.progress = value
                }
            }
        })
        // Duration grows with the distance in provider values, 50 ms per unit and capped at 700
        // ms. For example, 10 to 15 gives a diff of 5 and 250 ms, while 10 to 40 gives a diff of
        // 30, which is 1500 ms clipped to 700.
        determinateAnimator.setAnimatorFactory { from, to ->
            AppLog.debug("animator_debug", "createValueAnimator $from $to")
            val fromValue = determinateAnimator.valueProvider.valueAt(from)
            val toValue = determinateAnimator.valueProvider.valueAt(to)
            val diff = abs(fromValue - toValue)
            val duration = (diff * 50L).coerceAtMost(700L)
            ValueAnimator.ofFloat(from, to).apply {
                this.duration = duration
                repeatCount = 0
                interpolator = DecelerateInterpolator()
            }
        }
        binding.syncButton.setOnClickListener {
            ((getProtectedActivity() as? SyncActivity))?.onSyncButtonClick()
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as ProtectedFragmentsActivity).onFragmentShown(this, "SyncFragment")
        getProtectedActivity()?.invalidateActionBar()
        // Uses callbacks, so the callbacks must be assigned before this lifecycle step.
        callbacks.setSyncRunning(true)
        val timerSubscription = LockTimer.subscribe()
        addSubscription(timerSubscription)
        // The rotation is started once and never added to animatorSets, so pause, resume and
        // cancel leave it untouched.
        AnimatorInflater.loadAnimator(context, R.animator.rotate).apply {
            (this as ObjectAnimator).target = binding.spScanProgress
            start()
        }
        // The same progress_sync_circle resource drives both the bar and the icon, each as its own
        // set.
        animatorSets.add(startAnimator(R.animator.progress_sync_circle, binding.spScanProgress))
        animatorSets.add(startAnimator(R.animator.progress_sync_circle, binding.icon))
        animatorSets.add(startAnimator(R.animator.inner_sync_circle, binding.innerSyncCircle))
        animatorSets.add(startAnimator(R.animator.middle_sync_circle, binding.middleSyncCircle))
        animatorSets.add(startAnimator(R.animator.outer_sync_circle, binding.outerSyncCircle))
    }

    // Starts the set on the target and restarts it after each run until it gets cancelled
    private fun startAnimator(@AnimatorRes animRes: Int, target: View): AnimatorSet {
        val animatorSet = AnimatorInflater.loadAnimator(context, animRes) as AnimatorSet
        var cancelled = false

        animatorSet.setTarget(target)

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // Android also calls onAnimationEnd after a cancel. The flag set in onAnimationCancel
            // stops that end from restarting the loop.
            override fun onAnimationEnd(animation: Animator?) {
                if (!cancelled) {
                    animatorSet.start()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                cancelled = true
            }

            override fun onAnimationStart(animation: Animator?) {
                // A fresh start clears the flag, so a set that was cancelled loops again once
                // restarted.
                cancelled = false
            }

        })

        animatorSet.start()

        return animatorSet
    }

    override fun onPause() {
        super.onPause()
        // Stops events while paused; onUserResume creates a new subscription.
        subscription?.unsubscribe()
        subscription = null
        pauseDeterminate(determinateAnimator)
        animatorSets.forEach {
            it.pause()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("SyncFragment.bundle.SYNC_GOING", syncGoing)
    }

    override fun onStop() {
        super.onStop()

        // Cancelling ends the loops. The sets stay in the list, so later pause and resume calls
        // still reach them.
        animatorSets.forEach {
            it.cancel()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            syncGoing = it.getBoolean("SyncFragment.bundle.SYNC_GOING", false)
        }
    }

    override fun onBackPressed(): Boolean {
        (activity as ProtectedFragmentsActivity?)?.let {
            // Flags the activity as navigating back before the router pops the screen. Returning
            // true marks the back press as handled.
            it.setNavigatingBack(true)
        }
        router.goBack()
        return true
    }

    override fun onUserResume() {
        super.onUserResume()
        AppLog.debug("SyncFragment", "On resume")
        resumeDeterminate(determinateAnimator)
        animatorSets.forEach {
            it.resume()
        }
        // Events are produced on the computation scheduler and observed on the main thread.
        subscription = router.syncEvents
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    handleSyncEvent(it)
                }
    }

    private fun pauseDeterminate(animator: ProgressAnimator<*, *>?) {
        animator?.pause()
    }

    private fun resumeDeterminate(animator: ProgressAnimator<*, *>?) {
        animator?.resume()
    }

    private fun handleSyncEvent(event: SyncRouter.SyncEvent2) {
        // With no view, the post is skipped, so the event reaches neither the callbacks nor the
        // progress display.
        view?.post {
            callbacks.onSyncStateChanged(event.state)
            // A progress of 0 is set at once without animation. Any other value animates from the
            // current one with the factory's duration.
            if (event.progress == 0) {
                determinateAnimator.setValue(event.progress)
            } else {
                determinateAnimator.animateToValue(event.progress)
            }
        }
    }

    override fun getLogTag(): String {
        return "SyncFragment"
    }

    companion object Factory {

        /**
         * Takes no arguments. The caller must assign callbacks and router before the lifecycle
         * reaches onActivityCreated and onUserResume.
         */
        fun createInstance(): SyncFragment {
            return SyncFragment()
        }
    }

    enum class SyncResults {
        SYNC_SUCCESS,
        SYNC_CANCELLED,
        SHOW_SYNC_DIFF,
        WRONG_CREDENTIALS,
        SYNC_NEED_OTP, NEED_CONFIRM_REQUESTS,
        SYNC_CANCELLED_BY_LICENSE
    }
}
