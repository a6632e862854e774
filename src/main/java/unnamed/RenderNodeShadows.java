/*
 * Static helpers that read and write a RenderNode's ambient and spot shadow colors, passing the
 * int color through unchanged.
 */
package unnamed;

import android.view.RenderNode;

public abstract class RenderNodeShadows {
    public static int getAmbientShadowColor(RenderNode node) {
        return node.getAmbientShadowColor();
    }

    public static int getSpotShadowColor(RenderNode node) {
        return node.getSpotShadowColor();
    }


    public static void setAmbientShadowColor(RenderNode node, int value) {
        node.setAmbientShadowColor(value);
    }

    public static void setSpotShadowColor(RenderNode node, int value) {
        node.setSpotShadowColor(value);
    }
}
