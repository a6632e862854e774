/*
 * Feeds a TtsPlayer's utterance callbacks back into its playback state. Starting an utterance
 * marks the player active and playing, and finishing one either pauses, ends playback or queues
 * the next text chunk. Errors become error reports, and range updates become text positions. Both
 * modes behave the same except for the message onError(String) reports, and each path that ends or
 * fails playback calls releaseTts after updating state.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

import com.evvitia.roboform.web.readingmode.tts.TTSFactory;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final int mode;
    public final TtsPlayer player;

    public TtsProgressListener(TtsPlayer mediaPlayer, int i) {
        super();
        this.mode = i;
        this.player = mediaPlayer;
    }

    /**
     * Clears active and emits progress before deciding what happens next. A paused player moves to
     * PAUSED without releasing. With chunkIndex at or past the chunk count, for example 3 of 3,
     * playback is FINISHED. Otherwise trySpeakNext queues the next chunk.
     */
    public final void onDone(String str) {
        switch (this.mode) {
            case 0:
                this.player.active.set(false);
                this.player.emitProgress();
                TtsPlayer current = this.player;
                if (!current.paused) {
                    if (current.chunkIndex >= current.chunks.size()) {
                        this.player.setState(TTSFactory.PlayerState.FINISHED);
                        this.player.releaseTts();
                        return;
                    } else if (!this.player.trySpeakNext()) {
                        this.player.setState(TTSFactory.PlayerState.ERROR);
                        this.player.emitError("Failed to enqueue next chunk", (Integer) null);
                        this.player.releaseTts();
                        return;
                    } else {
                        return;
                    }
                } else {
                    this.player.setState(TTSFactory.PlayerState.PAUSED);
                    return;
                }
            // Any non-zero mode repeats the mode 0 handling exactly.
            default:
                this.player.active.set(false);
                this.player.emitProgress();
                TtsPlayer currentPlayer = this.player;
                if (!currentPlayer.paused) {
                    if (currentPlayer.chunkIndex >= currentPlayer.chunks.size()) {
                        this.player.setState(TTSFactory.PlayerState.FINISHED);
                        this.player.releaseTts();
                        return;
                    } else if (!this.player.trySpeakNext()) {
                        this.player.setState(TTSFactory.PlayerState.ERROR);
                        this.player.emitError("Failed to enqueue next chunk", (Integer) null);
                        this.player.releaseTts();
                        return;
                    } else {
                        return;
                    }
                } else {
                    this.player.setState(TTSFactory.PlayerState.PAUSED);
                    return;
                }
        }
    }

    /**
     * The codes are Android TextToSpeech error constants, and each known one gets a readable
     * message. Any other code, such as -2 or a positive value, reports "Unknown error", and the
     * raw code is emitted alongside the message.
     */
    public final void onError(String str, int i) {
        String str2;
        switch (this.mode) {
            case 0:
                this.player.active.set(false);
                this.player.setState(TTSFactory.PlayerState.ERROR);
                // Example: -7 yields emitError("Network timeout", -7).
                switch (i) {
                    case -9:
                        str2 = "Insufficient download of the voice data";
                        break;
                    case -8:
                        str2 = "Client side error, invalid request";
                        break;
                    case -7:
                        str2 = "Network timeout";
                        break;
                    case -6:
                        str2 = "Network error";
                        break;
                    case -5:
                        str2 = "Audio output failure";
                        break;
                    case -4:
                        str2 = "Service error";
                        break;
                    case -3:
                        str2 = "Synthesis failure";
                        break;
                    case -1:
                        str2 = "Generic error";
                        break;
                    default:
                        str2 = "Unknown error";
                        break;
                }
                this.player.emitError(str2, Integer.valueOf(i));
                this.player.releaseTts();
                return;
            default:
                this.player.active.set(false);
                this.player.setState(TTSFactory.PlayerState.ERROR);
                switch (i) {
                    case -9:
                        str2 = "Insufficient download of the voice data";
                        break;
                    case -8:
                        str2 = "Client side error, invalid request";
                        break;
                    case -7:
                        str2 = "Network timeout";
                        break;
                    case -6:
                        str2 = "Network error";
                        break;
                    case -5:
                        str2 = "Audio output failure";
                        break;
                    case -4:
                        str2 = "Service error";
                        break;
                    case -3:
                        str2 = "Synthesis failure";
                        break;
                    case -1:
                        str2 = "Generic error";
                        break;
                    default:
                        str2 = "Unknown error";
                        break;
                }
                this.player.emitError(str2, Integer.valueOf(i));
                this.player.releaseTts();
                return;
        }
    }

    /**
     * i is the start offset within the current utterance, so resumeOffset is added to place it in
     * the full text. findWordStart then snaps it to a word start using the locale detected for
     * that text; with resumeOffset 120 and i 5, it searches from 125. Without text, i is stored
     * unchanged.
     */
    public final void onRangeStart(String str, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                {
                    String text = this.player.text;
                    if (text != null) {
                        this.player.textOffset = TtsPlayer.findWordStart(text, i + this.player.resumeOffset, LanguageDetector.localeFor(text));
                    } else {
                        this.player.textOffset = i;
                    }
                    this.player.emitProgress();
                    return;
                }
            default:
                {
                    String text = this.player.text;
                    if (text != null) {
                        this.player.textOffset = TtsPlayer.findWordStart(text, i + this.player.resumeOffset, LanguageDetector.localeFor(text));
                    } else {
                        this.player.textOffset = i;
                    }
                    this.player.emitProgress();
                    return;
                }
        }
    }

    /**
     * Sets active and PLAYING ahead of emitProgress, the reverse of onDone, which clears active
     * before emitting.
     */
    public final void onStart(String str) {
        switch (this.mode) {
            case 0:
                this.player.active.set(true);
                this.player.setState(TTSFactory.PlayerState.PLAYING);
                this.player.emitProgress();
                return;
            default:
                this.player.active.set(true);
                this.player.setState(TTSFactory.PlayerState.PLAYING);
                this.player.emitProgress();
                return;
        }
    }

    /**
     * Handles the utterance-level error that carries no code. Mode 0 reports a fixed message,
     * while other modes append the utterance id str to it, and both end in ERROR and call
     * releaseTts.
     */
    public final void onError(String str) {
        switch (this.mode) {
            case 0:
                this.player.active.set(false);
                this.player.setState(TTSFactory.PlayerState.ERROR);
                this.player.emitError("Text-to-Speech error (utterance)", (Integer) null);
                this.player.releaseTts();
                return;
            default:
                this.player.active.set(false);
                this.player.setState(TTSFactory.PlayerState.ERROR);
                TtsPlayer current = this.player;
                current.emitError("Text-to-Speech error (utterance): " + str, (Integer) null);
                this.player.releaseTts();
                return;
        }
    }
}
