/*
 * Resolves a badge's look and placement into resolvedState by layering three sources. A field of
 * customState wins when it holds a value, otherwise the styled Badge attribute is used, otherwise
 * a resource or literal default. The constructor picks a style, obtains one TypedArray for it and
 * reads the fixed dimensions into final fields. It then resolves the State fields one by one; some
 * fallbacks reuse fields resolved earlier, so the order of the steps matters. The TypedArray is
 * recycled after the last attribute read, and only the locale is resolved after that.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.badge.BadgeState$State;

import java.util.Locale;

public final class BadgeConfig {
    /**
     * Created fresh in the constructor; each field holding something other than the unset marker
     * checked below (-2, null or 0, depending on the field) overrides the styled attributes.
     */
    public final BadgeState$State customState;

    /**
     * Radii are read with a -1 default, so -1.0 means the Badge style set no radius.
     */
    public final float badgeRadius;
    public final float badgeWidth;
    public final float badgeWithTextRadius;
    public final float badgeWithTextWidth;
    public final float badgeHeight;
    public final float badgeWithTextHeight;

    /**
     * Both edge offsets come from dimension resources rather than from the Badge TypedArray, so
     * the badge style does not affect them.
     */
    public final int horizontalEdgeOffset;
    public final int textHorizontalEdgeOffset;

    public final int offsetAlignmentMode;
    public final int badgeFixedEdge;

    /**
     * After the constructor, each field set here holds the override, the styled value or a
     * default, in that order of preference.
     */
    public final BadgeState$State resolvedState;

    public BadgeConfig(Context context) {
        int attrId = BadgeDefaults.defStyleAttr;
        int styleId = BadgeDefaults.defStyleRes;
        this.resolvedState = new BadgeState$State();
        BadgeState$State safeState = new BadgeState$State();
        this.customState = safeState;
        int styleRes = safeState.b;
        AttributeSet xml = null;
        // A nonzero style resource in the custom state is inflated as an XML attribute set tagged
        // "badge", and that set's style attribute replaces the id. A zero at either point falls
        // back to the default style resource.
        if (styleRes != 0) {
            xml = ViewUtils3.loadAttributeSet(context, styleRes, "badge");
            styleRes = xml.getStyleAttribute();
        }
        if (styleRes == 0) {
            styleRes = styleId;
        }
        // xml stays null when no custom style was given, so values then come only from the default
        // style attribute and styleRes.
        TypedArray array = StyleResolver.obtainStyledAttributes(context, xml, BadgeStyleable.Badge, attrId, styleRes);
        Resources res = context.getResources();
        // getDimensionPixelSize rounds to whole pixels, while the width and height reads below use
        // getDimension and keep fractions.
        this.badgeRadius = array.getDimensionPixelSize(BadgeStyleable.Badge_badgeRadius, -1);
        this.horizontalEdgeOffset = context.getResources().getDimensionPixelSize(DimenIds2.mtrl_badge_horizontal_edge_offset);
        this.textHorizontalEdgeOffset = context.getResources().getDimensionPixelSize(DimenIds2.mtrl_badge_text_horizontal_edge_offset);
        this.badgeWithTextRadius = array.getDimensionPixelSize(BadgeStyleable.Badge_badgeWithTextRadius, -1);
        // The plain badge uses one size resource for both width and height, and the text badge
        // uses its own.
        this.badgeWidth = array.getDimension(BadgeStyleable.Badge_badgeWidth, res.getDimension(DimenIds2.m3_badge_size));
        this.badgeWithTextWidth = array.getDimension(BadgeStyleable.Badge_badgeWithTextWidth, res.getDimension(DimenIds2.m3_badge_with_text_size));
        this.badgeHeight = array.getDimension(BadgeStyleable.Badge_badgeHeight, res.getDimension(DimenIds2.m3_badge_size));
        this.badgeWithTextHeight = array.getDimension(BadgeStyleable.Badge_badgeWithTextHeight, res.getDimension(DimenIds2.m3_badge_with_text_size));
        this.offsetAlignmentMode = array.getInt(BadgeStyleable.Badge_offsetAlignmentMode, 1);
        this.badgeFixedEdge = array.getInt(BadgeStyleable.Badge_badgeFixedEdge, 0);
        BadgeState$State resolved = this.resolvedState;
        int alpha = safeState.o0;
        // -2 marks an unset alpha and becomes 255; any other value, 0 included, is copied.
        resolved.o0 = alpha == -2 ? 255 : alpha;
        BadgeState$State resolved2 = this.resolvedState;
        int count = safeState.q0;
        // Three tiers, for example: custom 5 gives 5; custom -2 with Badge_number set to 12 gives
        // 12; custom -2 and no attribute gives -1.
        if (count != -2) {
            resolved2.q0 = count;
        } else if (array.hasValue(BadgeStyleable.Badge_number)) {
            this.resolvedState.q0 = array.getInt(BadgeStyleable.Badge_number, 0);
        } else {
            this.resolvedState.q0 = -1;
        }
        String string = safeState.p0;
        // There is no literal default here, so when neither the override nor the attribute exists,
        // p0 keeps the value the new State started with.
        if (string != null) {
            this.resolvedState.p0 = string;
        } else if (array.hasValue(BadgeStyleable.Badge_badgeText)) {
            this.resolvedState.p0 = array.getString(BadgeStyleable.Badge_badgeText);
        }
        this.resolvedState.u0 = safeState.u0;
        CharSequence cd0 = safeState.v0;
        // v0 holds a loaded string, while w0 and x0 hold string resource ids; null or 0 selects
        // the library's own content-description strings.
        this.resolvedState.v0 = cd0 == null ? context.getString(BadgeStringIds.mtrl_badge_numberless_content_description) : cd0;
        int cd1 = safeState.w0;
        this.resolvedState.w0 = cd1 == 0 ? BadgeStringIds2.mtrl_badge_content_description : cd1;
        int cd2 = safeState.x0;
        this.resolvedState.x0 = cd2 == 0 ? BadgeStringIds.mtrl_exceed_max_badge_number_content_description : cd2;
        Boolean bool = safeState.z0;
        // Only an explicit Boolean.FALSE turns the flag off; both null and TRUE give true.
        this.resolvedState.z0 = (bool == null || bool.booleanValue()) ? true : false;
        BadgeState$State resolved3 = this.resolvedState;
        int char0 = safeState.r0;
        // A custom -2 falls back to the attribute, whose own default is -2 again, so r0 and s0 can
        // both end as -2.
        resolved3.r0 = char0 == -2 ? array.getInt(BadgeStyleable.Badge_maxCharacterCount, -2) : char0;
        BadgeState$State resolved4 = this.resolvedState;
        int num = safeState.s0;
        resolved4.s0 = num == -2 ? array.getInt(BadgeStyleable.Badge_maxNumber, -2) : num;
        BadgeState$State resolved5 = this.resolvedState;
        Integer shapeRes = safeState.Z;
        // Shape appearances default to the full-corner shape for both badge kinds, and overlays
        // default to 0, meaning no resource.
        resolved5.Z = shapeRes == null ? array.getResourceId(BadgeStyleable.Badge_badgeShapeAppearance, ShapeStyles.ShapeAppearance_M3_Sys_Shape_Corner_Full) : shapeRes;
        this.resolvedState.l0 = safeState.l0 == null ? array.getResourceId(BadgeStyleable.Badge_badgeShapeAppearanceOverlay, 0) : safeState.l0;
        BadgeState$State resolved6 = this.resolvedState;
        Integer textShapeRes = safeState.m0;
        resolved6.m0 = textShapeRes == null ? array.getResourceId(BadgeStyleable.Badge_badgeWithTextShapeAppearance, ShapeStyles.ShapeAppearance_M3_Sys_Shape_Corner_Full) : textShapeRes;
        BadgeState$State resolved7 = this.resolvedState;
        Integer textShapeOverlayRes = safeState.n0;
        resolved7.n0 = textShapeOverlayRes == null ? array.getResourceId(BadgeStyleable.Badge_badgeWithTextShapeAppearanceOverlay, 0) : textShapeOverlayRes;
        Integer backgroundColor = safeState.s;
        // Only the default color of the state list is kept, so a selector collapses to a single
        // int.
        this.resolvedState.s = backgroundColor == null ? AttributeResolver.getColorStateList(context, array, BadgeStyleable.Badge_backgroundColor).getDefaultColor() : backgroundColor;
        BadgeState$State resolved8 = this.resolvedState;
        Integer textAppearance = safeState.Y;
        // Y has to be resolved before the text color, because the last fallback for the text color
        // reads this appearance.
        resolved8.Y = textAppearance == null ? array.getResourceId(BadgeStyleable.Badge_badgeTextAppearance, ShapeStyles.TextAppearance_MaterialComponents_Badge) : textAppearance;
        // The priority is custom X first, then Badge_badgeTextColor, then android:textColor of the
        // appearance in Y.
        if (safeState.X != null) {
            this.resolvedState.X = safeState.X;
        } else if (array.hasValue(BadgeStyleable.Badge_badgeTextColor)) {
            this.resolvedState.X = AttributeResolver.getColorStateList(context, array, BadgeStyleable.Badge_badgeTextColor).getDefaultColor();
        } else {
            // Read the badge text appearance and take its text color
            int textAppearanceRes = this.resolvedState.Y;
            TypedArray textArr = context.obtainStyledAttributes(textAppearanceRes, TextAppearanceStyleable.TextAppearance);
            textArr.getDimension(TextAppearanceStyleable.TextAppearance_android_textSize, 0.0f);
            ColorStateList textColor = AttributeResolver.getColorStateList(context, textArr, TextAppearanceStyleable.TextAppearance_android_textColor);
            AttributeResolver.getColorStateList(context, textArr, TextAppearanceStyleable.TextAppearance_android_textColorHint);
            AttributeResolver.getColorStateList(context, textArr, TextAppearanceStyleable.TextAppearance_android_textColorLink);
            textArr.getInt(TextAppearanceStyleable.TextAppearance_android_textStyle, 0);
            textArr.getInt(TextAppearanceStyleable.TextAppearance_android_typeface, 1);
            int fontFamilyIndex = TextAppearanceStyleable.TextAppearance_fontFamily;
            if (!textArr.hasValue(fontFamilyIndex)) {
                fontFamilyIndex = TextAppearanceStyleable.TextAppearance_android_fontFamily;
            }
            textArr.getResourceId(fontFamilyIndex, 0);
            textArr.getString(fontFamilyIndex);
            textArr.getBoolean(TextAppearanceStyleable.TextAppearance_textAllCaps, false);
            AttributeResolver.getColorStateList(context, textArr, TextAppearanceStyleable.TextAppearance_android_shadowColor);
            textArr.getFloat(TextAppearanceStyleable.TextAppearance_android_shadowDx, 0.0f);
            textArr.getFloat(TextAppearanceStyleable.TextAppearance_android_shadowDy, 0.0f);
            textArr.getFloat(TextAppearanceStyleable.TextAppearance_android_shadowRadius, 0.0f);
            textArr.recycle();
            TypedArray arr = context.obtainStyledAttributes(textAppearanceRes, BadgeStyleable.MaterialTextAppearance);
            arr.hasValue(BadgeStyleable.MaterialTextAppearance_android_letterSpacing);
            arr.getFloat(BadgeStyleable.MaterialTextAppearance_android_letterSpacing, 0.0f);
            int variationIndex = BadgeStyleable.MaterialTextAppearance_fontVariationSettings;
            if (!arr.hasValue(variationIndex)) {
                variationIndex = BadgeStyleable.MaterialTextAppearance_android_fontVariationSettings;
            }
            arr.getString(variationIndex);
            arr.recycle();
            this.resolvedState.X = textColor.getDefaultColor();
        }
        BadgeState$State resolved10 = this.resolvedState;
        Integer gravity = safeState.y0;
        resolved10.y0 = gravity == null ? array.getInt(BadgeStyleable.Badge_badgeGravity, 8388661) : gravity;
        BadgeState$State resolved11 = this.resolvedState;
        Integer widePadding = safeState.A0;
        // Paddings read the attribute as a rounded pixel size, with a dimension resource as the
        // attribute's default.
        resolved11.A0 = widePadding == null ? array.getDimensionPixelSize(BadgeStyleable.Badge_badgeWidePadding, res.getDimensionPixelSize(DimenIds2.mtrl_badge_long_text_horizontal_padding)) : widePadding;
        BadgeState$State resolved12 = this.resolvedState;
        Integer verticalPadding = safeState.B0;
        resolved12.B0 = verticalPadding == null ? array.getDimensionPixelSize(BadgeStyleable.Badge_badgeVerticalPadding, res.getDimensionPixelSize(DimenIds2.m3_badge_with_text_vertical_padding)) : verticalPadding;
        BadgeState$State resolved13 = this.resolvedState;
        Integer horizontalOffset = safeState.C0;
        // getDimensionPixelOffset truncates instead of rounding; absent offsets become 0.
        resolved13.C0 = horizontalOffset == null ? array.getDimensionPixelOffset(BadgeStyleable.Badge_horizontalOffset, 0) : horizontalOffset;
        BadgeState$State resolved14 = this.resolvedState;
        Integer verticalOffset = safeState.D0;
        resolved14.D0 = verticalOffset == null ? array.getDimensionPixelOffset(BadgeStyleable.Badge_verticalOffset, 0) : verticalOffset;
        BadgeState$State resolved15 = this.resolvedState;
        Integer horizontalOffsetWithText = safeState.E0;
        // The with-text offsets default to C0 and D0 resolved just above. For example,
        // horizontalOffset 4px and no horizontalOffsetWithText give E0 = 4.
        resolved15.E0 = horizontalOffsetWithText == null ? array.getDimensionPixelOffset(BadgeStyleable.Badge_horizontalOffsetWithText, resolved15.C0) : horizontalOffsetWithText;
        BadgeState$State resolved16 = this.resolvedState;
        Integer verticalOffsetWithText = safeState.F0;
        resolved16.F0 = verticalOffsetWithText == null ? array.getDimensionPixelOffset(BadgeStyleable.Badge_verticalOffsetWithText, resolved16.D0) : verticalOffsetWithText;
        BadgeState$State resolved17 = this.resolvedState;
        Integer largeFontAdjustment = safeState.I0;
        resolved17.I0 = largeFontAdjustment == null ? array.getDimensionPixelOffset(BadgeStyleable.Badge_largeFontVerticalOffsetAdjustment, 0) : largeFontAdjustment;
        BadgeState$State resolved18 = this.resolvedState;
        Integer additionalHorizontalOffset = safeState.G0;
        // These extra offsets have no styled attribute, so only the override or 0 can set them.
        resolved18.G0 = additionalHorizontalOffset == null ? 0 : additionalHorizontalOffset;
        BadgeState$State resolved19 = this.resolvedState;
        Integer additionalVerticalOffset = safeState.H0;
        resolved19.H0 = additionalVerticalOffset == null ? 0 : additionalVerticalOffset;
        BadgeState$State resolved20 = this.resolvedState;
        Boolean bool2 = safeState.J0;
        // This is the last attribute read, and the TypedArray is recycled right after it.
        resolved20.J0 = bool2 == null ? array.getBoolean(BadgeStyleable.Badge_autoAdjustToWithinGrandparentBounds, false) : bool2;
        array.recycle();
        Locale safeLocale = safeState.t0;
        // Without an override, the locale is the default FORMAT locale at construction time.
        if (safeLocale == null) {
            this.resolvedState.t0 = Locale.getDefault(Locale.Category.FORMAT);
        } else {
            this.resolvedState.t0 = safeState.t0;
        }
    }
}
