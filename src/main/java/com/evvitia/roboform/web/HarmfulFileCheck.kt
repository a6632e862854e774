package com.evvitia.roboform.web

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import okhttp3.OkHttpClient
import unnamed.OkHttpClientFactory
import unnamed.PreferenceStore
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

// Download safety check: file extensions and content, results kept per url in the default
// preferences ("harmful_ui_url_cache_v2"), looked-up url states in "harmful_api_cache_v1".
object HarmfulFileCheck {
    // Declaration order is severity order: callers compare ordinals (SAFE 0, WARNING 1, DANGER 2,
    // then the states that block the file).
    enum class CheckState {
        SAFE, WARNING, DANGER,
        BLOCK_BY_POLICY, BLOCK_DOUBLE_EXTENSION, BLOCK_PHISHING, BLOCK_MALWARE,
        NO_INTERNET, BLOCK_NO_DOWNLOAD, DOWNLOAD_IP_PROTECT, DOWNLOAD_FILE_SIZE
    }

    enum class CheckSource { WEB_URL, FILE_LOCAL }

    data class CheckResult(
        val url: String,
        val state: CheckState,
        val source: CheckSource = CheckSource.WEB_URL,
        val detail: String? = null,
        val timestamp: Long = System.currentTimeMillis()
    )

    data class ApiCacheEntry(
        val key: String,
        val state: CheckState,
        val timestamp: Long = System.currentTimeMillis()
    )

    private const val API_CACHE_KEY = "harmful_api_cache_v1"
    private const val RESULTS_KEY = "harmful_ui_url_cache_v2"
    private const val MAX_ENTRIES = 500

    private val DANGEROUS_EXTENSIONS = setOf(
        "apk", "apks", "xapk", "exe", "msi", "bat", "cmd", "com", "scr", "pif", "vbs", "vbe",
        "js", "jse", "wsf", "ps1", "jar", "dll", "sh", "dex", "elf", "bin"
    )
    private val WARNING_EXTENSIONS = setOf(
        "zip", "rar", "7z", "tar", "gz", "iso", "img", "docm", "xlsm", "pptm", "hta", "lnk", "html", "htm", "svg"
    )
    private val DANGEROUS_MIME_TYPES = setOf(
        "application/vnd.android.package-archive", "application/x-msdownload",
        "application/x-msdos-program", "application/x-executable", "application/java-archive"
    )
    private val DOCUMENT_EXTENSIONS = setOf(
        "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "jpg", "jpeg", "png",
        "gif", "bmp", "mp3", "mp4", "avi", "mov", "csv", "odt"
    )

    private val gson = Gson()
    private val apiCache = ConcurrentHashMap<String, ApiCacheEntry>()
    private val checkResults = ConcurrentHashMap<String, CheckResult>()

    private val client: OkHttpClient by lazy {
        OkHttpClientFactory.createClient(OkHttpClient.Builder(), "HarmfulFileCheck")
            .followRedirects(true)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun getHttpClient(): OkHttpClient = client

    suspend fun loadApiCache(): Map<String, ApiCacheEntry> {
        readSet(API_CACHE_KEY).mapNotNull { parse(it, ApiCacheEntry::class.java) }.forEach { apiCache[it.key] = it }
        return apiCache
    }

    // Per url the entry with the highest state stays.
    suspend fun loadCheckResults(): Map<String, CheckResult> {
        readSet(RESULTS_KEY).mapNotNull { parse(it, CheckResult::class.java) }.forEach { keepHighest(it) }
        return checkResults
    }

    @JvmStatic
    fun cacheResult(result: CheckResult): CheckResult {
        keepHighest(result)
        val newest = checkResults.values.sortedWith(CheckResultComparator()).take(MAX_ENTRIES)
        writeSet(RESULTS_KEY, newest.map { gson.toJson(it) }.toSet())
        return result
    }

    @JvmStatic
    fun findStateByUrl(url: String): CheckState? = checkResults[url]?.state ?: apiCache[url]?.state

    // Text after the last dot, lower case; "" without one.
    @JvmStatic
    fun getExtension(fileName: String?): String {
        val name = fileName?.substringAfterLast('/')?.trim() ?: return ""
        val dot = name.lastIndexOf('.')
        return if (dot < 0 || dot == name.length - 1) "" else name.substring(dot + 1).lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun isExtensionValid(fileName: String, extension: String): Boolean =
        extension.length in 1..10 && extension.all { it.isLetterOrDigit() } &&
            fileName.lowercase(Locale.ROOT).endsWith("." + extension.lowercase(Locale.ROOT))

    // A document-looking name that ends in a program's extension, e.g. "invoice.pdf.exe".
    @JvmStatic
    fun hasDoubleExtension(fileName: String?): Boolean {
        val parts = fileName?.substringAfterLast('/')?.trim()?.lowercase(Locale.ROOT)?.split('.') ?: return false
        if (parts.size < 3) return false
        return parts[parts.size - 1] in DANGEROUS_EXTENSIONS && parts[parts.size - 2] in DOCUMENT_EXTENSIONS
    }

    @JvmStatic
    fun isDangerous(extension: String?, mimeType: String?): Boolean =
        extension?.lowercase(Locale.ROOT) in DANGEROUS_EXTENSIONS || mimeType?.lowercase(Locale.ROOT) in DANGEROUS_MIME_TYPES

    @JvmStatic
    fun needsWarning(extension: String?, mimeType: String?): Boolean =
        extension?.lowercase(Locale.ROOT) in WARNING_EXTENSIONS ||
            mimeType?.lowercase(Locale.ROOT)?.let { it.startsWith("application/x-") && it.contains("compressed") } == true

    // The label an apk file gives its app, null when it isn't a readable package.
    @JvmStatic
    fun getApkName(context: Context, file: File): String? {
        return try {
            val info = context.packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_META_DATA)
            val app = info?.applicationInfo ?: return null
            app.sourceDir = file.absolutePath
            app.publicSourceDir = file.absolutePath
            app.loadLabel(context.packageManager).toString()
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun readMagicBytes(file: File): ByteArray {
        return try {
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8)
                val read = input.read(buffer)
                if (read <= 0) ByteArray(0) else buffer.copyOf(read)
            }
        } catch (e: Exception) {
            ByteArray(0)
        }
    }

    // Windows programs (MZ), ELF binaries and dex files are dangerous whatever their name.
    @JvmStatic
    fun detectContentState(magic: ByteArray): CheckState {
        fun startsWith(vararg bytes: Int) = magic.size >= bytes.size && bytes.indices.all { magic[it] == bytes[it].toByte() }
        return when {
            startsWith(0x4D, 0x5A) -> CheckState.DANGER
            startsWith(0x7F, 0x45, 0x4C, 0x46) -> CheckState.DANGER
            startsWith(0x64, 0x65, 0x78, 0x0A) -> CheckState.DANGER
            else -> CheckState.SAFE
        }
    }

    private fun keepHighest(result: CheckResult) {
        val existing = checkResults[result.url]
        if (existing == null || result.state.ordinal > existing.state.ordinal) checkResults[result.url] = result
    }

    private fun <T> parse(json: String, type: Class<T>): T? = try {
        gson.fromJson(json, type)
    } catch (e: Exception) {
        null
    }

    private fun readSet(key: String): Set<String> =
        PreferenceStore.sharedPreferences.getStringSet(key, null)?.toSet() ?: emptySet()

    private fun writeSet(key: String, values: Set<String>) {
        PreferenceStore.sharedPreferences.edit().putStringSet(key, values).apply()
    }
}
