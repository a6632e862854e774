/*
 * Shows the card scanning screen and starts recognition setup once camera permission is available.
 * e0 either starts a RecognitionInitTask on the thread pool or asks for the CAMERA permission, and
 * u0 handles the answer the same way or ends the activity with result 1. l0 inflates and stores
 * the views, z0 sets their starting state, and onStop cancels any task still running. Every start
 * cancels the previous task, so the field holds at most one.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import lens24.camera.RecognitionUnavailableException;
import lens24.camera.widget.CameraPreviewLayout;
import lens24.ui.ScanCardActivity;
import lens24.ui.ScanCardRequest;
import lens24.ui.views.ProgressBarIndeterminate;

public final class ScanCardFragment extends androidx.fragment.app.Fragment {
    /**
     * Set in onAttach and cleared in onDetach; u0 returns early when it is null.
     */
    public ScanCardActivity activity;
    public CameraPreviewLayout cameraPreview;
    public ViewGroup mainContent;
    public Button manualButton;
    public ProgressBarIndeterminate progressBar;
    public RecognitionInitTask scanTask;
    /**
     * Its mainColor tints the progress bar and the camera preview.
     */
    public ScanCardRequest request;

    /**
     * true shows the bar at once; false fades it to alpha 0 only if it is VISIBLE (0), over the
     * platform short animation time.
     */
    public final void showProgress(final boolean b) {
        final ProgressBarIndeterminate progressBar = this.progressBar;
        if (b) {
            progressBar.setVisibility(0);
        } else {
            final int visibility = progressBar.getVisibility();
            if (visibility != 0) {
                return;
            }
            final int integer = progressBar.getResources().getInteger(android.R.integer.config_shortAnimTime);
            progressBar.animate().alpha(0.0f).setDuration(integer).setListener(new AnimatorCallback(6, progressBar));
        }
    }

    @Override
    public final void e0(final Bundle bundle) {
        N0 = true;
        if (!CameraPermissions.from(this.N()).needsPermission()) {
            this.showProgress(true);
            final RecognitionInitTask scanTask = this.scanTask;
            if (scanTask != null) {
                scanTask.cancel(false);
            }
            (this.scanTask = new RecognitionInitTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        if (bundle == null) {
            // The CAMERA request goes to D0 only when bundle is null, so a recreated fragment does
            // not ask again.
            this.D0(new String[] { "android.permission.CAMERA" });
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a ScanCardActivity gets the message "Parent must implement
            // ScanCardHost" passed to MultiTypeAdapter2.throwRuntime.
            this.activity = (ScanCardActivity)this.L();
        }
        catch (ClassCastException ex) {
            StringBuilder sb = new StringBuilder();
            sb.append("Parent must implement ");
            sb.append(ScanCardHost.class.getSimpleName());
            MultiTypeAdapter2.throwRuntime(sb.toString());
        }
    }

    @Override
    public final View l0(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated with attachToRoot false, since the fragment framework attaches the returned
        // view itself.
        final View inflate = layoutInflater.inflate(LayoutIds.lens24_fragment_scan_card, viewGroup, false);
        this.mainContent = (ViewGroup)inflate.findViewById(ViewIds3.lens24_main_content);
        this.progressBar = (ProgressBarIndeterminate)inflate.findViewById(ViewIds3.lens24_progress_bar);
        this.cameraPreview = (CameraPreviewLayout)inflate.findViewById(ViewIds3.card_recognition_view);
        (this.manualButton = (Button)inflate.findViewById(ViewIds3.lens24_bManual)).setOnClickListener(new ClickRouter(7, this));
        // request must be set before this runs, since its mainColor is read here.
        this.progressBar.setColor(this.request.mainColor);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only progressBar is released here; the other view fields keep their references.
        this.progressBar = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public final void u0(final int n, final String[] array, final int[] array2) {
        if (n != 1) {
            return;
        }
        // 0 is PackageManager.PERMISSION_GRANTED; an empty result array, as when the request is
        // cancelled, takes the failure branch.
        if (array2.length > 0 && array2[0] == 0) {
            this.showProgress(true);
            final RecognitionInitTask scanTask = this.scanTask;
            if (scanTask != null) {
                scanTask.cancel(false);
            }
            (this.scanTask = new RecognitionInitTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        else {
            final ScanCardActivity activity2 = this.activity;
            if (activity2 == null) {
                return;
            }
            // Failure logs an error wrapping a RecognitionUnavailableException, sets result 1 and
            // finishes the host.
            RecognitionUnavailableException e = new RecognitionUnavailableException(4);
            Log.e("ScanCardActivity", "Init library failed", new RuntimeException("onInitLibraryFailed()", e));
            activity2.setResult(1);
            activity2.finish();
        }
    }

    public ScanCardFragment() {
        this.request = ScanCardRequest.DEFAULT;
    }

    @Override
    public final void onStop() {
        super.onStop();
        final RecognitionInitTask scanTask = this.scanTask;
        if (scanTask != null) {
            // cancel(false) does not interrupt work already running; clearing the field makes the
            // next start create a fresh task.
            scanTask.cancel(false);
            this.scanTask = null;
        }
    }

    @Override
    public final void z0(final View view, final Bundle bundle) {
        this.showProgress(false);
        this.mainContent.setVisibility(0);
        this.cameraPreview.setVisibility(0);
        // The preview stays VISIBLE (0) on an opaque black background, while its surface view is
        // GONE (8).
        this.cameraPreview.getSurfaceView().setVisibility(8);
        this.cameraPreview.setBackgroundColor(-16777216);
        this.cameraPreview.setMainColor(this.request.mainColor);
    }

    /**
     * Leaves request unset, unlike the no-argument constructor.
     */
    public ScanCardFragment(int i) {}
}
