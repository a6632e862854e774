/*
 * Routes Android Handler messages to one of three targets, chosen by the type given at
 * construction and reached through the weak reference in ref: a dialog, a PreviewRenderer or a
 * CameraPreviewHolder. The render role builds the EGL window surface, a shader program and an
 * external camera texture on message 0. It then serves resize, release, draw, rotation,
 * camera-controller flag, torch, focus, pause and shutdown messages. The scan-screen role turns
 * camera errors, camera parameters and detection states into listener calls and view updates.
 * Render messages 4 and 9 draw with state that, in this handler, message 0 creates, so that
 * message must come first.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import lens24.camera.widget.CameraPreviewLayout;
import lens24.camera.widget.CardDetectionStateView;
import lens24.ndk.RecognitionCore;

public final class CameraHandler extends Handler {
   /**
    * Weak, so this handler does not keep its dialog, renderer or preview holder alive; the object
    * behind it must match the role chosen by type, since each branch casts it.
    */
   public WeakReference ref;
   public final int type;

   public CameraHandler(int type) {
      this.type = type;
   }

   // type 0: dialog button events, 1: render thread events, otherwise: scan screen events
   @Override
   public final void handleMessage(Message message) {
      switch (type) {
      case 0: {
         int what = message.what;
         // -1, -2 and -3 are DialogInterface BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL:
         // these go to the click listener carried in obj, together with the dialog from ref; what
         // 1 dismisses the dialog carried in obj, and any other code is ignored.
         if (what != -3 && what != -2 && what != -1) {
            if (what == 1) {
               ((DialogInterface) message.obj).dismiss();
            }
         } else {
            ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ref.get(), message.what);
         }
         return;
      }
      case 1: {
         int what = message.what;
         // If the renderer has been collected, the message is dropped without effect.
         PreviewRenderer renderer = (PreviewRenderer) ref.get();
         if (renderer != null) {
            switch (what) {
            case 0: {
               SurfaceHolder holder = (SurfaceHolder) message.obj;
               // A zero arg1 means no size was supplied, so the size is read back from the new EGL
               // surface further down.
               boolean sizeProvided = message.arg1 != 0;
               EglCore eglCore = renderer.eglCore;
               EglSurfaceHolder windowSurface = new EglSurfaceHolder('\0', 17);
               // The EGL surface stays null until creation below succeeds.
               windowSurface.eglSurface = null;
               windowSurface.eglCore = eglCore;
               EGL10 egl = (EGL10) eglCore.egl;
               if (holder == null && !(holder instanceof SurfaceTexture)) {
                  String error = "invalid surface: " + holder;
                  throw new RuntimeException(error);
               }
               // EGL_NONE terminates the attribute list
               int[] surfaceAttribs = {12344};
               // The SurfaceHolder is passed as the native window, with an empty attribute list.
               EGLSurface surface = egl.eglCreateWindowSurface((EGLDisplay) eglCore.display, (EGLConfig) eglCore.config,
                     holder, surfaceAttribs);
               eglCore.checkEglError("eglCreateWindowSurface");
               // On a null surface the error is reported and renderer.windowSurface is left
               // untouched.
               if (surface != null) {
                  windowSurface.eglSurface = surface;
                  windowSurface.surface = holder.getSurface();
                  renderer.windowSurface = windowSurface;
                  EGLSurface currentSurface = (EGLSurface) windowSurface.eglSurface;
                  // The context must be current on this thread before any GL call below; if that
                  // fails, no program or texture is made, although windowSurface has already been
                  // assigned.
                  if (egl.eglMakeCurrent((EGLDisplay) eglCore.display, currentSurface, currentSurface, (EGLContext) eglCore.context)) {
                     TextureProgram program = new TextureProgram();
                     float[] kernel = program.kernel = new float[9];
                     // 35633 = GL_VERTEX_SHADER
                     int vertexShader = GlUtils.loadShader(35633,
                           "uniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n    gl_Position = uMVPMatrix * aPosition;\n    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}\n");
                     // Stays 0 if the vertex shader, the fragment shader or the link fails.
                     int programHandle;
                     if (vertexShader != 0) {
                        // 35632 = GL_FRAGMENT_SHADER
                        int fragmentShader = GlUtils.loadShader(35632,
                              "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n    gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n");
                        if (fragmentShader != 0) {
                           programHandle = GLES20.glCreateProgram();
                           GlUtils.checkGlError("glCreateProgram");
                           GLES20.glAttachShader(programHandle, vertexShader);
                           GlUtils.checkGlError("glAttachShader");
                           GLES20.glAttachShader(programHandle, fragmentShader);
                           GlUtils.checkGlError("glAttachShader");
                           GLES20.glLinkProgram(programHandle);
                           int[] linkStatus = new int[1];
                           // 35714 = GL_LINK_STATUS
                           GLES20.glGetProgramiv(programHandle, 35714, linkStatus, 0);
                           // GL_TRUE is 1; a failed link deletes the program, so handle 0 goes
                           // into the location lookups below.
                           if (linkStatus[0] != 1) {
                              GLES20.glDeleteProgram(programHandle);
                              programHandle = 0;
                           }
                        } else {
                           programHandle = 0;
                        }
                     } else {
                        programHandle = 0;
                     }
                     program.programHandle = programHandle;
                     GlUtils.checkLocation(program.positionLocation = GLES20.glGetAttribLocation(programHandle, "aPosition"),
                           "aPosition");
                     GlUtils.checkLocation(program.textureCoordLocation = GLES20.glGetAttribLocation(program.programHandle, "aTextureCoord"),
                           "aTextureCoord");
                     GlUtils.checkLocation(program.mvpMatrixLocation = GLES20.glGetUniformLocation(program.programHandle, "uMVPMatrix"), "uMVPMatrix");
                     GlUtils.checkLocation(program.texMatrixLocation = GLES20.glGetUniformLocation(program.programHandle, "uTexMatrix"), "uTexMatrix");
                     // glGetUniformLocation returns -1 for a name the program lacks; the fragment
                     // shader above declares no uKernel, so with these sources all three kernel
                     // locations end as -1 and the kernel and offset values are not filled in.
                     if ((program.kernelLocation = GLES20.glGetUniformLocation(program.programHandle, "uKernel")) < 0) {
                        program.kernelLocation = -1;
                        program.texOffsetLocation = -1;
                        program.colorAdjustLocation = -1;
                     } else {
                        GlUtils.checkLocation(program.texOffsetLocation = GLES20.glGetUniformLocation(program.programHandle, "uTexOffset"),
                              "uTexOffset");
                        GlUtils.checkLocation(program.colorAdjustLocation = GLES20.glGetUniformLocation(program.programHandle, "uColorAdjust"),
                              "uColorAdjust");
                        // A 3x3 kernel with 1.0 only at the centre, index 4, leaves each sampled
                        // pixel unchanged.
                        System.arraycopy(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F,
                              0.0F, 0.0F}, 0, kernel, 0, 9);
                        // Nine (s, t) offset pairs, one per kernel cell in row order, from (-d,
                        // -d) through (0, 0) to (d, d), with d = 0.00390625.
                        program.texOffset = new float[]{-0.00390625F, -0.00390625F, 0.0F, -0.00390625F,
                              0.00390625F, -0.00390625F, -0.00390625F, 0.0F, 0.0F, 0.0F,
                              0.00390625F, 0.0F, -0.00390625F, 0.00390625F, 0.0F, 0.00390625F,
                              0.00390625F, 0.00390625F};
                     }
                     renderer.textureProgram = program;
                     // A single texture name is bound as an external OES texture, the kind a
                     // SurfaceTexture writes camera frames into.
                     int[] textures = new int[1];
                     GLES20.glGenTextures(1, textures, 0);
                     GlUtils.checkGlError("glGenTextures");
                     int textureId = textures[0];
                     // 36197 = GL_TEXTURE_EXTERNAL_OES
                     GLES20.glBindTexture(36197, textureId);
                     GlUtils.checkGlError("glBindTexture " + textureId);
                     // min filter nearest, mag filter linear, clamp to edge on both axes
                     GLES20.glTexParameterf(36197, 10241, 9728.0F);
                     GLES20.glTexParameterf(36197, 10240, 9729.0F);
                     GLES20.glTexParameteri(36197, 10242, 33071);
                     GLES20.glTexParameteri(36197, 10243, 33071);
                     GlUtils.checkGlError("glTexParameter");
                     // The SurfaceTexture and the frame drawer share this texture id, so drawn
                     // frames sample the camera image.
                     renderer.surfaceTexture = new SurfaceTexture(textureId);
                     renderer.frameDrawer.textureId = textureId;
                     // When no size was given, width and height are queried from the EGL window
                     // surface and the viewport is recomputed; otherwise the size is expected from
                     // message 1.
                     if (!sizeProvided) {
                        // 12375 = EGL_WIDTH, 12374 = EGL_HEIGHT
                        EglSurfaceHolder widthSource = renderer.windowSurface;
                        EglCore widthCore = (EglCore) widthSource.eglCore;
                        EGLSurface widthSurface = (EGLSurface) widthSource.eglSurface;
                        int[] width = new int[1];
                        ((EGL10) widthCore.egl).eglQuerySurface((EGLDisplay) widthCore.display, widthSurface, 12375, width);
                        renderer.surfaceWidth = width[0];
                        EglSurfaceHolder heightSource = renderer.windowSurface;
                        EglCore heightCore = (EglCore) heightSource.eglCore;
                        EGLSurface heightSurface = (EGLSurface) heightSource.eglSurface;
                        int[] height = new int[1];
                        ((EGL10) heightCore.egl).eglQuerySurface((EGLDisplay) heightCore.display, heightSurface, 12374, height);
                        renderer.surfaceHeight = height[0];
                        renderer.updateViewport();
                     }
                     // The frame listener is attached last, once the surface, program and texture
                     // exist.
                     renderer.surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(renderer));
                     break;
                  }
                  ErrorReporter.report("eglMakeCurrent failed");
                  break;
               }
               ErrorReporter.report("surface was null");
               break;
            }
            case 1: {
               // arg1 carries the width and arg2 the height.
               int width = message.arg1;
               int height = message.arg2;
               renderer.surfaceWidth = width;
               renderer.surfaceHeight = height;
               renderer.updateViewport();
               break;
            }
            case 2:
               renderer.releaseSurface();
               break;
            case 3:
               // The camera is released before the looper quits; Looper.quit drops messages still
               // queued, so nothing after message 3 runs on this thread.
               renderer.cameraController.release();
               Looper.myLooper().quit();
               break;
            case 4:
               // updateTexImage latches the newest camera frame into the texture before drawing;
               // message 9 redraws without latching.
               renderer.surfaceTexture.updateTexImage();
               renderer.drawFrame();
               break;
            case 5:
               renderer.rotation = message.arg1;
               renderer.updateRotation();
               break;
            case 9:
               renderer.drawFrame();
               break;
            case 10: {
               CameraController controller = renderer.cameraController;
               // Messages 10 and 11 clear and set enabled, and 12 and 14 clear and set active;
               // under the controller's lock, settings, state and listeners are updated only when
               // the flag actually changes, so a repeated message does nothing. Message 13 has no
               // case and falls to the default report.
               synchronized (controller) {
                  if (!controller.enabled) {
                     break;
                  }
                  controller.enabled = false;
                  controller.applySettings();
                  controller.updateState();
                  controller.notifyChanged(false);
                  break;
               }
            }
            case 11: {
               CameraController controller = renderer.cameraController;
               synchronized (controller) {
                  if (controller.enabled) {
                     break;
                  }
                  controller.enabled = true;
                  controller.applySettings();
                  controller.updateState();
                  controller.notifyChanged(false);
                  break;
               }
            }
            case 12: {
               CameraController controller = renderer.cameraController;
               synchronized (controller) {
                  if (!controller.active) {
                     break;
                  }
                  controller.active = false;
                  controller.applySettings();
                  controller.updateState();
                  controller.notifyChanged(false);
                  break;
               }
            }
            case 14: {
               CameraController controller = renderer.cameraController;
               synchronized (controller) {
                  if (controller.active) {
                     break;
                  }
                  controller.active = true;
                  controller.applySettings();
                  controller.updateState();
                  controller.notifyChanged(false);
                  break;
               }
            }
            case 15: {
               CameraSession session = renderer.cameraController.session;
               // Nothing happens without a live, unreleased camera session.
               if (session == null) {
                  break;
               }
               Camera camera = (Camera) session.camera;
               if (session.released) {
                  break;
               }
               String flashMode = camera.getParameters().getFlashMode();
               // toggle: turn the torch on unless it is already lit
               boolean torchOn = !("torch".equals(flashMode) || "on".equals(flashMode));
               ((RecognitionCore) session.recognitionCore).setTorchStatus(torchOn);
               CameraUtils.setTorch(torchOn, camera);
               break;
            }
            case 16: {
               FocusManager focusManager = renderer.cameraController.focusManager;
               // Focus is triggered only when both a focus manager and its callback exist.
               if (focusManager != null) {
                  FocusCallback callback = (FocusCallback) focusManager.callback;
                  if (callback != null) {
                     callback.trigger();
                  }
               }
               break;
            }
            case 17:
               renderer.paused = true;
               break;
            case 18:
               renderer.paused = false;
               break;
            default:
               // Unknown render messages are reported rather than thrown, unlike in the
               // scan-screen branch below.
               ErrorReporter.report(CommonUtils.concat(what, "unknown message "));
               break;
            }
         }
         return;
      }
      default: {
         CameraPreviewHolder holder = (CameraPreviewHolder) ref.get();
         // A collected holder drops the message.
         if (holder != null) {
            CameraPreviewLayout layout = holder.previewLayout;
            ScanListener listener = holder.listener;
            switch (message.what) {
            case 1: {
               // Messages 1 and 2 both hand the error to the listener, if one is set, and clear
               // pendingTask whether or not a listener exists.
               Exception error = (Exception) message.obj;
               if (listener != null) {
                  listener.onError(error);
               }
               holder.pendingTask = null;
               break;
            }
            case 2: {
               Throwable error = (Throwable) message.obj;
               if (listener != null) {
                  // obj must be an Exception here as well, since it is cast to one.
                  listener.onError((Exception) error);
               }
               holder.pendingTask = null;
               break;
            }
            case 3: {
               Camera.Parameters parameters = (Camera.Parameters) message.obj;
               Camera.Size previewSize = parameters.getPreviewSize();
               int width = previewSize.width;
               int height = previewSize.height;
               // The card frame rectangle is mapped with the current display size and a 90 passed
               // to RectMapper.map, then given, with the preview size and display rotation, to
               // both checks below.
               Rect cardFrameRect = holder.cardFrameView.getCardFrameRect();
               Size2D displaySize = DisplayRotations.current.size;
               Rect rect = RectMapper.map(cardFrameRect, displaySize.width, displaySize.height, 90, null);
               int rotation = DisplayRotations.getRotation(holder.getContext());
               CardDetectionStateView stateView = layout.s;
               // When this check returns true, the state view recomputes and redraws.
               if (stateView.n0.b(width, height, rotation, rect)) {
                  stateView.e();
                  stateView.invalidate();
               }
               // When this check returns true, a layout pass is requested unless one is already
               // running.
               if (layout.m0.b(width, height, rotation, rect)) {
                  WeakHashMap viewMap = ViewStates.viewMap;
                  if (!layout.isInLayout()) {
                     layout.requestLayout();
                  }
               }
               if (listener != null) {
                  ScanCardFragment2 fragment = (ScanCardFragment2) listener.fragment;
                  // Flash is treated as available only when the supported flash mode list exists
                  // and is not empty.
                  fragment.started = parameters.getSupportedFlashModes() != null
                        && !parameters.getSupportedFlashModes().isEmpty();
                  // Without a binding the views are not touched, though started has already been
                  // updated.
                  if (fragment.binding == null) {
                     break;
                  }
                  fragment.cameraPreview.setBackgroundDrawable(null);
                  fragment.setFlashAvailable(fragment.started);
               }
               break;
            }
            case 4: {
               // The new detection state comes in arg1 and is shown only when a listener is set.
               int detectionState = message.arg1;
               if (listener != null) {
                  layout.getDetectionStateOverlay().setDetectionState(detectionState);
               }
               break;
            }
            case 5: {
               String text = (String) message.obj;
               break;
            }
            case 6: {
               String text = (String) message.obj;
               break;
            }
            case 7: {
               String text = (String) message.obj;
               break;
            }
            default: {
               // Unknown scan-screen messages throw, unlike in the render branch, which only
               // reports them.
               String error = "Unknown message " + message.what;
               throw new RuntimeException(error);
            }
            }
         }
         return;
      }
      }
   }
}
