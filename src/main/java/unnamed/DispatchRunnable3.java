/*
 * Runs one of sixteen unrelated actions chosen by an integer kind, using three untyped slots
 * (receiver, argument, extra) that run() casts to the types that branch expects. Kinds 0 to 14
 * each have a case, and any other value falls to the default branch. The two constructors take the
 * same values in different orders: the first takes kind first and a String extra, the second takes
 * kind last. A caller must pass objects of the types the chosen branch casts to, or run() fails
 * with a ClassCastException. The branches cover page-markup capture, gated bridge calls, reader
 * summaries, model loading and readiness, speech, metric dispatch, web-page fragment UI, a pixel
 * capture and a safe-browsing start.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.PixelCopy;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.readingmode.ReaderModeController;
import com.evvitia.roboform.web.readingmode.tts.translators.TextToSpeckConverter$PlayerState;

import java.nio.MappedByteBuffer;
import java.util.Map;

import kotlin.Result;

public final class DispatchRunnable3 implements Runnable {
   /**
    * Selects the branch in run(); it is only read there.
    */
   public final int kind;
   public final Object receiver;
   public final Object argument;
   public final Object extra;

   /**
    * Slot order here is kind, receiver, argument, extra; the other constructor puts kind last, so
    * swapping the two calls silently changes which branch runs.
    */
   public DispatchRunnable3(int i, Object obj, Object obj2, String str) {
      this.kind = i;
      this.receiver = obj;
      this.extra = str;
      this.argument = obj2;
   }

   /**
    * Unlike the first constructor, extra may be any object here, and kind comes last.
    */
   public DispatchRunnable3(Object obj, Object obj2, Object obj3, int i) {
      this.kind = i;
      this.receiver = obj;
      this.argument = obj2;
      this.extra = obj3;
   }

   public final void run() {
      // Only case 5 reads this as a flag; it stays 0 in every other branch.
      int i = 0;
      int i2 = this.kind;
      Object obj = this.extra;
      Object obj2 = this.argument;
      Object obj3 = this.receiver;
      switch (i2) {
         // Case 0: the extra string goes to PageMarkupCallback together with the detector, and
         // that callback receives the script's result.
         case 0:
            WebView webView = (WebView) obj3;
            com.evvitia.roboform.web.webviewclients.SiteBlockedDetector siteBlockedDetector = (com.evvitia.roboform.web.webviewclients.SiteBlockedDetector) obj2;
            String str = (String) obj;
            try {
               // The script below needs JavaScript. If enabled here, the setting is turned back off
               // once the script has returned.
               final boolean jsWasEnabled = webView.getSettings().getJavaScriptEnabled();
               if (!jsWasEnabled) {
                  webView.getSettings().setJavaScriptEnabled(true);
               }

               // The script returns a JSON text with html (the root element's outerHTML, or the
               // body's innerHTML when that is empty, cut to 12000 characters) and meta (content
               // keyed by the lower-cased name or http-equiv attribute). A script error yields
               // empty html and meta plus err. Because evaluateJavascript hands back the result
               // JSON-encoded, the callback receives this text as a quoted JSON string.
               String script = StringsKt.trimIndent("\n                (function(){\n                  try{\n                    var html = document.documentElement ? document.documentElement.outerHTML : '';\n                    if(!html || html.length === 0) {\n                      html = document.body ? document.body.innerHTML : '';\n                    }\n                    var meta = {};\n                    var metas = document.getElementsByTagName('meta');\n                    for (var i=0; i<metas.length; i++){\n                      var n = metas[i].getAttribute('name') || metas[i].getAttribute('http-equiv') || '';\n                      var c = metas[i].getAttribute('content') || '';\n                      if(n) meta[n.toLowerCase()] = c;\n                    }\n                    return JSON.stringify({\n                      html: (html || '').substring(0, 12000),\n                      meta: meta\n                    });\n                  }catch(e){\n                    return JSON.stringify({\n                      html:'',\n                      meta:{},\n                      err:String(e)\n                    });\n                  }\n                })();\n            ");
               final com.evvitia.roboform.web.webviewclients.PageMarkupCallback callback = new com.evvitia.roboform.web.webviewclients.PageMarkupCallback(siteBlockedDetector, str);
               webView.evaluateJavascript(script, new android.webkit.ValueCallback<String>() {
                  @Override
                  public void onReceiveValue(String value) {
                     if (!jsWasEnabled) {
                        webView.getSettings().setJavaScriptEnabled(false);
                     }
                     callback.onReceiveValue(value);
                  }
               });
            } catch (Exception e) {
               // A failure here is only logged, and PageMarkupCallback is never called for this
               // run.
               siteBlockedDetector.logDebug("eval fail: " + e.getMessage());
            }
            break;
         // Case 1: isTrusted is invoked at run time rather than when the runnable was built. The
         // action runs only on true; otherwise the blocked name (extra) and the web view's current
         // URL are logged instead.
         case 1:
            StartPageBridge startPageBridge = (StartPageBridge) obj3;
            String str2 = (String) obj;
            kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) obj2;
            if (!(Boolean) startPageBridge.isTrusted.invoke()) {
               RfLogger.logWithFlags(12, "StartPageWebView:JS:Bridge:", HashUtils2.concat("Blocked ", str2, " for untrusted page: ", startPageBridge.webView.getUrl()));
            } else {
               action.invoke();
            }
            break;
         // Case 2: the listening flow is set to false even when no listener is set; the summary
         // gets the article title and the extra text only when errorListener is non-null.
         case 2:
            ObjectBridge objectBridge = (ObjectBridge) obj3;
            ReaderArticleInfo readerArticleInfo = (ReaderArticleInfo) obj2;
            String str3 = (String) obj;
            String str4 = readerArticleInfo.title;
            ReaderModeController readerModeController = (ReaderModeController) objectBridge.target;
            readerModeController.listeningFlow.update(Boolean.FALSE);
            ComponentProvider componentProvider = readerModeController.errorListener;
            if (componentProvider != null) {
               componentProvider.showReaderSummary(str4, str3);
            }
            break;
         // Case 3: the extra slot holds the map entry and the argument slot holds the view state,
         // the reverse of how bindEntry lists them.
         case 3:
            IncludedLayouts includedLayouts = (IncludedLayouts) obj3;
            Map.Entry entry = (Map.Entry) obj;
            includedLayouts.bindEntry((ViewState2) obj2, entry);
            break;
         // Case 4: builds an object from the mapped model buffer and valueHolder6 and stores it in
         // detector.f. On failure the throwable is kept in detector.i and logged only when
         // DebugFlags.enabled.
         case 4:
            dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a detector = (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a) obj3;
            AssetManager assetManager = (AssetManager) obj2;
            ValueHolder6 valueHolder6 = (ValueHolder6) obj;
            try {
               MappedByteBuffer modelBuffer = ServiceHub.loadModelFile(assetManager);
               detector.f = new org.tensorflow.lite.a(modelBuffer, valueHolder6);
            } catch (Throwable th) {
               try {
                  detector.i = th;
                  if (DebugFlags.enabled) {
                     Log.e("LogCat", th.getMessage(), th);
                  }
               } catch (Throwable th2) {
                  // If recording the failure throws, countDown still runs before that throwable
                  // propagates.
                  detector.h.countDown();
                  throw th2;
               }
            }
            // Reached after both a successful load and a caught failure, so countDown runs once
            // per run either way.
            detector.h.countDown();
            break;
         // Case 5: results go through handler.post, so the callback runs on the handler's thread.
         // Codes are 0 when engine.c's value is false; 1 when the model or engine.s is null or no
         // path is resolved; 2 when the model check fails; 3 when anti-spoofing is not ready; and
         // 4 on any throwable. Success posts DeferredActionRunner(3, callback) instead.
         case 5:
            dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c engine = (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c) obj3;
            Handler handler = (Handler) obj2;
            ReadyCallback callback = (ReadyCallback) obj;
            try {
               if (!(Boolean) engine.c.getValue()) {
                  handler.post(new InitResultRunnable(callback, engine, 0));
               } else {
                  dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a model = (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a) engine.y.getValue();
                  if (model != null && ((LifecycleCloseable) engine.s.getValue()) != null) {
                     ModelLocator locator = engine.d;
                     // i ends up 1 only when a non-empty path is resolved.
                     try {
                        String path = ModelLocator.resolvePath(locator.source);
                        if (path == null || path.length() == 0) {
                           i = 1;
                        }
                        // Trace: a null or empty path sets i to 1 and the XOR makes it 0; a
                        // non-empty path leaves 0 and the XOR makes it 1. If resolvePath throws,
                        // the XOR is skipped and i stays 0, which leads to code 1.
                        i ^= 1;
                     } catch (Exception e) {
                     }

                     if (i != 0) {
                        dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a checkedModel;
                        if (model instanceof dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a) {
                           checkedModel = model;
                        } else {
                           checkedModel = null;
                        }

                        boolean ready;
                        if (checkedModel != null) {
                           ready = dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a.e(checkedModel);
                        } else {
                           ready = true;
                        }

                        if (!ready) {
                           handler.post(new InitResultRunnable(callback, engine, 2));
                           break;
                        }

                        // The anti-spoofing wait happens only when engine.i() is true, and a null
                        // FaceAntiSpoofing counts as ready.
                        if (engine.i()) {
                           FaceAntiSpoofing faceAntiSpoofing = (FaceAntiSpoofing) engine.x.getValue();
                           if (faceAntiSpoofing != null && !FaceAntiSpoofing.awaitReady(faceAntiSpoofing)) {
                              handler.post(new InitResultRunnable(callback, engine, 3));
                              break;
                           }
                        }

                        handler.post(new DeferredActionRunner(3, callback));
                        break;
                     }
                  }
                  handler.post(new InitResultRunnable(callback, engine, 1));
               }
            } catch (Throwable th3) {
               if (DebugFlags.enabled) {
                  Log.e("LogCat", th3.getMessage(), th3);
               }

               handler.post(new InitResultRunnable(callback, engine, 4));
            }
            break;
         // Case 6: queue mode 0 is TextToSpeech.QUEUE_FLUSH, so pending speech is dropped. The
         // nanoTime suffix gives each call its own utterance id, and -1 is TextToSpeech.ERROR,
         // which sets the error state, emits the error and releases the engine.
         case 6:
            TextToSpeech textToSpeech = (TextToSpeech) obj3;
            String str6 = (String) obj;
            TtsPlayer ttsPlayer = (TtsPlayer) obj2;
            int speakResult = textToSpeech.speak(str6, 0, null, HashUtils2.concat("rf-resume-", System.nanoTime()));
            if (speakResult == -1) {
               ttsPlayer.setState(TextToSpeckConverter$PlayerState.ERROR);
               ttsPlayer.emitError("Failed to speak (applyNewConfig)", null);
               ttsPlayer.releaseTts();
            }
            break;
         // Cases 7 to 9 share one pattern: a fresh MetricEnvelope builder, ensureMutable before
         // writing into builder.instance, then one field set (file info, trace record or request
         // metric) and dispatch with the process state from extra.
         case 7:
            MetricDispatcher dispatcher = (MetricDispatcher) obj3;
            FileInfo fileInfo = (FileInfo) obj2;
            ApplicationProcessState applicationProcessState = (ApplicationProcessState) obj;
            DelegatingPropertyAccessor builder = MetricEnvelope.createBuilder();
            builder.ensureMutable();
            MetricEnvelope.setFileInfo((MetricEnvelope) builder.instance, fileInfo);
            dispatcher.dispatch(builder, applicationProcessState);
            break;
         case 8:
            MetricDispatcher dispatcher2 = (MetricDispatcher) obj3;
            TraceRecord traceRecord = (TraceRecord) obj2;
            ApplicationProcessState applicationProcessState2 = (ApplicationProcessState) obj;
            DelegatingPropertyAccessor builder2 = MetricEnvelope.createBuilder();
            builder2.ensureMutable();
            MetricEnvelope.setTraceRecord((MetricEnvelope) builder2.instance, traceRecord);
            dispatcher2.dispatch(builder2, applicationProcessState2);
            break;
         case 9:
            MetricDispatcher dispatcher3 = (MetricDispatcher) obj3;
            RequestMetricImpl requestMetricImpl = (RequestMetricImpl) obj2;
            ApplicationProcessState applicationProcessState3 = (ApplicationProcessState) obj;
            DelegatingPropertyAccessor builder3 = MetricEnvelope.createBuilder();
            builder3.ensureMutable();
            MetricEnvelope.setRequestMetric((MetricEnvelope) builder3.instance, requestMetricImpl);
            dispatcher3.dispatch(builder3, applicationProcessState3);
            break;
         // Case 10: nothing happens when a.a() returns null. Otherwise the observer's owner is
         // passed to a.d.k before the result is read, and a missing extra counts as false.
         case 10:
            DispatchingObserver dispatchingObserver = (DispatchingObserver) obj3;
            LambdaDispatcher2 lambdaDispatcher2 = (LambdaDispatcher2) obj2;
            Intent intent = (Intent) obj;
            ReadyValue lazyContext = dev.tornelor.common.contextprovider.a.a_2;
            if (dev.tornelor.common.contextprovider.a.a() != null) {
               dev.tornelor.common.contextprovider.a.d.k((DispatchingObserver) dispatchingObserver.owner);
               boolean result = intent.getBooleanExtra("UntrustedAccessibilityFragment.result", false);
               lambdaDispatcher2.invoke(result);
            }
            break;
         // Case 11: the value at the ordinal's position in q58's switch map, not the ordinal
         // itself, picks dialog 10001 or 10002. Any other mapped value returns without showing a
         // dialog.
         case 11:
            FileType fileType = (FileType) obj3;
            WebPageFragment webPageFragment = (WebPageFragment) obj2;
            Bundle bundle = (Bundle) obj;
            switch (q58.$SwitchMap$com$evvitia$roboform$main$ui$webpagefragment$JsRuntimeWebViewRestorePolicy$Action[fileType.ordinal()]) {
               case 1:
                  webPageFragment.showDialogWithArgs(10001, bundle);
                  break;
               case 2:
                  webPageFragment.showDialogWithArgs(10002, bundle);
                  break;
               default:
                  return;
            }
            break;
         // Case 12: skipped when the fragment is no longer added or its active web view is not the
         // view this runnable was built with.
         case 12:
            WebPageFragment webPageFragment2 = (WebPageFragment) obj3;
            View view = (View) obj2;
            DeniedResult deniedResult = (DeniedResult) obj;
            if (webPageFragment2.isAdded() && webPageFragment2.activeWebView == view) {
               WebPageViewModel webPageViewModel = webPageFragment2.getViewModel();
               // Only continues when the current page state matches deniedResult under kotlin.jvm.internal.Intrinsics.areEqual.
               if (kotlin.jvm.internal.Intrinsics.areEqual((LocalNetworkStatus) webPageViewModel.webPageState.value, deniedResult)) {
                  DataBindingLayout dataBindingLayout = webPageFragment2.binding;
                  if (dataBindingLayout == null) {
                     // An unset binding throws here, so no snackbar is shown and the denied result
                     // is not cleared.
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  CoordinatorLayout coordinatorLayout = dataBindingLayout.coordinatorLayout;
                  int local_network_access_denied = StringResourceIds2.local_network_access_denied;
                  String str7 = deniedResult.url;

                  Object host;
                  try {
                     // A parse throwable becomes a Result.Failure and then null. For example,
                     // "about:blank" has no host, so null becomes "", which is blank, and the full
                     // URL is shown instead.
                     host = Uri.parse(str7).getHost();
                  } catch (Throwable th4) {
                     host = new Result.Failure(th4);
                  }

                  String hostName;
                  if (!(host instanceof Result.Failure)) {
                     hostName = (String) host;
                  } else {
                     hostName = null;
                  }

                  String str8 = hostName;
                  if (hostName == null) {
                     str8 = "";
                  }

                  // Fall back to the full URL when no host can be shown.
                  if (!StringsKt.isBlank(str8)) {
                     hostName = str8;
                  } else {
                     hostName = str7;
                  }

                  String text = webPageFragment2.getString(local_network_access_denied, hostName);
                  WebPageClickListener onClick = new WebPageClickListener(webPageFragment2, 0);
                  RoboFormSnackbar snackbar = new RoboFormSnackbar(coordinatorLayout, text, onClick);
                  webPageFragment2.getSnackbarManager().show(snackbar);
                  // The denied result is cleared only after the snackbar is handed to the manager.
                  webPageFragment2.getViewModel().clearLocalNetworkDenied(deniedResult);
               }
            }
            break;
         // Case 13: step names are the extra prefix plus a suffix; for a prefix "tab" the calls
         // log "tab.restore.post.before", apply "tab.restore.post", pad, finish, then log
         // "tab.restore.post.after".
         case 13:
            WebPageFragment webPageFragment3 = (WebPageFragment) obj3;
            String str9 = (String) obj;
            String str10 = (String) obj2;
            webPageFragment3.logRestoreStep(str9.concat(".restore.post.before"), str10);
            webPageFragment3.applyRestoreStep(str9.concat(".restore.post"), str10);
            DataBindingLayout dataBindingLayout2 = webPageFragment3.binding;
            if (dataBindingLayout2 == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            dataBindingLayout2.swipeRefreshLayout.setPadding(0, 0, 0, webPageFragment3.getBottomInset());
            webPageFragment3.onRestoreFinished();
            webPageFragment3.logRestoreStep(str9.concat(".restore.post.after"), str10);
            break;
         // Case 14: without a host activity only the error toast is shown. The host is cast to
         // MainActivity, so any other host type throws a ClassCastException.
         case 14:
            WebPageViewModel webPageViewModel2 = (WebPageViewModel) obj3;
            RFWebView rfWebView = (RFWebView) obj2;
            ElementBounds elementBounds = (ElementBounds) obj;
            Tab webPageView = webPageViewModel2.getWebPageView();
            AuthLog.logMethodEnter();
            TabHost hostActivity = webPageView.hostActivity;
            if (hostActivity != null) {
               MainActivity mainActivity = (MainActivity) hostActivity;
               LambdaDispatcher2 lambdaDispatcher22 = new LambdaDispatcher2(mainActivity, elementBounds, webPageViewModel2, 27);
               int width = rfWebView.getWidth();
               // A zero width or height skips the capture and passes null to lambdaDispatcher22.
               if (width > 0) {
                  int height = rfWebView.getHeight();
                  if (height > 0) {
                     try {
                        Bitmap bitmap = Bitmap.createBitmap(rfWebView.getWidth(), rfWebView.getHeight(), Bitmap.Config.ARGB_8888);
                        // getLocationInWindow fills the view's top-left corner in window
                        // coordinates. At (0, 120) with size 1080×1800 the copy Rect is (0, 120,
                        // 1080, 1920).
                        int[] location = new int[2];
                        rfWebView.getLocationInWindow(location);
                        int left = location[0];
                        int top = location[1];
                        int viewWidth = rfWebView.getWidth();
                        int x = location[0];
                        int viewHeight = rfWebView.getHeight();
                        int y = location[1];
                        // Copy the web view's on-screen pixels into the bitmap.
                        PixelCopy.request(mainActivity.getWindow(), new Rect(left, top, viewWidth + x, viewHeight + y), bitmap, new PixelCopyListener(lambdaDispatcher22, bitmap, 1), new Handler(Looper.getMainLooper()));
                     } catch (Exception e2) {
                        // Bitmap creation or the copy request throwing also passes null, so the
                        // dispatcher gets an answer on every path.
                        e2.printStackTrace();
                        lambdaDispatcher22.invoke(null);
                     }
                  } else {
                     lambdaDispatcher22.invoke(null);
                  }
               } else {
                  lambdaDispatcher22.invoke(null);
               }
            } else {
               webPageViewModel2.showTotpCodeErrorToast();
            }
            break;
         // Default branch: tries the primary start with the holder itself, then the fallback start
         // with the holder wrapped in CallbackAdapter2(13, …). If neither is supported, it posts
         // DeferredActionRunner(9, …) to the main looper.
         default:
            SafeBrowsingHost safeBrowsingHost = (SafeBrowsingHost) obj3;
            TaggedHolder2 taggedHolder2 = (TaggedHolder2) obj2;
            Context context = (Context) obj;
            WebView.getWebViewClassLoader();
            if (SafeBrowsingConfig.primary.isSupported()) {
               WebViewProviderHolder.webViewProviderFactory.startWithCallback(safeBrowsingHost, taggedHolder2);
            } else if (SafeBrowsingConfig.fallback.isSupported()) {
               WebViewProviderHolder.webViewProviderFactory.startWithValueCallback(safeBrowsingHost, new CallbackAdapter2(13, taggedHolder2));
            } else {
               WebSettings.getDefaultUserAgent(context.getApplicationContext());
               Looper mainLooper = Looper.getMainLooper();
               new Handler(mainLooper).post(new DeferredActionRunner(9, taggedHolder2));
            }
      }

   }
}
