/*
 * Stores the constraint and property values for one view in four parts: transform (visibility,
 * alpha, progress), motion attributes, layout (anchors, margins, biases, guideline, chain and
 * barrier values) and the property set (rotation, scale, pivot, translation, elevation). It also
 * keeps a custom value map and a flags int. The constructor fills every part with defaults.
 * applyToLayoutParams pushes the layout part onto a ConstraintLayoutParams, and clone builds a
 * fresh instance from those defaults before copying values over.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class ConstraintSetState {
    /**
     * Only clone touches flags here, copying it unchanged into the new instance.
     */
    public int flags;
    /**
     * Visibility, visibilityMode, alpha and motionProgress; clone copies all four.
     */
    public final PropertySetParser transform;
    /**
     * Motion attributes; clone carries over only some of them, so the others reset to the defaults
     * set below.
     */
    public final MotionAttributes motion;
    /**
     * Layout values; applyToLayoutParams reads these, and clone copies every field, deep-copying
     * the referenced id array.
     */
    public final LayoutState layout;
    /**
     * Property set values (alpha, rotation, scale, pivot, translation, elevation); clone copies
     * every field.
     */
    public final PropertySetState propertySet;
    /**
     * Each instance gets its own new map; clone does not copy it, so a clone starts with an empty
     * map.
     */
    public HashMap customValues;

    public ConstraintSetState() {
        // Alpha starts at 1.0 here, unlike propertySet.alpha, which starts at 0.0. motionProgress
        // is NaN, and NaN never equals itself, so any test for an unset progress has to use
        // Float.isNaN.
        PropertySetParser propertySetParser = new PropertySetParser();
        propertySetParser.visibility = 0;
        propertySetParser.visibilityMode = 0;
        propertySetParser.alpha = 1.0f;
        propertySetParser.motionProgress = Float.NaN;
        this.transform = propertySetParser;
        MotionAttributes motionAttributes = new MotionAttributes();
        // Integer motion fields default to -1 and float ones to NaN, which leaves them apart from
        // values a caller sets; circleAngleTo alone starts at 0.
        motionAttributes.relativeTo = -1;
        motionAttributes.circleAngleTo = 0;
        motionAttributes.pathMotionArc = -1;
        motionAttributes.motionStagger = Float.NaN;
        motionAttributes.motionPathRotate = Float.NaN;
        motionAttributes.quantizePhase = Float.NaN;
        motionAttributes.quantizeSteps = -1;
        motionAttributes.quantizeInterpolator = null;
        motionAttributes.quantizeInterpolatorId = -1;
        this.motion = motionAttributes;
        LayoutState layoutState = new LayoutState();
        // Guideline offsets start at -1 and the percent at -1.0f, with isGuideline false and
        // guideRelative true.
        layoutState.isGuideline = false;
        layoutState.guideBeginValue = -1;
        layoutState.guideEndValue = -1;
        layoutState.guidePercentValue = -1.0f;
        layoutState.guideRelative = true;
        // Every anchor id, from leftToLeft through endToEnd, starts at -1; applyToLayoutParams
        // copies them as they are, so an unset anchor reaches the params as -1.
        layoutState.leftToLeft = -1;
        layoutState.leftToRight = -1;
        layoutState.rightToLeft = -1;
        layoutState.rightToRight = -1;
        layoutState.topToTop = -1;
        layoutState.topToBottom = -1;
        layoutState.bottomToTop = -1;
        layoutState.bottomToBottom = -1;
        layoutState.baselineToBaseline = -1;
        layoutState.circleConstraint = -1;
        layoutState.circleRadius = -1;
        layoutState.startToStart = -1;
        layoutState.startToEnd = -1;
        layoutState.endToStart = -1;
        layoutState.endToEnd = -1;
        // Both biases start at 0.5, the midpoint of the 0 to 1 range.
        layoutState.horizontalBias = 0.5f;
        layoutState.verticalBias = 0.5f;
        layoutState.dimensionRatio = null;
        layoutState.dimensionRatioSide = -1;
        layoutState.circleAngle = 0;
        layoutState.circleRadiusValue = 0.0f;
        layoutState.horizontalChainStyle = -1;
        layoutState.verticalChainStyle = -1;
        layoutState.verticalWeight = -1;
        // Normal margins default to 0, while the gone margins below use Integer.MIN_VALUE, so an
        // explicit 0 gone margin stays distinct from an unset one.
        layoutState.leftMargin = 0;
        layoutState.rightMargin = 0;
        layoutState.topMargin = 0;
        layoutState.bottomMargin = 0;
        layoutState.endMargin = 0;
        layoutState.startMargin = 0;
        layoutState.goneMarginFlag = 0;
        // Integer.MIN_VALUE is the unset value for all seven gone-side margins; only the top,
        // bottom, start and end ones are later copied to the params.
        layoutState.goneLeftMargin = Integer.MIN_VALUE;
        layoutState.goneTopMargin = Integer.MIN_VALUE;
        layoutState.goneRightMargin = Integer.MIN_VALUE;
        layoutState.goneStartMargin = Integer.MIN_VALUE;
        layoutState.goneBottomMargin = Integer.MIN_VALUE;
        layoutState.goneEndMargin = Integer.MIN_VALUE;
        layoutState.goneTrailingMargin = Integer.MIN_VALUE;
        // Chain weights start at -1.0f, and chain styles and verticalWeight at -1, in line with
        // the other unset values.
        layoutState.horizontalChainWeight = -1.0f;
        layoutState.verticalChainWeight = -1.0f;
        layoutState.verticalBiasAlt = 0;
        layoutState.widthPercent = 0;
        layoutState.baselineMargin = 0;
        layoutState.goneBaselineMargin = 0;
        layoutState.barrierMargin = 0;
        layoutState.goneEndMarginValue = 0;
        layoutState.barrierAllowsGone = 0;
        layoutState.barrierType = 0;
        // Both ratio factors start at 1.0, so scaling a dimension by an unchanged factor leaves it
        // as it is.
        layoutState.ratioWidthFactor = 1.0f;
        layoutState.ratioHeightFactor = 1.0f;
        layoutState.orientation = -1;
        layoutState.flowStyle = 0;
        layoutState.gridFlag = -1;
        // Only constrainedWidth starts true; the two fixed-dimension flags start false and
        // isBarrier starts at 0.
        layoutState.horizontalDimensionFixed = false;
        layoutState.verticalDimensionFixed = false;
        layoutState.constrainedWidth = true;
        layoutState.isBarrier = 0;
        this.layout = layoutState;
        PropertySetState propertySetState = new PropertySetState();
        // Property alpha starts at 0.0 and the scales at 1.0. The pivots are NaN with pivotMode
        // -1, and all translations and rotations start at 0.
        propertySetState.alpha = 0.0f;
        propertySetState.elevation = 0.0f;
        propertySetState.rotation = 0.0f;
        propertySetState.scaleX = 1.0f;
        propertySetState.scaleY = 1.0f;
        propertySetState.pivotX = Float.NaN;
        propertySetState.pivotY = Float.NaN;
        propertySetState.pivotMode = -1;
        propertySetState.translationX = 0.0f;
        propertySetState.translationY = 0.0f;
        propertySetState.translationZ = 0.0f;
        propertySetState.applyElevation = false;
        propertySetState.rotationX = 0.0f;
        this.propertySet = propertySetState;
        this.customValues = new HashMap<>();
    }

    /**
     * Copies the layout part onto params field by field. goneLeftMargin, goneRightMargin,
     * goneTrailingMargin, goneMarginFlag, orientation, flowStyle, gridFlag, isGuideline,
     * guideRelative, constrainedWidth and referencedIds are not written here. The transform,
     * motion and property set parts are left untouched.
     */
    public final void applyToLayoutParams(ConstraintLayoutParams params) {
        params.leftToLeft = this.layout.leftToLeft;
        params.leftToRight = this.layout.leftToRight;
        params.rightToLeft = this.layout.rightToLeft;
        params.rightToRight = this.layout.rightToRight;
        params.topToTop = this.layout.topToTop;
        params.topToBottom = this.layout.topToBottom;
        params.bottomToTop = this.layout.bottomToTop;
        params.bottomToBottom = this.layout.bottomToBottom;
        params.baselineToBaseline = this.layout.baselineToBaseline;
        params.circleConstraint = this.layout.circleConstraint;
        params.circleRadius = this.layout.circleRadius;
        params.startToStart = this.layout.startToStart;
        params.startToEnd = this.layout.startToEnd;
        params.endToStart = this.layout.endToStart;
        params.endToEnd = this.layout.endToEnd;
        params.leftMargin = this.layout.leftMargin;
        params.rightMargin = this.layout.rightMargin;
        params.topMargin = this.layout.topMargin;
        params.bottomMargin = this.layout.bottomMargin;
        // Of the seven gone margins, only end, bottom, top and start are copied;
        // goneEndMarginValue, a separate field, follows further down.
        params.goneEndMargin = this.layout.goneEndMargin;
        params.goneBottomMargin = this.layout.goneBottomMargin;
        params.goneTopMargin = this.layout.goneTopMargin;
        params.goneStartMargin = this.layout.goneStartMargin;
        params.horizontalBias = this.layout.horizontalBias;
        params.verticalBias = this.layout.verticalBias;
        params.dimensionRatioSide = this.layout.dimensionRatioSide;
        params.circleAngle = this.layout.circleAngle;
        params.circleRadiusValue = this.layout.circleRadiusValue;
        params.dimensionRatio = this.layout.dimensionRatio;
        params.horizontalChainStyle = this.layout.horizontalChainStyle;
        params.verticalChainStyle = this.layout.verticalChainStyle;
        params.horizontalChainWeight = this.layout.horizontalChainWeight;
        params.verticalChainWeight = this.layout.verticalChainWeight;
        params.widthPercent = this.layout.widthPercent;
        params.verticalBiasAlt = this.layout.verticalBiasAlt;
        params.horizontalDimensionFixed = this.layout.horizontalDimensionFixed;
        params.verticalDimensionFixed = this.layout.verticalDimensionFixed;
        params.baselineMargin = this.layout.baselineMargin;
        params.goneBaselineMargin = this.layout.goneBaselineMargin;
        params.barrierMargin = this.layout.barrierMargin;
        params.goneEndMarginValue = this.layout.goneEndMarginValue;
        params.barrierAllowsGone = this.layout.barrierAllowsGone;
        params.barrierType = this.layout.barrierType;
        params.ratioWidthFactor = this.layout.ratioWidthFactor;
        params.ratioHeightFactor = this.layout.ratioHeightFactor;
        params.verticalWeight = this.layout.verticalWeight;
        params.guidePercentValue = this.layout.guidePercentValue;
        params.guideBeginValue = this.layout.guideBeginValue;
        params.guideEndValue = this.layout.guideEndValue;
        // Width and height come from the layout part as they stand; the constructor above never
        // sets them.
        params.width = this.layout.width;
        params.height = this.layout.height;
        String str = this.layout.tag;
        // A null tag leaves whatever tag params already had, so a state without a tag never clears
        // one.
        if (str != null) {
            params.tag = str;
        }
        params.isBarrier = this.layout.isBarrier;
        // Start and end margins go through the setters instead of direct fields, after the left
        // and right margins are assigned.
        params.setMarginStart(this.layout.startMargin);
        params.setMarginEnd(this.layout.endMargin);
        // apply() runs only after every value is in place; any new assignment belongs above this
        // call to be seen by it.
        params.apply();
    }

    /**
     * Returns a new ConstraintSetState built by the constructor and then overwritten from this
     * one. Any field not copied below keeps its constructor default, and customValues stays empty.
     */
    @Override
    public final Object clone() {
        ConstraintSetState constraintSetState = new ConstraintSetState();
        LayoutState layoutState = constraintSetState.layout;
        // The getClass() calls on the parts only check for null; the constructor always sets all
        // four, so they pass.
        layoutState.getClass();
        LayoutState layoutState2 = this.layout;
        layoutState.isGuideline = layoutState2.isGuideline;
        // Width, height, orientation, flowStyle, gridFlag and tag are copied here although
        // applyToLayoutParams writes only some of them.
        layoutState.width = layoutState2.width;
        layoutState.height = layoutState2.height;
        layoutState.guideBeginValue = layoutState2.guideBeginValue;
        layoutState.guideEndValue = layoutState2.guideEndValue;
        layoutState.guidePercentValue = layoutState2.guidePercentValue;
        layoutState.guideRelative = layoutState2.guideRelative;
        layoutState.leftToLeft = layoutState2.leftToLeft;
        layoutState.leftToRight = layoutState2.leftToRight;
        layoutState.rightToLeft = layoutState2.rightToLeft;
        layoutState.rightToRight = layoutState2.rightToRight;
        layoutState.topToTop = layoutState2.topToTop;
        layoutState.topToBottom = layoutState2.topToBottom;
        layoutState.bottomToTop = layoutState2.bottomToTop;
        layoutState.bottomToBottom = layoutState2.bottomToBottom;
        layoutState.baselineToBaseline = layoutState2.baselineToBaseline;
        layoutState.circleConstraint = layoutState2.circleConstraint;
        layoutState.circleRadius = layoutState2.circleRadius;
        layoutState.startToStart = layoutState2.startToStart;
        layoutState.startToEnd = layoutState2.startToEnd;
        layoutState.endToStart = layoutState2.endToStart;
        layoutState.endToEnd = layoutState2.endToEnd;
        layoutState.horizontalBias = layoutState2.horizontalBias;
        layoutState.verticalBias = layoutState2.verticalBias;
        layoutState.dimensionRatio = layoutState2.dimensionRatio;
        layoutState.dimensionRatioSide = layoutState2.dimensionRatioSide;
        layoutState.circleAngle = layoutState2.circleAngle;
        layoutState.circleRadiusValue = layoutState2.circleRadiusValue;
        layoutState.horizontalChainStyle = layoutState2.horizontalChainStyle;
        layoutState.verticalChainStyle = layoutState2.verticalChainStyle;
        layoutState.verticalWeight = layoutState2.verticalWeight;
        layoutState.leftMargin = layoutState2.leftMargin;
        layoutState.rightMargin = layoutState2.rightMargin;
        layoutState.topMargin = layoutState2.topMargin;
        layoutState.bottomMargin = layoutState2.bottomMargin;
        layoutState.endMargin = layoutState2.endMargin;
        layoutState.startMargin = layoutState2.startMargin;
        layoutState.goneMarginFlag = layoutState2.goneMarginFlag;
        layoutState.goneLeftMargin = layoutState2.goneLeftMargin;
        layoutState.goneTopMargin = layoutState2.goneTopMargin;
        layoutState.goneRightMargin = layoutState2.goneRightMargin;
        layoutState.goneStartMargin = layoutState2.goneStartMargin;
        layoutState.goneBottomMargin = layoutState2.goneBottomMargin;
        layoutState.goneEndMargin = layoutState2.goneEndMargin;
        layoutState.goneTrailingMargin = layoutState2.goneTrailingMargin;
        layoutState.horizontalChainWeight = layoutState2.horizontalChainWeight;
        layoutState.verticalChainWeight = layoutState2.verticalChainWeight;
        layoutState.verticalBiasAlt = layoutState2.verticalBiasAlt;
        layoutState.widthPercent = layoutState2.widthPercent;
        layoutState.baselineMargin = layoutState2.baselineMargin;
        layoutState.goneBaselineMargin = layoutState2.goneBaselineMargin;
        layoutState.barrierMargin = layoutState2.barrierMargin;
        layoutState.goneEndMarginValue = layoutState2.goneEndMarginValue;
        layoutState.barrierAllowsGone = layoutState2.barrierAllowsGone;
        layoutState.barrierType = layoutState2.barrierType;
        layoutState.ratioWidthFactor = layoutState2.ratioWidthFactor;
        layoutState.ratioHeightFactor = layoutState2.ratioHeightFactor;
        layoutState.orientation = layoutState2.orientation;
        layoutState.flowStyle = layoutState2.flowStyle;
        layoutState.gridFlag = layoutState2.gridFlag;
        layoutState.tag = layoutState2.tag;
        int[] iArr = layoutState2.referencedIds;
        // The id array is copied only when there is no referencedIdsTag. For example, ids {3, 5}
        // with a null tag give the clone its own {3, 5} array, so editing one leaves the other
        // unchanged. With a tag present, the clone gets null ids and the same tag.
        if (iArr == null || layoutState2.referencedIdsTag != null) {
            layoutState.referencedIds = null;
        } else {
            layoutState.referencedIds = Arrays.copyOf(iArr, iArr.length);
        }
        layoutState.referencedIdsTag = layoutState2.referencedIdsTag;
        layoutState.horizontalDimensionFixed = layoutState2.horizontalDimensionFixed;
        layoutState.verticalDimensionFixed = layoutState2.verticalDimensionFixed;
        layoutState.constrainedWidth = layoutState2.constrainedWidth;
        layoutState.isBarrier = layoutState2.isBarrier;
        MotionAttributes motionAttributes = constraintSetState.motion;
        motionAttributes.getClass();
        MotionAttributes motionAttributes2 = this.motion;
        motionAttributes2.getClass();
        // Only relativeTo, pathMotionArc, motionPathRotate and motionStagger are copied.
        // circleAngleTo and the quantize fields stay at their constructor defaults in the clone.
        motionAttributes.relativeTo = motionAttributes2.relativeTo;
        motionAttributes.pathMotionArc = motionAttributes2.pathMotionArc;
        motionAttributes.motionPathRotate = motionAttributes2.motionPathRotate;
        motionAttributes.motionStagger = motionAttributes2.motionStagger;
        PropertySetParser propertySetParser2 = this.transform;
        // All four transform fields are copied, read from this instance and written to the new
        // one.
        int visibility = propertySetParser2.visibility;
        PropertySetParser propertySetParser = constraintSetState.transform;
        propertySetParser.visibility = visibility;
        propertySetParser.alpha = propertySetParser2.alpha;
        propertySetParser.motionProgress = propertySetParser2.motionProgress;
        propertySetParser.visibilityMode = propertySetParser2.visibilityMode;
        PropertySetState propertySetState = constraintSetState.propertySet;
        propertySetState.getClass();
        PropertySetState propertySetState2 = this.propertySet;
        propertySetState2.getClass();
        // Every property set field is copied, so the clone's rotation, scale, pivot, translation
        // and elevation match this instance.
        propertySetState.alpha = propertySetState2.alpha;
        propertySetState.elevation = propertySetState2.elevation;
        propertySetState.rotation = propertySetState2.rotation;
        propertySetState.scaleX = propertySetState2.scaleX;
        propertySetState.scaleY = propertySetState2.scaleY;
        propertySetState.pivotX = propertySetState2.pivotX;
        propertySetState.pivotY = propertySetState2.pivotY;
        propertySetState.pivotMode = propertySetState2.pivotMode;
        propertySetState.translationX = propertySetState2.translationX;
        propertySetState.translationY = propertySetState2.translationY;
        propertySetState.translationZ = propertySetState2.translationZ;
        propertySetState.applyElevation = propertySetState2.applyElevation;
        propertySetState.rotationX = propertySetState2.rotationX;
        // Flags are copied last; customValues is not copied, so the clone keeps the empty map the
        // constructor made.
        constraintSetState.flags = this.flags;
        return constraintSetState;
    }
}
