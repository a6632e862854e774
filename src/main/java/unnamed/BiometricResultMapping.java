package unnamed;

import dev.tornelor.biometric.compat.BiometricConfirmation;
import dev.tornelor.biometric.compat.impl.AuthResult;

public abstract class BiometricResultMapping {
    public static final int[] $SwitchMap$dev$tornelor$biometric$compat$impl$AuthResult$AuthResultState;

    // Ordinal lookup tables for switches over the enums.
    static {
        int[] states = new int[AuthResult.AuthResultState.values().length];
        try {
            states[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AuthResult.AuthResultState state = AuthResult.AuthResultState.SUCCESS;
            states[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dev$tornelor$biometric$compat$impl$AuthResult$AuthResultState = states;
        int[] confirmations = new int[BiometricConfirmation.values().length];
        try {
            confirmations[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BiometricConfirmation confirmation = BiometricConfirmation.ANY;
            confirmations[0] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
