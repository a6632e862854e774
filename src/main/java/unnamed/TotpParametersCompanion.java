package unnamed;

import kotlin.Pair;

/**
 * TotpParameters.Companion: splits an otpauth label ("Issuer:account") into the issuer and the
 * account name.
 */
public final class TotpParametersCompanion {

    /**
     * Returns (issuer, name). A label "Issuer:account" gives the account, trimmed, as the name and
     * its prefix as the issuer unless a non-blank issuer is given; a label without ':' is the name
     * as it stands, with the given issuer.
     */
    public static Pair<String, String> resolveIssuerAndName(TotpParametersCompanion companion, String issuer, String label) {
        String givenIssuer = issuer == null ? "" : issuer.trim();
        String text = label == null ? "" : label;
        int colon = text.indexOf(':');
        if (colon < 0) {
            return new Pair<>(givenIssuer, text.trim());
        }
        String prefix = text.substring(0, colon).trim();
        String name = text.substring(colon + 1).trim();
        return new Pair<>(givenIssuer.isEmpty() ? prefix : givenIssuer, name);
    }
}
