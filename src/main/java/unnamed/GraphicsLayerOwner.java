/*
 * Getter and setter pair for an object holding one Compose graphics layer.
 */
package unnamed;

public interface GraphicsLayerOwner {
	void setLayer(androidx.compose.ui.graphics.layer.a layerSuspend);
	
	androidx.compose.ui.graphics.layer.a getLayer();
}
