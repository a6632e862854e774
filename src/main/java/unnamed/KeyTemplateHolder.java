/*
 * Builds one shared hb at class load, with a key size of 64 bytes and the variant gb.b. Any
 * builder failure is rethrown as TinkBugException, which makes class initialization fail.
 */
package unnamed;

import com.google.crypto.tink.internal.TinkBugException;

public abstract class KeyTemplateHolder {
    public static final hb KEY_TEMPLATE;

    static {
        hb template;
        try {
            DataRepository defaultBuilder = hb.b();
            defaultBuilder.setKeySizeBytes(64);
            defaultBuilder.variant = gb.b;
            template = defaultBuilder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        KEY_TEMPLATE = template;
    }
}
