/*
 * Describes one one-time-password account: secret bytes, name, issuer, algorithm, digit count,
 * type, counter, label and raw secret string, plus a Base32 form of the secret. Three constructors
 * lead to the same final fields. The serializer's mask constructor fills absent fields with
 * defaults, the full constructor takes every value as given, and the string constructor decodes
 * the secret and splits issuer from name through the companion. secretBase32 is fixed at
 * construction by encodeSecret, and toUri writes the fields back out as an otpauth URI.
 */
package com.evvitia.lib_util.totp.googleauthmigration;

import java.io.Serializable;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.NotImplementedError;
import kotlin.Pair;
import kotlin.LazyKt;

import unnamed.HashUtils2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogSink;
import unnamed.SerializableWith;
import kotlin.text.StringsKt;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import unnamed.TotpParametersCompanion;
import unnamed.TotpParametersSerializer;
import unnamed.TotpSecretDecoder;

@SerializableWith
public final class TotpParameters implements Serializable {
    public static final TotpParametersCompanion Companion = new TotpParametersCompanion();
    /**
     * Indexed by serial field position, in constructor order from secret (0) to secretBase32 (9).
     * Only positions 3, 4 and 5, the algorithm, digits and type enums, have their own serializers.
     */
    public static final Lazy[] serializers;
    public static final LogSink nameLengthLimit = new LogSink(150);
    public static final LogSink issuerLengthLimit = new LogSink(100);
    public final Algorithm algorithm;
    /**
     * The mask constructor defaults it to 30 when absent.
     */
    public final long counter;
    public final DigitCount digits;
    public final String issuer;
    public final String label;
    public final String name;
    public final String rawSecret;
    public final String secretBase32;
    public final byte[] secretBytes;
    public final TotpType type;

    static {
        // PUBLICATION lets several threads run an initializer on concurrent first access, but all
        // of them then see the one published result.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        Lazy algorithmSerializer = LazyKt.lazy(mode, () -> EnumsKt.createSimpleEnumSerializer("com.evvitia.lib_util.totp.googleauthmigration.Algorithm", Algorithm.values()));
        Lazy digitsSerializer = LazyKt.lazy(mode, () -> EnumsKt.createSimpleEnumSerializer("com.evvitia.lib_util.totp.googleauthmigration.DigitCount", DigitCount.values()));
        Lazy typeSerializer = LazyKt.lazy(mode, () -> EnumsKt.createSimpleEnumSerializer("com.evvitia.lib_util.totp.googleauthmigration.TotpType", TotpType.values()));
        serializers = new Lazy[]{null, null, null, algorithmSerializer, digitsSerializer, typeSerializer, null, null, null, null};
    }

    /**
     * Bits of i mark which serial fields were present. Bits 1 and 2 (secret, name) are required,
     * and either one missing throws a missing-field exception. For example, i = 3 gives an empty
     * issuer and label, UNSPECIFIED algorithm, digits and type, a counter of 30, a null rawSecret
     * and a computed secretBase32.
     */
    public TotpParameters(int i, byte[] bArr, String str, String str2, Algorithm algorithm2, DigitCount digitCount, TotpType totpType, long j, String str3, String str4, String str5) {
        if (3 == (i & 3)) {
            this.secretBytes = bArr;
            this.name = str;
            if ((i & 4) == 0) {
                this.issuer = "";
            } else {
                this.issuer = str2;
            }
            if ((i & 8) == 0) {
                this.algorithm = Algorithm.ALGORITHM_UNSPECIFIED;
            } else {
                this.algorithm = algorithm2;
            }
            if ((i & 16) == 0) {
                this.digits = DigitCount.DIGIT_COUNT_UNSPECIFIED;
            } else {
                this.digits = digitCount;
            }
            if ((i & 32) == 0) {
                this.type = TotpType.OTP_TYPE_UNSPECIFIED;
            } else {
                this.type = totpType;
            }
            if ((i & 64) == 0) {
                this.counter = 30;
            } else {
                this.counter = j;
            }
            if ((i & 128) == 0) {
                this.label = "";
            } else {
                this.label = str3;
            }
            if ((i & 256) == 0) {
                this.rawSecret = null;
            } else {
                this.rawSecret = str4;
            }
            // encodeSecret reads rawSecret and secretBytes, so this has to stay after both are
            // assigned above.
            if ((i & 512) == 0) {
                this.secretBase32 = encodeSecret();
            } else {
                this.secretBase32 = str5;
            }
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 3, TotpParametersSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    /**
     * Prefers a non-empty rawSecret, returned unchanged. Otherwise empty bytes give "", and any
     * other bytes give Base32 with the trailing '=' removed. For example, 1 byte encodes to 2
     * characters plus six '='s, leaving 2 characters; 5 bytes give exactly 8 characters, with no
     * padding to strip.
     */
    public final String encodeSecret() {
        String str = this.rawSecret;
        boolean z = true;
        if (!(str == null || str.length() == 0)) {
            return str;
        }
        byte[] bArr = this.secretBytes;
        if (bArr.length != 0) {
            z = false;
        }
        if (z) {
            return "";
        }
        String b = Base163264.encode(bArr, Base163264.BASE.BASE32);
        // strip the Base32 padding
        while (StringsKt.endsWith(b, "=", false)) {
            b = StringsKt.removeSuffix(b, "=");
        }
        return b;
    }

    /**
     * The query carries algorithm, digits, issuer, then counter or period, and finally the secret.
     * name and issuer go through URLEncoder, which turns a space into '+', while secretBase32 is
     * appended as it is. Any unsupported enum value throws instead of producing a partial URI.
     */
    public final URI toUri() {
        try {
            Pair pair;
            String str;
            // Only ordinals 1 (hotp) and 2 (totp) are supported, and the others throw. The counter
            // is written as the counter parameter for hotp and as the period parameter for totp.
            int g = this.type.ordinal();
            if (g == 0) {
                throw new NotImplementedError();
            } else if (g == 1) {
                pair = new Pair("hotp", Long.valueOf(this.counter));
            } else if (g == 2) {
                pair = new Pair("totp", Long.valueOf(this.counter));
            } else if (g == 3) {
                throw new NotImplementedError();
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            String str2 = (String) pair.getFirst();
            long longValue = ((Number) pair.getSecond()).longValue();
            // Mapped by ordinal, so the output depends on Algorithm's declaration order: ordinals
            // 1 to 4 have names, and 0 and 5 throw.
            switch (this.algorithm.ordinal()) {
                case 0:
                    throw new NotImplementedError();
                case 1:
                    str = "SHA1";
                    break;
                case 2:
                    str = "SHA256";
                    break;
                case 3:
                    str = "SHA512";
                    break;
                case 4:
                    str = "MD5";
                    break;
                case 5:
                    throw new NotImplementedError();
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            int i;
            // Ordinal 1 means 6 digits and 2 means 8; every other ordinal throws.
            int i2 = this.digits.ordinal();
            if (i2 == 0) {
                throw new NotImplementedError();
            } else if (i2 == 1) {
                i = 6;
            } else if (i2 == 2) {
                i = 8;
            } else if (i2 == 3) {
                throw new NotImplementedError();
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            String u = HashUtils2.concat(HashUtils2.concat(HashUtils2.concat(HashUtils2.concat("otpauth://", str2), "/", URLEncoder.encode(this.name, "utf-8")), "?algorithm=", str) + "&digits=" + i, "&issuer=", URLEncoder.encode(this.issuer, "utf-8")) + ("hotp".equals(str2) ? "&counter=" : "&period=") + longValue;
            URI create = URI.create(u + "&secret=" + this.secretBase32);
            return create;
        } catch (Throwable th) {
            // The original throwable passes through unwrapped, whether it is NotImplementedError
            // or the checked UnsupportedEncodingException that URLEncoder.encode declares.
            throw rethrow(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!Intrinsics.areEqual(obj != null ? obj.getClass() : null, TotpParameters.class)) {
            return false;
        }
        obj.getClass();
        TotpParameters totpParameters = (TotpParameters) obj;
        if (!Arrays.equals(this.secretBytes, totpParameters.secretBytes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, totpParameters.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.issuer, totpParameters.issuer)) {
            return false;
        }
        if (this.algorithm != totpParameters.algorithm) {
            return false;
        }
        if (this.digits != totpParameters.digits) {
            return false;
        }
        if (this.type != totpParameters.type) {
            return false;
        }
        if (this.counter != totpParameters.counter) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Built from the same seven fields that equals compares, so equal objects hash alike. A
        // field added to one must be added to the other.
        return Long.hashCode(this.counter) + ((this.type.hashCode() + ((this.digits.hashCode() + ((this.algorithm.hashCode() + HashUtils2.combine(HashUtils2.combine(Arrays.hashCode(this.secretBytes) * 31, 31, this.name), 31, this.issuer)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder u = HashUtils2.startBuilder("TotpParameters(secret=", this.secretBase32, ", name=", this.name, ", issuer=");
        u.append(this.issuer);
        u.append("; algorithm=");
        u.append(this.algorithm);
        u.append("; digits=");
        u.append(this.digits);
        u.append("; type=");
        u.append(this.type);
        u.append("; counter=");
        u.append(this.counter);
        u.append("; rawSecretString=");
        u.append(this.rawSecret);
        u.append(")");
        return u.toString();
    }

    /**
     * Takes every value as given, with no defaults. Only secretBase32 is derived, and it is set
     * last because it needs the fields before it.
     */
    public TotpParameters(byte[] bArr, String str, String str2, Algorithm algorithm2, DigitCount digitCount, TotpType totpType, long j, String str3, String str4) {
        this.secretBytes = bArr;
        this.name = str;
        this.issuer = str2;
        this.algorithm = algorithm2;
        this.digits = digitCount;
        this.type = totpType;
        this.counter = j;
        this.label = str3;
        this.rawSecret = str4;
        this.secretBase32 = encodeSecret();
    }

    /**
     * str is decoded into the secret bytes and also kept as rawSecret, so secretBase32 equals str
     * whenever str is non-empty. str2 becomes the label, and str3 with str2 goes to
     * resolveIssuerAndName, whose second value is the name and first the issuer. That resolver is
     * called twice with the same arguments.
     */
    public TotpParameters(String str, String str2, String str3, Algorithm algorithm2, DigitCount digitCount, TotpType totpType, long j) {
        this(TotpSecretDecoder.decodeSecret(str), (String) TotpParametersCompanion.resolveIssuerAndName(Companion, str3, str2).getSecond(), (String) TotpParametersCompanion.resolveIssuerAndName(Companion, str3, str2).getFirst(), algorithm2, digitCount, totpType, j, str2, str);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(th); the method itself
        // never returns.
        throw (T) thrown;
    }
}
