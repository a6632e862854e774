/*
 * Packs many unrelated roles into one object whose two fields, flag and target, change meaning by
 * role: a toolbar menu callback, a comma joiner into a StringBuilder, a tracker of camera capture
 * requests that can combine or cancel their futures, a text direction check, a JSON character
 * writer, a billing event logger, a factory for config entries and a builder of a face model log
 * event. Each constructor prepares target for one role, and each method casts target to the type
 * its role expects. A method therefore works only on an instance built for its role and otherwise
 * throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzks;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.LoginMethod;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.GeneratorPage;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class CameraRequestMonitor implements IndexedItemVisitor, MenuPresenterCallback, LogEventSupplier {

    /**
     * Meaning depends on the role: re-entry guard in closeMenu, first-item marker in
     * appendSeparated, tracking switch in monitorCallback, fallback answer in isRtl, skip switch
     * in logEvent and thick-model choice in zza.
     */
    public boolean flag;
    /**
     * Role object; every method casts it, so its runtime type must match the role the chosen
     * constructor set up.
     */
    public Object target;

    /**
     * Tracking role: the synchronized wrapper locks the list for each single call on it, such as
     * the add in monitorCallback.
     */
    public CameraRequestMonitor(boolean flag) {
        target = Collections.synchronizedList(new ArrayList());
        this.flag = flag;
    }

    /**
     * flag starts true, which suits appendSeparated: the first value then goes in without a
     * separator.
     */
    public CameraRequestMonitor(Object target) {
        this.target = target;
        flag = true;
    }

    /**
     * The byte only selects this overload; flag keeps its default false.
     */
    public CameraRequestMonitor(Object target, byte marker) {
        this.target = target;
    }

    public CameraRequestMonitor(boolean isThick, zzks type) {
        this.flag = isThick;
        this.target = type;
    }

    public CameraRequestMonitor(Object target, boolean flag) {
        initWith(target, flag);
    }

    public CameraRequestMonitor(Uri uri, boolean fromNotification, boolean fromTag) {
        target = uri;
        flag = fromNotification;
    }

    public CameraRequestMonitor(int kind) {
        initByKind(kind);
    }

    /**
     * Stores the algorithm as target through the byte overload, then sets the answer isRtl gives
     * when the algorithm is null or no strong direction is found.
     */
    public CameraRequestMonitor(DirectionAlgorithm algorithm, boolean defaultIsRtl) {
        this(algorithm, (byte) 0);
        this.flag = defaultIsRtl;
    }

    public CameraRequestMonitor() {
    }

    // 5 holds a map, 9 holds a list, anything else starts empty
    private void initByKind(int kind) {
        switch (kind) {
            case 5:
                target = new LinkedHashMap<>();
                return;
            case 9:
                target = new ArrayList<>();
                return;
            default:
                initWith(null, false);
                return;
        }
    }

    private void initWith(Object target, boolean flag) {
        this.flag = flag;
        this.target = target;
    }

    /**
     * Returns false on SDK 34 and below without reading the cache; otherwise scans the camera's
     * available AE modes for the value 6, treating a missing array as no match.
     */
    public static boolean hasAeModeSix(CameraCharacteristicsCache cameraCharacteristicsCache) {
        if (Build.VERSION.SDK_INT <= 34) {
            return false;
        } else {
            int[] supportedAeModes = (int[]) cameraCharacteristicsCache.getCharacteristic(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
            if (supportedAeModes == null) {
                return false;
            } else {
                for (int mode : supportedAeModes) {
                    if (mode == 6) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public void closeMenu(MenuBuilder menuBuilder, boolean closeAll) {
        ToolbarMenuHost host = (ToolbarMenuHost) target;
        if (this.flag) {
            return;
        }
        this.flag = true;
        ActionMenuView actionMenuView = host.decorToolbar.toolbar.b;
        if (actionMenuView != null) {
            OverflowMenuPresenter presenter = actionMenuView.C0;
            if (presenter != null) {
                presenter.hideOverflowMenu();
                PopupMenuHelper popupHelper = presenter.actionButtonPopup;
                if (popupHelper != null && popupHelper.isShowing()) {
                    popupHelper.popup.dismiss();
                }
            }
        }
        host.windowCallback.onPanelClosed(108, menuBuilder);
        this.flag = false;
    }

    @Override
    public void appendSeparated(FileSegmentStream stream, int value) {
        StringBuilder sb = (StringBuilder) this.target;
        if (this.flag) {
            this.flag = false;
        } else {
            sb.append(", ");
        }
        sb.append(value);
    }

    /**
     * When flag is false the caller's callback comes back untouched. Otherwise the new listener's
     * completer joins the target list, a task is hung on the completer's future on the default
     * executor, and the returned composite lists the listener before the caller's callback.
     */
    public CameraCaptureSession.CaptureCallback monitorCallback(CameraCaptureSession.CaptureCallback captureCallback) {
        if (!this.flag) {
            return captureCallback;
        }
        RequestListener requestListener = new RequestListener(2);
        RequestCompleter completer = (RequestCompleter) requestListener.completer;
        List activeRequests = (List)
                this.target;
        activeRequests.add(completer);
        Log.d("RequestMonitor", "RequestListener " + requestListener + " monitoring " + this);
        completer.future.addListener(
                new TaggedRunnable(this, requestListener, completer, 28),
                ExecutorProvider.defaultExecutor());
        return new CompositeCaptureCallback(Arrays.asList(
                requestListener,
                captureCallback));
    }

    /**
     * Takes a value from the map's values and returns it only when it is non-null and the map's
     * keys include every page in GeneratorPage.allPages; otherwise null.
     */
    public Integer lastCompletedCode() {
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.target;
        Integer value = (Integer) kotlin.collections.a.V((Iterable) linkedHashMap.values());
        return value != null && linkedHashMap.keySet().containsAll(GeneratorPage.allPages) ? value : null;
    }

    public boolean isFlagSet() {
        return flag;
    }

    /**
     * An empty list short-circuits to CompletedFutures.EMPTY. Otherwise the list is copied first,
     * so completers added later are not part of this combination, and the copy feeds a ListFuture
     * whose result is mapped on the default executor.
     */
    public ResultFuture combineFutures() {
        List list = (List) this.target;
        if (list.isEmpty()) return CompletedFutures.EMPTY;
        ArrayList copy = new ArrayList<>(list);
        return FutureChains.wrap(FutureChains.transform(
                new ListFuture(
                        new ArrayList<>(copy),
                        false,
                        ExecutorProvider.defaultExecutor()),
                new MappingFunction(
                        25, new MultiLambda(2)),
                ExecutorProvider.defaultExecutor()));
    }

    /**
     * Invalid input, meaning null text, a negative count or a count beyond the text length, goes
     * to MultiLambda.invalidArguments and answers false. With no algorithm the stored flag
     * answers.
     */
    public boolean isRtl(int count, CharSequence charSequence) {
        if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
            MultiLambda.invalidArguments();
            return false;
        }
        DirectionAlgorithm algorithm = (DirectionAlgorithm) this.target;
        if (algorithm == null) {
            return isFlagSet();
        }
        // 0: right-to-left found, 1: left-to-right found, 2: still undetermined
        int result = 2;
        // Scans the first count characters and stops at the first strong one: LEFT_TO_RIGHT, LRE
        // or LRO (0, 14, 15) mean left-to-right; RIGHT_TO_LEFT, RIGHT_TO_LEFT_ARABIC, RLE or RLO
        // (1, 2, 16, 17) mean right-to-left; any other class keeps scanning. Example: "abc" with
        // count 3 stops at 'a' and returns false, while count 0 returns flag.
        for (int index = 0; index < count && result == 2; index++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(index));
            CameraRequestMonitor defaultHeuristic = TextDirections.DEFAULT_HEURISTIC;
            switch (directionality) {
                case 0:
                    result = 1;
                    break;
                case 1:
                case 2:
                    result = 0;
                    break;
                case 16:
                case 17:
                    result = 0;
                    break;
                case 14:
                case 15:
                    result = 1;
                    break;
                default:
                    result = 2;
                    break;
            }
        }
        // Right-to-left gives true, left-to-right gives false, and an undetermined scan falls back
        // to flag.
        if (result != 0) {
            if (result != 1) {
                return isFlagSet();
            }
            return false;
        }
        return true;
    }

    public void resetFlag() {
        this.flag = false;
    }

    /**
     * Writes the number as decimal text, so byte -5 becomes the two characters "-5".
     */
    public void writeByte(byte b) {
        ((JsonCharWriter) this.target).append(String.valueOf((long) b));
    }

    public void writeChar(char c) {
        JsonCharWriter writer = (JsonCharWriter) this.target;
        // Makes room for one character, then writes it straight into the buffer and bumps size; it
        // is written raw, with no quoting or escaping.
        writer.ensureCapacity(writer.size, 1);
        char[] charArray = (char[]) writer.chars;
        int i = writer.size;
        char ch = (char) c;
        writer.size = i + 1;
        charArray[i] = ch;
    }

    public void writeInt(int value) {
        ((JsonCharWriter) this.target).append(String.valueOf((long) value));
    }

    public void writeLong(long value) {
        ((JsonCharWriter) this.target).append(String.valueOf(value));
    }

    public void writeString(String str) {
        // Throws NullPointerException on null before anything is written; the text is appended
        // without quotes or escaping.
        str.getClass();
        ((JsonCharWriter) this.target).append(str);
    }

    public void writeShort(short value) {
        ((JsonCharWriter) this.target).append(String.valueOf((long) value));
    }

    @Override
    public boolean openMenu(MenuBuilder menuBuilder) {
        ((ToolbarMenuHost) target).windowCallback.onMenuOpened(108, menuBuilder);
        return true;
    }

    public void writeEscapedString(String input) {
        // Null input throws before the writer is touched.
        input.getClass();
        JsonCharWriter writer = (JsonCharWriter) this.target;
        // Reserves the input length plus two quotes. Example: input "ab" with size 10 puts the
        // opening quote at 10, the content at 11 and 12 and the closing quote at 13, leaving size
        // 14.
        int required = input.length() + 2;
        writer.ensureCapacity(writer.size, required);
        char[] array = (char[]) writer.chars;
        int start = writer.size;
        int contentStart = start + 1;
        array[start] = '"';
        int length = input.length();
        // The whole input is copied in one go; the scan below only decides whether this copy can
        // stand.
        input.getChars(0, length, array, contentStart);
        int contentEnd = length + contentStart;
        // Copied as is unless some character needs escaping
        for (int position = contentStart; position < contentEnd; position++) {
            char c = array[position];
            byte[] markers = JsonEscapes.MARKERS;
            if (c < markers.length && markers[c] != 0) {
                // Rewrite everything from the first character that needs escaping
                int inputLength = input.length();
                // Maps the buffer slot back to the input: slot contentStart + k holds input
                // character k, so rewriting starts at the first character that needs escaping.
                // Each pass reserves two slots, room for a backslash pair; a longer replacement
                // reserves its own length.
                for (int index = position - contentStart; index < inputLength; index++) {
                    writer.ensureCapacity(position, 2);
                    char ch = input.charAt(index);
                    byte[] escapeMarkers = JsonEscapes.MARKERS;
                    int next;
                    if (ch < escapeMarkers.length) {
                        byte marker = escapeMarkers[ch];
                        if (marker != 0) {
                            // Marker 1 means a whole string from REPLACEMENTS; any other nonzero
                            // marker is written as a backslash followed by the marker itself as a
                            // character; zero markers and characters past the table are copied
                            // unchanged.
                            if (marker == 1) {
                                String replacement = JsonEscapes.REPLACEMENTS[ch];
                                replacement.getClass();
                                writer.ensureCapacity(position, replacement.length());
                                char[] out = (char[]) writer.chars;
                                replacement.getChars(0, replacement.length(), out, position);
                                position = writer.size = replacement.length() + position;
                                continue;
                            }
                            char[] out = (char[]) writer.chars;
                            out[position] = '\\';
                            out[position + 1] = (char) marker;
                            position += 2;
                            writer.size = position;
                            continue;
                        }
                        char[] out = (char[]) writer.chars;
                        next = position + 1;
                        out[position] = ch;
                    } else {
                        char[] out = (char[]) writer.chars;
                        next = position + 1;
                        out[position] = ch;
                    }
                    position = next;
                }
                // The escaped length is known only now, so the closing quote gets its own room
                // check.
                writer.ensureCapacity(position, 1);
                ((char[]) writer.chars)[position] = '"';
                writer.size = position + 1;
                return;
            }
        }
        // No character needed escaping: the first copy stands, closed in the slot reserved at the
        // start.
        array[contentEnd] = '"';
        writer.size = contentEnd + 1;
    }

    public void onPause() {
    }

    public void cancelAll() {
        // Cancels from a snapshot, so changes to the target list during cancellation do not affect
        // this loop. A null entry throws NullPointerException at getClass, and each future is
        // cancelled with interruption allowed.
        LinkedList linkedList = new LinkedList((List) this.target);
        while (!linkedList.isEmpty()) {
            ResultFuture future = (ResultFuture) linkedList.poll();
            future.getClass();
            future.cancel(true);
        }
    }

    public void onResume() {
    }

    public void logEvent(com.google.android.gms.internal.play_billing.z loggerEvent) {
        // With flag true the event is dropped with a message; any Throwable from scheduling is
        // caught, so logging does not fail the caller.
        if (this.flag) {
            com.google.android.gms.internal.play_billing.a.i("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            ((EventTransport) target).schedule(new TransportEvent(loggerEvent, Priority.DEFAULT, null), new TransportResultCallback(2));
        } catch (Throwable unused) {
            com.google.android.gms.internal.play_billing.a.i("BillingLogger", "logging failed.");
        }
    }

    /**
     * Each factory wraps the name and default into a ConfigEntry bound to this instance, with 0, 1
     * and 3 as the type code for long, boolean and string values.
     */
    public ConfigEntry createLongEntry(long defaultValue, String str) {
        Long rv = defaultValue;
        Object obj = ConfigEntry.STATE;
        return new ConfigEntry(this, str, rv, 0);
    }

    public ConfigEntry createBooleanEntry(String str, boolean bool) {
        Boolean rv = bool;
        Object obj = ConfigEntry.STATE;
        return new ConfigEntry(this, str, rv, 1);
    }

    public ConfigEntry createStringEntry(String str, String str2) {
        Object obj = ConfigEntry.STATE;
        return new ConfigEntry(this, str, str2, 3);
    }

    @Override
    public LogEvent zza() {
        // Relies on the (boolean, zzks) constructor: flag chooses TYPE_THICK or TYPE_THIN, and
        // target becomes the model info status.
        boolean isThick = this.flag;
        zzks type = (zzks) this.target;
        LogEventBuilder faceOptions = new LogEventBuilder(0);
        faceOptions.modelType = (isThick ? zzkr.TYPE_THICK : zzkr.TYPE_THIN);
        ModelInfoBuilder modelInfoBuilder = new ModelInfoBuilder();
        modelInfoBuilder.status = type;
        faceOptions.modelInfo = new ModelInfo(modelInfoBuilder);
        return new LogEvent(faceOptions, 0);
    }
}
