/*
 * Turns the password audit status into per-tab counts for the security center. The init block
 * injects the audit manager and then switch-maps its status LiveData through CountersMapper. Each
 * new status replaces the previous inner LiveData with one that emits a single immutable map from
 * tab type to count.
 */
package com.evvitia.roboform.tools.securecenter.ui

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.evvitia.roboform.di.AppComponentHolder
import com.evvitia.roboform.passwordaudit.api.PasswordAuditManager
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.passwordaudit.api.PasswordAuditStatus
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter.TabsTypes
import javax.inject.Inject

class SecurityCenterViewModel(private val application: Application, private val userId: Long) :
    AndroidViewModel(application) {
    @Inject
    lateinit var passwordAudit: PasswordAuditManager

    /**
     * Built once in init; counters only exposes it read-only.
     */
    private val countersLiveData: LiveData<Map<TabsTypes, Int>>
    val counters: LiveData<Map<TabsTypes, Int>>
        get() = countersLiveData

    init {
        AppComponentHolder.getAppComponent().inject(this)
        val statusLiveData: LiveData<PasswordAuditStatus> = passwordAudit.status
        // switchMap drops the inner LiveData from the previous status, so only counts for the
        // latest status reach observers.
        countersLiveData = Transformations.switchMap(statusLiveData, CountersMapper())
    }

    class CountersMapper : Function<PasswordAuditStatus, LiveData<Map<TabsTypes, Int>>> {
        override fun apply(status: PasswordAuditStatus): LiveData<Map<TabsTypes, Int>> {
            return liveData {
                val map = mutableMapOf<TabsTypes, Int>()
                // Since && binds tighter than ||, this reads as (EMPTY with no items) or PROGRESS;
                // both leave the map empty, so observers get no counts at all.
                if ((status.state == PasswordAuditState.EMPTY) && status.data.items.isEmpty()
                    || status.state == PasswordAuditState.PROGRESS
                ) {
                    //Audit is only running or nothing to check
                } else {
                    val data = status.data
                    // Compromised entries that are also excluded are not counted: 5 compromised
                    // with 2 of them excluded gives 3.
                    map[TabsTypes.COMPROMISED] = data.compromised.filter {
                        !data.excluded.contains(it)
                    }.size
                    map[TabsTypes.WEAK] =
                        data.items.filter { it.value.strengthLevel == PasswordStrengthLevel.WEAK }.size
                    map[TabsTypes.REUSED] = data.reused.size
                    map[TabsTypes.ALL] = data.items.size
                    map[TabsTypes.DUPLICATES] = data.duplicates.size
                    map[TabsTypes.EXCLUDED] = data.excluded.size
                }
                // toMap emits a read-only copy, so the mutable builder map is never handed out.
                emit(map.toMap())
            }
        }
    }

    companion object
}
