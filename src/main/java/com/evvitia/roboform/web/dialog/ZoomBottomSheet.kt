/*
 * A bottom sheet for picking a zoom percentage from 50 to 300, starting from the
 * INITIAL_VALUE_BUNDLE argument. The reset, zoom-in and zoom-out buttons and the seek bar all go
 * through setZoomLevel, which clamps the level, updates the bar and label, and reports the value
 * to the parent fragment. Each interaction restarts a 3.5-second timer that dismisses the sheet.
 * The timer also starts in onResume and is cancelled in onPause. Scrolling inside the sheet resets
 * LockTimer.
 */
package com.evvitia.roboform.web.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.lifecycle.lifecycleScope

import base.BaseBottomSheetDialogFragment

import browser.ZoomChangeListener

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.util.getColorCompat

import databinding.ZoomBottomSheetBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import resources.RString
import resources.RStyle

import theme.RColor

class ZoomBottomSheet : BaseBottomSheetDialogFragment() {

    private lateinit var binding: ZoomBottomSheetBinding
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var zoomListener: ZoomChangeListener? = null
    private val defaultValue = 100
    private val minValue = 50
    private val maxValue = 300

    private val step = 10

    private var autoDismissJob: Job? = null
    private val autoDismissDelayMs: Long = 3500L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Updates reach the host only when the parent fragment implements ZoomChangeListener.
        // Otherwise this stays null, and zoom changes are shown in the sheet but not reported.
        zoomListener = parentFragment as? ZoomChangeListener
    }

    override fun onDetach() {
        zoomListener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, RStyle.CustomBottomSheetDialogTheme_NoDim)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bsDialog = dialog as? BottomSheetDialog
        bsDialog?.window?.let { w ->
            val color = bsDialog.context.getColorCompat(RColor.web_transparent)
            w.setBackgroundDrawable(ColorDrawable(color))
        }
        bottomSheetDialog = bsDialog
        // Needs the base class to create a BottomSheetDialog. Otherwise bsDialog is null and this
        // cast throws.
        return bsDialog as Dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ZoomBottomSheetBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.viewTreeObserver?.addOnScrollChangedListener {
            resetLockTimerOnScroll()
        }

        binding.apply {
            // Bundle.getInt returns 0 for a missing key, so the 100 fallback applies only when
            // arguments is null. This value is not clamped by setZoomLevel.
            val initialZoom = arguments?.getInt("INITIAL_VALUE_BUNDLE") ?: defaultValue
            zoomSeekBar.progress = initialZoom
            zoomValueText.text = getString(RString.percent_value, initialZoom.toString())

            resetButton.setOnClickListener {
                setZoomLevel(defaultValue)
                restartAutoDismiss()
            }

            zoomInButton.setOnClickListener {
                // For example, progress 295 plus step 10 is 305, which setZoomLevel clamps to 300.
                setZoomLevel(zoomSeekBar.progress + step)
                restartAutoDismiss()
            }

            zoomOutButton.setOnClickListener {
                setZoomLevel(zoomSeekBar.progress - step)
                restartAutoDismiss()
            }

            zoomSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // setZoomLevel sets progress in code, which calls back here with fromUser
                    // false. The check keeps that from calling setZoomLevel again and looping.
                    if (fromUser) {
                        setZoomLevel(progress)
                        restartAutoDismiss()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    restartAutoDismiss()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    restartAutoDismiss()
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        restartAutoDismiss()
    }

    override fun onPause() {
        cancelAutoDismiss()
        super.onPause()
    }

    private fun cancelAutoDismiss() {
        autoDismissJob?.cancel()
        autoDismissJob = null
    }

    // Closes the sheet once the user has left it untouched for the delay.
    private fun restartAutoDismiss() {
        autoDismissJob?.cancel()
        // The job lives in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. Cancelling the previous job first means only the last interaction's timer can
        // dismiss the sheet.
        autoDismissJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(autoDismissDelayMs)
            if (isResumed) dismissAllowingStateLoss()
        }
    }

    private fun setZoomLevel(level: Int) {
        // For example, 40 becomes 50 and 310 becomes 300; values from 50 to 300 pass through
        // unchanged.
        val clampedLevel = level.coerceIn(minValue, maxValue)
        binding.zoomSeekBar.progress = clampedLevel
        binding.zoomValueText.text = getString(RString.percent_value, clampedLevel.toString())
        zoomListener?.onZoomChanged(clampedLevel)
    }

    private fun resetLockTimerOnScroll() {
        LockTimer.reset()
    }

    companion object {
        fun newInstance(initialZoom: Int?): ZoomBottomSheet {
            val sheet = ZoomBottomSheet()
            val args = Bundle()
            // A null initial zoom is stored as the default of 100.
            args.putInt("INITIAL_VALUE_BUNDLE", initialZoom ?: sheet.defaultValue)
            sheet.arguments = args
            return sheet
        }
    }
}
