/*
 * Shows a bottom sheet that controls text-to-speech reading of a page, with play/pause, stop,
 * pitch and rate sliders, a volume slider tied to the music stream, and a progress bar. Commands
 * go out through a Host resolved on attach. Playback state and progress come back as LiveData from
 * the host's ReaderMode; that state sets the button icon and closes the sheet once playback
 * finishes, fails or goes idle. The volume slider and the system stream are synced both ways, and
 * dismissedByUser tells onDismiss whether the close was already handled.
 */
package com.evvitia.roboform.web.readingmode.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.web.readingmode.ReaderMode
import com.evvitia.roboform.web.readingmode.tts.TTSFactory.PlayerState
import com.evvitia.roboform.web.readingmode.tts.TtsConfig
import dx.defaultTtsConfig
import fw.BaseBottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kw.ResourceUtils
import com.evvitia.roboform.R

class TtsControlsDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Callbacks the sheet uses to drive playback; getReaderMode also supplies the state and
     * progress LiveData the sheet observes.
     */
    interface Host {
        fun getReaderMode(): ReaderMode?
        fun applyConfig(config: TtsConfig)
        fun resume()
        fun pause()
        fun stop()
    }

    private var host: Host? = null
    /**
     * Set before every dismissal the sheet starts itself, so onDismiss leaves playback alone in
     * those cases and stops it only for other dismissals, such as swiping the sheet away.
     */
    private var dismissedByUser = false

    companion object {
        private const val TAG = "TtsControlsDialogFragment"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_CONFIG = "arg_config"
        /**
         * Both arguments may be null: onCreate then falls back to defaultTtsConfig, and
         * onViewCreated falls back to a string resource for the title.
         */
        fun newInstance(title: String?, config: TtsConfig?) = TtsControlsDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putParcelable(ARG_CONFIG, config)
            }
        }
    }

    /**
     * Written on the main dispatcher in setState and read by onPlayPauseClicked to choose between
     * pause and resume.
     */
    @Volatile
    private var playerState: PlayerState = PlayerState.IDLE
    private lateinit var progressBar: ProgressBar
    private lateinit var tvPercent: TextView
    private lateinit var btnPlayPause: AppCompatImageButton

    /**
     * Null if there is no context at first use; the volume code then falls back to defaults or
     * returns early.
     */
    private val audioManager by lazy {
        context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements Host wins over the activity; if neither does, every
        // host call below is skipped.
        host = parentFragment as? Host ?: activity as? Host
    }

    private var ttsConfig = TtsConfig()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        ttsConfig = arguments?.getParcelable<TtsConfig>(ARG_CONFIG) ?: defaultTtsConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.d_tts_controls, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!dismissedByUser) {
            val state = host?.getReaderMode()?.getPlayerStateLiveData()?.value
            // A null state, from no reader mode or no value yet, also differs from IDLE, so stop
            // is called then too.
            if (state != PlayerState.IDLE) {
                host?.stop()
            }
        }
    }

    private lateinit var tvTitle: TextView
    private lateinit var slVolume: Slider
    private lateinit var slpitch: Slider
    private lateinit var slrate: Slider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tvTitle = view.findViewById(R.id.tvTitle)
        btnPlayPause = view.findViewById(R.id.btnPlayPause)
        slVolume = view.findViewById(R.id.slVolume)
        slpitch = view.findViewById(R.id.slpitch)
        slrate = view.findViewById(R.id.slrate)
        progressBar = view.findViewById(R.id.progressBar)
        tvPercent = view.findViewById(R.id.tvPercent)

        view.findViewById<View>(R.id.btnStop).setOnClickListener { onStopClicked() }
        // Sliders are seeded before their change listeners are added below, so the initial values
        // do not trigger applyConfig.
        updateConfigUi(ttsConfig)
        tvTitle.text = arguments?.getString(ARG_TITLE) ?: getString(R.string.pref_listen_page)


        slpitch.addOnChangeListener { _, _, _ -> updateState() }
        slrate.addOnChangeListener { _, _, _ -> updateState() }
        btnPlayPause.setOnClickListener { onPlayPauseClicked() }
        // The volume listener is added only inside initVolumeSlider, after the first value is set,
        // so seeding the slider does not write the stream volume.
        slVolume.post { initVolumeSlider() }
        lifecycleScope.e {
            host?.getReaderMode()?.getTtsProgressLiveData()?.observe(
                this@TtsControlsDialogFragment
            ) {
                RfLogger.debug(TAG, "progressState $it")
                updateProgress(it.first, it.second)
            }
        }
        lifecycleScope.e {
            // Applies the current value at once and then follows changes; with no reader mode this
            // is IDLE, which makes setState close the sheet.
            var state =
                host?.getReaderMode()?.getPlayerStateLiveData()?.value ?: PlayerState.IDLE
            setState(state)
            host?.getReaderMode()?.getPlayerStateLiveData()?.observe(
                this@TtsControlsDialogFragment
            ) {
                setState(it)
            }
        }
        lifecycleScope.e {
            VolumeLiveData(requireContext(), slVolume.stepSize).observe(
                this@TtsControlsDialogFragment
            ) {
                RfLogger.debug(TAG, "VolumeLiveData $it")
                lifecycleScope.launch(Dispatchers.Main) {
                    applyVolume(it)
                }
            }
        }
    }

    private fun onStopClicked() {
        dismissedByUser = true
        host?.getReaderMode()?.stopListeningPageContent()
        dismissAllowingStateLoss()
    }

    private fun onPlayPauseClicked() {
        // Any other state ignores the tap; setState also disables the button for those states.
        when (playerState) {
            PlayerState.PLAYING -> {
                host?.pause()
            }

            PlayerState.PAUSED -> {
                host?.resume()
            }

            else -> Unit
        }
    }

    private fun initVolumeSlider() {
        try {
            // With no AudioManager, cur 0 and max 1 give a slider value of 0.
            val cur = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
            val max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 1
            slVolume.value = snapVolume(cur, max, slVolume.stepSize)
        } catch (_: Exception) {
            // If reading the stream fails, the slider shows full volume.
            slVolume.value = 1f
        }

        slVolume.addOnChangeListener(volumeChangeListener)
    }

    private fun setVolumeFraction(fraction: Float) {
        val am = audioManager ?: return
        val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC).takeIf { it > 0 } ?: 1
        // Truncates toward zero, e.g. fraction 0.5 with max 15 gives 7.5, which becomes volume 7.
        var targetVolume = (fraction.coerceIn(0f, 1f) * max).toInt()
        if (targetVolume < 0) targetVolume = 0
        am.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0)
    }

    private var stateJob: Job? = null
    private val volumeChangeListener = Slider.OnChangeListener { _, value, _ ->
        setVolumeFraction(value)
    }

    /**
     * Maps a stream volume to a slider value on the slider's step grid, e.g. volume 7 of 15 with
     * step 0.1 gives raw 0.467, then 4.67 steps, rounded to 5, so 0.5. A non-positive max is
     * treated as 1.
     */
    private fun snapVolume(volume: Int, maxVolume: Int, stepSize: Float): Float {
        val raw = (volume.toFloat() / (if (maxVolume <= 0) 1 else maxVolume).toFloat()).coerceIn(0f, 1f)
        val step = if (stepSize > 0f) stepSize else 0.01f
        val snapped = kotlin.math.round(raw / step) * step
        return snapped.coerceIn(0f, 1f)
    }

    /**
     * Emits the music stream volume as a fraction snapped to step. It listens for volume-change
     * broadcasts only while it has active observers and emits the current value as soon as it
     * becomes active.
     */
    class VolumeLiveData(
        private val context: Context,
        private val step: Float
    ) : LiveData<Float>() {


        private val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                val action = intent.action ?: return
                if (action == "android.media.VOLUME_CHANGED_ACTION") {
                    // Any stream's volume change sends this action, so the music stream is re-read
                    // instead of trusting the intent's extras.
                    val fraction = currentFraction()
                    value = fraction
                }
            }
        }

        private fun currentFraction(): Float {
            val cur = am.getStreamVolume(AudioManager.STREAM_MUSIC)
            val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC).takeIf { it > 0 } ?: 1
            val raw = (cur.toFloat() / max.toFloat()).coerceIn(0f, 1f)
            val snapped = kotlin.math.round(raw / step) * step
            return snapped.coerceIn(0f, 1f)
        }

        override fun onActive() {
            super.onActive()
            val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
            ContextCompat.registerReceiver(
                context,
                receiver,
                filter,
                ContextCompat.RECEIVER_EXPORTED
            )
            value = currentFraction()
        }

        override fun onInactive() {
            super.onInactive()
            // Pairs with the registration in onActive; LiveData alternates the two calls, so the
            // receiver is never unregistered twice.
            context.unregisterReceiver(receiver)
        }
    }

    private fun updateProgress(progress: Int, total: Int) {
        // A total of 0 or less is treated as 1. Example: progress 3 of 8 gives 375 per mille on a
        // 0 to 1000 bar and shows 37% (integer division).
        val safeTotal = total.coerceAtLeast(1)
        val progressCoerced = progress

        val perMille = ((progressCoerced * 1000L) / safeTotal).toInt()
            .coerceIn(0, 1000)
        progressBar.max = 1000
        progressBar.progress = perMille
        val percent = (progressCoerced * 100) / safeTotal
        tvPercent.text = "$percent%"
    }

    private fun setState(it: PlayerState) {
        RfLogger.debug(TAG, "onGetReaderMode $it")
        // UI updates run on the main dispatcher whatever thread delivers the state.
        lifecycleScope.launch(Dispatchers.Main) {
            playerState = it
            when (playerState) {
                PlayerState.PLAYING -> {
                    btnPlayPause.isEnabled = true
                    btnPlayPause.setImageDrawable(
                        ResourceUtils.getDrawable(
                            btnPlayPause.context,
                            R.drawable.player_pause
                        )
                    )
                }

                PlayerState.PAUSED -> {
                    btnPlayPause.isEnabled = true
                    btnPlayPause.setImageDrawable(
                        ResourceUtils.getDrawable(
                            btnPlayPause.context,
                            R.drawable.player_play
                        )
                    )
                }

                PlayerState.INITIALIZING,
                PlayerState.ERROR,
                PlayerState.IDLE,
                PlayerState.FINISHED -> {
                    btnPlayPause.isEnabled = false
                }
            }
            // FINISHED also tells the reader mode to stop listening; ERROR and IDLE only close the
            // sheet. Setting dismissedByUser keeps onDismiss from calling host.stop afterwards.
            if (playerState == PlayerState.FINISHED) {
                dismissedByUser = true
                host?.getReaderMode()?.stopListeningPageContent()
                dismissAllowingStateLoss()
            } else if (playerState == PlayerState.ERROR || playerState == PlayerState.IDLE) {
                dismissedByUser = true
                dismissAllowingStateLoss()
            }
        }
    }


    private fun applyVolume(it: Float) {
        // Detach the listener so that a programmatic update is not written back to the stream volume.
        slVolume.removeOnChangeListener(volumeChangeListener)
        slVolume.value = it
        slVolume.addOnChangeListener(volumeChangeListener)
    }

    private fun updateState() {
        // Throttles config updates: the first slider change starts a 500 ms job, and later changes
        // in that window are dropped. The job reads both sliders after the delay, so the latest
        // values are still sent.
        if (stateJob?.isActive == true) return
        stateJob = lifecycleScope.launch {
            delay(500)
            val cfg = TtsConfig(slpitch.value, slrate.value)
            host?.applyConfig(cfg)
        }
    }

    private fun updateConfigUi(cfg: TtsConfig) {
        // Values outside 0.5 to 2.0 are clamped, e.g. a rate of 3.0 is shown as 2.0.
        slpitch.value = cfg.pitch.coerceIn(0.5f, 2.0f)
        slrate.value = cfg.rate.coerceIn(0.5f, 2.0f)
    }
}
