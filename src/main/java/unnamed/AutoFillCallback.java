package unnamed;

import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData;

/**
 * The answer to a page's passkey request, handed back to the engine under the request's call id:
 * kind 0 the passkey the user picked (null when the choice was dismissed), kind 1 whether the new
 * passkey was saved.
 */
public final class AutoFillCallback implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final PasskeysHandler handler;
    public final long callId;
    public final int kind;

    public AutoFillCallback(PasskeysHandler handler, long callId, int kind) {
        this.handler = handler;
        this.callId = callId;
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke(Object value) {
        if (this.kind == 0) {
            this.handler.engine.setPasskeyRequestResult((PasskeyStoredData) value, this.callId);
        } else {
            this.handler.engine.setSavePasskeyResult(Boolean.TRUE.equals(value), this.callId);
        }
        return kotlin.Unit.INSTANCE;
    }
}
