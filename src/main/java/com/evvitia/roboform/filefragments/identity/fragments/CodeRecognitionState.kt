package com.evvitia.roboform.filefragments.identity.fragments

/** How far reading a card has come: a percentage while it runs, or the error that stopped it. */
sealed class CodeRecognitionState {
    class Progress(val percentage: Int) : CodeRecognitionState()
    class Error(val message: String?) : CodeRecognitionState()
}
