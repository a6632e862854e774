package com.evvitia.roboform.filefragments.identity.fragments

import android.content.Context
import android.nfc.tech.IsoDep
import com.evvitia.lib_util.util.logs.RfLogger
import lens24.intent.Card
import unnamed.NfcCardViewModel

/** What reading a card held to the phone gave: the card, or nothing the app can use. */
sealed class DecodedCard
class SuccessCard(val card: Card) : DecodedCard()
object UnsupportedCard : DecodedCard()

/** Reads a payment card over a connected NFC link (the EMV reading of NfcCardViewModel). */
object ScanCardNfcHelper {
    fun tryDecodeCard(context: Context, tag: IsoDep): DecodedCard {
        val card = try {
            NfcCardViewModel.readCard(tag)
        } catch (e: Throwable) {
            RfLogger.logError("ScanCardNfcHelper", "NFC card read failed", e)
            null
        } finally {
            try {
                tag.close()
            } catch (ignored: Throwable) {
            }
        }
        return if (card != null) SuccessCard(card) else UnsupportedCard
    }
}
