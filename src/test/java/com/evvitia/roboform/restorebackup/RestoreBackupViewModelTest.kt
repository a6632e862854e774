package com.evvitia.roboform.restorebackup

import android.os.Looper
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.SibErrorInfo.SibErrorType
import com.evvitia.roboform.restorebackup.backups.BackupData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.BackupsViewModel
import unnamed.ErrorState
import unnamed.ReauthorizeAction

/**
 * The restore-from-backup screen's view model (RestoreBackupActivity's; the activity itself does
 * not open in this build, see the round's report).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class RestoreBackupViewModelTest {

    private fun errorOf(vm: RestoreBackupViewModel): ErrorState {
        val end = System.currentTimeMillis() + 10_000
        while (vm.uiState.value !is ErrorState && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.uiState.value as ErrorState
    }

    /** The backups live on the server: offline, the list and a confirmed delete answer "connection required". */
    @Test
    fun backupsAnswerOffline() {
        val vm = RestoreBackupViewModel(RuntimeEnvironment.getApplication())
        assertTrue(errorOf(vm).connectionRequired)

        vm.handleState(BackupsViewModel.Action.Delete(BackupData("b1", "acc", 1_700_000_000, 10L, false, true)))
        assertTrue(errorOf(vm).connectionRequired)
    }

    /**
     * Server refusals (auth reject, OTP needed, "unauthorized"/"forbidden" however spaced or cased)
     * ask for reauthorization whatever the caller offered; other errors keep the caller's action.
     */
    @Test
    fun authErrorsAskForReauthorization() {
        val vm = RestoreBackupViewModel(RuntimeEnvironment.getApplication())
        val refusals = listOf(
            SibErrorInfo("", SibErrorType.AUTH_REJECT), SibErrorInfo("", SibErrorType.AUTH_NEED_OTP),
            SibErrorInfo(" Unauthorized "), SibErrorInfo("forbidden"),
        )
        for (err in refusals) assertEquals(err.errorMessage, ReauthorizeAction, vm.createErrorState(err, null).action)
        val other = vm.createErrorState(SibErrorInfo("disk full"), null)
        assertEquals(null, other.action)
        assertEquals("disk full", other.message)
    }
}
