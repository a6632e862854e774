/*
 * Enumerates credit card networks, each paired with a fixed human-readable label.
 */
package com.evvitia.roboform.filefragments.identity.viewmodel

/**
 * displayName can differ from the constant name, e.g. MASTER_CARD has displayName "Master Card".
 */
enum class CreditCardType(val displayName: String) {
    VISA("Visa"),
    MASTER_CARD("Master Card"),
    AMERICAN_EXPRESS("American Express"),
    DINERS_CLUB("Diners Club"),
    DISCOVER("Discover"),
    JCB("JCB"),
    DELTA("Delta"),
    MAESTRO("Maestro"),
    UATP("UATP"),
    CARTE_BANCAIRE("Carte Bancaire"),
    CARTE_BLANCHE("Carte Blanche"),
    CARTE_BLEUE("Carte Bleue")
}
