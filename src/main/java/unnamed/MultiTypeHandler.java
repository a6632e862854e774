package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.caverock.androidsvg.SVGParseException;
import com.google.firebase.components.DependencyException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class MultiTypeHandler implements ValueMapper, DoubleTransform, ValueMapper2, ResultCallback13, WindowInsetsListener2, TaskContinuation, Provider2, CallbackHandler, StateObserver {

    public static final int TYPE_DEFAULT = 0;
    public final int type;

    public MultiTypeHandler(final ChannelSet channelSet) {
        this.type = 18;
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwContentLengthMismatch(int expected, long actual) {
        throw sneakyThrow(new IOException("Content-Length (" + actual
                + ") and stream length (" + expected
                + ") disagree"));
    }

    public static void throwIllegalStateWithIndex(final int index, final String msg) {
        final StringBuilder sb = new StringBuilder(msg);
        sb.append(index);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIndexOutOfBounds(final int index, final StringBuilder sb) {
        sb.append(index);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    public static void throwIllegalStateWithValue(final Object value) {
        throw new IllegalStateException(value.toString());
    }

    public static void throwFileNotFound(final Object value, final String msg) throws FileNotFoundException {
        throw new FileNotFoundException(msg + value);
    }

    public static void throwSvgParse(final String msg) throws SVGParseException {
        throw new SVGParseException(msg);
    }

    public static void throwDependency(final String msg, Object obj1, Object obj2) {
        throw new DependencyException(msg + obj1 + obj2);
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwNoSuchElement(final String msg) {
        throw new NoSuchElementException(msg);
    }

    public static void throwIllegalArgumentWithValues(final String msg, Object obj1, Object obj2) {
        String sb = msg + obj1 + obj2;
        throw new IllegalArgumentException(sb);
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View v, WindowInsetsCompat insets) {
        final CallbackArgs initialPadding = insets.impl.getInsets(519);
        v.setPadding(initialPadding.left, initialPadding.top, initialPadding.right, initialPadding.bottom);
        return insets;
    }

    @Override
    public Object apply(final Object obj) {
        switch (this.type) {
            case 2: {
                final List list = (List) obj;
                return null;
            }
            default: {
                final SQLiteDatabase db = (SQLiteDatabase) obj;
                Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    final ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        BridgeMessageHandler bridgeMessageHandler = BufferPool.newBuilder();
                        bridgeMessageHandler.setBackendName(cursor.getString(1));
                        bridgeMessageHandler.priority = PriorityMapping.valueToPriority(cursor.getInt(2));
                        String string = cursor.getString(3);
                        byte[] extras;
                        if (string == null) {
                            extras = null;
                        } else {
                            extras = Base64.decode(string, 0);
                        }
                        bridgeMessageHandler.extras = extras;
                        arrayList.add(bridgeMessageHandler.build());
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        ((ActivityResult) obj).getClass();
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            final SessionReport sessionReport = (SessionReport) task.getResult();
            final ViewUtils logger = ViewUtils.LOGGER;
            logger.logDebug("Crashlytics report successfully enqueued to DataTransport: " + sessionReport.reportId);
            final File c = sessionReport.reportFile;
            if (c.delete()) {
                logger.logDebug("Deleted report file: " + c.getPath());
                return true;
            }
            logger.logWarning("Crashlytics could not delete report file: " + c.getPath(), null);
            return true;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return false;
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }

    @Override
    public void notifyChanged(LifecycleListener delegate, LifecycleEvent observer, boolean retryOnMissingLifecycleOwner) {
        switch (this.type) {
            case 27:
                delegate.deliver(observer);
                return;
            case 28:
                delegate.accept(observer);
                return;
            default:
                delegate.forward(observer);
                return;
        }
    }

    @Override
    public double applyAsDouble(double n) {
        return n;
    }

    public MultiTypeHandler(int i) {
        this.type = i;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
