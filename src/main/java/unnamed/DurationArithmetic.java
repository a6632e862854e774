/*
 * Adds two durations where the first is a nanosecond count with Long.MIN_VALUE and Long.MAX_VALUE
 * treated as infinities, and the second is an encoded duration converted to nanoseconds through
 * DurationOps. An infinite first operand is returned unless the second is the opposite infinity. A
 * second operand too large for nanoseconds is split in half and added in two recursive steps.
 * Otherwise the plain sum is saturated to the long range.
 */
package unnamed;

import kotlin.time.DurationUnit;

public abstract class DurationArithmetic {
    public static final long addDurations(long duration, long other) {
        DurationUnit unit = DurationUnit.NANOSECONDS;
        long otherNanos = DurationOps.toUnit(other, unit);
        long part = 0L;
        // Infinite receiver: only an infinity of the opposite sign is an error
        if ((duration - 1L | 1L) == Long.MAX_VALUE) {
            // The test above holds only for Long.MAX_VALUE and Long.MIN_VALUE, since MIN_VALUE - 1
            // wraps to MAX_VALUE; here a negative XOR with otherNanos means the signs differ, so
            // the infinities are opposite.
            if (DurationOps.isInfinite(other) && (duration ^ otherNanos) < 0L) {
                Logger5.throwIllegalArgumentMessage("Summing infinities of different signs");
                return 0L;
            }
            return duration;
        }
        // The other duration does not fit in nanoseconds: add it in two steps
        if ((otherNanos - 1L | 1L) == Long.MAX_VALUE) {
            long negInfinity = DurationOps.NEG_INFINITY;
            long posInfinity = DurationOps.POS_INFINITY;
            // The low bit of other picks how half of it is built: bit 0 halves other >> 1 and
            // rebuilds it with durationOfNanos, and bit 1 takes the millisecond paths below.
            int unitBit = (int) other & 1;
            if (unitBit == 0) {
                part = DurationFactory.durationOfNanos((other >> 1) / 2L);
            } else if (DurationOps.isInfinite(other)) {
                int signum = Integer.signum(2);
                if (DurationOps.isInfinite(other)) {
                    if (signum == 0) {
                        Logger5.throwIllegalArgumentMessage("Multiplying infinite duration by zero yields an undefined result.");
                        return 0L;
                    }
                    if (signum > 0) {
                        part = other;
                    } else {
                        part = DurationOps.negate(other);
                    }
                } else if (signum != 0) {
                    long value = other >> 1;
                    long factor = signum;
                    long product = value * factor;
                    if (unitBit == 0) {
                        if (-2147483647L <= value && value < 2147483648L) {
                            part = DurationFactory.durationOfNanos(product);
                        } else if (product / factor == value) {
                            part = -4611686018426999999L <= product && product < 4611686018427000000L ? DurationFactory.durationOfNanos(product)
                                    : DurationFactory.durationOfMillis(product / 1000000L);
                        } else {
                            long millis = value / 1000000L;
                            long millisProduct = millis * factor;
                            long total = (value - millis * 1000000L) * factor / 1000000L + millisProduct;
                            if (millisProduct / factor == millis && (total ^ millisProduct) >= 0L) {
                                part = DurationFactory.durationOfMillis(RangeUtils.coerceIn(total, new ClosedLongRange(-4611686018427387903L, 4611686018427387903L)));
                            } else {
                                int valueSign = Long.signum(value);
                                if (Integer.signum(signum) * valueSign <= 0) {
                                    part = negInfinity;
                                } else {
                                    part = posInfinity;
                                }
                            }
                        }
                    } else if (product / factor == value) {
                        part = DurationFactory.durationOfMillis(RangeUtils.coerceIn(product, new ClosedLongRange(-4611686018427387903L, 4611686018427387903L)));
                    } else {
                        int valueSign = Long.signum(value);
                        if (Integer.signum(signum) * valueSign <= 0) {
                            part = negInfinity;
                        } else {
                            part = posInfinity;
                        }
                    }
                }
            } else {
                // Finite millisecond case: half is in milliseconds and the odd millisecond is kept
                // as 500000 ns, so value 5 gives half 2 and 2000000 + 500000 = 2500000 ns. Halves
                // outside that range stay in milliseconds.
                long value = other >> 1;
                long half = value / 2L;
                if (-4611686018426L <= half && half < 4611686018427L) {
                    part = DurationFactory.durationOfNanos(half * 1000000L + (value - half * 2L) * 1000000L / 2L);
                } else {
                    part = DurationFactory.durationOfMillis(half);
                }
            }
            // An infinite part is returned as is; otherwise other is added as part and then as
            // other minus part, each through a recursive call.
            long partNanos = DurationOps.toUnit(part, unit);
            if ((partNanos - 1L | 1L) == Long.MAX_VALUE) {
                return partNanos;
            }
            return addDurations(addDurations(duration, part), DurationOps.plus(other, DurationOps.negate(part)));
        }
        long sum = duration + otherNanos;
        // Saturate on overflow
        if (((otherNanos ^ sum) & (duration ^ sum)) < 0L) {
            // Overflow shows as both operands differing in sign from the sum: duration =
            // Long.MAX_VALUE - 10 and otherNanos = 20 wrap negative, so Long.MAX_VALUE is
            // returned, because the sign of duration picks the bound.
            if (duration < 0L) {
                return Long.MIN_VALUE;
            }
            return Long.MAX_VALUE;
        }
        return sum;
    }
}
