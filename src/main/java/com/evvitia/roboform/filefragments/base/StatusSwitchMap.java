package com.evvitia.roboform.filefragments.base;

import com.evvitia.lib_util.model.Status;

// Lookup table mapping Status ordinals to switch case labels.
public abstract class StatusSwitchMap {

    public static final int[] $SwitchMap$com$evvitia$lib_util$model$Status;

    static {
        // Sized by the runtime Status count. A constant missing at runtime is skipped instead of
        // failing class init, and unset slots stay 0.
        int[] is = new int[Status.values().length];
        try {
            Status status = Status.SUCCESS;
            is[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Status status = Status.SUCCESS;
            is[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$evvitia$lib_util$model$Status = is;
    }
}
