/*
 * Runs the onboarding screen: a pager with four image pages, indicator dots and two buttons, which
 * scrolls itself to the next page every few seconds. From onAttach, each time the fragment is
 * resumed, it may show a dialog about opening links, unless the app already handles the start page
 * link; a flag in private preferences keeps this to one showing. onViewCreated builds the adapter,
 * dots and listeners and then starts restartAnimation, whose job and last animator are cancelled
 * in onDestroyView. The activity-scoped view model picks the highlighted dot, and a tap timer on
 * the third button toggles the screenshot preference.
 */
package com.evvitia.roboform.setup.fragments

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast

import androidx.core.animation.doOnEnd
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2

import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.tools.tools.ui.TapTimer
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

import unnamed.AppLog
import unnamed.DrawableResources
import unnamed.LayoutIds
import unnamed.OnboardingClickListener
import unnamed.OnboardingPage
import unnamed.OnboardingPageChangeCallback
import unnamed.OnboardingPagerAdapter
import unnamed.OnboardingTouchListener
import unnamed.OnboardingViewModel
import unnamed.ResourceIds
import unnamed.ScreenProtector
import unnamed.StringResourceIds2
import unnamed.ToastHelper
import unnamed.TtsSettingsClickListener
import unnamed.ViewPagerButtonsBinding

class OnboardingFragment : BaseFragment() {
    /**
     * Set in onCreateView; the view setup and the scroll loop read it, so they must not run before
     * the view is inflated.
     */
    lateinit var binding: ViewPagerButtonsBinding
    var adapter: OnboardingPagerAdapter? = null
    /**
     * The running auto-scroll loop; replaced by restartAnimation and cancelled in onDestroyView.
     */
    private var job: Job? = null
    /**
     * The last scroll animation started by the loop, kept so onDestroyView can cancel it.
     */
    private var animator: ValueAnimator? = null
    /**
     * Scoped to the activity, so currentPage outlives this fragment's view and instance.
     */
    val viewModel: OnboardingViewModel by activityViewModels()

    override fun getLogTag(): String {
        return "OnBoarding"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the fragment lifecycle, because no view exists yet; repeatOnLifecycle reruns the
        // block on every resume and cancels it when the fragment leaves the resumed state.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A detached fragment skips this round.
                val hostActivity = activity ?: return@repeatOnLifecycle
                // Nothing to ask when this app already handles the start page links
                try {
                    val uri = Uri.parse("https://start.example")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Lists the activities that open the browsable link by default; a match on
                    // this app's own package ends the check.
                    val handlers = hostActivity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    if (handlers.any { it.activityInfo.packageName == hostActivity.packageName }) {
                        return@repeatOnLifecycle
                    }
                } catch (e: Exception) {
                    // the lookup failed, so the user is asked below
                }
                // The flag is written after the first showing, so later resumes skip the dialog.
                if (!hostActivity.getSharedPreferences("setup_preferences", Context.MODE_PRIVATE).getBoolean("openManageOpeningLinks", false)) {
                    // Wraps the activity in the theme from Preferences so the dialog follows it.
                    val wrapper = ContextThemeWrapper(hostActivity, Preferences.theme)
                    val builder = MaterialAlertDialogBuilder(wrapper, 0)
                    builder.setTitle(StringResourceIds2.enable_opening_links_title)
                    builder.setMessage(StringResourceIds2.enable_opening_links_message)
                    builder.setNegativeButton(StringResourceIds2.cancel, null)
                    builder.setPositiveButton(StringResourceIds2.cm_Mobile_AutoFill_Step1, TtsSettingsClickListener(hostActivity, 0))
                    val window = builder.show().window
                    try {
                        // The dialog window follows the screenshot preference; a failure is only
                        // logged, so the flag below is still saved.
                        ScreenProtector.setProtection(window, !Preferences.isScreenshotsAllowed, true)
                    } catch (e: Exception) {
                        AppLog.error("ScreenProtection", e.message, e)
                    }
                    // Saved whichever button is pressed, even if none is; apply writes it in the
                    // background.
                    hostActivity.getSharedPreferences("setup_preferences", Context.MODE_PRIVATE).edit().putBoolean("openManageOpeningLinks", true).apply()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = DataBindingUtil.inflate<ViewPagerButtonsBinding>(inflater, LayoutIds.f_onboarding_container, null, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the scroll animation, which would otherwise keep driving the pager of a destroyed
        // view.
        animator?.cancel()
        job?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cast passes null through when detached, but throws if the host is not a
        // ProtectedFragmentsActivity.
        val protectedFragmentsActivity = activity as ProtectedFragmentsActivity?
        protectedFragmentsActivity?.updateActionBar()
    }

    override fun onResume() {
        super.onResume()
        val protectedFragmentsActivity = activity as ProtectedFragmentsActivity?
        protectedFragmentsActivity?.invalidateActionBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val protectedFragmentsActivity = activity as ProtectedFragmentsActivity?
        protectedFragmentsActivity?.onFragmentShown(this, "OnBoarding")
        // Four pages; the touch listener, the dot loop and the scroll limit also use 4.
        val pages = listOf(
            OnboardingPage(StringResourceIds2.cm_Mobile_Onboarding_Page0, DrawableResources.ic_onboarding_picture_1),
            OnboardingPage(StringResourceIds2.cm_Mobile_Onboarding_Page1, DrawableResources.ic_onboarding_picture_2),
            OnboardingPage(StringResourceIds2.cm_Mobile_Onboarding_Page2, DrawableResources.ic_onboarding_picture_3),
            OnboardingPage(StringResourceIds2.cm_Mobile_Onboarding_Page3, DrawableResources.ic_onboarding_picture_4)
        )
        val pagerAdapter = OnboardingPagerAdapter(pages)
        adapter = pagerAdapter
        val viewPager2 = binding.pager
        viewPager2.adapter = pagerAdapter
        val imageViewArr = arrayOf(binding.imageView1, binding.imageView2, binding.imageView3, binding.imageView4)
        // Set after the adapter is attached, since ViewPager2 ignores currentItem while it has no
        // adapter.
        viewPager2.currentItem = 1
        // The pager's first child is its inner RecyclerView, which receives the swipe touches.
        viewPager2.getChildAt(0).setOnTouchListener(OnboardingTouchListener(4, this))
        // Every dot is tinted inactive first so that only one ends up active.
        for (i in 0 until 4) {
            imageViewArr[i].drawable.setTint(ToastHelper.getThemeColor(requireContext(), ResourceIds.onboardingInactiveDots))
        }
        // Highlight the dot of the page the view model remembers
        val imageView = imageViewArr.getOrNull(viewModel.currentPage)
        if (imageView != null) {
            imageView.drawable.setTint(ToastHelper.getThemeColor(requireContext(), ResourceIds.onboardingActiveDots))
        }
        // The callback gets the dots so it can move the highlight as the page changes.
        viewPager2.registerOnPageChangeCallback(OnboardingPageChangeCallback(binding, this, imageViewArr))
        binding.secondButton.setOnClickListener(OnboardingClickListener(this, 0))
        binding.firstButton.setOnClickListener(OnboardingClickListener(this, 1))
        restartAnimation()
        // The timer runs in the fragment lifecycle scope and calls toggleScreenshots on the third
        // button's taps.
        TapTimer(lifecycle.coroutineScope, binding.thirdButton) { toggleScreenshots() }
    }

    /**
     * Stores the opposite of the current screenshot preference (allowed becomes disallowed), shows
     * the new value and recreates the activity if one is attached.
     */
    private fun toggleScreenshots() {
        val allowScreenshots = !Preferences.isScreenshotsAllowed
        Preferences.sharedPreferences.edit().putBoolean("pref_allow_screenshots", allowScreenshots).apply()
        Toast.makeText(activity, "screenshots : $allowScreenshots", Toast.LENGTH_SHORT).show()
        // Recreating the activity also destroys this fragment's view, which stops its scroll loop.
        activity?.recreate()
    }

    fun restartAnimation() {
        // Cancels the previous loop first, so at most one loop started here runs.
        job?.cancel()
        // The loop is tied to the view lifecycle, so it ends with the view; viewLifecycleOwner
        // throws if there is no view.
        val coroutineScope = viewLifecycleOwner.lifecycle.coroutineScope
        job = coroutineScope.launch(Dispatchers.Main) {
            // Scroll to the next page every few seconds while the fragment is added
            while (isAdded) {
                try {
                    // Only the wait runs off the main thread; the pager is touched back on Main.
                    withContext(Dispatchers.IO) {
                        delay(SCROLL_DELAY_TIME)
                    }
                    val viewPager2 = binding.pager
                    // An unfinished fake drag is ended before the next scroll starts.
                    if (viewPager2.isFakeDragging) {
                        viewPager2.endFakeDrag()
                    }
                    animator = startScrollAnimation(this@OnboardingFragment, viewPager2)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // a failed step does not stop the auto scroll
                }
            }
        }
    }

    companion object {
        /**
         * Each scroll animates for 500 ms.
         */
        private const val ANIMATION_DURATION_TIME = 500L
        /**
         * The loop starts a scroll 4500 ms after the previous one starts, not after it ends.
         */
        private const val SCROLL_DELAY_TIME = 4500L

        @JvmStatic
        fun startScrollAnimation(onboardingFragment: OnboardingFragment, viewPager2: ViewPager2): ValueAnimator {
            // Runs from 0 to minus the pager width; for a width of 1080 the values go from 0 to
            // -1080.
            val ofInt = ValueAnimator.ofInt(0, -viewPager2.width)
            // Moves the pager one item forward only while currentItem is below 4.
            if (viewPager2.currentItem < 4) {
                viewPager2.currentItem = viewPager2.currentItem + 1
            }
            // IntRef lets the listener lambda keep the previous frame value between calls.
            val intRef = Ref.IntRef()
            ofInt.addUpdateListener { animator ->
                val newValue = animator.animatedValue as Int
                // intRef holds the value from the previous frame, so only the step is applied. For
                // example, 100 then 130 gives 30, by which the pager is fake-dragged.
                if (viewPager2.isFakeDragging) {
                    viewPager2.fakeDragBy((newValue - intRef.element).toFloat())
                }
                // Updated even when no drag is running, so a later frame never replays a step.
                intRef.element = newValue
            }
            // End listeners also fire on cancel, so cancelling the animator ends the fake drag
            // too.
            ofInt.doOnEnd { viewPager2.endFakeDrag() }
            // The animation speeds up and then slows down, so the drag steps are small at both
            // ends.
            ofInt.interpolator = AccelerateDecelerateInterpolator()
            ofInt.duration = ANIMATION_DURATION_TIME
            ofInt.start()
            // Returned so the caller can cancel the animation later.
            return ofInt
        }
    }
}
