package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.WeakReference;

import lens24.camera.RecognitionUnavailableException;
import lens24.ndk.RecognitionCore;
import lens24.ui.ScanCardActivity;

public final class RecognitionInitTask extends AsyncTask<Void, Void, Throwable> {
    public final WeakReference<ScanCardFragment> activityRef;
    public final Context appContext;

    public RecognitionInitTask(ScanCardFragment scanCardFragment) {
        this.activityRef = new WeakReference<>(scanCardFragment);
        this.appContext = scanCardFragment.getContext().getApplicationContext();
    }

    @Override
    public Throwable doInBackground(Void... voids) {
        Context context = this.appContext;
        try {
            if (RecognitionGate.forContext(context).isBlocked()) {
                throw new RecognitionUnavailableException();
            }
            int featureFlags = SystemFeatures.flags;
            PackageManager packageManager = context.getPackageManager();
            boolean hasSystemFeature = packageManager.hasSystemFeature("android.hardware.camera.any");
            packageManager.hasSystemFeature("android.hardware.camera.autofocus");
            if (hasSystemFeature && !RecognitionCore.isInitialized()) {
                try {
                    RecognitionCore.deploy(context);
                } catch (Throwable th) {
                }
            }
            if (RecognitionCore.getInstance(context).isDeviceSupported()) {
                return null;
            }
            throw new RecognitionUnavailableException();
        } catch (RecognitionUnavailableException e) {
            return e;
        }
    }

    @Override
    public void onPostExecute(Throwable th) {
        super.onPostExecute(th);
        ScanCardFragment scanCardFragment = (ScanCardFragment) this.activityRef.get();
        if (scanCardFragment != null && scanCardFragment.progressBar != null) {
            ScanCardActivity scanCardActivity = scanCardFragment.activity;
            if (scanCardActivity != null) {
                scanCardFragment.showProgress(false);
                if (th != null) {
                    scanCardActivity.getClass();
                    Log.e("ScanCardActivity", "Init library failed", new RuntimeException("onInitLibraryFailed()", th));
                    scanCardActivity.setResult(1);
                    scanCardActivity.finish();
                } else if (!scanCardActivity.isFinishing()) {
                    scanCardActivity.x();
                }
            }
        }
    }
}
