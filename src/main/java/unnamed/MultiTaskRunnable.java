/*
 * A single Runnable type that carries five untyped arguments and picks its job from kind: 0
 * measures text in a nested mutable snapshot, 1 injects an element-hiding script into a WebView, 2
 * selects a start-page tab if the view is still current, 3 runs an action and reports its outcome
 * to both a list and a future completer, 4 forwards a blob save to the page callbacks, 5 processes
 * one face-detection frame, and any other value starts a face-detection request. Each case casts
 * the fields to its own types, so the constructor arguments must match the chosen kind or run
 * throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.compose.ui.unit.LayoutDirection;

import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.uielements.SafeTabLayout;
import com.evvitia.roboform.web.RFWebView;

import dev.tornelor.common.storage.ProtectedStorageUnavailableException;

import java.util.List;

import kotlin.collections.EmptyList;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Any value outside 0 to 5, negative ones included, reaches the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The second constructor below differs only by taking the third argument as a String; both
     * fill the same five fields.
     */
    public MultiTaskRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TextConstraints textConstraints = (TextConstraints) this.first;
                LayoutDirection layoutDirection = (LayoutDirection) this.second;
                String str = (String) this.third;
                DisplayDensity density = (DisplayDensity) this.fourth;
                TextLayoutBuilder textLayoutBuilder = (TextLayoutBuilder) this.fifth;
                // The outer finally always ends this trace section, even when snapshot creation
                // throws.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    AbstractSnapshot current = SnapshotRegistry.currentSnapshot();
                    WritableSnapshot writableSnapshot = current instanceof WritableSnapshot ? (WritableSnapshot) current : null;
                    // Measuring needs a writable snapshot to nest in; under a read-only current
                    // snapshot nestedSnapshot stays null and the task throws.
                    WritableSnapshot nestedSnapshot = writableSnapshot == null ? null : writableSnapshot.createNestedMutableSnapshot(null, null);
                    if (nestedSnapshot == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // swapPoolHead returns the prior value, which the finally hands to
                        // releaseToPool even if measuring throws.
                        AbstractSnapshot previous = nestedSnapshot.swapPoolHead();
                        try {
                            // The paragraph uses the style resolved for the layout direction and
                            // empty lists for both list arguments; the value returned by measure
                            // is not used.
                            new ParagraphMeasure(str, HttpRangeUtils.resolveStyleForDirection(textConstraints, layoutDirection), EmptyList.b, EmptyList.b, textLayoutBuilder, density).measure();
                        } finally {
                            AbstractSnapshot.releaseToPool(previous);
                        }
                    } catch (Throwable th) {
                        // the nested snapshot is discarded without applying its changes
                        nestedSnapshot.closeSnapshot();
                        throw th;
                    }
                    // Nested changes are applied only when measuring succeeded, then the snapshot
                    // is closed.
                    nestedSnapshot.getApplyObserver().apply();
                    nestedSnapshot.closeSnapshot();
                } finally {
                    Trace.endSection();
                }
                return;
            }
            case 1: {
                ElementHidingConfig config = (ElementHidingConfig) this.first;
                String adUrl = (String) this.third;
                StringBuilder headDynamicStyles = (StringBuilder) this.second;
                WebView webView = (WebView) this.fourth;
                Factory factory = (Factory) this.fifth;
                // The script is the config header, a blank line, then a call
                // elemhideForSelector(url, selectorText, 0).
                StringBuilder sb = new StringBuilder((String) config.header.getValue());
                sb.append("\n\n");
                sb.append("elemhideForSelector(\"");
                sb.append(adUrl);
                sb.append("\", \"");
                String selector = headDynamicStyles.toString();
                StringBuilder sb2 = new StringBuilder();
                // Escapes the selector text for a JavaScript string literal: line feed and
                // carriage return become \n and \r, and quotes and backslashes get a leading
                // backslash, so a'b becomes a\'b.
                for (int i2 = 0; i2 < selector.length(); i2++) {
                    char charAt = selector.charAt(i2);
                    if (charAt != '\n') {
                        if (charAt != '\r') {
                            if (charAt == '\"' || charAt == '\'' || charAt == '\\') {
                                sb2.append('\\');
                                sb2.append(charAt);
                            } else {
                                sb2.append(charAt);
                            }
                        } else {
                            sb2.append("\\r");
                        }
                    } else {
                        sb2.append("\\n");
                    }
                }
                // After escaping, the two separator tokens are replaced by the characters U+2028
                // and U+2029.
                sb.append(StringExt.replace(StringExt.replace(sb2.toString(), ElementHidingConfig.LINE_SEPARATOR_TOKEN, "\u2028"), ElementHidingConfig.PARAGRAPH_SEPARATOR_TOKEN, "\u2029"));
                sb.append("\", 0)");
                String sb3 = sb.toString();
                // The bridge script is prepended so both are evaluated in one call.
                String str2 = config.bridge.script() + sb3;
                // With a factory present evaluation goes through WebViewEvaluator, otherwise
                // evaluateJavascript is called directly; the result is discarded in both paths.
                if (factory != null) {
                    WebViewEvaluator.evaluate(webView, str2, null);
                } else {
                    webView.evaluateJavascript(str2, null);
                }
                Log.v("ElementHiding", "Evaluated elemhide visible blocked resource with url `" + adUrl + "`");
                return;
            }
            case 2: {
                NewStartPageFragment newStartPageFragment = (NewStartPageFragment) this.first;
                View view = (View) this.second;
                TabType tabType = (TabType) this.third;
                SafeTabLayout safeTabLayout = (SafeTabLayout) this.fourth;
                TabItem startPageViewType = (TabItem) this.fifth;
                // Acts only if the fragment's view is ready and still shows the same container and
                // tab type, so a delayed post after a tab switch or view rebuild does nothing.
                if (newStartPageFragment.isViewReady()) {
                    ViewDataBinding2 viewDataBinding2 = newStartPageFragment.binding;
                    if (viewDataBinding2 == null) {
                        // A ready view with a null binding is reported as an uninitialized binding
                        // property.
                        RuntimeAsserts.throwUninitialized("binding");
                        throw null;
                    }
                    if (viewDataBinding2.container == view && newStartPageFragment.getCurrentTabType() == tabType) {
                        ViewUtils.selectTab(safeTabLayout, startPageViewType.position);
                    }
                }
                return;
            }
            case 3: {
                MiscHelpers miscHelpers = (MiscHelpers) this.first;
                String str3 = (String) this.third;
                Invokable action = (Invokable) this.second;
                MutableEntryList mutableEntryList = (ObjectWrapper2) this.fourth;
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer bVar = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.fifth;
                miscHelpers.getClass();
                // Tracing state is read once, so the begin and end calls stay paired.
                boolean tracing = TraceSupport.isEnabled();
                try {
                    if (tracing) {
                        Trace.beginSection(TraceSupport.sectionName(str3));
                    }
                    try {
                        // Success posts the shared success state and completes the completer with
                        // it; any throwable posts a FailureResult and fails the completer with the
                        // same throwable.
                        action.invoke();
                        SuccessState success = HandlerHolder.ENABLED;
                        mutableEntryList.post(success);
                        bVar.b(success);
                    } catch (Throwable th) {
                        mutableEntryList.post(new FailureResult(th));
                        bVar.d(th);
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 4: {
                RFWebView rFWebView = (RFWebView) this.first;
                String str4 = (String) this.third;
                String str5 = (String) this.second;
                String str6 = (String) this.fourth;
                String str7 = (String) this.fifth;
                FragmentHolder webPageCallbacks = rFWebView.getWebPageCallbacks();
                // Without page callbacks the save is dropped; arguments pass in the order third,
                // second, fourth, fifth, followed by true.
                if (webPageCallbacks != null) {
                    ((WebPageViewModel) webPageCallbacks).saveBlobFile(str4, str5, str6, str7, true);
                }
                return;
            }
            case 5: {
                Bitmap localBitmap = (Bitmap) this.first;
                dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c engine = (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c) this.second;
                RequestTracker observer = (RequestTracker) this.third;
                Long timestamp = (Long) this.fourth;
                List localFaces = (List) this.fifth;
                try {
                    try {
                        try {
                            // The frame is processed only when observer is the tracker stored in
                            // engine.f, isLatestRequest accepts the timestamp, and engine.i.get()
                            // returns true; otherwise it is only recycled.
                            if (engine.f == observer && observer.isLatestRequest(timestamp) && engine.i.get()) {
                                engine.g = timestamp;
                                engine.u(localBitmap, localFaces);
                            }
                        } finally {
                            // the frame bitmap is released whether or not it was processed
                            if (!localBitmap.isRecycled()) {
                                localBitmap.recycle();
                            }
                        }
                    } catch (ProtectedStorageUnavailableException e) {
                        engine.t(e);
                    } catch (Exception e2) {
                        if (RuntimeChecks.LOG_DEPRECATION) {
                            Log.e("LogCat", e2.getMessage(), e2);
                        }
                        engine.s(observer);
                    } catch (LinkageError e3) {
                        if (RuntimeChecks.LOG_DEPRECATION) {
                            Log.e("LogCat", e3.getMessage(), e3);
                        }
                        engine.r(1, ResourceLookup.INSTANCE.get(engine.a_2, BiometricStrings.biometriccompat_tf_face_help_timeout).toString());
                        engine.B();
                    }
                } finally {
                    // Runs after every outcome, so engine.g is cleared and the tracker finished
                    // even if an error branch throws.
                    engine.g = null;
                    observer.finish();
                }
                return;
            }
            default: {
                dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c engine = (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c) this.first;
                Context context = engine.a_2;
                OnceRunner onceRunner = (OnceRunner) this.second;
                RequestTracker requestTracker = (RequestTracker) this.third;
                HelpListener helpListener = (HelpListener) this.fourth;
                Bundle args = (Bundle) this.fifth;
                engine.B();
                // When tryStart returns false no request is started and the runner is passed to
                // the static F instead.
                if (!onceRunner.tryStart()) {
                    dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c.F.F(onceRunner);
                } else {
                    // The tracker is stored in engine.f before b(args) runs, which is the tracker
                    // that kind 5 frame tasks compare against.
                    engine.f = requestTracker;
                    engine.z = helpListener;
                    try {
                        engine.b(args);
                    } catch (ProtectedStorageUnavailableException e) {
                        engine.t(e);
                    } catch (Exception e2) {
                        if (RuntimeChecks.LOG_DEPRECATION) {
                            Log.e("LogCat", e2.getMessage(), e2);
                        }
                        // Generic exceptions and linkage errors both send help code 1 with the
                        // timeout string to the listener, then call engine.B().
                        helpListener.onHelp(1, ResourceLookup.INSTANCE.get(context, BiometricStrings.biometriccompat_tf_face_help_timeout));
                        engine.B();
                    } catch (LinkageError e3) {
                        if (RuntimeChecks.LOG_DEPRECATION) {
                            Log.e("LogCat", e3.getMessage(), e3);
                        }
                        helpListener.onHelp(1, ResourceLookup.INSTANCE.get(context, BiometricStrings.biometriccompat_tf_face_help_timeout));
                        engine.B();
                    }
                }
                return;
            }
        }
    }

    /**
     * Same as the first constructor, with the third argument typed as String.
     */
    public MultiTaskRunnable(Object first, String third, Object second, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
