/*
 * Drives the NFC card-scan screen: it starts looping animations, then reacts to tag and progress
 * states from a view model shared with the host activity. When a tag connects, the card is decoded
 * on the IO dispatcher. Back on the main thread, the screen either navigates to the identity
 * detail screen with a temporary setting built from the card, or shows an unsupported-card dialog.
 * Progress states move the determinate animator, and error states hand their message to
 * cardLauncher. All animators started in onViewCreated are cancelled in onDestroyView.
 */
package com.evvitia.roboform.filefragments.identity.fragments

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.AnimatorRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.evvitia.roboform.R
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.ErrorDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.DeterminateAnimator
import unnamed.DeterminateAnimatorConfig
import com.evvitia.roboform.filefragments.identity.dialogs.EnableNfcDialog
import unnamed.FScanByNfcBinding
import unnamed.NfcCardViewModel
import unnamed.applyInsetsBottom
import unnamed.visible

import lens24.intent.ScanCardCallback

class ScanCardByNfcFragment : BaseFragment() {
    override fun getLogTag() = "ScanCardByNfcFragment"

    private lateinit var binding: FScanByNfcBinding

    /**
     * activityViewModels scopes the view model to the host activity, so states posted to it
     * outside this fragment reach these observers.
     */
    private val viewModel by activityViewModels<NfcCardViewModel>()

    /**
     * Keeps every looping set started in onViewCreated so onDestroyView can cancel them; otherwise
     * their end listeners would keep restarting them.
     */
    private val animatorSets = mutableListOf<AnimatorSet>()

    private var rotateAnim: ObjectAnimator? = null

    private lateinit var determinateAnimator: DeterminateAnimator

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. A successful result pops this screen; the result lambda
     * itself does nothing.
     */
    private val cardLauncher = registerForActivityResult(
        ScanCardCallback.Builder()
            .setOnSuccess { findNavController().popBackStack() }
            .build()
    ) { }

    override fun createDialog(id: Int): DialogFragment? {
        return when (id) {
            DLG_NFC_DISABLED -> EnableNfcDialog()
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_scan_by_nfc, container, false)
        // The circle-update callback is a no-op, so only the animator's own progress handling is
        // used.
        determinateAnimator = DeterminateAnimator(DeterminateAnimatorConfig()).apply {
            circleUpdatingCallback = { }
        }

        binding.closePopup.setOnClickListener {
            findNavController().popBackStack()
        }

        applyInsetsBottom(binding.root)

        // The switch-camera button appears only when this argument is true; missing arguments or a
        // missing key leave it hidden.
        if (arguments?.getBoolean(EXTRA_SHOW_SWITCH_CAMERA, false) == true) {
            binding.switchCamera.visible(true)
            binding.switchCamera.setOnClickListener {
                findNavController().navigate(
                    ScanCardByNfcFragmentDirections.actionScanByNfcFragmentToAllFieldsAutoFillFragment(autoFillBarcodeType = BarcodeType.Camera)
                )
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
        // A null adapter means the device has no NFC, so no dialog is shown; a disabled adapter
        // shows the dialog again on every resume.
        if (nfcAdapter != null && !nfcAdapter.isEnabled) {
            showDialogById(DLG_NFC_DISABLED)
        }
    }

    private fun startAnimatorSet(
        view: View,
        @AnimatorRes animationRes: Int
    ): AnimatorSet {
        val animatorSet = AnimatorInflater.loadAnimator(
            context, animationRes
        ) as AnimatorSet
        // Animator.cancel() calls onAnimationCancel before onAnimationEnd, so setting this flag
        // first stops the restart. Every natural end restarts the set, looping until it is
        // cancelled.
        var onLoop = false
        animatorSet.setTarget(view)
        // Restarts the set when it ends, unless it was cancelled
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                onLoop = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!onLoop) {
                    animatorSet.start()
                }
            }
        })
        animatorSet.start()
        return animatorSet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The rotation is stored in its own field rather than in animatorSets, so onDestroyView
        // cancels it separately.
        val rotateAnim = AnimatorInflater.loadAnimator(
            context,
            R.anim.rotate
        ) as ObjectAnimator
        rotateAnim.setTarget(binding.progress)
        rotateAnim.start()
        this.rotateAnim = rotateAnim

        val progressAnim = startAnimatorSet(
            view = binding.progress,
            animationRes = R.anim.progress_sync_circle
        )
        animatorSets.add(progressAnim)

        val innerAnim1 = startAnimatorSet(
            view = binding.ripple1,
            animationRes = R.anim.inner_scan_by_nfc_circle_1
        )
        animatorSets.add(innerAnim1)

        val innerAnim2 = startAnimatorSet(
            view = binding.ripple2,
            animationRes = R.anim.inner_scan_by_nfc_circle_2
        )
        animatorSets.add(innerAnim2)

        viewModel.nfcTagState.observe(viewLifecycleOwner, Observer { nfcTagState: NfcTagState ->
            when (nfcTagState) {
                is NfcTagState.Connected -> {
                    nfcTagState.tag.connect()
                    val tag = nfcTagState.tag

                    // lifecycleScope follows the fragment, not its view, so the result may arrive
                    // after the view is gone or the fragment is paused.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val decodedCard = ScanCardNfcHelper.tryDecodeCard(requireContext(), tag)
                        withContext(Dispatchers.Main) {
                            // Drops the result when the fragment is not resumed or no longer
                            // added, so navigation and dialogs never run from an inactive
                            // fragment.
                            if (!isResumed || !isAdded) return@withContext

                            if (decodedCard is SuccessCard) {
                                findNavController().navigate(
                                    ScanCardByNfcFragmentDirections.actionScanByNfcFragmentToIdentityDetailFragment(
                                        id = CardSettingCreator.createTempSetting(
                                            decodedCard,
                                            arrayListOf()
                                        )
                                    )
                                )
                            } else {
                                val dialog = ErrorDialog.newInstance(
                                    title = getString(R.string.unsupported_card),
                                    message = getString(R.string.unsupported_card_message),
                                    requestKey = ErrorDialog.NO_REQUEST_KEY,
                                    requestCode = ErrorDialog.NO_REQUEST_CODE
                                )
                                // commitAllowingStateLoss keeps the add from throwing if the state
                                // was already saved between decode and delivery.
                                parentFragmentManager.beginTransaction()
                                    .add(dialog, "UnsupportedCard")
                                    .commitAllowingStateLoss()
                            }
                        }
                    }
                    // This runs right after the launch, before decoding finishes, so the card
                    // prompt hides as soon as a tag connects.
                    binding.cardOnBottom.visible(false)
                }

                is NfcTagState.NotConnected -> {
                    binding.cardOnBottom.visible(true)
                }

                else -> {}
            }
        })

        viewModel.determinateLiveState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is CodeRecognitionState.Progress -> {
                    // Each percentage update is animated on the same progress view that the
                    // rotation and progress sets target.
                    determinateAnimator.animateChange(it.percentage, binding.progress)
                }

                is CodeRecognitionState.Error -> {
                    // A null error message falls back to the generic not-supported-card string.
                    cardLauncher.launch(ScanCardCallback.ScanCardInput(it.message ?: getString(R.string.not_supported_card)))
                }
                else -> {}
            }
        })
    }

    override fun onDestroyView() {
        // Cancelling fires onAnimationCancel first, so each set's loop listener does not restart
        // it.
        animatorSets.forEach { it.cancel() }
        animatorSets.clear()
        rotateAnim?.cancel()
        rotateAnim = null
        super.onDestroyView()
    }

    override fun onUserResume() {
        super.onUserResume()

        // The animator is resumed only if it was paused; a null valueAnimator is skipped by the
        // safe call.
        if (determinateAnimator.isPaused) {
            determinateAnimator.isPaused = false
            determinateAnimator.valueAnimator?.resume()
        }
    }

    companion object {
        private const val DLG_NFC_DISABLED = 0
        private const val EXTRA_SHOW_SWITCH_CAMERA = "SHOW_SWITCH_CAMERA"
    }
}
