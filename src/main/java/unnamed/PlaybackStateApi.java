/*
 * Static pass-through helpers over the platform android.media.session.PlaybackState API. They
 * create PlaybackState and CustomAction builders, set fields on them, build the results and read
 * fields back. Each helper forwards straight to one framework call, with no checks or conversion.
 * Callers follow the builder order: create a builder, apply setters and custom actions, then
 * build.
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

public abstract class PlaybackStateApi {
    public static PlaybackState.Builder newPlaybackStateBuilder() {
        return new PlaybackState.Builder();
    }

    public static void addCustomAction(
            PlaybackState.Builder stateBuilder, PlaybackState.CustomAction customAction) {
        // The builder helpers here mutate the passed builder in place and drop the builder that
        // the framework returns, so callers keep using their own reference.
        stateBuilder.addCustomAction(customAction);
    }

    public static PlaybackState buildPlaybackState(PlaybackState.Builder stateBuilder) {
        return stateBuilder.build();
    }

    public static PlaybackState.CustomAction.Builder newCustomActionBuilder(
            String action, CharSequence name, int icon) {
        // The action string, display name and icon resource are fixed at construction. Only extras
        // can be set afterwards, through setExtras.
        return new PlaybackState.CustomAction.Builder(action, name, icon);
    }

    public static PlaybackState.CustomAction buildCustomAction(
            PlaybackState.CustomAction.Builder customActionBuilder) {
        return customActionBuilder.build();
    }

    public static void setActions(PlaybackState.Builder builder, long actions) {
        builder.setActions(actions);
    }

    public static void setActiveQueueItemId(PlaybackState.Builder builder, long id) {
        builder.setActiveQueueItemId(id);
    }

    public static void setBufferedPosition(PlaybackState.Builder builder, long bufferedPosition) {
        builder.setBufferedPosition(bufferedPosition);
    }

    public static void setErrorMessage(PlaybackState.Builder builder, CharSequence errorMessage) {
        builder.setErrorMessage(errorMessage);
    }

    /**
     * Unlike the other setters, this one targets a CustomAction builder rather than a
     * PlaybackState builder.
     */
    public static void setExtras(PlaybackState.CustomAction.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setState(
            PlaybackState.Builder builder, int state, long position, float playbackSpeed, long time) {
        // Sets state, position, speed and update time together in one call. None of them can be
        // set alone through this class.
        builder.setState(state, position, playbackSpeed, time);
    }

    public static String getAction(PlaybackState.CustomAction customAction) {
        return customAction.getAction();
    }

    public static long getActions(PlaybackState playbackState) {
        // The getters return framework values unchanged, so action flags, positions and times keep
        // the units that PlaybackState uses.
        return playbackState.getActions();
    }

    public static long getActiveQueueItemId(PlaybackState playbackState) {
        return playbackState.getActiveQueueItemId();
    }

    public static long getBufferedPosition(PlaybackState playbackState) {
        return playbackState.getBufferedPosition();
    }

    public static List<PlaybackState.CustomAction> getCustomActions(PlaybackState playbackState) {
        return playbackState.getCustomActions();
    }

    public static CharSequence getErrorMessage(PlaybackState playbackState) {
        return playbackState.getErrorMessage();
    }

    public static Bundle getExtras(PlaybackState.CustomAction customAction) {
        return customAction.getExtras();
    }

    public static int getIcon(PlaybackState.CustomAction customAction) {
        return customAction.getIcon();
    }

    /**
     * Returns the update time stored by the last setState call, which is the reference point for
     * the reported position.
     */
    public static long getLastPositionUpdateTime(PlaybackState playbackState) {
        return playbackState.getLastPositionUpdateTime();
    }

    public static CharSequence getName(PlaybackState.CustomAction customAction) {
        return customAction.getName();
    }

    public static float getPlaybackSpeed(PlaybackState playbackState) {
        return playbackState.getPlaybackSpeed();
    }

    public static long getPosition(PlaybackState playbackState) {
        return playbackState.getPosition();
    }

    public static int getState(PlaybackState playbackState) {
        return playbackState.getState();
    }
}
