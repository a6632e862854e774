/*
 * An immutable description of one view element: a tag, optional size, gravity and guide values, a
 * text style, and an optional parent element. equals, hashCode and toString cover all ten fields.
 * Because parent is included, each of these walks the whole ancestor chain.
 */
package unnamed;

public final class ViewElement {
    public final String tag;
    public final Integer width;
    public final Integer height;
    public final Integer layoutGravity;
    public final NativeTextStyle text;
    public final Integer minHeight;
    public final Integer maxWidth;
    public final Integer guideBegin;
    public final Integer guideEnd;
    public final ViewElement parent;

    public ViewElement(String str, Integer num, Integer num2, Integer num3, NativeTextStyle nativeTextStyle, Integer num4, Integer num5, Integer num6, Integer num7, ViewElement parentElement) {
        this.tag = str;
        this.width = num;
        this.height = num2;
        this.layoutGravity = num3;
        this.text = nativeTextStyle;
        this.minHeight = num4;
        this.maxWidth = num5;
        this.guideBegin = num6;
        this.guideEnd = num7;
        this.parent = parentElement;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewElement)) {
            return false;
        }
        ViewElement other = (ViewElement) obj;
        // tag and text are compared with equals directly, so both must be non-null on this
        // instance. The Integer fields and parent go through the null-safe areEqual. Two elements
        // are equal only if their parents are equal all the way up the chain.
        return this.tag.equals(other.tag) && kotlin.jvm.internal.Intrinsics.areEqual(this.width, other.width) && kotlin.jvm.internal.Intrinsics.areEqual(this.height, other.height) && kotlin.jvm.internal.Intrinsics.areEqual(this.layoutGravity, other.layoutGravity) && this.text.equals(other.text) && kotlin.jvm.internal.Intrinsics.areEqual(this.minHeight, other.minHeight) && kotlin.jvm.internal.Intrinsics.areEqual(this.maxWidth, other.maxWidth) && kotlin.jvm.internal.Intrinsics.areEqual(this.guideBegin, other.guideBegin) && kotlin.jvm.internal.Intrinsics.areEqual(this.guideEnd, other.guideEnd) && kotlin.jvm.internal.Intrinsics.areEqual(this.parent, other.parent);
    }

    public final int hashCode() {
        int iHashCode = this.tag.hashCode() * 31;
        Integer num = this.width;
        int iHashCode2 = (iHashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.height;
        int iHashCode3 = (iHashCode2 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.layoutGravity;
        // Each step multiplies the running hash by 31 and adds the next field's hash, with null
        // counted as 0. Here text is added after the layoutGravity step, keeping the same field
        // order as equals.
        int iHashCode4 = (this.text.hashCode() + ((iHashCode3 + (num3 == null ? 0 : num3.hashCode())) * 31)) * 31;
        Integer num4 = this.minHeight;
        int iHashCode5 = (iHashCode4 + (num4 == null ? 0 : num4.hashCode())) * 31;
        Integer num5 = this.maxWidth;
        int iHashCode6 = (iHashCode5 + (num5 == null ? 0 : num5.hashCode())) * 31;
        Integer num6 = this.guideBegin;
        int iHashCode7 = (iHashCode6 + (num6 == null ? 0 : num6.hashCode())) * 31;
        Integer num7 = this.guideEnd;
        int iHashCode8 = (iHashCode7 + (num7 == null ? 0 : num7.hashCode())) * 31;
        ViewElement parentElement = this.parent;
        // parent.hashCode() recurses up the chain, so hashing takes time in proportion to the
        // element's depth.
        return iHashCode8 + (parentElement != null ? parentElement.hashCode() : 0);
    }

    public final String toString() {
        // parent is printed through its own toString, so the output nests every ancestor as
        // "Element(...)".
        return "Element(tag=" + this.tag + ", width=" + this.width + ", height=" + this.height + ", layoutGravity=" + this.layoutGravity + ", text=" + this.text + ", minHeight=" + this.minHeight + ", maxWidth=" + this.maxWidth + ", guideBegin=" + this.guideBegin + ", guideEnd=" + this.guideEnd + ", parent=" + this.parent + ")";
    }
}
