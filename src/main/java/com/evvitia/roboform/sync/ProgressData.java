/*
 * Holds a progress snapshot: a percent and two texts that start empty, which toString joins with
 * spaces as percent, details, then message.
 */
package com.evvitia.roboform.sync;

public final class ProgressData {
    private int percent;
    private String progressMessage = "";

    private String progressDetails = "";

    public final int getPercent() {
        return percent;
    }

    public final String getProgressMessage() {
        return progressMessage;
    }

    @Override
    public final String toString() {
        return "" + percent + " " + progressDetails + " " + progressMessage;
    }
}
