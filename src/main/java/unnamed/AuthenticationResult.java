/*
 * Immutable value for the outcome of one biometric authentication: the biometric type, an optional
 * crypto object, a failure reason, a description and a crypto security level. The main constructor
 * stores all five as given. The mask constructor can null out three of them and then derives the
 * level from whichever crypto object remains. equals, hashCode and toString all cover the same
 * five fields, so results with equal fields behave as one key in hash maps.
 */
package unnamed;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.biometric.compat.CryptoSecurityLevel;

public final class AuthenticationResult {
    public final BiometricType biometricType;
    public final BiometricCryptoObject cryptoObject;
    public final AuthenticationFailureReason failureReason;
    public final CharSequence description;
    public final CryptoSecurityLevel cryptoSecurityLevel;

    /**
     * Returns the crypto object's own level, or NONE when there is no object or its level is null,
     * so this path never yields a null level.
     */
    private static CryptoSecurityLevel defaultSecurityLevel(BiometricCryptoObject cryptoObject) {
        CryptoSecurityLevel level;
        if (cryptoObject == null || (level = cryptoObject.cryptoSecurityLevel) == null) {
            level = CryptoSecurityLevel.NONE;
        }
        return level;
    }

    public AuthenticationResult(BiometricType biometricType, BiometricCryptoObject cryptoObject, AuthenticationFailureReason authenticationFailureReason, CharSequence charSequence, CryptoSecurityLevel cryptoSecurityLevel) {
        // Calling getClass on a null level throws NullPointerException, so a level is required;
        // hashCode relies on this because it hashes the level without a null check.
        cryptoSecurityLevel.getClass();
        this.biometricType = biometricType;
        this.cryptoObject = cryptoObject;
        this.failureReason = authenticationFailureReason;
        this.description = charSequence;
        this.cryptoSecurityLevel = cryptoSecurityLevel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Enum fields are compared by identity, while the crypto object and description use
            // Intrinsics.areEqual, which counts two nulls as equal and otherwise calls equals.
            return (obj instanceof AuthenticationResult) && this.biometricType == ((AuthenticationResult) obj).biometricType && kotlin.jvm.internal.Intrinsics.areEqual(this.cryptoObject, ((AuthenticationResult) obj).cryptoObject) && this.failureReason == ((AuthenticationResult) obj).failureReason && kotlin.jvm.internal.Intrinsics.areEqual(this.description, ((AuthenticationResult) obj).description) && this.cryptoSecurityLevel == ((AuthenticationResult) obj).cryptoSecurityLevel;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        BiometricType biometricType = this.biometricType;
        // Each field's hash, 0 for null, is added and the running sum multiplied by 31 in field
        // order, so equal fields always give the same hash.
        int typeHash = (biometricType == null ? 0 : biometricType.hashCode()) * 31;
        BiometricCryptoObject biometricCryptoObject = this.cryptoObject;
        int cryptoHash = (typeHash + (biometricCryptoObject == null ? 0 : biometricCryptoObject.hashCode())) * 31;
        AuthenticationFailureReason authenticationFailureReason = this.failureReason;
        int reasonHash = (cryptoHash + (authenticationFailureReason == null ? 0 : authenticationFailureReason.hashCode())) * 31;
        CharSequence charSequence = this.description;
        return this.cryptoSecurityLevel.hashCode() + ((reasonHash + (charSequence != null ? charSequence.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        BiometricType biometricType = this.biometricType;
        BiometricCryptoObject biometricCryptoObject = this.cryptoObject;
        AuthenticationFailureReason authenticationFailureReason = this.failureReason;
        CharSequence charSequence = this.description;
        CryptoSecurityLevel cryptoSecurityLevel = this.cryptoSecurityLevel;
        StringBuilder builder = new StringBuilder();
        builder.append("AuthenticationResult(type=");
        builder.append(biometricType);
        builder.append(", cryptoObject=");
        builder.append(biometricCryptoObject);
        builder.append(", reason=");
        builder.append(authenticationFailureReason);
        builder.append(", description=");
        builder.append((Object) charSequence);
        builder.append(", cryptoSecurityLevel=");
        builder.append(cryptoSecurityLevel);
        builder.append(")");
        return builder.toString();
    }

    // Bits 2, 4 and 8 of defaultsMask drop the crypto object, reason and description.
    public AuthenticationResult(BiometricType biometricType, BiometricCryptoObject biometricCryptoObject, AuthenticationFailureReason authenticationFailureReason, CharSequence charSequence, int defaultsMask) {
        // The level comes from the already masked crypto object: a mask of 2 gives a null object
        // and level NONE, while a mask of 0 keeps the object and takes its level. The type is
        // never dropped, and bits other than 2, 4 and 8 have no effect.
        this(biometricType, (defaultsMask & 2) != 0 ? null : biometricCryptoObject, (defaultsMask & 4) != 0 ? null : authenticationFailureReason, (defaultsMask & 8) != 0 ? null : charSequence, defaultSecurityLevel((defaultsMask & 2) != 0 ? null : biometricCryptoObject));
    }
}
