/*
 * Dispatches on caseId to face-model tasks run against the owning manager: recording a failed
 * attempt in the lockout preferences, checking for the bundled model asset, building a sampling
 * config, choosing TF Lite backends for recognition and anti-spoofing, judging whether
 * anti-spoofing may run, and constructing the anti-spoofing and detection models. Backend choices
 * are memoized in BackendSelector.backendCache under a key built from stage, performance class,
 * preference and thread count, so repeated calls with the same config reuse the first selection.
 * Model construction failures are logged and returned as null instead of being thrown.
 */
package unnamed

import android.os.Build
import android.util.Log
import dev.tornelor.biometric.compat.engine.internal.face.tensorflow.DevicePerformanceClass
import dev.tornelor.biometric.compat.engine.internal.face.tensorflow.TfBackend
import kotlin.jvm.internal.Ref

class FaceModelProvider(val owner: dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c, val caseId: Int) : Thunk {
    override fun invoke(): Any? {
        val done = VoidResult.INSTANCE
        val manager = owner
        when (caseId) {
            0 -> {
                manager.y()
                return done
            }
            1 -> {
                // Lockout counters are kept in the cached tf_storage_v2 preferences, and the
                // policy limits are read from manager.j().
                val preferences = PreferencesProvider.getCachedPreferences("tf_storage_v2")
                val maxAttempts = manager.j().maxAttempts
                val maxLockouts = manager.j().maxLockouts
                val lockoutMillis = manager.j().lockoutMillis
                val policy = LockoutPolicy(maxAttempts, lockoutMillis, maxLockouts)
                val failedAttempts = Ref.IntRef()
                // The stored failure count is raised by one, so 2 stored becomes 3, and a missing
                // key counts as 0, so the first failure gives 1. The permanent lockout count is
                // read unchanged, and both go in IntRefs to LockoutPrefsUpdate, which
                // LockoutStore.update applies to the preferences.
                failedAttempts.element = preferences.getInt("failed_attempts", 0) + 1
                val lockoutCount = Ref.IntRef()
                lockoutCount.element = preferences.getInt("permanent_lockout_count", 0)
                LockoutStore.update(preferences, LockoutPrefsUpdate(failedAttempts, policy, lockoutCount))
                return done
            }
            2 -> {
                val assets = manager.a_2.assets
                var found = false
                try {
                    // Presence is tested by opening and at once closing a file descriptor.
                    // AssetManager.openFd also throws for an asset stored compressed, so such an
                    // asset counts as not found.
                    assets.openFd("tf_bio/mobile_face_net.tflite").close()
                    found = true
                } catch (e: Throwable) {
                    // the model asset is not bundled
                }
                return found
            }
            3 -> {
                val totalCount = manager.j().totalCount
                val minCount = manager.j().minCount
                val fraction = manager.j().fraction
                // The constructor takes fraction second and minCount third, which is not the order
                // the values are read in.
                return SamplingConfig(totalCount, fraction, minCount)
            }
            4 -> {
                val startTime = System.currentTimeMillis()
                val cache = BackendSelector.backendCache
                val config = manager.j()
                val performanceClass = config.performanceClass
                val preference = config.recognitionPreference
                val threads = config.recognitionThreads
                // The cache key joins stage, performance class, preference and thread count, so a
                // change to any of them forces a new selection.
                val key = "Recognition-" + performanceClass + '-' + preference + '-' + threads
                val backendCache = BackendSelector.backendCache
                var selection = backendCache.get(key) as TfBackendSelection?
                if (selection == null) {
                    val args = arrayOfNulls<Any>(2)
                    args[0] = "TfLiteBackendHelper"
                    // Recognition always passes true as the last selection argument, whatever the
                    // device class.
                    selection = BackendSelector.selectBackend(preference, threads, "recognition", true)
                    backendCache[key] = selection
                    args[1] = key + " selection -> " + selection
                    if (LogCatFlags.enabled) {
                        LogHelper.log(2, "LogCat", args)
                    }
                }
                // The logged time covers the cache lookup and, on a miss, the selection itself.
                val message = arrayOf<Any?>("TensorFlowFaceUnlockManager", "recognitionBackend " + (System.currentTimeMillis() - startTime) + "ms; " + selection)
                if (LogCatFlags.enabled) {
                    LogHelper.log(2, "LogCat", message)
                }
                return selection
            }
            5 -> {
                val startTime = System.currentTimeMillis()
                val cache = BackendSelector.backendCache
                val config = manager.j()
                val performanceClass = config.performanceClass
                val preference = config.antiSpoofingPreference
                val threads = config.antiSpoofingThreads
                val key = "AntiSpoofing-" + performanceClass + '-' + preference + '-' + threads
                val backendCache = BackendSelector.backendCache
                var selection = backendCache.get(key) as TfBackendSelection?
                if (selection == null) {
                    // Anti-spoofing passes false as the last selection argument only for LOW_END
                    // devices, where recognition always passes true.
                    val notLowEnd = performanceClass != DevicePerformanceClass.LOW_END
                    val args = arrayOfNulls<Any>(2)
                    args[0] = "TfLiteBackendHelper"
                    selection = BackendSelector.selectBackend(preference, threads, "antiSpoofing", notLowEnd)
                    backendCache[key] = selection
                    args[1] = key + " selection -> " + selection
                    if (LogCatFlags.enabled) {
                        LogHelper.log(2, "LogCat", args)
                    }
                }
                val message = arrayOf<Any?>("TensorFlowFaceUnlockManager", "antiSpoofingBackend " + (System.currentTimeMillis() - startTime) + "ms; " + selection)
                if (LogCatFlags.enabled) {
                    LogHelper.log(2, "LogCat", message)
                }
                return selection
            }
            6 -> {
                val startTime = System.currentTimeMillis()
                val cache = BackendSelector.backendCache
                // The rationality is built from the backend selection held in manager.u, not from
                // a fresh lookup in the cache.
                val selection = manager.u.value as TfBackendSelection
                val config = manager.j()
                val backend = selection.backend
                val stride = config.stride
                val deviceClass = config.performanceClass
                // The interval depends on the performance class ordinal: 0 gives 20, 1 gives 28
                // and 2 gives 36. Any other ordinal throws NoWhenBranchMatchedException.
                val interval = when (deviceClass.ordinal) {
                    0 -> 20.toLong()
                    1 -> 28.toLong()
                    2 -> 36.toLong()
                    else -> {
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                }
                // The core count is floored at 1 and counts as few at 2 or less.
                val cores = Math.max(Runtime.getRuntime().availableProcessors(), 1)
                val lowEnd = deviceClass == DevicePerformanceClass.LOW_END
                val fewCores = cores <= 2
                val allowed: Boolean
                // weak devices running on the CPU skip anti-spoofing
                if (!StringChecks.contains("FaceAntiSpoofing", "AntiSpoof", true) || (config.strictMode && ((!fewCores || backend != TfBackend.CPU) && (!lowEnd || backend != TfBackend.CPU || stride > 1)))) {
                    allowed = true
                } else {
                    allowed = false
                }
                val builder = StringBuilder("FaceAntiSpoofing")
                builder.append(if (allowed) " is allowed" else " is disabled")
                builder.append(" for ")
                builder.append(backend)
                builder.append("(")
                builder.append(selection.threadCount)
                builder.append("); sdk=")
                StringHelper.appendValues(builder, Build.VERSION.SDK_INT, ", cores=", cores, ", deviceClass=")
                val args = arrayOfNulls<Any>(2)
                args[0] = "TensorFlowFaceUnlockManager"
                // The rationale string records backend, thread count, SDK, cores, device class,
                // antiMode and stride, so the log shows what drove the decision.
                val rationale = builder.append(deviceClass).append(", antiMode=").append(config.antiMode).append(", stride=").append(stride).toString()
                val rationality = BackendRationality(selection, allowed, interval, rationale)
                args[1] = "antiSpoofingRationality " + (System.currentTimeMillis() - startTime) + "ms; " + rationality
                if (LogCatFlags.enabled) {
                    LogHelper.log(2, "LogCat", args)
                }
                return rationality
            }
            7 -> {
                // The result reads only the allowed flag from the rationality held in manager.v.
                return (manager.v.value as BackendRationality).antiSpoofingAllowed
            }
            8 -> {
                var tfLiteAntiSpoofingModel: FaceAntiSpoofing? = null
                // When i() is false, no model is built and null is returned, after logging the
                // reason stored in manager.v's rationality.
                if (!manager.i()) {
                    val args = arrayOf<Any?>("TensorFlowFaceUnlockManager", "AntiSpoofingModel disabled: " + (manager.v.value as BackendRationality).reason)
                    if (LogCatFlags.enabled) {
                        LogHelper.log(2, "LogCat", args)
                    }
                    return null
                }
                val startTime = System.currentTimeMillis()
                try {
                    val assets = manager.a_2.assets
                    val backendSelection = manager.u.value as TfBackendSelection
                    // The model gets the app assets and the backend selection from manager.u.
                    val model = FaceAntiSpoofing(assets, backendSelection)
                    val args = arrayOf<Any?>("TensorFlowFaceUnlockManager", "AntiSpoofingModel init takes " + (System.currentTimeMillis() - startTime) + "ms")
                    if (LogCatFlags.enabled) {
                        Log.d("LogCat", args.copyOf(2).asList().toString())
                    }
                    tfLiteAntiSpoofingModel = model
                } catch (e: Throwable) {
                    val args = arrayOf<Any?>("TensorFlowFaceUnlockManager", StringHelper.concat("AntiSpoofingModel init failed: ", e.message))
                    if (LogCatFlags.enabled) {
                        LogHelper.log(2, "LogCat", args)
                    }
                }
                return tfLiteAntiSpoofingModel
            }
            else -> {
                var modelWrapper: dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a? = null
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[0] = "TensorFlowFaceUnlockManager"
                    val startTime = System.currentTimeMillis()
                    val assets = manager.a_2.assets
                    val cache = BackendSelector.backendCache
                    // The detection model's options are derived from the backend selection held in
                    // manager.t.
                    val api = DetectionModelFactory.create(assets, BackendSelector.toOptions(manager.t.value as TfBackendSelection))
                    args[1] = "TFLiteObjectDetectionAPIModel init takes " + (System.currentTimeMillis() - startTime) + "ms"
                    if (LogCatFlags.enabled) {
                        Log.d("LogCat", args.copyOf(2).asList().toString())
                    }
                    modelWrapper = api
                } catch (e: Throwable) {
                    if (LogCatFlags.enabled) {
                        Log.e("LogCat", e.message, e)
                    }
                }
                return modelWrapper
            }
        }
    }
}
