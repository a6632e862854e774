/*
 * Holds one download's record as an immutable value: source and file details, byte progress, state
 * strings, page and tab context, and network, consent and segmented-mode settings.
 */
package com.evvitia.roboform.web.download

/**
 * State, pause cause, network preference and consent are plain strings, so any value is accepted
 * here; changes go through the generated copy.
 */
data class AppDownloadEntity(
    val id: Long = 0L,
    val sourceUrl: String,
    val fileName: String,
    val description: String,
    val mimeType: String,
    val route: String,
    val state: String,
    val pauseCause: String = "NONE",
    val bytesDownloaded: Long,
    val totalBytes: Long,
    val localUri: String?,
    val failureReason: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val profileName: String?,
    val etag: String?,
    val lastModified: String?,
    val pageUrl: String?,
    val pageOrigin: String?,
    val tabId: Long,
    val recordedAtElapsedMs: Long,
    val requiresRuntimeContext: Boolean,
    val networkPreference: String = "DEFAULT",
    val consentState: String = "NOT_REQUIRED",
    val segmentedMode: Boolean = false,
    val segmentFallbackReason: String? = null
)
