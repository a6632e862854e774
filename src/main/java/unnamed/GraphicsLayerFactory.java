package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

public final class GraphicsLayerFactory implements GraphicsLayerOwner {

    public static boolean useLayerView = true;

    public final Object lock;

    public final LayerMemoryCallbacks componentCallbacks;
    public LayerHostView graphicsLayerView;
    public final androidx.compose.ui.platform.c composeView;
    public boolean registered;

    public GraphicsLayerFactory(androidx.compose.ui.platform.c composeView) {
        this.composeView = composeView;
        this.lock = new Object();
        this.componentCallbacks = new LayerMemoryCallbacks();
        if (composeView.isAttachedToWindow()) {
            Context context = composeView.getContext();
            if (!this.registered) {
                context.getApplicationContext().registerComponentCallbacks(this.componentCallbacks);
                this.registered = true;
            }
        }
        composeView.addOnAttachStateChangeListener(new AttachStateListener(0, this));
    }

    @Override
    public void setLayer(androidx.compose.ui.graphics.layer.a aVar) {
        synchronized (this.lock) {
            if (!aVar.s) {
                aVar.s = true;
                aVar.b();
            }
        }
    }

    @Override
    public androidx.compose.ui.graphics.layer.a getLayer() {
        androidx.compose.ui.graphics.layer.a layer;
        synchronized (this.lock) {
            View view = this.composeView;
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 29) {
                view.getUniqueDrawingId();
            }
            // Picks the layer implementation by API level, falling back to a view-based one
            DrawLayerModifier drawLayerModifier;
            if (sdkInt >= 29) {
                drawLayerModifier = new androidx.compose.ui.graphics.layer.c();
            } else if (useLayerView) {
                try {
                    drawLayerModifier = new androidx.compose.ui.graphics.layer.b(this.composeView, new LayerCanvasHolder(), new CanvasDrawScope());
                } catch (Throwable th) {
                    useLayerView = false;
                    drawLayerModifier = new ViewLayerImpl(getOrCreateLayerView(this.composeView));
                }
            } else {
                drawLayerModifier = new ViewLayerImpl(getOrCreateLayerView(this.composeView));
            }
            layer = new androidx.compose.ui.graphics.layer.a(drawLayerModifier);
        }
        return layer;
    }

    public final NoLayoutViewGroup getOrCreateLayerView(androidx.compose.ui.platform.c view) {
        LayerHostView layerHostView = this.graphicsLayerView;
        if (layerHostView != null) {
            return layerHostView;
        }
        Context context = view.getContext();
        LayerHostView newLayerHostView = new LayerHostView(context);
        newLayerHostView.setClipChildren(false);
        newLayerHostView.setClipToPadding(false);
        newLayerHostView.setTag(ViewTags.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
        view.addView(newLayerHostView, -1);
        this.graphicsLayerView = newLayerHostView;
        return newLayerHostView;
    }
}
