/*
 * Serves several unrelated interfaces from one int field, logLevel. It is the Android log
 * threshold, the allowRetry counter, the value returned by delayMillis and resolveType, the time
 * cut-off in valueAt, and the cursor of parseFloat. Calls therefore affect each other: parseFloat
 * and allowRetry overwrite the threshold that the log methods read. getInstance hands out one
 * lazily created instance at level 3.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.util.Log;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;

import java.util.ArrayList;
import java.util.List;

public final class WorkManagerLogger implements LoggerApi, PackageResolver, Transformer2 {
    /**
     * Each table has 39 entries, and index k holds 10^-k or 10^k for k from 0 to 38. parseFloat
     * indexes them by its decimal exponent.
     */
    public static final float[] NEGATIVE_POWERS_OF_TEN;
    public static final float[] POSITIVE_POWERS_OF_TEN;
    public static volatile WorkManagerLogger instance;
    public static final Object lock;
    public int logLevel;

    static {
        lock = new Object();
        POSITIVE_POWERS_OF_TEN = new float[]{1.0f, 10.0f, 100.0f, 1000.0f, 10000.0f, 100000.0f, 1000000.0f, 1.0E7f, 1.0E8f, 1.0E9f, 1.0E10f, 1.0E11f, 1.0E12f, 1.0E13f, 1.0E14f, 1.0E15f, 1.0E16f, 1.0E17f, 1.0E18f, 1.0E19f, 1.0E20f, 1.0E21f, 1.0E22f, 1.0E23f, 1.0E24f, 1.0E25f, 1.0E26f, 1.0E27f, 1.0E28f, 1.0E29f, 1.0E30f, 1.0E31f, 1.0E32f, 1.0E33f, 1.0E34f, 1.0E35f, 1.0E36f, 1.0E37f, 1.0E38f};
        NEGATIVE_POWERS_OF_TEN = new float[]{1.0f, 0.1f, 0.01f, 0.001f, 1.0E-4f, 1.0E-5f, 1.0E-6f, 1.0E-7f, 1.0E-8f, 1.0E-9f, 1.0E-10f, 1.0E-11f, 1.0E-12f, 1.0E-13f, 1.0E-14f, 1.0E-15f, 1.0E-16f, 1.0E-17f, 1.0E-18f, 1.0E-19f, 1.0E-20f, 1.0E-21f, 1.0E-22f, 1.0E-23f, 1.0E-24f, 1.0E-25f, 1.0E-26f, 1.0E-27f, 1.0E-28f, 1.0E-29f, 1.0E-30f, 1.0E-31f, 1.0E-32f, 1.0E-33f, 1.0E-34f, 1.0E-35f, 1.0E-36f, 1.0E-37f, 1.0E-38f};
    }

    public WorkManagerLogger(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Leaves logLevel at 0, below every threshold, so all four log methods write.
     */
    public WorkManagerLogger() {}

    public static WorkManagerLogger getInstance() {
        Object obj;
        obj = lock;
        // Every call takes the lock, so only one call creates the instance even when threads race
        // on first use.
        synchronized (obj) {
            if (WorkManagerLogger.instance == null) {
                WorkManagerLogger.instance = new WorkManagerLogger(3);
            }
            return WorkManagerLogger.instance;
        }
    }

    public boolean allowRetry(AuthenticationFailureReason authenticationFailureReason) {
        // Only SENSOR_FAILED or AUTHENTICATION_FAILED reach the post-increment, so other reasons
        // leave logLevel alone. Starting from 3, the first two matching calls return true (3, 4)
        // and every later one returns false, while the counter keeps rising.
        return kotlin.collections.CollectionsKt.contains(CollectionsKt.listOf(new AuthenticationFailureReason[]{AuthenticationFailureReason.SENSOR_FAILED, AuthenticationFailureReason.AUTHENTICATION_FAILED}), authenticationFailureReason) && this.logLevel++ < 5;
    }

    public static String createTag(String str) {
        int length = str.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        // The result is at most 23 chars, the StringBuilder's capacity: "WM-" plus at most the
        // first 20 chars of the name.
        if (length >= 20) {
            sb.append(str.substring(0, 20));
        } else {
            sb.append(str);
        }
        return sb.toString();
    }

    public void debug(String str, String str2) {
        // Levels follow Android's Log priorities (3 debug, 4 info, 5 warn, 6 error). Each method
        // writes only when logLevel is at or below its own priority, so level 3 logs everything
        // and level 6 logs only errors.
        if (this.logLevel <= 3) {
            Log.d(str, str2);
        }
    }

    public void error(String str, String str2) {
        if (this.logLevel <= 6) {
            Log.e(str, str2);
        }
    }

    public void errorWithThrowable(String str, String str2, Throwable th) {
        if (this.logLevel <= 6) {
            Log.e(str, str2, th);
        }
    }

    @Override
    public ModuleSessionState transform(ModuleSessionState state) {
        ArrayList arrayList2;
        // A null state gives null. Otherwise both lists are copied into new ArrayLists, with a
        // null list becoming empty.
        if (state != null) {
            List list = state.moduleNames;
            ArrayList arrayList3 = list != null ? new ArrayList(list) : new ArrayList();
            List list2 = state.languages;
            if (list2 != null) {
                arrayList2 = new ArrayList(list2);
            } else {
                arrayList2 = new ArrayList();
            }
            // sessionId and the byte counts carry over; the second argument is the constant 6 and
            // the third is the current logLevel.
            return ModuleSessionState.create(state.sessionId, 6, this.logLevel, state.bytesDownloaded, state.totalBytes, arrayList3, arrayList2);
        }
        return null;
    }

    public void warning(String str, String str2) {
        if (this.logLevel <= 5) {
            Log.w(str, str2);
        }
    }

    @Override
    public int durationMillis() {
        return 0;
    }

    public void info(String str, String str2) {
        if (this.logLevel <= 4) {
            Log.i(str, str2);
        }
    }

    @Override
    public int delayMillis() {
        return this.logLevel;
    }

    @Override
    public ResultValue valueAt(long j, ResultValue resultValue, ResultValue resultValue2, ResultValue resultValue3) {
        // j below logLevel × 1,000,000 picks the first value and anything from there on picks the
        // second; the fourth value is ignored. With logLevel 3, the switch comes at 3,000,000.
        if (j < this.logLevel * 1000000L) {
            return resultValue;
        }
        return resultValue2;
    }

    @Override
    public ResultValue velocityAt(long j, ResultValue resultValue, ResultValue resultValue2, ResultValue resultValue3) {
        return resultValue3;
    }

    @Override
    public int resolveType(Context context, String str) {
        return this.logLevel;
    }

    @Override
    public int resolveId(Context context, String str, boolean z) {
        return 0;
    }

    // Parses a float from s[i, i2); the end position is left in logLevel.
    public float parseFloat(int i, int i2, String s) {
        // From here logLevel is the read cursor and any earlier threshold is lost. An empty range
        // returns NaN with the cursor at i.
        this.logLevel = i;
        if (i >= i2) {
            return Float.NaN;
        }
        char c = s.charAt(i);
        boolean z;
        if (c != '+') {
            if (c != '-') {
                z = false;
            } else {
                z = true;
                this.logLevel++;
            }
        } else {
            z = false;
            this.logLevel++;
        }
        int i3 = this.logLevel;
        long mantissa = 0L;
        int digits = 0;
        int exponent = 0;
        int leadingZeros = 0;
        boolean z2 = false;
        int i5 = 0;
        while (true) {
            int i6 = this.logLevel;
            if (i6 >= i2) {
                break;
            }
            char charAt = s.charAt(i6);
            // Zeros before the first significant digit are counted in leadingZeros. Later zeros
            // are held in exponent, so "1200" ends with mantissa 12, digits 2 and exponent 2.
            if (charAt == '0') {
                if (digits == 0) {
                    leadingZeros++;
                } else {
                    exponent++;
                }
            } else if (charAt >= '1' && charAt <= '9') {
                // flush the zeros held back since the last significant digit
                digits += exponent;
                for (; exponent > 0; exponent--) {
                    // 922337203685477580 is Long.MAX_VALUE / 10, so multiplying by 10 cannot
                    // overflow. Input with more significant digits than that returns NaN rather
                    // than being rounded.
                    if (mantissa > 922337203685477580L) {
                        return Float.NaN;
                    }
                    mantissa *= 10L;
                }
                if (mantissa > 922337203685477580L) {
                    return Float.NaN;
                }
                mantissa = mantissa * 10L + (charAt - '0');
                digits++;
                // Adding 8 or 9 to ten times the bound wraps to a negative long, which is caught
                // here.
                if (mantissa < 0L) {
                    return Float.NaN;
                }
            } else {
                if (charAt != '.' || z2) {
                    break;
                }
                i5 = this.logLevel - i3;
                z2 = true;
            }
            this.logLevel++;
        }
        if (z2 && this.logLevel == i5 + 1) {
            return Float.NaN;
        }
        // With no significant digit, a run of zeros such as "000" parses as 0 with digits forced
        // to 1. No digits at all, as in "-", gives NaN.
        if (digits == 0) {
            if (leadingZeros == 0) {
                return Float.NaN;
            }
            digits = 1;
        }
        if (z2) {
            // With a decimal point, the exponent is rebuilt from the point's place, replacing any
            // held zeros. "12.5" gives 2 - 0 - 3 = -1, so 125 × 0.1. "0.05" gives 1 - 2 - 1 = -2,
            // so 5 × 0.01.
            exponent = i5 - leadingZeros - digits;
        }
        int i9 = this.logLevel;
        if (i9 < i2) {
            char charAt2 = s.charAt(i9);
            // An e at the very end returns NaN, and so does a sign after the e with no digits
            // following.
            if (charAt2 == 'E' || charAt2 == 'e') {
                int i10 = this.logLevel + 1;
                this.logLevel = i10;
                if (i10 == i2) {
                    return Float.NaN;
                }
                char charAt3 = s.charAt(i10);
                boolean z3;
                boolean negativeExponent;
                if (charAt3 != '+') {
                    if (charAt3 != '-') {
                        switch (charAt3) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                negativeExponent = false;
                                z3 = false;
                                break;
                            default:
                                // not an exponent: leave the 'e' unconsumed
                                this.logLevel--;
                                z3 = true;
                                negativeExponent = false;
                                break;
                        }
                    } else {
                        negativeExponent = true;
                        this.logLevel++;
                        z3 = false;
                    }
                } else {
                    negativeExponent = false;
                    this.logLevel++;
                    z3 = false;
                }
                if (!z3) {
                    int i11 = this.logLevel;
                    int exponentValue = 0;
                    while (true) {
                        int i12 = this.logLevel;
                        if (i12 >= i2) {
                            break;
                        }
                        char charAt4 = s.charAt(i12);
                        if (charAt4 < '0' || charAt4 > '9') {
                            break;
                        }
                        if (exponentValue > 922337203685477580L) {
                            return Float.NaN;
                        }
                        exponentValue = exponentValue * 10 + (charAt4 - '0');
                        this.logLevel++;
                    }
                    if (this.logLevel == i11) {
                        return Float.NaN;
                    }
                    if (negativeExponent) {
                        // Example: "1.5e3" moves exponent from -1 to 2, giving 15 × 100.
                        exponent -= exponentValue;
                    } else {
                        exponent += exponentValue;
                    }
                }
            }
        }
        // digits + exponent counts the digits before the point, so the value lies below 10^i13.
        // Magnitudes outside this window return NaN.
        int i13 = digits + exponent;
        if (i13 <= 39 && i13 >= -44) {
            // The long is rounded to float before scaling, so mantissas above 2^24 can lose low
            // digits. A zero mantissa skips scaling and gives 0, or -0 with a minus sign.
            float f2 = mantissa;
            if (mantissa != 0L) {
                if (exponent > 0) {
                    // digits is at least 1 here, so i13 ≤ 39 keeps exponent ≤ 38, inside the
                    // table.
                    f2 *= POSITIVE_POWERS_OF_TEN[exponent];
                } else if (exponent < 0) {
                    // The table stops at 1e-38. Until the exponent fits, the value is scaled by
                    // 1e-20 in double, then 20 is added back to the exponent.
                    while (exponent < -38) {
                        f2 = (float) (f2 * 1e-20);
                        exponent += 20;
                    }
                    // Example: 1e-44 passes the loop once, reaching 1e-20 with exponent -24, and
                    // the table's 1e-24 entry finishes it.
                    f2 *= NEGATIVE_POWERS_OF_TEN[-exponent];
                }
            }
            if (z) {
                return -f2;
            }
            return f2;
        }
        return Float.NaN;
    }
}
