/*
 * Immutable value holding the text-to-speech controls' state: whether play/pause is enabled, which
 * action it triggers, and whether playback should stop and the controls close. equals, hashCode
 * and toString all work from these three fields.
 */
package unnamed;

import com.evvitia.roboform.web.readingmode.ui.TtsControlsAction;

public final class TtsControlsPresentation {
    public final boolean isPlayPauseEnabled;
    public final TtsControlsAction playPauseAction;
    public final boolean shouldStopAndDismiss;

    public TtsControlsPresentation(boolean isPlayPauseEnabled, TtsControlsAction playPauseAction, boolean shouldStopAndDismiss) {
        this.isPlayPauseEnabled = isPlayPauseEnabled;
        this.playPauseAction = playPauseAction;
        this.shouldStopAndDismiss = shouldStopAndDismiss;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TtsControlsPresentation)) {
            return false;
        }
        TtsControlsPresentation that = (TtsControlsPresentation) o;
        // playPauseAction is compared by identity, not with equals.
        return this.isPlayPauseEnabled == that.isPlayPauseEnabled
                && this.playPauseAction == that.playPauseAction
                && this.shouldStopAndDismiss == that.shouldStopAndDismiss;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order isPlayPauseEnabled, playPauseAction,
        // shouldStopAndDismiss: (h1 * 31 + h2) * 31 + h3.
        return Boolean.hashCode(this.shouldStopAndDismiss)
                + ((this.playPauseAction.hashCode() + (Boolean.hashCode(this.isPlayPauseEnabled) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TtsControlsPresentation(isPlayPauseEnabled=");
        sb.append(this.isPlayPauseEnabled);
        sb.append(", playPauseAction=");
        sb.append(this.playPauseAction);
        sb.append(", shouldStopAndDismiss=");
        return HashUtils2.appendFields(sb, this.shouldStopAndDismiss, ")").toString();
    }
}
