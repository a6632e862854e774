/*
 * Runs one of several camera-setup steps for QRScannerActivity, chosen by kind, so one Runnable
 * class can be posted to views and executors. Kind 1 checks the camera permission and posts kind 2
 * to the texture view. Kinds 0 and 2 register kind 4 on the camera provider future, and kind 4
 * binds preview, capture and analysis to the activity's lifecycle. Kind 3 shows a wrong-key toast,
 * and any other kind pushes a changed display rotation into the three use cases.
 */
package unnamed;

import android.util.Rational;
import android.view.Display;
import android.view.View;

import com.evvitia.roboform.qrcodescanner.CodeScannerView;
import com.evvitia.roboform.qrcodescanner.QRScannerActivity;

public final class QRScannerTask implements Runnable {
   public final int kind;
   public final QRScannerActivity activity;

   public QRScannerTask(QRScannerActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      QRScannerActivity activity = this.activity;
      switch(kind) {
      case 0: {
         // Kind 4 runs on the activity's main executor once the provider future completes.
         int stable = QRScannerActivity.STABLE;
         ((CameraFuture)activity.cameraProviderFuture.getValue()).addListener(new QRScannerTask(activity, 4), ContextUtils.getMainExecutor(activity));
         return;
      }
      case 1: {
         int stable = QRScannerActivity.STABLE;
         Permissions permissions = Permissions.INSTANCE;
         String[] required = {"android.permission.CAMERA"};
         permissions.getClass();
         // Without the camera permission, the activity closes instead of starting the camera.
         if (Permissions.hasPermissions(required)) {
            View textureView = activity.textureView;
            if (textureView == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textureView");
               throw null;
            }
            // View.post queues kind 2 on the UI thread and runs it once the texture view is
            // attached.
            textureView.post(new QRScannerTask(activity, 2));
         } else {
            activity.finish();
         }
         return;
      }
      case 2: {
         int stable = QRScannerActivity.STABLE;
         ((CameraFuture)activity.cameraProviderFuture.getValue()).addListener(new QRScannerTask(activity, 4), ContextUtils.getMainExecutor(activity));
         return;
      }
      case 3: {
         int stable = QRScannerActivity.STABLE;
         Toasts.show(activity, Strings.cm_Login_OneTimeCode_WrongTOTPKey_Error);
         return;
      }
      case 4: {
         int stable = QRScannerActivity.STABLE;
         try {
            // This class only queues kind 4 as a listener of this future, so get() runs after the
            // future has completed.
            CameraProvider provider = (CameraProvider)((CameraFuture)activity.cameraProviderFuture.getValue()).get();
            // Clears earlier bindings before the three use cases are bound again.
            provider.repository.unbindAll();
            LensSelector lensSelector = (LensSelector)activity.lensSelector.getValue();
            PreviewUseCase preview = activity.previewConfig;
            if (preview == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("previewConfig");
               throw null;
            }
            CaptureUseCase capture = activity.imageCapture;
            if (capture == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageCapture");
               throw null;
            }
            AnalysisUseCase analyzer = activity.imageAnalyzer;
            if (analyzer == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageAnalyzer");
               throw null;
            }
            BoundCamera camera = provider.bindToLifecycle(activity, lensSelector, preview, capture, analyzer);
            CodeScannerView overlay = activity.overlay;
            if (overlay == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("overlay");
               throw null;
            }
            overlay.setCodeScanner(camera);
         } catch (IllegalStateException e) {
         } catch (Throwable e) {
            // Other failures are logged under the QRScannerActivity tag; an IllegalStateException
            // is dropped without a log.
            Logs.error("QRScannerActivity", e);
         }
         return;
      }
      // Acts only when the view has a display and its rotation differs from the stored
      // displayRotation. The new value is saved first and then applied to each use case.
      default: {
         View textureView = activity.textureView;
         if (textureView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textureView");
            throw null;
         }
         Display display = textureView.getDisplay();
         if (display != null) {
            int rotation = display.getRotation();
            int lastRotation = activity.displayRotation;
            // changedRotation becomes null when the rotation has not changed, which skips all the
            // work below.
            Number changedRotation = rotation;
            if (rotation == lastRotation) {
               changedRotation = null;
            }
            if (changedRotation != null) {
               int newRotation = changedRotation.intValue();
               activity.displayRotation = newRotation;
               PreviewUseCase preview = activity.previewConfig;
               if (preview == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("previewConfig");
                  throw null;
               }
               // The preview is refreshed only when setTargetRotationInternal returns true; the
               // analyzer below follows the same rule.
               if (preview.setTargetRotationInternal(newRotation)) {
                  preview.refreshPreviewRotation();
               }
               CaptureUseCase capture = activity.imageCapture;
               if (capture == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageCapture");
                  throw null;
               }
               // Read before setTargetRotationInternal, because the crop-ratio swap needs the old
               // rotation.
               int currentRotation = ((CaptureConfig)capture.config).getTargetRotation(0);
               if (capture.setTargetRotationInternal(newRotation) && capture.cropAspectRatio != null) {
                  int currentDegrees = Rotations.toDegrees(currentRotation);
                  // Example: an old 0 degrees and a new 90 give delta 90, so a 4/3 crop becomes
                  // 3/4. An old 90 and a new 270 give 180, so the ratio stays 4/3 in a new
                  // Rational.
                  int delta = Math.abs(Rotations.toDegrees(newRotation) - currentDegrees);
                  Rational aspectRatio = capture.cropAspectRatio;
                  // a quarter turn swaps the aspect ratio's sides
                  if (delta != 90 && delta != 270) {
                     aspectRatio = new Rational(aspectRatio.getNumerator(), aspectRatio.getDenominator());
                  } else if (aspectRatio != null) {
                     aspectRatio = new Rational(aspectRatio.getDenominator(), aspectRatio.getNumerator());
                  }
                  capture.cropAspectRatio = aspectRatio;
               }
               AnalysisUseCase analyzer = activity.imageAnalyzer;
               if (analyzer == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageAnalyzer");
                  throw null;
               }
               if (analyzer.setTargetRotationInternal(newRotation)) {
                  analyzer.refreshAnalyzerRotation();
               }
            }
         }
         return;
      }
      }
   }
}
