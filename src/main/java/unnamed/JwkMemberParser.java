/*
 * Reads individual members of a JSON Web Key held as a Map and turns each into its Nimbus JOSE
 * type, one static method per member. Most methods return null when their member is absent.
 * Malformed values are reported by throwing ParseException with offset 0, and library exceptions
 * such as IllegalArgumentException, ArrayStoreException and URISyntaxException are converted to it
 * where they arise. Time members hold seconds and are scaled to milliseconds for Date. The methods
 * share no state and can be called in any order.
 */
package unnamed;

import com.nimbusds.jose.Algorithm;
import com.nimbusds.jose.jwk.KeyOperation;
import com.nimbusds.jose.jwk.KeyRevocation;
import com.nimbusds.jose.jwk.KeyType;
import com.nimbusds.jose.jwk.KeyUse;
import com.nimbusds.jose.util.Base64;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class JwkMemberParser {

    public static Algorithm parseAlgorithm(final Map map) throws ParseException {
        String algValue = (String) JSONObjectUtils.b(map, "alg", String.class);
        if (algValue == null)
            return null;
        else
            return new Algorithm(algValue);
    }

    public static Date parseExpirationTime(final Map map) throws ParseException {
        // A missing or JSON-null exp gives null; otherwise the seconds value is multiplied by 1000
        // because Date takes milliseconds, so 90 becomes 90000 ms after the epoch.
        if (map.get("exp") == null)
            return null;
        else
            return new Date(JSONObjectUtils.c("exp", map) * 1000);
    }

    public static Date parseIssueTime(final Map map) throws ParseException {
        // Same seconds-to-milliseconds scaling as exp, applied to iat.
        if (map.get("iat") == null)
            return null;
        else
            return new Date(JSONObjectUtils.c("iat", map) * 1000);
    }

    public static LinkedHashSet<KeyOperation> parseKeyOperations(final Map map) throws ParseException {
        List list = (List) JSONObjectUtils.b(map, "key_ops", List.class);
        String[] opArray;
        if (list == null) {
            opArray = null;
        } else {
            try {
                // toArray into a String array throws ArrayStoreException when an element is not a
                // String, for example the number in ["sign", 5]; that is rethrown as
                // ParseException.
                opArray = (String[]) list.toArray(new String[0]);
            } catch (ArrayStoreException e) {
                throw new ParseException("JSON object member key_ops is not an array of strings", 0);
            }
        }
        List<String> opStrings = opArray == null ? null : Arrays.asList(opArray);
        if (opStrings == null)
            return null;

        // LinkedHashSet keeps first-seen order and drops repeats, so ["verify", "sign", "verify"]
        // gives verify then sign.
        LinkedHashSet<KeyOperation> ops = new LinkedHashSet<>();

        for (String op: opStrings) {
            // Null elements are skipped rather than rejected, so [null, "sign"] yields just the
            // sign operation.
            if (op == null) {
                // Skip
            } else {
                KeyOperation keyOp = null;
                // Linear search comparing op with the b field of each KeyOperation constant; one
                // unmatched string ends the whole parse with ParseException.
                lookup: for(KeyOperation o : KeyOperation.values()) {
                    if (op.equals(o.b)) {
                        keyOp = o;
                        break lookup;
                    }
                }
                if (keyOp == null)
                    throw new ParseException("Invalid JWK operation: " + op, 0);
                ops.add(keyOp);
            }
        }

        return ops;
    }

    public static KeyRevocation parseRevocation(final Map map) throws ParseException {
        // An absent or JSON-null revoked member means the key has no revocation entry.
        if (map.get("revoked") == null) {
            return null;
        }

        final Map revokedJO = (Map) JSONObjectUtils.b(map, "revoked", Map.class);

        if (revokedJO != null) {
            // Every key of the revoked object must be a String; any other key type is reported as
            // a malformed member.
            for (Object key : revokedJO.keySet()) {
                if (!(key instanceof String)) {
                    throw new ParseException("JSON object member revoked not a JSON object", 0);
                }
            }
        }

        long revokedAt = JSONObjectUtils.c("revoked_at", revokedJO);

        // revoked_at is in seconds; the long multiplication by 1000L gives the milliseconds Date
        // expects.
        Date date = new Date(revokedAt * 1000L);

        RevocationReason reason = null;

        // reason is optional; without it the KeyRevocation is built with a null reason.
        if (revokedJO.get("reason") != null) {

            String reasonString = (String) JSONObjectUtils.b(revokedJO, "reason", String.class);

            // The string is tried against the three predefined reasons in turn, keeping the shared
            // constant on a match and only otherwise creating a new RevocationReason that carries
            // the raw string.
            reason = RevocationReason.UNSPECIFIED;

            if (! reason.value.equals(reasonString)) {

                reason = RevocationReason.COMPROMISED;

                if (! reason.value.equals(reasonString)) {

                    reason = RevocationReason.SUPERSEDED;

                    if (! reason.value.equals(reasonString)) {

                        reason = new RevocationReason(reasonString);
                    }
                }
            }
        }

        return new KeyRevocation(date, reason);
    }

    public static KeyType parseKeyType(final Map map) throws ParseException {
        try {
            // An IllegalArgumentException raised while resolving the kty string is rethrown as
            // ParseException, keeping its message.
            return KeyType.a((String) JSONObjectUtils.b(map, "kty", String.class));
        } catch (IllegalArgumentException e) {
            throw new ParseException(e.getMessage(), 0);
        }
    }

    public static KeyUse parseKeyUse(final Map map) throws ParseException {
        String useString = (String) JSONObjectUtils.b(map, "use", String.class);
        if (useString == null)
            return null;
        // The two predefined KeyUse constants are matched first and returned as is; a blank value
        // such as "  " is rejected, and any other text becomes a new KeyUse.
        if (useString.equals(KeyUse.s.b))
            return KeyUse.s;
        else if (useString.equals(KeyUse.X.b))
            return KeyUse.X;
        else if (useString.trim().isEmpty())
            throw new ParseException("JWK use value must not be empty or blank", 0);
        else
            return new KeyUse(useString);
    }

    public static Date parseNotBeforeTime(final Map map) throws ParseException {
        if (map.get("nbf") == null)
            return null;
        else
            return new Date(JSONObjectUtils.c("nbf", map) * 1000);
    }

    public static LinkedList<Base64> parseX5cChain(final Map map) throws ParseException {
        List list = (List) JSONObjectUtils.b(map, "x5c", List.class);
        LinkedList<Base64> x5cChain = null;
        if (list == null) {
            // Skip
        } else {
            x5cChain = new LinkedList<>();
            // Each entry must be a non-null String; the error names the zero-based position, so a
            // bad second certificate reports position 1.
            for (int i=0; i < list.size(); i++) {
                Object entry = list.get(i);
                if (entry == null)
                    throw new ParseException("The X.509 certificate at position " + i + " must not be null", 0);
                if (entry instanceof String)
                    x5cChain.add(new Base64((String) entry));
                else
                    throw new ParseException("The X.509 certificate at position " + i + " must be encoded as a Base64 string", 0);
            }
        }
        // An empty x5c array is treated like an absent one and yields null.
        if (x5cChain != null && x5cChain.isEmpty())
            return null;
        return x5cChain;
    }

    public static URI parseX5uUri(final Map map) throws ParseException {
        String x5uString = (String) JSONObjectUtils.b(map, "x5u", String.class);
        if (x5uString == null)
            return null;
        try {
            // A URISyntaxException from a malformed x5u is rethrown as ParseException with its
            // message.
            return new URI(x5uString);
        } catch (URISyntaxException e) {
            throw new ParseException(e.getMessage(), 0);
        }
    }
}
