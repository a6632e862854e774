package unnamed;

import dev.tornelor.biometric.compat.CryptoSecurityLevel;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class BiometricCryptoObject {

    public final Signature signature;

    public final Cipher cipher;

    public final Mac mac;

    public final CryptoSecurityLevel cryptoSecurityLevel;

    public BiometricCryptoObject(Signature signature2, Cipher cipher2, Mac mac2) {
        this(signature2, cipher2, mac2, CryptoSecurityLevel.HARDWARE_BACKED);
    }

    public BiometricCryptoObject(Signature signature2, Cipher cipher2, Mac mac2, CryptoSecurityLevel cryptoSecurityLevel2) {
        this.signature = signature2;
        this.cipher = cipher2;
        this.mac = mac2;
        this.cryptoSecurityLevel = cryptoSecurityLevel2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricCryptoObject)) {
            return false;
        }
        BiometricCryptoObject biometricCryptoObject = (BiometricCryptoObject) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.signature, biometricCryptoObject.signature)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cipher, biometricCryptoObject.cipher)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mac, biometricCryptoObject.mac)) {
            return false;
        }
        if (this.cryptoSecurityLevel != biometricCryptoObject.cryptoSecurityLevel) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i;
        int hashCode = (this.signature == null ? 0 : this.signature.hashCode()) * 31;
        Cipher cipher2 = this.cipher;
        int i2 = 0;
        if (cipher2 == null) {
            i = 0;
        } else {
            i = cipher2.hashCode();
        }
        int i3 = (hashCode + i) * 31;
        Mac mac2 = this.mac;
        if (mac2 != null) {
            i2 = mac2.hashCode();
        }
        return this.cryptoSecurityLevel.hashCode() + ((i3 + i2) * 31);
    }

    public final String toString() {
        return "BiometricCryptoObject(signature=" + this.signature + ", cipher=" + this.cipher + ", mac=" + this.mac + ", cryptoSecurityLevel=" + this.cryptoSecurityLevel + ")";
    }
}
