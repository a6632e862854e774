/*
 * Handles the page's listenPageContent message for a ReaderModeController. It checks the bridge
 * token and the page URL, turns the extracted title and content into plain speech text, and starts
 * text-to-speech through the controller's TtsPlayer. Speech starts in a coroutine on the web
 * view's lifecycle scope. When no activity, no lifecycle owner or a failure stops it, the
 * controller's listening value is set to false. An error payload is logged and passed to
 * errorListener. The task is a Runnable, so whoever posts it chooses the thread.
 */
package com.evvitia.roboform.web.readingmode;

import android.app.Activity;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.readingmode.tts.TTSFactory;

import kotlin.Result;

import org.json.JSONObject;

import unnamed.AuthLog;
import unnamed.WebViewAction;
import unnamed.CoroutineLauncher;
import unnamed.Logger6;
import unnamed.ObservableLiveData;
import unnamed.ReaderModeParams;
import unnamed.SpeechTextExtractor;
import unnamed.TtsInitListener;
import unnamed.TtsPlayer;
import kotlin.text.StringsKt;

public final class ListenPageContentTask implements Runnable {
    /**
     * Raw JSON text posted by the page script. It may be null, and then run does nothing.
     */
    public final String json;
    public final ReaderModeController ctrl;

    public ListenPageContentTask(String json, ReaderModeParams readerModeParams, ReaderModeController ctrl) {
        this.json = json;
        this.ctrl = ctrl;
    }

    @Override
    public final void run() {
        ReaderModeController ctrl = this.ctrl;
        RFWebView webView = ctrl.webView;
        String json = this.json;
        if (json != null) {
            // A message that fails to parse is treated as absent
            Object parsed;
            try {
                parsed = new JSONObject(json);
            } catch (Throwable e) {
                // The failure is wrapped rather than rethrown, and the next line maps it to null,
                // so malformed JSON is ignored silently.
                parsed = new Result.Failure(e);
            }
            JSONObject message = (JSONObject) (parsed instanceof Result.Failure ? null : parsed);
            // The token must validate in every case. Error messages skip the URL check because the
            // script's catch branch sends only bridgeToken and error, without a url.
            if (message != null && webView.validateFormFillBridgeToken(message.optString("bridgeToken"))
                    && (message.has("error") || ReaderModeController.matchesCurrentUrl(ctrl, message.optString("url")))) {
                ObservableLiveData listening = ctrl.mutableListening;
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                AuthLog.logVerbose("ReaderMode", "listenPageContentSimplified (json)");
                Object reparsed;
                try {
                    reparsed = new JSONObject(json);
                } catch (Throwable e) {
                    reparsed = new Result.Failure(e);
                }
                JSONObject data = (JSONObject) (reparsed instanceof Result.Failure ? null : reparsed);
                if (data != null) {
                    // The page script reported an exception: listening stops and nothing is read
                    // aloud.
                    if (data.has("error")) {
                        Logger6.logWithFlags(12, "ReaderMode", data.optString("error"));
                        listening.setValue(Boolean.FALSE);
                        WebViewAction errorListener = ctrl.errorListener;
                        if (errorListener != null) {
                            String error = data.optString("error");
                            // The summary view is shown with no content, only the error text.
                            errorListener.showReaderSummary(null, error);
                        }
                    } else {
                        // org.json's optString returns "" for a missing key, so a missing title
                        // takes the blank branch.
                        String title = data.optString("title");
                        String text = "";
                        if (title != null && !StringsKt.isBlank(title)) {
                            // A title containing '<' is treated as HTML and reduced to speech
                            // text. A plain title gets a final period if it has none, e.g.
                            // "Breaking news" becomes "Breaking news.".
                            if (StringsKt.indexOf(title, '<', 0, false) >= 0) {
                                title = ReaderModeController.htmlToText(SpeechTextExtractor.extractSpeechText(title));
                            } else if (!StringsKt.endsWith(title, ".", false)) {
                                title = title.concat(".");
                            }
                        } else {
                            title = "";
                        }
                        String content = data.optString("content");
                        if (content != null && !StringsKt.isBlank(content)) {
                            // Same rule as for the title. Blank or missing content leaves text as
                            // "".
                            if (StringsKt.indexOf(content, '<', 0, false) >= 0) {
                                text = ReaderModeController.htmlToText(SpeechTextExtractor.extractSpeechText(content));
                            } else if (StringsKt.endsWith(content, ".", false)) {
                                text = content;
                            } else {
                                text = content.concat(".");
                            }
                        }
                        try {
                            Activity currentActivity = webView.getCurrentActivity();
                            if (currentActivity == null) {
                                // Thrown on purpose so the catch below resets the listening state.
                                throw new IllegalStateException();
                            }
                            // With no lifecycle owner attached to the view there is no scope to
                            // launch in, so listening is switched off.
                            androidx.lifecycle.LifecycleOwner owner = androidx.lifecycle.ViewTreeLifecycleOwner.get(webView);
                            if (owner != null) {
                                String speechTitle = title;
                                String speechText = text;
                                // Reads the title, then the text, aloud with the controller's TTS
                                // settings; with nothing to read, listening stops.
                                kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> listen = (scope, continuation) -> {
                                    // When both parts are present they are joined by a blank line,
                                    // e.g. "A." and "B." give "A.\n\nB."; otherwise whichever part
                                    // is non-empty is used alone.
                                    String speech = speechTitle.isEmpty() ? speechText
                                            : speechText.isEmpty() ? speechTitle : speechTitle + "\n\n" + speechText;
                                    if (StringsKt.isBlank(speech)) {
                                        listening.setValue(Boolean.FALSE);
                                        ctrl.ttsWasPlayingBeforePause = false;
                                        return kotlin.Unit.INSTANCE;
                                    }
                                    TtsPlayer player = ctrl.ttsController;
                                    // Any earlier engine is released before a new one is created.
                                    // The config is copied from the controller at this moment.
                                    player.releaseTts();
                                    player.config = ctrl.ttsConfig;
                                    player.setState(TTSFactory.PlayerState.INITIALIZING);
                                    // TextToSpeech initializes asynchronously; TtsInitListener
                                    // receives the player and the speech text for when the engine
                                    // is ready.
                                    player.tts = new android.speech.tts.TextToSpeech(currentActivity, new TtsInitListener(player, speech, speech, 0));
                                    ctrl.ttsWasPlayingBeforePause = true;
                                    return kotlin.Unit.INSTANCE;
                                };
                                // Launched in the lifecycle's coroutine scope, so the work is
                                // cancelled when that lifecycle is destroyed.
                                CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.getLifecycle()), null, null,
                                        listen, 3);
                            } else {
                                listening.setValue(Boolean.FALSE);
                                ctrl.ttsWasPlayingBeforePause = false;
                            }
                        } catch (Exception e) {
                            listening.setValue(Boolean.FALSE);
                            ctrl.ttsWasPlayingBeforePause = false;
                        }
                    }
                }
            }
        }
    }
}
