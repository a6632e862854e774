/*
 * Uses one class for several unrelated roles, chosen by kind, and reuses the same four fields
 * differently for each. Kinds 1 and 4 post a settling runnable for a bottom or side sheet. Kind 2
 * wraps a GestureDetector. Kind 5 is a builder that build() turns into a kind 6 value. Kind 3 is a
 * size-capped, insertion-ordered map from frame ids to reply proxies, and every access to it goes
 * through its monitor object. putReply fills that map, and postToReplyProxies sends a JSON message
 * to one frame's proxy or to all of them, on the main thread only.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.View;

import com.google.android.gms.common.Feature;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public final class NativeContentReplyChannel {
    private static final String TAG = "NativeContentReplyChannel";
    public int kind;
    /**
     * Depending on kind, this holds the map monitor, a ReentrantLock, the callback, the settling
     * runnable, or a Feature array.
     */
    public Object lock;
    /**
     * Depending on kind, this holds the proxy map, a lock Condition, a sheet behavior, a
     * GestureDetector, or the builder channel.
     */
    public Object holder;
    /**
     * For kind 3, this is the map's size cap. For kinds 1 and 4, it is the latest requested settle
     * state.
     */
    public int maxSize;
    /**
     * For kinds 1 and 4, this records that a runnable is already posted. For kind 3, true makes
     * postToReplyProxies refuse to send.
     */
    public boolean enabled;

    public NativeContentReplyChannel(byte marker, int kind) {
        this.kind = kind;
        // The byte marker only selects this overload. Kind 3 gets an unlimited cap, kind 5 leaves
        // every field unset, and every other kind gets a lock with a Condition.
        switch (kind) {
            case 3:
                this.maxSize = Integer.MAX_VALUE;
                this.lock = new Object();
                this.holder = new LinkedHashMap<>();
                return;
            case 5:
                return;
            default: {
                ReentrantLock reentrantLock = new ReentrantLock();
                this.lock = reentrantLock;
                this.holder = reentrantLock.newCondition();
                return;
            }
        }
    }

    public NativeContentReplyChannel(Context context, Callback4 callback4) {
        kind = 2;
        this.lock = callback4;
        this.maxSize = 0;
        this.holder = new GestureDetector(context, new androidx.compose.ui.platform.o(this));
    }

    public NativeContentReplyChannel(BottomSheetBehavior bottomSheetBehavior) {
        kind = 1;
        this.holder = bottomSheetBehavior;
        this.lock = new ScrollRunnable(5, this);
    }

    public NativeContentReplyChannel(SideSheetBehavior sideSheetBehavior) {
        kind = 4;
        this.holder = sideSheetBehavior;
        this.lock = new TaskRunnableRoles(26, this);
    }

    public NativeContentReplyChannel(int size) {
        kind = 3;
        this.maxSize = size;
        this.lock = new Object();
        this.holder = new LinkedHashMap<>();
    }

    public NativeContentReplyChannel(NativeContentReplyChannel channel, Feature[] features, boolean enabled, int i) {
        kind = 6;
        this.holder = channel;
        this.lock = features;
        // Stays false whenever features is null, whatever flag was passed.
        this.enabled = features != null && enabled;
        this.maxSize = i;
    }

    /**
     * The builder starts with no execute callback and no features. build() fails until lock has
     * been set.
     */
    public static NativeContentReplyChannel emptyChannel() {
        NativeContentReplyChannel channel = new NativeContentReplyChannel((byte) 0, 5);
        channel.enabled = true;
        channel.maxSize = 0;
        return channel;
    }

    /**
     * The argument check passes only when lock is non-null. holder is cast to Feature[], so it
     * must be null or a Feature array.
     */
    public NativeContentReplyChannel build() {
        Preconditions3.checkArgument((ExecuteCallback) lock != null, "execute parameter required");
        return new NativeContentReplyChannel(this, (Feature[]) holder, enabled, maxSize);
    }

    public void clear() {
        // Valid only for kind 3, where holder is the proxy map and lock is its monitor.
        synchronized (lock) {
            ((LinkedHashMap) holder).clear();
        }
    }

    // Posts the settling runnable once while the behavior's view is still attached.
    public void continueSettling(int state) {
        // Kind 1 drives a bottom sheet and every other kind drives a side sheet. While the view
        // reference is missing or cleared, even the state is left unchanged.
        switch (kind) {
            case 1: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.holder;
                Reference reference = behavior.W;
                if (reference != null && reference.get() != null) {
                    this.maxSize = state;
                    if (!enabled) {
                        ((View) behavior.W.get()).postOnAnimation((ScrollRunnable) lock);
                        enabled = true;
                    }
                }
                return;
            }
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.holder;
                Reference reference = behavior.p;
                if (reference != null && reference.get() != null) {
                    this.maxSize = state;
                    if (!enabled) {
                        ((View) behavior.p.get()).postOnAnimation((TaskRunnableRoles) lock);
                        enabled = true;
                    }
                }
                return;
            }
        }
    }

    // Registers a proxy for a frame; the main frame is also kept under "0". Oldest other entries are evicted beyond maxSize.
    public void putReply(String frameId, Boolean isMainFrame, ReplyProxy replyProxy) {
        // A null proxy throws NullPointerException before anything else happens.
        replyProxy.getClass();
        // A blank frame id counts as missing. A missing id is kept only for the main frame, under
        // "0". For example, frameId "  " with isMainFrame null makes the method return without
        // storing anything.
        resolve: {
            if (frameId != null) {
                if (StringsKt.isBlank(frameId)) {
                    frameId = null;
                }
                if (frameId != null) {
                    break resolve;
                }
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(isMainFrame, Boolean.TRUE)) {
                return;
            }
            frameId = "0";
        }
        synchronized (lock) {
            LinkedHashMap map = (LinkedHashMap) holder;
            // Removing the key before putting it back moves the key to the end of the insertion
            // order. This keeps iteration running from oldest to newest.
            map.remove(frameId);
            map.put(frameId, replyProxy);
            if (kotlin.jvm.internal.Intrinsics.areEqual(isMainFrame, Boolean.TRUE)) {
                // The main frame's proxy is stored twice, under its own id and under "0", so
                // frame-less lookups can reach it.
                map.put("0", replyProxy);
            }
            ReplyProxy mainProxy = (ReplyProxy) map.get("0");
            // Evicts the oldest entry that is neither "0" nor the main proxy. For example, with
            // maxSize 2 and map f1:A, 0:A, adding f2:B gives size 3, so f2 is removed at once. The
            // loop stops when only protected entries remain.
            while (map.size() > maxSize) {
                Map.Entry eldest = null;
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(entry.getKey(), "0") && entry.getValue() != mainProxy) {
                        eldest = entry;
                        break;
                    }
                }
                if (eldest == null) {
                    return;
                }
                map.remove(eldest.getKey());
            }
        }
    }

    /**
     * Sends the message to the proxy of obj's frameId, or to every distinct proxy when frameId is
     * blank. The map is read under the monitor, but the posting happens outside it.
     */
    public boolean postToReplyProxies(JSONObject obj) {
        List allReplyProxies;
        obj.getClass();
        String optString = obj.optString("frameId");
        if (StringsKt.isBlank(optString)) {
            optString = null;
        }
        String jSONObject = obj.toString();
        jSONObject.getClass();
        Object obj2 = this.lock;
        synchronized (obj2) {
            // A kind 3 channel with enabled set sends nothing and reports false.
            if (this.enabled) {
                return false;
            }
            if (optString != null) {
                // An unknown frame id yields an empty list rather than a null entry.
                allReplyProxies = ListHelpers.listOfNullable(((LinkedHashMap) this.holder).get(optString));
            } else {
                Collection collection = ((LinkedHashMap) this.holder).values();
                collection.getClass();
                allReplyProxies =
                        kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toMutableSet((Iterable)
                        collection));
            }
        }
        if (allReplyProxies.isEmpty()) {
            AuthLog.logVerbose(TAG, "No isolated content reply proxy for frame=" + optString);
            return false;
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            // Returns true if at least one proxy accepted the message. A proxy that throws is
            // logged, and the remaining proxies are still tried.
            boolean z = false;
            for (ReplyProxy replyProxy : (List<ReplyProxy>) allReplyProxies) {
                try {
                    replyProxy.postMessage(jSONObject);
                    z = true;
                } catch (Throwable e) {
                    RfLogger.logErrorToCloud(TAG, "Failed to post message through isolated reply proxy", e);
                }
            }
            return z;
        } else {
            // Off the main thread, no proxy is posted to, and false is returned if this call
            // returns.
            Logger5.throwIllegalState("UiThread required for replyProxy.postMessage() usage");
            return false;
        }
    }

}
