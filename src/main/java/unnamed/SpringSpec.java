/*
 * Animates a float with a damped spring. Value and velocity at a play time come from
 * SpringModel.updateValues, which packs both into one long; the duration is estimated by solving
 * the spring equation for when the scaled motion reaches about one unit from the target. The one
 * SpringModel is shared mutable state: each value or velocity query first writes targetValue into
 * its finalPosition before evaluating. End velocity is reported as zero.
 */
package unnamed;

/**
 * Animation spec backed by a damped spring simulation.
 */
public final class SpringSpec implements FloatAnimSpec {
    /**
     * Unit of the settle threshold: getDurationNanos divides displacement and velocity by it, so a
     * larger scale means the motion counts as settled sooner and the duration is shorter.
     */
    public final float scale;
    public final SpringModel spring;

    public SpringSpec(float dampingRatio, float stiffness, float scale) {
        this.scale = scale;
        SpringModel spring = new SpringModel();
        spring.finalPosition = 1.0F;
        spring.naturalFreq = Math.sqrt(50.0);
        spring.dampingRatio = 1.0F;
        // A negative dampingRatio is handed to ErrorHelper.throwIllegalArgument before it is
        // stored.
        if (dampingRatio < 0.0F) {
            ErrorHelper.throwIllegalArgument("Damping ratio must be non-negative");
        }
        spring.dampingRatio = dampingRatio;
        double naturalFreq = spring.naturalFreq;
        if ((float) (naturalFreq * naturalFreq) <= 0.0F) {
            ErrorHelper.throwIllegalArgument("Spring stiffness constant must be positive.");
        }
        // The model keeps the square root of stiffness as its natural frequency; getDurationNanos
        // squares it back. Example: stiffness 400 is stored as 20.
        spring.naturalFreq = Math.sqrt(stiffness);
        this.spring = spring;
    }

    @Override
    public final float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Integer division truncates to whole milliseconds, e.g. 16,999,999 ns becomes 16 ms.
        long playTimeMillis = playTimeNanos / 1000000L;
        SpringModel spring = this.spring;
        spring.finalPosition = targetValue;
        // The velocity is packed into the low 32 bits.
        return Float.intBitsToFloat((int) (spring.updateValues(initialValue, initialVelocity, playTimeMillis) & 0xffffffffL));
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        SpringModel spring = this.spring;
        double naturalFreq = spring.naturalFreq;
        // Squaring the stored frequency recovers the constructor's stiffness up to float rounding.
        float stiffness = (float) (naturalFreq * naturalFreq);
        float dampingRatio = spring.dampingRatio;
        float scale = this.scale;
        // Dividing by scale moves the motion into units where the settle threshold is 1; e.g.
        // displacement 50 with scale 0.5 becomes 100.
        float scaledDisplacement = (initialValue - targetValue) / scale;
        float scaledVelocity = initialVelocity / scale;
        long durationMillis;
        // The zero-damping value 9223372036854 ms is Long.MAX_VALUE / 1,000,000 rounded down, so
        // the final conversion to nanoseconds stays inside long range.
        if (dampingRatio == 0.0F) {
            // An undamped spring never settles.
            durationMillis = 9223372036854L;
        } else {
            double stiffnessValue = stiffness;
            double damping = dampingRatio;
            double velocity = scaledVelocity;
            double displacement = scaledDisplacement;
            // The motion obeys x'' + c x' + k x = 0 with c = 2ζ√k, whose characteristic roots (-c
            // ± √(c² - 4k)) / 2 become r1 and r2 below. Example: k = 100, ζ = 0.5 gives c = 10 and
            // discriminant 100 - 400 = -300.
            double dampingTerm = Math.sqrt(stiffnessValue) * (damping * 2.0);
            double discriminant = dampingTerm * dampingTerm - stiffnessValue * 4.0;
            double realSqrt;
            if (discriminant < 0.0) {
                realSqrt = 0.0;
            } else {
                realSqrt = Math.sqrt(discriminant);
            }
            // A negative discriminant means complex roots: r1 and r2 then both equal -c/2 and
            // imaginaryPart holds √|discriminant| / 2, about 8.66 in the example.
            double imaginarySqrt = discriminant < 0.0 ? Math.sqrt(Math.abs(discriminant)) : 0.0;
            double negDampingTerm = -dampingTerm;
            double r1 = (negDampingTerm + realSqrt) * 0.5;
            double imaginaryPart = imaginarySqrt * 0.5;
            double r2 = (negDampingTerm - realSqrt) * 0.5;
            // Already at rest on the target, so the duration is zero and no root finding is done.
            if (displacement == 0.0 && velocity == 0.0) {
                durationMillis = 0L;
            } else {
                // Mirrors the motion when displacement is negative, so the solver always works
                // with the positive absDisplacement and a matching velocity sign.
                if (displacement < 0.0) {
                    velocity = -velocity;
                }
                double absDisplacement = Math.abs(displacement);
                // delta is added to x(t) in the overdamped Newton step: 1 makes it solve x(t) = -1
                // and -1 makes it solve x(t) = 1; error starts at Double.MAX_VALUE so each Newton
                // loop runs at least once.
                double delta = 1.0;
                double criticalDelta = -1.0;
                double error = Double.MAX_VALUE;
                double time;
                if (damping > 1.0) {
                    // Overdamped.
                    double rootDiff = r1 - r2;
                    // Overdamped: x(t) = c1 e^(r1 t) + c2 e^(r2 t) with real roots r1 > r2, and
                    // c1, c2 fitted so x(0) = absDisplacement and x'(0) = velocity.
                    double c2 = (r1 * absDisplacement - velocity) / rootDiff;
                    double c1 = absDisplacement - c2;
                    // Each term alone falls to magnitude 1 when t = ln(1/|c|) / r; these two times
                    // are the starting estimates.
                    time = Math.log(Math.abs(1.0 / c1)) / r1;
                    double otherTime = Math.log(Math.abs(1.0 / c2)) / r2;
                    // Keep the larger of the finite estimates.
                    if ((Double.doubleToRawLongBits(time) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(otherTime) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                            time = Math.max(time, otherTime);
                        }
                    } else {
                        time = otherTime;
                    }
                    double c1r1 = c1 * r1;
                    // This is the time where x'(t) = 0, solving c1 r1 e^(r1 t) = -c2 r2 e^(r2 t);
                    // a NaN or non-positive time sets delta to -1, so Newton seeks x(t) = 1.
                    double inflectionTime = Math.log(c1r1 / (-c2 * r2)) / (r2 - r1);
                    if (!Double.isNaN(inflectionTime) && !(inflectionTime <= 0.0)) {
                        if (inflectionTime > 0.0) {
                            double inflectionTerm = Math.exp(r1 * inflectionTime) * c1;
                            // When the value at that turning point is above -1, delta becomes -1
                            // and Newton seeks x(t) = 1; otherwise the start moves to where x''(t)
                            // = 0, i.e. t = ln(-c2 r2² / (c1 r1²)) / (r1 - r2).
                            if (-(Math.exp(inflectionTime * r2) * c2 + inflectionTerm) < 1.0) {
                                time = c2 > 0.0 && c1 < 0.0 ? 0.0 : time;
                                delta = -1.0;
                            } else {
                                time = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff;
                            }
                        } else {
                            time = Math.log(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff;
                        }
                    } else {
                        delta = -1.0;
                    }
                    double firstSlope = Math.exp(r1 * time) * c1r1;
                    double c2r2 = c2 * r2;
                    // Newton is skipped when the slope at the starting time is under 0.0001 in
                    // magnitude, since dividing by it would fling the next guess far away.
                    if (!(Math.abs(Math.exp(r2 * time) * c2r2 + firstSlope) < 0.0001)) {
                        // Newton iterations.
                        int i = 0;
                        // Stops once successive guesses differ by at most 0.001 s, or after 100
                        // steps; each step subtracts (x(t) + delta) / x'(t).
                        while (error > 0.001 && i < 100) {
                            i++;
                            double r1Time = r1 * time;
                            double firstTerm = Math.exp(r1Time) * c1;
                            double r2Time = r2 * time;
                            double value = Math.exp(r2Time) * c2 + firstTerm + delta;
                            double firstDerivative = Math.exp(r1Time) * c1r1;
                            double nextTime = time - value / (Math.exp(r2Time) * c2r2 + firstDerivative);
                            error = Math.abs(time - nextTime);
                            time = nextTime;
                        }
                    }
                } else if (damping < 1.0) {
                    // Underdamped.
                    double sinCoefficient = (velocity - r1 * absDisplacement) / imaginaryPart;
                    time = Math.log(1.0 / Math.sqrt(sinCoefficient * sinCoefficient + absDisplacement * absDisplacement)) / r1;
                } else {
                    // Critically damped.
                    double r1Displacement = r1 * absDisplacement;
                    // Critically damped: x(t) = (D + c2 t) e^(r1 t) with the repeated root r1,
                    // where c2 = v - r1 D makes x'(0) equal the velocity.
                    double c2 = velocity - r1Displacement;
                    time = Math.log(Math.abs(1.0 / absDisplacement)) / r1;
                    double logValue;
                    double logBase = logValue = Math.log(Math.abs(1.0 / c2));
                    // Six fixed-point steps approximate r1 t in |c2 t| e^(r1 t) = 1, the time the
                    // linear term alone falls to 1; dividing by r1 gives the second estimate.
                    for (int i = 0; i < 6; i++) {
                        logValue = logBase - Math.log(Math.abs(logValue / r1));
                    }
                    double otherTime = logValue / r1;
                    // Keep the larger of the finite estimates.
                    if ((Double.doubleToRawLongBits(time) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(otherTime) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                            time = Math.max(time, otherTime);
                        }
                    } else {
                        time = otherTime;
                    }
                    // Where x'(t) = 0, from r1 (D + c2 t) + c2 = 0; inflectionValue is x at that
                    // time.
                    double inflectionTime = -(r1Displacement + c2) / (r1 * c2);
                    double r1Inflection = r1 * inflectionTime;
                    double expTerm = Math.exp(r1Inflection) * absDisplacement;
                    double inflectionValue = Math.exp(r1Inflection) * (c2 * inflectionTime) + expTerm;
                    if (!Double.isNaN(inflectionTime) && !(inflectionTime <= 0.0)) {
                        if (inflectionTime > 0.0 && -inflectionValue < 1.0) {
                            time = c2 < 0.0 && absDisplacement > 0.0 ? 0.0 : time;
                        } else {
                            // Starts from the point where x''(t) = 0, t = -2/r1 - D/c2;
                            // criticalDelta 1 makes Newton seek x(t) = -1 instead of x(t) = 1.
                            time = -(2.0 / r1) - absDisplacement / c2;
                            criticalDelta = 1.0;
                        }
                    }
                    // Newton iterations.
                    int i = 0;
                    while (error > 0.001 && i < 100) {
                        i++;
                        double r1Time = r1 * time;
                        // Newton on x(t) + criticalDelta, whose derivative is e^(r1 t)((r1 t + 1)
                        // c2 + r1 D).
                        double nextTime = time - (Math.exp(r1Time) * (c2 * time + absDisplacement) + criticalDelta)
                                / (Math.exp(r1Time) * ((r1Time + 1.0) * c2 + r1Displacement));
                        error = Math.abs(time - nextTime);
                        time = nextTime;
                    }
                }
                // Seconds are truncated to whole milliseconds and scaled to nanoseconds on return,
                // e.g. 0.9502 s gives 950 ms and 950,000,000 ns.
                durationMillis = (long) (time * 1000.0);
            }
        }
        return durationMillis * 1000000L;
    }

    @Override
    public final float getEndVelocity(float initialValue, float targetValue, float initialVelocity) {
        // Returns 0 for any arguments.
        return 0.0F;
    }

    @Override
    public final float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Same millisecond truncation as getVelocityFromNanos; finalPosition is overwritten before
        // evaluating.
        long playTimeMillis = playTimeNanos / 1000000L;
        SpringModel spring = this.spring;
        spring.finalPosition = targetValue;
        // The value is packed into the high 32 bits.
        return Float.intBitsToFloat((int) (spring.updateValues(initialValue, initialVelocity, playTimeMillis) >> 32));
    }
}
