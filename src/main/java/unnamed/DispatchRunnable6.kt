/*
 * Packs many unrelated deferred actions into one Runnable: the constructor fixes a task number and
 * a target object, and run() switches on that number, casts the target to the type the task needs
 * and performs the task once. The tasks include releasing locks, cancelling futures, closing
 * handles, showing toasts, moving focus, laying out a safe-note editor, and loading a face-check
 * model and emoji font metadata off the caller's thread. Some branches coordinate with other
 * threads through locks, a countdown latch or a drain loop that repeats until no pending batch is
 * left. Instances share no state with each other; all state lives in the target.
 */
package unnamed

import com.evvitia.roboform.util.showKeyboard

import android.os.Trace
import android.util.Log
import android.view.ViewGroup
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode.Out
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import com.google.android.material.button.MaterialButton
import com.evvitia.roboform.App
import com.evvitia.roboform.filefragments.login.EditLoginFileFragment
import com.evvitia.roboform.filefragments.safenote.EditSafenoteFileFragment
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.rf_access.view.AccessViewController
import com.evvitia.roboform.web.formfiller.FormFiller
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * taskId selects the branch and target is the object it acts on; when the target does not have the
 * type that branch casts to, run() throws instead of doing nothing, and any number outside 0 to 28
 * falls through to the MaterialButton branch.
 */
class DispatchRunnable6(
    @JvmField val taskId: Int,
    @JvmField val target: Any?
) : Runnable
{
    override fun run() {
        when (taskId) {
            0 -> {
                val credentialProviderGetSignInIntentController =
                    target as CredentialProviderGetSignInIntentController
                CredentialProviderGetSignInIntentController.`$r8$lambda$jARvyOoIjsftj6YUKJyjuXIVkpY`(
                    credentialProviderGetSignInIntentController
                )
                return
            }
            1 -> {
                (target as LockOwner).releaseLock()
                return
            }
            2 -> {
                // The lock counts as overdue only when a holder thread is recorded and dbLock is
                // still locked at the moment this runs; otherwise nothing is logged.
                val lockHolder = (target as DatabaseManager).lockHolderThread
                if (lockHolder != null && DatabaseManager.dbLock.isLocked) {
                    val iLLegalAccessException = IllegalAccessException("Database lock is held longer than expected")
                    // The exception's own trace is replaced with the holder thread's current
                    // stack, so the logged error shows where that thread is stuck rather than
                    // where this runnable is.
                    iLLegalAccessException.stackTrace = lockHolder.stackTrace
                    Logger6.logErrorDetail("Database", iLLegalAccessException)
                }
                return
            }
            3 -> {
                (target as ClosableHandle).close()
                return
            }
            4 -> {
                val flushTarget = target as PendingFlush
                // The flag is set before flush() is called, so it is already true while flush
                // runs.
                flushTarget.flushRequested = true
                flushTarget.flush()
                return
            }
            5 -> {
                (target as CancellableFuture).cancel(true)
                return
            }
            6 -> {
                val popupTracker = target as PopupStateTracker
                // The current popup state is reported first and only then stored as
                // wasPopupShowing, so the callback can still compare it with the previous value.
                val isPopupShowing = popupTracker.autoCompleteView.isPopupShowing
                popupTracker.onPopupStateChanged(isPopupShowing)
                popupTracker.wasPopupShowing = isPopupShowing
                return
            }
            7 -> {
                val syncTarget = target as PendingSync
                // As in the flush task, the request flag is raised before sync() runs.
                syncTarget.syncRequested = true
                syncTarget.sync()
                return
            }
            8 -> {
                // Each value in the outputs map is closed; a null map means there is nothing to
                // close.
                val map = (target as ListenerRegistry).outputs as Out?
                if (map != null) {
                    for (m in map.values) {
                        (m as OutputEdge).close()
                    }
                }
                return
            }
            9 -> {
                val editLoginFileFragment = target as EditLoginFileFragment
                ToastUtil.show(editLoginFileFragment.getContext(), editLoginFileFragment.viewModel().message)
                return
            }
            10 -> {
                val safenoteFragment = target as EditSafenoteFileFragment
                // The flag is cleared first, so it no longer reports this run as pending even when
                // a check below returns early.
                safenoteFragment.layoutUpdatePending = false
                if (safenoteFragment.isViewReady) {
                    val binding = safenoteFragment.binding
                    // A view that has been detached from its window is not measured, and nothing
                    // changes.
                    if (!binding.rootView.isAttachedToWindow) {
                        return
                    }
                    val binding2 = safenoteFragment.binding
                    val emptyStateView = binding2.emptyStateView
                    val topContainerGuideline = binding2.topContainerGuideline
                    val safeNoteLinearLayout = binding2.safeNoteLinearLayout
                    val safeNoteContentLayout = binding2.safeNoteContentLayout
                    val rFTextInputEditText = binding2.contentEditText
                    val layout = rFTextInputEditText.layout
                    // Measuring needs a text Layout and both containers laid out; before the first
                    // layout pass these are null or 0, and the branch exits without any change.
                    if (layout != null && safeNoteLinearLayout.height > 0 && safeNoteContentLayout.height > 0) {
                        // Example: content layout 800 and guideline 200 give 600; with a linear
                        // layout of 1000 the visible text height becomes max(minimumHeight, 400)
                        // minus the compound paddings, say 20 and 20, so 360.
                        var height = safeNoteContentLayout.height - topContainerGuideline.height
                        if (height < 0) {
                            height = 0
                        }
                        var textHeight = Math.max(
                            topContainerGuideline.minimumHeight,
                            safeNoteLinearLayout.height - height
                        ) - rFTextInputEditText.compoundPaddingTop - rFTextInputEditText.compoundPaddingBottom
                        val lineHeight = rFTextInputEditText.lineHeight
                        // The visible height is never smaller than one line. With 360 and a line
                        // height of 50 it stays 360, and the indicator appears once the text
                        // layout is at least 1440 pixels tall.
                        if (textHeight < lineHeight) {
                            textHeight = lineHeight
                        }
                        val lineCount = layout.height
                        // The indicator is shown only when the text is at least four visible heights long
                        val lineCount2 = lineCount >= textHeight * 4L && textHeight > 0
                        val boundedEditorMode = safeNoteContentLayout.boundedEditorMode
                        // The scroll position is captured before padding and visibility change. In
                        // bounded mode it is the editor's own scroll; otherwise it is the outer
                        // scroll past the guideline's top, clamped at 0.
                        val scrollY = if (boundedEditorMode) {
                            rFTextInputEditText.scrollY
                        } else {
                            val offset = safeNoteLinearLayout.scrollY - topContainerGuideline.top
                            if (offset < 0) 0 else offset
                        }
                        safenoteFragment.scrollIndicatorShown = lineCount2
                        val marginEnd =
                            (binding2.scrollIndicatorContainer.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
                        val paddingEnd = safenoteFragment.basePaddingEnd
                        val width = emptyStateView.layoutParams.width
                        // With the indicator showing, the end padding widens to clear the
                        // empty-state view minus the indicator's margin, e.g. base 16, width 48,
                        // margin 8 gives max(16, 40) = 40.
                        val paddingRight = if (lineCount2) {
                            Math.max(paddingEnd, Math.max(width - marginEnd, 0))
                        } else {
                            paddingEnd
                        }
                        // Padding is set only when it actually differs, which avoids triggering
                        // another layout pass for nothing.
                        if (rFTextInputEditText.paddingEnd != paddingRight) {
                            rFTextInputEditText.setPaddingRelative(
                                rFTextInputEditText.paddingStart,
                                rFTextInputEditText.paddingTop,
                                paddingRight,
                                rFTextInputEditText.paddingBottom
                            )
                        }
                        safenoteFragment.onTextLengthChanged(rFTextInputEditText.length())
                        // 0 is View.VISIBLE and 8 is View.GONE, so the empty-state view is shown
                        // exactly when the indicator is.
                        emptyStateView.visibility = if (lineCount2) 0 else 8
                        val boundedEditorMode2 = safeNoteContentLayout.boundedEditorMode
                        // onTextLengthChanged may flip bounded mode. If the mode is unchanged,
                        // only the scroll indicator needs syncing to the editor's current scroll,
                        // and only while it is shown.
                        if (boundedEditorMode == boundedEditorMode2) {
                            if (lineCount2) {
                                val scrollY2 = rFTextInputEditText.scrollY
                                val scrollSync = safenoteFragment.scrollSync
                                if (scrollSync != null) {
                                    scrollSync.syncTo(scrollY2)
                                    return
                                }
                                return
                            }
                            return
                        }
                        // If the mode did flip, the new mode, the binding and the scroll offset
                        // captured earlier are posted to the editor's queue, so they are handled
                        // after the current message rather than mid-layout.
                        rFTextInputEditText.post(
                            TextScrollRunnable(
                                boundedEditorMode2,
                                binding2,
                                scrollY,
                                safenoteFragment
                            )
                        )
                        return
                    }
                    return
                }
                return
            }
            11 -> {
                val messageRef = target as ObjectRef<*>
                ToastUtil.show(App.appContext, messageRef.element as String)
                return
            }
            12 -> {
                val faceAntiSpoofing = target as FaceAntiSpoofing
                try {
                    try {
                        faceAntiSpoofing.interpreter = org.tensorflow.lite.a(
                            Logger6.mapModelFile(faceAntiSpoofing.modelPath),
                            InterpreterOptionsFactory.create(faceAntiSpoofing.interpreterConfig)
                        )
                        // Each output buffer is stored under the index read from its lazily held
                        // value, so the interpreter's results land in firstOutput and
                        // secondOutput.
                        faceAntiSpoofing.outputs.put(
                            (faceAntiSpoofing.firstOutputIndex.value as Number).toInt(),
                            faceAntiSpoofing.firstOutput
                        )
                        faceAntiSpoofing.outputs.put(
                            (faceAntiSpoofing.secondOutputIndex.value as Number).toInt(),
                            faceAntiSpoofing.secondOutput
                        )
                    } catch (e: Throwable) {
                        // A failure is kept in initError instead of being thrown, because this
                        // runs on a background thread where a throw would not reach the code
                        // waiting on the model.
                        faceAntiSpoofing.initError = e
                        if (DebugFlags.loggingEnabled) {
                            Log.e("LogCat", e.message, e)
                        }
                    }
                    // The latch is counted down on both paths, including when logging inside the
                    // inner catch throws, so threads waiting on initLatch are released either way.
                    faceAntiSpoofing.initLatch.countDown()
                    return
                } catch (th: Throwable) {
                    faceAntiSpoofing.initLatch.countDown()
                    throw th
                }
            }
            13 -> {
                val focusOwner = target as InputFocusOwner
                focusOwner.viewBinding.inputField.requestFocus()
                showKeyboard(focusOwner.viewBinding.inputField, false)
                return
            }
            14 -> {
                val loader = target as FontMetadataLoader
                synchronized(loader.lock) {
                    // With no callback registered, the load is abandoned before any font work; the
                    // callback is read under the same lock it is cleared under.
                    if (loader.loaderCallback == null) {
                        return
                    }
                }
                try {
                    // The fetch runs outside the lock, so a slow font request does not hold
                    // loader.lock; the callback is read again under the lock once the result is
                    // ready.
                    val fontInfo = loader.fetchFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any nonzero result code becomes an exception and is delivered through
                    // onFailed by the outer catch.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }
                    val metadata = try {
                        // Every Trace.beginSection here is matched by exactly one endSection, on
                        // the success path and on the throwing path alike, so the nested trace
                        // sections stay balanced when building fails.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fontInfos = arrayOf(fontInfo)
                        Trace.beginSection(TraceUtils.sectionName("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(loader.context, fontInfos, 0)
                        } catch (th: Throwable) {
                            Trace.endSection()
                            throw th
                        }
                        Trace.endSection()
                        val buffer = FontFiles.mapFont(loader.context, fontInfo.uri)
                        // A font file that cannot be mapped, or a typeface that cannot be created,
                        // ends the load with an exception instead of building metadata from nulls.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        val created = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            val metadataList = MetadataParser.parse(buffer)
                            EmojiMetadata(typeface, metadataList)
                        } catch (th: Throwable) {
                            Trace.endSection()
                            throw th
                        }
                        Trace.endSection()
                        created
                    } catch (th: Throwable) {
                        Trace.endSection()
                        throw th
                    }
                    Trace.endSection()
                    synchronized(loader.lock) {
                        // The safe call skips delivery if the callback was cleared while loading;
                        // cleanUp follows whether the load succeeded or failed.
                        loader.loaderCallback?.onLoaded(metadata)
                    }
                    loader.cleanUp()
                }
                catch (th2 : Throwable) {
                    synchronized(loader.lock) {
                        loader.loaderCallback?.onFailed(th2)
                    }
                    loader.cleanUp()
                }
                return
            }
            15 -> {
                val helperText = target as HelperTextController
                // While a message is shown the helper view is left alone; otherwise it is made
                // INVISIBLE (4), which keeps its space in the layout, and its text is cleared.
                if (helperText.messageShown) {
                    return
                }
                helperText.messageView.setVisibility(4)
                helperText.messageView.setText(null as CharSequence?)
                return
            }
            16 -> {
                val it = ((target as androidx.fragment.app.FragmentManager).o as ArrayList<*>).iterator()
                while (it.hasNext()) {
                    it.next()
                }
                return
            }
            17 -> {
                (target as ScheduledFuture<*>).cancel(true)
                return
            }
            18 -> {
                (target as androidx.concurrent.futures.CallbackToFutureAdapter.Completer).b(null as Any?)
                return
            }
            19 -> {
                val registration = target as ReceiverRegistration
                try {
                    val context = dev.tornelor.common.contextprovider.a.b()
                    val receiver = registration.receiver as StateChangeReceiver?
                    try {
                        // unregisterReceiver throws IllegalArgumentException for a receiver that
                        // is not registered; that error and any other are ignored, so the registry
                        // step below still runs.
                        context.unregisterReceiver(receiver)
                    } catch (ignored: Throwable) {
                    }
                    val registry = ListenerRegistry.getInstance(context)
                    if (receiver != null) {
                        registry.unregisterReceiver(receiver)
                    }
                    return
                } catch (ignored: Throwable) {
                    return
                }
            }
            20 -> {
                val cameraAction = target as PendingCameraAction
                // Without the camera permission the pending action is dropped rather than run or
                // queued.
                if (NotificationPermissions.hasPermissions(arrayOf("android.permission.CAMERA"))) {
                    cameraAction.invoke()
                    return
                }
                return
            }
            21 -> {
                val queue = target as ImageAnalysisQueue
                synchronized(queue.lock) {
                    // The pending image is taken out of the queue before it is processed, still
                    // under the lock, so another thread cannot process the same image twice.
                    queue.latestRequest = null
                    val image = queue.pendingImage
                    if (image != null) {
                        queue.pendingImage = null
                        queue.processImage(image)
                    }
                }
                return
            }
            22 -> {
                (target as JsConsoleListener).onConsoleClear()
                return
            }
            23 -> {
                JSRoboFormEngine.onFormFillerReady(target as FormFiller)
                return
            }
            24 -> {
                (target as androidx.javascriptengine.a).h()
                return
            }
            25 -> {
                val dispatcher = target as BatchDispatcher
                while (true) {
                    // Each pass takes the pending map and nulls it under the dispatcher's monitor,
                    // so batches added during a callback are picked up on the next pass.
                    val serializedDataMap = synchronized(dispatcher) {
                        val pending = dispatcher.pendingMap as Map<*, *>?
                        dispatcher.pendingMap = null
                        if (pending == null) {
                            // scheduled is cleared in the same locked block that finds no pending
                            // map, so a producer that adds a map afterwards sees false and must
                            // schedule a new drain.
                            dispatcher.scheduled = false
                        }
                        pending
                    }
                    if (serializedDataMap != null) {
                        // A throwing batch callback does not stop the drain; the error goes to
                        // onError and the loop carries on with the next map.
                        try {
                            (dispatcher.onBatch as BatchCallback).invoke(serializedDataMap)
                        } catch (th3: Throwable) {
                            (dispatcher.onError as BatchCallback).invoke(th3)
                        }
                    } else {
                        return
                    }
                }
            }
            26 -> {
                val refresher = target as EntryRefresher
                refresher.prepare()
                val registry = refresher.registry as ListenerRegistry
                // A null selection notifies every key in the registry; otherwise only the selected
                // keys are notified, and any selected key the registry no longer holds is skipped.
                val hashSet = refresher.selectedKeys as HashSet<*>?
                synchronized(registry.lock) {
                    val it2 = hashSet?.iterator()
                        ?: (registry.entries as HashMap<EntryKey, RegistryEntry>).keys.iterator()
                    while (it2.hasNext()) {
                        val key = it2.next() as EntryKey
                        if ((registry.entries as HashMap<EntryKey, RegistryEntry>).containsKey(key)) {
                            registry.notifyEntry((registry.entries as HashMap<EntryKey, RegistryEntry>).get(key) as RegistryEntry)
                        }
                    }
                }
                return
            }
            27 -> {
                (target as CancellableTask?)?.cancel(null)
                return
            }
            28 -> {
                (target as AccessViewController).update()
                return
            }
            else -> {
                // Every taskId not matched above, including negative ones, lands here.
                MaterialButton.a(target as MaterialButton)
                return
            }
        }
    }
}
