package com.evvitia.roboform.web.readingmode.tts

/**
 * The reading mode's speech engines: the player's states and the kinds of translator
 * (text to speech, speech to text).
 */
object TTSFactory {

    enum class PlayerState { IDLE, INITIALIZING, PLAYING, PAUSED, FINISHED, ERROR }

    enum class TRANSLATORS { TEXT_TO_SPEECH, SPEECH_TO_TEXT }
}
