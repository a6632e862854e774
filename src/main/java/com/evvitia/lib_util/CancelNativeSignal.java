package com.evvitia.lib_util;

import java.util.concurrent.atomic.AtomicBoolean;

public class CancelNativeSignal implements CancelFlag{
    public AtomicBoolean cancelFlag = new AtomicBoolean(false);

    /**
     * Sets the flag; reset clears it for the next request that reuses this signal.
     */
    public final void cancel(){
        cancelFlag.set(true);
    }

    public final void reset(){
        cancelFlag.set(false);
    }

    public boolean isCancelled(){
        return cancelFlag.get();
    }
}
