package unnamed;

import android.os.CancellationSignal;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.samsung.android.camera.iris.SemIrisManager;

public final class IrisAuthCallback3 implements SurfaceHolder.Callback {
    public IrisAuthCallback3(IrisHost irisHost, SemIrisManager semIrisManager, SemIrisManager.CryptoObject cryptoObject, CancellationSignal cancellationSignal, SemIrisManager.AuthenticationCallback authenticationCallback, SurfaceView surfaceView) {

        this.surfaceView = surfaceView;
        this.manager = semIrisManager;
        this.cryptoObject = cryptoObject;
        this.cancellationSignal = cancellationSignal;
        this.authCallback = authenticationCallback;
        this.owner = irisHost;

    }

    public final SurfaceView surfaceView;
    public final SemIrisManager manager;

    public final SemIrisManager.CryptoObject cryptoObject;

    public final CancellationSignal cancellationSignal;

    public final SemIrisManager.AuthenticationCallback authCallback;
    public final IrisHost owner;



    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i_0, int i_1) {
        surfaceHolder.getClass();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        SurfaceView surfaceView = this.surfaceView;
        CancellationSignal cancellationSignal = this.cancellationSignal;
        surfaceHolder.getClass();
        this.owner.lastTimestamp.set(System.currentTimeMillis());
        try {
            this.manager.authenticate(this.cryptoObject, cancellationSignal, 0, this.authCallback, dev.tornelor.common.misc.a.a(), BiometricModule.getReflectedInt(), this.owner.lastResult, surfaceView);
        } catch (Throwable ignored) {
            // Fall back to the shorter overload when the extended one is unavailable
            this.manager.authenticate(this.cryptoObject, cancellationSignal, 0, this.authCallback, dev.tornelor.common.misc.a.a(), surfaceView);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceHolder.getClass();
    }
}
