package unnamed;

import com.evvitia.roboform.web.readingmode.ReaderModeController;

/**
 * Runs a reading-mode script in the controller's WebView (posted there by the controller) and
 * logs what the script returns under the kind of script it is.
 */
public final class EvaluateScriptTask implements Runnable {
    public final ReaderModeController controller;
    public final String script;
    public final int kind;

    public EvaluateScriptTask(ReaderModeController controller, String script, int kind) {
        this.controller = controller;
        this.script = script;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.webView.evaluateJavascript(script,
                result -> Logger6.logVerbose("ReaderMode", "script " + kind + " result=" + result));
    }
}
