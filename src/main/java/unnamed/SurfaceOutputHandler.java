/*
 * Base for handlers that attach an output Surface for a task state and report an int format.
 */
package unnamed;

import android.view.Surface;

public abstract class SurfaceOutputHandler {

    public abstract void attachSurface(TaskState taskState, Surface surface);

    public abstract int getFormat();
}
