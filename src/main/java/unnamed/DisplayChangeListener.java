/*
 * Display listener that reacts only to changes on one display id. It refreshes the owner's display
 * configuration and passes it to the renderer. If a render thread exists, it also posts the new
 * rotation to that thread as message 5. Added and removed events only read a shared holder field.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Display;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    /**
     * Created at construction, so it is bound to the looper of the constructing thread.
     */
    public final Handler handler = new Handler();
    public DisplayManager displayManager;
    public DelegatingSource resultCallback;
    public int displayId;

    @Override
    public final void onDisplayAdded(int displayId) {
        DisplayChangeListener listener = DisplayListenerHolder.listener;
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        DisplayChangeListener listener = DisplayListenerHolder.listener;
        DelegatingSource source = resultCallback;
        // Events that arrive before a callback is set, or for any other display, are ignored.
        if (source != null && displayId == this.displayId) {
            CSTCallback owner = source.owner;
            Display display = owner.getDisplay();
            owner.displayConfig.update(display);
            owner.renderer.setDisplayConfiguration(owner.displayConfig);
            if (owner.renderThread != null) {
                int rotation = ScreenRotation.fromDisplay(display);
                Handler threadHandler = owner.renderThread.handler;
                // The rotation goes in arg1 with what 5, so the render thread applies it on its
                // own looper.
                threadHandler.sendMessage(threadHandler.obtainMessage(5, rotation, 0));
            }
        }
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        DisplayChangeListener listener = DisplayListenerHolder.listener;
    }
}
