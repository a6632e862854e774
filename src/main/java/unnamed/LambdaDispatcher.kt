/*
 * Packs many small callbacks into one OneArgFunction type: each instance holds a case number and
 * two captured values, and invoke casts those values and its own argument to whatever types that
 * case needs. The cases cover a preference write, lifecycle-driven accessibility listener setup,
 * view-tree focus searches, database inserts and download-row queries, Compose drawing and
 * semantics, fragment and dialog updates, and removal of tracked handles or posted callbacks.
 * Instances share no state; a call reads only the three stored fields and p1. If the case number
 * does not match the stored value types, the cast fails with a ClassCastException at invoke time,
 * not at construction.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.EditText
import android.widget.TextView
import androidx.compose.foundation.gestures.Orientation
import androidx.lifecycle.Lifecycle
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.dialog.breachMonitoring.EmailVerifyDialog
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog
import com.evvitia.roboform.settings.fragment.AccountDeletingFragment
import com.evvitia.roboform.sync.fragments.EnterPasswordForCredentialFragment
import com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddContactFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.download.AppDownloadEntity
import dev.tornelor.biometric.compat.AuthenticationFailureReason
import dev.tornelor.biometric.compat.BiometricType
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.cache.DiskLruCache

// Runs one of several small callbacks, chosen by caseIndex, on the stored receiver and argument.
class LambdaDispatcher : OneArgFunction {

    /**
     * Selects the branch in invoke. Numbers 0 to 28 have their own branches, and any other value,
     * negative ones included, falls to the final branch that removes a posted callback.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Read by invoke as the first captured value, so its runtime type must match the cast that the
     * chosen case makes.
     */
    @JvmField
    val receiver: Any?

    @JvmField
    val argument: Any?

    // The flag and text parameters are not used.
    constructor(
        ignoredFlag: Boolean,
        ignoredText: String?,
        ignoredLabel: String?,
        ignoredDescription: String?,
        itemClickHandler: ItemClickHandler?,
        itemKey: ItemKey?
    ) {
        // Fixed at 25 because case 25 is the only branch that casts the receiver to
        // ItemClickHandler and the argument to ItemKey, so this constructor cannot be paired with
        // another case.
        this.caseIndex = 25
        this.receiver = itemClickHandler
        this.argument = itemKey
    }

    /**
     * Meant for the SQL query cases, which cast the argument to the SQL string and the receiver to
     * the list of values to bind. Case 7 casts the receiver to ArrayList, so a List of any other
     * class passed here fails that cast.
     */
    constructor(
        caseIndex: Int,
        argument: String?,
        receiver: List<*>?
    ) {
        this.caseIndex = caseIndex
        this.argument = argument
        this.receiver = receiver
    }

    /**
     * General form used by every other case. The caller must pass values whose types match what
     * the chosen case casts them to.
     */
    constructor(
        caseIndex: Int,
        receiver: Any?,
        argument: Any?
    ) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Returns Unit for most cases. Case 0 returns the Boolean from commit, cases 7 and 8 return
     * lists of AppDownloadEntity, cases 17 and 21 return Boolean predicates, and cases 10 and 26
     * return disposable objects. Case 20 returns whatever Editor.a returns.
     */
    override fun invoke(p1: Any?): Any? {
        // Returned by the branches that exist only for their side effects.
        val lambdaResult = kotlin.Unit

        var secondArgument: Any? = argument
        var firstArgument: Any? = receiver


        // Each branch starts by casting its inputs. A wrong type throws at once, before any side
        // effect of that branch runs.
        return when (caseIndex) {
            0 -> {
                // Stores the set as one newline-joined string with a version prefix.
                val sharedPrefs = firstArgument as SharedPreferences
                // The preference key comes from the captured argument and the set comes from p1,
                // so one instance writes to one fixed key.
                val defValueKey = secondArgument as String
                val value = p1 as Set<String>
                val stringPrefix = "v1\n"
                val encoded = kotlin.collections.a.R(
                    kotlin.collections.a.e0(value), "\n", stringPrefix, null, null, 60
                )
                // The return exits invoke directly with commit's Boolean, and commit writes
                // synchronously instead of deferring the write as apply would.
                return sharedPrefs.edit().putString(defValueKey, encoded).commit()
            }

            // Unregisters a single handle from the set. The same pattern appears in cases 16 and
            // 28 with different element types.
            1 -> {
                (firstArgument as HandleSet).remove(secondArgument as TrackedHandle)
                lambdaResult
            }

            2 -> {
                val observer = firstArgument as AccessibilityStateObserver
                val manager = secondArgument as AccessibilityManager
                // Only ON_RESUME does anything. Every other lifecycle event leaves the observer's
                // state and listeners as they are.
                if (p1 as Lifecycle.Event == Lifecycle.Event.ON_RESUME) {
                    // The current state is pushed into the observable before the listener is
                    // added, so the state is already correct before the first change callback
                    // arrives.
                    val enabled = manager.isEnabled
                    (observer.enabledState as ObservableState).value = enabled
                    manager.addAccessibilityStateChangeListener(observer)
                    val touchListener = observer.touchExplorationListener
                    // The touch-exploration listener is optional. When it is absent, only the
                    // enabled state is tracked.
                    if (touchListener != null) {
                        val touchExplorationEnabled = manager.isTouchExplorationEnabled
                        (touchListener.touchExplorationState as ObservableState).value = touchExplorationEnabled
                        manager.addTouchExplorationStateChangeListener(touchListener)
                    }
                    // The services-state listener API exists only on API level 33 and later, so
                    // older devices skip this block even when a services listener is present.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val servicesListener = observer.servicesListener
                        if (servicesListener != null) {
                            val primaryEnabled = AccessibilityStateObserver.queryPrimaryServiceState(manager)
                            (servicesListener.primaryServiceState as ObservableState).value = primaryEnabled
                            val secondaryEnabled = AccessibilityStateObserver.querySecondaryServiceState(manager)
                            (servicesListener.secondaryServiceState as ObservableState).value = secondaryEnabled
                            // Registered only after both service states have been seeded from the
                            // manager, in the same query-then-listen order as above.
                            AccessibilityApi33.addServicesStateChangeListener(
                                manager, ListenerCasts.toServicesStateChangeListener(servicesListener))
                        }
                    }
                }
                lambdaResult
            }

            3 -> {
                val binding = firstArgument as AccountDeletingBinding
                val accountDeleteFragment = secondArgument as AccountDeletingFragment
                val password = p1 as String

                // The delete button is enabled for any password that is not empty, including one
                // made only of spaces. Each keystroke also copies the text into the view model, so
                // the view model always holds the latest field content.
                binding.deleteButton.isEnabled = password != ""
                accountDeleteFragment.getViewModel().password = password

                lambdaResult
            }

            4 -> {
                // The ObjectRef carries the result out of a walk over views: this callback runs
                // once per view, and the first match is kept.
                val ref = firstArgument as Ref.ObjectRef<View?>
                val ancestor = secondArgument as View
                val view2 = p1 as View

                // The ref.element null check makes the first qualifying view win, and the identity
                // check skips the ancestor the walk started from.
                if (
                    ref.element == null &&
                    view2 !== ancestor &&
                    view2.isFocusable &&
                    FocusUtils.isFocusableCandidate(view2)
                ) {
                    ref.element = view2
                }
                lambdaResult
            }

            5 -> {
                // Same walk pattern as case 4, but it only records whether some focusable child
                // exists, not which one.
                val foundFocusableChild = firstArgument as Ref.BooleanRef
                val ancestor = secondArgument as ViewGroup
                val view = p1 as View

                // Visibility 0 is View.VISIBLE, and importantForAccessibility 2 is
                // View.IMPORTANT_FOR_ACCESSIBILITY_NO, so hidden, disabled or
                // accessibility-excluded views are never counted.
                if (
                    !foundFocusableChild.element &&
                    view !== ancestor &&
                    view.isFocusable &&
                    view.visibility == 0 &&
                    view.isEnabled &&
                    view.importantForAccessibility != 2
                ) {
                    foundFocusableChild.element = true
                }
                lambdaResult
            }

            6 -> {
                val dao = firstArgument as BatchDao
                val list = secondArgument as List<*>
                val writableDatabase = p1 as DbConnection
                // p1 supplies the writable connection, so the insert runs on whatever connection
                // or transaction the caller opened.
                dao.insertAdapter.insertAll(writableDatabase, list)
                lambdaResult
            }

            7 -> {
                val ids = firstArgument as ArrayList<*>
                val db = p1 as DbConnection
                // The query text comes from the captured argument. Each id in the receiver list
                // fills one placeholder.
                val statement = db.prepare(secondArgument as String)
                try {
                    // SQL parameter positions start at 1. For ids [5, 9], 5 is bound at position 1
                    // and 9 at position 2.
                    var bindPosition = 1
                    for (idValue in ids) {
                        // Each element must be a Number. It is widened to Long before binding.
                        statement.bindLong(bindPosition, (idValue as Number).toLong())
                        bindPosition++
                    }
                    // Column positions are looked up once by name before the row loop, so the
                    // order of the selected columns does not matter.
                    val id = StatementUtils.getColumnIndex(statement, "id")
                    val sourceUrl = StatementUtils.getColumnIndex(statement, "sourceUrl")
                    val fileName = StatementUtils.getColumnIndex(statement, "fileName")
                    val description = StatementUtils.getColumnIndex(statement, "description")
                    val mimeType = StatementUtils.getColumnIndex(statement, "mimeType")
                    val route = StatementUtils.getColumnIndex(statement, "route")
                    val state = StatementUtils.getColumnIndex(statement, "state")
                    val pauseCause = StatementUtils.getColumnIndex(statement, "pauseCause")
                    val bytesDownloaded = StatementUtils.getColumnIndex(statement, "bytesDownloaded")
                    val totalBytes = StatementUtils.getColumnIndex(statement, "totalBytes")
                    val localUri = StatementUtils.getColumnIndex(statement, "localUri")
                    val failureReason = StatementUtils.getColumnIndex(statement, "failureReason")
                    val createdAt = StatementUtils.getColumnIndex(statement, "createdAt")
                    val updatedAt = StatementUtils.getColumnIndex(statement, "updatedAt")
                    val profileName = StatementUtils.getColumnIndex(statement, "profileName")
                    val etag = StatementUtils.getColumnIndex(statement, "etag")
                    val lastModified = StatementUtils.getColumnIndex(statement, "lastModified")
                    val pageUrl = StatementUtils.getColumnIndex(statement, "pageUrl")
                    val pageOrigin = StatementUtils.getColumnIndex(statement, "pageOrigin")
                    val tabId = StatementUtils.getColumnIndex(statement, "tabId")
                    val recordedAtElapsedMs = StatementUtils.getColumnIndex(statement, "recordedAtElapsedMs")
                    val requiresRuntimeContext = StatementUtils.getColumnIndex(statement, "requiresRuntimeContext")
                    val networkPreference = StatementUtils.getColumnIndex(statement, "networkPreference")
                    val consentState = StatementUtils.getColumnIndex(statement, "consentState")
                    val segmentedMode = StatementUtils.getColumnIndex(statement, "segmentedMode")
                    val segmentFallbackReason = StatementUtils.getColumnIndex(statement, "segmentFallbackReason")
                    val result = ArrayList<AppDownloadEntity>()
                    // Each step moves to the next result row. If the query matches no rows, the
                    // result is an empty list.
                    while (statement.step()) {
                        result.add(
                            AppDownloadEntity(
                                statement.getLong(id),
                                statement.getText(sourceUrl),
                                statement.getText(fileName),
                                statement.getText(description),
                                statement.getText(mimeType),
                                statement.getText(route),
                                statement.getText(state),
                                statement.getText(pauseCause),
                                statement.getLong(bytesDownloaded),
                                statement.getLong(totalBytes),
                                if (statement.isNull(localUri)) null else statement.getText(localUri),
                                if (statement.isNull(failureReason)) null else statement.getText(failureReason),
                                statement.getLong(createdAt),
                                statement.getLong(updatedAt),
                                if (statement.isNull(profileName)) null else statement.getText(profileName),
                                if (statement.isNull(etag)) null else statement.getText(etag),
                                if (statement.isNull(lastModified)) null else statement.getText(lastModified),
                                if (statement.isNull(pageUrl)) null else statement.getText(pageUrl),
                                if (statement.isNull(pageOrigin)) null else statement.getText(pageOrigin),
                                statement.getLong(tabId),
                                statement.getLong(recordedAtElapsedMs),
                                statement.getLong(requiresRuntimeContext).toInt() != 0,
                                statement.getText(networkPreference),
                                statement.getText(consentState),
                                statement.getLong(segmentedMode).toInt() != 0,
                                if (statement.isNull(segmentFallbackReason)) null else statement.getText(segmentFallbackReason)
                            )
                        )
                    }
                    // The list is the value of the try block and therefore the return value of
                    // this case. The finally block still runs before it is returned.
                    result
                } finally {
                    // Closing in finally releases the statement even if binding, a cast, or row
                    // mapping throws.
                    statement.close()
                }
            }

            8 -> {
                val idStrings = firstArgument as List<*>
                val db = p1 as DbConnection
                // Same query shape as case 7, but the values are bound as text, and each element
                // must be a String or the cast throws.
                val statement = db.prepare(secondArgument as String)
                try {
                    // Positions again start at 1. For ["a", "b"], "a" is bound at 1 and "b" at 2.
                    var bindPosition = 1
                    for (idString in idStrings) {
                        statement.bindText(bindPosition, idString as String)
                        bindPosition++
                    }
                    // These column lookups and the row mapping below are the same as in case 7, so
                    // both branches produce entities in the same form.
                    val id = StatementUtils.getColumnIndex(statement, "id")
                    val sourceUrl = StatementUtils.getColumnIndex(statement, "sourceUrl")
                    val fileName = StatementUtils.getColumnIndex(statement, "fileName")
                    val description = StatementUtils.getColumnIndex(statement, "description")
                    val mimeType = StatementUtils.getColumnIndex(statement, "mimeType")
                    val route = StatementUtils.getColumnIndex(statement, "route")
                    val state = StatementUtils.getColumnIndex(statement, "state")
                    val pauseCause = StatementUtils.getColumnIndex(statement, "pauseCause")
                    val bytesDownloaded = StatementUtils.getColumnIndex(statement, "bytesDownloaded")
                    val totalBytes = StatementUtils.getColumnIndex(statement, "totalBytes")
                    val localUri = StatementUtils.getColumnIndex(statement, "localUri")
                    val failureReason = StatementUtils.getColumnIndex(statement, "failureReason")
                    val createdAt = StatementUtils.getColumnIndex(statement, "createdAt")
                    val updatedAt = StatementUtils.getColumnIndex(statement, "updatedAt")
                    val profileName = StatementUtils.getColumnIndex(statement, "profileName")
                    val etag = StatementUtils.getColumnIndex(statement, "etag")
                    val lastModified = StatementUtils.getColumnIndex(statement, "lastModified")
                    val pageUrl = StatementUtils.getColumnIndex(statement, "pageUrl")
                    val pageOrigin = StatementUtils.getColumnIndex(statement, "pageOrigin")
                    val tabId = StatementUtils.getColumnIndex(statement, "tabId")
                    val recordedAtElapsedMs = StatementUtils.getColumnIndex(statement, "recordedAtElapsedMs")
                    val requiresRuntimeContext = StatementUtils.getColumnIndex(statement, "requiresRuntimeContext")
                    val networkPreference = StatementUtils.getColumnIndex(statement, "networkPreference")
                    val consentState = StatementUtils.getColumnIndex(statement, "consentState")
                    val segmentedMode = StatementUtils.getColumnIndex(statement, "segmentedMode")
                    val segmentFallbackReason = StatementUtils.getColumnIndex(statement, "segmentFallbackReason")
                    val result = ArrayList<AppDownloadEntity>()
                    // Nullable columns are read through an isNull check and become Kotlin null.
                    // Integer flag columns become true when nonzero, so 1 gives true and 0 gives
                    // false.
                    while (statement.step()) {
                        result.add(
                            AppDownloadEntity(
                                statement.getLong(id),
                                statement.getText(sourceUrl),
                                statement.getText(fileName),
                                statement.getText(description),
                                statement.getText(mimeType),
                                statement.getText(route),
                                statement.getText(state),
                                statement.getText(pauseCause),
                                statement.getLong(bytesDownloaded),
                                statement.getLong(totalBytes),
                                if (statement.isNull(localUri)) null else statement.getText(localUri),
                                if (statement.isNull(failureReason)) null else statement.getText(failureReason),
                                statement.getLong(createdAt),
                                statement.getLong(updatedAt),
                                if (statement.isNull(profileName)) null else statement.getText(profileName),
                                if (statement.isNull(etag)) null else statement.getText(etag),
                                if (statement.isNull(lastModified)) null else statement.getText(lastModified),
                                if (statement.isNull(pageUrl)) null else statement.getText(pageUrl),
                                if (statement.isNull(pageOrigin)) null else statement.getText(pageOrigin),
                                statement.getLong(tabId),
                                statement.getLong(recordedAtElapsedMs),
                                statement.getLong(requiresRuntimeContext).toInt() != 0,
                                statement.getText(networkPreference),
                                statement.getText(consentState),
                                statement.getLong(segmentedMode).toInt() != 0,
                                if (statement.isNull(segmentFallbackReason)) null else statement.getText(segmentFallbackReason)
                            )
                        )
                    }
                    // Returned after the finally block closes the statement, as in case 7.
                    result
                } finally {
                    statement.close()
                }
            }

            9 -> {
                val deferredWork = firstArgument as DeferredWork
                val resumeHolder = secondArgument as ResumeHolder
                // Cancels any pending task before the continuation is touched, so the task cannot
                // run after the wait it belongs to has ended.
                val pendingTask = deferredWork.pendingTask
                if (pendingTask != null) {
                    pendingTask.cancel()
                }
                // Both fields are cleared. A second call then finds nothing to cancel or resume
                // and only writes null again.
                deferredWork.pendingTask = null
                val continuation = resumeHolder.continuation
                if (continuation != null) {
                    // The continuation receives Unit through W.
                    continuation.W(lambdaResult)
                }

                // Cleared after use, so the same continuation is never handed Unit twice by this
                // holder.
                resumeHolder.continuation = null
                lambdaResult
            }

            10 -> {
                val scopeBinding = firstArgument as ScopeBinding
                val request = secondArgument as ScopeRequest
                // When a scope is already bound, the request's listener is attached to it
                // directly. Otherwise a registry entry is created and attached to the provider's
                // current scope.
                val scope = scopeBinding.scope

                if (scope != null) {
                    ManagedScope.attach(scope, request.listener)
                } else {
                    val provider = scopeBinding.scopeProvider
                    // Having neither a scope nor a provider is treated as impossible.
                    // Failures.fail is called, and null is returned if that call does not throw.
                    if (provider == null) {
                        Failures.fail("Unreachable")
                        return null
                    }
                    val registry = request.registry
                    // The removal object refers back to the registry, and the entry wraps it. The
                    // entry is added to registry.entries before it is attached, so the registry
                    // already lists it when the scope receives it.
                    val removal = RegistryRemoval(registry, null)
                    val entry = RegistryEntry(registry, removal)
                    registry.entries.add(entry)
                    ManagedScope.attach(provider.current().scope, entry)
                }
                // The result pairs the binding with the request and is built on both paths.
                PairDisposable(2, scopeBinding, request)
            }

            11 -> {
                val scope = firstArgument as ManagedScope
                val authImpl = secondArgument as dev.tornelor.biometric.compat.impl.c
                val engineResult = p1 as dev.tornelor.biometric.compat.engine.internal.c
                // Results that arrive after the scope is no longer active are dropped and are not
                // passed to b_2.
                if (scope.isActive()) {
                    authImpl.b_2.b(engineResult)
                }
                lambdaResult
            }

            12 -> {
                val continuation = firstArgument as AuthCallback
                val session = secondArgument as AuthSession
                // True reports a single success for BIOMETRIC_ANY, whatever types were requested.
                // False reports one failure for each requested type.
                if (p1 as Boolean) {
                    val results = arrayOfNulls<AuthResult>(1)
                    val type = BiometricType.BIOMETRIC_ANY
                    results[0] = AuthResult(type, null, null, null, 30)
                    continuation.onSuccess(Lists.ofArray(results))
                } else {
                    // One failure result is made for each biometric type in the request, each
                    // marked CANCELED_BY_USER. An empty type list produces an empty failure list.
                    val types = session.request.getBiometricTypes()
                    val result = ArrayList<AuthResult>(CollectionSizes.sizeOrDefault(types, 10))
                    for (biometricType in types) {
                        val reason = AuthenticationFailureReason.CANCELED_BY_USER
                        val resourceText = ResourceText.INSTANCE
                        val contextProvider = dev.tornelor.common.contextprovider.a.a_2
                        // The message text is looked up again on every loop pass, so all failure
                        // entries carry the same credentials error string.
                        val message = resourceText.getString(
                            dev.tornelor.common.contextprovider.a.b(),
                            BiometricStringRes.biometriccompat_credentials_error
                        )
                        result.add(AuthResult(biometricType, null, reason, message, 18))
                    }
                    continuation.onFailure(kotlin.collections.a.r0(result))
                }
                lambdaResult
            }

            13 -> {
                val path = firstArgument as GraphicsPath
                val brush = secondArgument as FillBrush
                val drawScope = p1 as DrawingScope

                // The content is drawn first, so the path is painted over it and not hidden
                // beneath it.
                drawScope.drawContent()
                DrawHelpers.drawPath(drawScope, path, brush, 0.0f, null, 60)
                lambdaResult
            }

            14 -> {
                val outline = firstArgument as OutlineShape
                val brush = secondArgument as FillBrush
                val drawScope = p1 as DrawingScope

                drawScope.drawContent()
                // Same as case 13, except the path is taken from the outline at draw time.
                DrawHelpers.drawPath(drawScope, outline.path, brush, 0.0f, null, 60)
                lambdaResult
            }

            15 -> {
                val breachMonitoringFragment = firstArgument as BreachMonitoringFragment
                val email = secondArgument as String
                val result = p1 as Result<*>
                // The progress indicator is hidden on both success and failure, before the branch
                // is chosen.
                breachMonitoringFragment.setProgressVisible(false)
                if (result.isFailure) {
                    val exception = result.exceptionOrNull()
                    // A failure with no exception object shows nothing and logs nothing.
                    if (exception != null) {
                        MessageToasts.show(breachMonitoringFragment.getContext(), exception.message)
                        CrashLogger.logException("BreachMonitoringFragment", exception)
                    }
                } else {
                    // getActivity is null when the fragment is detached, and then no dialog is
                    // shown. A host of another class fails the cast.
                    val fragmentActivity = breachMonitoringFragment.getActivity() as ProtectedFragmentsActivity?
                    if (fragmentActivity != null) {
                        val emailVerifyDialog = EmailVerifyDialog()
                        val bundle = Bundle()
                        // The dialog reads these two arguments. The flag is always true here, and
                        // the email is the one captured when this callback was created.
                        bundle.putBoolean("initiated_by_user", true)
                        bundle.putString("email", email)
                        emailVerifyDialog.setArguments(bundle)
                        fragmentActivity.showDialog(emailVerifyDialog)
                    }
                }

                lambdaResult
            }

            16 -> {
                val callTracker = firstArgument as CallTracker
                val trackedCall = secondArgument as TrackedCall
                (callTracker.pending as PendingSet).remove(trackedCall)
                lambdaResult
            }

            17 -> {
                val context = firstArgument as Context
                val uuidHex = secondArgument as String
                val statusBarNotification = p1 as StatusBarNotification

                // A notification matches only if it was posted by this app's own package with the
                // id 96745 and its tag matches the captured uuidHex. This makes the case a filter
                // predicate over active notifications.
                if (kotlin.jvm.internal.Intrinsics.areEqual(statusBarNotification.packageName, context.packageName) &&
                    statusBarNotification.id == 96745
                ) {
                    val tag = statusBarNotification.tag
                    // A notification with no tag never matches. The false argument is passed
                    // through to StringMatch.matches unchanged.
                    tag != null && StringMatch.matches(tag, uuidHex, false)
                } else {
                    false
                }
            }

            18 -> {
                val highlightState = firstArgument as HighlightState
                val brush = secondArgument as FillBrush
                val drawScope = p1 as DrawingScope

                // The content is always drawn. The overlay rectangle is added only while the
                // pressed or focused state is true.
                drawScope.drawContent()
                if ((highlightState.pressedState as ObservableState).value as Boolean ||
                    (highlightState.focusedState as ObservableState).value as Boolean
                ) {
                    DrawHelpers.drawRect(drawScope, brush, 0L, 0L, 0.0f, null, 126)
                }
                lambdaResult
            }

            19 -> {
                val dao = firstArgument as SingleEntityDao
                val entity = secondArgument as StoredEntity
                val connection = p1 as DbConnection
                // Same pattern as case 6, but for one entity and the connection passed in as p1.
                dao.entityAdapter.insert(connection, entity)
                lambdaResult
            }

            20 -> {
                // Forwards the cache, the editor and the IOException as they are, and returns the
                // call's result.
                DiskLruCache.Editor.a(
                    firstArgument as DiskLruCache,
                    secondArgument as DiskLruCache.Editor,
                    p1 as IOException
                )
            }

            21 -> {
                val currentDenied = firstArgument as Set<*>
                val serverDenied = secondArgument as Set<*>
                val domain = p1 as String
                // A domain counts as denied if it is in either the local set or the server set. If
                // both sets are empty, every domain passes.
                currentDenied.contains(domain) || serverDenied.contains(domain)
            }

            22 -> {
                val dragHandler = firstArgument as DragStopHandler
                val gestureNode = secondArgument as androidx.compose.foundation.gestures.f
                val scrollDelta = p1 as PackedVelocity
                // Multiplying by 1.0f keeps the magnitude. The result is still two 32-bit float
                // bit patterns packed into one Long.
                val scaled = PackedMath.times(1.0f, scrollDelta.packed)
                val orientation = gestureNode.P0
                val noOpCallback = androidx.compose.foundation.gestures.e.a
                // Vertical takes the low 32 bits of the packed pair, horizontal the high 32 bits.
                val packedComponent = if (orientation == Orientation.Vertical) {
                    scaled and 0xffffffffL
                } else {
                    scaled shr 32
                }
                // The selected 32 bits are reinterpreted as a float, not converted numerically.
                // For the packed value 0x3F80000040000000, the low half 0x40000000 reads as 2.0f
                // and the high half 0x3F800000 reads as 1.0f.
                val delta = Float.fromBits(packedComponent.toInt())
                val state = dragHandler.state
                // Only the component along the gesture's orientation reaches the state. The other
                // axis is discarded.
                StateUpdates.dispatch(
                    state.m,
                    state.e(delta)
                )
                lambdaResult
            }

            23 -> {
                val binding = firstArgument as EmergencyAddContactBinding
                val fragment = secondArgument as EmergencyAddContactFragment
                val selectedText = p1 as String
                // Putting the chosen text in the field and clearing focus ends the search input
                // before the suggestions are removed.
                binding.searchField.setText(selectedText)
                binding.searchField.clearFocus()
                val adapter = fragment.adapter
                if (adapter == null) {
                    // An adapter that has not been initialized throws here, before the suggestion
                    // list is emptied.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter")
                    throw NullPointerException()
                }
                // Emptying the items and refreshing hides the suggestion list after a selection.
                adapter.items = emptyList()
                adapter.refresh()
                val adapterBase: ListAdapterBase? = fragment.adapter
                if (adapterBase == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter")
                    throw NullPointerException()
                }
                adapterBase.refresh()
                lambdaResult
            }

            24 -> {
                val resultHolder = firstArgument as ValueHolder
                val fragment = secondArgument as EnterPasswordForCredentialFragment
                // A null result means no check has finished yet, and nothing happens.
                val checkResult = resultHolder.value as PasswordCheckResult?
                if (checkResult != null) {
                    if (checkResult.isValid) {
                        // A valid password shows the accepted dialog. An invalid one shows the
                        // inline error built below.
                        fragment.requireHostActivity().showDialog(PasswordAcceptedDialog())
                    } else {
                        val message = fragment.requireHostActivity().getString(AppStringRes.master_password_error_message)
                        val errorAdapter = fragment.mErrorAdapter
                        if (errorAdapter == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mErrorAdapter")
                            throw NullPointerException()
                        }
                        val viewBinding = fragment.viewBinding
                        if (viewBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding")
                            throw NullPointerException()
                        }
                        // The password field's current width limits the error view's width, so the
                        // message wraps to the field.
                        val width = viewBinding.passwordField.width
                        val errorView = errorAdapter.errorView as View
                        val logMessage = "showError message = " + message + " specWidth = " + width
                        val logType = RfLogger.Type.LOCAL_ONLY
                        DebugLog.log("ErrorNotificationAdapter", logMessage)
                        errorAdapter.isShown = true
                        // Every registered edit text gets the red focused background to mark it as
                        // part of the error.
                        for (text in errorAdapter.editTexts as ArrayList<EditText>) {
                            text.setBackgroundResource(AppDrawables.bg_edittext_focused_red)
                        }
                        (errorAdapter.messageView as TextView).text = message
                        // Int.MIN_VALUE is MeasureSpec.AT_MOST and 0 is UNSPECIFIED. With a field
                        // width of 600, the error view may be at most 600 pixels wide, and its
                        // height is whatever its content needs.
                        errorView.measure(
                            View.MeasureSpec.makeMeasureSpec(width, Int.MIN_VALUE),
                            View.MeasureSpec.makeMeasureSpec(0, 0)
                        )
                        // Visibility 0 is View.VISIBLE. The view is shown after it is measured, so
                        // measuredHeight below already reflects the new message.
                        errorView.visibility = 0
                        val context = errorView.context
                        val measuredHeight = errorView.measuredHeight
                        val animation: ExpandAnimation?
                        if (context != null) {
                            // The animation expands the view to the height just measured. When the
                            // view has no context, no animation is built.
                            animation = ExpandAnimation(errorView, 0)
                            animation.targetHeight = measuredHeight
                        } else {
                            animation = null
                        }
                        errorView.startAnimation(animation)
                    }
                }
                lambdaResult
            }

            25 -> {
                val itemClickHandler = firstArgument as ItemClickHandler
                val itemKey = secondArgument as ItemKey
                val semantics = p1 as SemanticsTarget

                // Called on the semantics target before the click action is set.
                androidx.compose.ui.semantics.f.d(semantics, 6)
                val clickAction = ItemClickAction(itemClickHandler, itemKey)
                // The action has a null label and, when triggered, runs the click with the handler
                // and key captured by the first constructor.
                semantics.set(androidx.compose.ui.semantics.a.b, LabeledAction(null, clickAction))
                lambdaResult
            }

            26 -> {
                val anchorView = firstArgument as View
                val position = secondArgument as NoArgFunction
                // The anchor view and the captured function are bound together, and the returned
                // disposable wraps that binding.
                val listenerBinding = ViewListenerBinding(anchorView, position)
                SingleDisposable(5, listenerBinding)
            }

            27 -> {
                val fileItemContextMenuDialog = firstArgument as FileItemContextMenuDialog
                val roboformId = secondArgument as String
                val selectedRtId = p1 as Int
                val viewModel = fileItemContextMenuDialog.viewModelLazy.value as FileItemMenuViewModel
                // The event carries the selected id, the item path taken from the view model at
                // this moment, and the captured roboformId.
                viewModel.events.post(MenuActionEvent(selectedRtId, viewModel.itemPath, roboformId))
                // The pending item is cleared after the event is posted, because the event has
                // already captured the item path.
                viewModel.pendingItem = null
                // Called last, after the view model has been updated.
                fileItemContextMenuDialog.U0()
                lambdaResult
            }

            28 -> {
                (firstArgument as HandleSet).remove(secondArgument as TrackedJob)
                lambdaResult
            }

            else -> {
                val callbackHost = firstArgument as CallbackHost
                val pendingCallback = secondArgument as PendingCallback
                // Removes any posts of this exact callback that are still queued on the host's
                // handler. Callbacks that have already run are not affected.
                callbackHost.handler.removeCallbacks(pendingCallback)
                lambdaResult
            }
        }
    }

}
