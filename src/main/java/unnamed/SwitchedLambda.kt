/*
 * Packs many small deferred actions into one Invokable. The constructor stores a case number and
 * two untyped values. invoke() switches on that number, casts both values to the types that case
 * expects and runs its body. The cases cover reading stored preferences, detaching accessibility
 * and broadcast listeners, updating shared holders, choosing a biometric route, showing a
 * device-credential prompt, running work inside a database transaction, searching a composition's
 * slot table and forwarding to credential controllers. The case number and the runtime types of
 * captured and argument must agree, because a mismatch only fails with ClassCastException when
 * invoke() runs.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.room.RoomDatabase
import dev.tornelor.biometric.compat.AuthenticationFailureReason
import dev.tornelor.biometric.compat.BiometricApi
import dev.tornelor.biometric.compat.BiometricAuthRequest
import dev.tornelor.biometric.compat.BiometricProviderType
import dev.tornelor.biometric.compat.BiometricType
import kotlin.jvm.internal.Ref
import java.util.UUID

class SwitchedLambda : Invokable {
    /**
     * Selects the branch of invoke(). It is fixed at construction and read on every call; any
     * value outside 0..28 reaches the final else branch.
     */
    val caseId: Int
    /**
     * First value the chosen case works on, usually the object whose state it reads or changes.
     * Its expected type differs per case, and some cases allow null.
     */
    val captured: Any?
    val argument: Any?

    constructor(i: Int, o: Any?, o1: Any?) {
        this.caseId = i
        this.captured = o
        this.argument = o1
    }

    /**
     * Builds case 11 from typed values. The initializer parameter is accepted but not stored, so
     * only runner and action reach invoke().
     */
    constructor(initializer: DeferredInitializer, runner: ActionRunner, action: DeferredCheckAction) {
        this.caseId = 11
        this.captured = runner
        this.argument = action
    }

    /**
     * Returns the case's result: a decoded value, a route, a log string, a SlotPathResult or a
     * controller's return value. Cases that only cause side effects return Unit.
     */
    override fun invoke(): Any? {
        when (this.caseId) {
            0 -> {
                val prefs = this.captured as SharedPreferences
                val key = this.argument as String
                // contains is checked first, so the decoder runs only for keys that exist; an
                // absent key gives null without decoding.
                return if (prefs.contains(key)) PrefValueDecoder.decode(prefs.getString(key, null)) else null
            }
            1 -> {
                // The key is "enrolled_" plus the module's methodId(); a methodId of 3 reads the
                // set stored under "enrolled_3".
                val stringSet =
                    (this.captured as SharedPreferences).getStringSet(
                        "enrolled_" + (this.argument as BiometricModule).methodId(),
                        null
                    )
                // A missing set yields null, while any stored set, even an empty one, goes through
                // r0.
                return if (stringSet != null) kotlin.collections.a.r0(stringSet as Iterable<*>) else null
            }
            2 -> {
                val listener = this.captured as AccessibilityStateListener
                val manager = this.argument as AccessibilityManager
                // The accessibility-state listener is removed first, then the optional
                // touch-exploration and services listeners held on the same object. Each optional
                // listener is skipped when it is null.
                manager.removeAccessibilityStateChangeListener(listener)
                val touchListener = listener.touchListener
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                // Services-state listeners exist only from API 33, so on older releases this field
                // is left alone even when set.
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listener.servicesListener
                    if (servicesListener != null) {
                        AccessibilityListenerApi.removeServicesListener(
                            manager,
                            BundleExtractors.asAccessibilityListener(servicesListener)
                        )
                    }
                }
                return Unit
            }
            3 -> {
                val lock = this.captured as EngineLock
                val receiver = this.argument as DispatchingBroadcastReceiver
                // runCatching swallows the exception unregisterReceiver throws for a receiver that
                // is not registered, so this case can run more than once without failing.
                runCatching {
                    (lock.context as Context).unregisterReceiver(receiver)
                }
                return Unit
            }
            // Runs the argument Invokable now and stores its result in the shared ObjectRef, so
            // the caller reads it from element after this returns.
            4 -> {
                (this.captured as Ref.ObjectRef<Any?>).element =
                    (this.argument as Invokable).invoke()
                return Unit
            }
            // Hands the argument, unchanged and possibly null, to the receiver.
            5 -> {
                (this.captured as ValueReceiver).accept(this.argument)
                return Unit
            }
            6 -> {
                val state = this.captured as dev.tornelor.biometric.compat.utils.appstate.a
                val pending = this.argument as PendingAction
                // The pending action runs only when field b is non-null; otherwise it is dropped,
                // not queued.
                if (state.b != null) {
                    pending.invoke()
                }
                return Unit
            }
            // Replaces whatever callback the holder had, without invoking the previous one.
            7 -> {
                (this.captured as CallbackHolder).callback = this.argument as Invokable
                return Unit
            }
            8 -> {
                val node = this.captured as e40
                val qw = this.argument as CanvasWrapper
                // Rebuilds the node's outline from its shape using the current draw size and
                // layout direction, passing qw itself as the third argument.
                node.outline = node.shape.createOutline(qw.drawScope.size(), qw.layoutDirection, qw)
                return Unit
            }
            9 -> {
                val controller = this.captured as androidx.work.impl.constraints.controllers.a
                val reporter = this.argument as ConstraintStateReporter
                val tracker = controller.a
                // Removal and the emptiness check run under the tracker's lock, so no listener can
                // be added between them. Tracking stops only when this call removed the reporter
                // and it was the last one.
                synchronized(tracker.lock) {
                    if (tracker.listeners.remove(reporter) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                return Unit
            }
            10 -> {
                val s = this.captured as TextFieldValueState
                val wn = this.argument as MutableState2
                // Writes s only when its selection or composition differs from the current
                // value's. When both match, nothing is written, even if the text differs.
                if (!RangeEquality.equal(s.selection, (wn.getValue() as TextFieldValueState).selection) || s.composition != (wn
                        .getValue() as TextFieldValueState).composition
                ) {
                    wn.setValue(s)
                }
                return Unit
            }
            // Passes the deferred action to the runner instead of running it here.
            11 -> {
                val s = this.captured as ActionRunner
                val rb = this.argument as DeferredCheckAction
                if (true) {
                    s.invoke(rb)
                } else {
                    rb.invoke()
                }
                return Unit
            }
            // Sets the prompt title from the app label and the description from a string resource.
            // It then either delegates to impl() or attaches the credentials fragment. Failure is
            // reported through target.onFailure, and a shown prompt through target.onShown.
            12 -> {
                val biometric = this.captured as kc0
                val state = biometric.state
                val target = this.argument as ActionTarget
                var applicationLabel: CharSequence
                val s1 = ""
                try {
                    val applicationInfo: ApplicationInfo
                    // Both branches read the ApplicationInfo of the current package and differ
                    // only in the flags argument chosen by SdkChecks.supportsInfoFlags(). A null
                    // package name is replaced by s1.
                    if (SdkChecks.supportsInfoFlags()) {
                        val packageManager: PackageManager =
                            dev.tornelor.common.contextprovider.a.b().getPackageManager()
                        val packageName = dev.tornelor.common.contextprovider.a.b().getPackageName()
                        applicationInfo = packageManager.getApplicationInfo(
                            packageName ?: s1,
                            PackageFlags.defaultInfoFlags()
                        )
                    } else {
                        val packageManager: PackageManager =
                            dev.tornelor.common.contextprovider.a.b().getPackageManager()
                        val packageName = dev.tornelor.common.contextprovider.a.b().getPackageName()
                        applicationInfo = packageManager.getApplicationInfo(packageName ?: s1, 0)
                    }
                    applicationLabel = dev.tornelor.common.contextprovider.a.b().getPackageManager()
                        .getApplicationLabel(applicationInfo)
                    // An empty label falls back to the labelRes string resource, loaded through
                    // the activity when there is one.
                    if (applicationLabel.length == 0) {
                        val context = state.activity()
                        applicationLabel =
                            (context ?: dev.tornelor.common.contextprovider.a.b()).getString(applicationInfo.labelRes)
                    }
                } catch (t: Throwable) {
                    // Any failure during the lookup, such as a missing package or resource, reuses
                    // oldTitle as the title.
                    applicationLabel = biometric.oldTitle
                }
                state.title = applicationLabel
                var context: ContextWrapper? = state.activity()
                if (context == null) {
                    context = dev.tornelor.common.contextprovider.a.b()
                }
                state.credentialsDescription =
                    ResourceLookup.string(context, StringIds.biometriccompat_use_devicecredentials)
                // When impl() is an instance of c, delegated is set and the request goes to
                // impl().a(target), so this case shows nothing itself.
                if (biometric.impl() is dev.tornelor.biometric.compat.impl.c) {
                    biometric.delegated = true
                    biometric.impl().a(target)
                } else {
                    val activity = state.activity()
                    // Without an activity, the window-error string is logged with a fresh
                    // IllegalStateException when logging is enabled, and one INTERNAL_ERROR result
                    // is reported per requested type.
                    if (activity == null) {
                        val args = arrayOf(
                            ResourceLookup.string(
                                dev.tornelor.common.contextprovider.a.b(),
                                StringIds.biometriccompat_window_error
                            ),
                            IllegalStateException()
                        )
                        if (LogSettings.enabled) {
                            Logger2.log(2, "BiometricLogging", args)
                        }
                        val types = state.types()
                        // Capacity is the size of types when it is a Collection, else 10; for
                        // example, two requested types build two results, and both go to onFailure
                        // in one call.
                        val list = ArrayList<AuthenticationResult>((if (types is Collection<*>) types.size else 10))
                        for (type in types as HashSet<BiometricType>) {
                            val reason = AuthenticationFailureReason.INTERNAL_ERROR
                            val msg =
                                ResourceLookup.string(
                                    dev.tornelor.common.contextprovider.a.b(),
                                    StringIds.biometriccompat_window_error
                                )
                            list.add(
                                AuthenticationResult(
                                    type,
                                    null,
                                    reason,
                                    msg,
                                    18
                                )
                            )
                        }
                        target.onFailure(kotlin.collections.a.r0(list))
                    } else {
                        val subtitle = state.credentialsDescription
                        val callback = LambdaDispatcher(12, target, biometric)
                        // The fragment and its receiver are added only when no fragment tagged
                        // CredentialsRequestFragment exists, so repeated calls don't stack prompts
                        // or receivers. onShown is still called either way.
                        if (activity.fragmentManager().findByTag("CredentialsRequestFragment") == null) {
                            val fragment = dev.tornelor.biometric.compat.impl.credentials.a()
                            val args = Bundle()
                            // The title is always null here, so only the description carries the
                            // credentials text.
                            args.putCharSequence("title", null)
                            args.putCharSequence("description", subtitle)
                            fragment.setArguments(args)
                            val application = dev.tornelor.common.contextprovider.a.b()
                            val receiver = DispatchingBroadcastReceiver(4, callback)
                            val filter = IntentFilter("CredentialsRequestFragment.intent_key")
                            // This filter's single action,
                            // "CredentialsRequestFragment.intent_key", is non-empty and does not
                            // start with "android.", so the loop stops at once and takes the qy0
                            // branch. The CompatContext branch runs only when every action is
                            // null, empty or starts with "android.".
                            val actions = filter.actionsIterator()
                            // Non-system actions go through the local broadcast registry instead of the context
                            while (true) {
                                if (!actions.hasNext()) {
                                    CompatContext.registerReceiver(application, receiver, filter, 4)
                                    break
                                }
                                val action: String? = actions.next()
                                // Passing false makes the prefix check case-sensitive, so an
                                // action like "Android.x" counts as non-system.
                                if (action != null && action.length != 0 && !action.startsWith("android.", false)
                                ) {
                                    qy0.forContext(application).register(receiver, filter)
                                    break
                                }
                            }
                            // The receiver is registered before the transaction is built, so it is
                            // already in place when the fragment is added.
                            val fragmentManager = activity.fragmentManager()
                            val transaction = Logger2.newTransaction(fragmentManager, fragmentManager)
                            transaction.add(0, fragment, "CredentialsRequestFragment", 1)
                            transaction.commit(true, true)
                        }
                        target.onShown()
                    }
                }
                return Unit
            }
            // A null target makes this case do nothing; otherwise the whole set goes to onResult
            // in insertion order.
            13 -> {
                val target = this.captured as ActionTarget?
                val set = this.argument as LinkedHashSet<*>
                if (target != null) {
                    target.onResult(set)
                }
                return Unit
            }
            // Builds up to three candidate routes for one type. navigation is a BIOMETRIC_API
            // route, or null when hasBiometricApi is false; navigation2 comes from routeFor;
            // navigation3 is a route built from a module, using LEGACY_API unless the request
            // names HARDWARE. The request's mode then decides which candidate is returned.
            14 -> {
                val cc = this.captured as BiometricEngineState
                val type = this.argument as BiometricType
                val hasBiometricApi = cc.hasBiometricApi(type)
                val authRequest = cc.authRequest
                val navigation: SelectedBiometricRoute?
                if (!hasBiometricApi) {
                    navigation = null
                } else {
                    val biometricApi = BiometricApi.BIOMETRIC_API
                    val request =
                        BiometricAuthRequest.b(authRequest, biometricApi, null, null, 14)
                            .d(type)
                    val hardwareType = BiometricProviderType.HARDWARE
                    val request2 =
                        BiometricAuthRequest.b(request, null, null, hardwareType, 7)
                    val authTypes = listOf(type) as Collection<BiometricType>
                    val strict = cc.strict
                    // A HashSet, so a permission contributed by both sources below is listed once.
                    val permissions = HashSet<Any?>()
                    val providerType = request2.Y
                    val softwareType = BiometricProviderType.SOFTWARE
                    // Providers other than SOFTWARE add permissionsFor the type. Providers other
                    // than HARDWARE also add either the engine's list from i (for SOFTWARE) or
                    // CAMERA for each module of class c whose t() is non-null.
                    if (providerType != softwareType) {
                        permissions.addAll(DeviceTypes.permissionsFor(authTypes) as Collection<*>)
                    }
                    if (providerType != hardwareType) {
                        val extra: List<*>
                        if (providerType == softwareType) {
                            extra = dev.tornelor.biometric.compat.engine.a.i(authTypes)
                        } else {
                            val noExclusions: Set<Nothing> = emptySet()
                            val modules = ArrayList<BiometricModule>()
                            for (moduleType in authTypes) {
                                val module = dev.tornelor.biometric.compat.engine.a.e(
                                    moduleType,
                                    providerType,
                                    strict,
                                    noExclusions
                                )
                                if (module != null) {
                                    modules.add(module)
                                }
                            }
                            val softwareModules = ArrayList<dev.tornelor.biometric.compat.engine.internal.c>()
                            for (module in modules) {
                                if (module is dev.tornelor.biometric.compat.engine.internal.c) {
                                    softwareModules.add(module)
                                }
                            }
                            val cameraPermissions = ArrayList<String>()
                            for (module in softwareModules) {
                                CollectionAppend.addAll(
                                    cameraPermissions,
                                    if (module.t() != null) {
                                        listOf("android.permission.CAMERA")
                                    } else {
                                        emptyList<String>()
                                    } as Iterable<*>
                                )
                            }
                            extra = kotlin.collections.a.m0(kotlin.collections.a.q0(cameraPermissions))
                        }
                        permissions.addAll(extra)
                    }
                    val list2 = ArrayList(permissions)
                    val biometricApi2 = BiometricApi.BIOMETRIC_API
                    // This route always carries HARDWARE, true and BIOMETRIC_API, whatever
                    // provider the request named.
                    navigation = SelectedBiometricRoute(type, hardwareType, true, list2, biometricApi2, null)
                }
                val navigation2 = cc.routeFor(type)
                val requestedProvider = authRequest.Y
                val hardwareProvider = BiometricProviderType.HARDWARE
                val navigation3: SelectedBiometricRoute?
                if (requestedProvider == hardwareProvider) {
                    navigation3 = cc.routeFor(type)
                } else {
                    val result = dev.tornelor.biometric.compat.engine.a.f(
                        type,
                        requestedProvider,
                        cc.strict,
                        cc.excluded()
                    )
                    if (result == null || !cc.isUsable(result)) {
                        navigation3 = null
                    } else {
                        // Modules of class c are labelled SOFTWARE; all others are labelled
                        // HARDWARE.
                        val moduleProvider =
                            if (result is dev.tornelor.biometric.compat.engine.internal.c) BiometricProviderType.SOFTWARE else hardwareProvider
                        val modulePermissions = DeviceTypes.permissionsOf(result)
                        val legacyApi = BiometricApi.LEGACY_API
                        navigation3 = SelectedBiometricRoute(
                            type,
                            moduleProvider,
                            false,
                            modulePermissions,
                            legacyApi,
                            result
                        )
                    }
                }
                val mode = authRequest.b
                val hardwareRequired = BiometricEngineState.requiresHardware(type)
                val softwareAllowed = cc.allowsSoftware(type)
                val requestedType = authRequest.s
                // navigation4 keeps navigation3 only when it is a SOFTWARE route and software is
                // allowed for this type; otherwise it is null.
                val navigation4 =
                    if (navigation3 != null && softwareAllowed && navigation3.providerType == BiometricProviderType.SOFTWARE) navigation3 else null
                // Ordinal 0 prefers the software route when hardware is not required, then
                // routeFor's route when a specific type was requested, then navigation, then
                // navigation2 or navigation3. For example, a BIOMETRIC_ANY request with no
                // software route returns navigation when the biometric API covers the type.
                // Ordinal 1 tries navigation4, navigation2, then navigation3, and ordinal 2
                // returns navigation alone.
                when (mode.ordinal) {
                    0 -> {
                        if (!hardwareRequired && navigation4 != null) {
                            return navigation4
                        }
                        if (requestedType != BiometricType.BIOMETRIC_ANY && navigation2 != null) {
                            return navigation2
                        }
                        if (navigation == null) {
                            return navigation2 ?: navigation3
                        }
                        return navigation
                    }
                    1 -> {
                        return navigation4 ?: (navigation2 ?: navigation3)
                    }
                    2 -> {
                        return navigation
                    }
                    else -> {
                        // Any other ordinal calls BranchErrors.noMatch(); null is returned only if
                        // that call returns.
                        BranchErrors.noMatch()
                        return null
                    }
                }
            }
            // U0() runs only while the fragment is added and the given dialog is the one held in
            // s1, so a stale dialog passed in leaves the fragment alone.
            15 -> {
                val dialogFragment = this.captured as dev.tornelor.biometric.compat.impl.dialogs.a
                val dialog = this.argument as Dialog
                if (dialogFragment.isAdded() && dialogFragment.s1 == dialog) {
                    dialogFragment.U0()
                }
                return Unit
            }
            // Builds a one-line timing message. width and height print as null when I1 or its
            // dialogLayout child is missing, and style prints as fallback when y1 is null. For
            // example, an argument "shown" with no view gives "BiometricDialogTiming: shown
            // uptimeMs=5000 dialog=123 width=null height=null style=fallback".
            16 -> {
                val dialogFragment = this.captured as dev.tornelor.biometric.compat.impl.dialogs.a
                val s1 = this.argument as String
                val view = dialogFragment.I1
                val root = if (view != null) view.findViewById<View>(ViewIds.dialogLayout) else null
                val uptime = SystemClock.uptimeMillis()
                // The identity hash tells dialog instances apart in the log whatever their own
                // hashCode does.
                val hash = System.identityHashCode(dialogFragment)
                val width = if (root != null) root.getWidth() else null
                val height = if (root != null) root.getHeight() else null
                val config = dialogFragment.y1
                val sStyle = if (config != null) config.styleName else "fallback"
                return "BiometricDialogTiming: " + s1 + " uptimeMs=" + uptime + " dialog=" + hash + " width=" + width + " height=" + height + " style=" + sStyle
            }
            // Runs DispatchRunnable case 24 with helper and uuid inside one Room transaction, then
            // notifies schedulers only after runInTransaction has returned.
            17 -> {
                val helper = this.captured as androidx.work.impl.b
                val uuid = this.argument as UUID
                val db: RoomDatabase = helper.c
                db.runInTransaction(DispatchRunnable(24, helper, uuid))
                SchedulingHelper.notifySchedulers(helper.b, helper.c, helper.e)
                return Unit
            }
            // Finds where the argument value sits in the composition's slot table. It returns that
            // path combined by Z with the composition's extraEntries(), or an empty list when the
            // value is not found.
            18 -> {
                val handle = this.captured as CompositionHandle
                val o1 = this.argument
                val composition = handle.composition
                val table = composition.slotTable
                val reader = table.openReader()
                var found: SlotLocation? = null
                // Find the first group whose key, or slot within it, holds the target value
                try {
                    var i = 0
                    // Groups are scanned in index order, and in each group the object key is
                    // tested before the slots, so the first identity match wins. A KeyWrapper
                    // matches when its value is the target.
                    search@ while (i < table.groupsSize) {
                        if (reader.hasObjectKey(i)) {
                            val o2 = reader.objectKey(i)
                            val wrapper: KeyWrapper? =
                                if (o2 is KeyWrapper) o2 else null
                            if (o2 === o1 || wrapper?.value === o1) {
                                found = SlotLocation(i, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        // The slot count is the next group's slot start, read from entry 4 of that
                        // group's 5-int record, minus this group's anchor; the last group uses
                        // slotsSize instead. Example: anchor 10 and next start 13 give slots 0 to
                        // 2.
                        val slotStart: Int = GroupLayout.slotAnchor(i, groups)
                        val iNext: Int = i + 1
                        val slotCount: Int =
                            (if (iNext < reader.groupsSize) groups[iNext * 5 + 4] else reader.slotsSize) - slotStart
                        var i3 = 0
                        while (i3 < slotCount) {
                            val o3 = reader.slotAt(i, i3)
                            val wrapper: KeyWrapper? =
                                if (o3 is KeyWrapper) o3 else null
                            if (o3 === o1 || wrapper?.value === o1) {
                                found = SlotLocation(i, i3)
                                break@search
                            }
                            i3++
                        }
                        i = iNext
                    }
                } finally {
                    // Closing in finally covers both the labelled break and any exception, before
                    // a second reader is opened.
                    reader.close()
                }
                val result: List<*>
                if (found != null) {
                    val i1 = found.group
                    val i2 = found.slot
                    // A fresh reader is needed because the first one is already closed; a null
                    // slot means the match was on the group's key.
                    val reader2 = table.openReader()
                    val path = try {
                        SlotPaths.pathTo(reader2, i1, i2)
                    } finally {
                        reader2.close()
                    }
                    result = kotlin.collections.a.Z(path, composition.extraEntries() as Iterable<*>)
                } else {
                    result = emptyList<Any>()
                }
                return SlotPathResult(result)
            }
            // This case and every later one forward captured and argument to a helper called on a
            // credential controller class and return its result. The argument type depends on the
            // case: an exception, a CredentialOption2, a response, or an ObjectRef.
            19 -> {
                return CreateDigitalCredentialController.`$r8$lambda$tXDxXNPBCuBi_ksiC9MZKMgirus`(
                    this.captured as CreateDigitalCredentialController, this.argument as CreateCredentialException
                )
            }
            20 -> {
                return CreateDigitalCredentialController.`$r8$lambda$RqyeA5QrqFE0W_Iky6IRdlNzPqk`(
                    this.captured as CreateDigitalCredentialController, this.argument as CredentialOption2
                )
            }
            21 -> {
                return CreatePasswordCredentialController.`$r8$lambda$OS0365DccPc0kfp3Wy5TuxWjQM0`(
                    this.captured as CreatePasswordCredentialController, this.argument as CredentialOption2
                )
            }
            22 -> {
                return CreatePasswordCredentialController.`$r8$lambda$7i9HaVX2YtwwpdV3dLNEkUu8Gsg`(
                    this.captured as CreatePasswordCredentialController, this.argument as CreateCredentialException
                )
            }
            23 -> {
                return CreatePublicKeyCredentialController.`$r8$lambda$7Pbaj8QY0qWYXijdVr1avx6m7cE`(
                    this.captured as CreatePublicKeyCredentialController, this.argument as CredentialOption2
                )
            }
            24 -> {
                return CreatePublicKeyCredentialController.`$r8$lambda$cXqt7RJ41JfjJIeUD7hpYzA5MEM`(
                    this.captured as CreatePublicKeyCredentialController, this.argument as CreateCredentialException
                )
            }
            25 -> {
                return CredentialProviderBeginSignInController.`$r8$lambda$g3Vvfv8fz2sC8IKs6dAYFNxPM9c`(
                    this.captured as CredentialProviderBeginSignInController, this.argument as GetCredentialResponseData
                )
            }
            26 -> {
                return CredentialProviderBeginSignInController.`$r8$lambda$XYSM6gKR0lvMg_lQxjkap1gMtlI`(
                    this.captured as CredentialProviderBeginSignInController, this.argument as Ref.ObjectRef<*>
                )
            }
            27 -> {
                return CredentialProviderBeginSignInController.`$r8$lambda$waf9J2Q2iu_Jv6ng6bWVjqCO3M4`(
                    this.captured as CredentialProviderBeginSignInController, this.argument as GetCredentialUnknownException
                )
            }
            28 -> {
                return CredentialProviderCreatePasswordController.`$r8$lambda$yMEaevrdl94wqkNKbqT2jBvE_nI`(
                    this.captured as CredentialProviderCreatePasswordController, this.argument as CreateCredentialException
                )
            }
            else -> {
                // Every unmatched caseId, not just 29, reaches this cast, so a wrong number fails
                // here unless captured happens to be this controller.
                return CredentialProviderCreatePasswordController.`$r8$lambda$wfYryug0mga7GcBFvFrtxrNu1C0`(
                    this.captured as CredentialProviderCreatePasswordController, this.argument as CredentialOption2
                )
            }
        }
    }
}
