/*
 * Immutable value holding a full set of face-recognition settings: a base config, a device class
 * and performance profile, backend preferences, anti-spoofing parameters, image quality limits,
 * lockout counters and optional CPU thread counts. The constructor stores each argument as given.
 * equals, hashCode and toString all walk the same 31 fields in declaration order, so adding,
 * removing or reordering a field means updating all three together with the constructor. Equality
 * is by value, with == for the five imported setting types and the primitives, and Float.compare
 * for the floats.
 */
package unnamed;

import dev.tornelor.biometric.compat.engine.internal.face.tensorflow.AntiSpoofingMode;
import dev.tornelor.biometric.compat.engine.internal.face.tensorflow.DevicePerformanceClass;
import dev.tornelor.biometric.compat.engine.internal.face.tensorflow.TensorFlowBackendPreference;
import dev.tornelor.biometric.compat.engine.internal.face.tensorflow.TensorFlowPerformanceProfile;

public final class EffectiveTensorFlowFaceConfig {
    /**
     * Must be non-null for hashCode, which calls base.hashCode() directly, even though equals
     * compares it null-safely with Intrinsics.areEqual.
     */
    public final BaseFaceConfig base;

    /**
     * Both fields are compared with == in equals and hashed through their own hashCode, so they
     * must be non-null for hashCode to succeed.
     */
    public final DevicePerformanceClass deviceClass;
    public final TensorFlowPerformanceProfile profile;

    /**
     * Compared by reference and hashed directly, like deviceClass; they are independent fields, so
     * recognition and anti-spoofing may hold different preferences.
     */
    public final TensorFlowBackendPreference recognitionBackendPreference;
    public final TensorFlowBackendPreference antiSpoofingBackendPreference;

    /**
     * antiSpoofingMode and antiSpoofingEnabled are stored separately, and nothing in this class
     * checks one against the other; the mode is hashed directly, so it must be non-null.
     */
    public final AntiSpoofingMode antiSpoofingMode;
    public final boolean antiSpoofingEnabled;

    /**
     * Float fields such as this one are compared with Float.compare, so NaN equals NaN and 0.0f
     * differs from -0.0f, unlike the == used for the int, long and boolean fields.
     */
    public final float maxDistanceThreshold;

    /**
     * Plain int with no lower bound applied here, so zero or negative counts are stored as given.
     */
    public final int requiredConsecutiveMatches;

    /**
     * The two angle limits are separate floats that are compared and hashed one after the other, X
     * before Y.
     */
    public final float maxHeadAngleX;
    public final float maxHeadAngleY;

    /**
     * These three int thresholds are stored unchecked, and each is folded into hashCode through
     * the int form of HashUtils2.combine.
     */
    public final int minFaceSizePx;
    public final int minBrightnessLuma;
    public final int minLaplacianScore;

    /**
     * The crop scales are floats with no range check here, and equality on them follows
     * Float.compare.
     */
    public final float recognitionCropScale;
    public final float livenessCropScale;

    /**
     * The score threshold is a float, and the four int settings after it are folded into hashCode
     * in declaration order.
     */
    public final float antiSpoofingScoreThreshold;
    public final int antiSpoofingWindowSize;
    public final int antiSpoofingMinFramesToDecide;
    public final int antiSpoofingFrameStride;
    public final int antiSpoofingWarmupMatches;

    /**
     * These two flags are independent of antiSpoofingEnabled in this class, and each enters
     * hashCode through the boolean form of HashUtils2.combine.
     */
    public final boolean antiSpoofingOnEnrollment;
    public final boolean antiSpoofingOnAuthentication;

    /**
     * The two long fields, errorCooldownMs and lockoutDurationMs, use == in equals and the long
     * form of HashUtils2.combine in hashCode.
     */
    public final long errorCooldownMs;
    public final int maxFailedAttemptsBeforeLockout;
    public final int maxTemporaryLockoutsBeforePermanent;
    public final long lockoutDurationMs;
    public final boolean countFailedAttemptsForDistantMismatches;
    public final float mismatchGraceDistanceDelta;

    /**
     * Nullable thread counts: equals treats null as unequal to any number, hashCode counts null as
     * 0, and toString prints null.
     */
    public final Integer recognitionCpuThreads;
    public final Integer antiSpoofingCpuThreads;

    /**
     * Assigns every argument straight to its field with no validation or defaulting, and keeps
     * base by reference, so any range or consistency rules are the caller's to enforce.
     */
    public EffectiveTensorFlowFaceConfig(BaseFaceConfig base, DevicePerformanceClass deviceClass, TensorFlowPerformanceProfile profile, TensorFlowBackendPreference recognitionBackendPreference, TensorFlowBackendPreference antiSpoofingBackendPreference, AntiSpoofingMode antiSpoofingMode, boolean antiSpoofingEnabled, float maxDistanceThreshold, int requiredConsecutiveMatches, float maxHeadAngleX, float maxHeadAngleY, int minFaceSizePx, int minBrightnessLuma, int minLaplacianScore, float recognitionCropScale, float livenessCropScale, float antiSpoofingScoreThreshold, int antiSpoofingWindowSize, int antiSpoofingMinFramesToDecide, int antiSpoofingFrameStride, int antiSpoofingWarmupMatches, boolean antiSpoofingOnEnrollment, boolean antiSpoofingOnAuthentication, long errorCooldownMs, int maxFailedAttemptsBeforeLockout, int maxTemporaryLockoutsBeforePermanent, long lockoutDurationMs, boolean countFailedAttemptsForDistantMismatches, float mismatchGraceDistanceDelta, Integer recognitionCpuThreads, Integer antiSpoofingCpuThreads) {
        this.base = base;
        this.deviceClass = deviceClass;
        this.profile = profile;
        this.recognitionBackendPreference = recognitionBackendPreference;
        this.antiSpoofingBackendPreference = antiSpoofingBackendPreference;
        this.antiSpoofingMode = antiSpoofingMode;
        this.antiSpoofingEnabled = antiSpoofingEnabled;
        this.maxDistanceThreshold = maxDistanceThreshold;
        this.requiredConsecutiveMatches = requiredConsecutiveMatches;
        this.maxHeadAngleX = maxHeadAngleX;
        this.maxHeadAngleY = maxHeadAngleY;
        this.minFaceSizePx = minFaceSizePx;
        this.minBrightnessLuma = minBrightnessLuma;
        this.minLaplacianScore = minLaplacianScore;
        this.recognitionCropScale = recognitionCropScale;
        this.livenessCropScale = livenessCropScale;
        this.antiSpoofingScoreThreshold = antiSpoofingScoreThreshold;
        this.antiSpoofingWindowSize = antiSpoofingWindowSize;
        this.antiSpoofingMinFramesToDecide = antiSpoofingMinFramesToDecide;
        this.antiSpoofingFrameStride = antiSpoofingFrameStride;
        this.antiSpoofingWarmupMatches = antiSpoofingWarmupMatches;
        this.antiSpoofingOnEnrollment = antiSpoofingOnEnrollment;
        this.antiSpoofingOnAuthentication = antiSpoofingOnAuthentication;
        this.errorCooldownMs = errorCooldownMs;
        this.maxFailedAttemptsBeforeLockout = maxFailedAttemptsBeforeLockout;
        this.maxTemporaryLockoutsBeforePermanent = maxTemporaryLockoutsBeforePermanent;
        this.lockoutDurationMs = lockoutDurationMs;
        this.countFailedAttemptsForDistantMismatches = countFailedAttemptsForDistantMismatches;
        this.mismatchGraceDistanceDelta = mismatchGraceDistanceDelta;
        this.recognitionCpuThreads = recognitionCpuThreads;
        this.antiSpoofingCpuThreads = antiSpoofingCpuThreads;
    }

    /**
     * Returns true for the same reference and false for null or any other class; otherwise it
     * compares all 31 fields and stops at the first mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectiveTensorFlowFaceConfig)) {
            return false;
        }
        EffectiveTensorFlowFaceConfig effectiveTensorFlowFaceConfig = (EffectiveTensorFlowFaceConfig) obj;
        // Intrinsics.areEqual handles null on either side for base and the two thread counts,
        // which is why those three avoid a direct equals call.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.base, effectiveTensorFlowFaceConfig.base) && this.deviceClass == effectiveTensorFlowFaceConfig.deviceClass && this.profile == effectiveTensorFlowFaceConfig.profile && this.recognitionBackendPreference == effectiveTensorFlowFaceConfig.recognitionBackendPreference && this.antiSpoofingBackendPreference == effectiveTensorFlowFaceConfig.antiSpoofingBackendPreference && this.antiSpoofingMode == effectiveTensorFlowFaceConfig.antiSpoofingMode && this.antiSpoofingEnabled == effectiveTensorFlowFaceConfig.antiSpoofingEnabled && Float.compare(this.maxDistanceThreshold, effectiveTensorFlowFaceConfig.maxDistanceThreshold) == 0 && this.requiredConsecutiveMatches == effectiveTensorFlowFaceConfig.requiredConsecutiveMatches && Float.compare(this.maxHeadAngleX, effectiveTensorFlowFaceConfig.maxHeadAngleX) == 0 && Float.compare(this.maxHeadAngleY, effectiveTensorFlowFaceConfig.maxHeadAngleY) == 0 && this.minFaceSizePx == effectiveTensorFlowFaceConfig.minFaceSizePx && this.minBrightnessLuma == effectiveTensorFlowFaceConfig.minBrightnessLuma && this.minLaplacianScore == effectiveTensorFlowFaceConfig.minLaplacianScore && Float.compare(this.recognitionCropScale, effectiveTensorFlowFaceConfig.recognitionCropScale) == 0 && Float.compare(this.livenessCropScale, effectiveTensorFlowFaceConfig.livenessCropScale) == 0 && Float.compare(this.antiSpoofingScoreThreshold, effectiveTensorFlowFaceConfig.antiSpoofingScoreThreshold) == 0 && this.antiSpoofingWindowSize == effectiveTensorFlowFaceConfig.antiSpoofingWindowSize && this.antiSpoofingMinFramesToDecide == effectiveTensorFlowFaceConfig.antiSpoofingMinFramesToDecide && this.antiSpoofingFrameStride == effectiveTensorFlowFaceConfig.antiSpoofingFrameStride && this.antiSpoofingWarmupMatches == effectiveTensorFlowFaceConfig.antiSpoofingWarmupMatches && this.antiSpoofingOnEnrollment == effectiveTensorFlowFaceConfig.antiSpoofingOnEnrollment && this.antiSpoofingOnAuthentication == effectiveTensorFlowFaceConfig.antiSpoofingOnAuthentication && this.errorCooldownMs == effectiveTensorFlowFaceConfig.errorCooldownMs && this.maxFailedAttemptsBeforeLockout == effectiveTensorFlowFaceConfig.maxFailedAttemptsBeforeLockout && this.maxTemporaryLockoutsBeforePermanent == effectiveTensorFlowFaceConfig.maxTemporaryLockoutsBeforePermanent && this.lockoutDurationMs == effectiveTensorFlowFaceConfig.lockoutDurationMs && this.countFailedAttemptsForDistantMismatches == effectiveTensorFlowFaceConfig.countFailedAttemptsForDistantMismatches && Float.compare(this.mismatchGraceDistanceDelta, effectiveTensorFlowFaceConfig.mismatchGraceDistanceDelta) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(this.recognitionCpuThreads, effectiveTensorFlowFaceConfig.recognitionCpuThreads) && kotlin.jvm.internal.Intrinsics.areEqual(this.antiSpoofingCpuThreads, effectiveTensorFlowFaceConfig.antiSpoofingCpuThreads);
    }

    /**
     * Folds each field into a running value with multiplier 31, in the same order equals compares
     * them, so two equal configs produce the same hash; HashUtils2.combine carries the
     * intermediate steps for the int, boolean, float and long fields.
     */
    @Override
    public int hashCode() {
        int hashCode = this.base.hashCode() * 31;
        int hashCode2 = (this.deviceClass.hashCode() + hashCode) * 31;
        int hashCode3 = (this.profile.hashCode() + hashCode2) * 31;
        int hashCode4 = (this.recognitionBackendPreference.hashCode() + hashCode3) * 31;
        int hashCode5 = (this.antiSpoofingBackendPreference.hashCode() + hashCode4) * 31;
        int a2 = HashUtils2.combine(HashUtils2.combine((this.antiSpoofingMode.hashCode() + hashCode5) * 31, 31, this.antiSpoofingEnabled), this.maxDistanceThreshold, 31);
        int a3 = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(this.requiredConsecutiveMatches, a2, 31), this.maxHeadAngleX, 31), this.maxHeadAngleY, 31);
        int a4 = HashUtils2.combine(this.minFaceSizePx, a3, 31);
        int a5 = HashUtils2.combine(this.minBrightnessLuma, a4, 31);
        int a6 = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(this.minLaplacianScore, a5, 31), this.recognitionCropScale, 31), this.livenessCropScale, 31), this.antiSpoofingScoreThreshold, 31);
        int a7 = HashUtils2.combine(this.antiSpoofingWindowSize, a6, 31);
        int a8 = HashUtils2.combine(this.antiSpoofingMinFramesToDecide, a7, 31);
        int a9 = HashUtils2.combine(this.antiSpoofingFrameStride, a8, 31);
        int b = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(this.antiSpoofingWarmupMatches, a9, 31), 31, this.antiSpoofingOnEnrollment), 31, this.antiSpoofingOnAuthentication), this.errorCooldownMs, 31);
        int a10 = HashUtils2.combine(this.maxFailedAttemptsBeforeLockout, b, 31);
        int a11 = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(this.maxTemporaryLockoutsBeforePermanent, a10, 31), this.lockoutDurationMs, 31), 31, this.countFailedAttemptsForDistantMismatches), this.mismatchGraceDistanceDelta, 31);
        // With both thread counts null the result is a11 * 31, and with recognitionCpuThreads 4
        // and antiSpoofingCpuThreads 2 it is (a11 + 4) * 31 + 2, since Integer.hashCode returns
        // the value itself; int overflow wraps silently.
        Integer num = this.recognitionCpuThreads;
        int hashCode6 = (a11 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.antiSpoofingCpuThreads;
        return hashCode6 + (num2 != null ? num2.hashCode() : 0);
    }

    /**
     * Prints the class name and every field as name=value in declaration order, using each field's
     * own string form.
     */
    @Override
    public String toString() {
        return "EffectiveTensorFlowFaceConfig(base=" + this.base + ", deviceClass=" + this.deviceClass + ", profile=" + this.profile + ", recognitionBackendPreference=" + this.recognitionBackendPreference + ", antiSpoofingBackendPreference=" + this.antiSpoofingBackendPreference + ", antiSpoofingMode=" + this.antiSpoofingMode + ", antiSpoofingEnabled=" + this.antiSpoofingEnabled + ", maxDistanceThreshold=" + this.maxDistanceThreshold + ", requiredConsecutiveMatches=" + this.requiredConsecutiveMatches + ", maxHeadAngleX=" + this.maxHeadAngleX + ", maxHeadAngleY=" + this.maxHeadAngleY + ", minFaceSizePx=" + this.minFaceSizePx + ", minBrightnessLuma=" + this.minBrightnessLuma + ", minLaplacianScore=" + this.minLaplacianScore + ", recognitionCropScale=" + this.recognitionCropScale + ", livenessCropScale=" + this.livenessCropScale + ", antiSpoofingScoreThreshold=" + this.antiSpoofingScoreThreshold + ", antiSpoofingWindowSize=" + this.antiSpoofingWindowSize + ", antiSpoofingMinFramesToDecide=" + this.antiSpoofingMinFramesToDecide + ", antiSpoofingFrameStride=" + this.antiSpoofingFrameStride + ", antiSpoofingWarmupMatches=" + this.antiSpoofingWarmupMatches + ", antiSpoofingOnEnrollment=" + this.antiSpoofingOnEnrollment + ", antiSpoofingOnAuthentication=" + this.antiSpoofingOnAuthentication + ", errorCooldownMs=" + this.errorCooldownMs + ", maxFailedAttemptsBeforeLockout=" + this.maxFailedAttemptsBeforeLockout + ", maxTemporaryLockoutsBeforePermanent=" + this.maxTemporaryLockoutsBeforePermanent + ", lockoutDurationMs=" + this.lockoutDurationMs + ", countFailedAttemptsForDistantMismatches=" + this.countFailedAttemptsForDistantMismatches + ", mismatchGraceDistanceDelta=" + this.mismatchGraceDistanceDelta + ", recognitionCpuThreads=" + this.recognitionCpuThreads + ", antiSpoofingCpuThreads=" + this.antiSpoofingCpuThreads + ")";
    }
}
