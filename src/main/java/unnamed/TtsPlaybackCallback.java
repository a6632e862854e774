/*
 * One callback class with three roles chosen by kind. Kind 0 takes a Boolean play state and
 * resumes or pauses reader-mode speech, and kind 1 passes a PlayerState to the controller. Any
 * other kind takes a (current, total) Pair and updates the progress bar and the percentage text.
 */
package unnamed;

import android.widget.ProgressBar;

import com.evvitia.roboform.web.readingmode.ReaderModeController;
import com.evvitia.roboform.web.readingmode.tts.TTSFactory;

import kotlin.Pair;

public final class TtsPlaybackCallback implements Callback4 {
    public final int kind;
    public final TtsPlayerController controller;

    public TtsPlaybackCallback(final TtsPlayerController tts, int kind) {
        this.kind = kind;
        this.controller = tts;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                final boolean playing = ((Boolean)value).booleanValue();
                TtsPlayerController tts = this.controller;
                final ReaderModeController ctrl = tts.readerModeController;
                // With no ReaderModeController set, the play state change is ignored.
                if (playing) {
                    if (ctrl != null) {
                        ctrl.resumeTts();
                    }
                } else if (ctrl != null) {
                    ctrl.pauseTts();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                final TTSFactory.PlayerState state = (TTSFactory.PlayerState)value;
                // Throws NullPointerException for a null state before updateState sees it.
                state.getClass();
                this.controller.updateState(state);
                return kotlin.Unit.INSTANCE;
            default:{
                final Pair pair = (Pair)value;
                final int current = ((Number)pair.getFirst()).intValue();
                int total = ((Number)pair.getSecond()).intValue();
                final ProgressBar progressBar = this.controller.progressBar;
                // Clamping total to at least 1 avoids division by zero.
                if (total < 1) {
                    total = 1;
                }
                // Progress is kept in thousandths: current 37 of total 200 gives 37*1000/200 = 185
                // out of 1000, and the text reads 37*100/200 = 18%. The long multiply keeps
                // current*1000 from overflowing int.
                final int progress = kotlin.ranges.RangesKt.coerceIn((int)(current * 1000L / total), 0, 1000);
                progressBar.setMax(1000);
                progressBar.setProgress(progress);
                this.controller.progressText.setText(current * 100 / total + "%");
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
