package unnamed;

/**
 * Styleable ids by name (styleable). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; styleables come from R.
 */
public abstract class Styleables {
    public static int[] AppTextInputLayout = R.styleable.AppTextInputLayout;
    public static int AppTextInputLayout_requestEditTextFocusOnClick =
            R.styleable.AppTextInputLayout_requestEditTextFocusOnClick;
    public static int[] Motion = R.styleable.Motion;
    public static int Motion_animateCircleAngleTo = R.styleable.Motion_animateCircleAngleTo;
    public static int Motion_animateRelativeTo = R.styleable.Motion_animateRelativeTo;
    public static int Motion_drawPath = R.styleable.Motion_drawPath;
    public static int Motion_motionPathRotate = R.styleable.Motion_motionPathRotate;
    public static int Motion_motionStagger = R.styleable.Motion_motionStagger;
    public static int Motion_pathMotionArc = R.styleable.Motion_pathMotionArc;
    public static int Motion_quantizeMotionInterpolator = R.styleable.Motion_quantizeMotionInterpolator;
    public static int Motion_quantizeMotionPhase = R.styleable.Motion_quantizeMotionPhase;
    public static int Motion_quantizeMotionSteps = R.styleable.Motion_quantizeMotionSteps;
    public static int Motion_transitionEasing = R.styleable.Motion_transitionEasing;
}
