/*
 * Headless fragment that passes host lifecycle events and activity results to the resolution
 * clients stored by string key in lifecycleHelper.primary. Each callback first records a stage
 * number in lifecycleHelper.size: onCreate sets 1, onStart 2, onResume 3, onStop 4 and onDestroy
 * 5. Start and resume connect the clients and stop disconnects them. When a resolution activity
 * returns, each client's pending failure is either cleared with message 3 or reported as a
 * failure. Saved state puts each pending failure in a per-key bundle, which onCreate later hands
 * back through restoreState.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ErrorResolutionFragment extends Fragment {
    public static final WeakHashMap sInstances = new WeakHashMap();
    public final ValueHolder6 lifecycleHelper;

    public ErrorResolutionFragment() {
        this.lifecycleHelper = new ValueHolder6(16);
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);

        ValueHolder6 valueHolder6 = this.lifecycleHelper;
        // Clients are only null-checked here, and nothing is printed beyond the fragment's own
        // dump.
        Iterator it = ((Map) valueHolder6.primary).values().iterator();
        while (it.hasNext()) {
            ((ResolutionClient) it.next()).getClass();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ValueHolder6 valueHolder6 = this.lifecycleHelper;
        Iterator it = ((Map) valueHolder6.primary).values().iterator();
        while (it.hasNext()) {
            ResolutionClient resolutionClient = (ResolutionClient) it.next();
            AtomicReference atomicReference = resolutionClient.pendingResult;
            ResultDispatcher resultDispatcher = resolutionClient.dispatcher;
            AtomicReference atomicReference2 = resolutionClient.pendingResult;
            // The pending failure is read once, before the branches. Each branch that acts on it
            // clears the reference first, so the same failure is never delivered twice.
            PendingResolution pendingResolution = (PendingResolution) atomicReference.get();
            // Request code 1 looks at the result code and request code 2 checks API availability
            // again. Any other request code goes to the failure report at the bottom.
            if (requestCode != 1) {
                if (requestCode == 2) {
                    int checkAvailability = resolutionClient.availability.checkAvailability(resolutionClient.getKey(), ApiAvailability.INSTANCE);
                    // When availability is 0, the pending failure is cleared and message 3 is sent
                    // to the dispatcher's handler instead of a failure.
                    if (checkAvailability == 0) {
                        atomicReference2.set(null);
                        Handler handler = resultDispatcher.handler;
                        handler.sendMessage(handler.obtainMessage(3));
                        continue;
                    }
                    // The client keeps waiting silently when nothing is pending, or when the
                    // stored status and the new check are both 18. In any other case the stored
                    // failure is reported below.
                    if (pendingResolution == null || pendingResolution.result.s == 18 && checkAvailability == 18) {
                        continue;
                    }
                }
            } else if (resultCode == -1) {
                atomicReference2.set(null);
                Handler handler2 = resultDispatcher.handler;
                handler2.sendMessage(handler2.obtainMessage(3));
                continue;
            } else if (resultCode == 0) {
                if (pendingResolution != null) {
                    // For result 0 (RESULT_CANCELED), a new ConnectionResult is built from the
                    // error-detail extra. It falls back to 13 when the intent is null or lacks the
                    // extra, and it uses the old result's text as its message and keeps the old
                    // client id.
                    int intExtra = 13;
                    if (intent != null) {
                        intExtra = intent.getIntExtra("<<ResolutionFailureErrorDetail>>", 13);
                    }
                    ConnectionResult connectionResult = new ConnectionResult(intExtra, null, pendingResolution.result.toString());
                    int clientId = pendingResolution.clientId;
                    atomicReference2.set(null);
                    resultDispatcher.dispatchFailure(connectionResult, clientId);
                }
                continue;
            }
            // This point is reached for unknown request codes, for request code 1 with a result
            // other than -1 or 0, and for request code 2 while availability is still nonzero. The
            // stored failure is delivered unchanged.
            if (pendingResolution != null) {
                ConnectionResult connectionResult2 = pendingResolution.result;
                int clientId2 = pendingResolution.clientId;
                atomicReference2.set(null);
                resultDispatcher.dispatchFailure(connectionResult2, clientId2);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ValueHolder6 valueHolder6 = this.lifecycleHelper;
        // The bundle is kept in secondary. It is null on a first creation, and then every client
        // gets restoreState(null).
        valueHolder6.size = 1;
        valueHolder6.secondary = bundle;
        Iterator it = ((Map) valueHolder6.primary).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            ((ResolutionClient) entry.getValue()).restoreState(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ValueHolder6 valueHolder6 = this.lifecycleHelper;
        valueHolder6.size = 5;
        Iterator it = ((Map) valueHolder6.primary).values().iterator();
        while (it.hasNext()) {
            ((ResolutionClient) it.next()).getClass();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ValueHolder6 valueHolder6 = this.lifecycleHelper;
        valueHolder6.size = 3;
        Iterator it = ((Map) valueHolder6.primary).values().iterator();
        while (it.hasNext()) {
            ((ResolutionClient) it.next()).connect();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        ValueHolder6 valueHolder6 = this.lifecycleHelper;
        // Each client gets its own nested bundle under its key, even an empty one when nothing is
        // pending. These entries record the failure's client id, status and resolution parcelable.
        if (bundle != null) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) valueHolder6.primary).entrySet()) {
                Bundle bundle2 = new Bundle();
                PendingResolution pendingResolution = (PendingResolution) ((ResolutionClient) entry.getValue()).pendingResult.get();
                if (pendingResolution != null) {
                    ConnectionResult connectionResult = pendingResolution.result;
                    bundle2.putBoolean("resolving_error", true);
                    bundle2.putInt("failed_client_id", pendingResolution.clientId);
                    bundle2.putInt("failed_status", connectionResult.s);
                    bundle2.putParcelable("failed_resolution", connectionResult.X);
                }
                bundle.putBundle((String) entry.getKey(), bundle2);
            }
        } else {
            valueHolder6.getClass();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ValueHolder6 valueHolder6 = this.lifecycleHelper;
        valueHolder6.size = 2;
        Iterator it = ((Map) valueHolder6.primary).values().iterator();
        while (it.hasNext()) {
            ResolutionClient resolutionClient = (ResolutionClient) it.next();
            // Each client is marked started before connect is called, and onResume connects again
            // without changing this flag.
            resolutionClient.started = true;
            resolutionClient.connect();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        ValueHolder6 valueHolder6 = this.lifecycleHelper;
        valueHolder6.size = 4;
        Iterator it = ((Map) valueHolder6.primary).values().iterator();
        while (it.hasNext()) {
            ((ResolutionClient) it.next()).disconnect();
        }
    }
}
