/*
 * Switch statements on Status use this table to turn an ordinal into a case number.
 */
package com.evvitia.roboform.filefragments.base;

import com.evvitia.lib_util.model.Status;

// Lookup table mapping Status ordinals to switch case labels.
public abstract class StatusSwitchMap {

    public static final int[] $SwitchMap$com$evvitia$lib_util$model$Status;

    static {
        int[] is = new int[Status.values().length];
        // Each entry is guarded, so a constant missing at run time leaves its slot at 0.
        try {
            is[Status.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$evvitia$lib_util$model$Status = is;
    }
}
