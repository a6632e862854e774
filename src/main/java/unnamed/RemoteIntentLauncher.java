/*
 * Starts an activity on another device from an Intent. validateViewIntent checks the Intent.
 * wrapRemoteIntent packs it, a result receiver and an optional node id into a remote-intent Intent
 * for a given package. startRemoteActivity returns a future for a RemoteIntentTask on the
 * single-thread executor when the capability checker reports availability, or for an
 * androidx.wear.remote.interactions.a otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RemoteIntentLauncher {
    public final Context context;
    public final CapabilityChecker capabilityCheck;
    public final Executor executor;
    public final RemoteClient remoteClient;

    public RemoteIntentLauncher(Context context) {
        // A single worker thread, which is passed to each RemoteIntentTask.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.getClass();

        this.context = context;
        this.executor = singleThreadExecutor;
        this.remoteClient = new RemoteClient(context, MainLooperHolder.instance);
        this.capabilityCheck = new CapabilityChecker(context);
    }

    /**
     * Checks in order that the action is VIEW, the data is non-null and the categories contain
     * BROWSABLE. Each failure goes to Logger5.throwIllegalArgumentMessage, and the later checks
     * are skipped.
     */
    public static void validateViewIntent(Intent intent) {
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data == null) {
                Logger5.throwIllegalArgumentMessage("Data URI is required when starting a remote activity");
                return;
            }
            Set<String> categories = intent.getCategories();
            if (categories == null || !categories.contains("android.intent.category.BROWSABLE")) {
                Logger5.throwIllegalArgumentMessage("The category android.intent.category.BROWSABLE must be present on the intent");
                return;
            }
            return;
        }
        Logger5.throwIllegalArgumentMessage("Only android.intent.action.VIEW action is currently supported for starting a remote activity");
    }

    public static Intent wrapRemoteIntent(Intent intent, ResultReceiver resultReceiver, String str, String str2) {
        Intent action = new Intent("com.google.android.wearable.intent.action.REMOTE_INTENT");
        action.putExtra("com.google.android.wearable.intent.extra.INTENT", intent);
        // Round-trips the receiver through a Parcel. Reading it back through
        // ResultReceiver.CREATOR gives a plain ResultReceiver, so the extra does not carry the
        // caller's subclass.
        Parcel parcel = Parcel.obtain();
        parcel.getClass();
        resultReceiver.writeToParcel(parcel, 0);
        // Rewinds so that reading starts where the writing began rather than at the end of the
        // data.
        parcel.setDataPosition(0);
        Parcelable.Creator creator = ResultReceiver.CREATOR;
        Object receiverCopy = creator.createFromParcel(parcel);
        receiverCopy.getClass();
        // Recycled only after the copy is built, since createFromParcel reads from it.
        parcel.recycle();
        action.putExtra("com.google.android.wearable.intent.extra.RESULT_RECEIVER", (ResultReceiver) receiverCopy);
        // The node id extra is added only when a node id is given.
        if (str != null) {
            action.putExtra("com.google.android.wearable.intent.extra.NODE_ID", str);
        }
        action.setPackage(str2);
        return action;
    }

    public static RemoteFuture startRemoteActivity(RemoteIntentLauncher remoteIntentLauncher, Intent intent) {
        remoteIntentLauncher.getClass();
        CapabilityChecker checker = remoteIntentLauncher.capabilityCheck;
        // isAvailable is read on every call, so the path is chosen per call.
        return checker.isAvailable ? FutureAdapter.getFuture(new RemoteIntentTask(remoteIntentLauncher, intent, checker, remoteIntentLauncher.executor)) : FutureAdapter.getFuture(new androidx.wear.remote.interactions.a(remoteIntentLauncher, intent));
    }
}
