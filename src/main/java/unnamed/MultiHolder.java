/*
 * Holds a role code in kind and three untyped slots, first, second and third, whose meaning is set
 * by whichever constructor ran, so one class covers many unrelated jobs. Instance methods cast the
 * slots to the types their own role expects, so calling a method on an instance built for another
 * role can fail with a cast or null error. Some roles link up here: get() builds the kind 12
 * holder that scheduleUpload reads, build() uses the key alias stored by the Context constructor,
 * and appendLowByte, flushBuffer, setEncodingEci and toString share one byte-to-text decoding
 * buffer. Other roles cover arithmetic on 10-limb field elements, HTML tree output callbacks,
 * AES-GCM string encryption, an HTTPS GET client and the matching of emoji code-point sequences.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.camera.core.impl.utils.InterruptedRuntimeException;
import androidx.compose.runtime.internal.AtomicInt;
import androidx.lifecycle.Lifecycle;
import androidx.security.crypto.MasterKey;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.perf.util.Timer;
import com.google.zxing.FormatException;
import com.google.zxing.common.CharacterSetECI;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException;
import com.evvitia.roboform.util.filename.exceptions.WrongSymbolsInFileNameException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.Adler32;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

import kotlin.collections.EmptyList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class MultiHolder implements ResultListener, ValueSupplier, ResponseHandler,
        NodeVisitor, CompleterAttacher, ContentListener {
    /**
     * Role code. Only the constructors, get() and toString() read or set it; every other method
     * depends on the slot contents alone.
     */
    public int kind;
    /**
     * The meaning of this slot and the next two changes per role. Each constructor's assignments
     * show the layout, and each method must run only on an instance whose slots hold the types it
     * casts to.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * The byte marker only tells this overload apart from the char one. Kind 1 gets three zeroed
     * 10-limb arrays and kind 9 gets an empty set, an empty map and UTF-8. Any unlisted kind gets
     * the decoder layout: an empty builder in first, Latin-1 in third, and second left null so
     * flushBuffer creates it on the first flush.
     */
    public MultiHolder(byte marker, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                first = new long[10];
                second = new long[10];
                third = new long[10];
                return;
            case 9:
                first = new LinkedHashSet<>();
                second = new LinkedHashMap<>();
                third = Charsets.UTF_8;
                return;
            case 23: {
                long[] table = LongTables.VALUES;
                first = new ListStore();
                return;
            }
            default:
                third = StandardCharsets.ISO_8859_1;
                first = new StringBuilder();
                return;
        }
    }

    /**
     * Copies each 10-element limb array so the new holder and other can then change independently.
     * other must have the kind 1 layout or the casts fail.
     */
    public MultiHolder(MultiHolder other) {
        kind = 1;
        first = Arrays.copyOf((long[]) other.first, 10);
        second = Arrays.copyOf((long[]) other.second, 10);
        third = Arrays.copyOf((long[]) other.third, 10);
    }

    /**
     * Removes a whole DeletableSpan in one key press, but only with no modifier keys and a
     * collapsed cursor. It stops at the first qualifying span and returns true; otherwise it
     * returns false. Example: a span over 5..9 with the cursor at 7 deletes characters 5 through
     * 8.
     */
    public static boolean deleteSpanAtCursor(Editable buffer, KeyEvent event, boolean isBackward) {
        boolean handled = false;
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int cursorStart = Selection.getSelectionStart(buffer);
            int cursorEnd = Selection.getSelectionEnd(buffer);
            if (cursorStart != -1 && cursorEnd != -1 && cursorStart == cursorEnd) {
                DeletableSpan[] spans = buffer.getSpans(cursorStart, cursorEnd, DeletableSpan.class);
                if (spans != null && spans.length > 0) {
                    int spanCount = spans.length;

                    for (int index = 0; index < spanCount; ++index) {
                        DeletableSpan span = spans[index];
                        int spanStart = buffer.getSpanStart(span);
                        int spanEnd = buffer.getSpanEnd(span);
                        // A span qualifies when the cursor is strictly inside it, or sits at its
                        // start with isBackward true, or sits at its end with isBackward false;
                        // every other span is skipped.
                        if ((!isBackward || spanStart != cursorStart)
                                && (isBackward || spanEnd != cursorStart)
                                && (cursorStart <= spanStart || cursorStart >= spanEnd)) {
                            handled = false;
                        } else {
                            buffer.delete(spanStart, spanEnd);
                            handled = true;
                            break;
                        }
                    }
                }
            }
        }
        return handled;
    }

    /**
     * q.value is the source holder and q.extra a multiplier t. The results are p.first =
     * source.first·t, p.second = source.second·source.third and p.third = source.third·t, each a
     * product of 10-limb field elements.
     */
    public static void addPoints(MultiHolder p, DataHolderRoles q) {
        long[] outX = (long[]) p.first;
        MultiHolder source = (MultiHolder) q.value;
        long[] sourceX = (long[]) source.first;
        long[] t = (long[]) q.extra;
        FieldOps.multiply(outX, sourceX, t);
        long[] outY = (long[]) p.second;
        long[] sourceY = (long[]) source.second;
        long[] sourceZ = (long[]) source.third;
        FieldOps.multiply(outY, sourceY, sourceZ);
        FieldOps.multiply((long[]) p.third, sourceZ, t);
    }

    /**
     * Starts a new line and pads it with spaces. Example: depth 3 with indentAmount 4 gives 12
     * spaces; if maxPaneWidth is 10 the padding is cut to 10.
     */
    public void appendIndent(int byEl) {
        SafeAppender appender = ((SafeAppender) this.second).appendChar('\n');
        OutputSettings settings = (OutputSettings) this.third;
        int width = byEl * settings.indentAmount;
        int maxWidth = settings.maxPaneWidth;
        String[] spaces = SpaceStrings.SPACES;
        Assertions.require("width must be >= 0", width >= 0);
        Assertions.require(maxWidth >= -1);
        // A maxPaneWidth of -1 means no limit; any other value caps the width.
        if (maxWidth != -1) {
            width = Math.min(width, maxWidth);
        }

        String padding;
        // Widths 0 to 20 come from a prebuilt table, so SPACES needs at least 21 entries. Wider
        // padding is built one char at a time.
        if (width < 21) {
            padding = spaces[width];
        } else {
            char[] chars = new char[width];

            for (int i = 0; i < width; ++i) {
                chars[i] = ' ';
            }

            padding = String.valueOf(chars);
        }

        appender.appendString(padding);
    }

    /**
     * Runs the still-pending runnable at once before replacing it, so an earlier event is not lost
     * when a new one arrives before the handler got to it. The new runnable goes to the front of
     * the handler's queue.
     */
    public void dispatchLifecycleEvent(Lifecycle.Event event) {
        if (this.third != null) {
            ((LifecycleRunnable) this.third).run();
        }

        this.third = new LifecycleRunnable((ForegroundTracker) this.first, event);
        ((Handler) this.second).postAtFrontOfQueue((LifecycleRunnable) this.third);
    }

    /**
     * Walks code points from start to end down the tree held in second.third and reports each
     * finished sequence to charMatcher. It stops after emojiAt reports or when the matcher returns
     * false, and returns the matcher's result. With numeric true every match is reported, even
     * when the font can already draw it.
     */
    public Object matchGlyphSequence(CharSequence text, int start, int end, int emojiAt, boolean numeric, CharSequenceMatcher charMatcher) {
        PaletteBuilder builder = new PaletteBuilder((IndexTree) ((Holder) this.second).third);
        int codePoint = Character.codePointAt(text, start);
        int currentEmojiCount = 0;
        boolean keepWalking = true;
        int offset = start;

        // States: 1 = drop the current match and move start on, 2 = extend the match, 3 = flush the match
        while (offset < end && currentEmojiCount < emojiAt && keepWalking) {
            SparseArray children = ((IndexTree) builder.targets).children;
            IndexTree smallerNode;
            if (children == null) {
                smallerNode = null;
            } else {
                smallerNode = (IndexTree) children.get(codePoint);
            }

            int nextState;
            // maxColors equal to 2 marks a match in progress, and resizeMaxDimension counts its
            // code points: it is set to 1 when a match starts and incremented as it grows.
            if (builder.maxColors != 2) {
                if (smallerNode == null) {
                    builder.init();
                    nextState = 1;
                } else {
                    builder.maxColors = 2;
                    builder.targets = smallerNode;
                    builder.resizeMaxDimension = 1;
                    nextState = 2;
                }
            } else if (smallerNode != null) {
                builder.targets = smallerNode;
                ++builder.resizeMaxDimension;
                nextState = 2;
            } else if (codePoint == 65038) {
                builder.init();
                nextState = 1;
            } else if (codePoint != 65039) {
                // No child exists for this code point. The match is flushed only if the current
                // node ends a sequence and the match either spans more than one code point or
                // passes isEmojiPresentation.
                IndexTree current = (IndexTree) builder.targets;
                if (current.leaf != null) {
                    if (builder.resizeMaxDimension == 1) {
                        if (!builder.isEmojiPresentation()) {
                            builder.init();
                            nextState = 1;
                        } else {
                            builder.filters = (IndexTree) builder.targets;
                            builder.init();
                            nextState = 3;
                        }
                    } else {
                        builder.filters = current;
                        builder.init();
                        nextState = 3;
                    }
                } else {
                    builder.init();
                    nextState = 1;
                }
            } else {
                nextState = 2;
            }

            builder.resizeArea = codePoint;
            switch (nextState) {
                case 1:
                    // State 1 moves on from the previous start, not from offset, so after a failed
                    // multi-code-point attempt matching resumes one code point after where that
                    // attempt began; charCount treats a surrogate pair as one step.
                    start += Character.charCount(Character.codePointAt(text, start));
                    offset = start;
                    if (offset < end) {
                        codePoint = Character.codePointAt(text, offset);
                    }
                    break;
                case 2:
                    offset += Character.charCount(codePoint);
                    if (offset < end) {
                        codePoint = Character.codePointAt(text, offset);
                    }
                    break;
                // State 3 leaves offset and codePoint unchanged, so the code point that ended the
                // match is examined again on the next pass as a possible new start.
                case 3:
                    // Unless numeric is true, a sequence the font already draws (hasGlyphFor
                    // returns true) is not reported or counted, but start still moves past it.
                    if (numeric || !this.hasGlyphFor(text, start, offset, ((IndexTree) builder.filters).leaf)) {
                        keepWalking = charMatcher.matches(text, start, offset, ((IndexTree) builder.filters).leaf);
                        ++currentEmojiCount;
                    }
                    start = offset;
                    break;
            }
        }

        // A match still open when the range ends is flushed under the same rules, unless the
        // report limit was reached or the matcher asked to stop.
        if (builder.maxColors == 2 && ((IndexTree) builder.targets).leaf != null
                && (builder.resizeMaxDimension > 1 || builder.isEmojiPresentation())
                && currentEmojiCount < emojiAt && keepWalking
                && (numeric || !this.hasGlyphFor(text, start, offset, ((IndexTree) builder.targets).leaf))) {
            charMatcher.matches(text, start, offset, ((IndexTree) builder.targets).leaf);
        }

        return charMatcher.getResult();
    }

    /**
     * Removes the callback from the list first and then detaches the observer that the map paired
     * with it. The target is cleared before the first runnable is called.
     */
    public void unregisterListener(ListenerKey callback) {
        ((CopyOnWriteArrayList) this.second).remove(callback);
        SourceTargetPair observerWrapper = (SourceTargetPair) ((HashMap) this.third).remove(callback);
        if (observerWrapper != null) {
            observerWrapper.source.removeObserver(observerWrapper.target);
            observerWrapper.target = null;
        }

        ((Runnable) this.first).run();
    }

    /**
     * Schedules a JobInfoSchedulerService job for this transport context. first holds the Context,
     * second the EventStore and third the scheduler config, as laid out by the kind 12 holder from
     * get(). The job id is a checksum of the context, so repeated calls for the same context reuse
     * one id.
     */
    public void scheduleUpload(BufferPool context, int attemptNumber, boolean isInexact) {
        JobSchedulerConfig config = (JobSchedulerConfig) this.third;
        Context appContext = (Context) this.first;

        ComponentName serviceComponent = new ComponentName(appContext, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        Adler32 checksum = new Adler32();
        checksum.update(appContext.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = context.backendName;
        checksum.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        Priority priority = context.priority;
        // The priority goes into the checksum as its 4-byte big-endian int value, so contexts that
        // differ only in priority get different ids.
        checksum.update(buffer.putInt(PriorityMapping.priorityToValue(priority)).array());
        byte[] extras = context.extras;
        if (extras != null) {
            checksum.update(extras);
        }

        int jobId = (int) checksum.getValue();
        // Unless isInexact is set, a pending job with the same id and an attempt number at least
        // as high makes this call return early. A lower scheduled attempt falls through, and the
        // schedule call below then replaces that job.
        if (!isInexact) {
            for (JobInfo info : jobScheduler.getAllPendingJobs()) {
                int scheduledAttempt = info.getExtras().getInt("attemptNumber");
                if (info.getId() == jobId) {
                    if (scheduledAttempt >= attemptNumber) {
                        TagLogger.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", context);
                        return;
                    }
                    break;
                }
            }
        }

        // The backend's next allowed request time is read from the database; with no row for this
        // backend and priority it defaults to 0.
        Cursor cursor = ((EventStore) this.second).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{backendName, String.valueOf(PriorityMapping.priorityToValue(priority))});
        Long nextRequestMs;
        try {
            if (cursor.moveToNext()) {
                nextRequestMs = cursor.getLong(0);
            } else {
                nextRequestMs = 0L;
            }
        } finally {
            cursor.close();
        }

        long backendTime = nextRequestMs;
        JobInfo.Builder jobBuilder = new JobInfo.Builder(jobId, serviceComponent);
        jobBuilder.setMinimumLatency(config.computeLatency(priority, backendTime, attemptNumber));
        Set flags = ((BackendConfig) config.configs.get(priority)).flags;
        if (flags.contains(SchedulerConfig.Flag.NETWORK_UNMETERED)) {
            // 2 is JobInfo.NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY, chosen by the
            // priority's NETWORK_UNMETERED flag.
            jobBuilder.setRequiredNetworkType(2);
        } else {
            jobBuilder.setRequiredNetworkType(1);
        }

        if (flags.contains(SchedulerConfig.Flag.DEVICE_CHARGING)) {
            jobBuilder.setRequiresCharging(true);
        }

        if (flags.contains(SchedulerConfig.Flag.DEVICE_IDLE)) {
            jobBuilder.setRequiresDeviceIdle(true);
        }

        // The bundle records the attempt, backend name, priority value and Base64 extras in the
        // job itself, with flag 0 meaning default Base64.
        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt("attemptNumber", attemptNumber);
        bundle.putString("backendName", backendName);
        bundle.putInt("priority", PriorityMapping.priorityToValue(priority));
        if (extras != null) {
            bundle.putString("extras", Base64.encodeToString(extras, 0));
        }

        jobBuilder.setExtras(bundle);
        Object[] logArgs = new Object[]{context, jobId, config.computeLatency(priority, backendTime, attemptNumber), nextRequestMs, attemptNumber};
        String tag = "TRuntime.".concat("JobInfoScheduler");
        // Level 3 is Log.DEBUG. The latency is computed a second time just for the message.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", logArgs));
        }

        jobScheduler.schedule(jobBuilder.build());
    }

    /**
     * Allowed only before a KeyGenParameterSpec is set in second; otherwise ThrowHelper.fail runs
     * and third is left unchanged.
     */
    public void useAes256GcmScheme() {
        if (this.second == null) {
            this.third = MasterKey.KeyScheme.AES256_GCM;
            return;
        }
        ThrowHelper.fail("KeyScheme set after setting a KeyGenParamSpec");
    }


    // Inverts Z by raising it to p - 2 and encodes the affine y with the sign of x in the top bit.
    public byte[] computeEncodedPoint() {
        long[] recip = new long[10];
        long[] x = new long[10];
        long[] y = new long[10];
        long[] z = (long[]) this.third;
        long[] z2 = new long[10];
        long[] z9 = new long[10];
        long[] z11 = new long[10];
        long[] z2_5_0 = new long[10];
        long[] z2_10_0 = new long[10];
        long[] z2_20_0 = new long[10];
        long[] z2_50_0 = new long[10];
        long[] z2_100_0 = new long[10];
        long[] t0 = new long[10];
        long[] t1 = new long[10];

        FieldOps.square(z2, z);
        FieldOps.square(t1, z2);
        FieldOps.square(t0, t1);
        FieldOps.multiply(z9, t0, z);
        FieldOps.multiply(z11, z9, z2);
        FieldOps.square(t0, z11);
        // Squarings and products so far give z^31, that is z^(2^5−1); the names z2_k_0 hold
        // z^(2^k−1).
        FieldOps.multiply(z2_5_0, t0, z9);
        FieldOps.square(t0, z2_5_0);
        FieldOps.square(t1, t0);
        FieldOps.square(t0, t1);
        FieldOps.square(t1, t0);
        FieldOps.square(t0, t1);
        // Five squarings shift the exponent to 2^10−2^5, and the product with z2_5_0 makes it
        // 2^10−1.
        FieldOps.multiply(z2_10_0, t0, z2_5_0);
        FieldOps.square(t0, z2_10_0);
        FieldOps.square(t1, t0);

        for (int i = 2; i < 10; i += 2) {
            FieldOps.square(t0, t1);
            FieldOps.square(t1, t0);
        }

        // Two squarings plus the loop's four pairs make ten squarings, giving 2^20−1 after the
        // product.
        FieldOps.multiply(z2_20_0, t1, z2_10_0);
        FieldOps.square(t0, z2_20_0);
        FieldOps.square(t1, t0);

        for (int i = 2; i < 20; i += 2) {
            FieldOps.square(t0, t1);
            FieldOps.square(t1, t0);
        }

        // Twenty squarings in all and the product with z2_20_0 give z^(2^40−1).
        FieldOps.multiply(t0, t1, z2_20_0);
        FieldOps.square(t1, t0);
        FieldOps.square(t0, t1);

        for (int i = 2; i < 10; i += 2) {
            FieldOps.square(t1, t0);
            FieldOps.square(t0, t1);
        }

        // Ten more squarings and the product with z2_10_0 give z^(2^50−1).
        FieldOps.multiply(z2_50_0, t0, z2_10_0);
        FieldOps.square(t0, z2_50_0);
        FieldOps.square(t1, t0);

        for (int i = 2; i < 50; i += 2) {
            FieldOps.square(t0, t1);
            FieldOps.square(t1, t0);
        }

        // 2 + 24·2 = 50 squarings, then the product with z2_50_0, give z^(2^100−1).
        FieldOps.multiply(z2_100_0, t1, z2_50_0);
        FieldOps.square(t1, z2_100_0);
        FieldOps.square(t0, t1);

        for (int i = 2; i < 100; i += 2) {
            FieldOps.square(t1, t0);
            FieldOps.square(t0, t1);
        }

        // 100 squarings and the product with z2_100_0 give z^(2^200−1).
        FieldOps.multiply(t1, t0, z2_100_0);
        FieldOps.square(t0, t1);
        FieldOps.square(t1, t0);

        for (int i = 2; i < 50; i += 2) {
            FieldOps.square(t0, t1);
            FieldOps.square(t1, t0);
        }

        // 50 squarings and the product with z2_50_0 give z^(2^250−1).
        FieldOps.multiply(t0, t1, z2_50_0);
        FieldOps.square(t1, t0);
        FieldOps.square(t0, t1);
        FieldOps.square(t1, t0);
        FieldOps.square(t0, t1);
        FieldOps.square(t1, t0);
        // Five squarings give 2^255−32, and the product with z11 gives 2^255−21, which is p−2 for
        // p = 2^255−19.
        FieldOps.multiply(recip, t1, z11);
        FieldOps.multiply(x, (long[]) this.first, recip);
        FieldOps.multiply(y, (long[]) this.second, recip);
        byte[] encoded = FieldOps.toBytes(y);
        // Only the low bit of the encoded x survives, xored into bit 7 of the last byte of y.
        encoded[31] ^= (FieldOps.toBytes(x)[0] & 1) << 7;
        return encoded;
    }

    /**
     * Removes the observer in third from the list stored under key second. The list is written
     * back only while it still has entries.
     */
    public void removeFromList() {
        ListStore store = (ListStore) this.first;
        String key = (String) this.second;

        List observerList = (List) store.get(key);
        if (observerList != null) {
            observerList.remove((EntryObserver) this.third);
        }

        if (observerList != null && !observerList.isEmpty()) {
            store.put(key, observerList);
        }
    }

    public void writeOpenTag(org.jsoup.nodes.a el, int depth) {
        el.F((SafeAppender) this.second, (OutputSettings) this.third);
    }

    /**
     * The exact-class check sends only plain TextNode instances to writeDocumentNode; elements get
     * an opening tag, and any other node is written as a leaf.
     */
    @Override
    public void visitHead(int depth, org.jsoup.nodes.d currentNode) {
        if (currentNode.getClass() == TextNode.class) {
            this.writeDocumentNode((TextNode) currentNode, 0, depth);
            return;
        }
        if (currentNode instanceof org.jsoup.nodes.a) {
            this.writeOpenTag((org.jsoup.nodes.a) currentNode, depth);
            return;
        }
        this.writeTextNode((LeafNode) currentNode, depth);
    }

    public void writeTextNode(LeafNode node, int depth) {
        node.F((SafeAppender) this.second, (OutputSettings) this.third);
    }

    /**
     * Success callback: the result carries no value; it stores the camera from second and a
     * provider obtained for the Context in third on the job.
     */
    @Override
    public void onSuccess(Object result) {
        Void unused = (Void) result;
        Job2 target = (Job2) this.first;
        target.camera = (androidx.camera.core.b) this.second;
        target.cameraProvider = CameraProviderFactory.getInstance((Context) this.third);
    }

    public void writeCloseTag(org.jsoup.nodes.a el, int depth) {
        el.Y((SafeAppender) this.second, (OutputSettings) this.third);
    }

    /**
     * options | 1 always sets bit 0 of the options passed on for the text.
     */
    public void writeDocumentNode(TextNode nc, int options, int depth) {
        org.jsoup.nodes.b.c((SafeAppender) this.second, nc.getWholeText(), (OutputSettings) this.third, options | 1);
    }

    /**
     * Keeps only the low 8 bits, so each char stands for one byte in the Latin-1 buffer; for
     * example 0x1FF is stored as 0xFF.
     */
    public void appendLowByte(char value) {
        ((StringBuilder) this.first).append((char) (value & 255));
    }

    /**
     * Kind 4 builds a data store; every other kind builds the kind 12 scheduler holder from three
     * providers.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 4: {
                Context context = (Context) ((ContextRef) this.first).context;
                CoroutineContextSource contextSource = (CoroutineContextSource) ((InstanceProvider) this.second).get();
                StoreSerializer serializer = (StoreSerializer) ((LazyInstanceProvider) this.third).get();
                Objects.requireNonNull(context);
                Objects.requireNonNull(contextSource);
                Objects.requireNonNull(serializer);
                CorruptionHandler corruptionHandler = new CorruptionHandler(new SerializerAction(29, serializer));
                StoreScope scope = ScopeFactory.create(contextSource);
                StoreFileProducer fileProducer = new StoreFileProducer(context, 1);
                EmptyList migrations = EmptyList.b;
                try {
                    // If the native library loads, the d() factory is used; if loading fails,
                    // storage falls back to a file-based factory with a coordinator built with the
                    // value 4.
                    System.loadLibrary("datastore_shared_counter");
                } catch (UnsatisfiedLinkError | SecurityException e) {
                    return androidx.datastore.core.a.c(new FileStorageFactory(serializer, new CoordinatorFactory(4), fileProducer),
                            corruptionHandler, migrations, scope);
                }
                return androidx.datastore.core.a.d(serializer, corruptionHandler, migrations, scope, fileProducer);
            }
            default: {
                Context context = (Context) ((InstanceProvider) this.first).get();
                EventStore eventStore = (EventStore) ((InstanceProvider) this.second).get();
                JobSchedulerConfig config = (JobSchedulerConfig) ((ConfigProvider) this.third).get();
                // The context, event store and config land in first, second and third, which is
                // the layout scheduleUpload casts to.
                return new MultiHolder(context, eventStore, config, 12);
            }
        }
    }

    /**
     * Flushes first, so bytes buffered under the old charset are decoded with it. An unknown ECI
     * value throws FormatException and keeps the current charset.
     */
    public void setEncodingEci(int value) throws FormatException {
        this.flushBuffer();
        CharacterSetECI charsetECI = CharacterSetECI.a(value);
        if (charsetECI == null) {
            throw FormatException.a();
        } else {
            this.third = Charset.forName(charsetECI.name());
        }
    }

    /**
     * Records start time, status code and any content length and type, then finishes the metric
     * before handing the response to the wrapped handler. An exception from that handler therefore
     * does not affect the recorded metric.
     */
    @Override
    public Object handleResponse(HttpResponse response) throws IOException {
        ((NetworkMetricBuilder) this.third).setStartTime(((Timer) this.second).b());
        ((NetworkMetricBuilder) this.third).setResponseCode(response.getStatusLine().getStatusCode());
        Long responseLength = ResponseHeaders.getContentLength(response);
        if (responseLength != null) {
            ((NetworkMetricBuilder) this.third).setContentLength(responseLength);
        }

        String responseMime = ResponseHeaders.getContentType(response);
        if (responseMime != null) {
            ((NetworkMetricBuilder) this.third).setContentType(responseMime);
        }

        ((NetworkMetricBuilder) this.third).finish();
        return ((ResponseHandler) this.first).handleResponse(response);
    }

    /**
     * Needs a scheme or a spec. The AES256_GCM scheme replaces second with a spec for the alias in
     * first. The spec must then allow 256 bits, GCM only, encrypt plus decrypt and NoPadding, and
     * the key is generated only when the alias is absent from AndroidKeyStore.
     */
    public MasterKeyHandle build() throws IOException, GeneralSecurityException {
        MasterKey.KeyScheme scheme = (MasterKey.KeyScheme) this.third;
        if (scheme == null && this.second == null) {
            ThrowHelper.fail("build() called before setKeyGenParameterSpec or setKeyScheme.");
            return null;
        }
        if (scheme == MasterKey.KeyScheme.AES256_GCM) {
            // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT.
            this.second = new KeyGenParameterSpec.Builder((String) this.first, 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").setKeySize(256).build();
        }
        KeyGenParameterSpec spec = (KeyGenParameterSpec) this.second;
        if (spec != null) {
            Object lock = KeyGenLock.LOCK;
            if (spec.getKeySize() != 256) {
                throw new IllegalArgumentException("invalid key size, want 256 bits got " + spec.getKeySize() + " bits");
            }
            if (Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                if (spec.getPurposes() == 3) {
                    if (Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                        // Keys that need user authentication must allow a validity window of at
                        // least one second.
                        if (spec.isUserAuthenticationRequired()
                                && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                            ThrowHelper.fail("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                            return null;
                        }
                        // The shared lock makes the alias check and the key generation one step
                        // for every caller using this lock; a ProviderException is rethrown as a
                        // GeneralSecurityException.
                        synchronized (KeyGenLock.LOCK) {
                            String keystoreAlias = spec.getKeystoreAlias();
                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                            keyStore.load(null);
                            if (!keyStore.containsAlias(keystoreAlias)) {
                                try {
                                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                                    keyGenerator.init(spec);
                                    keyGenerator.generateKey();
                                } catch (ProviderException e) {
                                    throw new GeneralSecurityException(e.getMessage(), e);
                                }
                            }
                        }
                        String keystoreAlias = spec.getKeystoreAlias();
                        return new MasterKeyHandle((KeyGenParameterSpec) this.second, keystoreAlias);
                    }
                    SpecErrors.failWithText(Arrays.toString(spec.getEncryptionPaddings()), "invalid padding mode, want NoPadding got ");
                    return null;
                }
                SpecErrors.failWithNumber(spec.getPurposes(), "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ");
                return null;
            }
            SpecErrors.failWithText(Arrays.toString(spec.getBlockModes()), "invalid block mode, want GCM got ");
            return null;
        }
        SpecErrors.fail("KeyGenParameterSpec was null after build() check");
        return null;
    }

    /**
     * Needs parameters and key material of the exact size the parameters declare, and an ID
     * present exactly when the parameters require one. The output prefix is then chosen by
     * variant.
     */
    public HmacKeyData buildKey() {
        HmacParams parameters = (HmacParams) this.first;
        if (parameters != null) {
            KeyMaterial material = (KeyMaterial) this.second;
            if (material != null) {
                if (parameters.keySizeBytes == ((ByteSequence) material.bytes).data.length) {
                    if (parameters.hasIdRequirement() && (Integer) this.third == null) {
                        KeyErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((HmacParams) this.first).hasIdRequirement() && (Integer) this.third != null) {
                        KeyErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    HmacVariant variant = ((HmacParams) this.first).variant;
                    ByteSequence prefix;
                    // NO_PREFIX uses the empty prefix, LEGACY and CRUNCHY share the legacy prefix,
                    // TINK uses its own, and any other variant fails.
                    if (variant == HmacVariant.NO_PREFIX) {
                        prefix = PrefixUtil.EMPTY;
                    } else if (variant != HmacVariant.LEGACY && variant != HmacVariant.CRUNCHY) {
                        if (variant != HmacVariant.TINK) {
                            KeyErrors.failWithValue(((HmacParams) this.first).variant, "Unknown HmacParameters.Variant: ");
                            return null;
                        }
                        prefix = PrefixUtil.tinkPrefix((Integer) this.third);
                    } else {
                        prefix = PrefixUtil.legacyPrefix((Integer) this.third);
                    }
                    return new HmacKeyData((HmacParams) this.first, (KeyMaterial) this.second, prefix, (Integer) this.third);
                }
                KeyErrors.fail("Key size mismatch");
                return null;
            }
        }
        KeyErrors.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * Passes at once when the name equals the current instance name in third. Otherwise it rejects
     * empty names and names RFlib flags as invalid, then checks the instances of group second.
     */
    public void validateInstanceName(String name) throws InstanceNameAlreadyExistException, EmptyFileNameException,
            WrongSymbolsInFileNameException {
        if (!kotlin.jvm.internal.Intrinsics.areEqual((String) this.third, name)) {
            if (name == null || name.length() == 0) {
                throw new EmptyFileNameException();
            }
            if (!RFlib.IsCorrectInstanceName(name)) {
                throw new WrongSymbolsInFileNameException();
            }
            Identity identity = (Identity) this.first;
            String groupName = (String) this.second;
            Objects.requireNonNull(identity);
            Objects.requireNonNull(groupName);
            IdentityGroup group = identity.groupStore.findGroup(groupName);
            List instances;
            if (group == null || (instances = group.instances) == null) {
                instances = EmptyList.b;
            }
            // The count starts at -1, so the exception needs at least two instances with this
            // name; a single match leaves it at 0 and passes. A missing group counts as no
            // instances.
            int duplicates = -1;
            for (IdentityInstance instance : (List<IdentityInstance>) instances) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(instance.name, name)) {
                    duplicates++;
                }
            }
            if (duplicates > 0) {
                throw new InstanceNameAlreadyExistException();
            }
        }
    }

    /**
     * Registers a callback to run on a direct executor and stores the completer in the
     * DeferredWork so it can be completed later. Returns a label built from the Callable's
     * toString.
     */
    @Override
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        completer.a(new CallbackRunnable(14, this), DirectExecutors.get());
        ((DeferredWork) this.third).completerRef.set(completer);
        return "HandlerScheduledFuture-" + ((Callable) this.second).toString();
    }

    @Override
    public void visitTail(int depth, org.jsoup.nodes.d currentNode) {
        if (currentNode instanceof org.jsoup.nodes.a) {
            this.writeCloseTag((org.jsoup.nodes.a) currentNode, depth);
        }
    }

    /**
     * Failure callback: runs the reset on the main thread, then swaps in a new future and drops
     * the cached camera state.
     */
    @Override
    public void onFailure(Throwable th) {
        Job2 job = (Job2) this.first;
        DispatchRunnable6 reset = new DispatchRunnable6(26, job);
        if (MainThreadUtils.isMainThread()) {
            reset.run();
        } else {
            // Off the main thread the reset is posted to the main looper and this thread blocks on
            // the latch until the task releases it. A failed post or a 30000 ms timeout throws,
            // and interruption is rethrown unchecked.
            CountDownLatch latch = new CountDownLatch(1);
            Checks.require("Unable to post to main thread",
                    new Handler(Looper.getMainLooper()).post(new RunnableTask2(7, reset, latch)));
            try {
                if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                    throw new IllegalStateException("Timeout to wait main thread execution");
                }
            } catch (InterruptedException e) {
                throw new InterruptedRuntimeException(e);
            }
        }

        androidx.camera.core.b camera = (androidx.camera.core.b) job.camera;
        PendingFuture future;
        if (camera != null) {
            // With no camera the job's future is the ready-made empty one.
            future = camera.b();
        } else {
            future = FutureConstants.EMPTY;
        }

        Objects.requireNonNull(future);
        // The result, future and both collections are reset together under the job's lock; camera
        // and provider are cleared afterwards.
        synchronized (job.lock) {
            job.result = null;
            job.future = future;
            ((HashMap) job.cache).clear();
            ((HashSet) job.pending).clear();
        }

        job.camera = null;
        job.cameraProvider = null;
    }

    /**
     * Accepts only the "e2_" format made by encrypt: URL-safe Base64 (flag 8) of a 12-byte IV
     * followed by ciphertext and tag. It returns null for any other prefix or for input too short.
     */
    public String decrypt(String encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Objects.requireNonNull(encrypted);
        if (StringsKt.startsWith(encrypted, "e2_", false)) {
            encrypted = encrypted.substring(3);
            byte[] encryptedData = Base64.decode(encrypted, 8);
            // 28 bytes is the 12-byte IV plus the 16-byte GCM tag, the size of an encrypted empty
            // string.
            if (encryptedData.length < 28) {
                return null;
            } else {
                byte[] iv = ArraysKt.copyOfRange(encryptedData, 0, 12);
                byte[] cipherText = ArraysKt.copyOfRange(encryptedData, 12, encryptedData.length);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // Mode 2 is DECRYPT_MODE. The 128-bit tag and the associated data in third must
                // match the encrypt side, or doFinal throws a bad-tag error.
                cipher.init(2, new SecretKeySpec((byte[]) this.first, "AES"), new GCMParameterSpec(128, iv));
                cipher.updateAAD((byte[]) this.third);
                byte[] decryptedData = cipher.doFinal(cipherText);
                return new String(Objects.requireNonNull(decryptedData), Charsets.UTF_8);
            }
        } else {
            return null;
        }
    }

    /**
     * Looks up the encoder by the value's exact class, so a subclass with no entry of its own
     * fails. A null value writes nothing.
     */
    public void encodeObject(Object value, ByteArrayOutputStream stream) throws IOException {
        HashMap encoders = (HashMap) this.first;
        ValueEncoderContext context = new ValueEncoderContext(stream, encoders, (HashMap) this.second, (Acceptor) this.third);
        if (value == null) {
            return;
        }
        ValueEncoder encoder = (Acceptor) encoders.get(value.getClass());
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(value.getClass()));
        }
        encoder.encode(value, context);
    }

    /**
     * Kind 0 flushes and returns the decoded text, or "" before any flush. Kind 21 prints the name
     * and the linked entries, and other kinds use the default form.
     */
    @Override
    public String toString() {
        int kind = this.kind;
        String separator = "";
        switch (kind) {
            case 0: {
                this.flushBuffer();
                StringBuilder decoded = (StringBuilder) this.second;
                return decoded != null ? decoded.toString() : separator;
            }
            case 21: {
                // Name followed by the linked name/value entries kept in second
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.first);
                builder.append('{');
                // The head node sits in second and the first real entry is its third; each entry
                // keeps its name in first, its value in second and the next entry in third.
                MultiHolder entry = (MultiHolder) ((MultiHolder) this.second).third;
                while (entry != null) {
                    Object value = entry.second;
                    builder.append(separator);
                    String name = (String) entry.first;
                    if (name != null) {
                        builder.append(name);
                        builder.append('=');
                    }

                    // Arrays are printed through deepToString on a one-element wrapper with the
                    // outer brackets cut. Example: int[]{1, 2} gives "[[1, 2]]" and then "[1, 2]".
                    if (value != null && value.getClass().isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }

                    entry = (MultiHolder) entry.third;
                    separator = ", ";
                }
                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Moves pending chars from first into the decoded text in second and leaves first empty. Under
     * Latin-1 the chars are text already; under another charset they go back to bytes and are
     * decoded again. Example: pending chars 0xC3 0xA9 flushed under UTF-8 become one "é".
     */
    public void flushBuffer() {
        Charset charset = StandardCharsets.ISO_8859_1;
        if (((Charset) this.third).equals(charset)) {
            if (((StringBuilder) this.first).length() > 0) {
                StringBuilder buffer = (StringBuilder) this.second;
                if (buffer == null) {
                    this.second = (StringBuilder) this.first;
                    this.first = new StringBuilder();
                } else {
                    buffer.append((StringBuilder) this.first);
                    this.first = new StringBuilder();
                }
            }
        } else if (((StringBuilder) this.first).length() > 0) {
            byte[] data = ((StringBuilder) this.first).toString().getBytes(charset);
            this.first = new StringBuilder();
            StringBuilder buffer = (StringBuilder) this.second;
            if (buffer == null) {
                this.second = new StringBuilder(new String(data, (Charset) this.third));
            } else {
                buffer.append(new String(data, (Charset) this.third));
            }
        }
    }

    /**
     * Output is "e2_" plus Base64 of a fresh random 12-byte IV followed by the AES-GCM ciphertext
     * and 16-byte tag, with the associated data in third. Any failure is rethrown unchecked.
     */
    public String encrypt(String secret) {
        String result;
        try {
            byte[] iv = new byte[12];
            ((SecureRandom) this.second).nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(1, new SecretKeySpec((byte[]) this.first, "AES"), new GCMParameterSpec(128, iv));
            cipher.updateAAD((byte[]) this.third);
            byte[] secretArray = secret.getBytes(Charsets.UTF_8);
            secretArray.getClass();
            byte[] encryptedData = cipher.doFinal(secretArray);
            byte[] combined = new byte[encryptedData.length + 12];
            System.arraycopy(iv, 0, combined, 0, 12);
            System.arraycopy(encryptedData, 0, combined, 12, encryptedData.length);
            // Flag 11 is NO_PADDING | NO_WRAP | URL_SAFE, which decrypt's URL_SAFE decode accepts.
            result = HashUtils2.concat("e2_", Base64.encodeToString(combined, 11));
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // At the call site T is inferred as an unchecked type, so encrypt need not declare checked
        // exceptions. The RuntimeException return type only lets the caller write "throw" for flow
        // analysis; the method itself never returns.
        throw (T) t;
    }

    /**
     * Headers collected here are added to the request by the next executeGet.
     */
    public void putHeader(String key, String value) {
        ((HashMap<String, String>) third).put(key, value);
    }

    /**
     * Sends a GET to the URL in first with the query map in second and the headers in third.
     * Connect and read timeouts are 10 seconds each, the body is read as UTF-8 in 8192-char
     * chunks, and the stream is closed and the connection dropped in finally. Errors propagate as
     * IOException.
     */
    public HttpResponseData executeGet() throws IOException {
        com.google.firebase.crashlytics.internal.concurrency.a.b();
        InputStream inputStream = null;
        HttpsURLConnection urlConnection = null;
        String urlConnectionResponse = null;
        int responseCode = -1;

        try {
            String urlWithParams = MultiHolder.appendQueries((String) this.first, (HashMap) this.second);
            String requestMessage = "GET Request URL: ".concat(urlWithParams);
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", requestMessage, null);
            }

            URL url = new URL(urlWithParams);
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");
            Iterator requestHeaderFields = ((HashMap) this.third).entrySet().iterator();

            while (requestHeaderFields.hasNext()) {
                Map.Entry headerField = (Map.Entry) requestHeaderFields.next();
                urlConnection.addRequestProperty((String) headerField.getKey(), (String) headerField.getValue());
            }

            urlConnection.connect();
            responseCode = urlConnection.getResponseCode();
            inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder s = new StringBuilder();

                int read;
                while ((read = in.read(buffer)) != -1) {
                    s.append(buffer, 0, read);
                }
                // The body stays null when no input stream is returned.
                urlConnectionResponse = s.toString();
            }

        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return new HttpResponseData(responseCode, urlConnectionResponse);
    }

    /**
     * Kind 21 starts with second and third pointing at the same empty kind 20 node, so toString
     * prints "name{}" until entries are linked after it.
     */
    public MultiHolder(String info) {
        this.kind = 21;
        this.third = this.second = new MultiHolder('\0', 20);
        this.first = info;
    }

    /**
     * Kind 2 stores the tree holder, serializer and processor, then runs each code-point array in
     * set through matchGlyphSequence. Each runs over its whole length with numeric true, at most
     * one reported match and an OutputPrefix as the matcher.
     */
    public MultiHolder(Holder bi, PreferencesSerializer query,
            EmojiProcessor mp, Set set) {
        kind = 2;
        this.first = query;
        this.second = bi;
        this.third = mp;
        if (!set.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) set) {
                String sequence = new String(codePoints, 0, codePoints.length);
                OutputPrefix prefix = new OutputPrefix(2, sequence, false);
                this.matchGlyphSequence(sequence, 0, sequence.length(), 1, true, prefix);
            }
        }
    }

    /**
     * Kind 5 keeps the work, its Handler and the Callable whose toString names the future returned
     * by attachCompleter.
     */
    public MultiHolder(DeferredWork u, Handler handler, Callable preAction) {
        kind = 5;
        this.third = u;
        this.first = handler;
        this.second = preAction;
    }

    /**
     * Joins the map as key=value pairs in the map's iteration order, URL-encoding values and
     * turning null values into empty ones; keys are not encoded. Example: base "p?a=1" with {b: "c
     * d"} gives "p?a=1&b=c+d", while a base without '?' gets "?b=c+d".
     */
    public static String appendQueries(String baseUrl, HashMap<String, String> m) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        Iterator it = m.entrySet().iterator();
        if (!it.hasNext()) {
            return baseUrl;
        }
        Map.Entry pair = (Map.Entry) it.next();
        result.append((String) pair.getKey());
        result.append("=");
        String value = pair.getValue() != null ? URLEncoder.encode((String) pair.getValue(), "UTF-8") : "";
        result.append(value);
        while (it.hasNext()) {
            pair = (Map.Entry) it.next();
            result.append("&");
            result.append((String) pair.getKey());
            result.append("=");
            value = pair.getValue() != null ? URLEncoder.encode((String) pair.getValue(), "UTF-8") : "";
            result.append(value);
        }
        String tempUrl = result.toString();
        if (tempUrl.isEmpty()) {
            return baseUrl;
        }
        if (baseUrl.contains("?")) {
            return baseUrl.concat(!baseUrl.endsWith("&") ? "&".concat(tempUrl) : tempUrl);
        }
        return HashUtils2.concat(baseUrl, "?", tempUrl);
    }

    /**
     * Caches the font check in the low two bits of tm.flags: 0 not checked, 1 no glyph, 2 has
     * glyph. Bit 4 is kept and any other bits are cleared. Later calls return the cached answer
     * without asking emojiCompat again.
     */
    public boolean hasGlyphFor(CharSequence charSequence, int i, int i2, GlyphEntry tm) {
        if ((tm.flags & 3) == 0) {

            EmojiProcessor mp = (EmojiProcessor) this.third;
            IteratorBase ed = tm.getTable();

            int offset = ed.offsetOf(8);
            if (offset != 0) {
                ((ByteBuffer) ed.buffer).getShort(offset + ed.position);
            }
            mp.getClass();
            // A per-thread builder is reused to copy the range i to i2 without allocating one per
            // call.
            ThreadLocal<StringBuilder> threadLocal = EmojiProcessor.BUILDER_CACHE;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = threadLocal.get();
            sb.setLength(0);
            while (i < i2) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            boolean hasGlyph = mp.emojiCompat.hasGlyph(sb.toString());
            int i4 = tm.flags & 4;
            tm.flags = hasGlyph ? i4 | 2 : i4 | 1;
        }
        return (tm.flags & 3) == 2;
    }

    /**
     * Kind 22 starts a counter at 0 and stores a lambda in third that captures this holder and kt.
     */
    public MultiHolder(TaskSource kt) {
        kind = 22;
        this.first = new AtomicInt(0);
        this.second = new Lazy(4);
        this.third = new DispatchLambda5(23, this, kt);
    }

    /**
     * Kind 17 stores only the fixed key alias, which build() uses in its AES256_GCM spec; second
     * and third start null, so a scheme or spec must be set before build().
     */
    public MultiHolder(Context context) {
        kind = 17;
        context.getApplicationContext();
        this.first = "_androidx_security_master_key_";
    }

    /**
     * General constructor for any kind whose three slots are supplied directly, such as the kind
     * 12 scheduler holder.
     */
    public MultiHolder(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public MultiHolder(ItemSource item, ResultCallback5 callback) {
        this.kind = 3;
        this.first = item;
        this.second = callback;
    }

    /**
     * Kind 10 validates a rename: third holds the current name that validateInstanceName accepts
     * unchanged.
     */
    public MultiHolder(Identity identity, String groupName, String instanceName) {
        kind = 10;
        Objects.requireNonNull(identity);
        Objects.requireNonNull(groupName);
        Objects.requireNonNull(instanceName);
        this.first = identity;
        this.second = groupName;
        this.third = instanceName;
    }

    /**
     * Kind 29 pairs a tracker for the service with a main-looper Handler; third stays null until
     * the first dispatchLifecycleEvent.
     */
    public MultiHolder(SystemForegroundService host) {
        kind = 29;
        first = new ForegroundTracker(host, true);
        second = new Handler(Looper.getMainLooper());
    }


    /**
     * Sets only the kind and leaves all slots null, as used for the empty head node in kind 21.
     */
    public MultiHolder(char marker, int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 decoder: first buffers Latin-1 chars with the given initial capacity, third is the
     * current charset and second stays null until the first flush.
     */
    public MultiHolder(int capacity) {
        kind = 0;
        third = StandardCharsets.ISO_8859_1;
        first = new StringBuilder(capacity);
    }

    /**
     * Kind 8 GET request: url and query map as given, with an empty header map filled by
     * putHeader.
     */
    public MultiHolder(String url, HashMap queryParams) {
        kind = 8;
        this.first = url;
        this.second = queryParams;
        this.third = new HashMap<>();
    }

    /**
     * Kind 13 cipher: first holds the AES key, second a SecureRandom for IVs and third the fixed
     * associated data used by both encrypt and decrypt.
     */
    public MultiHolder(byte[] key) {
        kind = 13;
        SecureRandom random = new SecureRandom();
        this.first = key;
        this.second = random;
        byte[] associatedData = "FNv2".getBytes(Charsets.UTF_8);
        associatedData.getClass();
        this.third = associatedData;
    }

    /**
     * Kind 18: first is a back callback helper on API 34 and up, another on API 33, and null below
     * 33.
     */
    public MultiHolder(ItemActionCallback xe, View view) {
        kind = 18;
        int sdk = Build.VERSION.SDK_INT;
        first = sdk >= 34 ? new BackCallbackProvider() : sdk >= 33 ? new BackCallbackRegistrar() : null;
        second = xe;
        third = view;
    }

    /**
     * Kind 19 listener registry: second is the listener list, third maps each listener to its
     * observer pair, and first runs after each unregisterListener.
     */
    public MultiHolder(Runnable foregroundTracker) {
        kind = 19;
        this.second = new CopyOnWriteArrayList<>();
        this.third = new HashMap<>();
        this.first = foregroundTracker;
    }
}
