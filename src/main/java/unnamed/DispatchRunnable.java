/*
 * Bundles many unrelated small jobs into one Runnable. A constructor records an integer kind and
 * two untyped arguments. run() then branches on the kind, casts both arguments to the types that
 * branch expects, and does the job. The branches cover camera texture setup, biometric engine
 * creation, reading sandbox script results, toasts and dialogs, web form script reinjection, and
 * translation with a cache kept in SharedPreferences. A kind that does not match its argument
 * types fails with a ClassCastException only when run() executes, not at construction.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.javascriptengine.EvaluationResultSizeLimitExceededException;
import androidx.javascriptengine.JavaScriptException;
import androidx.javascriptengine.common.LengthLimitExceededException;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.dialog.FileRenameDialog;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;
import com.evvitia.roboform.fillform.login.adapter.MatchingViewHolder;
import com.evvitia.roboform.jsruntime.androidxjs.SandboxServiceConnectionContext;
import com.evvitia.roboform.main.ui.filesfragment.FileItemsFragment;
import com.evvitia.roboform.rf_access.view.FilePreviewExternalView;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.settings.logs.LogListActivity;
import com.evvitia.roboform.util.BaseDialog;
import com.evvitia.roboform.web.AutoFillSiteHandler;
import com.evvitia.roboform.web.formfiller.FormFiller;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.engine.BiometricMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Runs one of several small tasks, selected by {@link #kind}, on the two captured arguments.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 23 and 25 to 28 have their own branch, and any
     * other value falls through to the image-delivery branch.
     */
    public final int kind;
    /**
     * Primary argument, usually the object the branch acts on. Its real type is fixed only by
     * kind.
     */
    public final Object first;
    /**
     * Secondary argument. For kind 23 it holds the text to translate, while first holds the target
     * locale.
     */
    public final Object second;

    /**
     * Shortcut for the translation job. It fixes kind at 23 and stores the locale first and the
     * text second, which is the order run() reads them in and the reverse of the parameter order.
     */
    public DispatchRunnable(String text, Locale locale) {
        this.kind = 23;
        this.first = locale;
        this.second = text;
    }

    /**
     * General constructor. Callers must pair kind with arguments of the types that branch casts
     * to, because nothing is checked until run().
     */
    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // The kind is read once and walked through an if-else chain, so exactly one branch runs
        // per call. Several branches leave early with return instead of reaching the end.
        int i = this.kind;
        if (i == 0) {
            TextureRenderer textureRenderer = (TextureRenderer) this.first;
            Pipeline pipeline = (Pipeline) this.second;
            // The count is raised before any GL work, so it goes up even if a later step in this
            // branch throws.
            textureRenderer.pendingCount++;
            RendererConfig rendererConfig = textureRenderer.config;
            boolean frontFacing = pipeline.frontFacing;
            Size size = pipeline.previewSize;
            TextureUtils.setActive(rendererConfig.glTarget, true);
            TextureUtils.checkError(rendererConfig.glProgram);
            // Front-facing pipelines build the texture from the front texture name and the others
            // from the back one, so the two streams get separate SurfaceTextures.
            SurfaceTexture surfaceTexture = new SurfaceTexture(frontFacing ? rendererConfig.frontTextureName : rendererConfig.backTextureName);
            // The default buffer size follows the pipeline's preview size, so a 1280x720 preview
            // produces 1280x720 buffers on this texture.
            surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
            Surface surface = new Surface(surfaceTexture);
            pipeline.attach(surface, textureRenderer.executor, new TextureCallback(textureRenderer, surfaceTexture, surface));
            // Only the back texture gets a frame-available listener. The front texture is stored
            // and the branch returns before the listener line, so front frames do not notify the
            // renderer through this path.
            if (frontFacing) {
                textureRenderer.frontTexture = surfaceTexture;
                return;
            }
            textureRenderer.backTexture = surfaceTexture;
            // The renderer itself is the listener, and callbacks are delivered on its frameHandler
            // rather than the thread that runs this task.
            surfaceTexture.setOnFrameAvailableListener(textureRenderer, textureRenderer.frameHandler);
        } else if (i == 1) {
            TextureRenderer textureRenderer2 = (TextureRenderer) this.first;
            SurfaceRequest surfaceRequest = (SurfaceRequest) this.second;
            // The request builds its Surface with the renderer's executor and a RequestCallback of
            // kind 2 bound to the renderer and this request.
            Surface create = surfaceRequest.create(textureRenderer2.executor, new RequestCallback(2, textureRenderer2, surfaceRequest));
            textureRenderer2.config.setOutputSurface(create);
            // The request-to-surface mapping lets later code find the Surface that belongs to this
            // request.
            textureRenderer2.surfaceMap.put(surfaceRequest, create);
        } else if (i == 2) {
            BiometricCallback biometricCallback = (BiometricCallback) this.first;
            BiometricModule biometricModule = (GenericMethodEngine) this.second;
            // A null callback means no one listens for failures, so the branch does nothing.
            if (biometricCallback != null) {
                biometricCallback.onAttemptFailed(biometricModule.method.b, AuthenticationFailureReason.AUTHENTICATION_FAILED, null);
            }
        } else if (i == 3) {
            // The status handed to the consumer is the handler's target field, cast to
            // ProcessStatus.
            CompositeHandler2 compositeHandler2 = (CompositeHandler2) this.first;
            ((ResultConsumer) this.second).accept((ProcessStatus) compositeHandler2.target);
        } else if (i == 4) {
            // The entry's key is the handler and second is the event. The entry's value is not
            // read.
            Map.Entry entry = (Map.Entry) this.first;
            ((EventHandler) entry.getKey()).handle((EventWrapper) this.second);
        } else if (i == 5) {
            FileItemsFragment fileItemsFragment = (FileItemsFragment) this.first;
            Throwable error = (Throwable) this.second;
            // The toast text is the error's message, which Throwable allows to be null for
            // exceptions built without one.
            ToastHelper.showShortToast(fileItemsFragment.getContext(), error.getMessage());
        } else if (i == 6) {
            OverlayView overlayView = (OverlayView) this.first;
            FilePreviewExternalView filePreviewExternalView = (FilePreviewExternalView) this.second;
            // The child update runs only when an overlay is given, but the content view is made
            // visible either way; 0 is View.VISIBLE.
            if (overlayView != null) {
                filePreviewExternalView.onChildUpdated(overlayView);
            }
            View view = filePreviewExternalView.contentView;
            if (view != null) {
                view.setVisibility(0);
            }
        } else if (i == 7) {
            FileRenameDialog fileRenameDialog = (FileRenameDialog) this.first;
            String errorText = (String) this.second;
            DRenameFileBinding dRenameFileBinding = fileRenameDialog.binding2;
            // A null binding means the dialog view was never bound. The Kotlin helper then throws
            // the uninitialized-property exception itself, so the throw null after it is never
            // reached.
            if (dRenameFileBinding != null) {
                dRenameFileBinding.nameInput.setError(errorText);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (i == 8) {
            ScrollController scrollController = (ScrollController) this.first;
            WindowSize windowSize = (WindowSize) this.second;
            scrollController.setViewportSize(windowSize.widthPx, windowSize.heightPx);
        } else if (i == 9) {
            FillerScriptInterface fillerScriptInterface = (FillerScriptInterface) this.first;
            String state = (String) this.second;
            // contentHandler is invoked each time to get the current site handler. With no form
            // filler there is nothing to update, and busy is left untouched.
            FormFiller formFiller = ((AutoFillSiteHandler) fillerScriptInterface.contentHandler.invoke()).formFiller;
            if (formFiller != null) {
                AtomicBoolean atomicBoolean = formFiller.scriptInjected;
                // An "unloaded" report clears the injected flag and reinjects at most once per
                // 1000 ms. With lastActionTime 5000, a report at 5600 injects nothing and one at
                // 6000 injects. A zero lastActionTime counts as no earlier action, so the first
                // report injects. Comparisons ignore case.
                if ("unloaded".equalsIgnoreCase(state)) {
                    atomicBoolean.compareAndSet(true, false);
                    if (formFiller.lastActionTime == 0 || System.currentTimeMillis() - formFiller.lastActionTime >= 1000) {
                        formFiller.lastActionTime = System.currentTimeMillis();
                        formFiller.injectContentScript();
                        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                        AuthLog.logVerbose("RFWebView:JS:FillerScriptInterface::JS", "reload filler");
                    }
                } else if ("exist".equalsIgnoreCase(state) && atomicBoolean.compareAndSet(false, true)) {
                    formFiller.lastActionTime = System.currentTimeMillis();
                    formFiller.injectContentScript();
                }
                // Every report with a form filler, whatever its state, ends by clearing busy if it
                // was set.
                formFiller.busy.compareAndSet(true, false);
            }
        } else if (i == 10) {
            ((CompleterHolder) this.first).complete((androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.second);
        } else if (i == 11) {
            ((CancellableContinuation2) this.first).dispatchResume((CoroutineDispatcher) this.second);
        } else if (i == 12) {
            IdentityItemViewHolder identityItemViewHolder = (IdentityItemViewHolder) this.first;
            IdentityFieldItem identityFieldItem = (IdentityFieldItem) this.second;
            Context context = identityItemViewHolder.context;
            IdentityField identityField = identityFieldItem.identityField;
            IdentityField identityField2 = identityFieldItem.identityField;
            // For fields named Card PIN Number or Card Validation Code, the toast shows the
            // field's display name instead of its value. All other fields show the value itself.
            ToastHelper.showCopied(context, (Intrinsics.areEqual(identityField.getName(), "Card PIN Number") || Intrinsics.areEqual(identityField2.getName(), "Card Validation Code")) ? identityFieldItem.getDisplayName() : identityField2.getValue());
        } else if (i == 13) {
            ((IdentityTabletHostFragment) this.first).clearSelectedInstanceIfMatches((PendingIdentityListInstall) this.second);
        } else if (i == 14) {
            CaptureSessionWrapper captureSessionWrapper = (CaptureSessionWrapper) this.first;
            CaptureSessionWrapper captureSessionWrapper2 = (CaptureSessionWrapper) this.second;
            // The first wrapper is always marked closing. The second is optional and is marked
            // only when present.
            captureSessionWrapper.markClosing();
            if (captureSessionWrapper2 != null) {
                captureSessionWrapper2.markClosing();
            }
        } else if (i == 15) {
            ResultSupplier resultSupplier = (ResultSupplier) this.first;
            ErrorCallback errorCallback = (ErrorCallback) this.second;
            // The try also wraps onSuccess, so an Exception thrown inside onSuccess is caught here
            // and reported through onError as well.
            try {
                errorCallback.onSuccess(resultSupplier.get());
            } catch (Exception e) {
                errorCallback.onError(e);
            }
        } else if (i == 16) {
            DispatchingObserver dispatchingObserver = (DispatchingObserver) this.first;
            Callback6 callback6 = (Callback6) this.second;
            ReadyValue readyValue = dev.tornelor.common.contextprovider.a.a_2;
            // The owner is passed on and the callback runs only when this static check yields
            // non-null. Otherwise the whole branch is a no-op.
            if (dev.tornelor.common.contextprovider.a.a() != null) {
                dev.tornelor.common.contextprovider.a.d.k((DispatchingObserver) dispatchingObserver.owner);
                callback6.invoke();
            }
        } else if (i == 17) {
            ((ResultCallback2) this.first).accept((ProcessStatus) this.second);
        } else if (i == 18) {
            AssetFileDescriptorStub assetFileDescriptorStub = (AssetFileDescriptorStub) this.first;
            AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) this.second;
            ReadLimitSource readLimitSource = assetFileDescriptorStub.service;
            androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = assetFileDescriptorStub.completer;
            // The completer is bound to the read-limit source before reading. The asset is then
            // read as a string capped at that source's limit.
            readLimitSource.bindCompleter(completer);
            String result;
            try {
                result = AssetFileUtils.readAssetAsString(assetFileDescriptor, readLimitSource.limit, false);
            } catch (LengthLimitExceededException e) {
                if (e.getMessage() != null) {
                    completer.d(new EvaluationResultSizeLimitExceededException(e.getMessage()));
                    return;
                } else {
                    completer.d(new EvaluationResultSizeLimitExceededException());
                    return;
                }
            } catch (IOException | UnsupportedOperationException e) {
                completer.d(new JavaScriptException("Retrieving result failed: " + e.getMessage()));
                return;
            }
            // Only a successful read reaches this line, because each failure path returns early.
            completer.b(result);
        } else if (i == 19) {
            ((SandboxServiceConnectionContext) this.first).unbindService((ServiceConnectionListener) this.second);
        } else if (i == 20) {
            JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.first;
            JobParameters jobParameters = (JobParameters) this.second;
            int schedulerValue = JobInfoSchedulerService.b;
            // Passing false as wantsReschedule tells JobScheduler the job is done and should not
            // be retried.
            jobInfoSchedulerService.jobFinished(jobParameters, false);
        } else if (i == 21) {
            BiometricMethod biometricMethod = (BiometricMethod) this.first;
            TaggedWrapper taggedWrapper = (TaggedWrapper) this.second;
            try {
                // Ordinals 8 to 23 each build one engine from the wrapper. The new object is not
                // kept, so any effect happens inside its constructor. Every other ordinal reports
                // a null result for the method straight away.
                switch (biometricMethod.ordinal()) {
                    case 8:
                        new FingerprintEngine(taggedWrapper);
                        break;
                    case 9:
                        new FingerprintSensorEngine(taggedWrapper);
                        break;
                    case 10:
                        new FaceEngineBase(taggedWrapper);
                        break;
                    case 11:
                        new IrisEngine(taggedWrapper);
                        break;
                    case 12:
                        new VoiceEngine(taggedWrapper);
                        break;
                    case 13:
                        new HuaweiFace3DMethod(taggedWrapper);
                        break;
                    case 14:
                        new FaceRecognitionEngine(taggedWrapper);
                        break;
                    case 15:
                        new DeviceCredentialEngine(taggedWrapper);
                        break;
                    case 16:
                        new ViewOwner(taggedWrapper);
                        break;
                    case 17:
                        new SecureFaceEngine(taggedWrapper);
                        break;
                    case 18:
                        new HonorFaceMethod(taggedWrapper);
                        break;
                    case 19:
                        new FaceAuthHandler(taggedWrapper);
                        break;
                    case 20:
                        new LegacyFingerEngine(taggedWrapper);
                        break;
                    case 21:
                        new LegacyFaceEngine(taggedWrapper);
                        break;
                    case 22:
                        new IrisHost(taggedWrapper);
                        break;
                    case 23:
                        new GenericMethodEngine(taggedWrapper);
                        break;
                    default:
                        taggedWrapper.onMethodResult(biometricMethod, null);
                        break;
                }
            } catch (Throwable e) {
                // A failure in any engine constructor is logged when biometric logging is on. It
                // is then reported as a null result, the same as an unsupported method.
                Object[] tags = {"BiometricAuthentication"};
                if (BiometricLogState.enabled) {
                    LogUtils.logError(tags, 1, "BiometricLogging", e);
                }
                taggedWrapper.onMethodResult(biometricMethod, null);
            }
        } else if (i == 22) {
            DragEvent2 dragEvent2 = (DragEvent2) this.first;
            ProviderHolder providerHolder = (ProviderHolder) this.second;
            HashSet hashSet = new HashSet();
            if (dragEvent2 != null) {
                hashSet.addAll((LinkedHashSet) dragEvent2.value);
            }
            ((ProviderFactory) providerHolder.provider).getClass();
        } else if (i == 23) {
            // Translate the text sentence by sentence when no translation is cached yet, then store the result.
            Locale locale = Locale.US;
            Locale targetLocale = (Locale) this.first;
            String text = (String) this.second;
            ResourceLookup resourceLookup = ResourceLookup.instance;
            // The lookup helper is initialised before the first lookup. A non-null cached result
            // skips all translation and storage below.
            resourceLookup.init();
            String lookup = ResourceLookup.lookup(text, targetLocale);
            if (lookup == null) {
                try {
                    // Splitting on "." with no limit keeps empty pieces, which are trimmed and
                    // then dropped. "Hi. Bye." splits into "Hi", " Bye" and "", and ends as ["Hi",
                    // "Bye"].
                    Iterable split = (Iterable) StringsKt.split(text, new String[]{"."}, false, 0);
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));
                    for (String part : (Iterable<String>) split) {
                        arrayList.add(StringsKt.trim((CharSequence) part).toString());
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (Object next : arrayList) {
                        if (((String) next).length() > 0) {
                            arrayList2.add(next);
                        }
                    }
                    // Text with no non-empty sentence, such as "" or " . ", is kept unchanged as
                    // the result.
                    if (!arrayList2.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        Iterator it = arrayList2.iterator();
                        while (it.hasNext()) {
                            String part = (String) it.next();
                            // Each translated sentence is followed by ". ". Sentences that
                            // translate to null or empty are dropped, so one untranslatable
                            // sentence shortens the result instead of keeping its original
                            // wording.
                            String translatePart = ResourceLookup.translatePart(part, targetLocale);
                            if (translatePart != null && translatePart.length() > 0) {
                                sb.append(translatePart);
                                sb.append(". ");
                            }
                        }
                        // The trailing space is trimmed, and the last period is cut if the source
                        // did not end with one. "Hi. Bye" with parts "A" and "B" gives "A. B. ",
                        // then "A. B.", then "A. B".
                        lookup = StringsKt.trim((CharSequence) sb.toString()).toString();
                        if (!StringsKt.endsWith(text, ".", false) && StringsKt.endsWith(lookup, ".", false)) {
                            lookup = lookup.substring(0, lookup.length() - 1);
                        }
                        // The fallback runs only when the primary pass produced nothing. It uses
                        // the same sentences and the same joining and period rules, and if it is
                        // also empty the source text is used.
                        if (lookup.length() <= 0) {
                            StringBuilder sb2 = new StringBuilder();
                            Iterator it2 = arrayList2.iterator();
                            while (it2.hasNext()) {
                                String part = (String) it2.next();
                                String translateFallback = ResourceLookup.translateFallback(part, targetLocale);
                                if (translateFallback != null && translateFallback.length() > 0) {
                                    sb2.append(translateFallback);
                                    sb2.append(". ");
                                }
                            }
                            lookup = StringsKt.trim((CharSequence) sb2.toString()).toString();
                            if (!StringsKt.endsWith(text, ".", false) && StringsKt.endsWith(lookup, ".", false)) {
                                lookup = lookup.substring(0, lookup.length() - 1);
                            }
                            if (lookup.length() <= 0) {
                                lookup = text;
                            }
                        }
                    } else {
                        lookup = text;
                    }
                } catch (Throwable e) {
                    Object[] tags = {"LocalizationHelper"};
                    if (LogCatState.enabled) {
                        LogUtils.logException(tags, 1, "LogCat", e);
                    }
                    lookup = text;
                }
                String translated = lookup;
                // Only a non-empty result that differs from the source is stored, so an
                // untranslated fallback never enters the cache.
                if (translated.length() > 0 && !translated.equals(text)) {
                    ResourceLookup helper = ResourceLookup.instance;
                    // Storage is also skipped when the target language equals the US locale's
                    // language, or when either string is blank after trimming.
                    if (!Intrinsics.areEqual(locale.getLanguage(), targetLocale.getLanguage()) && StringsKt.trim((CharSequence) text).toString().length() != 0 && StringsKt.trim((CharSequence) translated).toString().length() != 0 && !text.equals(translated)) {
                        // The key is built from the US language, ">>" and the target language.
                        // Interning it yields one shared lock object per language pair, so jobs
                        // for the same pair update the cache and preferences one at a time.
                        String buildKey = HashUtils2.concat(Locale.US.getLanguage(), ">>", targetLocale.getLanguage());
                        String intern = buildKey.intern();
                        synchronized (intern) {
                            Map cache = ResourceLookup.getCache(buildKey);
                            // If the per-pair map already holds this exact translation, only the
                            // lookup cache is refreshed and preferences are not rewritten.
                            if (Intrinsics.areEqual((String) cache.get(text), translated)) {
                                ResourceLookup.cache.put(ResourceLookup.cacheKey(text, targetLocale), translated);
                            } else {
                                cache.put(text, translated);
                                ResourceLookup.cache.put(ResourceLookup.cacheKey(text, targetLocale), translated);
                                try {
                                    // Entries persist in the "LocalizationHelperV3" preferences as
                                    // a string set under the pair key, one JSON object per
                                    // element. The set is copied into a new HashSet before
                                    // editing, because a set returned by getStringSet must not be
                                    // modified in place.
                                    SharedPreferences preferences = PreferencesProvider.getPreferences("LocalizationHelperV3");
                                    Set stringSet = preferences.getStringSet(buildKey, EmptySet.b);
                                    HashSet hashSet2 = new HashSet(stringSet != null ? (Collection) stringSet : EmptySet.b);
                                    Iterator it3 = hashSet2.iterator();
                                    // The loop finds the first stored JSON object that already has
                                    // the text as a key, reusing lookup to hold it. Elements that
                                    // fail to parse are skipped, and lookup ends null when none
                                    // matches.
                                    while (true) {
                                        if (it3.hasNext()) {
                                            String storedEntry = (String) it3.next();
                                            try {
                                                if (new JSONObject(storedEntry).has(text)) {
                                                    lookup = storedEntry;
                                                    break;
                                                }
                                            } catch (Throwable ignored) {
                                            }
                                        } else {
                                            lookup = null;
                                            break;
                                        }
                                    }
                                    // The old element found by the loop is removed, and a new
                                    // single-pair JSON object is added in its place.
                                    if (lookup != null) {
                                        hashSet2.remove(lookup);
                                    }
                                    JSONObject jSONObject = new JSONObject();
                                    jSONObject.put(text, translated);
                                    hashSet2.add(jSONObject.toString());
                                    // apply() commits the edit in the background without blocking
                                    // this thread.
                                    preferences.edit().putStringSet(buildKey, hashSet2).apply();
                                } catch (Throwable e) {
                                    Object[] tags = {"LocalizationHelper"};
                                    if (LogCatState.enabled) {
                                        Log.e("LogCat", String.valueOf(ArraysKt.toList(Arrays.copyOf(tags, 1))), e);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached whether the translation came from the cache or was computed, so the
            // DeferredTask of kind 11 follows both paths.
            dev.tornelor.common.misc.a mainHandler = dev.tornelor.common.misc.a.a_2;
            dev.tornelor.common.misc.a.b(new DeferredTask(11));
        } else if (i == 25) {
            LogListActivity logListActivity = (LogListActivity) this.first;
            BaseDialog.BuilderDialog builderDialog = (BaseDialog.BuilderDialog) this.second;
            int defaultCode = LogListActivity.defaultCode;
            // An IllegalArgumentException from showing the dialog is logged under "showUiDialog"
            // instead of escaping from run().
            try {
                logListActivity.showDialogFragment(builderDialog);
            } catch (IllegalArgumentException e) {
                RfLogger.logWithFlags(12, "showUiDialog", e.getMessage());
            }
        } else if (i == 26) {
            LoginFieldItem loginFieldItem = (LoginFieldItem) this.first;
            View view2 = ((CredentialViewHolder) this.second).view;
            BaseConfig baseConfig = loginFieldItem.config;
            // Password fields get a fixed "password copied" message, and FlaggedConfig fields a
            // fixed "login copied" message, so neither value appears in the toast. Other fields
            // show the copied value. The password check runs first, so a password FlaggedConfig
            // gets the password message.
            if (baseConfig.isPassword) {
                ToastHelper.showShortRes(view2.getContext(), StringResourceIds2.copy_dialog_password_copied);
            } else if (baseConfig instanceof FlaggedConfig) {
                ToastHelper.showShortRes(view2.getContext(), StringResourceIds2.copy_dialog_login_copied);
            } else {
                ToastHelper.showCopied(view2.getContext(), loginFieldItem.currentValue);
            }
        } else if (i == 27) {
            DelegatingProducer.subscribeDelegate((DelegatingProducer) this.first, (MutableEntryList) this.second);
        } else if (i != 28) {
            // Reached for kind 24 and for every value not handled above except 28. The image
            // source is delivered to the callback.
            ImageSource imageSource = (ImageSource) this.first;
            ((ImageCallback) this.second).deliver(imageSource);
        } else {
            MatchingViewHolder matchingViewHolder = (MatchingViewHolder) this.first;
            InputBinding inputBinding = (InputBinding) this.second;
            // The toast shows the input view's text at the moment this runs, not when the task was
            // created.
            ToastHelper.showCopied(matchingViewHolder.context, inputBinding.inputView.getText().toString());
        }
    }
}
