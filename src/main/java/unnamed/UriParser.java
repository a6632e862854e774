package unnamed;

import android.net.Uri;

import com.evvitia.lib_util.totp.googleauthmigration.Algorithm;
import com.evvitia.lib_util.totp.googleauthmigration.DigitCount;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.lib_util.totp.googleauthmigration.TotpType;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Locale;

import kotlin.Pair;

/**
 * Reads a scanned or typed one-time-password code into a Payload: an otpauth URI
 * ("otpauth://totp/Issuer:account?secret=...&issuer=...&algorithm=...&digits=...&period=...")
 * gives one entry, a Google Authenticator export ("otpauth-migration://offline?data=...", a
 * base64 protobuf MigrationPayload) gives all of its entries. Anything else is no payload (null).
 */
public final class UriParser {

    private UriParser() {
    }

    public static Payload parse(String text) throws IOException {
        String trimmed = text.trim();
        String lower = trimmed.toLowerCase(Locale.ROOT);
        if (lower.startsWith("otpauth-migration://")) {
            return parseMigration(Uri.parse(trimmed));
        }
        if (lower.startsWith("otpauth://")) {
            ArrayList list = new ArrayList();
            TotpParameters parameters = parseOtpAuth(Uri.parse(trimmed));
            if (parameters != null) {
                list.add(parameters);
            }
            return new Payload(list);
        }
        return null;
    }

    private static TotpParameters parseOtpAuth(Uri uri) {
        String secret = uri.getQueryParameter("secret");
        if (secret == null || secret.isEmpty()) {
            return null;
        }
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
        TotpType type = "hotp".equals(host) ? TotpType.OTP_TYPE_HOTP : TotpType.OTP_TYPE_TOTP;
        String path = uri.getPath();
        String label = path == null ? "" : (path.startsWith("/") ? path.substring(1) : path);
        Pair<String, String> issuerAndName = TotpParametersCompanion.resolveIssuerAndName(TotpParameters.Companion,
                uri.getQueryParameter("issuer"), label);

        Algorithm algorithm = Algorithm.ALGORITHM_SHA1;
        String algorithmName = uri.getQueryParameter("algorithm");
        if (algorithmName != null) {
            switch (algorithmName.toUpperCase(Locale.ROOT)) {
                case "SHA256":
                    algorithm = Algorithm.ALGORITHM_SHA256;
                    break;
                case "SHA512":
                    algorithm = Algorithm.ALGORITHM_SHA512;
                    break;
                case "MD5":
                    algorithm = Algorithm.ALGORITHM_MD5;
                    break;
                default:
                    algorithm = Algorithm.ALGORITHM_SHA1;
            }
        }
        DigitCount digits =
                "8".equals(uri.getQueryParameter("digits")) ? DigitCount.DIGIT_COUNT_EIGHT : DigitCount.DIGIT_COUNT_SIX;
        String counterText = uri.getQueryParameter(type == TotpType.OTP_TYPE_HOTP ? "counter" : "period");
        long counter = type == TotpType.OTP_TYPE_HOTP ? 0 : 30;
        if (counterText != null && !counterText.isEmpty()) {
            counter = Long.parseLong(counterText.trim());
        }
        return new TotpParameters(TotpSecretDecoder.decodeSecret(secret), issuerAndName.getSecond(),
                issuerAndName.getFirst(), algorithm, digits, type, counter, label, secret);
    }

    /** MigrationPayload: 1 otp_parameters (repeated), 2 version, 3 batch_size, 4 batch_index, 5 batch_id. */
    private static Payload parseMigration(Uri uri) throws IOException {
        String data = uri.getQueryParameter("data");
        if (data == null || data.isEmpty()) {
            return null;
        }
        byte[] bytes = Base64.getDecoder().decode(data.replace(' ', '+'));
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        ArrayList list = new ArrayList();
        int version = 0;
        int batchSize = 0;
        int batchIndex = 0;
        int batchId = 0;
        int tag;
        while ((tag = input.readTag()) != 0) {
            switch (tag >>> 3) {
                case 1:
                    list.add(readParameters(input.readBytes().newCodedInput()));
                    break;
                case 2:
                    version = input.readInt32();
                    break;
                case 3:
                    batchSize = input.readInt32();
                    break;
                case 4:
                    batchIndex = input.readInt32();
                    break;
                case 5:
                    batchId = input.readInt32();
                    break;
                default:
                    input.skipField(tag);
            }
        }
        return new Payload(31, list, version, batchSize, batchIndex, batchId);
    }

    /** OtpParameters: 1 secret, 2 name, 3 issuer, 4 algorithm, 5 digits, 6 type, 7 counter. */
    private static TotpParameters readParameters(CodedInputStream input) throws IOException {
        byte[] secret = new byte[0];
        String name = "";
        String issuer = "";
        int algorithm = 0;
        int digits = 0;
        int type = 0;
        long counter = 0;
        boolean hasCounter = false;
        int tag;
        while ((tag = input.readTag()) != 0) {
            switch (tag >>> 3) {
                case 1:
                    secret = input.readByteArray();
                    break;
                case 2:
                    name = input.readString();
                    break;
                case 3:
                    issuer = input.readString();
                    break;
                case 4:
                    algorithm = input.readEnum();
                    break;
                case 5:
                    digits = input.readEnum();
                    break;
                case 6:
                    type = input.readEnum();
                    break;
                case 7:
                    counter = input.readInt64();
                    hasCounter = true;
                    break;
                default:
                    input.skipField(tag);
            }
        }
        Algorithm[] algorithms = Algorithm.values();
        DigitCount[] digitCounts = DigitCount.values();
        TotpType[] types = TotpType.values();
        Algorithm algorithmValue = algorithm >= 0 &&
                algorithm < algorithms.length - 1 ? algorithms[algorithm] : Algorithm.UNRECOGNIZED;
        DigitCount digitValue = digits >= 0 &&
                digits < digitCounts.length - 1 ? digitCounts[digits] : DigitCount.UNRECOGNIZED;
        TotpType typeValue = type >= 0 && type < types.length - 1 ? types[type] : TotpType.UNRECOGNIZED;
        // The export names the account "Issuer:account" at times; the issuer field wins.
        Pair<String, String> issuerAndName = TotpParametersCompanion.resolveIssuerAndName(TotpParameters.Companion,
                issuer, name);
        int seen = 1 | 2 | 4 | 8 | 16 | 32 | (hasCounter && typeValue == TotpType.OTP_TYPE_HOTP ? 64 : 0);
        return new TotpParameters(seen, secret, issuerAndName.getSecond(), issuerAndName.getFirst(), algorithmValue,
                digitValue, typeValue, counter, null, null, null);
    }
}
