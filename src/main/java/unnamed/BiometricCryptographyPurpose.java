package unnamed;

import java.util.Arrays;

public final class BiometricCryptographyPurpose {

    public boolean equals(Object other) {
        Class cls = null;
        if (this == other) {
            return true;
        }
        if (other != null) {
            cls = other.getClass();
        }
        if (!BiometricCryptographyPurpose.class.equals(cls)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 31000;
    }

    public String toString() {
        return HashUtils2.concat("BiometricCryptographyPurpose(purpose=1000, initVector=", Arrays.toString((byte[]) null), ")");
    }
}
