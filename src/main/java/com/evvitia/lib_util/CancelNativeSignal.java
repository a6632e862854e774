package com.evvitia.lib_util;

import java.util.concurrent.atomic.AtomicBoolean;

public class CancelNativeSignal implements CancelFlag{
    public AtomicBoolean cancelFlag;

    /**
     * Only ever sets true. Nothing in this class clears the flag.
     */
    public final void cancel(){
        cancelFlag.set(true);
    }

    public boolean isCancelled(){
        return cancelFlag.get();
    }
}
