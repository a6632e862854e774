/*
 * Prompts the user with the given text and recognizes their speech through the platform
 * SpeechRecognizer, reporting the outcome to a ConversionCallback. initialize first asks the
 * recognition service which languages it supports, using an ordered broadcast wrapped in a
 * suspending call, and compares them with the locale detected from the text. If the language is
 * found, it creates a recognizer whose inner listener forwards results or mapped error messages to
 * the callback. The recognizer reference is the only mutable state: isPlaying reports it, and stop
 * tears it down and clears it.
 */
package com.evvitia.roboform.web.readingmode.tts.translators

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.core.content.ContextCompat
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.web.readingmode.tts.TTSFactory
import com.evvitia.roboform.web.readingmode.tts.TtsConfig
import com.evvitia.roboform.web.readingmode.utils.LocaleDetector
import conversion.ConversionCallback
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine

class SpeechToTextConverter(private val conversionCallback: ConversionCallback): TTSFactory.TtsEngine {
    private val tag = SpeechToTextConverter::class.java.name
    private var recognizer: SpeechRecognizer? = null

    /**
     * Returns this whether or not listening started; an unsupported language is reported only
     * through conversionCallback.onError, and no recognizer is created in that case.
     */
    override suspend fun initialize(text: String, ttsConfig: TtsConfig, ctx: Activity): Any? {
        if (!isLanguageSupportedForText(text, ctx)) {
            conversionCallback.onError( "Language for target text missed in RecognitionService")
        } else {
            val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                // Uses the same locale detection as the support check, so the language that was
                // checked is the one requested.
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, LocaleDetector.detectLocale(text))
                putExtra(
                    RecognizerIntent.EXTRA_PROMPT, text
                )
                // Asks for up to five alternative transcriptions; onResults joins all of them.
                putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
                putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, ctx.packageName)
            }
            val listener = SpeechRecognitionListener()
            // The listener is attached before startListening so callbacks from the session reach
            // it.
            recognizer = SpeechRecognizer.createSpeechRecognizer(ctx)?.apply {
                this.setRecognitionListener(listener)
            }
            recognizer?.startListening(recognizerIntent)
        }
        return this
    }

    override fun setup(config: TtsConfig, appContext: Activity) {
        // n/a
    }

    inner class SpeechRecognitionListener : RecognitionListener {
        override fun onBeginningOfSpeech() {
            RfLogger.debug(tag, "onBeginningOfSpeech")
        }

        override fun onBufferReceived(buffer: ByteArray) {
            RfLogger.debug(tag, "onBufferReceived")
        }

        override fun onEndOfSpeech() {
            RfLogger.debug(tag, "onEndofSpeech")
        }

        /**
         * Maps the numeric platform code to readable text before handing it to the callback; the
         * raw code is only logged.
         */
        override fun onError(error: Int) {
            RfLogger.error(tag, "error $error")
            val message = getErrorMessage(error)
            conversionCallback.onError(message)
        }

        override fun onEvent(eventType: Int, params: Bundle) {
            RfLogger.debug(tag, "onEvent $eventType")
        }

        override fun onPartialResults(partialResults: Bundle) {
            RfLogger.debug(tag, "onPartialResults")
        }

        override fun onReadyForSpeech(params: Bundle) {
            RfLogger.debug(tag, "onReadyForSpeech")
        }

        /**
         * Each candidate transcription is followed by a newline, so the matches "hello" and
         * "yellow" yield "hello\nyellow\n"; a missing result list yields an empty string, which is
         * still passed to onSuccess.
         */
        override fun onResults(results: Bundle) {
            val stringBuilder = StringBuilder()
            val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            matches?.forEach {
                stringBuilder.append(it).append("\n")
            }
            val translated = stringBuilder.toString()
            conversionCallback.onSuccess(translated)
        }

        override fun onRmsChanged(rmsdB: Float) {
            RfLogger.debug(tag, "onRmsChanged")
        }
    }

    /**
     * Check if language supported for speech recognizer.
     * THis information is collected by [queryLanguageDetails]
     * */
    override suspend fun isLanguageSupportedForText(text: String, ctx: Activity): Boolean {
        // Suspends until the recognition service answers the language-details broadcast.
        val (pref, list) = queryLanguageDetails(ctx)
        // Detect locale from text
        val detectedLocale = LocaleDetector.detectLocale(text)
        // A set, so a preferred tag that also appears in the supported list is counted once.
        val candidates = mutableSetOf<Locale>()
        // Add preferred language if provided
        pref?.let { candidates.add(Locale.forLanguageTag(it)) }
        // Add all supported languages
        list.forEach { candidates.add(Locale.forLanguageTag(it)) }
        // Try to find exact match
        val exactMatch = candidates.any { candidate ->
            candidate.language.equals(detectedLocale.language, ignoreCase = true) &&
            candidate.country.equals(detectedLocale.country, ignoreCase = true) &&
            candidate.variant.equals(detectedLocale.variant, ignoreCase = true)
        }
        if (exactMatch) return true
        // If no exact match, try to find match with at least language and country
        val partialMatch = candidates.any { candidate ->
            candidate.language.equals(detectedLocale.language, ignoreCase = true) &&
            candidate.country.equals(detectedLocale.country, ignoreCase = true)
        }
        if (partialMatch) return true
        // If no partial match, try to find match with at least language
        val languageMatch = candidates.any { candidate ->
            candidate.language.equals(detectedLocale.language, ignoreCase = true)
        }
        // Every exact or partial match also matches on language, so the result is true exactly
        // when some candidate shares the detected language; for example, a detected pt-BR passes
        // against a supported pt-PT here.
        return languageMatch
    }

    /**
     * Codes not listed here fall back to a generic retry prompt.
     */
    fun getErrorMessage(error: Int): String {
        return when (error) {
            SpeechRecognizer.ERROR_AUDIO -> "Audio recording error"
            SpeechRecognizer.ERROR_CLIENT -> "Client side error"
            SpeechRecognizer.ERROR_NETWORK -> "Network error"
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network timeout"
            SpeechRecognizer.ERROR_NO_MATCH -> "No match"
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "RecognitionService busy"
            SpeechRecognizer.ERROR_SERVER -> "error from server"
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "No speech input"
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Insufficient permissions"
            else -> "Didn't understand, please try again."
        }
    }

    /**
     * True from the moment initialize creates a recognizer until stop clears it; it does not track
     * whether speech is actually being captured.
     */
    override fun isPlaying(): Boolean {
        return recognizer != null
    }

    override fun pause() {
        // n/a
    }

    /**
     * cancel ends the current session before destroy releases the recognizer; exceptions from
     * either are ignored so the reference is always cleared.
     */
    override fun stop() {
        try {
            recognizer?.cancel()
            recognizer?.destroy()
        } catch (e: Exception) {
            // n/a
        }
        recognizer = null
    }

    override fun release() {
        // n/a
    }

    /**
     * Final receiver of the ordered language-details broadcast; it holds both the deferred and the
     * continuation so the result can reach the suspended caller.
     */
    private class LanguageDetailsReceiver(
        private val deferred: CompletableDeferred<Pair<String?, List<String>>>,
        private val cont: kotlinx.coroutines.CancellableContinuation<Pair<String?, List<String>>>
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val rCode = resultCode
            // Passing true makes getResultExtras return an empty bundle instead of null when no
            // extras were added, so pref becomes null and list empty.
            val results = getResultExtras(true)
            val pref = results.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)
            val list = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES) ?: arrayListOf()
            // Completing only once keeps a second delivery from overwriting the first result.
            if (!deferred.isCompleted) {
                deferred.complete(pref to list)
            }
            try {
                context.unregisterReceiver(this)
            } catch (_: Exception) {
            }
            // Completing the deferred may already have resumed the continuation through
            // ResumeOnCancel, so it is resumed here only if still active.
            if (cont.isActive) {
                cont.resume(deferred.getCompleted())
            }
        }
    }

    /**
     * The result pairs the service's preferred language tag, possibly null, with its supported
     * tags, possibly empty.
     */
    suspend fun queryLanguageDetails(ctx: Context): Pair<String?, List<String>> = suspendCancellableCoroutine { cont ->
        val deferred = CompletableDeferred<Pair<String?, List<String>>>()
        val receiver = LanguageDetailsReceiver(deferred, cont)
        // getVoiceDetailsIntent targets the default recognition service; when it returns null, a
        // generic ACTION_GET_LANGUAGE_DETAILS broadcast is sent instead.
        val intent = RecognizerIntent.getVoiceDetailsIntent(ctx) ?: Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS)
        // Sent ordered with RESULT_OK as the initial code and the receiver as the result receiver,
        // so the receiver runs last and sees the extras added by the service.
        ctx.sendOrderedBroadcast(intent, null, receiver, null, Activity.RESULT_OK, null, null)
        // Registered after the broadcast is sent; if the deferred is already complete by then, the
        // handler runs immediately, so the caller is resumed either way.
        deferred.invokeOnCompletion(ResumeOnCancel(cont, deferred))
    }

    /**
     * Runs on every completion of the deferred, not only on cancellation, and resumes the waiting
     * caller with the completed value.
     */
    private class ResumeOnCancel(
        private val cont: kotlinx.coroutines.CancellableContinuation<Pair<String?, List<String>>>,
        private val deferred: CompletableDeferred<Pair<String?, List<String>>>
    ) : Function1<Throwable?, Unit> {
        override fun invoke(p1: Throwable?) {
            if (cont.isActive) {
                cont.resume(deferred.getCompleted())
            }
        }
    }
}
