/*
 * Bundles many small deferred actions into one Function0 whose behaviour is chosen by kind, with
 * target cast to the type that branch needs. Branches either perform a side effect and return
 * Unit, or build and return an object such as a SQLite helper, a ViewModel factory, an input
 * connection or a decoded string. A kind outside 0 through 28 falls to the last branch, which
 * treats target as an OnboardingFragment. A target whose class does not match its kind throws
 * ClassCastException at the cast.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.dialog.InputValueDialog
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel.Mode
import com.evvitia.roboform.dialog.secure.pincode.model.PinCodeModel
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEmptyOrProgressFragment
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityGroupViewModel
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel
import com.evvitia.roboform.filefragments.login.adapter.viewholder.LoginViewHolder
import com.evvitia.roboform.filenavigator.TabType
import com.evvitia.roboform.fillform.identity.IdentityFillTabFragment
import com.evvitia.roboform.main.ui.LockPasswordFragment
import com.evvitia.roboform.main.ui.LockPinFragment
import com.evvitia.roboform.main.ui.LockPinViewModel
import com.evvitia.roboform.main.ui.filesfragment.LoginsFragment
import com.evvitia.roboform.preferences.LockPreferences
import com.evvitia.roboform.preferences.SecurityPreferences
import com.evvitia.roboform.rasp.net.localnet.LocalNetwork
import com.evvitia.roboform.secure.SecureSession
import com.evvitia.roboform.secure.SecureUnlockState
import com.evvitia.roboform.setup.fragments.OnboardingFragment
import java.io.File
import java.io.Serializable
import java.nio.charset.Charset
import java.util.Objects
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.internal.http2.Http2Connection

/**
 * kind and target are fixed at construction, so an instance runs the same branch on every invoke.
 */
class SwitchFunction0(
    val kind: Int,
    val target: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as Refreshable).refresh()
                return Unit
            }
            1 -> {
                val spec = target as SqliteHelperSpec
                val name = spec.name
                // The no-backup path is used only when a name is given and useNoBackupDirectory is
                // set; otherwise spec.name is passed unchanged, including null.
                val helper: SQLiteOpenHelper = if (name != null && spec.useNoBackupDirectory) {
                    val context: Context = spec.context
                    // requireNonNull turns a null noBackupFilesDir into a NullPointerException
                    // before the file is built.
                    val file = File(Objects.requireNonNull(context.noBackupFilesDir), name)
                    androidx.sqlite.db.framework.a(
                        spec.context, file.absolutePath, RefHolder(21), spec.callback, spec.allowDataLossOnRecovery
                    )
                } else {
                    androidx.sqlite.db.framework.a(
                        spec.context, spec.name, RefHolder(21), spec.callback, spec.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is applied after either constructor, so both paths follow
                // the spec.
                helper.setWriteAheadLoggingEnabled(spec.writeAheadLoggingEnabled)
                return helper
            }
            2 -> {
                // Ordinals 0 to 3 map to the same integers; any other ordinal reports
                // noWhenBranchMatched and yields null if that call returns.
                return when ((target as TypedEntry).type().ordinal) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    else -> {
                        Errors.noWhenBranchMatched()
                        null
                    }
                }
            }
            3 -> {
                return Http2Connection.k(target as Http2Connection)
            }
            4 -> {
                val fragment = target as IdentityEmptyOrProgressFragment
                val activity = fragment.activity
                // Kinds 4, 5, 6 and 24 need both an attached activity and its application; if
                // either is missing, illegalState is reported.
                if (activity != null) {
                    val application: Application? = activity.application
                    if (application != null) {
                        val tabId = BundleHelper.requireLong(fragment.arguments, "tab_id_bundle")
                        // A missing arguments bundle makes isContact false rather than failing.
                        val isContact = fragment.arguments?.getBoolean("is_contact_bundle") ?: false
                        return ViewModelFactory(application, tabId, isContact)
                    }
                }
                Errors.illegalState("activity cannot be null")
                return null
            }
            5 -> {
                val fragment = target as IdentityFillTabFragment
                val activity = fragment.activity
                if (activity != null) {
                    val application: Application? = activity.application
                    if (application != null) {
                        val tabId = BundleHelper.requireLong(fragment.arguments, "tab_id_bundle")
                        // The group types must be present; the value is cast to ArrayList, so any
                        // other Serializable type throws ClassCastException.
                        val serializable: Serializable? = fragment.arguments?.getSerializable("GROUP_TYPES_BUNDLE")
                        if (serializable != null) {
                            return IdentityFillViewModelFactory(application, tabId, serializable as ArrayList<*>)
                        }
                        Errors.illegalArgument("Serializable bundle with key GROUP_TYPES_BUNDLE not found")
                        return null
                    }
                }
                Errors.illegalState("activity cannot be null")
                return null
            }
            6 -> {
                val fragment = target as IdentityInstanceFragment
                val activity = fragment.activity
                if (activity != null) {
                    val application: Application? = activity.application
                    if (application != null) {
                        // All three strings are read through requireString before the factory is
                        // built.
                        val filePath = BundleHelper.requireString(fragment.arguments, "FILE_ITEM_PATH")
                        val groupName =
                            BundleHelper.requireString(fragment.arguments, "IdentityInstanceFragment.group_name_bundle")
                        val instanceName =
                            BundleHelper.requireString(fragment.arguments, "IdentityInstanceFragment.instance_name_bundle")
                        return IdentityInstanceViewModelFactory(application, filePath, groupName, instanceName)
                    }
                }
                Errors.illegalState("activity cannot be null")
                return null
            }
            7 -> {
                // Kinds 7, 9 and 23 pass a breach source from breachMonitoringService to the same
                // androidx.lifecycle.c.b call; 7 and 9 use identityBreaches, and 23 uses
                // loginBreaches.
                val service = (target as IdentityViewModel).breachMonitoringService
                return androidx.lifecycle.c.b(service.identityBreaches)
            }
            8 -> {
                (target as IdentityTabController).setLoading(false)
                return Unit
            }
            9 -> {
                val service = (target as IdentityGroupViewModel).breachMonitoringService
                return androidx.lifecycle.c.b(service.identityBreaches)
            }
            10 -> {
                val context = ((target as KeyboardHelper).view as View).context
                // input_method is the value of Context.INPUT_METHOD_SERVICE, so the cast to
                // InputMethodManager matches what the system returns for that name.
                val systemService = context.getSystemService("input_method")
                return systemService as InputMethodManager
            }
            11 -> {
                val dialog = target as InputValueDialog
                val viewModel = dialog.viewModel.value as InputValueViewModel
                val binding = dialog.binding
                // The edit text's current contents are pushed into enteredValue as a plain String.
                val value = binding.valueEditText.text.toString()
                viewModel.enteredValue.setValue(value)
                return Unit
            }
            12 -> {
                val database = (target as androidx.room.a).a
                // Evaluates to false only when inCompatibilityMode is true and isOpenInternal is
                // false; compatibility mode with an open database, or no compatibility mode, gives
                // true.
                return if (database.inCompatibilityMode() && !database.isOpenInternal) false else true
            }
            13 -> {
                val response = target as HttpResponseData
                val body = response.body
                // Only the first Content-Type value is used; a present but empty list makes
                // first() throw.
                val contentType = (response.headers["Content-Type"] as List<*>?)?.first() as String?
                val charset: Charset = if (contentType != null) {
                    // For example, text/plain; charset=ISO-8859-1 decodes with ISO-8859-1.
                    // application/json without a charset parameter, an unparsable type, or a
                    // missing header falls back to Encodings.defaultCharset.
                    contentType.toMediaTypeOrNull()?.charset() ?: Encodings.defaultCharset
                } else {
                    Encodings.defaultCharset
                }
                return String(body, charset)
            }
            14 -> {
                return (target as androidx.compose.foundation.lazy.c).g().n
            }
            15 -> {
                val view = (target as InputConnectionOwner).view
                // Passing false creates a BaseInputConnection that is not a full editor.
                return BaseInputConnection(view, false)
            }
            16 -> {
                return LocalNetwork.resolve(target as LocalNetwork)
            }
            17 -> {
                val lockPasswordFragment = target as LockPasswordFragment
                // The biometric cancel is recorded before updateUi(false) refreshes the screen.
                lockPasswordFragment.viewModel.biometricCanceled = true
                lockPasswordFragment.updateUi(false)
                return Unit
            }
            18 -> {
                val pinCodeModel = target as PinCodeModel
                // A model already in FAIL mode is left untouched; any other mode is deactivated
                // and switched to OFF.
                if (pinCodeModel.mode != Mode.FAIL) {
                    pinCodeModel.isActive = false
                    pinCodeModel.switchMode(Mode.OFF)
                }
                return Unit
            }
            19 -> {
                val lockPinFragment = target as LockPinFragment
                // Unlike kind 17, the pin screen only records the cancel and does not refresh its
                // UI.
                lockPinFragment.viewModel.biometricCanceled = true
                return Unit
            }
            20 -> {
                val lock = target as LockPinViewModel
                // With a positive lock timeout, the pin fails only if the session reports it
                // invalid. A timeout of 0 or below always fails: 0L goes straight to FAIL and
                // emits the failure event.
                if (LockPreferences.lockTimeout() > 0L) {
                    // SecureSession is created lazily; the second null check inside the lock keeps
                    // a caller that waited on the lock from replacing an instance made in the
                    // meantime.
                    if (SecureSession.instance == null) {
                        synchronized(SecureSession::class.java) {
                            if (SecureSession.instance == null) {
                                SecureSession.instance = SecureSession()
                            }
                        }
                    }
                    if (!SecureSession.instance!!.isPinValid()) {
                        lock.pinCodeModel.switchMode(Mode.FAIL)
                        EventSignals.emit(lock.lockState.failureEvent as LiveValue<*>)
                    }
                } else {
                    lock.pinCodeModel.switchMode(Mode.FAIL)
                    EventSignals.emit(lock.lockState.failureEvent as LiveValue<*>)
                }
                return Unit
            }
            21 -> {
                val unlockState = target as SecureUnlockState
                // Posts a SUCCESS status carrying true with no error.
                unlockState.result.setValue(StatusResult(Status.SUCCESS, true, null))
                return Unit
            }
            22 -> {
                val holder = target as LoginViewHolder
                val binding = holder.binding
                val view: TextView = binding.loginName
                val text = binding.loginName.text
                // A SpannableString copy is built so the colour covers the whole name, from 0 to
                // its current length, and then replaces the view text.
                val string = SpannableString(text)
                val color = holder.context.getColor(R.color.red_400)
                string.setSpan(ForegroundColorSpan(color), 0, binding.loginName.text.length, 33)
                view.text = string
                return Unit
            }
            23 -> {
                val service = (target as LoginsViewModel).breachMonitoringService
                return androidx.lifecycle.c.b(service.loginBreaches)
            }
            24 -> {
                val fragment = target as LoginsFragment
                val activity = fragment.activity
                if (activity != null) {
                    val application: Application? = activity.application
                    if (application != null) {
                        // The factory receives the fragment's pageInfo and tabId, with the LOGINS
                        // tab type fixed.
                        return LoginsViewModelFactory(application, fragment.pageInfo, fragment.tabId, TabType.LOGINS)
                    }
                }
                Errors.illegalState("activity cannot be null")
                return null
            }
            25 -> {
                (target as ClickableItem).action.invoke()
                return Unit
            }
            26 -> {
                return ValueMapper.map((target as ValueSource).current()) as MappedValue
            }
            27 -> {
                (target as CloseAction).execute()
                return Unit
            }
            28 -> {
                val source = target as ItemSource
                return ItemSourceAdapter(source)
            }
            else -> {
                val onboardingFragment = target as OnboardingFragment
                // The new value is the negation of the stored one, so each call toggles
                // pref_allow_screenshots.
                val allowScreenshots = !SecurityPreferences.isScreenshotsAllowed()
                // apply() persists the change asynchronously, and the toast shows the new value.
                SecurityPreferences.prefs.edit().putBoolean("pref_allow_screenshots", allowScreenshots).apply()
                val fragmentActivity = onboardingFragment.activity
                ToastUtil.show(fragmentActivity, "screenshots : " + allowScreenshots)
                val fragmentActivity1 = onboardingFragment.activity
                // The activity is recreated only when the fragment is still attached; a null
                // activity skips it.
                fragmentActivity1?.recreate()
                return Unit
            }
        }
    }
}
