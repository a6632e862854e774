/*
 * Reads motion settings from a view's XML attributes into public fields. A static table maps each
 * styleable index to a case number 1 to 10, and loadFromAttributes walks the attributes held in
 * the TypedArray, choosing a branch by that number. Attributes not set in XML are not visited, so
 * their fields keep earlier values or the Java defaults (0, 0.0 or null). Each present attribute
 * is read with the field's current value as its fallback.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class MotionAttributes {
    /**
     * SparseIntArray.get returns 0 for an index not in the table, and no case uses 0, so any
     * attribute missing from the table falls to default and is ignored.
     */
    public static final SparseIntArray ATTR_MAP = new SparseIntArray();
    public int relativeTo;
    public int circleAngle;
    public int pathMotionArc;
    public float motionPathRotate;
    public float motionStagger;
    public int quantizeSteps;
    public float quantizePhase;
    public int interpolatorId;
    public String easingName;

    static {
        // The numbers given here are the ones loadFromAttributes switches on; appending an index
        // that is already present would replace its earlier number.
        ATTR_MAP.append(Styleables.Motion_motionPathRotate, 1);
        ATTR_MAP.append(Styleables.Motion_pathMotionArc, 2);
        ATTR_MAP.append(Styleables.Motion_transitionEasing, 3);
        ATTR_MAP.append(Styleables.Motion_drawPath, 4);
        ATTR_MAP.append(Styleables.Motion_animateRelativeTo, 5);
        ATTR_MAP.append(Styleables.Motion_animateCircleAngleTo, 6);
        ATTR_MAP.append(Styleables.Motion_motionStagger, 7);
        ATTR_MAP.append(Styleables.Motion_quantizeMotionSteps, 8);
        ATTR_MAP.append(Styleables.Motion_quantizeMotionPhase, 9);
        ATTR_MAP.append(Styleables.Motion_quantizeMotionInterpolator, 10);
    }

    public final void loadFromAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.Motion);
        // getIndexCount counts only attributes that actually hold a value, so the loop visits just
        // those.
        int indexCount = typedArrayObtainStyledAttributes.getIndexCount();
        int i = 0;
        while (true) {
            if (i >= indexCount) {
                break;
            }
            int index = typedArrayObtainStyledAttributes.getIndex(i);
            switch (ATTR_MAP.get(index)) {
                case 1:
                    this.motionPathRotate = typedArrayObtainStyledAttributes.getFloat(index, this.motionPathRotate);
                    break;
                case 2:
                    this.pathMotionArc = typedArrayObtainStyledAttributes.getInt(index, this.pathMotionArc);
                    break;
                case 3:
                    // The easing value is read but not stored.
                    if (typedArrayObtainStyledAttributes.peekValue(index).type == 3) {
                        typedArrayObtainStyledAttributes.getString(index);
                        break;
                    } else {
                        // The integer indexes androidx.constraintlayout.core.motion.utils.Easing.NAMED_EASING directly.
                        // A value outside the array's bounds
                        // throws ArrayIndexOutOfBoundsException.
                        String easing = androidx.constraintlayout.core.motion.utils.Easing
                                .NAMED_EASING[typedArrayObtainStyledAttributes.getInteger(index, 0)];
                        break;
                    }
                case 4:
                    typedArrayObtainStyledAttributes.getInt(index, 0);
                    break;
                case 5:
                    // The current relativeTo is passed to ConstraintParser.lookupId as the
                    // fallback value.
                    this.relativeTo = ConstraintParser.lookupId(typedArrayObtainStyledAttributes, index, this.relativeTo);
                    break;
                case 6:
                    this.circleAngle = typedArrayObtainStyledAttributes.getInteger(index, this.circleAngle);
                    break;
                case 7:
                    this.motionStagger = typedArrayObtainStyledAttributes.getFloat(index, this.motionStagger);
                    break;
                case 8:
                    this.quantizeSteps = typedArrayObtainStyledAttributes.getInteger(index, this.quantizeSteps);
                    break;
                case 9:
                    this.quantizePhase = typedArrayObtainStyledAttributes.getFloat(index, this.quantizePhase);
                    break;
                case 10:
                    // peekValue is non-null here because getIndex yields only indexes that hold a
                    // value; TypedValue type 1 is TYPE_REFERENCE and type 3 is TYPE_STRING.
                    int type = typedArrayObtainStyledAttributes.peekValue(index).type;
                    if (type != 1) {
                        if (type != 3) {
                            typedArrayObtainStyledAttributes.getInteger(index, this.interpolatorId);
                            break;
                        } else {
                            this.easingName = typedArrayObtainStyledAttributes.getString(index);
                            // A string with '/' after its first character is treated as a resource
                            // and its id is read, with -1 as the fallback. For example "a/b" gives
                            // indexOf 1 and reads the id, while "/x" gives 0 and "linear" gives
                            // -1, so for those only easingName is set and interpolatorId keeps its
                            // value.
                            if (this.easingName.indexOf("/") <= 0) {
                                break;
                            } else {
                                this.interpolatorId = typedArrayObtainStyledAttributes.getResourceId(index, -1);
                                break;
                            }
                        }
                    } else {
                        // A direct resource reference stores its id, or -1 if none resolves.
                        this.interpolatorId = typedArrayObtainStyledAttributes.getResourceId(index, -1);
                        break;
                    }
                default:
                    break;
            }
            i++;
        }
        // Returns the TypedArray to the system pool; it must not be read after this.
        typedArrayObtainStyledAttributes.recycle();
    }
}
