/*
 * Packs one of nine deferred actions into a Runnable, chosen by kind. These forward events to a
 * sink, deliver activity results through a request-code registry, post notifications, read a
 * JavaScript error asset into a future, or switch a camera torch. Both constructors fill the same
 * four fields, differing only in parameter order. run casts receiver and arg to whatever its
 * branch expects, so a mismatched pair fails with ClassCastException.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.AssetFileDescriptor;

import androidx.camera.core.CameraControl;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.javascriptengine.JavaScriptException;
import androidx.javascriptengine.common.LengthLimitExceededException;

import com.evvitia.roboform.util.statistics.RFFirebaseMessagingService;

import java.io.IOException;

public final class DispatchRunnable5 implements Runnable {

   public final int kind;
   public final Object receiver;
   public final int index;
   public final Object arg;

   public DispatchRunnable5(Object sink, int eventId, Object event, int code) {
      this.kind = code;
      this.receiver = sink;
      this.index = eventId;
      this.arg = event;
   }

   public DispatchRunnable5(Object group, Object progress, int action, int code) {
      this.kind = code;
      this.receiver = group;
      this.arg = progress;
      this.index = action;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      int index = this.index;
      Object arg = this.arg;
      Object receiver = this.receiver;
      switch (kind) {
      case 0:
         ((EventSink) receiver).onMisc(index, (MiscHelpers) arg);
         return;
      case 1:
         ((EventSink) receiver).onEvent(index, (Event) arg);
         return;
      case 2: {
         h11 registry = (h11) receiver;
         Object data = ((ActivityResultInterface) arg).data;
         // Here the int is a request code. A code with no registered key is dropped without error.
         String key = (String) registry.rcToKey.get(index);
         if (key != null) {
            ProviderPair pair = (ProviderPair) registry.keyToCallback.get(key);
            // With no live callback, the data is moved into pendingValues under the key. Otherwise
            // it is delivered only if the key was still in launchedKeys, so each launch yields at
            // most one callback.
            if ((pair != null ? pair.left : null) == null) {
               registry.pendingResults.remove(key);
               registry.pendingValues.put(key, data);
            } else {
               CallbackInterface callback = pair.left;
               if (registry.launchedKeys.remove(key)) {
                  callback.onResult(data);
               }
            }
         }
         return;
      }
      case 3: {
         h11 registry = (h11) receiver;
         IntentSender.SendIntentException exception = (IntentSender.SendIntentException) arg;
         // A failed IntentSender launch is reported as result code 0. The exception rides as an
         // extra on an intent-sender request intent.
         registry.dispatchResult(index, 0,
               new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
               .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
         return;
      }
      case 4: {
         Context context = (Context) receiver;
         NotificationCompat.Builder builder = (NotificationCompat.Builder) arg;
         // 0 is PackageManager.PERMISSION_GRANTED. Without the permission the notification is
         // skipped silently.
         if (androidx.core.content.ContextCompat.checkSelfPermission(context,
                 "android.permission.POST_NOTIFICATIONS") == 0) {
            NotificationManagerCompat.from(context).notify(index, builder.build());
         }
         return;
      }
      case 5:
         ((DelegateTarget) ((DelegateHolder) receiver).delegate).notifyItem(index, arg);
         return;
      case 6: {
         AssetFileDescriptorStub stub = (AssetFileDescriptorStub) receiver;
         AssetFileDescriptor descriptor = (AssetFileDescriptor) arg;
         ServiceHandle service = stub.service;
         androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = stub.completer;
         service.attach(completer);
         String content;
         try {
            // The asset is read up to service.maxLength. A read failure rejects the completer with
            // a JavaScriptException carrying the message instead of completing it.
            content = AssetFileUtils.readAssetAsString(descriptor, service.maxLength, true);
         } catch (IOException | UnsupportedOperationException e) {
            completer.d(new JavaScriptException("Retrieving error failed: " + e.getMessage()));
            return;
         } catch (LengthLimitExceededException e) {
            ThrowHelpers2.throwAssertion("unreachable");
            return;
         }
         service.complete(completer, index, content);
         return;
      }
      case 7: {
         NotificationManager manager = (NotificationManager) receiver;
         NotificationCompat.Builder builder = (NotificationCompat.Builder) arg;
         int stability = RFFirebaseMessagingService.STABILITY;
         manager.notify(index, builder.build());
         return;
      }
      default: {
         TorchController controller = (TorchController) receiver;
         androidx.concurrent.futures.CallbackToFutureAdapter.Completer request =
                 (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) arg;
         // Without a flash unit the request is rejected. With an inactive camera the torch is
         // forced to 0 and the request is cancelled.
         if (!controller.hasFlashUnit) {
            if (request != null) {
               request.d(new IllegalStateException("No flash unit"));
            }
         } else if (!controller.isActive) {
            controller.applyTorch(0);
            if (request != null) {
               request.d(new CameraControl.OperationCanceledException("Camera is not active."));
            }
         } else {
            CaptureUtils captureUtils = controller.captureUtils;
            // index is the wanted torch state, where nonzero means on. Any earlier pending request
            // is cancelled and replaced, so only the latest call stays pending.
            controller.torchEnabled = index != 0;
            captureUtils.setTorch(index);
            controller.applyTorch(index);
            androidx.concurrent.futures.CallbackToFutureAdapter.Completer pending = controller.pendingTorchRequest;
            if (pending != null) {
               pending.d(new CameraControl.OperationCanceledException("There is a new enableTorch being set"));
            }
            controller.pendingTorchRequest = request;
         }
         return;
      }
      }
   }

}
