/*
 * Probes the device's face recognition support and keeps a usable manager in a static field, and
 * initFaceRecognition later initializes that kept manager again. A constructor call must have
 * stored a manager first, or initFaceRecognition returns -1.
 */
package unnamed;

import android.app.Application;

import com.hihonor.android.facerecognition.FaceRecognizeManager;

import java.util.concurrent.locks.ReentrantLock;

public final class FaceRecognitionHelper {
  public static FaceRecognitionHelper instance;
  public static FaceRecognizeManager faceManager;
  public static final ReentrantLock lock = new ReentrantLock();

  public FaceRecognitionHelper() {
    FaceRecognizeManager.FaceRecognizeCallback callback =
        (FaceRecognizeManager.FaceRecognizeCallback) new FaceRecognizeCallbackAdapter();
    // Only a construction that finds no stored manager runs the probe, so later instances skip it.
    if (faceManager == null) {
      Application application = dev.tornelor.common.contextprovider.a.b();
      FaceRecognizeManager manager = new FaceRecognizeManager(application, callback);
      try {
        FaceRecognizeManager.FaceRecognitionAbility ability = manager.getFaceRecognitionAbility();
        if (ability == null || !ability.isFaceRecognitionSupport()) {
          return;
        }
      } catch (Throwable e) {
        // Fall back to the hardware support flags when the ability query is unavailable.
        if ((1 & manager.getHardwareSupportType()) == 0) {
          return;
        }
      }

      // The manager is stored only when init returns 0 and is released straight away, so each
      // later use needs its own init call.
      if (manager.init() == 0) {
        faceManager = manager;
        manager.release();
      }
    }
  }

  public static int initFaceRecognition() {
    FaceRecognizeManager manager = faceManager;
    int result = -1;
    if (manager != null) {
      result = manager.init();
    }

    return result;
  }
}
