/*
 * Fragment that shows a live camera preview for card recognition. onAttach takes the host activity
 * as listener, onCreate reads the ScanCardRequest from the arguments, e0 turns the request into
 * recognition-mode bits and builds the CameraPreviewHolder, and l0 inflates the views and applies
 * the request's texts. onResume and onPause bracket the camera work on that controller. Resume
 * starts a camera thread and registers the sensor and display listeners, while pause removes them
 * and joins the thread. Neither does anything until a controller exists.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.WeakHashMap;

import lens24.camera.CameraUtils$NativeSupportedSize;
import lens24.camera.widget.CameraPreviewLayout;
import lens24.ndk.RecognitionResult;
import lens24.ui.ScanCardRequest;

/**
 * A fragment to scan cards e.g. credit cards or debit cards. The parent activity needs to implement
 * {@link ScanCardCallbacks}.
 * The fragment is initialized by a {@link ScanCardRequest} given in the <code>arguments</code>,
 * stored under the key "lens24.ui.ScanCardActivity.SCAN_CARD_REQUEST".
 */
public class ScanCardFragment2 extends androidx.fragment.app.Fragment {

    /**
     * The callback listener, initialized in {@link #g0(Context)}.
     */
    public ScanCardCallbacks listener;

    /**
     * This object holds the core elements for camera preview and recognition.
     */
    public CameraPreviewHolder cameraController;

    /**
     * This object is used to configure the user interface of the fragment.
     */
    public lens24.ui.ScanCardRequest request;

    public CameraPreviewLayout cameraPreview;
    public ViewGroup mainContent;
    public Button manualButton;
    public Menu menu;

    public boolean started = false;

    /**
     * A host that does not implement the callbacks is only logged, not rejected, and listener is
     * left unset.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.listener = (ScanCardCallbacks) getActivity();
        } catch (ClassCastException e) {
            Logger3.logMessage("Parent must implement " + ScanCardCallbacks.class.getSimpleName());
        }
    }

    /**
     * With no arguments, or no request under the key, the method falls back to ScanCardRequest.p0.
     * e0 and l0 both read request, so they depend on this having run.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.request = null;
        if (this.m0 != null) {
            request = (lens24.ui.ScanCardRequest) this.m0.getParcelable("lens24.ui.ScanCardActivity.SCAN_CARD_REQUEST");
        }

        if (this.request == null) {
            this.request = lens24.ui.ScanCardRequest.p0;
        }
    }

    /**
     * Reads request, so it must run after onCreate.
     */
    @Override
    public final void e0(Bundle savedInstanceState) {
        N0 = true;

        // bit flags of the allowed recognition modes
        int allowedRecognitionModes = 1;
        // The bits start at 1, X replaces them with 5 (1|4), and s and Y OR in 2 and 8. For
        // example, X and Y without s give 13, and all three give 15.
        if (request.X) {
            allowedRecognitionModes = 5;
        }
        if (request.s) {
            allowedRecognitionModes |= 2;
        }

        if (request.Y) {
            allowedRecognitionModes |= 8;
        }

        // Passes the current cameraPreview, which l0 assigns.
        cameraController = new CameraPreviewHolder(allowedRecognitionModes, getActivity(), cameraPreview, new PrimitiveRegistryBuilder(this));
    }

    @Override
    public final Animation j0() {
        // disable animation of the underlying Fragment
        Animation animation = new ViewAnimation();
        animation.setDuration(0);
        return animation;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.lens24_menu, menu);
        this.menu = menu;
    }

    /**
     * Each optional text hides its view when it is null. The manual button takes its text and
     * visibility from request.m0, and a null title becomes an empty string.
     */
    @Override
    public final View l0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.lens24_fragment_scan_card, container, false);

        cameraPreview = view.findViewById(R.id.card_recognition_view);
        mainContent = view.findViewById(R.id.lens24_main_content);

        this.manualButton = view.findViewById(R.id.lens24_bManual);
        // The int given to ScanCardClickListener separates its two uses here: 0 for the manual
        // button and 1 for the toolbar navigation.
        manualButton.setOnClickListener(new ScanCardClickListener(this, 0));
        manualButton.setTextColor(request.n0);
        manualButton.setVisibility(request.m0 == null ? View.GONE : View.VISIBLE);
        manualButton.setText(request.m0);
        manualButton.setEnabled(true);

        TextView hint = view.findViewById(R.id.tvHint);
        hint.setText(request.Z);
        hint.setVisibility(request.Z != null ? View.VISIBLE : View.GONE);

        TextView bottomHint = view.findViewById(R.id.tvBottomHint);
        bottomHint.setText(request.o0);
        bottomHint.setVisibility(request.o0 != null ? View.VISIBLE : View.GONE);

        Toolbar toolbar = view.findViewById(R.id.lens24_toolbar);

        String title = request.l0;
        toolbar.setTitle(title != null ? title : "");

        // Throws ClassCastException if the activity is not an OptionsMenuHost. setSupportActionBar
        // runs first, so getSupportActionBar below returns the bar for this toolbar.
        OptionsMenuHost host = (OptionsMenuHost) getActivity();
        host.getDelegate().setSupportActionBar(toolbar);
        host.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        host.getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationIcon(R.drawable.lens24_ic_close);
        toolbar.setNavigationOnClickListener(new ScanCardClickListener(this, 1));
        toolbar.setOnMenuItemClickListener(new CallbackAdapter(22, this));

        mainContent.setVisibility(View.VISIBLE);
        cameraPreview.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Without a controller from e0 there is nothing to tear down. Otherwise recognition is
        // paused first, then the sensor, window-focus and status listeners are removed, and only
        // then is the camera thread stopped.
        CameraPreviewHolder controller = this.cameraController;
        if (controller != null) {
            controller.setPaused(true);
            ((SensorManager) controller.context.getSystemService("sensor")).unregisterListener(controller.sensorListener);
            controller.previewLayout.setOnWindowFocusChangedListener(null);
            controller.recognitionCore.setStatusListener(null);
            CameraThread thread = controller.cameraThread;
            if (thread != null) {
                // ask the camera thread to quit and wait for it
                Handler handler = thread.handler;
                handler.sendMessage(handler.obtainMessage(3));
                try {
                    // join blocks the calling thread until the camera thread exits. An interrupt
                    // is passed to the controller callback, and the reference is cleared either
                    // way, so the next onResume starts a new thread.
                    controller.cameraThread.join();
                } catch (InterruptedException e) {
                    PrimitiveRegistryBuilder callback = controller.callback;
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
                controller.cameraThread = null;
            }
            // The display listener is one static instance shared through DisplayWatcher. A null
            // displayManager marks it unregistered, so a repeated pause skips the unregister call.
            DisplayChangeListener displayListener = DisplayWatcher.displayListener;
            DisplayManager displayManager = displayListener.displayManager;
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(displayListener);
                displayListener.displayManager = null;
                displayListener.callback = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The steps run in order: no message goes to the camera handler before the thread reports
        // ready, and setPaused(false) comes last, after every listener is in place.
        CameraPreviewHolder controller = this.cameraController;
        if (controller != null) {
            Context context = controller.context;
            CameraFrameHandler frameHandler = controller.frameHandler;
            PrimitiveRegistryBuilder callback = controller.callback;
            CallbackAdapter errorCallback = new CallbackAdapter(23, callback);
            (controller.cameraThread = new CameraThread(context, frameHandler, errorCallback)).setName("Camera thread");
            controller.cameraThread.start();
            CameraThread thread = controller.cameraThread;
            // wait until the camera thread is ready
            synchronized (thread.readyLock) {
                // The loop rechecks ready after each wakeup, and interrupts are swallowed, so the
                // call keeps blocking until the camera thread sets ready.
                while (!thread.ready) {
                    try {
                        thread.readyLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            Handler handler = controller.cameraThread.handler;
            // The surface holder is static, and message 0 carrying it as obj is sent only if a
            // surface already exists.
            SurfaceHolder surfaceHolder = CameraPreviewHolder.surfaceHolder;
            if (surfaceHolder != null) {
                handler.sendMessage(handler.obtainMessage(0, 0, 0, surfaceHolder));
            }
            OrientationTracker orientationTracker = controller.orientationTracker;
            CameraUtils$NativeSupportedSize supportedSize = CameraHelper.supportedSize;
            // look for the back-facing camera
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraIndex = 0;
            // Cameras are checked in index order until the first one with facing 0. If none has
            // it, info becomes null and orientation 0 is used below.
            while (true) {
                if (cameraIndex >= numberOfCameras) {
                    info = null;
                    break;
                }
                Camera.getCameraInfo(cameraIndex, info);
                if (info.facing == 0) {
                    break;
                }
                cameraIndex++;
            }
            orientationTracker.cameraOrientation = info == null ? 0 : info.orientation;
            orientationTracker.update();
            controller.recognitionCore.setRecognitionMode(controller.recognitionMode);
            controller.recognitionCore.setStatusListener(controller.statusListener);
            controller.recognitionCore.resetResult();
            Handler cameraHandler = controller.cameraThread.handler;
            // Message 5 carries the display orientation from CameraHelper in arg1, and message 18
            // follows with no payload.
            cameraHandler.sendMessage(cameraHandler.obtainMessage(5, CameraHelper.getDisplayOrientation(controller.getDisplay()), 0));
            cameraHandler.sendMessage(cameraHandler.obtainMessage(18));
            controller.previewLayout.setOnWindowFocusChangedListener(new CameraPreviewListener(controller));
            SensorManager sensorManager = (SensorManager) controller.context.getSystemService("sensor");
            // Type 1 is Sensor.TYPE_ACCELEROMETER and rate 1 is SENSOR_DELAY_GAME; a device
            // without that sensor gets no sensor listener.
            Sensor defaultSensor = sensorManager.getDefaultSensor(1);
            if (defaultSensor != null) {
                sensorManager.registerListener(controller.sensorListener, defaultSensor, 1);
            }
            Context displayContext = controller.context;
            Display display = controller.getDisplay();
            CameraPreviewListener displayCallback = new CameraPreviewListener(controller);
            DisplayChangeListener displayListener = DisplayWatcher.displayListener;
            // The shared listener gets a new callback bound to this controller, is registered on
            // its own handler and records this display's id.
            displayListener.callback = displayCallback;
            (displayListener.displayManager = (DisplayManager) displayContext.getSystemService("display")).registerDisplayListener(displayListener, displayListener.handler);
            displayListener.displayId = display.getDisplayId();
            controller.previewLayout.getDetectionStateOverlay().setRecognitionResult(RecognitionResult.o0);
            controller.setPaused(false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // nothing to do here
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ApplyInsetsListener insetsListener = new ApplyInsetsListener(11);
        WeakHashMap viewMap = ViewSupport.viewMap;
        ViewInsets.setOnApplyWindowInsetsListener(view, insetsListener);
    }
}
