package unnamed

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filefragments.identity.fragments.CodeRecognitionState
import com.evvitia.roboform.filefragments.identity.fragments.NfcTagState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lens24.intent.Card
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/**
 * Reads a contactless bank card (EMV over IsoDep) from the NFC tag an activity receives through
 * foreground dispatch: the payment application is found through the PPSE (or a list of known
 * AIDs), its records are read, and the card number, expiry and holder name are published as a
 * [Card] on [result]; null when the tag holds no readable card.
 */
class NfcCardViewModel : ViewModel() {

    private val mutableResult = MutableLiveData<Card?>()

    val result: LiveData<Card?> get() = mutableResult

    private val mutableNfcTagState = MutableLiveData<NfcTagState>(NfcTagState.NotConnected)

    /** Whether a card is held to the phone: connected while it is read, not connected after. */
    val nfcTagState: LiveData<NfcTagState> get() = mutableNfcTagState

    private val mutableDeterminateState = MutableLiveData<CodeRecognitionState>()

    /** The read's progress (0 when a card connects, 100 when it is read) or its error. */
    val determinateLiveState: LiveData<CodeRecognitionState> get() = mutableDeterminateState

    /** The name the identity editor calls [readEmvCard] by. */
    fun handleIntent(intent: Intent) = readEmvCard(intent)

    @Suppress("DEPRECATION")
    fun readEmvCard(intent: Intent) {
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
        val isoDep = IsoDep.get(tag) ?: return
        mutableDeterminateState.value = CodeRecognitionState.Progress(0)
        viewModelScope.launch(Dispatchers.IO) {
            val card = try {
                isoDep.connect()
                isoDep.timeout = 5000
                readCard(isoDep)
            } catch (e: Throwable) {
                RfLogger.logError(TAG, "NFC card read failed", e)
                null
            } finally {
                try {
                    isoDep.close()
                } catch (ignored: Throwable) {
                }
            }
            mutableResult.postValue(card)
            mutableNfcTagState.postValue(NfcTagState.NotConnected)
            mutableDeterminateState.postValue(
                if (card != null) CodeRecognitionState.Progress(100) else CodeRecognitionState.Error(null)
            )
        }
    }

    companion object {
        private const val TAG = "NfcCardViewModel"

    /** Reads the card on a connected IsoDep link; null when it holds no readable payment card. */
    fun readCard(isoDep: IsoDep): Card? {
        val aids = ArrayList<ByteArray>()
        val ppse = transceive(isoDep, select(PPSE))
        if (ppse != null) {
            findAll(ppse, 0x4F, aids)
        }
        if (aids.isEmpty()) {
            KNOWN_AIDS.mapTo(aids) { hex(it) }
        }
        for (aid in aids) {
            val fci = transceive(isoDep, select(aid)) ?: continue
            val found = CardFields()
            val pdol = find(fci, 0x9F38)
            val gpo = transceive(isoDep, gpoCommand(pdol)) ?: continue
            found.collect(gpo)
            // Format 1 (tag 80): two bytes of AIP, then the AFL; format 2: tag 94 inside 77.
            val afl = find(gpo, 0x94) ?: find(gpo, 0x80)?.let { if (it.size > 2) it.copyOfRange(2, it.size) else null }
            if (afl != null) {
                var i = 0
                while (i + 3 < afl.size && found.pan == null) {
                    val sfi = (afl[i].toInt() and 0xFF) shr 3
                    val first = afl[i + 1].toInt() and 0xFF
                    val last = afl[i + 2].toInt() and 0xFF
                    for (record in first..last) {
                        val data = transceive(isoDep, byteArrayOf(0x00, 0xB2.toByte(), record.toByte(),
                            ((sfi shl 3) or 4).toByte(), 0x00))
                        if (data != null) found.collect(data)
                    }
                    i += 4
                }
            }
            val pan = found.pan ?: continue
            return Card(pan, found.holder ?: "", found.expiry ?: "")
        }
        return null
    }

    /** Card number, expiry ("MM/YY") and holder gathered from the tags met so far. */
    private class CardFields {
        var pan: String? = null
        var expiry: String? = null
        var holder: String? = null

        fun collect(data: ByteArray) {
            find(data, 0x5A)?.let { if (pan == null) pan = bcd(it) }
            find(data, 0x5F24)?.let { if (expiry == null && it.size >= 2) expiry = bcd(it).let { d ->
                "${d.substring(2, 4)}/${d.substring(0, 2)}" } }
            find(data, 0x5F20)?.let { if (holder == null) holder =
                String(it, Charsets.ISO_8859_1).trim().trim('/').trim().ifEmpty { null } }
            // Track 2 equivalent: PAN 'D' YYMM ...
            find(data, 0x57)?.let { track ->
                val digits = bcd(track)
                val separator = digits.indexOf('D')
                if (separator > 0) {
                    if (pan == null) pan = digits.substring(0, separator)
                    if (expiry == null && digits.length >= separator + 5) {
                        expiry = "${digits.substring(separator + 3, separator + 5)}/" +
                            "${digits.substring(separator + 1, separator + 3)}"
                    }
                }
            }
        }
    }

    private fun gpoCommand(pdol: ByteArray?): ByteArray {
        val data = ByteArrayOutputStream()
        if (pdol != null) {
            var i = 0
            while (i < pdol.size) {
                var tag = pdol[i].toInt() and 0xFF
                i++
                if (tag and 0x1F == 0x1F) {
                    while (i < pdol.size) {
                        val b = pdol[i].toInt() and 0xFF
                        tag = (tag shl 8) or b
                        i++
                        if (b and 0x80 == 0) break
                    }
                }
                if (i >= pdol.size) break
                val length = pdol[i].toInt() and 0xFF
                i++
                data.write(pdolValue(tag, length))
            }
        }
        val body = data.toByteArray()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x80.toByte(), 0xA8.toByte(), 0x00, 0x00, (body.size + 2).toByte(), 0x83.toByte(),
            body.size.toByte()))
        out.write(body)
        out.write(0x00)
        return out.toByteArray()
    }

    /** Terminal data the card asks for in its PDOL; what no reader setting gives is zeros. */
    private fun pdolValue(tag: Int, length: Int): ByteArray {
        val value = when (tag) {
            0x9F66 -> hex("F620C000") // terminal transaction qualifiers: contactless EMV and MSD
            0x9F1A, 0x5F2A -> hex("0840")
            0x9A -> hex(SimpleDateFormat("yyMMdd", Locale.US).format(Date()))
            0x9F37 -> Random.nextBytes(length)
            else -> ByteArray(length)
        }
        return ByteArray(length).also { value.copyInto(it, 0, 0, minOf(length, value.size)) }
    }

    private fun transceive(isoDep: IsoDep, command: ByteArray): ByteArray? {
        val response = isoDep.transceive(command)
        if (response.size < 2) return null
        val sw1 = response[response.size - 2].toInt() and 0xFF
        val sw2 = response[response.size - 1].toInt() and 0xFF
        return if (sw1 == 0x90 && sw2 == 0x00) response.copyOfRange(0, response.size - 2) else null
    }

        private val PPSE = "2PAY.SYS.DDF01".toByteArray(Charsets.US_ASCII)

        /** Tried in turn when the card has no PPSE: Visa, Mastercard, Maestro, Amex, Discover, JCB, UnionPay, MIR. */
        private val KNOWN_AIDS = listOf(
            "A0000000031010", "A0000000041010", "A0000000043060", "A00000002501",
            "A0000001523010", "A0000000651010", "A000000333010101", "A0000006581010"
        )

        private fun select(name: ByteArray): ByteArray =
            byteArrayOf(0x00, 0xA4.toByte(), 0x04, 0x00, name.size.toByte()) + name + byteArrayOf(0x00)

        private fun hex(s: String): ByteArray = ByteArray(s.length / 2) {
            s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        /** Nibbles as hex digits, with the 'F' padding dropped ("4111...1F" -> "4111...1"). */
        private fun bcd(bytes: ByteArray): String =
            bytes.joinToString("") { String.format("%02X", it.toInt() and 0xFF) }.trimEnd('F')

        private fun find(data: ByteArray, wanted: Int): ByteArray? {
            val all = ArrayList<ByteArray>()
            findAll(data, wanted, all)
            return all.firstOrNull()
        }

        /** Walks BER-TLV data, descending into constructed tags, and collects the values of [wanted]. */
        private fun findAll(data: ByteArray, wanted: Int, out: MutableList<ByteArray>) {
            var i = 0
            while (i < data.size) {
                val first = data[i].toInt() and 0xFF
                if (first == 0x00 || first == 0xFF) {
                    i++
                    continue
                }
                var tag = first
                i++
                if (first and 0x1F == 0x1F) {
                    while (i < data.size) {
                        val b = data[i].toInt() and 0xFF
                        tag = (tag shl 8) or b
                        i++
                        if (b and 0x80 == 0) break
                    }
                }
                if (i >= data.size) return
                var length = data[i].toInt() and 0xFF
                i++
                if (length and 0x80 != 0) {
                    val count = length and 0x7F
                    length = 0
                    repeat(count) {
                        if (i < data.size) length = (length shl 8) or (data[i].toInt() and 0xFF)
                        i++
                    }
                }
                if (length < 0 || i + length > data.size) return
                val value = data.copyOfRange(i, i + length)
                if (tag == wanted) out.add(value)
                // Bit 6 of the first tag byte marks a constructed tag, whose value is more TLV.
                if (first and 0x20 != 0) findAll(value, wanted, out)
                i += length
            }
        }
    }
}
