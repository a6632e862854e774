package unnamed;

import com.evvitia.roboform.main.startpage.StartPageNativeBridgeManager;

public final class StartPageRunnable implements Runnable {

    public final int type;
    public final StartPageNativeBridgeManager manager;

    public StartPageRunnable(StartPageNativeBridgeManager startPageNativeBridgeManager, final int i) {
        this.type = i;
        this.manager = startPageNativeBridgeManager;
    }

    @Override
    public final void run() {
        final int i = this.type;
        final StartPageNativeBridgeManager bridgeManager = this.manager;
        switch (i) {
            case 0:
                if (bridgeManager.hostReady) {
                    BridgeListener pendingCommand = bridgeManager.pageSession;
                    if (pendingCommand != null) {
                        String command = bridgeManager.concurrentGate.poll(bridgeManager.messageBuffer.value);
                        if (command != null) {
                            pendingCommand.send(command);
                        }
                    }
                }
                return;
            case 1:
                if (bridgeManager.hostReady) {
                    BridgeListener pendingCommand = bridgeManager.pageSession;
                    if (pendingCommand != null) {
                        String command = bridgeManager.sequentialGate.poll(bridgeManager.messageBuffer.value);
                        if (command != null) {
                            pendingCommand.send(command);
                        }
                    }
                }
                return;
            default:
                bridgeManager.webView.postOnAnimation(bridgeManager.onRetryRequired);
                return;
        }
    }
}
