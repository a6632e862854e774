package com.evvitia.roboform.secure;

/**
 * Required class which is counts all remaining attempts to try the storage.
 */
public class TouchProtection
{
    /**
     * Created eagerly as a single shared counter, so every caller sees the same remaining touch
     * attempts.
     */
    private static TouchProtection instance = new TouchProtection();

    private final int maxAttempts = 5;

    private int remainingAttempts = 5;

    public static TouchProtection getInstance()
    {
        return instance;
    }

    private TouchProtection() {}

    /**
     * Decrement the remaining attempts when system applies new wrong touch.
     */
    public void decrement() {
        remainingAttempts--;
    }

    /**
     *
     * @return returns true every time, when system block entering the wrong password.
     */
    public boolean isBlocked() {
        // Only exactly zero counts as blocked. Starting from 5, the fifth decrement blocks.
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
        // Restores maxAttempts, which is the same 5 the field starts with.
        remainingAttempts = maxAttempts;
    }

    /**
     * @return count of remaining attempts.
     */
    public int getRemainingAttempts() {
        return remainingAttempts;
    }
}
