/*
 * Runs a looper thread that owns a camera and an EGL context, and draws the camera's external
 * texture as a transformed quad on a window surface. run() prepares the looper, publishes a
 * handler that holds a weak reference back to this thread, and wakes anyone waiting on lock before
 * the camera is opened. Setup results and failures reach the caller's handler as messages 3, 1 and
 * 2. startPreview derives the viewport, projection and center from the surface size and calls
 * updateTransform, which writes scale, position and angle into transformState. drawFrame rebuilds
 * the cached model-view matrix only after that. Teardown closes the camera, then calls releaseGl,
 * then destroys the EGL context.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * OpenGL rendering thread that draws the preview of a {@link Camera} onto an EGL surface.
 */

public final class CameraRenderThread extends Thread {

    public final Context appContext;

    /**
     * Passed to the CameraController opened in run(); it is not read anywhere else in this thread.
     */
    public final CallbackAdapter cameraSettings;
    public final CameraHandler handler;
    public final Object lock = new Object();
    /**
     * Created and opened in run(); startPreview, drawFrame's texture and every exit path of run()
     * depend on it.
     */
    public CameraController camera;
    public SurfaceTexture surfaceTexture;

    public CameraRenderThread(final Context context,
                              final CameraHandler handler,
                              final CallbackAdapter cameraSettings) {
        // The sprite starts with the default quad, a color whose only set channel is alpha = 1,
        // textureId -1 and matrixReady false, so the first drawFrame builds its model-view matrix.
        final TexturedQuad quad = new TexturedQuad();
        quad.vertices = TexturedQuad.DEFAULT_VERTICES;
        quad.texCoords = TexturedQuad.DEFAULT_TEX_COORDS;
        final Sprite2d sprite = new Sprite2d();
        sprite.mvpMatrix = new float[16];
        sprite.quad = quad;
        (sprite.color = new float[4])[3] = 1.0F;
        sprite.textureId = -1;
        sprite.modelViewMatrix = new float[16];
        sprite.matrixReady = false;
        this.transformState = sprite;
        this.handler = handler;
        // Keeps the application context rather than the given one, so the thread does not hold on
        // to the caller's context.
        this.appContext = context.getApplicationContext();
        this.cameraSettings = cameraSettings;
    }

    /**
     * When {@code true}, {@link #drawFrame()} does nothing.
     */
    public volatile boolean released;
    /**
     * {@code true} when the thread is running and ready to receive messages
     */
    public boolean ready = false;
    public volatile CameraHandler threadHandler;
    public EglHelper eglCore;
    public IncludedLayouts eglSurface;
    public ShaderProgram shaderProgram;
    /**
     * The preview size defaults to 1280x720 until run() reads the camera's actual preview size;
     * updateTransform uses it for the aspect ratio.
     */
    public int surfaceWidth, surfaceHeight, previewWidth = 1280, previewHeight = 720;
    public int displayRotation;
    /**
     * Set by startPreview to half the surface size; updateTransform places the sprite there.
     */
    public float centerX, centerY;
    public final Sprite2d transformState;
    /**
     * Orthographic projection in surface pixels, set in startPreview and multiplied into the MVP
     * on every frame.
     */
    public final float[] projectionMatrix = new float[16];

    /**
     * Opens the camera, reports its parameters to {@link #handler} and then runs the message loop.
     * Failures are sent to {@link #handler} as messages; the camera and GL resources are released
     * when the loop ends.
     */
    @Override
    public void run() {
        // The looper must exist before the thread's handler is created and before Looper.loop()
        // runs below.
        Looper.prepare();
        final CameraHandler threadHandler = new CameraHandler(1);
        threadHandler.threadRef = new WeakReference<>(this);
        this.threadHandler = threadHandler;
        // Waiters are released as soon as threadHandler is set. ready is already true before the
        // camera opens, so a waiter can see ready and then still get a failure message.
        synchronized (lock) {
            ready = true;
            lock.notify();
        }
        try {
            eglCore = new EglHelper(12);
            camera = new CameraController(appContext, cameraSettings);
            camera.open();
            camera.stateCallback = new ShortcutHelper(6, this);
            camera.frameCallback = new FrameCallback(8, this);
            final Camera device = camera.camera;
            final Camera.Size previewSize;
            if (device == null) {
                previewSize = null;
            } else {
                previewSize = device.getParameters().getPreviewSize();
            }
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            final WindowManager manager =
                    (WindowManager) this.camera.context.getSystemService(Context.WINDOW_SERVICE);
            final Display display = manager.getDefaultDisplay();
            // updateTransform uses displayRotation to swap the surface axes and to counter-rotate
            // the quad.
            displayRotation = DisplayRotations.rotationOf(display);
            // Message 3 hands the camera parameters to the caller once setup succeeded.
            this.handler.sendMessage(this.handler.obtainMessage(
                    3, this.camera.camera.getParameters()));
        } catch (final Exception e) {
            // Quits the looper prepared above. There is no GL surface to release yet, only the
            // camera and the EGL context.
            final Looper looper = Looper.myLooper();
            // Setup failed before the loop started, so only the looper, camera and EGL context
            // need undoing; message 1 carries the cause, and ready goes back to false with waiters
            // woken.
            if (looper != null) looper.quit();
            if (camera != null) camera.close();
            if (eglCore != null) eglCore.destroyEglContext();
            handler.sendMessage(handler.obtainMessage(1, e));
            synchronized (lock) {
                ready = false;
                lock.notify();
            }
            return;
        }
        try {
            // Blocks until the looper is quit. A Throwable escaping a message is reported as
            // message 2; the finally block still releases resources in the same order as a normal
            // exit.
            Looper.loop(); // Runs message queue
        } catch (final Throwable e) {
            try {
                handler.sendMessage(handler.obtainMessage(2, e));
            } finally {
                camera.close();
                releaseGl();
                eglCore.destroyEglContext();
                synchronized (lock) { ready = false; }
            }
            return;
        }
        // Normal exit: camera first, then surface and program, then the context they belong to.
        camera.close();
        releaseGl();
        eglCore.destroyEglContext();
        synchronized (lock) { ready = false; }
    }

    /**
     * Draws the camera texture with the current transform and swaps the buffers.
     */
    public final void drawFrame() {
        if (released) {return;}
        GlTrace.trace("draw start");
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        final Sprite2d sprite = transformState;
        final ShaderProgram program = shaderProgram;
        final TexturedQuad quad = sprite.quad;
        // The model-view matrix is cached. It is translated, then rotated about Z, then scaled, so
        // vertices are scaled first, rotated, and finally moved to the center.
        if (!sprite.matrixReady) {
            final float[] modelView = sprite.modelViewMatrix;
            Matrix.setIdentityM(modelView, 0);
            Matrix.translateM(modelView, 0, sprite.posX, sprite.posY, 0.0F);
            final float angle = sprite.angle;
            if (angle != 0.0F) {
                Matrix.rotateM(modelView, 0, angle, 0.0F, 0.0F, 1.0F);
            }
            Matrix.scaleM(modelView, 0, sprite.scaleX, sprite.scaleY, 1.0F);
            sprite.matrixReady = true;
        }
        // The MVP is recomputed every frame because startPreview can replace projectionMatrix
        // without touching matrixReady.
        Matrix.multiplyMM(sprite.mvpMatrix, 0, projectionMatrix, 0, sprite.modelViewMatrix, 0);
        final float[] mvpMatrix = sprite.mvpMatrix;
        final FloatBuffer vertices = quad.vertices;
        final float[] texMatrix = GlTrace.TEXTURE_MATRIX;
        final FloatBuffer texCoords = quad.texCoords;
        final int textureId = sprite.textureId;
        GlTrace.trace("draw start");
        GLES20.glUseProgram(program.program);
        GlTrace.trace("glUseProgram");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Camera frames from a SurfaceTexture are sampled through the external OES target, not
        // GL_TEXTURE_2D.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniformMatrix4fv(program.mvpMatrixLoc, 1, false, mvpMatrix, 0);
        GlTrace.trace("glUniformMatrix4fv");
        GLES20.glUniformMatrix4fv(program.texMatrixLoc, 1, false, texMatrix, 0);
        GlTrace.trace("glUniformMatrix4fv");
        final int positionLoc = program.positionLoc;
        GLES20.glEnableVertexAttribArray(positionLoc);
        GlTrace.trace("glEnableVertexAttribArray");
        // A stride of 8 bytes means two floats per vertex, matching the size of 2.
        GLES20.glVertexAttribPointer(program.positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertices);
        GlTrace.trace("glVertexAttribPointer");
        final int texCoordLoc = program.texCoordLoc;
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GlTrace.trace("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(program.texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        GlTrace.trace("glVertexAttribPointer");
        final int kernelLoc = program.kernelLoc;
        // The kernel uniforms are uploaded only when the program declares them; the location is
        // negative otherwise.
        if (kernelLoc >= 0) {
            GLES20.glUniform1fv(kernelLoc, 9, program.kernel, 0);
            GLES20.glUniform2fv(program.texOffsetLoc, 9, program.texOffsets, 0);
            GLES20.glUniform1f(program.colorAdjustLoc, 0.0F);
        }
        // Four vertices drawn as a triangle strip form the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GlTrace.trace("glDrawArrays");
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
        final IncludedLayouts windowSurface = eglSurface;
        final EglHelper surfaceCore = (EglHelper) windowSurface.eglCore;
        final EGLSurface surface = (EGLSurface) windowSurface.surface;
        // A failed swap is only logged; the frame is dropped and rendering continues.
        if (!((EGL10) surfaceCore.primary).eglSwapBuffers((EGLDisplay) surfaceCore.secondary, surface)) {
            Log.d("gles", "WARNING: swapBuffers() failed");
        }
        GlTrace.trace("draw done");
    }

    /**
     * Needs surfaceWidth, surfaceHeight and surfaceTexture set first. If attaching or starting the
     * preview fails, the camera is closed. An IOException is then reported, while a
     * RuntimeException propagates to the caller.
     */
    public final void startPreview() {
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        Matrix.orthoM(projectionMatrix, 0, 0, surfaceWidth, 0, surfaceHeight, -1, 1);
        centerX = surfaceWidth / 2f;
        centerY = surfaceHeight / 2f;
        updateTransform();
        try {
            try {
                final Camera device = camera.camera;
                if (device != null) {
                    device.setPreviewTexture(surfaceTexture);
                    camera.camera.startPreview();
                }
            } catch (final IOException | RuntimeException e) {
                camera.close();
                throw e;
            }
        } catch (final IOException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Both objects are nulled after deletion, so a repeated call skips them. The context is then
     * detached from the thread so run() can destroy it; a failed detach goes to EglErrors.fail.
     */
    public final void releaseGl() {
        GlTrace.trace("releaseGl start");
        if (eglSurface != null) {
            final EglHelper surfaceCore = (EglHelper) eglSurface.eglCore;
            ((EGL10) surfaceCore.primary).eglDestroySurface(
                    (EGLDisplay) surfaceCore.secondary, (EGLSurface) eglSurface.surface);
            eglSurface.surface = null;
            eglSurface.nativeSurface = null;
            eglSurface = null;
        }
        if (shaderProgram != null) {
            GLES20.glDeleteProgram(shaderProgram.program);
            shaderProgram.program = -1;
            shaderProgram = null;
        }
        GlTrace.trace("releaseGl done");
        final EGL10 egl = (EGL10) eglCore.primary;
        final EGLDisplay display = (EGLDisplay) eglCore.secondary;
        final EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
        if (!egl.eglMakeCurrent(display, noSurface, noSurface, EGL10.EGL_NO_CONTEXT)) {
            EglErrors.fail("eglMakeCurrent failed");
        }
    }

    /**
     * Scales the preview so that it covers the surface with its own aspect ratio, centers it and
     * rotates it against the display rotation.
     */
    public final void updateTransform() {
        final int previewWidth = this.previewWidth, previewHeight = this.previewHeight;
        int width, height;
        // At 90 or 270 degrees the preview appears rotated, so the surface's width and height swap
        // roles.
        if (displayRotation % 180 == 0) {
            width = surfaceWidth;
            height = surfaceHeight;
        } else {
            width = surfaceHeight;
            height = surfaceWidth;
        }
        // Cross-multiplying compares the aspect ratios: previewW/previewH > width/height exactly
        // when previewW*height > previewH*width. The other axis is then enlarged so the quad
        // covers the surface. Example: preview 1280x720 on a 1080x1920 surface at rotation 0 gives
        // 2457600 > 777600, so width = 2457600/720 + 0.5 → 3413. The quad is 3413x1920 and its
        // sides are cropped.
        final int scaled = previewWidth * height;
        final int unscaled = previewHeight * width;
        if (scaled > unscaled) {
            width = (int) ((float) scaled / previewHeight + 0.5f);
        } else { height = (int) ((float) unscaled / previewWidth + 0.5f); }
        final Sprite2d sprite = transformState;
        sprite.scaleX = width;
        sprite.scaleY = height;
        sprite.matrixReady = false;
        sprite.posX = centerX;
        sprite.posY = centerY;
        sprite.matrixReady = false;
        // The rotation is negated into [0, 360): 90 becomes 270 and 0 stays 0. The loops only
        // matter if the value were outside (-360, 360).
        float angle = (360 - displayRotation) % 360;
        while (angle >= 360.0F) { angle -= 360.0F; }
        while (angle <= -360.0F) { angle += 360.0F; }
        sprite.angle = angle;
        sprite.matrixReady = false;
    }

}
