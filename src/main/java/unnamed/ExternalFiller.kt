/*
 * Keeps one pending FillData together with the domain it was set for, guarded by a ReentrantLock.
 * It writes that data into the accessibility nodes of a SearchFilter whose name equals the domain.
 * setFillData and clearFillData swap the data and domain under the lock. fillIfMatching checks the
 * domain under the same lock and delegates to fillWithData. fillWithData puts the login into
 * rq.second, the password into rq.first, may copy a TOTP code to the clipboard, then fills at most
 * one extra field. Every fillField call sleeps on the calling thread, at least 400 ms per
 * non-empty attempt, so it should not run where blocking matters.
 */
package unnamed

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.roboform.App
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofill.tools.InputModeTools
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rf_access.RFAccessService
import com.evvitia.roboform.rf_access.filler.FillData
import kotlin.jvm.internal.Ref
import java.util.concurrent.locks.ReentrantLock

class ExternalFiller(service: RFAccessService) {
    val lock = ReentrantLock()
    var fillDomain: String? = null
    /**
     * Until setFillData runs, reading this throws. fillIfMatching catches that and returns false.
     * clearFillData assigns an empty FillData rather than leaving it unset.
     */
    lateinit var fillData: FillData

    fun fillIfMatching(rq: SearchFilter): Boolean {
        return try {
            lock.lock()
            // The && short-circuits, so fillData is read only when the domain matches. Both being
            // null also counts as a match.
            fillDomain == rq.name && fillWithData(rq, fillData)
        } catch (e: Exception) {
            Logger6.logErrorDetail("ExternalFiller", e)
            false
        } finally {
            lock.unlock()
        }
    }

    fun fillWithData(rq: SearchFilter, data: FillData): Boolean {
        var res = false
        // When neither node has a parent, nothing is filled and false is returned.
        if (rq.first?.parent != null || rq.second?.parent != null) {
            if (rq.second != null)
                res = fillField(this, data.login, rq.second)
            if (rq.first != null)
                // fillField runs before the || so the password is filled even when the login
                // already succeeded. Null or empty text counts as success.
                res = fillField(this, data.password, rq.first) || res

            // The code stays "" when no TOTP parameters are found or generateCode returns null,
            // and nothing is copied then.
            val code = Ref.ObjectRef<String?>().apply { element = "" }
            if (!data.realm.isBlank()) {
                TotpManager.getParametersOrDefault(TypedHolder.getTotpInstance(), data.realm, data.login, 28)?.let {
                    // Commas and spaces are stripped so the copied code is digits only in the
                    // generator's grouping.
                    code.element = TypedHolder.getTotpInstance().generateCode(it)?.replace(",", "")?.replace(" ", "") ?: ""
                }

                // The preference defaults to true, so copying happens unless it was turned off.
                if (Preferences.sharedPreferences.getBoolean("key_pref_autoCopyTotp", true) && code.element!!.isNotEmpty()) {
                    ClipboardHelper.copyToClipboard(App.appContext, code.element!!.replace(" ", ""), LockTimeoutTask(11, code))
                }
            }

            // The first item whose accessible text contains a non-empty field's name, caption or
            // id ends the whole method through the return below. Matching is case-sensitive, and
            // at most one extra field is filled.
            rq.items.forEach { item ->
                data.extraFields.forEach { field ->
                    if (field.value.isEmpty())
                        // This label belongs to the inner forEach, so only this field is skipped
                        // and the next field is tried.
                        return@forEach

                    val text = item.accessibleText
                    if (text.contains(field.name, false)
                        || text.contains(field.caption, false)
                        || text.contains(field.id, false)) {
                        // The return is non-local and leaves fillWithData. Its result is the extra
                        // field's success or the earlier login and password result.
                        return fillField(this, field.value, item) || res
                    }
                }
            }
        }
        return res
    }

    fun setFillData(data: FillData, domain: String?) {
        lock.lock()
        AppLogger.logVerbose(TAG, "Set Fill Data")
        fillData = data
        fillDomain = domain
        lock.unlock()
    }

    fun clearFillData() {
        lock.lock()
        AppLogger.logVerbose(TAG, "Clear Fill Data")
        fillData = FillData()
        fillDomain = null
        lock.unlock()
    }

    companion object {
        private const val TAG = "ExternalFiller"

        // Tries the node, then its parent, then the parent's text-input children, up to six rounds
        @JvmStatic
        fun fillField(filler: ExternalFiller, text: String?, node: AccessibilityNodeWrapper?): Boolean {
            // Empty text returns true without touching the node, so callers treat a blank value as
            // filled.
            return if (text.isNullOrEmpty()) {
                true
            } else {
                var attempts = 6
                var success = false
                while (!success) {
                    // attempts counts down from 6 and the loop stops once it is 0, giving at most
                    // six rounds when every set-text fails.
                    val next = attempts - 1
                    if (attempts <= 0) {
                        break
                    }
                    try {
                        try {
                            // Interrupts are swallowed and the fill carries on, so the thread's
                            // interrupt flag does not survive this call.
                            Thread.sleep(200)
                        } catch (e: InterruptedException) {
                        }
                        if (node == null) {
                            return false
                        }
                        node.focus()
                        node.focus()
                        try {
                            Thread.sleep(200)
                        } catch (e: InterruptedException) {
                        }
                        // The cached node info is refreshed after the focus and pause, before the
                        // set-text action is sent.
                        node.wrapped.info.refresh()
                        val bundle = Bundle()
                        // The same bundle is reused for the parent and child attempts below.
                        bundle.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text)
                        success = node.setText(bundle)
                        if (!success) {
                            val parent = node.parent
                            if (parent != null) {
                                parent.focus()
                                parent.focus()
                                try {
                                    Thread.sleep(200)
                                } catch (e: InterruptedException) {
                                }
                                parent.wrapped.info.refresh()
                                success = parent.setText(bundle)
                            }
                        }
                        if (!success) {
                            val parent = node.parent
                            if (parent != null) {
                                val childCount = parent.childCount
                                var index = 0
                                while (index < childCount) {
                                    val child = parent.getChild(index)
                                    if (child != null) {
                                        val className = child.className
                                        // Only children whose class name isTextInput accepts are
                                        // tried. The break leaves just this child loop, and the
                                        // outer loop then ends because success is true.
                                        if (InputModeTools.isTextInput(InputMode.MODE_UNKNOWN, className?.toString())) {
                                            child.focus()
                                            child.focus()
                                            try {
                                                Thread.sleep(200)
                                            } catch (e: InterruptedException) {
                                            }
                                            child.wrapped.info.refresh()
                                            success = child.setText(bundle)
                                            if (success) {
                                                break
                                            }
                                        }
                                    }
                                    index++
                                }
                            }
                        }
                        // Reached after each complete round whether or not it succeeded. The while
                        // condition decides whether another round follows.
                        attempts = next
                        continue
                    } catch (e: Exception) {
                        Logger6.logErrorToCloud(TAG, "Exception on fill stage", e)
                    }
                    // Reached only after an exception. The loop stops and returns whatever success
                    // held at that point.
                    break
                }
                success
            }
        }
    }
}
