/*
 * Result of an up-to-date check: the data generation number given at construction, a list of
 * storage events, and a full-update flag that starts false. getDataStorageEvents returns the live
 * list rather than a copy, so callers read or fill it in place.
 */
package com.evvitia.roboform.filesystem.checkuptodate;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class CheckUptodateResultHolder {
    public static final int $stable = 8;
    private final ArrayList<DataStorageEvent> dataStorageEvents = new ArrayList<>();
    private int dataGenerationNumber;
    private boolean needFullUpdate;

    public CheckUptodateResultHolder(int dataGenerationNumber) {
        this.dataGenerationNumber = dataGenerationNumber;
    }

    public final int getDataGenerationNumber() {
        return this.dataGenerationNumber;
    }

    public final ArrayList<DataStorageEvent> getDataStorageEvents() {
        return this.dataStorageEvents;
    }

    public final boolean getNeedFullUpdate() {
        return this.needFullUpdate;
    }
}
