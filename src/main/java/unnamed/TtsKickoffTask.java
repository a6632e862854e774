package unnamed;

import com.evvitia.roboform.web.readingmode.tts.TTSFactory;

import kotlin.jvm.internal.Ref;

/**
 * Starts playback on the main thread: speaks the next chunk, and when the engine refuses (not
 * ready yet), tries again a little later, up to MAX_ATTEMPTS times, then reports an error.
 */
public final class TtsKickoffTask implements Runnable {
    static final int MAX_ATTEMPTS = 5;
    static final long RETRY_DELAY_MS = 250L;

    public final TtsPlayer player;
    public final Ref.IntRef attempt;

    public TtsKickoffTask(TtsPlayer player, Ref.IntRef attempt) {
        this.player = player;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        // A pause requested in the meantime wins: nothing is spoken.
        if (player.paused) {
            return;
        }
        if (player.trySpeakNext()) {
            player.active.set(true);
            if (player.getState().get() != TTSFactory.PlayerState.FINISHED) {
                player.setState(TTSFactory.PlayerState.PLAYING);
            }
            return;
        }
        attempt.element++;
        if (attempt.element < MAX_ATTEMPTS) {
            player.getMainHandler().postDelayed(new TtsKickoffTask(player, attempt), RETRY_DELAY_MS);
        } else {
            player.setState(TTSFactory.PlayerState.ERROR);
            player.emitError("Failed to speak", null);
            player.releaseTts();
        }
    }
}
