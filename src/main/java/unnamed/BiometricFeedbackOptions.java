/*
 * Immutable value object for biometric feedback settings. Its only constructor fixes enabled to
 * true, the timeout to 4000 milliseconds and the animation to FADE, so every instance built here
 * carries the same values. Equality, hashing and the string form each read the same three fields.
 */
package unnamed;

import dev.tornelor.biometric.compat.custom.BiometricFeedbackOptions$Animation;

public final class BiometricFeedbackOptions {
    public final boolean enabled;
    public final long timeoutMillis;
    public final BiometricFeedbackOptions$Animation animation;
    
    public BiometricFeedbackOptions() {
        this.enabled = true;
        this.timeoutMillis = 4000L;
        this.animation = BiometricFeedbackOptions$Animation.FADE;
    }
    
    @Override
    public final String toString() {
        return "BiometricFeedbackOptions(enabled=" + this.enabled + ", timeoutMillis=" + this.timeoutMillis + ", animation=" + this.animation + ")";
    }
    
    @Override
    public final int hashCode() {
        return (HashUtils2.combine(Boolean.hashCode(this.enabled) * 31, this.timeoutMillis, 31) + this.animation.hashCode());
    }
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BiometricFeedbackOptions)) {
            return false;
        } else {
            BiometricFeedbackOptions other = (BiometricFeedbackOptions)o;
            if (this.enabled != other.enabled) {
                return false;
            } else if (this.timeoutMillis != other.timeoutMillis) {
                return false;
            } else {
                // Animation is compared by reference, so two instances match only when they hold
                // the very same animation object.
                return this.animation == other.animation;
            }
        }
    }
}
