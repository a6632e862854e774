/*
 * Builds a HandshakeResponse whose TOTP code comes from the current time and the resolved name,
 * after mask bits have replaced chosen arguments with defaults.
 */
package unnamed;

import com.evvitia.lib_util.wearcommon.HandshakeResponse;

public final class HandshakeResponseFactory {

    public static HandshakeResponse create(
            HandshakeResponseFactory factory,
            String name,
            boolean secure,
            boolean compressed,
            boolean verbose,
            int version,
            int mask // bits select the arguments replaced by defaults
    ) {
        // Bit 1 clears name to "", bits 2, 4 and 8 clear the flags, bit 16 zeroes version; mask 5
        // keeps only secure, verbose and version.
        String n = (mask & 1) != 0 ? "" : name;
        boolean s = (mask & 2) != 0 ? false : secure;
        boolean c = (mask & 4) != 0 ? false : compressed;
        boolean v = (mask & 8) != 0 ? false : verbose;
        int ver = (mask & 16) != 0 ? 0 : version;

        long timestamp = System.currentTimeMillis();
        // These calls throw NullPointerException for a null factory or name.
        factory.getClass();
        n.getClass();

        String totp = TotpUtil.generateCode(System.currentTimeMillis(), n);

        return new HandshakeResponse(n, totp, s, c, v, ver,
                timestamp);
    }

}
