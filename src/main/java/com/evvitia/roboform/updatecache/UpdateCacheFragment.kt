/*
 * Shows a looping progress animation while the file system's cache update runs, and tells the host
 * activity once the update reports a result. The companion builds the fragment with a flag in its
 * arguments. onCreateView sets up the animation. onResume resumes it, takes the host activity as
 * the listener and starts observing the provider's update LiveData. onPause pauses the animation,
 * cancels that job and removes the observers. The back key is swallowed, so the user cannot leave
 * this screen while it is shown. fileSystemProvider has to be assigned before onResume; while it
 * is null, nothing is observed and the listener is never called.
 */
package com.evvitia.roboform.updatecache

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import animation.ValueAnimatorAnimationHelper
import com.evvitia.lib_util.ui.animator.Animator
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import databinding.AUpdateCacheBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.UpdateCacheListener

class UpdateCacheFragment : BaseFragment() {

    private var listener: UpdateCacheListener? = null

    companion object {
        /**
         * Prefixed with the class name so the key cannot clash with other argument keys in the
         * same Bundle.
         */
        private val DISABLE_AUTOSYNC_KEY = UpdateCacheFragment::class.java.name + ".disable_autosync"

        fun newInstance(disableAutosync: Boolean): UpdateCacheFragment {
            return UpdateCacheFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        DISABLE_AUTOSYNC_KEY,
                        disableAutosync
                    )
                }
            }
        }
    }

    private var animator: Animator? = null
    private lateinit var viewBind: AUpdateCacheBinding

    var fileSystemProvider: FileSystemProvider? = null

    override fun getScreenName() = "UpdateCacheFragment"

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Returning true marks the back press as handled, so it never reaches the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true//mute event
        }
        return super.onKeyDown(
            keyCode,
            event
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? ProtectedFragmentsActivity)?.run {
            attachFragment(this@UpdateCacheFragment, "UpdateCacheFragment")
            updateFragmentState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container no view is inflated, so viewBind and the animator stay unset.
        if (container == null) return null
        viewBind = DataBindingUtil.inflate(
            inflater,
            R.layout.a_update_cache,
            container,
            false
        )
        animator = Animator(ValueAnimatorAnimationHelper()).apply {
            // Each call builds a float animator from start to end that runs for 2000 ms,
            // decelerates and repeats forever, so the bar keeps sweeping until paused.
            creator = { start, end ->
                RfLogger.debug(
                    "animator_debug",
                    "createValueAnimator $start $end"
                )
                ValueAnimator.ofFloat(
                    start.toFloat(),
                    end.toFloat()
                ).apply {
                    duration = 2000
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = DecelerateInterpolator()
                }
            }
        }.also {
            viewBind.progressView.animationHelper.setAnimator(it)
            // Starting at 0 and animating to 100 makes the creator build a 0 to 100 sweep for the
            // progress view.
            it.setCurrent(0)
            it.animateTo(100)
        }
        return viewBind.root
    }

    override fun onPause() {
        super.onPause()
        animator?.pause()
        job?.cancel()
        lifecycleScope.launch {
            fileSystemProvider?.getUpdateCacheLiveData()?.removeObservers(this@UpdateCacheFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // The host activity is cast once and kept; if it does not implement UpdateCacheListener,
        // the cast throws.
        if (listener == null) listener = activity as UpdateCacheListener?
        animator?.resume()
        startCacheUpdate()
    }

    private var job: Job? = null

    private fun startCacheUpdate() {
        RfLogger.info("UpdateCacheFragment", "startCacheUpdate")
        // Cancelling any earlier job means repeated resumes leave at most one launch pending.
        job?.cancel()
        job = lifecycleScope.launch {
            val fileSystemProvider = fileSystemProvider ?: return@launch
            fileSystemProvider.getUpdateCacheLiveData()?.observe(
                this@UpdateCacheFragment
            ) { count ->
                RfLogger.info("UpdateCacheFragment", "notifyDataSetChanged=$count")
                // A count of -1 is ignored; any other value, such as 0, tells the listener the
                // cache was updated.
                if (count != -1) {
                    listener?.onCacheUpdated()
                }
            }
        }
    }
}
