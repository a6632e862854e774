package unnamed;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class TabMessageTask implements Function0 {

    public TabMessageTask(StartPageBridge bridge, JSONObject json, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.message = json;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    long tabId = ((Number) bridge.tabIdProvider.invoke()).longValue();
                    message.put("tabId", String.valueOf(tabId));
                    bridge.owner.engineHolder.getJsEngine().postStartPageResponseToBG(tabId, message);
                    break;
                default:
                    tabId = ((Number) bridge.tabIdProvider.invoke()).longValue();
                    message.put("tabId", String.valueOf(tabId));
                    String messageString = message.toString();
                    bridge.owner.engineHolder.getJsEngine().postStartPageMessageToBG(tabId, messageString);
                    break;
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    public final int kind;
    public final StartPageBridge bridge;
    public final JSONObject message;
}
