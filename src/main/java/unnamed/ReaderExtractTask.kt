/*
 * Holds up to four untyped arguments and an integer kind, and on run() casts the arguments to the
 * types that kind expects and performs one self-contained action: biometric prompt updates (0, 1),
 * bitmap blurring (2), transport event scheduling (3), callback registry cleanup (4), identity
 * fragment navigation (5), web bridge and dialog delegation (6, 7), blob download checks (8), work
 * rescheduling (9), reader-mode extraction and delivery (10, 11), TOTP login matching (12) and
 * session metadata writes (any other value). Branches share no state. Kinds 10 and 11 chain, since
 * kind 10 hands a kind 11 task to the extractor's callback. Arguments of the wrong type make run()
 * throw ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import android.view.View

import androidx.work.impl.WorkDatabase

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEmptyOrProgressFragment
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileItemSorting
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragmentCallbacks
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.UrlDomains
import com.evvitia.roboform.web.readingmode.ReaderModeController
import com.evvitia.roboform.web.readingmode.utils.ReaderTextExtractor

import dev.tornelor.biometric.compat.BiometricType
import dev.tornelor.common.blur.FastBlurConfig

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicMarkableReference

import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlin.text.Regex

import org.json.JSONObject

// Runs one of several queued actions; [kind] selects which one and how the other arguments are read.
class ReaderExtractTask(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val extra2: Any?,
    val kind: Int
) : Runnable {
    @Override
    override fun run() {
        // Kinds 0 to 12 have their own branches; every other value, negatives included, falls to
        // the else branch that writes session metadata.
        when (kind) {
            0 -> {
                val helper = target as EglHelper
                val authController = payload as dev.tornelor.biometric.compat.impl.c
                val removedTypes = extra as LinkedHashSet<*>
                val onEnabled = extra2 as () -> Unit
                // While the helper reports disabled, nothing is assigned and onEnabled is not
                // invoked.
                if (helper.isEnabled()) {
                    authController.s0 = kotlin.collections.a.O(authController.g(), removedTypes)
                    onEnabled()
                }
            }
            1 -> {
                val controller = target as dev.tornelor.biometric.compat.impl.d
                val authFlow = payload as AuthAttempt
                val biometricType = extra as BiometricType
                val cancelListener = extra2 as AuthCancelListener
                // Both checks must pass, so a task queued for an earlier request token or attempt
                // id is dropped without touching any dialog.
                if (controller.Z.B(authFlow.requestToken) && controller.x0 == authFlow.attemptId) {
                    val protectedContext = controller.b_2.o
                    // The flag chooses between dispatching through the view controller and queuing
                    // a DialogAuthTask on the inline dialog; a null controller or dialog turns the
                    // chosen path into a no-op.
                    if (protectedContext.a) {
                        val biometricViewController = controller.m0
                        if (biometricViewController != null) {
                            biometricViewController.dispatch(cancelListener, biometricType)
                        }
                    } else {
                        val inlineDialog = controller.s
                        if (inlineDialog != null) {
                            val currentType = inlineDialog.f()
                            // No DialogAuthTask (kind 2) is queued while inlineDialog.l is true.
                            if (!inlineDialog.l) {
                                inlineDialog.e(
                                    inlineDialog.m,
                                    DialogAuthTask(inlineDialog, currentType, cancelListener, 2)
                                )
                            }
                        }
                    }
                }
            }

            2 -> {
                val blurTarget = target as BlurRequest
                val bitmap = payload as Bitmap
                val blurBackend = extra as BlurEngineHolder
                val context = extra2 as Context
                // A cleared weak target means the result has no receiver, so the source bitmap is
                // recycled and the request released instead of being blurred.
                if (blurTarget.targetRef.get() == null) {
                    bitmap.recycle()
                    blurTarget.release()
                } else {
                    val blurredBitmap = try {
                        // The engine is created lazily and never once the holder is released.
                        val backendInstance = synchronized(blurBackend) {
                            if (blurBackend.isReleased) {
                                null
                            } else {
                                blurBackend.engine ?: BlurEngine().also { blurBackend.engine = it }
                            }
                        }
                        // A released holder yields no engine, and the result task then receives
                        // null as the blurred bitmap.
                        if (backendInstance != null) {
                            backendInstance.blur(
                                context,
                                bitmap,
                                FastBlurConfig(
                                    bitmap.width,
                                    bitmap.height,
                                    4,
                                    4
                                )
                            )
                        } else {
                            null
                        }
                    } catch (throwable: Throwable) {
                        // Any throwable from engine creation or blurring is logged only when
                        // LogSettings.enabled is set and becomes a null result instead of
                        // propagating.
                        if (LogSettings.enabled) {
                            Log.e("LogCat", throwable.message, throwable)
                        }
                        null
                    }
                    // The result task (kind 5) receives the original bitmap together with the
                    // blurred bitmap or null.
                    dev.tornelor.common.misc.a.b(BlurResultTask(blurTarget, bitmap, blurredBitmap, 5))
                }
            }

            3 -> {
                val dispatcher = target as TransportScheduler
                val event = payload as TransportTarget
                val transportName = event.backendName
                val callback = extra as ScheduleCallback
                val restorationData = extra2 as TransportEvent
                val logger = TransportScheduler.logger
                // The callback receives IllegalArgumentException for an unregistered backend name,
                // null once the persist task has run, or any Exception caught along the way.
                try {
                    val backend = dispatcher.backendRegistry.get(transportName)
                    if (backend == null) {
                        val message = "Transport backend '$transportName' is not registered"
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                        // Returning here skips both the persist step and the null success
                        // callback.
                        return
                    }
                    val job = backend.decorate(restorationData)
                    // The decorated event is persisted through the dispatcher's critical section
                    // with PersistEventTask kind 2 before success is reported.
                    dispatcher.criticalSection.run(
                        PersistEventTask(
                            dispatcher,
                            event,
                            job,
                            2
                        )
                    )
                    callback.onScheduled(null)
                } catch (exception: Exception) {
                    logger.warning("Error scheduling event " + exception.message)
                    callback.onScheduled(exception)
                }
            }

            4 -> {
                val operationsRegistry = target as dev.tornelor.biometric.compat.utils.activityView.c
                val pendingOperations = payload as CallbackRegistry
                val operationRef = extra as Ref.ObjectRef<*>
                val listener = extra2 as (ViewState) -> Unit
                // Removal and notification run under the registry's lock, so only the caller whose
                // remove() returns true notifies the listener for this task.
                synchronized(operationsRegistry) {
                    val pendingTasks = pendingOperations.tasks
                    // An unset ObjectRef is reported as an uninitialized lateinit task rather than
                    // as a null pointer.
                    val task = operationRef.element
                        ?: throw UninitializedPropertyAccessException("lateinit property task has not been initialized")
                    if (pendingTasks.remove(task as Runnable)) {
                        // A null current state skips the listener even though the task was
                        // removed.
                        pendingOperations.current?.let(listener)
                    }
                }
            }

            5 -> {
                val fragment = target as IdentityTabletHostFragment
                val navigationArgs = payload as IdentitySelection
                val contentView = extra as View
                val itemPath = extra2 as String
                val pendingItemPath = fragment.selectedItem
                // A selection that was cleared or changed after this task was queued makes the
                // task a no-op.
                if (pendingItemPath == null || pendingItemPath.id != navigationArgs.id) {
                    return
                }
                // When the host is not added, its P0 view is no longer contentView, or the child
                // manager's T() check is true, the selection is applied without any fragment
                // transaction.
                if (!fragment.isAdded() || fragment.P0 !== contentView || fragment.getChildFragmentManager().T()) {
                    fragment.applySelection(navigationArgs)
                    return
                }

                val existingFragment = fragment.getChildFragmentManager().findFragmentByTag("IdentityFragment")
                // An already attached IdentityFragment is kept and only receives the new
                // selection.
                if (existingFragment != null && existingFragment.isAdded()) {
                    fragment.applySelection(navigationArgs)
                    return
                }

                val vaultMode = fragment.flowViewModel()
                // Editor view models get an IdentityEditorFragment and any other view model an
                // IdentityViewerFragment; both receive the current tab id and itemPath under the
                // same bundle keys.
                val destinationFragment = if (vaultMode is IdentityEditorViewModel) {
                    val tabId = fragment.flowViewModel().currentTab().id
                    IdentityEditorFragment().apply {
                        K0(FragmentArgs.forTabItem(tabId, "FileItemsFragment.Bundle.TAB_ID", "FILE_ITEM_PATH", itemPath))
                    }
                } else {
                    val tabId = fragment.flowViewModel().currentTab().id
                    IdentityViewerFragment().apply {
                        K0(FragmentArgs.forTabItem(tabId, "FileItemsFragment.Bundle.TAB_ID", "FILE_ITEM_PATH", itemPath))
                    }
                }

                // The placeholder in instanceContentLayout is looked up only in editor mode; a
                // missing fragment or one of another type gives null, and nothing is removed.
                val placeholderFragment = if (fragment.flowViewModel() is IdentityEditorViewModel) {
                    fragment.getChildFragmentManager()
                        .E(ViewIds.instanceContentLayout) as? IdentityEmptyOrProgressFragment
                } else {
                    null
                }

                try {
                    FragmentTransactionRecord(fragment.getChildFragmentManager()).apply {
                        allowReordering = true
                        if (placeholderFragment != null) {
                            removeFragment(placeholderFragment)
                        }
                        replaceFragment(ViewIds.selectorLayout, destinationFragment, "IdentityFragment")
                        addCommitCallback(false, HostFragmentTask(13, fragment, navigationArgs))
                        commit()
                    }
                } catch (exception: IllegalStateException) {
                    fragment.applySelection(navigationArgs)
                    ErrorLog.report("IdentityFlowFragment", exception)
                }
            }

            // Kinds 6 and 7 only cast their four arguments and delegate, so callers must pass them
            // in the order of the called method's parameters.
            6 -> {
                JSRoboFormEngine.handleWebViewMessage(
                    target as RFWebView,
                    payload as String,
                    extra as JSONObject,
                    extra2 as JSRoboFormEngine
                )
            }

            7 -> {
                ConfirmDialogs.show(
                    target as Activity,
                    payload as String,
                    extra as Runnable,
                    extra2 as Runnable
                )
            }

            8 -> {
                val webPage = target as RFWebView
                val downloadPayload = payload as String?
                val pageUrl = extra as String?
                val bridgeController = extra2 as BlobDownloadBridge
                // When OriginUtils.trustedOrigin returns null for the current page URL, the
                // message goes to the local log and the request ends before its payload is parsed.
                if (OriginUtils.trustedOrigin(webPage.url) == null) {
                    val message = TextJoin.concat("AndroidBlobDownloader blocked for untrusted page: ", webPage.url)
                    val type = RfLogger.Type.LOCAL_ONLY
                    LocalLog.write("JS:RFWebView:", message)
                    return
                }

                // A null payload, or a web view URL that yields no origin, ends the request
                // without logging.
                val rawPayload = downloadPayload ?: return
                val payloadJson = JSONObject(rawPayload)
                val webPageHost = OriginUtils.originOf(webPage.url) ?: return
                val payloadPageOrigin = payloadJson.optString("pageOrigin")
                val payloadBlobUrl = payloadJson.optString("blobUrl")
                // With no page URL, the web view's own origin is used; a page URL that yields no
                // origin ends the request.
                val normalizedPageOrigin = if (pageUrl != null) {
                    OriginUtils.originOf(pageUrl) ?: return
                } else {
                    webPageHost
                }
                val pageOrigin = normalizedPageOrigin
                // Missing fields fall back to defaults: size -1, which fails the later range
                // check, and isUserInitiated true, which leaves the decision to the gesture token
                // checks.
                val declaredSize = payloadJson.optLong("size", -1L)
                val isUserInitiated = payloadJson.optBoolean("isUserInitiated", true)
                val gestureToken = payloadJson.optString("gestureToken")

                if (!isUserInitiated) {
                    return
                }
                if (TextChecks.isBlank(gestureToken)) {
                    return
                }

                // The request time is recorded before the gesture lookup, so requests rejected
                // below also update it.
                webPage.setLastBlobRequestTime(SystemClock.elapsedRealtime())
                // Removing the token consumes it: a second payload carrying the same gesture token
                // finds nothing and returns.
                val pendingGesture = webPage.pendingGestures.remove(gestureToken) as PendingBlobGesture? ?: return
                // The stored gesture must match the payload's origin and blob URL and the web
                // view's current navigation id and tab id; a tabId getter that throws is compared
                // as -1.
                if (pendingGesture.pageOrigin != payloadPageOrigin ||
                    pendingGesture.blobUrl != payloadBlobUrl ||
                    pendingGesture.navigationId != webPage.navigationId ||
                    pendingGesture.tabId != runCatching {
                        webPage.tabId
                    }.getOrDefault(-1L).toLong()
                ) {
                    return
                }
                // The payload's origin must also equal the resolved page origin, and the blob URL
                // must belong to it according to OriginUtils.isBlobFromOrigin.
                if (payloadPageOrigin != pageOrigin || !OriginUtils.isBlobFromOrigin(payloadBlobUrl, pageOrigin)) {
                    return
                }
                // The declared size must lie in 1 to 26214400 (25 × 1024 × 1024), so both the
                // missing-size default of -1 and a size of zero are rejected.
                if (declaredSize !in 1L..26214400L) {
                    return
                }

                val suggestedName = DownloadSanitizer.sanitizeFileName(payloadJson.optString("fileName"))
                val mimeType = DownloadSanitizer.sanitizeMimeType(payloadJson.optString("mimeType"))
                val dataUrl = payloadJson.optString("data")
                // The data string must start with data: (case ignored) and be 1 to 41943040
                // characters long (40 × 1024 × 1024).
                if (!TextMatch.startsWith(dataUrl, "data:", true) ||
                    dataUrl.length !in 1..41943040
                ) {
                    return
                }

                val bridgeView = bridgeController.view
                // The download itself is posted to the bridge's view as BlobDownloadTask kind 4,
                // carrying the sanitized name and MIME type.
                bridgeView.post(
                    BlobDownloadTask(
                        bridgeView,
                        suggestedName,
                        mimeType,
                        dataUrl,
                        payloadBlobUrl,
                        4
                    )
                )
            }

            9 -> {
                val workSpecs = target as List<WorkScheduler>
                val startStopToken = payload as WorkIdentifier
                val processor = extra as WorkConfiguration
                val workDatabase = extra2 as WorkDatabase
                // The token's work spec id is cancelled on every scheduler before the same list is
                // passed to WorkSchedulers.schedule.
                workSpecs.forEach { workSpec ->
                    workSpec.cancel(startStopToken.workSpecId)
                }
                WorkSchedulers.schedule(
                    processor,
                    workDatabase,
                    workSpecs
                )
            }

            10 -> {
                val extractor = target as ReaderTextExtractor
                val rawText = payload as String
                val parser = extra as ReaderSession
                val sourceUrl = extra2 as ReaderContent
                val onResult = sourceUrl.title
                // Any throwable during processing becomes a ReaderErrorTask kind 2 given to the
                // result callback, carrying the message or, when that is null, toString().
                try {
                    val maxTextLength = 25000
                    val callback = extractor.resultCallback
                    // Whitespace is normalized in three nested passes with arguments in the order
                    // pattern, input, replacement: runs of space, tab or no-break space become one
                    // space, runs of CR or form feed become one newline, and three or more
                    // newlines shrink to two. Example: a\t\t b\r\n\n\nc becomes a b\n\n\n\nc and
                    // then a b\n\nc.
                    val collapsedText = RegexText.replaceAll(
                        "\\n{3,}",
                        RegexText.replaceAll("[\\r\\f]+", RegexText.replaceAll("[ \\t\\u00A0]+", rawText, " "), "\n"),
                        "\n\n"
                    )
                    // This class covers the object replacement character, variation selector 16,
                    // zero-width space, non-joiner, joiner and word joiner; the next pattern
                    // covers control characters other than newline and tab; each is applied with
                    // an empty replacement.
                    val visibleText = Regex("[\\uFFFC\\uFE0F\\u200B\\u200C\\u200D\\u2060]").h(collapsedText, "")
                    val normalizedText = TextChecks.trim(Regex("[\\p{Cc}&&[^\\n\\t]]").h(visibleText, "")).toString()

                    // Text longer than 25000 characters is cut to its first 25000; shorter text is
                    // kept whole.
                    val limitedText = normalizedText.substring(0, minOf(normalizedText.length, maxTextLength))
                    // Text that is blank after cleanup is reported as an "Empty text" error
                    // instead of being extracted.
                    if (TextChecks.isBlank(limitedText)) {
                        callback.invoke(ReaderErrorTask(parser, sourceUrl, "Empty text", 2))
                        return
                    }

                    val detectedLanguage = LanguageDetector.detect(limitedText)
                    val printableText = TextChecks.trim(limitedText).toString()
                    // Short texts and texts with few letters skip the round trip and go straight to the fallback split.
                    val hasEnoughLetters = if (printableText.length >= 40) {
                        val letterCount = printableText.count(Character::isLetter)
                        val letterRatio = if (printableText.isNotEmpty()) {
                            letterCount.toDouble() / printableText.length
                        } else {
                            0.0
                        }
                        // Example: 50 characters with 14 letters give 0.28 and fall back; with 15
                        // letters the ratio is exactly 0.3 and qualifies, because only ratios
                        // below 0.3 fail.
                        !(letterRatio < 0.3)
                    } else {
                        false
                    }

                    if (hasEnoughLetters) {
                        val roundTripText = extractor.extractReadable(limitedText, onResult)
                        // The extracted text is used only when it is non-null and detected as the
                        // same language as the input; otherwise control falls through to the
                        // fallback split.
                        if (roundTripText != null && LanguageDetector.detect(roundTripText) == detectedLanguage) {
                            val chunks = ReaderTextExtractor.paragraphsOf(roundTripText)
                            // On success the callback gets a kind 11 task, with the paragraphs as
                            // extra and the full extracted text as extra2.
                            callback.invoke(
                                ReaderExtractTask(
                                    parser,
                                    sourceUrl,
                                    chunks,
                                    roundTripText,
                                    11
                                )
                            )
                            return
                        }
                    }

                    val fallbackChunks = extractor.splitParagraphs(limitedText, onResult)
                    // The fallback joins its paragraphs with single newlines to form the
                    // accompanying text.
                    val joinedText = fallbackChunks.joinToString("\n")
                    callback.invoke(
                        ReaderExtractTask(
                            parser,
                            sourceUrl,
                            fallbackChunks,
                            joinedText,
                            11
                        )
                    )
                } catch (throwable: Throwable) {
                    val failureReason = throwable.message ?: throwable.toString()
                    extractor.resultCallback.invoke(ReaderErrorTask(parser, sourceUrl, failureReason, 2))
                }
            }

            11 -> {
                val parser = target as ReaderSession
                val sourceUrl = payload as ReaderContent
                val chunks = extra as List<*>
                val pageTitle = sourceUrl.title
                val readerController = parser.owner as ReaderModeController
                readerController.progressVisible.j(false)
                val serviceWorkerClient = readerController.webViewHolder
                // Without a web view holder or page callbacks, the title and paragraphs are not
                // published.
                if (serviceWorkerClient != null) {
                    try {
                        val bridge = serviceWorkerClient.webView
                        val interfaceProvider = (bridge as RFWebView).webPageCallbacks
                        if (interfaceProvider != null) {
                            (interfaceProvider as WebPageFragmentCallbacks).pageViewModel
                                .readerContent
                                .j(Pair(pageTitle, chunks))
                        }
                    } catch (throwable: Throwable) {
                        // Failures here, including a web view that is not an RFWebView or
                        // callbacks of another type, are reported instead of thrown.
                        ErrorLog.report("ReaderMode", throwable)
                    }
                }
            }

            12 -> {
                val dialog = target as TotpMatchData
                val listener = payload as TotpMatchAllLoginsDialog
                val response = extra as ArrayList<String>
                val parameters = extra2 as TotpParameters

                val fileItems = dialog.logins
                val urls = dialog.domains
                val candidateFiles = ArrayList<FileItem>()
                // An item is left out when any import entry already maps its path to an account
                // with a different secret; entries with the same secret do not exclude it, and a
                // null entry list counts as empty.
                fileItems.forEach { item ->
                    val existingMappings =
                        listener.matchViewModel().importEntries.d() as List<TotpImportEntry>? ?: emptyList()

                    val duplicate = existingMappings.any { mapping ->
                        mapping.fileItem?.path == item.path &&
                            mapping.account.parameters.secret != parameters.secret
                    }

                    if (!duplicate) {
                        candidateFiles.add(item)
                    }
                }

                // An empty candidate list hides the matching-logins header and list.
                val singleItem = candidateFiles.isEmpty()

                with(listener.binding()) {
                    titleView.text = root.context.getString(StringIds.cm_Mobile_TOTP_Import_SingeItem_Title)

                    matchingLoginsHeader.visibility = if (singleItem) View.GONE else View.VISIBLE
                    matchingLoginsList.visibility = if (singleItem) View.GONE else View.VISIBLE
                }

                val requestedUrl = if (urls.isEmpty()) {
                    ""
                } else {
                    UrlDomains.hostOf("http://" + kotlin.collections.a.I(urls))
                }

                if (requestedUrl.isNotEmpty()) {
                    candidateFiles.forEach { item ->
                        val gotoUrl = UrlDomains.hostOf(item.gotoUrl)
                        val matchUrl = UrlDomains.hostOf(item.matchUrl)
                        // Either the goto host or the match host may match, and an empty host
                        // never counts as a match.
                        if ((gotoUrl != "" && gotoUrl == requestedUrl) ||
                            (matchUrl != "" && matchUrl == requestedUrl)
                        ) {
                            item.isDomainMatch = true
                        }
                    }
                }

                // Sorting runs after the domain flags are set, and the matching list follows
                // FileItemSorting.comparator order.
                Collections.sort(candidateFiles, FileItemSorting.comparator)
                val matchingPaths = candidateFiles.map { it.path }

                // The other-logins list gets the response paths minus those shown as matching,
                // which keeps the two lists disjoint.
                listener.mAdapter.submitPaths(
                    response.filterNot(matchingPaths::contains)
                )
                listener.matchingLoginsAdapter.submitPaths(matchingPaths)

                with(listener.binding()) {
                    // Visibility follows the unfiltered response, so the other-logins section
                    // stays visible even when every response path is also a matching path.
                    val noSearchResults = response.isEmpty()
                    otherLoginsHeader.visibility = if (noSearchResults) View.GONE else View.VISIBLE
                    otherLoginsList.visibility = if (noSearchResults) View.GONE else View.VISIBLE
                }

                listener.fastScroller.refresh()
                listener.updateEmptyState()
            }

            else -> {
                // Each value is written for host only when present: the user id when the reference
                // is non-null, keys when the map is non-empty, and rollouts when the list is
                // non-empty.
                val downloader = target as SessionMetadata
                val host = payload as String
                val serviceWorkers = extra as Map<*, *>
                val webSocketBlockers = extra2 as List<*>
                val hostProvider = downloader.store as MetadataStore
                val cookieDrop = downloader.userIdRef as AtomicMarkableReference<*>
                if (cookieDrop.reference as String? != null) {
                    hostProvider.writeUserId(host, cookieDrop.reference as String)
                }
                if (!serviceWorkers.isEmpty()) {
                    hostProvider.writeKeys(host, serviceWorkers, false)
                }
                if (!webSocketBlockers.isEmpty()) {
                    hostProvider.writeRollouts(host, webSocketBlockers)
                }
            }
        }
    }
}
