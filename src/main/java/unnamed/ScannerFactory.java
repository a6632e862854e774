package unnamed;

import android.content.Context;

public abstract class ScannerFactory {
    public static ScannerClient create(Context context) {
        Object obj = ScannerClient.LOCK;
        Preconditions3.checkNotNull(context);
        return new ScannerClient(context, new ScannerClientOptions());
    }
}
