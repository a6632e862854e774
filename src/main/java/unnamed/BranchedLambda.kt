package unnamed

import android.graphics.Bitmap
import android.net.Network
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.evvitia.roboform.jscore.models.RFSPCommandInfo
import com.evvitia.roboform.main.startpage.NewStartPageFragment
import com.evvitia.roboform.web.WebTab
import com.evvitia.roboform.web.download.AppDownloadForegroundService
import com.evvitia.roboform.web.download.AppDownloadTransport
import com.evvitia.roboform.web.download.DownloadCallHandler
import com.evvitia.roboform.web.download.NetworkMonitor
import com.evvitia.roboform.web.download.NetworkRequestHolder
import dev.tornelor.common.blur.FastBlurConfig
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient

/**
 * One Function1 serving several unrelated lambdas. caseId picks the branch, and each branch casts
 * captured0 to captured3 and p1 to the types it expects. A caseId paired with the wrong captured
 * values fails with ClassCastException.
 */
class BranchedLambda(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val animation = captured0 as androidx.compose.animation.core.a<Any, Any>
                val endState = captured1 as AnimationEndState<Any, Any>
                val callback = captured2 as Function1<androidx.compose.animation.core.a<Any, Any>, Unit>?
                val ref = captured3 as Ref.BooleanRef

                val frame = p1 as AnimationFrame<Any, Any>
                androidx.compose.animation.core.d.g(frame, animation.c_2)

                val e = frame.valueState as StateValue<Any>
                val c = androidx.compose.animation.core.a.a(animation, e.value)
                // The callback runs on every frame either way. Only when the computed value
                // differs from the frame's value is it written to both states, the animation
                // stopped and ref set.
                if (c != e.value) {
                    (animation.c_2.s as StateValue<Any>).value = c
                    (endState.valueState as StateValue<Any>).value = c
                    callback?.invoke(animation)

                    val running = frame.runningState as StateValue<Boolean>
                    running.value = false
                    frame.cancelAction.invoke()
                    // ref tells the caller that this branch stopped the animation.
                    ref.element = true
                } else {
                    callback?.invoke(animation)
                }
                return Unit
            }
            1 -> {
                val service = captured0 as AppDownloadForegroundService
                val networkStates = captured1 as kotlinx.coroutines.flow.MutableStateFlow<*>
                val holder = captured2 as NetworkRequestHolder?
                val map = captured3 as ConcurrentHashMap<Any, Any>

                // Maps each transport to an OkHttpClient, or to null when no suitable network is
                // known. Ordinal 0 always uses the default client.
                val ordinal = (p1 as AppDownloadTransport).ordinal
                return when (ordinal) {
                    0 -> service.defaultClient()
                    1 -> {
                        var monitor: NetworkMonitor? = service.networkMonitor
                        // With the monitor off, network is always null. Ordinal 1 then gets the
                        // default client only while networkStates reports availability, and null
                        // otherwise. With the monitor on, a null network gives null.
                        if (!service.useNetworkMonitor) monitor = null
                        val network = monitor?.network()
                        if (network == null && !service.useNetworkMonitor && (networkStates.value as NetworkState).isAvailable) {
                            service.defaultClient()
                        } else {
                            network?.let {
                                // Ordinals 1 and 2 share map, keyed by Network. A Network already
                                // cached by either path returns that client, whatever factory kind
                                // is passed here.
                                map.computeIfAbsent(it, ClientFactoryFunction(0, HttpClientFactory(service, it, 0))) as OkHttpClient
                            }
                        }
                    }
                    2 -> {
                        // A missing holder, or a callback with no network yet, gives null.
                        val network = holder?.let { it.callback.network.value as Network? }
                        network?.let {
                            map.computeIfAbsent(it, ClientFactoryFunction(1, HttpClientFactory(service, it, 1))) as OkHttpClient
                        }
                    }
                    else -> {
                        // Only reached if AppDownloadTransport has a constant this when does not
                        // list.
                        Errors.noWhenBranchMatched()
                        null
                    }
                }
            }
            2 -> {
                val handler = captured0 as DownloadCallHandler
                val finished = captured1 as AtomicBoolean
                val continuation = captured2 as ContinuationHandle<Unit>
                val channel = captured3 as kotlinx.coroutines.channels.a

                val e = p1 as Throwable?
                handler.finish(finished)
                // The handler is finished before the result is delivered. A null throwable is
                // delivered as successOf(null); any other throwable is delivered as the failure.
                DownloadCallHandler.deliverResult(
                    continuation,
                    channel,
                    if (e == null) DownloadCallHandler.successOf(null) else e
                )
                return Unit
            }
            3 -> {
                val state = captured0 as SubscriptionState
                val registry = captured1 as SubscriptionRegistry
                val request = captured2 as SubscriptionRequest
                val options = captured3 as SubscriptionOptions

                // Registration happens only while state is active, but DisposeResult is returned
                // either way.
                if (state.isActive()) {
                    val target = state.target
                    val eventContext = state.eventContext
                    val registrationContext = state.registrationContext
                    // The callback is built before the handle exists, so it gets the handle
                    // through ref, filled in after register returns.
                    val ref = Ref.ObjectRef<SubscriptionHandle?>()

                    val callback = SubscriptionCallback(target, eventContext, ref, 19)
                    val source = registry.source
                    source.register(request, options, callback, registrationContext)
                    val handle = SubscriptionHandle(registry, source)
                    // registry.current, ref and state.subscription end up holding the same handle.
                    registry.current.set(handle)
                    ref.element = handle
                    state.subscription = handle
                }
                return DisposeResult(1)
            }
            4 -> {
                val lastValue = captured0 as Ref.FloatRef
                val consumer = captured1 as ScrollConsumer
                val velocity = captured2 as Ref.FloatRef
                val session = captured3 as ScrollSession

                val frame = p1 as AnimationFrame<Any, Any>
                // f is the movement since the previous frame. For example, 40 after 30 gives 10;
                // if the consumer takes 9.3, the 0.7 left over exceeds 0.5 and stops the
                // animation.
                val f = ((frame.valueState as StateValue<Any>).value as Number).toFloat() - lastValue.element
                val consumed = consumer.consume(f)
                // lastValue and velocity are updated even on the frame that stops, so the caller
                // reads the final position and speed.
                lastValue.element = ((frame.valueState as StateValue<Any>).value as Number).toFloat()
                velocity.element = (frame.converter.fromVector.invoke(frame.velocityVector) as Number).toFloat()

                // Stop the animation once the consumer no longer takes the whole delta
                if (Math.abs(f - consumed) > 0.5f) {
                    (frame.runningState as StateValue<Boolean>).value = false
                    frame.cancelAction.invoke()
                }
                return Unit
            }
            5 -> {
                val store = captured0 as RecentEntryStore
                val entryValue = captured1 as String
                val keyName = captured2 as String
                val setKey = captured3 as PrefKey

                val prefs = p1 as MutablePrefs
                // For a repeat of the last entry, the count and last entry stay as they are. The
                // entry is only re-filed when findKey finds it under a name other than keyName.
                val any = PrefsUtils.getOrDefault(prefs, RecentEntryStore.LAST_ENTRY_KEY, "") as String
                if (any == entryValue) {
                    val accEntity = store.findKey(prefs, entryValue)
                    if (accEntity != null && accEntity.name != keyName) {
                        synchronized(store) {
                            store.removeEntry(prefs, entryValue)
                            // Copy before adding, so the set read from prefs is not changed in
                            // place.
                            val hs = HashSet<String>(PrefsUtils.getOrDefault(prefs, setKey, HashSet<String>()) as Collection<String>)
                            hs.add(entryValue)
                            prefs.putStringSet(setKey, hs)
                        }
                    }
                } else {
                    // A new entry is added to setKey's set, the count rises by one and it becomes
                    // the last entry. The count rises even if that set already held the value.
                    var longVal = PrefsUtils.getOrDefault(prefs, RecentEntryStore.COUNT_KEY, 0L) as Long
                    // Eviction fires only when the count is exactly 29. At 29, one value is
                    // removed and the count is written as 28, then the new entry brings it back to
                    // 29.
                    if (longVal + 1 == 30L) {
                        // At the limit: drop the lexicographically smallest stored entry
                        synchronized(store) {
                            // The count is read again under the lock, and longVal becomes that
                            // value minus one.
                            val longVal2 = PrefsUtils.getOrDefault(prefs, RecentEntryStore.COUNT_KEY, 0L) as Long
                            var smallest: String? = null
                            var bestSet: Set<String> = HashSet()
                            var accName = ""

                            // Scans every string-set preference, not only setKey's. On ties, the
                            // first set found keeps the smallest value.
                            for (entry in prefs.asMap().entries) {
                                val obj = entry.value
                                if (obj is Set<*>) {
                                    val values = obj as Set<String>
                                    for (next in values) {
                                        if (smallest == null || smallest.compareTo(next) > 0) {
                                            smallest = next
                                            accName = (entry.key as PrefKey).name
                                            bestSet = values
                                        }
                                    }
                                }
                            }
                            val hs = HashSet<String?>(bestSet)
                            hs.remove(smallest)
                            // That key's set is replaced by a copy without the smallest value.
                            prefs.putStringSet(PrefKey(accName), hs)
                            longVal = longVal2 - 1L
                            prefs.put(RecentEntryStore.COUNT_KEY, longVal)
                        }
                    }
                    val hs = HashSet<String>(PrefsUtils.getOrDefault(prefs, setKey, HashSet<String>()) as Collection<String>)
                    hs.add(entryValue)
                    prefs.putStringSet(setKey, hs)
                    prefs.put(RecentEntryStore.COUNT_KEY, longVal + 1L)
                    prefs.put(RecentEntryStore.LAST_ENTRY_KEY, entryValue)
                }
                return null
            }
            6 -> {
                val tracker = captured0 as LayoutTracker
                val anchor = captured1 as LayoutAnchor
                val layout = captured2 as androidx.compose.ui.layout.k
                val options = captured3 as LayoutOptions

                val binding = LayoutBinding()
                binding.anchor = anchor
                binding.layout = layout
                binding.options = options
                binding.attached = true
                tracker.binding = binding
                return DisposeCallback(7, tracker)
            }
            7 -> {
                val previous = captured0 as Ref.FloatRef
                val gestureHandler = captured1 as androidx.compose.foundation.gestures.h
                val target = captured2 as ScrollTarget
                val stopCondition = captured3 as StopCondition

                val frame = p1 as AnimationFrame<Any, Any>
                val e = frame.valueState
                val d = frame.cancelAction
                val i = frame.runningState
                // previous advances only when the handler leaves a negligible part of f. Otherwise
                // the animation stops at once and stopCondition is not checked.
                val f = ((e as StateValue<Any>).value as Number).toFloat() - previous.element
                if (!FloatChecks.isNegligible(f)) {
                    val f2 = f - gestureHandler.c(target, f)
                    if (!FloatChecks.isNegligible(f2)) {
                        (i as StateValue<Boolean>).value = false
                        d.invoke()
                        return Unit
                    } else {
                        previous.element += f
                    }
                }

                // stopCondition sees the accumulated total, not one frame's delta. It also runs
                // when f itself was negligible.
                if ((stopCondition.invoke(previous.element) as Boolean)) {
                    (i as StateValue<Boolean>).value = false
                    d.invoke()
                }
                return Unit
            }
            8 -> {
                val fragment = captured0 as NewStartPageFragment
                val session = captured1 as BridgeSession
                val info = captured2 as RFSPCommandInfo
                val tab = captured3 as WebTab

                val b = p1 as Boolean
                // The identity check ignores a false result from any session other than the one
                // the fragment holds now.
                if (!b && (fragment.bridgeSessionHolder.session as BridgeSession) === session) {
                    // The bridge is only marked not ready when the command still matches the tab's
                    // command info.
                    if (CommandInfoMatcher.matches(info, tab.commandInfo)) {
                        fragment.startPageViewModel().bridgeState = "bridgeNotReady"
                    }
                }
                return Unit
            }
            else -> {
                val holder = captured0 as TabViewHolder
                val tab = captured1 as WebTab
                val ref = captured2 as WeakReference<*>
                val binder = captured3 as TabPreviewBinder

                val bs = p1 as ByteArray
                // The bytes are dropped if the holder now shows another tab or the image view has
                // been collected.
                val current = holder.tab
                val binding = holder.binding
                if (current === tab) {
                    val imageView = ref.get() as ImageView?
                    if (imageView != null) {
                        val decoded = BitmapDecoder.decode(bs)
                        var bitmap: Bitmap? = null
                        if (decoded != null) {
                            // Crop to a square of the shorter side. A 1080×720 image gives a 720
                            // square starting at x = 180; a 720×1280 image keeps its top 720×720.
                            val minSize = Math.min(decoded.getWidth(), decoded.getHeight())
                            try {
                                bitmap = if (minSize == decoded.getWidth()) {
                                    Bitmap.createBitmap(decoded, 0, 0, minSize, minSize)
                                } else {
                                    Bitmap.createBitmap(decoded, (decoded.getWidth() - decoded.getHeight()) / 2, 0, minSize, minSize)
                                }
                            } catch (th: Throwable) {
                                // A failed crop leaves bitmap null, so the placeholder is shown.
                                AppHelper.logErrorDetail("TabSelectAdapter", th)
                            }
                        }

                        var preview = bitmap
                        if (preview == null) {
                            binder.showPlaceholder(
                                binding.placeholderContainer as FrameLayout,
                                binding.placeholderLayout as LinearLayout,
                                binding.progressView as View,
                                imageView,
                                binding.placeholderIcon as ImageView
                            )
                        } else {
                            try {
                                // Private tabs are shown blurred. If the blur throws or returns
                                // null, the unblurred crop is shown.
                                if (tab.isPrivate) {
                                    val context = imageView.getContext()
                                    val config = FastBlurConfig(preview.getWidth(), preview.getHeight(), 10, 4)
                                    val blurred = BlurProcessor().use { blurEngine ->
                                        blurEngine.blur(context, preview, config)
                                    }
                                    if (blurred != null) preview = blurred
                                }
                            } catch (th: Exception) {}

                            // 8 is View.GONE. The progress animation is cancelled before hiding so
                            // it stops acting on the view.
                            binding.placeholderLayout.setVisibility(8)
                            val view = binding.progressView as View
                            view.animate().cancel()
                            view.setVisibility(8)
                            imageView.setBackgroundColor(ColorResources.getColor(binder.context, android.R.color.white))
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY)
                            imageView.setImageBitmap(preview)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
