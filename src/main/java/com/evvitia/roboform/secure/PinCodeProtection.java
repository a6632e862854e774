package com.evvitia.roboform.secure;

/**
 * Class which is protecting pin hacking!!!
 */
public class PinCodeProtection
{
    /**
     * Created eagerly as a single shared counter, so every caller sees the same remaining PIN
     * attempts.
     */
    private static PinCodeProtection instance = new PinCodeProtection();

    private final int maxAttempts = 3;

    private int remainingAttempts = 3;

    public static PinCodeProtection getInstance()
    {
        return instance;
    }

    private PinCodeProtection() {}

    /**
     * Decrement the remaining attempts when system applies new wrong password.
     */
    public void decrement() {
        remainingAttempts--;
    }

    /**
     *
     * @return returns true every time, when system block entering the wrong password.
     */
    public boolean isBlocked() {
        // Only exactly zero counts as blocked. Starting from 3, the third decrement blocks.
        return remainingAttempts == 0;
    }

    /**
     * Stops an application to perform password validations.
     */
    public void block() {
        remainingAttempts = 0;
    }

    /**
     * Reset internal counter of remaining attempts.
     */
    public void reset() {
        // Restores maxAttempts, which is the same 3 the field starts with.
        remainingAttempts = maxAttempts;
    }

    /**
     * @return count of remaining attempts.
     */
    public int getRemainingAttempts() {
        return remainingAttempts;
    }
}
