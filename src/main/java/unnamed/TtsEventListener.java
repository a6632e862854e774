package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import kotlin.Pair;

import com.evvitia.roboform.web.readingmode.ReaderModeController;
import com.evvitia.roboform.web.readingmode.tts.TTSFactory;

import org.json.JSONObject;

/**
 * Receives the TTS player's JSON events ("state", "progress", "error") and hands them to the
 * reading mode's controller: the player state and progress LiveData, and errors to its listener.
 */
public final class TtsEventListener {
    public final ReaderModeController controller;

    public TtsEventListener(ReaderModeController controller) {
        this.controller = controller;
    }

    public void handleReaderModeMessage(String str) {
        ReaderModeController obj = controller;
        DebugLog.log("ReaderMode", "onSuccess ".concat(str));
        try {
            JSONObject jSONObject = new JSONObject(str);
            String optString = jSONObject.optString("type");
            switch (optString) {
                case "state": {
                    String playerState = jSONObject.getString("state");
                    TTSFactory.PlayerState playerState2 = null;
                    for (TTSFactory.PlayerState playerState3 : TTSFactory.PlayerState.values()) {
                        if (playerState3.name().equals(playerState)) {
                            playerState2 = playerState3;
                            break;
                        }
                    }
                    if (playerState2 == null) {
                        playerState2 = TTSFactory.PlayerState.IDLE;
                    }
                    LogHelper.logWithFlags(12, "ReaderMode", "onSuccess playerState=" + playerState2);
                    obj.mutablePlayerState.setValue(playerState2);
                    return;
                }
                case "error": {
                    String message = jSONObject.optString("message");
                    jSONObject.optInt("code", -1);
                    new Handler(Looper.getMainLooper()).post(new ReaderBridgeTask(obj, message, 8));
                    return;
                }
                case "progress": {
                    JSONObject jSONObject2 = jSONObject.getJSONObject("progress");
                    int i = jSONObject2.getInt("current");
                    int i2 = jSONObject2.getInt("max");
                    obj.mutableProgress.setValue(new Pair(Integer.valueOf(i), Integer.valueOf(i2)));
                    return;
                }
                default:
                    return;
            }
        } catch (Throwable th) {
            Log.e("ReaderMode", "Failed to handle reader mode message", th);
        }
    }
}
