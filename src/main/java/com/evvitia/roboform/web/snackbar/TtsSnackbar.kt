/*
 * Shows an indefinite, non-swipeable snackbar that holds a custom text-to-speech player with a
 * title, play/pause, settings and stop buttons, and a progress bar with a percent label. The
 * constructor replaces the snackbar's default content with the inflated layout and applies the
 * reader's current player state at once. Once the snackbar is shown, it observes the reader's
 * state and progress LiveData through the view tree's lifecycle owner. Each state change sets the
 * play/pause icon and enablement and may dismiss the snackbar. Button clicks go through a callback
 * to the reader's play or pause methods.
 */
package com.evvitia.roboform.web.snackbar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.snackbar.CustomSnackbar
import com.evvitia.roboform.web.readingmode.ReaderMode
import com.evvitia.roboform.web.readingmode.tts.TTSFactory.PlayerState

class TtsSnackbar(
    title: CharSequence,
    coordinateLayout: CoordinatorLayout,
    private val reader: ReaderMode?,
    private val settingsClickListener: View.OnClickListener?,
    private val stopClickListener: View.OnClickListener?
) : CustomSnackbar(coordinateLayout, Snackbar.LENGTH_INDEFINITE) {
    private val titleView: TextView
    private val playPauseButton: ImageButton
    private val progressBar: ProgressBar
    private val percentView: TextView

    /**
     * Defaults to onPlayPauseToggled; if it were null, play/pause clicks would do nothing.
     */
    private var playPauseCallback: ((isPlay: Boolean) -> Unit)? = ::onPlayPauseToggled

    /**
     * Holds the last state given to applyState; the click handler reads it to decide between play
     * and pause.
     */
    private var playerState: PlayerState = PlayerState.IDLE

    init {
        // Strip the default snackbar styling and content so only the custom TTS view is shown
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.elevation = 0f
        snackbarLayout.layoutParams = (snackbarLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(0, 0, 0, 0)
        }
        snackbarLayout.removeAllViews()

        val inflater = LayoutInflater.from(coordinateLayout.context)
        val customView = inflater.inflate(R.layout.v_tts_snackbar, snackbarLayout, false)
        snackbarLayout.addView(customView)

        titleView = customView.findViewById(R.id.tvTitle)
        playPauseButton = customView.findViewById(R.id.btnPlayPause)
        progressBar = customView.findViewById(R.id.progressBar)
        percentView = customView.findViewById(R.id.tvPercent)
        val btnSettings: View = customView.findViewById(R.id.btnSettings)
        btnSettings.setOnClickListener(settingsClickListener)
        val btnStop: View = customView.findViewById(R.id.btnStop)
        btnStop.setOnClickListener(stopClickListener)

        titleView.text = title
        snackbar.behavior = TtsSnackbarBehavior()
        snackbar.duration = Snackbar.LENGTH_INDEFINITE

        // A click inverts the current state: PLAYING sends false (pause) and PAUSED sends true
        // (play). Other states only log, and applyState has already disabled the button in those
        // states.
        playPauseButton.setOnClickListener {
            when (playerState) {
                PlayerState.PLAYING -> {
                    playPauseCallback?.invoke(false)
                }

                PlayerState.PAUSED -> {
                    playPauseCallback?.invoke(true)
                }

                PlayerState.INITIALIZING,
                PlayerState.ERROR,
                PlayerState.IDLE,
                PlayerState.FINISHED -> {
                    RfLogger.warning("TtsSnackbar", "Unexpected state $playerState")
                }
            }
        }
        // Applied once before showing so the button matches the reader right away. A null reader
        // or an unset value falls back to IDLE, which disables the button and dismisses at once.
        val state: PlayerState = reader?.playerStateLiveData?.value ?: PlayerState.IDLE
        applyState(state)
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onShown(snackbar: Snackbar?) {
                super.onShown(snackbar)
                // Observation starts only once the snackbar is shown, because the lifecycle owner
                // is looked up from the attached view tree; if none is found, nothing is observed.
                val lifecycleOwner = snackbar?.view?.findViewTreeLifecycleOwner() ?: return
                reader?.playerStateLiveData
                    ?.observe(lifecycleOwner) { state ->
                        applyState(state!!)
                    }
                reader?.ttsProgressLiveData
                    ?.observe(lifecycleOwner) {
                        // The pair's first value is read as progress and the second as total.
                        updateProgress(it.first.toInt(), it.second.toInt())
                    }
            }
        })
    }

    /**
     * Records the state first, then updates the button, then decides whether the snackbar should
     * close.
     */
    private fun applyState(state: PlayerState) {
        playerState = state
        when (playerState) {
            PlayerState.PLAYING -> {
                playPauseButton.isEnabled = true
                playPauseButton.setImageResource(R.drawable.player_pause)
            }


            PlayerState.PAUSED -> {
                playPauseButton.isEnabled = true
                playPauseButton.setImageResource(R.drawable.player_play)
            }

            PlayerState.INITIALIZING,
            PlayerState.ERROR,
            PlayerState.IDLE,
            PlayerState.FINISHED -> {
                playPauseButton.isEnabled = false
                RfLogger.warning("TtsSnackbar", "Unexpected state $playerState")
            }
        }

        // FINISHED stops the reader's page listening before dismissing. ERROR and IDLE dismiss
        // without that call. PLAYING, PAUSED and INITIALIZING keep the snackbar open.
        when (playerState == PlayerState.FINISHED) {
            true -> {
                reader?.stopListeningPageContent()
                dismiss()
            }

            else -> when (playerState) {
                PlayerState.ERROR,
                PlayerState.IDLE -> {
                    dismiss()
                }

                PlayerState.PLAYING,
                PlayerState.PAUSED,
                PlayerState.INITIALIZING,
                PlayerState.FINISHED -> {
                }
            }
        }
    }

    private fun updateProgress(progress: Int, total: Int) {
        // A total of zero or less is treated as 1, so the divisions below never divide by zero.
        val safeTotal = total.coerceAtLeast(1)
        // Uses per-mille for a finer bar, with Long math so progress times 1000 cannot overflow.
        // For example, progress 37 and total 120 give 37000 / 120 = 308 out of 1000.
        val percent = (progress.toLong() * 1000 / safeTotal).toInt().coerceIn(0, 1000)
        progressBar.max = 1000
        progressBar.progress = percent
        // The label uses plain Int math with no clamp, so the same numbers give 3700 / 120 = 30
        // and show "30%".
        val value = (progress * 100) / safeTotal
        percentView.text = "$value%"
    }

    private fun onPlayPauseToggled(isPlay: Boolean) {
        // With a null reader, neither call is made.
        if (isPlay) reader?.playTts() else reader?.pauseTts()
    }

    companion object
}
