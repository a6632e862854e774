package unnamed;

import android.graphics.Bitmap;

import java.util.List;

public final class FaceFrameCallback implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c engine;
    public final RequestTracker frameHolder;

    public FaceFrameCallback(dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c engine, RequestTracker requestTracker, int i) {
        this.variant = i;
        this.engine = engine;
        this.frameHolder = requestTracker;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c engine = this.engine;
                    RequestTracker tracker = frameHolder;
                    Bitmap bitmap = (Bitmap) o;
                    List detections = (List) o1;
                    if (detections.isEmpty()) {
                        engine.s(tracker);
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } else {
                        Long requestId;
                        // Only the first frame of an active request is processed
                        synchronized (tracker) {
                            if (tracker.session.isActive() && !tracker.consumed) {
                                tracker.consumed = true;
                                requestId = tracker.requestId;
                            } else {
                                requestId = null;
                            }
                        }
                        if (requestId == null) {
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        } else {
                            dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c.E.execute(new BackgroundTask(bitmap, engine,
                                    tracker, requestId, detections, 5));
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c engine = this.engine;
                    RequestTracker tracker = frameHolder;
                    int intValue = (Integer) o;
                    String message = (String) o1;
                    dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c.E.execute(new ResultTask(intValue, 1, engine,
                            tracker, message));
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
