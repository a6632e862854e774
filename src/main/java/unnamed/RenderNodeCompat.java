/*
 * Static one-line forwarders to RenderNode and Icon methods, so callers reach these platform calls
 * through one class. Several fix an argument instead of taking one, such as zero rotation and
 * translation or a false clip flag. createRenderNode makes a fresh node that the other methods
 * then configure.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.graphics.drawable.Icon;

public abstract class RenderNodeCompat {
    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static void setAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void setScaleX(RenderNode node, float scaleX) {
        node.setScaleX(scaleX);
    }

    public static void setElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }

    public static void resetRotationX(RenderNode node) {
        node.setRotationX(0.0F);
    }

    public static void resetRotationY(RenderNode node) {
        node.setRotationY(0.0F);
    }

    public static void setRotationZ(RenderNode node, float rotation) {
        node.setRotationZ(rotation);
    }

    public static void setPivotX(RenderNode node, float pivotX) {
        node.setPivotX(pivotX);
    }

    public static void setPivotY(RenderNode node, float pivotY) {
        node.setPivotY(pivotY);
    }

    public static void resetTranslationX(RenderNode node) {
        node.setTranslationX(0.0F);
    }

    public static void disableClipToBounds(RenderNode node) {
        node.setClipToBounds(false);
    }

    public static void resetPivot(RenderNode node) {
        node.resetPivot();
    }

    /**
     * The four values are the node's bounds relative to its parent, in pixels.
     */
    public static void setPosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }

    public static void setOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }

    /**
     * Forces an offscreen layer for the node, drawn with the given paint's alpha and blend
     * settings; disableCompositingLayer turns it off and takes the same paint argument.
     */
    public static void enableCompositingLayer(RenderNode node, Paint paint) {
        node.setUseCompositingLayer(true, paint);
    }

    public static void setCameraDistance(RenderNode node, float distance) {
        node.setCameraDistance(distance);
    }

    public static void disableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }

    public static void disableCompositingLayer(RenderNode node, Paint paint) {
        node.setUseCompositingLayer(false, paint);
    }

    public static void setAmbientShadowColor(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }

    public static void setSpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }

    public static RenderNode createRenderNode() {
        // The string is only the node's debug name and does not affect drawing.
        return new RenderNode("graphicsLayer");
    }

    public static void applyDstBlendMode(Icon icon) {
        // DST keeps the destination pixels and ignores the tint source, so the icon's tint has no
        // visible effect.
        icon.setTintBlendMode(BlendMode.DST);
    }
}
