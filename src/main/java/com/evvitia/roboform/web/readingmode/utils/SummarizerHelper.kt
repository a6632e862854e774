/*
 * Summarizes articles in two ways: a local ranker picks up to five key sentences, and a remote
 * path asks Gemini models through the generative AI client. The remote path builds a prompt,
 * blocks on a coroutine and checks a persistent cache. It then enforces a per-day request count
 * and a minimum gap between requests, stored in shared preferences, before trying each configured
 * model in turn. Remote Config supplies the API key, the limits and the model list, and the first
 * instance starts one fetch of it. parseBullets turns model output back into a short list.
 */
package com.evvitia.roboform.web.readingmode.utils

import android.content.SharedPreferences
import android.util.Base64
import com.google.ai.client.generativeai.GenerativeModel
import com.evvitia.roboform.App
import com.evvitia.roboform.util.getRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.IOException
import java.text.BreakIterator
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.experimental.xor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.LanguageDetector
import unnamed.HandlerExecutor
import unnamed.NamedDaemonThreadFactory
import unnamed.NetworkStateMonitor
import unnamed.SummarizerConfig

/**
 * Only executor and dispatcher are kept from the constructor; the quota store and cache are built
 * in init from the application context.
 */
class SummarizerHelper(
    config: SummarizerConfig,
    @JvmField val executor: Executor,
    private val dispatcher: HandlerExecutor
) {

    private val requestQuota: SummaryQuotaStore
    private val cache: CacheRepository

    /**
     * Scores each sentence by position, length, title overlap, term rarity and heading shape, then
     * returns the five best distinct ones in score order. Blank text or text with no sentence of
     * 25 to 400 characters gives an empty list.
     */
    fun extractKeySentences(articleText: String, title: String?): List<String> {
        val normalized = articleText.replace(Regex("\\s+"), " ").trim()
        if (normalized.isEmpty()) return emptyList()
        // Splits after ., ! or ? followed by whitespace; the length filter drops fragments and
        // run-on blocks before scoring.
        val sentences = normalized.split(Regex("(?<=[.!?])\\s+"))
            .map { it.trim() }
            .filter { it.length in 25..400 }
        if (sentences.isEmpty()) return emptyList()

        // Stop words are used only for non-CJK text, falling back to a default set when the
        // detected language has none; CJK text keeps every token.
        val stop = if (!LanguageDetector.containsCjk(title ?: "") && !LanguageDetector.containsCjk(normalized)) {
            val langCode = LanguageDetector.detectLanguage((title ?: "") + "\n" + normalized)
            LanguageDetector.stopWords.value[langCode] ?: LanguageDetector.fallbackStopWords.value
        } else emptySet()
        val titleTokens = LanguageDetector.tokenize(title ?: "", stop)
        val sTokens = sentences.map { LanguageDetector.tokenize(it, stop) }
        val df = HashMap<String, Int>()
        // Document frequency counts each term once per sentence, so repeats within a sentence do
        // not inflate it.
        sTokens.forEach { toks -> toks.filter { it !in stop }.toSet().forEach { t -> df[t] = (df[t] ?: 0) + 1 } }
        val totalSentences = max(1, sentences.size)
        val paraBreaks = articleText.split(Regex("\\n{2,}")).map { it.trim() }
        var accChars = 0
        var introBoundary = 0
        // Counts sentences paragraph by paragraph and stops at the first paragraph of at least 300
        // characters, so introBoundary is the number of sentences before it. Sentences up to two
        // past that index get a position bonus.
        for (p in paraBreaks) {
            val count = p.split(Regex("(?<=[.!?])\\s+")).size
            accChars += count
            if (p.length >= 300 && introBoundary == 0 && accChars - count >= 0) { introBoundary = accChars - count; break }
        }
        val scored = sentences.mapIndexed { idx, s ->
            val posScore = (if (idx <= introBoundary + 2) 1.0 else 0.0) +
                    (1.0 - (idx.toDouble() / totalSentences)).pow(0.4)
            val len = s.length
            val target = 140.0
            val width = 160.0
            // A quadratic penalty centred on 140 characters: 140 scores 1, 220 gives (80/160)² =
            // 0.25 and so 0.75, and 300 or more scores 0.
            val lenNorm = ((len - target) / width).let { it * it }
            val lenScore = (1.0 - lenNorm).coerceIn(0.0, 1.0)
            // Overlap between the sentence's terms and the title's terms
            val entScore = if (titleTokens.isNotEmpty()) {
                val w = sTokens[idx].filter { it !in stop }.toSet()
                val t = titleTokens.filter { it !in stop }.toSet()
                if (w.isEmpty() || t.isEmpty()) 0.0 else {
                    ((w intersect t).size / ln(t.size + 1.0)).coerceIn(0.0, 1.5)
                }
            } else 0.0
            val tfidfScore = run {
                val tok = sTokens[idx]
                if (tok.isEmpty()) 0.0 else {
                    var s = 0.0
                    // Each term adds its count times ln(1 + sentences / (1 + df)); a term found in
                    // 1 of 10 sentences adds about ln 6 ≈ 1.79. The sum is divided by the
                    // sentence's total token count, stop words included.
                    tok.filter { it !in stop }.groupingBy { it }.eachCount().forEach { (term, freq) -> s += freq * ln(1.0 + (sTokens.size.toDouble() / (1 + (df[term] ?: 0)))) }
                    (s / tok.size).coerceIn(0.0, 5.0)
                }
            }
            // Short capitalized lines without sentence punctuation look like headings
            val heading = run {
                val trimmed = s.trim()
                val first = trimmed.firstOrNull()
                if (trimmed.length in 20..90 && first != null && first.isUpperCase() &&
                    !trimmed.contains('.') && !trimmed.contains('!') && !trimmed.contains('?')
                ) 1.0 else 0.0
            }
            val score = 0.9 * posScore + 1.0 * lenScore + 1.1 * entScore + 1.4 * tfidfScore + (0.8 * heading)
            score to idx
        }

        // distinctBy on the lowercase text removes duplicate sentences that differ only in case
        // before the top five are taken.
        val top = scored.sortedByDescending { it.first }
            .map { sentences[it.second] }
            .distinctBy { it.lowercase() }
            .take(5)
            .map { it.trim() }

        if (top.isEmpty()) {
            return articleText.split(Regex("\\n{2,}"))
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .take(5)
                .map { it.replace(Regex("\\s+"), " ").take(220) }
        }
        return top
    }

    /**
     * Any failure, including an IOException from sendPrompt, becomes null. runBlocking holds the
     * calling thread until the call finishes. The article is cut to 25,000 characters.
     */
    fun summarizeWithGemini(articleText: String, title: String?): String? {
        return runCatching {
            val sb = StringBuilder()
            sb.append("Summarize the following article as concise bullet points (•).\n")
            sb.append("Keep the source language (automatically detect the primary language of the text). Avoid markdown formatting.\n")
            sb.append("Limit total bullets to about 5.\n")
            if (!title.isNullOrBlank()) sb.append("Title: ").append(title).append('\n')
            sb.append('\n').append(articleText.take(25_000))
            runBlocking(EmptyCoroutineContext) { sendPrompt(sb.toString()) }
        }.getOrNull()
    }

    private suspend fun sendPrompt(prompt: String): String? {
        val cacheKey = "reader_summary_v3:5:" + prompt
        // The cache key holds the whole prompt, so a cached answer is returned even when offline
        // and without using quota.
        cache.get(cacheKey)?.let { return it }
        if (!NetworkStateMonitor.isOnline()) throw IOException("No internet for Gemini call")
        val firebase = FirebaseRemoteConfig.getInstance()
        val apiKey = getObfuscatedRemoteConfigValue(firebase, "gemini_api_key_obfuscated_v1")
            ?: firebase.getString("gemini_api_key").trim().ifEmpty { null }
            ?: return null

        // Values outside 1 to 3600 seconds fall back to 15 seconds; a daily limit outside 1 to 200
        // falls back to 30.
        val minIntervalMillis = firebase.getLong("gemini_min_request_interval_seconds").takeIf { it in 1L..3600L }?.let { TimeUnit.SECONDS.toMillis(it) } ?: 15_000L
        val dailyLimit = firebase.getLong("gemini_daily_request_limit").toInt().let { if (it in 1..200) it else 30 }

        // Per-day request counter and minimum spacing between requests
        synchronized(requestQuota) {
            val now = System.currentTimeMillis()
            // The day number is whole days since the epoch in UTC, so the count resets at UTC
            // midnight.
            val day = now / 86_400_000L
            val prefs = requestQuota.prefs as SharedPreferences
            val count = if (prefs.getLong("day", -1L) == day) prefs.getInt("count", 0) else 0
            // A request that is too soon or over the limit returns null without writing, while an
            // accepted one is counted before any model is called, so failed calls still use quota.
            if (now - prefs.getLong("last_request_at", 0L) < minIntervalMillis) return null
            if (count >= dailyLimit) return null
            prefs.edit().putLong("day", day).putInt("count", count + 1).putLong("last_request_at", now).apply()
        }

        // Only entries starting with "gemini-" are kept; an empty result uses the built-in list.
        val modelCandidates = firebase.getString("gemini_models")
            .split(',', ';', '\n')
            .map { it.trim() }
            .filter { it.startsWith("gemini-") }
            .distinct()
            .ifEmpty { DEFAULT_GEMINI_MODELS }

        var lastError: String? = null
        // Models are tried in order, and the first non-empty reply is cached for 24 hours. If
        // every model fails or returns empty, the last error message is thrown.
        for (modelName in modelCandidates) {
            try {
                val model = GenerativeModel(modelName, apiKey)
                val resp = model.generateContent(prompt)
                val out = resp.text
                if (!out.isNullOrEmpty()) {
                    cache.put(cacheKey, out, 86_400_000L)
                    return out
                }
                lastError = "Empty response from $modelName"
            } catch (e: Exception) {
                lastError = e.localizedMessage ?: "Error from $modelName"
            }
        }
        throw IOException(lastError ?: "Unknown error")
    }

    /**
     * Base64-decodes the value and XORs each byte with the salt, cycling the salt by index. A
     * blank value, a decoding failure or an empty result gives null, so the caller falls back to
     * the plain key.
     */
    private fun getObfuscatedRemoteConfigValue(store: FirebaseRemoteConfig, key: String): String? {
        val encoded = store.getString(key).trim()
        if (encoded.isBlank()) return null
        return runCatching {
            val maskBytes = encoded.decodeBase64()
            val saltBytes = "<config-key-salt>".toByteArray(Charsets.UTF_8)
            val xorBytes = maskBytes.mapIndexed { index, byte ->
                byte xor saltBytes[index % saltBytes.size]
            }.toByteArray()
            xorBytes.toString(Charsets.UTF_8).trim().ifEmpty { null }
        }.getOrNull()
    }

    companion object {
        @JvmField val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedDaemonThreadFactory(3))

        private val DEFAULT_GEMINI_MODELS = listOf(
            "gemini-2.5-flash-lite",
            "gemini-2.5-flash",
            "gemini-2.0-flash-lite",
            "gemini-2.0-flash"
        )

        private val initLock = Any()
        @Volatile private var initialized = false

        @JvmStatic
        fun parseBullets(out: String): List<String> {
            // Strips leading and trailing dashes, bullets, spaces and tabs from each line. Three
            // or more non-blank lines are returned as they are, up to eight.
            val lines = out.split(Regex("\n+")).map { it.trim('-', '•', ' ', '\t') }.filter { it.isNotBlank() }
            if (lines.size >= 3) return lines.take(8)
            val locale = LanguageDetector.localeFor(out)
            // With fewer than three lines, the whole raw output is split into up to eight
            // sentences with the locale's sentence rules.
            val bi = BreakIterator.getSentenceInstance(locale)
            bi.setText(out)
            val res = ArrayList<String>()
            var start = bi.first()
            var end = bi.next()
            while (end != BreakIterator.DONE && res.size < 8) {
                val s = out.substring(start, end).trim()
                if (s.isNotBlank()) res.add(s)
                start = end
                end = bi.next()
            }
            return res
        }
    }

    init {
        // Double-checked locking makes only the first instance start the Remote Config fetch. The
        // flag is set once the fetch is launched, not when it finishes, so early calls may read
        // older or default values.
        if (!initialized) {
            synchronized(initLock) {
                if (!initialized) {
                    getRemoteConfig()
                    App.appScope.launch(Dispatchers.IO) {
                        FirebaseRemoteConfig.getInstance().fetchAndActivate()
                    }
                    initialized = true
                }
            }
        }
        val context = App.appContext ?: dev.tornelor.common.contextprovider.a.b()
        requestQuota = SummaryQuotaStore(context)
        cache = CacheRepository(context)
    }

    private fun CharSequence.decodeBase64(): ByteArray {
        // Uses the URL-safe alphabet with no line wrapping.
        return Base64.decode(this.toString(), Base64.DEFAULT or Base64.URL_SAFE or Base64.NO_WRAP)
    }
}
