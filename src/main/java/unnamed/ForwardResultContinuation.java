package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ForwardResultContinuation implements TaskContinuation {
    public final Context context;
    public final Intent intent;
    public final boolean useDefaultFlags;

    public ForwardResultContinuation(Context context, Intent intent, boolean useDefaultFlags) {
        this.context = context;
        this.intent = intent;
        this.useDefaultFlags = useDefaultFlags;
    }

    @Override
    public final Object continueWith(TaskHandle task) {
        if (((Integer) task.getResult()).intValue() != 402) {
            return task;
        }
        return DataRepository.start(this.context, this.intent, this.useDefaultFlags).thenApply(new ContinuationExecutor(2), new MultiTypeAdapter2(0));
    }
}
