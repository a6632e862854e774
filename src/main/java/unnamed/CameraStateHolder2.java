/*
 * Bundles a mutable camera state with three collaborators passed in at construction and kept
 * final. It holds data only and has no behavior. The state is null until other code assigns it.
 */
package unnamed;

import androidx.camera.core.impl.CameraInternal;

public final class CameraStateHolder2 {
   public CameraInternal.State state = null;
   public final androidx.camera.core.impl.utils.executor.b executor;
   public final androidx.camera.camera2.internal.g sessionCallback;
   public final androidx.camera.camera2.internal.f captureCallback;

   public CameraStateHolder2(androidx.camera.core.impl.utils.executor.b executor, androidx.camera.camera2.internal.g sessionCallback,
           androidx.camera.camera2.internal.f captureCallback) {
      this.executor = executor;
      this.sessionCallback = sessionCallback;
      this.captureCallback = captureCallback;
   }
}
