/*
 * Per-thread Mac source: a thread's first get creates a Mac through MacRegistry.MAC for the
 * algorithm in macParams.tertiary, keyed with macParams.quaternary.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacThreadLocal extends ThreadLocal {
    public final MessengerIpcClient macParams;

    @Override
    public final Object initialValue() {
        MessengerIpcClient macParams = this.macParams;
        try {
            MacRegistry registry = MacRegistry.MAC;
            String algorithm = (String) macParams.tertiary;
            Mac mac = (Mac) registry.engine.getInstance(algorithm);
            mac.init((SecretKeySpec) macParams.quaternary);
            return mac;
        } catch (GeneralSecurityException e) {
            ErrorReporter2.report(e);
            return null;
        }
    }

    public MacThreadLocal(MessengerIpcClient macParams) {
        this.macParams = macParams;
    }
}
