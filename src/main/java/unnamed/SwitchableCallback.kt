/*
 * Implements several unrelated callback interfaces in one class and casts target and source to
 * whatever each call site passed. kind picks the branch inside execute, attachCompleter and
 * applyImage, while the other methods ignore it. The work covers checking camera capture surfaces,
 * reloading a web page, deleting or counting transport events, wiring future completers, placing
 * icons and cancelling authentication. Each method needs the matching construction, and a wrong
 * target or source fails with ClassCastException.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.DirectExecutor
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.evvitia.roboform.App
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.passkeyservice.adapter.PasskeyItemViewHolder
import com.evvitia.roboform.services.fileimage.FileImage
import com.evvitia.roboform.sharing.viewmodel.SharingDetailsViewModel
import com.evvitia.roboform.sharing.viewmodel.SharingItemViewModel
import com.evvitia.roboform.tools.otpmanager.adapter.viewholder.OtpItemViewHolder
import com.evvitia.roboform.tools.sharingcenter.adapter.SharingCenterItemViewHolder
import com.evvitia.roboform.web.WebPageHost
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

// One callback class serving several call sites; [kind] selects the behaviour.
class SwitchableCallback(val kind: Int, val target: Any?, val source: Any?) :
	ResultListener, CancelListener, ImageCallback, CompleterResolver, GuardedAction, AsyncTransform, Refreshable {

	/**
	 * Fixes kind at 13 with the fragment as target and the page host as source, which is the pair
	 * that refresh casts them to.
	 */
	constructor(fragment: WebPageFragment, layout: SwipeRefreshLayout, webPage: WebPageHost) : this(13, fragment, webPage)

	/**
	 * Takes target as the session and source as the requested surfaces. An empty result list
	 * fails, and a null entry fails naming the surface at the same index; for example, results [a,
	 * null, c] report surfaces[1] as closed. Otherwise the results come back as an immediate
	 * future.
	 */
	override fun apply(value: Any?): ListenableResult {
		val session = target as CaptureSessionController
		val surfaces = source as ArrayList<*>
		val results = value as List<*>
		CameraLogger.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + results)
		if (results.isEmpty()) {
			val e = IllegalArgumentException("Unable to open capture session without surfaces")
			return CompletedResult(1, e)
		}
		if (results.contains(null)) {
			val e = DeferrableSurface.SurfaceClosedException(
				"Surface closed",
				surfaces[results.indexOf(null)] as DeferrableSurface
			)
			return CompletedResult(1, e)
		}
		return ResultFutures.immediate(results)
	}

	/**
	 * A waiting page request is used only once: it is cleared before openPage runs and no reload
	 * happens, so a later refresh with nothing pending reloads the current page.
	 */
	override fun refresh() {
		val t = target as WebPageFragment
		val s = source as WebPageHost
		val pendingPage = t.pendingPageArgs
		if (pendingPage != null) {
			t.pendingPageArgs = null
			t.openPage(pendingPage.first, pendingPage.second, pendingPage.third, pendingPage.fourth)
			return
		}
		s.reload()
	}

	/**
	 * Passes target, not the incoming result, to the source listener.
	 */
	override fun onResult(result: ResultHolder) {
		val holder = target as BoundResultHolder
		(source as ResultListener).onResult(holder)
	}

	override fun execute(): Any? {
		val uploader = target as TransportUploader
		when (kind) {
			11 -> {
				val ids = source as Iterable<*>
				val store = uploader.eventStore as EventStore
				// No DELETE is compiled when the id collection is empty.
				if (ids.iterator().hasNext()) {
					val statement = "DELETE FROM events WHERE _id in ".plus(EventStore.toIdList(ids))
					store.database().compileStatement(statement).execute()
				}
				return null
			}
			else -> {
				// Each key-count pair is recorded as that many dropped events under the key with
				// the invalid-payload reason, and the count is widened from Int to Long.
				for ((key, count) in source as HashMap<*, *>) {
					val metricsStore = uploader.metricsStore as EventStore
					metricsStore.recordLogEventDropped(
						(count as Int).toLong(),
						LogEventDropped.Reason.INVALID_PAYLOD,
						key as String
					)
				}
				return null
			}
		}
	}

	override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
		when (kind) {
			// Parks the completer in the shared AtomicReference so it can be completed later, and
			// returns a debug tag built from the request's hash code.
			8 -> {
				val request = target as SurfaceRequestHolder
				(source as AtomicReference<Any?>).set(completer)
				return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
			}
			else -> {
				val executor = target as Executor
				val task = source as BackgroundTask
				// The cancellation listener runs on DirectExecutor, so the flag flips on the
				// cancelling thread at once, and the CompletingRunnable queued on the executor
				// holds the same flag.
				val cancelled = AtomicBoolean(false)
				completer.addCancellationListener(CancelFlagRunnable(cancelled, 1), DirectExecutor.INSTANCE)
				executor.execute(CompletingRunnable(cancelled, completer, task, 1))
				return NoValue.INSTANCE
			}
		}
	}

	override fun applyImage(image: FileImage) {
		when (kind) {
			2 -> {
				val t = target as ImageView
				val s: ContextViewHolder = source as PasskeyItemViewHolder
				t.setImageDrawable(image.getDrawable(s.context))
			}
			3 -> {
				val state = target as ImageState
				// When getDrawable returns null, the state is cleared instead of being wrapped in
				// DrawableImage.
				val drawable = image.getDrawable(source as Context, 8.0f)
				state.value = if (drawable != null) DrawableImage(drawable) else null
			}
			4 -> {
				val binding = target as ItemIconBinding
				val s: ContextViewHolder = source as IconItemViewHolder
				binding.icon.setImageDrawable(image.getDrawable(s.context))
			}
			5 -> {
				val t = target as ImageView
				val s: ContextViewHolder = source as SharingCenterItemViewHolder
				t.setImageDrawable(image.getDrawable(s.context))
			}
			6 -> {
				val viewModel = target as SharingItemViewModel
				val item = source as FileItem
				val iconValue = viewModel.iconDrawable
				val context = App.appContext
				// The icon falls back to null when no application context is available.
				iconValue.update(if (context != null) image.getDrawable(context) else null)
				val overlayRes = FileIconResources.overlayIconRes(item, item.path)
				val overlayValue = viewModel.overlayDrawable
				// An overlay resource id of 0 means no overlay, so the overlay value is cleared.
				if (overlayRes != 0) {
					overlayValue.update(CompatResources.getDrawable(viewModel.context, overlayRes))
				} else {
					overlayValue.update(null)
				}
			}
			7 -> {
				val viewModel = target as SharingDetailsViewModel
				val item = source as FileItem
				val iconValue = viewModel.iconDrawable
				val context = App.appContext
				iconValue.update(if (context != null) image.getDrawable(context) else null)
				val overlayRes = FileIconResources.overlayIconRes(item, item.path)
				val overlayValue = viewModel.overlayDrawable
				if (overlayRes != 0) {
					overlayValue.update(CompatResources.getDrawable(viewModel.context, overlayRes))
				} else {
					overlayValue.update(null)
				}
			}
			else -> {
				val t = target as ImageView
				val s: ContextViewHolder = source as OtpItemViewHolder
				t.setImageDrawable(image.getDrawable(s.context))
			}
		}
	}

	override fun onCancel() {
		val authenticator: BiometricAuthenticator = target as BiometricPromptAuthenticator
		val pending = source as PendingAuthentication
		val args = arrayOf<Any?>(authenticator.logName().plus(".authenticate - cancel()"))
		if (LogSettings.enabled) {
			Logs.log(1, "BiometricLogging", args)
		}
		// The cancel message is logged only when logging is enabled, and only an authentication
		// that is not yet done is cancelled.
		if (!pending.isDone()) {
			pending.cancel()
		}
	}
}
