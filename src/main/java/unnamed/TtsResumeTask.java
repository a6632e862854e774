/*
 * Runnable that asks a TtsPlayer to speak its next item. If that fails, it sets the player to
 * ERROR, emits an error message and releases the TTS engine, in that order. Variant 0 and the
 * other variants differ only in the message text, "resume" versus "resume-next".
 */
package unnamed;

import com.evvitia.roboform.web.readingmode.tts.TTSFactory;

public final class TtsResumeTask implements Runnable {
    public final int variant;
    public final TtsPlayer player;

    public TtsResumeTask(TtsPlayer player, int variant) {
        this.variant = variant;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                if (!this.player.trySpeakNext()) {
                    this.player.setState(TTSFactory.PlayerState.ERROR);
                    this.player.emitError("Failed to speak (resume)", null);
                    this.player.releaseTts();
                }
                return;
            default:
                if (!this.player.trySpeakNext()) {
                    this.player.setState(TTSFactory.PlayerState.ERROR);
                    this.player.emitError("Failed to speak (resume-next)", null);
                    this.player.releaseTts();
                }
                return;
        }
    }
}
