/*
 * Maps a text-to-speech player state to a TtsControlsPresentation by the enum's ordinal.
 */
package unnamed;

import com.evvitia.roboform.util.BottomSheetHeightPolicy;
import com.evvitia.roboform.web.readingmode.tts.TTSFactory;
import com.evvitia.roboform.web.readingmode.ui.TtsControlsAction;

public abstract class TtsControlsMapper {
    /**
     * Shared constant set to CONTENT_SIZED; mapPlayerState does not read it.
     */
    public static final BottomSheetHeightPolicy DEFAULT_HEIGHT_POLICY = com.evvitia.roboform.util.BottomSheetHeightPolicy.CONTENT_SIZED;

    public static TtsControlsPresentation mapPlayerState(TTSFactory.PlayerState playerState) {
        // Rejects a null state with NullPointerException before ordinal() is read.
        playerState.getClass();
        // Only ordinals 2 and 3 set the first flag, with PAUSE and PLAY. Only ordinal 4 sets the
        // last flag. Ordinals 0, 1 and 5 give false, NONE, false.
        switch (playerState.ordinal()) {
            case 0:
            case 1:
                return new TtsControlsPresentation(false, TtsControlsAction.NONE, false);
            case 2:
                return new TtsControlsPresentation(true, TtsControlsAction.PAUSE, false);
            case 3:
                return new TtsControlsPresentation(true, TtsControlsAction.PLAY, false);
            case 4:
                return new TtsControlsPresentation(false, TtsControlsAction.NONE, true);
            case 5:
                return new TtsControlsPresentation(false, TtsControlsAction.NONE, false);
            default:
                // Reached only for an ordinal outside 0..5, and it throws.
                ThrowHelpers2.throwNoBranchMatched();
                return null;
        }
    }
}
