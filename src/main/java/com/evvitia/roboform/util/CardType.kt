package com.evvitia.roboform.util

/**
 * The app's card brands, each with the title shown for it, as io.card's card scanner recognizes
 * them from a card number.
 */
enum class CardType(val title: String, val scannerType: io.card.payment.CardType) {
    AMEX("American Express", io.card.payment.CardType.AMEX),
    DINERS_CLUB("Diners Club", io.card.payment.CardType.DINERSCLUB),
    DISCOVER("Discover", io.card.payment.CardType.DISCOVER),
    JCB("JCB", io.card.payment.CardType.JCB),
    MASTERCARD("MasterCard", io.card.payment.CardType.MASTERCARD),
    VISA("Visa", io.card.payment.CardType.VISA),
    MAESTRO("Maestro", io.card.payment.CardType.MAESTRO),
    UNKNOWN("", io.card.payment.CardType.UNKNOWN);

    companion object {
        /** The brand io.card finds from the number's prefix and length; UNKNOWN when it finds none. */
        @JvmStatic
        fun fromCardNumber(number: String?): CardType {
            val scanned = io.card.payment.CardType.fromCardNumber(number)
            return entries.firstOrNull { it.scannerType == scanned } ?: UNKNOWN
        }
    }
}
