package unnamed;

import android.os.Bundle;
import android.view.View;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.readingmode.ReaderModeController;
import com.evvitia.roboform.web.readingmode.ReaderStyle;

import kotlin.Pair;

public final class ReaderModeClickListener implements View.OnClickListener {
    public final int action;
    public final ReaderQuickActionsDialog owner;


    public ReaderModeClickListener(ReaderQuickActionsDialog dialog, int action) {
        this.action = action;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ReaderQuickActionsDialog dialog = this.owner;
        switch (i) {
            case 0:
                dialog.dismiss();
                ReaderQuickActionsDialog readerQuickActionsDialog2 = dialog;
                if (readerQuickActionsDialog2.readerActive) {
                    ReaderQuickActionsListener quickActions = readerQuickActionsDialog2.listener;
                    if (quickActions != null) {
                        WebPageFragment backFragment = (WebPageFragment) quickActions;
                        Logger.log(12, "WebPageFragment", "ReaderMode.onBackToNormal");
                        ReaderModeController backController = backFragment.getReaderModeController();
                        if (backController != null) {
                            backController.setReaderMode(false, false);
                        }
                        return;
                    }
                    return;
                }
                ReaderQuickActionsListener quickActions2 = dialog.listener;
                if (quickActions2 != null) {
                    WebPageFragment readableFragment = (WebPageFragment) quickActions2;
                    Logger.log(12, "WebPageFragment", "ReaderMode.onMakeReadable");
                    ReaderModeController readableController = readableFragment.getReaderModeController();
                    ObservableLiveData readabilityState;
                    Pair pair;
                    // Without a positive readability result the page is only switched once its content is ready.
                    if (readableController == null || (readabilityState = readableController.resultPair) == null
                            || (pair = (Pair) readabilityState.getValue()) == null || !(Boolean) pair.getSecond()) {
                        ReaderModeController checkController = readableFragment.getReaderModeController();
                        if (checkController != null ? !checkController.contentReady : true) {
                            ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) readableFragment.getHostActivity();
                            if (activity != null) {
                                activity.showDialogInFragmentManager(readableFragment.getChildFragmentManager(), new ReaderModeUnavailableDialog());
                            }
                            return;
                        }
                    }
                    ReaderModeController switchController = readableFragment.getReaderModeController();
                    if (switchController != null) {
                        switchController.setReaderMode(true, false);
                    }
                    return;
                }
                return;
            case 1:
                dialog.dismiss();
                ReaderQuickActionsListener quickActions3 = dialog.listener;
                if (quickActions3 != null) {
                    WebPageFragment webPageFragment = (WebPageFragment) quickActions3;
                    Logger.log(12, "WebPageFragment", "ReaderMode.onSummarize");
                    ReaderModeController controller = webPageFragment.getReaderModeController();
                    if (controller != null) {
                        controller.mutableListening.setValue(Boolean.TRUE);
                        String scriptPrefix = ReaderScripts.loadPrefix();
                        String token = controller.quotedBridgeToken();
                        String errorToken = controller.quotedBridgeToken();
                        // Parses a copy of the page with Readability and hands the article to the summary bridge.
                        String script = ScriptText.trimIndent(HashUtils2.startBuilder("", scriptPrefix, "\n    var locationUrl = document.location.href;\n    var clone = document.cloneNode(true);\n    var article = new Readability(clone).parse();\n    ReaderBridge.showSummary(JSON.stringify({\n      bridgeToken: ", token, ",\n      title: (article && article.title) || document.title || '',                 \n      content: (article && article.content) || '',                \n      url: locationUrl\n    }));\n  } catch(e){\n    ReaderBridge.showSummary(JSON.stringify({bridgeToken: ")
                                .append(errorToken).append(", error: String(e)}));\n  }\n})();\n        ").toString());
                        controller.webView.post(new EvaluateScriptTask(controller, script, 2));
                    }
                    return;
                }
                return;
            default:
                dialog.dismiss();
                ReaderQuickActionsListener readerStyleListener = dialog.listener;
                if (readerStyleListener != null) {
                    WebPageFragment webPageFragment2 = (WebPageFragment) readerStyleListener;
                    ReaderModeController controller = webPageFragment2.getReaderModeController();
                    if (controller != null) {
                        ReaderStyle currentStyle = controller.readerStyle;
                        if (currentStyle != null) {
                            ReaderStyleDialog dialog2 = new ReaderStyleDialog();
                            Bundle args = new Bundle();
                            args.putParcelable("arg_style", currentStyle);
                            dialog2.setArguments(args);
                            webPageFragment2.showDialog(dialog2);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
