/*
 * Dispatches native messages into one of two bridge worlds chosen by mode: 0 is the isolated
 * world, any other value the main world. In mode 0 a single message is first tried through the
 * native reply channel as a per-frame delivery, and when that fails it is only logged, not sent.
 * In mode 1 a batch is walked in order, each message going per frame while the channel allows it.
 * At the first message that cannot, that message and all later ones go to the batch path in one
 * call. Other combinations fall through to the superclass.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.os.Looper;

import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeWorldChannel extends ContentMessageDispatcher {
    public final int mode;
    /**
     * May be null; then mode 0 single messages go straight to the not-ready log and mode 1 batches
     * straight to dispatchBatch.
     */
    public final NativeContentReplyChannel replyChannel;

    public BridgeWorldChannel(JavascriptEvaluator2 javascriptEvaluator, BridgeWorldLogger bridgeWorldLogger, BridgeChannelCallback callback, NativeContentReplyChannel replyChannel, int mode) {
        super(javascriptEvaluator, bridgeWorldLogger, callback);
        this.mode = mode;
        this.replyChannel = replyChannel;
    }

    @Override
    public final BridgeWorldMode getWorldMode() {
        switch (this.mode) {
            case 0:
                return BridgeWorldMode.WEB_MESSAGE_ISOLATED_WORLD;

            default:
                return BridgeWorldMode.WEB_MESSAGE_MAIN_WORLD;
        }
    }

    @Override
    public boolean dispatchMessage(JSONObject json) throws JSONException {
        switch (this.mode) {
            case 0:
                // Throws NullPointerException for a null message before any flag is set.
                json.getClass();
                NativeContentReplyChannel nativeContentReplyChannel = this.replyChannel;
                if (nativeContentReplyChannel != null) {
                    // The flag is part of what gets posted; it is taken out again on failure so
                    // the caller's object is left as it came in.
                    json.put("perFrameDelivery", true);
                    if (nativeContentReplyChannel.postToReplyProxies(json)) {
                        logPayload(json);
                        return true;
                    }
                    json.remove("perFrameDelivery");
                }
                BridgeWorldMode bridgeWorldMode = BridgeWorldMode.WEB_MESSAGE_ISOLATED_WORLD;
                // Only the payload length is logged, not its content.
                StringBuilder sb2 = new StringBuilder("isolated reply channel not ready payloadLength=");
                String string = json.toString();

                sb2.append(string.length());
                StringBuilder sb = sb2;
                logger.log("NativeToContent", bridgeWorldMode, sb.toString());
                return false;

            default:
                return super.dispatchMessage(json);
        }
    }

    @Override
    public boolean dispatchMessages(List list) throws JSONException {
        switch (this.mode) {
            case 1:
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    JSONObject object = (JSONObject) list.get(index);
                    NativeContentReplyChannel nativeContentReplyChannel = this.replyChannel;
                    if (nativeContentReplyChannel != null) {
                        // Per-frame delivery is tried only on the main thread; on any other thread
                        // the whole remaining batch is handed off.
                        Looper mainLooper = Looper.getMainLooper();
                        Looper looper = Looper.myLooper();
                        if (looper == mainLooper) {
                            // A blank or missing frameId falls back to the key 0 when looking up
                            // the channel's registered frames.
                            String optString = object.optString("frameId");
                            if (StringsKt.isBlank(optString)) {
                                optString = null;
                            }
                            boolean hasFrame;
                            synchronized (nativeContentReplyChannel.lock) {
                                // enabled and holder are read together under the channel's lock so
                                // both checks see one state; per-frame delivery needs enabled to
                                // be false and the frame key to be present.
                                hasFrame = !nativeContentReplyChannel.enabled
                                        && ((LinkedHashMap) nativeContentReplyChannel.holder).containsKey(optString != null ? optString : "0");
                            }
                            if (hasFrame) {
                                object.put("perFrameDelivery", true);
                                if (nativeContentReplyChannel.postToReplyProxies(object)) {
                                    logPayload(object);
                                } else {
                                    object.remove("perFrameDelivery");
                                    // Sending the tail from the failed message onward keeps order:
                                    // with three messages where the second fails, the first went
                                    // per frame and messages two and three go to dispatchBatch.
                                    dispatchBatch(list.subList(index, list.size()));
                                    return true;
                                }
                            } else {
                                dispatchBatch(list.subList(index, list.size()));
                                return true;
                            }
                        } else {
                            dispatchBatch(list.subList(index, list.size()));
                            return true;
                        }
                    } else {
                        dispatchBatch(list.subList(index, list.size()));
                        return true;
                    }
                }
                // Reached only when every message went per frame; every exit of this branch
                // reports true.
                return true;

            default:
                return super.dispatchMessages(list);
        }
    }
}
