/*
 * Encodes integers, byte arrays, strings, lists and maps into CBOR bytes, and measures window and
 * display bounds. encode recurses, writing each item as a head from encodeHead followed by its
 * payload. The bounds methods try the platform window-metrics API on API 30+, then a
 * WindowMetricsSource picked by SDK level, then getDisplayBounds. Each step swallows any Throwable
 * so that the next step runs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager
import kotlin.jvm.internal.Ref

object CborEncoder {

    fun encode(obj: Any): ByteArray {
        return when (obj) {
            is Number ->
                if (obj !is Double)
                    // Every Number except Double goes through toLong, so a Float is truncated (2.7
                    // becomes 2). Negatives use major type 1 with -1 - n: -5 encodes head(1, 4),
                    // the single byte 0x24.
                    obj.toLong().let { if (it >= 0) encodeHead(0, it) else encodeHead(1, -1L - it) }
                else
                    throwIllegalArgumentMessage("Don't support doubles yet")
            is ByteArray -> encodeHead(2, obj.size.toLong()) + obj
            is String -> obj.encodeToByteArray().let { encodeHead(3, it.size.toLong()) + it }
            is List<*> -> {
                var seed = encodeHead(4, obj.size.toLong())
                for (item in obj)
                    // Each element is encoded recursively and appended after the count head; a
                    // null element throws from !!.
                    seed += encode(item!!)
                seed
            }
            is Map<*, *> -> {
                var seed = encodeHead(5, obj.size.toLong())
                // ByteArray keys compare by identity, so each encoded key keeps its own slot. The
                // lookup below works because it uses the same instances taken from keys. A null
                // key or value throws from !!.
                val temp = Ref.ObjectRef<MutableMap<ByteArray, ByteArray>>()
                temp.element = LinkedHashMap()
                for (entry in obj.entries)
                    temp.element[encode(entry.key!!)] = encode(entry.value!!)
                val sortedKeys = ArrayList(temp.element.keys)
                // Entries are written in the comparator's order over the encoded key bytes, not in
                // the input map's order.
                sortedKeys.sortWith(ByteArraySizeFirstComparator(0, temp))
                for (key in sortedKeys)
                    seed = seed + key + temp.element[key]!!
                seed
            }
            else -> {
                throwIllegalArgumentMessage("Bad type")
            }
        }
    }

    /**
     * Builds a CBOR initial byte: the major type goes in the top three bits. The low bits hold the
     * length itself when it is below 24, or 24, 25 or 26 to say that 1, 2 or 4 big-endian length
     * bytes follow. Head 3 with length 5 gives 0x65, and length 300 gives 0x79 0x01 0x2C. Lengths
     * above 0xFFFFFFFF go to throwIllegalArgumentMessage.
     */
    fun encodeHead(head: Int, length: Long): ByteArray {
        val bitHead = (head shl 5)
        // toInt turns lengths above Int.MAX_VALUE negative, but every byte below is masked with
        // 0xFF, so the low 32 bits still come out right: 0xFFFFFFFF gives four 0xFF bytes.
        val bitLen = length.toInt()
        return when {
            length < 24L -> ((bitHead or bitLen) and 0xFF).toByte().let { byteArrayOf(it) }
            length <= 0xFFL -> byteArrayOf(((bitHead or 24) and 0xFF).toByte(), (bitLen and 0xFF).toByte())
            length <= 0xFFFFL -> byteArrayOf(((bitHead or 25) and 0xFF).toByte(), ((bitLen shr 8) and 0xFF).toByte(), (bitLen and 0xFF).toByte())
            length <= 0xFFFFFFFFL -> byteArrayOf(((bitHead or 26) and 0xFF).toByte(), ((bitLen shr 24) and 0xFF).toByte(), ((bitLen shr 16) and 0xFF).toByte(), ((bitLen shr 8) and 0xFF).toByte(), (bitLen and 0xFF).toByte())
            else -> {
                throwIllegalArgumentMessage("bad Arg")
            }
        }
    }

    /**
     * With no activity, or when both metrics attempts throw, the result is the whole display's
     * size from getDisplayBounds, not the window's.
     */
    fun getWindowBounds(activity: Activity?, context: ContextWrapper): WindowBounds {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    val visibleBounds = activity.windowManager.currentWindowMetrics.bounds
                    return visibleBounds.toBounds()
                } catch (ignored: Throwable) {
                }
            }
            try {
                val density = DensityHelpers.current
                val sdk = Build.VERSION.SDK_INT
                // Metrics source matching the API level
                val metricsSource: WindowMetricsSource = when {
                    sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> Api34WindowMetrics
                    sdk >= Build.VERSION_CODES.R -> Api30WindowMetrics
                    else -> BaseWindowMetrics
                }
                return metricsSource.currentMetrics(activity, density.helper).bounds.toRect().toBounds()
            } catch (ignored: Throwable) {
            }
        }
        return getDisplayBounds(context)
    }

    /**
     * On API 30+ the display comes from the passed context; earlier it comes from the window
     * manager of the context that ContextHelper.contextFor returns. If that throws, or the Rect
     * stays empty (width or height zero), the size comes from the resources' display metrics at
     * origin 0, 0.
     */
    fun getDisplayBounds(context: ContextWrapper): WindowBounds {
        val rect = Rect()
        try {
            with(ContextHelper.contextFor(context, 2)) {
                val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

                val display =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        context.display
                    else
                        @Suppress("DEPRECATION") windowManager.defaultDisplay

                display.getRectSize(rect)
            }
        } catch (ignored: Throwable) {
        }

        if (rect.isEmpty) {
            val displayMetrics = context.resources.displayMetrics

            return WindowBounds(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        }

        return rect.toBounds()
    }

    fun getMaxWindowBounds(activity: Activity?, context: ContextWrapper): WindowBounds {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    val maximumBounds = activity.windowManager.maximumWindowMetrics.bounds
                    return maximumBounds.toBounds()
                } catch (ignored: Throwable) {
                }
            }
            try {
                val density = DensityHelpers.current
                val sdk = Build.VERSION.SDK_INT
                // Metrics source matching the API level
                val metricsSource: WindowMetricsSource = when {
                    sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> Api34WindowMetrics
                    sdk >= Build.VERSION_CODES.R -> Api30WindowMetrics
                    else -> BaseWindowMetrics
                }
                return metricsSource.maximumMetrics(activity, density.helper).bounds.toRect().toBounds()
            } catch (ignored: Throwable) {
            }
        }

        return getDisplayBounds(context)
    }

    fun getItemBounds(insetsWrapper: WindowInsetsWrapper?, typeMask: Int): WindowInsetsPx? {
        if (insetsWrapper != null) {
            val item = insetsWrapper.impl.getInsets(typeMask)
            if (item != null) {
                return WindowInsetsPx(item.left, item.top, item.right, item.bottom)
            }
        }
        return null
    }

    /**
     * Keeps left and top but stores width and height rather than right and bottom: Rect(10, 20,
     * 110, 220) becomes WindowBounds(10, 20, 100, 200).
     */
    fun Rect.toBounds() = WindowBounds(left, top, width(), height())
}
