/*
 * Speaks a list of text chunks through TextToSpeech, tracking the next chunk index, the current
 * chunk text with its offsets, and a paused flag. start rebuilds the engine and resumes near
 * textOffset at a word or sentence boundary. trySpeakNext flushes the queue and speaks the next
 * chunk, and resume re-speaks the rest of the current text or moves on, retrying through tasks
 * posted to the main looper. Each state change, progress report and error goes to eventSink as a
 * JSON message. Progress counts the characters of finished chunks plus textOffset.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import com.evvitia.roboform.web.readingmode.tts.TtsConfig
import com.evvitia.roboform.web.readingmode.tts.TTSFactory.PlayerState
import java.text.BreakIterator
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Plays text chunks through the TextToSpeech engine and reports state and progress events to the bridge.
 */
class TtsPlayer(val eventSink: TtsEventListener) {

    /**
     * This is null after releaseTts. A speak on null yields null, which is handled as a failed
     * speak.
     */
    @JvmField
    var tts: TextToSpeech? = null

    // Speech state / progress
    val state = AtomicReference(PlayerState.IDLE)
    /**
     * pause and releaseTts clear this flag.
     */
    @JvmField
    val active = AtomicBoolean(false)
    /**
     * Progress totals are sums of the lengths of these chunks.
     */
    @JvmField
    val chunks = ArrayList<String>()

    /**
     * Holds the chunk most recently started by trySpeakNext. start and resume read it to find
     * where to continue.
     */
    @JvmField
    var text: String? = null
    /**
     * Offset within text, reset to 0 for each new chunk. It feeds findChunkEnd and the progress
     * count.
     */
    @JvmField
    var textOffset = 0
    /**
     * Where the utterance started by resume begins in text. trySpeakNext resets it to 0.
     */
    @JvmField
    var resumeOffset = 0


    // Paused?
    @JvmField
    var paused = false

    /**
     * Only rate is read from the config, falling back to 1.0 when the config is null.
     */
    @JvmField
    var config: TtsConfig? = null

    // Main handler for posting back to main thread
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        @JvmStatic
        fun isLocaleSupported(tts: TextToSpeech, locale: Locale): Boolean {
            // Only the three available codes give true. Any other result, such as missing data or
            // no support, gives false.
            return when (tts.isLanguageAvailable(locale)) {
                TextToSpeech.LANG_AVAILABLE,
                TextToSpeech.LANG_COUNTRY_AVAILABLE,
                TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE -> true
                else -> false
            }
        }

        /**
         * Finds where reading restarts: the word start at [from], or the start of the next sentence
         * when the rest of the current sentence is short for the speech rate.
         */
        fun findChunkEnd(text: String, from: Int, locale: Locale, rate: Float): Int {
            // An empty text returns 0 before any iterator is built.
            if (text.isEmpty()) return 0
            val safeFrom = findWordStart(text, from, locale)
            val it = BreakIterator.getSentenceInstance(locale).apply { setText(text) }
            // When no sentence boundary follows, the sentence is taken to run to the end of the
            // text.
            val sentenceEnd = it.following(safeFrom).takeUnless { end -> end == BreakIterator.DONE } ?: text.length

            val avgWordChars = 6
            val safeRate = if (rate.isFinite() && rate > 0f) rate else 1.0f
            // The threshold is rate times 6, clamped to 4..16. Rate 1.0 gives 6, rate 2.5 gives
            // 15, rate 0.5 gives 4, and NaN or a rate of zero or less uses 1.0, so 6.
            val approxWordsBase = (safeRate * avgWordChars).toInt().coerceIn(4, 16)

            val remaining = (sentenceEnd - safeFrom).coerceAtLeast(0)
            // With 5 characters left in the sentence at threshold 6, reading jumps to the first
            // word of the next sentence. In the last sentence, safeFrom is kept.
            if (remaining <= approxWordsBase) {
                val nextSent = if (sentenceEnd < text.length) sentenceEnd else BreakIterator.DONE
                if (nextSent != BreakIterator.DONE) {
                    return findWordStart(text, nextSent, locale)
                }
            }
            return safeFrom
        }

        @JvmStatic
        fun findWordStart(text: String, from: Int, locale: Locale): Int {
            // This finds the nearest word boundary at or before from, then skips non-letter,
            // non-digit characters. For "Hi, there" from 2 it skips ", " and returns 4, and when
            // only punctuation remains it returns the boundary itself.
            val wi = BreakIterator.getWordInstance(locale).apply { setText(text) }
            var i = from.coerceIn(0, text.length)
            if (!wi.isBoundary(i)) {
                i = wi.preceding(i).takeUnless { it == BreakIterator.DONE } ?: 0
            }
            var j = i
            while (j < text.length && !Character.isLetterOrDigit(text[j])) j++
            return if (j < text.length) j else i
        }

        /**
         * Posts a TtsKickoffTask with a shared attempt counter, which starts at 0 from
         * kickoffPlayback, onto the main looper.
         */
        fun scheduleKickoff(player: TtsPlayer, attempt: Ref.IntRef) {
            AppLogger.logVerbose("TextToSpeckConverter", "tryKickoff ${attempt.element}")

            player.mainHandler.post(TtsKickoffTask(player, attempt))
        }
    }

    // --------------------------
    // Initialization
    // --------------------------

    fun start(config: TtsConfig, activity: Activity) {
        this.config = config
        // When there is neither an engine nor text, only the config is stored.
        if (tts != null || text != null) {

            var startIndexToContinue =
                if (!this.text.isNullOrEmpty())
                    // The restart point is found in the current text using the detected locale and
                    // the configured rate.
                    findChunkEnd(this.text!!, textOffset, LanguageDetector.localeFor(text!!), this.config?.rate ?: 1.0f)
                else 0

            var textToRead: String? =
                if (!text.isNullOrEmpty()) {
                    text!!.substring(startIndexToContinue)
                } else {
                    null
                }

            // The old engine is released first. This emits an IDLE state unless the player is
            // already FINISHED.
            releaseTts()

            // When nothing is left to read, paused is cleared and playback is scheduled without a
            // new engine.
            if (textToRead.isNullOrEmpty()) {
                paused = false
                kickoffPlayback()
                return
            }
            // INITIALIZING is emitted before the engine exists. The listener receives the
            // remaining text, the full text and the restart index.
            setState(PlayerState.INITIALIZING)

            tts = TextToSpeech(activity, TtsInitListener(
                this,
                textToRead,
                text!!,
                startIndexToContinue))
        }
    }

    fun kickoffPlayback() {
        AppLogger.logVerbose("TextToSpeckConverter", "kickoffPlaybackWithRetry")
        scheduleKickoff(this, Ref.IntRef())
    }

    /**
     * Returns true both when the list is finished and when a speak succeeds. It returns false only
     * when the speak fails, and then chunkIndex stays put, so a retry speaks the same chunk.
     */
    fun trySpeakNext(): Boolean {
        AppLogger.logVerbose("TextToSpeckConverter", "trySpeakNext")

        if (chunkIndex >= chunks.size) {
            // releaseTts leaves FINISHED in place, so the final state stays FINISHED.
            setState(PlayerState.FINISHED)
            releaseTts()
            return true
        }

        val current = chunks[chunkIndex]

        // Resetting these values makes progress and resume refer to the chunk just started.
        text = current
        textOffset = 0

        resumeOffset = 0

        // The chunk index and nanoTime keep utterance ids distinct.
        val utteranceId = "rf-utt-$chunkIndex-${System.nanoTime()}"

        AppLogger.logVerbose("TextToSpeckConverter", "speakUnified")

        val rc = tts?.speak(
            current,
            TextToSpeech.QUEUE_FLUSH,
            null,
            utteranceId
        )

        if (rc == null || rc == TextToSpeech.ERROR) {
            Logger6.logWithFlags(12, "TextToSpeckConverter", "speak() failed for chunk #$chunkIndex (will retry upstream)")
            return false
        }

        chunkIndex++
        return true

    }

    /**
     * Text and textOffset are kept for resume. Two events go out, a state event and then a
     * progress event.
     */
    fun pause() {
        paused = true
        tts?.stop()
        active.set(false)
        setState(PlayerState.PAUSED)
        emitProgress()
    }

    fun resume() {
        paused = false
        val t = text
        if (!t.isNullOrEmpty()) {
            val start = findChunkEnd(t, textOffset, LanguageDetector.localeFor(t), config?.rate ?: 1.0f)
            val remaining = t.substring(start)
            // When nothing remains in this text, the player moves to the next chunk. A failure is
            // retried after 250 ms through TtsResumeTask with argument 1, or 0 in the no-text
            // branch.
            if (remaining.isEmpty()) {
                if (!trySpeakNext()) mainHandler.postDelayed(TtsResumeTask(this, 1), 250)
                return
            }
            resumeOffset = start
            val utterId = "rf-resume-${System.nanoTime()}"
            val rc = tts?.speak(remaining, TextToSpeech.QUEUE_FLUSH, null, utterId)
            // A failed resume emits ERROR and an error event. releaseTts then emits IDLE, because
            // the state is not FINISHED.
            if (rc == null || rc == TextToSpeech.ERROR) {
                setState(PlayerState.ERROR)
                emitError("Failed to speak (resume)", null)
                releaseTts()
            }
        } else {
            if (!trySpeakNext()) mainHandler.postDelayed(TtsResumeTask(this, 0), 250)
        }
    }

    fun releaseTts() {
        // Any exception from stop or shutdown is dropped, and the finally block still clears the
        // engine and the flag.
        try {
            tts?.stop()
            tts?.shutdown()
        } catch (e: Exception) {
            // engine errors while releasing are ignored
        } finally {
            tts = null
            active.set(false)
            // FINISHED is kept so that releasing after the last chunk does not report IDLE.
            if (state.get() != PlayerState.FINISHED) {
                setState(PlayerState.IDLE)
            }
        }
    }

    // --------------------------
    // State / Helpers
    // --------------------------

    fun setState(newState: PlayerState) {
        // Every state change sends a state event with the current progress attached.
        state.set(newState)
        emitEvent("state")
    }


    @JvmField
    var chunkIndex = 0

    // -----------------------
    // Progress and Reporting
    // -----------------------


    val charWeightBeforeCurrent: Int
        get() {
            // Sums the lengths of the chunks before the one being read, then adds the clamped
            // textOffset. For lengths 10, 20 and 30 with chunkIndex 2 and textOffset 5, it gives
            // 10 + 5 = 15.
            var sum = 0
            if (chunks.isEmpty()) return 0
            val idx = (chunkIndex - 1).coerceAtLeast(0)
            for (i in 0 until idx) sum += chunks[i].length
            val origLen = text?.length ?: 0
            val withinCur = if (text != null) textOffset.coerceIn(0, origLen) else 0
            return (sum + withinCur)
        }

    val totalCharLength: Int
        get() {
            // For lengths 10, 20 and 30, this gives 60.
            var sum = 0
            for (i in chunks.indices) sum += chunks[i].length
            return sum
        }

    fun emitProgress() {
        emitEvent("progress")
    }

    fun emitError(msg: String, @Suppress("SameParameterValue") code: Int? = null) {
        // The code key is added only when a code is given.
        val data = JSONObject().put("message", msg)
        if (code != null) data.put("code", code)

        emitEvent("error", data)

    }

    fun emitEvent(type: String, data: JSONObject = JSONObject()) {

        val totalLen = totalCharLength

        // With no chunks, both current and max are 0.
        val weightedDone = if (totalLen == 0) 0 else charWeightBeforeCurrent

        val progress = JSONObject()
            .put("current", if (weightedDone > totalLen) totalLen else weightedDone)
            .put("max", totalLen)

        val payload = JSONObject()
            .put("type", type)
            .put("state", state.get().name)
            .put("progress", progress)
            .put("ts", System.currentTimeMillis())

        // Extra keys are copied last, so a data key named like a base key replaces that key.
        for (key in data.keys()) payload.put(key, data.opt(key))

        // Any exception from serializing or from the sink is swallowed, and that event is lost.
        runCatching {
            val msg = payload.toString()
            eventSink.handleReaderModeMessage(msg)
        }
    }


}
