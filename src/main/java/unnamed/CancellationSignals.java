/*
 * Static helpers that create a new Android CancellationSignal or cancel a given one.
 */
package unnamed;

import android.os.CancellationSignal;

public abstract class CancellationSignals{
    public static CancellationSignal create(){
        return new CancellationSignal();
    }

    public static void cancel(CancellationSignal signal){
        signal.cancel();
    }
}
