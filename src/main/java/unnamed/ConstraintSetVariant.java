/*
 * Reads one Variant element from a constraint-states XML parser: up to four region bounds on width
 * and height, plus an optional constraints resource. When that resource is a layout, it is
 * inflated and its constraints are copied into a LayoutConstraints object. A bound left as NaN
 * means that side of the region was not given in the XML.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintSetVariant {
    public float widthMoreThan;
    public float heightMoreThan;
    public float widthLessThan;
    public float heightLessThan;
    public int constraintsId;
    public LayoutConstraints constraints;
    public ConstraintSetVariant(Context context, XmlResourceParser parser) {
        // NaN is the "unset" marker; getDimension below receives the current value as its default,
        // so a missing attribute keeps NaN.
        widthMoreThan = Float.NaN;
        heightMoreThan = Float.NaN;
        widthLessThan = Float.NaN;
        heightLessThan = Float.NaN;
        constraintsId = -1;
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableIds.Variant);
        int count = a.getIndexCount();
        // getIndexCount and getIndex walk only the attributes actually present in the XML, in
        // whatever order the TypedArray reports them.
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == StyleableIds.Variant_constraints) {
                constraintsId = a.getResourceId(attr, constraintsId);
                String resourceTypeName = context.getResources().getResourceTypeName(constraintsId);
                context.getResources().getResourceName(constraintsId);
                if ("layout".equals(resourceTypeName)) {
                    constraints = new LayoutConstraints();
                    // The layout is inflated with no parent, and its root is cast to
                    // ConstraintLayout, so a layout whose root is another view type throws
                    // ClassCastException here.
                    constraints.readFrom((ConstraintLayout) LayoutInflater.from(context).inflate(constraintsId, null));
                }

            } else if (attr == StyleableIds.Variant_region_heightLessThan) {
                heightLessThan = a.getDimension(attr, heightLessThan);

            } else if (attr == StyleableIds.Variant_region_heightMoreThan) {
                heightMoreThan = a.getDimension(attr, heightMoreThan);

            } else if (attr == StyleableIds.Variant_region_widthLessThan) {
                widthLessThan = a.getDimension(attr, widthLessThan);

            } else if (attr == StyleableIds.Variant_region_widthMoreThan) {
                widthMoreThan = a.getDimension(attr, widthMoreThan);

            } else {
                // Reached for any attribute index of the Variant styleable other than the five
                // handled above; it is only logged.
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // The TypedArray must be recycled after reading and must not be touched afterwards.
        a.recycle();
    }
}
