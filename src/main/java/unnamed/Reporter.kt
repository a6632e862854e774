/*
 * Holds one untyped value whose meaning is set by an integer kind, and implements many unrelated
 * callback and adapter interfaces by casting that value to whatever each method needs. Calling a
 * method that does not match the kind therefore throws ClassCastException. The companion builds
 * default values per kind, parses vector path strings into path node lists using a Reporter whose
 * value is a growable FloatArray, and keeps a lazily created shared instance backed by account
 * storage. The notification helpers read string parameters from a wrapped Bundle under either key
 * prefix and turn them into ints, longs, JSON arrays, light and vibration settings or localized
 * text. Other members complete futures from network results, decode JSON response bodies, pick a
 * crypto provider, answer scriptlet requests from a WebView and return an identity autofill
 * dataset to the host activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.media.Image
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import android.view.inputmethod.InlineSuggestionsRequest
import android.webkit.WebView
import android.widget.EditText

import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.compose.ui.unit.LayoutDirection

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.google.gson.JsonIOException
import com.google.gson.Strictness
import com.google.gson.stream.JsonToken
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.PersonInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.PurchaseClient
import com.evvitia.roboform.autofillservice.AutofillHelper
import com.evvitia.roboform.autofillservice.activity.AutofillShowAllActivity
import com.evvitia.roboform.autofillservice.data.AutofillStructure
import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment
import com.evvitia.roboform.filefragments.identity.IdentityFileHelper
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.statistics.StatisticsReporter

import java.io.Reader
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.MissingFormatArgumentException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.locks.ReentrantLock

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

/**
 * The kind is fixed at construction, while value is a mutable var. parsePathData replaces value
 * with a larger array as it grows, so callers must re-read value rather than keep an earlier
 * reference.
 */
class Reporter(
    @JvmField val kind: Int,
    @JvmField var value: Any?
) : UrlInterceptor, ByteBufferSource, FieldWriter, ItemActionListener, PlaybackControls,
    ResultCallback12, LayoutOffsetProvider, ProviderPolicy, CompositeMarkerInterface, ResponseConverter, SchemaSource {

    /**
     * Builds the value with initialValue, so any kind not listed there gets the composite message
     * info lookup.
     */
    constructor(kind: Int) : this(kind, initialValue(kind))

    companion object {
        // Shared instance filled by getInstance; once it is non-null it is returned for every
        // later context.
        @JvmField
        var instance: Reporter? = null
        @JvmField
        val defaultFactory: BasicMessageInfoLookup = BasicMessageInfoLookup(1)
        // Used as the second lookup in the kind 2 composite value.
        @JvmField
        val defaultSchema: BasicTinkInfoLookup = BasicTinkInfoLookup(10)

        // Picks the starting value for constructors that pass only a kind: kind 2 a Tink lookup
        // composite, 13 an empty insertion-ordered map used by putValue, 17 a node list registry,
        // 9 a state holder, 14 the registered SmallDisplaySizeQuirk, and every other kind a
        // composite message info lookup.
        private fun initialValue(kind: Int): Any? = when (kind) {
            2 -> TinkLookupComposite(
                27,
                arrayOf<TinkInfoLookup>(KeyedSingleton.infoLookup, defaultSchema))
            13 -> LinkedHashMap<String, Any?>()
            17 -> NodeListRegistry()
            9 -> StateHolder(19)
            14 -> DeviceQuirkRegistry.quirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk
            else -> {
                // Starts at defaultFactory so a failed reflective lookup still leaves a usable
                // lookup; a null returned by getInstance would replace it with null.
                var lookup: MessageInfoLookup? = defaultFactory
                try {
                    lookup = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageInfoLookup?
                } catch (e: Exception) {
                    // Falls back to the default lookup when the descriptor factory is unavailable.
                }
                val composite = CompositeMessageInfoLookup()
                // The generated lookup comes first in the array, followed by the descriptor or
                // default one.
                composite.lookups = arrayOf(BasicMessageInfoLookup.generated, lookup)
                composite
            }
        }

        // floatHolder.value must already hold a FloatArray of at least one element; it serves as
        // scratch storage shared by all commands and may be replaced by a larger array. Returns
        // the node list, an empty list for blank input, or null after reporting an unknown command
        // letter.
        @JvmStatic
        fun parsePathData(floatHolder: Reporter, pathData: String): ArrayList<Any>? {
            val list = ArrayList<Any>()
            var length = pathData.length
            var i = 0
            // Characters at or below space are trimmed from both ends, so trailing whitespace
            // cannot start a search for a command letter.
            while (i < length && pathData[i] <= ' ') {
                i++
            }
            while (length > i && pathData[length - 1] <= ' ') {
                length--
            }
            var count = 0
            // Each outer pass handles one command letter and its numbers, and i ends at the first
            // character not yet consumed.
            while (i < length) {
                var next = 0
                var command = '\u0000'
                // Advance to the next command letter; 'e' belongs to number exponents.
                while (true) {
                    next = i + 1
                    command = pathData[i]
                    // OR with 0x20 folds upper case to lower case, and the product is at most zero
                    // only when the folded code lies between 'a' and 'z', so digits, signs, dots
                    // and separators are skipped. For example 'L' folds to 'l' and stops the scan.
                    val lower = command.code or 0x20
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    // Reaching the end without a letter leaves command as zero, which ends parsing
                    // without adding a node.
                    if (next >= length) {
                        command = '\u0000'
                        break
                    }
                    i = next
                }
                if (command != '\u0000') {
                    val lower = command.code or 0x20
                    // Close commands take no numbers, so number parsing is skipped and the count
                    // left over from the previous command is never read.
                    if (lower != 'z'.code) {
                        while (next < length && pathData[next] <= ' ') {
                            next++
                        }
                        val isArc = lower == 'a'.code
                        // The count restarts for every command, so values always fill the scratch
                        // array from index zero.
                        count = 0
                        var number: Float
                        do {
                            // The result holds the end index in the high 32 bits and the float bits in the low 32 bits.
                            val result = if (isArc && 3 <= count && count < 5) {
                                // The fourth and fifth arc arguments are single-character flags,
                                // so their parse is limited to one character; this lets compact
                                // input such as "a5 5 0 01 10 10" split "01" into the two flags 0
                                // and 1.
                                FloatParser.parseFloat(next, Math.min(next + 1, length), pathData)
                            } else {
                                FloatParser.parseFloat(next, length, pathData)
                            }
                            next = (result ushr 32).toInt()
                            number = java.lang.Float.intBitsToFloat((result and 0xffffffffL).toInt())
                            // A NaN result means no number was found at next, which ends the
                            // argument list for this command.
                            if (!number.isNaN()) {
                                val values = floatHolder.value as FloatArray
                                val newCount = count + 1
                                values[count] = number
                                // The value is stored first and the array doubles once it is full,
                                // so there is always room for the next value. Example: size 4 and
                                // the fourth value stored gives newCount 4, so an array of 8
                                // receives the copied values.
                                if (newCount >= values.size) {
                                    val grown = FloatArray(newCount * 2)
                                    floatHolder.value = grown
                                    System.arraycopy(values, 0, grown, 0, values.size)
                                }
                                count = newCount
                            }
                            // Commas and whitespace between numbers are skipped so next points at
                            // the following number or command letter.
                            while (next < length && (pathData[next] <= ' ' || pathData[next] == ',')) {
                                next++
                            }
                        } while (next < length && !number.isNaN())
                    }
                    // Read again here because growth during parsing may have replaced the array.
                    val values = floatHolder.value as FloatArray
                    when (command) {
                        'A' -> {
                            // Arguments are consumed in groups of seven; trailing values that do
                            // not fill a group are dropped, and fewer than seven values produce no
                            // node. A flag value different from 0.0 means true.
                            for (k in 0..count - 7 step 7) {
                                list.add(
                                    ArcToNode(
                                        values[k],
                                        values[k + 1],
                                        values[k + 2],
                                        values[k + 3].compareTo(0.0f) != 0,
                                        values[k + 4].compareTo(0.0f) != 0,
                                        values[k + 5],
                                        values[k + 6]))
                            }
                        }
                        'C' -> {
                            // Cubic curves take six values each, with incomplete trailing groups
                            // dropped.
                            for (k in 0..count - 6 step 6) {
                                list.add(
                                    CurveToNode(
                                        values[k],
                                        values[k + 1],
                                        values[k + 2],
                                        values[k + 3],
                                        values[k + 4],
                                        values[k + 5]))
                            }
                        }
                        'H' -> {
                            // Each single value becomes its own horizontal node.
                            for (k in 0..count - 1) {
                                list.add(HorizontalToNode(values[k]))
                            }
                        }
                        'L' -> {
                            for (k in 0..count - 2 step 2) {
                                list.add(LineToNode(values[k], values[k + 1]))
                            }
                        }
                        'M' -> {
                            // The first pair becomes a move and any further pairs become lines;
                            // fewer than two values add nothing. Example: "M10 20 30 40" yields
                            // MoveTo(10, 20) and LineTo(30, 40).
                            val last = count - 2
                            if (last >= 0) {
                                list.add(MoveToNode(values[0], values[1]))
                                var k = 2
                                while (k <= last) {
                                    list.add(LineToNode(values[k], values[k + 1]))
                                    k += 2
                                }
                            }
                        }
                        'Q' -> {
                            // Quadratic curves, like smooth cubic curves below, take four values
                            // per node.
                            for (k in 0..count - 4 step 4) {
                                list.add(QuadToNode(values[k], values[k + 1], values[k + 2], values[k + 3]))
                            }
                        }
                        'S' -> {
                            for (k in 0..count - 4 step 4) {
                                list.add(SmoothCurveToNode(values[k], values[k + 1], values[k + 2], values[k + 3]))
                            }
                        }
                        'T' -> {
                            for (k in 0..count - 2 step 2) {
                                list.add(SmoothQuadToNode(values[k], values[k + 1]))
                            }
                        }
                        'V' -> {
                            for (k in 0..count - 1) {
                                list.add(VerticalToNode(values[k]))
                            }
                        }
                        'Z', 'z' -> {
                            // Every close command adds the same shared node.
                            list.add(CloseNode.instance)
                        }
                        'a' -> {
                            // Same grouping of seven as the absolute arc, producing relative arc
                            // nodes.
                            for (k in 0..count - 7 step 7) {
                                list.add(
                                    RelativeArcToNode(
                                        values[k],
                                        values[k + 1],
                                        values[k + 2],
                                        values[k + 3].compareTo(0.0f) != 0,
                                        values[k + 4].compareTo(0.0f) != 0,
                                        values[k + 5],
                                        values[k + 6]))
                            }
                        }
                        'c' -> {
                            for (k in 0..count - 6 step 6) {
                                list.add(
                                    RelativeCurveToNode(
                                        values[k],
                                        values[k + 1],
                                        values[k + 2],
                                        values[k + 3],
                                        values[k + 4],
                                        values[k + 5]))
                            }
                        }
                        'h' -> {
                            for (k in 0..count - 1) {
                                list.add(RelativeHorizontalToNode(values[k]))
                            }
                        }
                        'l' -> {
                            for (k in 0..count - 2 step 2) {
                                list.add(RelativeLineToNode(values[k], values[k + 1]))
                            }
                        }
                        'm' -> {
                            // Same as the absolute move, except that only the first pair becomes a
                            // relative move and the rest become relative lines.
                            val last = count - 2
                            if (last >= 0) {
                                list.add(RelativeMoveToNode(values[0], values[1]))
                                var k = 2
                                while (k <= last) {
                                    list.add(RelativeLineToNode(values[k], values[k + 1]))
                                    k += 2
                                }
                            }
                        }
                        'q' -> {
                            for (k in 0..count - 4 step 4) {
                                list.add(RelativeQuadToNode(values[k], values[k + 1], values[k + 2], values[k + 3]))
                            }
                        }
                        's' -> {
                            for (k in 0..count - 4 step 4) {
                                list.add(RelativeSmoothCurveToNode(values[k], values[k + 1], values[k + 2], values[k + 3]))
                            }
                        }
                        't' -> {
                            for (k in 0..count - 2 step 2) {
                                list.add(RelativeSmoothQuadToNode(values[k], values[k + 1]))
                            }
                        }
                        'v' -> {
                            for (k in 0..count - 1) {
                                list.add(RelativeVerticalToNode(values[k]))
                            }
                        }
                        else -> {
                            // Any other letter, such as 'b', has already had its numbers consumed;
                            // parsing stops and the nodes built so far are discarded.
                            PathErrors.unknownCommand(command, "Unknown command for: ")
                            return null
                        }
                    }
                    // Continue from the position after this command's numbers.
                    i = next
                } else {
                    // No letter remained, so next is past the end and the outer loop stops.
                    i = next
                }
            }
            return list
        }

        // Within this class it shortens keys for log messages; example "gcm.n.title" becomes
        // "title", and keys without the prefix come back unchanged.
        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) {
                key.substring(6)
            } else {
                key
            }
        }

        // Creates the shared Reporter from the application context on the first call; later calls
        // return it even when given a different context. The method is synchronized and also locks
        // the class, so concurrent first calls build only one instance.
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Reporter {
            val applicationContext = context.applicationContext
            synchronized(Reporter::class.java) {
                var reporter = instance
                if (reporter == null) {
                    reporter = Reporter(applicationContext)
                    instance = reporter
                }
                return reporter
            }
        }

        // True when the flag key holds exactly "1" under either the short prefix or the
        // "gcm.notification." prefix; values such as "true" are not accepted.
        @JvmStatic
        fun isNotificationFlagSet(extras: Bundle): Boolean {
            return "1" == extras.getString("gcm.n.e") ||
                "1" == extras.getString("gcm.n.e"
                    .replace("gcm.n.", "gcm.notification."))
        }
    }

    fun flushPending() {
        (value as ChildHost).controller.executePending()
    }

    fun notifyVisibilityChanged(view: View, i: Int, z: Boolean) {
        (value as AutofillManager).notifyViewVisibilityChanged(view, i, z)
    }

    /**
     * Keeps only keys starting with "google.c.a." plus "from". Keys are read from the source while
     * removals happen on the copy, so the iterated key set is never modified.
     */
    fun copyFilteredBundle(): Bundle {
        val source = value as Bundle
        val bundle = Bundle(source)
        for (key in source.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }

    /**
     * Stores into the kind 13 map; a null value is stored as is, boxed primitives, strings and
     * object arrays of them are stored unchanged, and primitive arrays are converted first.
     */
    fun putValue(newValue: Any?, key: String) {
        val map = value as LinkedHashMap<String, Any?>
        var stored: Any? = newValue
        if (newValue != null) {
            val type = newValue::class
            if (type != Boolean::class && type != Byte::class && type != Int::class &&
                type != Long::class && type != Float::class &&
                type != Double::class && type != String::class &&
                type != Array<Boolean>::class && type != Array<Byte>::class &&
                type != Array<Int>::class && type != Array<Long>::class &&
                type != Array<Float>::class && type != Array<Double>::class &&
                type != Array<String>::class
            ) {
                // Primitive arrays are boxed element by element into object arrays; example an
                // IntArray of 1 and 2 is stored as an Array<Int> holding 1 and 2.
                stored = if (type == BooleanArray::class) {
                    val zArr = newValue as BooleanArray
                    Array(zArr.size) { zArr[it] }
                } else if (type == ByteArray::class) {
                    val bArr = newValue as ByteArray
                    Array(bArr.size) { bArr[it] }
                } else if (type == IntArray::class) {
                    val iArr = newValue as IntArray
                    Array(iArr.size) { iArr[it] }
                } else if (type == LongArray::class) {
                    val jArr = newValue as LongArray
                    Array(jArr.size) { jArr[it] }
                } else if (type == FloatArray::class) {
                    val fArr = newValue as FloatArray
                    Array(fArr.size) { fArr[it] }
                } else if (type == DoubleArray::class) {
                    val dArr = newValue as DoubleArray
                    Array(dArr.size) { dArr[it] }
                } else {
                    // Unsupported types are reported and nothing is stored, so an earlier value
                    // under the same key remains.
                    KeyErrors.invalidType("Key ", key, " has invalid type ", type)
                    return
                }
            }
        }
        map[key] = stored
    }

    /**
     * Each entry goes through putValue, so the same type rules and conversions apply.
     */
    fun putAll(map: HashMap<String, Any?>) {
        for (entry in map.entries) {
            putValue(entry.value, entry.key)
        }
    }

    /**
     * Takes the list registered for key out of the registry; when one exists, the loop advances
     * with h() until it arrives back at the head.
     */
    fun removeFromList(key: KeyedSingleton) {
        val head = (value as NodeListRegistry).poll(key) as NodeListHead?
        if (head != null) {
            var node = kotlinx.coroutines.internal.a.b_2.get(head) as kotlinx.coroutines.internal.a
            while (node != head) {
                node = node.h()
            }
        }
    }

    /**
     * Calls p with fieldNumber and 3 before the message and with fieldNumber and 4 after it, so
     * the message body sits between the two calls. The schema writes to output.a, which the output
     * constructor sets to this object.
     */
    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeGroup(fieldNumber: Int, obj: Any, schema: MessageSchema) {
        val output = value as com.google.crypto.tink.shaded.protobuf.e
        val message = obj as com.google.crypto.tink.shaded.protobuf.a
        output.p(fieldNumber, 3)
        schema.writeTo(message, output.a)
        output.p(fieldNumber, 4)
    }

    /**
     * Unlike writeGroup, writes only before the body: p with fieldNumber and 2, then r with
     * message.b(schema); the schema then writes through this object.
     */
    @Throws(CodedOutputStream.OutOfSpaceException::class)
    fun writeMessage(fieldNumber: Int, obj: Any, schema: MessageSchema) {
        val message = obj as com.google.crypto.tink.shaded.protobuf.a
        val output = value as com.google.crypto.tink.shaded.protobuf.e
        output.p(fieldNumber, 2)
        output.r(message.b(schema))
        schema.writeTo(message, this)
    }

    /**
     * Clears every stored preference while holding the storage lock; the finally block releases
     * the lock even if editing throws.
     */
    @Synchronized
    fun clearAll() {
        val storage = value as AccountStorage
        val lock: ReentrantLock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Reports the plane's row stride, the byte distance between rows, not a width in pixels.
     */
    override fun width(): Int {
        return (value as Image.Plane).rowStride
    }

    override fun start() {
        (value as dev.tornelor.biometric.compat.impl.c).b()
    }

    /**
     * value is a function returning a PackedOffset. Its high 32 bits are the x offset and its low
     * 32 bits the y offset, and windowSize and contentSize are packed the same way.
     */
    override fun calculateOffset(anchor: PixelBounds, windowSize: Long, direction: LayoutDirection, contentSize: Long): Long {
        val offset = ((value as () -> Any?).invoke() as PackedOffset).packedValue
        // The horizontal fit follows the layout direction, while the vertical fit always passes
        // true.
        val x = PositionMath.fit(
            anchor.left + (offset shr 32).toInt(),
            (contentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            direction == LayoutDirection.Ltr)
        // y is masked to 32 bits before being combined, so a negative y cannot sign-extend into
        // the x half. Example: offset x 5 and y 7 with anchor left 100 and top 200 fits 105 and
        // 207, and the result packs the fitted x above the fitted y.
        return (PositionMath.fit(
            anchor.top + (offset and 0xffffffffL).toInt(),
            (contentSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
            true).toLong() and 0xffffffffL) or (x.toLong() shl 32)
    }

    override fun stop() {
        (value as dev.tornelor.biometric.compat.impl.c).d()
    }

    /**
     * The call argument is ignored; the error, possibly null, goes straight to the future.
     */
    override fun onFailure(call: ApiCall?, error: Throwable?) {
        (value as CancelableFuture<*>).completeExceptionally(error)
    }

    override fun pause() {
        (value as dev.tornelor.biometric.compat.impl.c).f()
    }

    /**
     * Pixel stride: the byte distance between adjacent pixels within a row.
     */
    override fun offset(): Int {
        return (value as Image.Plane).pixelStride
    }

    /**
     * Kind 18 checks and returns the held shared dependency, kind 22 wraps the purchase service in
     * a new PurchaseClient, and every other kind creates a ContextBoundService from the held
     * context; the last two branches build a new object on each call.
     */
    override fun get(): Any {
        return when (kind) {
            18 -> {
                val dependency = (value as DependencyHolder).dependency as SharedDependency
                ProvisionChecks.requireProvided(dependency)
                dependency
            }
            22 -> {
                val purchaseService = (value as CompositeMarkerInterface).get() as PurchaseService
                PurchaseClient(purchaseService)
            }
            else -> {
                ContextBoundService((value as ContextHolder).context as Context)
            }
        }
    }

    override fun getBuffer(): ByteBuffer {
        return (value as Image.Plane).buffer
    }

    /**
     * Reads one JSON value with the adapter in legacy strict mode and requires only the end of the
     * document after it, otherwise JsonIOException is thrown. The body is closed in finally,
     * whether reading succeeds or throws.
     */
    override fun parseJsonBody(obj: Any?): Any? {
        val responseBody = obj as ResponseBody
        val reader: Reader = responseBody.charStream()
        val jsonReader = JsonStreamReader(reader)
        jsonReader.setStrictness(Strictness.LEGACY_STRICT)
        val result: Any?
        try {
            result = (value as JsonAdapter).read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            responseBody.close()
        }
        return result
    }

    /**
     * Success is judged from the raw response. A successful response completes the future with its
     * body, which may be null; any other response fails the future with an HttpException.
     */
    override fun handleResponse(call: ApiCall?, response: ApiResponse) {
        val successful = response.raw.isSuccessful
        val future: CompletableFuture<Any?> = value as CancelableFuture<Any?>
        if (successful) {
            future.complete(response.body)
            return
        }
        future.completeExceptionally(HttpException(response))
    }

    /**
     * Tries the three named providers in the listed order, skipping ones not installed, and
     * returns the first instance the factory creates; str is passed to the factory unchanged.
     */
    override fun getCryptoProvider(str: String): Any {
        val names = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()
        for (i in 0 until 3) {
            val provider = Security.getProvider(names[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var e: Exception? = null
        // The first failure is kept as the cause; when none of the providers is installed the
        // cause is null.
        for (provider in providers) {
            try {
                return (value as CryptoEngineFactory).getInstance(str, provider)
            } catch (e2: Exception) {
                if (e == null) {
                    e = e2
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", e)
    }

    override fun release() {
        (value as dev.tornelor.biometric.compat.impl.c).k()
    }

    /**
     * Wraps the kind 13 map in WorkData and passes it to DataEncoding.encode before returning it.
     */
    fun createSettings(): WorkData {
        val workData = WorkData(value as LinkedHashMap<String, Any?>)
        DataEncoding.encode(workData)
        return workData
    }

    /**
     * Unparsable messages are dropped without a reply. Only a "getScriptlets" request gets data
     * from the provider, and any other method is answered with an empty string result. The reply
     * carries the requestId back with the result.
     */
    override fun handleUrl(webView: WebView, message: BridgeMessage?, uri: Uri, isMainFrame: Boolean, replyChannel: ReplyChannel) {
        val request = ScriptletMessages.parse(io.github.telrator.adfilter.impl.a.Companion, message) ?: return
        val result = if (request.method == "getScriptlets") (value as ScriptletProvider).getScriptlets(request.argument) else ""
        val requestId = request.requestId
        replyChannel.postMessage(
            JSONObject().put("requestId", requestId).put("result", result).toString())
    }

    fun clearPending() {
        ((value as StateHolder).state as StateSink).update(null)
    }

    /**
     * Accepts "1" or "true" in any letter case; a missing key gives false because parseBoolean
     * treats null as false.
     */
    fun getBooleanParam(key: String): Boolean {
        val param = getParam(key)
        return "1" == param || java.lang.Boolean.parseBoolean(param)
    }

    /**
     * Missing or empty values give null without logging, while unparsable ones are logged and give
     * null. Example: "12" gives 12, and "12a" is logged and gives null.
     */
    fun getIntegerParam(key: String): Int? {
        val param = getParam(key)
        return if (!TextUtils.isEmpty(param)) {
            try {
                Integer.parseInt(param)
            } catch (unused: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + param + ") into an int"
                )
                null
            }
        } else {
            null
        }
    }

    /**
     * Missing or empty values give null silently; malformed JSON is logged and gives null, so
     * callers fall back to their defaults.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val param = getParam(key)
        return if (!TextUtils.isEmpty(param)) {
            try {
                JSONArray(param)
            } catch (unused: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + param + ", falling back to default"
                )
                null
            }
        } else {
            null
        }
    }

    /**
     * Expects a three-element array: a color string followed by two ints read with optInt, which
     * yields 0 for missing or non-numeric entries. A wrong length or a color equal to the rejected
     * constant is logged and gives null.
     */
    val lightSettings: IntArray?
        get() {
            val jsonArrayParam = getJsonArrayParam("gcm.n.light_settings")
                ?: return null
            val iArr = IntArray(3)
            return try {
                if (jsonArrayParam.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }

                // Color.parseColor throws IllegalArgumentException for unknown color strings,
                // which the second catch logs.
                val colorParsed = Color.parseColor(jsonArrayParam.optString(0))
                if (colorParsed == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid".toString())
                }

                iArr[0] = colorParsed
                iArr[1] = jsonArrayParam.optInt(1)
                iArr[2] = jsonArrayParam.optInt(2)
                iArr
            } catch (unused: JSONException) {
                Log.w(
                    "NotificationParams",
                    "LightSettings is invalid: " + jsonArrayParam
                        .toString() + ". Skipping setting LightSettings"
                )
                null
            } catch (th: IllegalArgumentException) {
                Log.w(
                    "NotificationParams",
                    "LightSettings is invalid: " + jsonArrayParam.toString() + ". " + th.message + ". Skipping setting LightSettings"
                )
                null
            }
        }

    /**
     * Reads the array stored under key plus "_loc_args" and converts each entry with optString. An
     * absent or malformed array gives null, and an empty array gives an empty result.
     */
    fun getLocalizedArgs(key: String): Array<String?>? {
        val jsonArrayParam = getJsonArrayParam(key + "_loc_args")
            ?: return null
        val strArr = arrayOfNulls<String>(jsonArrayParam.length())
        for (i in strArr.indices) {
            strArr[i] = jsonArrayParam.optString(i)
        }
        return strArr
    }

    /**
     * Returns the resource name stored under key plus "_loc_key", with the same prefix fallback as
     * getParam.
     */
    fun getLocalizedKey(key: String): String? {
        return getParam(key + "_loc_key")
    }

    /**
     * Missing or empty values give null silently; a value that is not a valid long is logged and
     * also gives null.
     */
    val notificationEventTime: Long?
        get() {
            val param = getParam("gcm.n.event_time")
            if (!TextUtils.isEmpty(param)) {
                try {
                    return java.lang.Long.parseLong(param)
                } catch (unused: NumberFormatException) {
                    Log.w(
                        "NotificationParams",
                        "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + param + ") into a long"
                    )
                }
            }
            return null
        }

    /**
     * A literal value stored under key wins over localization. Example: no literal, loc key
     * "count_text" found as a string resource and args ["5"] returns that resource formatted with
     * "5".
     */
    fun getLocalizedMessage(resources: Resources, packageName: String?, key: String): String? {
        val textParam = getParam(key)
        if (!TextUtils.isEmpty(textParam)) {
            return textParam
        }
        val param = getLocalizedKey(key)
        if (TextUtils.isEmpty(param)) {
            return null
        }
        // getIdentifier returns 0 when no string resource with that name exists for packageName.
        val identifier = resources.getIdentifier(param, "string", packageName)
        if (identifier == 0) {
            Log.w(
                "NotificationParams",
                stripNotificationPrefix("${key}_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        // A missing or malformed args array falls back to the unformatted string; a format needing
        // more arguments than supplied is logged and gives null.
        val localizedArgs = getLocalizedArgs(key)
            ?: return resources.getString(identifier)
        return try {
            resources.getString(identifier, *localizedArgs)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " + stripNotificationPrefix(
                    key
                ) + ": " + localizedArgs.contentToString() + " Default value will be used.", e
            )
            null
        }
    }

    /**
     * The key is read directly when present or when it lacks the "gcm.n." prefix. For a missing
     * prefixed key the same name under "gcm.notification." is tried; example "gcm.n.title" absent
     * and "gcm.notification.title" present returns the latter. When neither exists the original
     * key is read, giving null.
     */
    fun getParam(key: String): String? {
        var key = key
        val bundle = value as Bundle
        return if (bundle.containsKey(key) || !key.startsWith("gcm.n.")) {
            bundle.getString(key)
        } else {
            val alternateKey: String =
                if (!key.startsWith("gcm.n.")) key else key
                    .replace(
                        "gcm.n.",
                        "gcm.notification."
                    )
            if (bundle.containsKey(alternateKey)) {
                key = alternateKey
            }
            bundle.getString(key)
        }
    }

    /**
     * Needs at least two entries, each read with optLong, so non-numeric entries become 0. Shorter
     * or malformed arrays are logged and give null.
     */
    fun getVibrateTimings(): LongArray? {
        val jsonArrayParam = getJsonArrayParam("gcm.n.vibrate_timings")
            ?: return null
        return try {
            if (jsonArrayParam.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length".toString())
            }

            val jArr = LongArray(jsonArrayParam.length())
            for (i in jArr.indices) {
                jArr[i] = jsonArrayParam.optLong(i)
            }
            jArr
        } catch (unused: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " + jsonArrayParam
                    .toString() + ". Skipping setting vibrateTimings."
            )
            null
        } catch (unused2: NumberFormatException) {
            Log.w(
                "NotificationParams",
"User defined vibrateTimings is invalid: " + jsonArrayParam.toString() + ". Skipping setting vibrateTimings."
            )
            null
        }
    }

    /**
     * Builds an identity dataset from the chosen PersonInfo and hands it back to the host activity
     * as the autofill authentication result, or cancels when nothing matches.
     */
    override fun fillIdentity(info: Any, position: Int, itemView: View, actionView: View) {
        info as PersonInfo
        val fragment = value as AutofillAllFilesFragment
        // Without an autofill structure on the view model, nothing is returned to the activity and
        // it stays open.
        val filter: AutofillStructure = fragment.autofillViewModel().mAutofillStructure ?: return
        val component = ComponentAccess.component()
        val imageService = component.fileImageService.get() as FileImageService
        val identityHelper = component.identityHelper.get() as IdentityFileHelper
        val filesProvider = (component.filesModule.dependency as CompositeMarkerInterface).get() as FileSystemProvider
        // The inline request is consulted only when dev.tornelor.common.misc.b.a() is true and the
        // host is an AutofillShowAllActivity carrying a request.
        val hasInlineRequest = if (dev.tornelor.common.misc.b.a()) {
            (fragment.hostActivity() as? AutofillShowAllActivity)?.inlineSuggestionsRequest != null
        } else {
            false
        }
        if (dev.tornelor.common.misc.b.a() && hasInlineRequest) {
            val showAllActivity = fragment.hostActivity() as? AutofillShowAllActivity
            if (showAllActivity != null) {
                val request: InlineSuggestionsRequest? = showAllActivity.inlineSuggestionsRequest
                if (request != null) {
                    InlineRequestCompat.process(request)
                }
            }
        }

        val fullName = info.fullName
        val firstName = info.firstName
        val lastName = info.lastName
        val email = info.email
        val phone = info.phone
        val address = info.address
        val postalCode = info.postalCode
        // A field is offered only when the identity has a non-empty value and filter.a returns
        // non-null for that field key, so the map holds at most seven entries.
        val map = HashMap<String, FieldValue>()
        if (fullName.isNotEmpty() && filter.a("name") != null) {
            map["name"] = FieldValue(fullName)
        }

        if (firstName.isNotEmpty() && filter.a("rf_first_name") != null) {
            map["rf_first_name"] = FieldValue(firstName)
        }

        if (lastName.isNotEmpty() && filter.a("rf_last_name") != null) {
            map["rf_last_name"] = FieldValue(lastName)
        }

        if (email.isNotEmpty() && filter.a("emailAddress") != null) {
            map["emailAddress"] = FieldValue(email)
        }

        if (phone.isNotEmpty() && filter.a("phone") != null) {
            map["phone"] = FieldValue(phone)
        }

        if (address.isNotEmpty() && filter.a("postalAddress") != null) {
            map["postalAddress"] = FieldValue(address)
        }

        if (postalCode.isNotEmpty() && filter.a("postalCode") != null) {
            map["postalCode"] = FieldValue(postalCode)
        }

        val dataset = if (map.isEmpty()) {
            null
        } else {
            // The dataset title falls back from instance name to full name to email, while the
            // description uses the full name, else the email.
            var instanceName = info.instanceName
            if (instanceName.isEmpty()) {
                instanceName = info.fullName
                if (instanceName.isEmpty()) {
                    instanceName = info.email
                }
            }
            val description: String = if (info.fullName.length > 0) {
                info.fullName
            } else {
                info.email
            }

            FillDataset(FileType.IDENTITY, instanceName, description, "", info.path, map, 64)
        }

        // With no matching fields the activity gets result code 0 with no data and is closed.
        if (dataset == null) {
            fragment.hostActivity()?.setResult(0)
            val activity: Activity? = fragment.hostActivity()
            if (activity != null) {
                activity.finish()
                return
            }
            return
        }

        // With no host activity, no result is set and no usage is reported.
        val activity: Activity? = fragment.hostActivity()
        if (activity != null) {
            val result = Intent()
            val inlineMode = fragment.inlineMode
            val requestActivity = fragment.hostActivity() as? AutofillShowAllActivity
            val request: InlineSuggestionsRequest? = requestActivity?.inlineSuggestionsRequest
            val idActivity = fragment.hostActivity() as? AutofillShowAllActivity
            val autofillId = if (idActivity != null) idActivity.autofillIdState.value as AutofillId? else null
            val arguments = fragment.argumentsBundle
            // The dataset goes back under the platform's autofill authentication result extra,
            // built with the fragment's inline mode, the optional inline request and autofill id,
            // and the web domain argument when present.
            result.putExtra(
                "android.view.autofill.extra.AUTHENTICATION_RESULT",
                AutofillHelper.newDataSet(
                    activity,
                    filter,
                    dataset,
                    inlineMode,
                    false,
                    false,
                    request,
                    autofillId,
                    arguments?.getString("auto_fill_all_files_fragment_tag_WEB_DOMAIN"),
                    false
                )
            )

            // StatisticsReporter is created on first use with double-checked locking, taking its
            // context from dev.tornelor.common.contextprovider.a.b() when App.appContext is null.
            if (StatisticsReporter.mInstance == null) {
                synchronized(StatisticsReporter::class.java) {
                    if (StatisticsReporter.mInstance == null) {
                        val context: Context = App.appContext ?: dev.tornelor.common.contextprovider.a.b()
                        StatisticsReporter.mInstance = StatisticsReporter(context)
                    }
                }
            }
            val statistics = StatisticsReporter.mInstance
                ?: throw UninitializedPropertyAccessException("lateinit property mInstance has not been initialized")
            statistics.reportAutofillUsed()

            activity.setResult(-1, result)
            activity.finish()
        }
    }

    /**
     * The middle argument is discarded.
     */
    constructor(kind: Int, ignored: Any?, value: Any?) : this(kind, value)

    /**
     * The flag is discarded and value starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 0 holds the AccountStorage for the context. After the default account is loaded, stored
     * sign-in options for that account key are read and passed to GoogleSignInOptions.E0; an empty
     * key or missing options skips this, and JSON errors are swallowed.
     */
    constructor(context: Context) : this(0, AccountStorage.getInstance(context)) {
        val storage = value as AccountStorage
        storage.loadDefaultAccount()
        val accountKey = storage.getValue("defaultGoogleSignInAccount")
        if (!TextUtils.isEmpty(accountKey)) {
            val optionsJson = storage.getValue(AccountStorage.prefixedKey("googleSignInOptions", accountKey))
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.E0(optionsJson)
                } catch (e: JSONException) {
                    // Unreadable stored options are ignored.
                }
            }
        }
    }

    /**
     * Kind 10; after the null check, output.a is pointed at this object, which is what writeGroup
     * hands to the schema.
     */
    constructor(output: com.google.crypto.tink.shaded.protobuf.e) : this(10, output) {
        Checks.ensureNotNull(output, "output")
        output.a = this
    }

    /**
     * Stores a copy of the bundle, so later changes to the caller's bundle do not reach getParam;
     * copyFilteredBundle removes keys from a further copy.
     */
    constructor(data: Bundle) : this(26, Bundle(data))

    /**
     * Kind 15 holds an EditTextHelper around the field rather than the field itself.
     */
    constructor(text: EditText) : this(15, EditTextHelper(text))

    constructor(provider: ScriptletProvider) : this(3, provider)
}
