package unnamed;

import androidx.compose.material3.tokens.MotionSchemeKeyTokens;

public abstract class MotionTokenResolver {
    public static final MotionSpec resolveMotionSpec(MotionSchemeKeyTokens motionSchemeKeyTokens, Composer composer) {
        MotionSchemeValues motionScheme = (MotionSchemeValues) composer.j(MaterialLocals.LOCAL_MOTION_SCHEME);
        switch (motionSchemeKeyTokens.ordinal()) {
            case 0:
                motionScheme.getClass();
                return MotionSchemeValues.firstSpec;
            case 1:
                motionScheme.getClass();
                return MotionSchemeValues.secondSpec;
            case 2:
                motionScheme.getClass();
                return MotionSchemeValues.thirdSpec;
            case 3:
                motionScheme.getClass();
                return MotionSchemeValues.fourthSpec;
            case 4:
                motionScheme.getClass();
                return MotionSchemeValues.fifthSpec;
            case 5:
                motionScheme.getClass();
                return MotionSchemeValues.sixthSpec;
            default:
                ThrowHelpers2.throwNoBranchMatched();
                return null;
        }
    }
}
