/*
 * Binder interface for a face detection service, exposing start, stop and a detectFaces call that
 * takes an image and detector options and returns a list.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzsp;

import java.util.ArrayList;

public interface FaceDetectorService extends IInterface {
   ArrayList detectFaces(vc3 image, zzsp options);

   void start();

   void stop();
}
