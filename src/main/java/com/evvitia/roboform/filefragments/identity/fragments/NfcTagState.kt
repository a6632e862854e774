package com.evvitia.roboform.filefragments.identity.fragments

import android.nfc.tech.IsoDep

/** The NFC card the scan screen waits for: held to the phone (its IsoDep link), or not (yet). */
sealed class NfcTagState {
    class Connected(val tag: IsoDep) : NfcTagState()
    object NotConnected : NfcTagState()
}
