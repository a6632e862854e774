package com.evvitia.lib_util.totp;

import com.evvitia.lib_util.totp.googleauthmigration.Base163264;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.warrenstrange.googleauth.GoogleAuthenticator;
import com.warrenstrange.googleauth.GoogleAuthenticatorConfig;
import com.warrenstrange.googleauth.HmacHashFunction;
import com.warrenstrange.googleauth.KeyRepresentation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import unnamed.TimeSource;
import unnamed.TotpSecretDecoder;

/**
 * One TOTP entry made ready for code generation: the secret as unpadded Base32 and the generator
 * config built from the entry's algorithm, digits and period. The clock gives the current time.
 */
public final class TotpCodeGenerator {
    public String secret;
    public final TotpParameters parameters;
    public final TimeSource clock;
    public GoogleAuthenticatorConfig config;

    /**
     * Turns imported TOTP parameters into a generator config. Algorithm ordinals 1 to 3 pick SHA1,
     * SHA256 and SHA512, and digit ordinals 1 and 2 pick 6 and 8. Any other ordinal falls back to
     * the defaults of a fresh GoogleAuthenticatorConfig. Invalid values throw
     * IllegalArgumentException from the config builder.
     */
    public TotpCodeGenerator(TotpParameters parameters, TimeSource clock) {
        this.parameters = parameters;
        this.clock = clock;

        GoogleAuthenticatorConfig defaults = new GoogleAuthenticatorConfig();
        this.config = defaults;
        int algorithmOrdinal = parameters.algorithm.ordinal();
        HmacHashFunction hm;
        if (algorithmOrdinal == 1) {
            hm = HmacHashFunction.HmacSHA1;
        } else if (algorithmOrdinal == 2) {
            hm = HmacHashFunction.HmacSHA256;
        } else if (algorithmOrdinal == 3) {
            hm = HmacHashFunction.HmacSHA512;
        } else {
            hm = defaults.getHmacHashFunction();
        }

        int digitsOrdinal = parameters.digits.ordinal();
        int digits;
        if (digitsOrdinal == 1) {
            digits = 6;
        } else if (digitsOrdinal == 2) {
            digits = 8;
        } else {
            digits = defaults.getCodeDigits();
        }

        byte[] secretBytes = TotpSecretDecoder.decodeSecret(parameters.secretBase32);
        // The decoded secret is re-encoded as Base32 because the config below declares Base32
        // keys.
        String encoded = Base163264.encode(secretBytes, Base163264.BASE.BASE32);
        // Strip the base32 padding
        while (StringsKt.endsWith(encoded, "=", false)) {
            encoded = StringsKt.removeSuffix(encoded, "=");
        }
        this.secret = encoded;

        // The period is in seconds and the generator wants milliseconds, so 30 becomes 30,000.
        // Zero or a negative period, a null hash function or digits outside 6..8 throw.
        long timeStepMillis = TimeUnit.SECONDS.toMillis(parameters.counter);
        // config is replaced only after every check passes.
        this.config = new GoogleAuthenticatorConfig.GoogleAuthenticatorConfigBuilder()
                .setTimeStepSizeInMillis(timeStepMillis)
                .setHmacHashFunction(hm)
                .setKeyRepresentation(KeyRepresentation.BASE32)
                .setCodeDigits(digits)
                .build();
    }

    /**
     * The code for the clock's current time. The pattern is digits-3 zeros followed by ",000".
     * Every position is a zero, so leading zeros print, and groups of three are split by a space.
     * With 8 digits, 1,234,567 prints as "01 234 567".
     */
    public String formatCount() {
        long now = this.clock.getTimeMillis();

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');

        String pattern = StringsKt.repeat("0", this.config.getCodeDigits() - 3) + ",000";
        int code = new GoogleAuthenticator(this.config).getTotpPassword(this.secret, now);
        return new DecimalFormat(pattern, symbols).format(Integer.valueOf(code));
    }
}
