/*
 * A deferred task that stamps a JSON message with its tab's id and hands it to the tab host's JS
 * engine. Mode 0 posts the object itself through postResponseToBG. Any other mode posts its string
 * form through postMessageToBG. The message object is changed in place, so anyone holding it also
 * sees the added tabId.
 */
package unnamed;

import com.evvitia.roboform.jscore.JSRoboFormEngine;

import org.json.JSONObject;

public final class TabMessageTask2 implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final JSONObject message;
    public final TabContext owner;

    public TabMessageTask2(JSONObject jSONObject, TabContext tabContext, int i) {
        this.mode = i;
        this.message = jSONObject;
        this.owner = tabContext;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.mode;
            TabContext tabContext = this.owner;
            JSONObject jSONObject = this.message;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            switch (i) {
                case 0:
                    // tabId is written as the decimal string of timer.value, for example 42
                    // becomes "42", and any earlier tabId is replaced.
                    jSONObject.put("tabId", String.valueOf(Long.valueOf(tabContext.timer.value).longValue()));
                    tabContext.viewHandler.host.getJsEngine().postResponseToBG(jSONObject);
                    return unit;
                default:
                    jSONObject.put("tabId", String.valueOf(Long.valueOf(tabContext.timer.value).longValue()));
                    JSRoboFormEngine jsEngine = tabContext.viewHandler.host.getJsEngine();
                    String jSONObject2 = jSONObject.toString();
                    jsEngine.postMessageToBG(jSONObject2);
                    return unit;
            }
        } catch (Throwable thrown) {
            // Any throwable from the branches, including the checked exception from put,
            // propagates unchanged. sneakyThrow never returns; its return type only lets this
            // throw statement compile.
            throw sneakyThrow(thrown);
        }
    }

    // JSONObject.put declares a checked exception that invoke() cannot declare, so it is rethrown unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
